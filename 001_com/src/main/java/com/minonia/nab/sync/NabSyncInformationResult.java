package com.minonia.nab.sync;

/**
 * This interface is used to receive the sync information.
 */
public interface NabSyncInformationResult {

  /**
   * This callback is invoked with the sync information.
   *
   * @param syncInformation Information about the sync.
   */
  void onSyncInformation(
      NabSyncInformationImpl syncInformation);
}
