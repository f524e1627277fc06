package com.minonia.mobilecomponents.android.storage;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Detects storage through the platform's own API: the first external files directory is the
 * phone's, a second one lies on a removable card.
 */
@Singleton
public class HandsetStorageOfficial extends HandsetStorage {
    private static final String LOG_TAG = "HandsetStorageOfficial";

    public final Environment environment;
    public final Context context;
    /** Whether the last detection found a removable card. */
    public boolean storageDetected;

    @Inject
    public HandsetStorageOfficial(Log log, Environment environment, Context context) {
        super(log);
        this.environment = environment;
        this.context = context;
    }

    public final synchronized void populateDetails(HandsetStorageDetails details) {
        details.type = 1;
        File[] dirs = context.getExternalFilesDirs(null);
        File card = null;
        for (int i = 1; dirs != null && i < dirs.length; i++) {
            if (dirs[i] != null && android.os.Environment.isExternalStorageRemovable(dirs[i])) {
                card = dirs[i];
                break;
            }
        }
        storageDetected = card != null;
        details.appFilesDirectory = dirs != null && dirs.length > 0 ? dirs[0] : null;
        if (card == null) {
            details.sdCardAvailable = false;
            details.sdCardDirectory = android.os.Environment.getExternalStorageDirectory();
            details.sdCardState = android.os.Environment.getExternalStorageState();
            details.externalStorageDirectory = null;
            details.externalStorageState = null;
        } else {
            details.sdCardAvailable = true;
            details.sdCardDirectory = rootOf(card);
            details.sdCardState = android.os.Environment.getExternalStorageState(card);
            details.externalStorageDirectory = android.os.Environment.getExternalStorageDirectory();
            details.externalStorageState = android.os.Environment.getExternalStorageState();
        }
        details.detailsValid = true;
        mLog.d(LOG_TAG, "populateDetails: card=%s", card);
    }

    /** /storage/XXXX-XXXX/Android/data/pkg/files gives /storage/XXXX-XXXX. */
    static File rootOf(File appDir) {
        String path = appDir.getAbsolutePath();
        int index = path.indexOf("/Android/data/");
        return index > 0 ? new File(path.substring(0, index)) : appDir;
    }
}
