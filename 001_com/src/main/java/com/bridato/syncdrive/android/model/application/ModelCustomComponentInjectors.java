/*
 * Contract with one method that receives an existing ParcelableBackupSession, so injection acts on
 * an object built elsewhere.
 */
package com.bridato.syncdrive.android.model.application;

import com.minonia.mobilecomponents.android.backup.ParcelableBackupSession;

public interface ModelCustomComponentInjectors {
    void injectBackupSession(ParcelableBackupSession parcelableBackupSession);
}
