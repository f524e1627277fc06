/*
 * Contract for a sync manager that hands back the latest sync information through an
 * NabSyncInformationResult callback. The three nested annotations have no members and SOURCE
 * retention, so they are not kept in compiled classes.
 */
package com.minonia.nab.sync;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface NabSyncManager {

  void retrieveLastSyncInformation(NabSyncInformationResult lastSyncResult);

  /**
   * Sync modes available.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface NabSyncMode {
  }

  /**
   * Status of sync.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface NabSyncStatus {
  }

  /**
   * Sync initiator type.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface ContactsBackupInitiatorType {
  }
}
