package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.Storage;

import javax.inject.Inject;

/**
 * Receives the media mounted broadcast. When the storage that holds the public files is mounted
 * read-only, the public files move to the external vault dir, as DataStorage.getPublicFilesRoot
 * does when it finds that state.
 */
public class SdCardMountedReadOnlyReceiver extends InjectedBroadcastReceiver {

    @Inject
    DataStorage dataStorage;

    @Inject
    Storage storage;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!inject(context) || !Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
            return;
        }
        String state = storage.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state) && !dataStorage.mPublicFilesOnExternalSdCard) {
            dataStorage.backupPublicFilesToExternalStorage();
        }
    }
}
