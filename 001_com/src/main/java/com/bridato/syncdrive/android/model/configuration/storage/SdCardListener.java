/*
 * Callbacks for SD card events: removal with a Context, a writability flag, and a status snapshot
 * of existence, permissions, app files folder and write test.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;

public interface SdCardListener {
    void onSdCardRemoved(Context context);

    void onSdCardWritableChanged(boolean writable);

    void onSdCardStatusChanged(Context context, boolean isExist, boolean hasReadPermission, boolean isReadOnlyFolder, boolean hasWritePermision,
                               boolean hasAppFilesDir, boolean hasWriteTestFluteFile, boolean isWritePermissionChecked);
}
