/*
 * Restores an APK archive by unpacking it into an "Apk/" folder under the directory that
 * DateUtils3.getDirectory gives for the archive path, then handing that folder to the provider in
 * one call. It overrides the base restore, so no count file or JSON lines are read. Progress is
 * reported only through the start and finish events.
 */
package com.gardania.mediaextractor.backup;

import android.content.Context;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;
import com.gardania.mediaextractor.constants.ErrorCode;
import com.gardania.mediaextractor.provider.BaseProvider;
import com.gardania.mediaextractor.utils.DateUtils3;

import com.gardania.mediaextractor.utils.ZipUtils;

import java.io.File;

import org.json.JSONObject;

public class ApkHandler extends BackupHandler {

    public ApkHandler(Context context) {
        super(context);
    }

    @Override
    public boolean writeToFile(Object data, String targetPath) {
        return false;
    }

    @Override
    public Object fromJson(JSONObject json) {
        return null;
    }

    @Override
    public Boolean restore(BaseProvider provider, FileInfo fileInfo, MediaExtractorListener listener) {
        // The start event carries a count of zero. Each of the three exits below then sends
        // exactly one RestoreFinished.
        listener.RestoreStarted(fileInfo, 0L);

        boolean success = false;

        // A target path containing "MobileMagnet" gets the same no-data result as a missing file,
        // and nothing is deleted or unpacked.
        if (fileInfo.targetPath.contains("MobileMagnet")) {
            listener.RestoreFinished(fileInfo, 0, 0, ErrorCode.EC_NO_DATA_IN_FILE);
            return false;
        }
        File srcFile = new File(fileInfo.targetPath);
        if (!srcFile.exists()) {
            listener.RestoreFinished(fileInfo, 0, 0, ErrorCode.EC_NO_DATA_IN_FILE);
            return false;
        }

        String restoreDir = DateUtils3.getDirectory(fileInfo.targetPath) + "Apk/";

        // clear the extraction folder, then unpack the archive into it
        deleteRecursively(new File(restoreDir));
        ZipUtils.unzip(fileInfo.targetPath, restoreDir);
        // Success needs a provider result of exactly 1, which is reported as one of one item
        // restored. Any other value is reported as a general failure with zero counts.
        if (provider.saveItems(restoreDir) == 1) {
            success = true;
            listener.RestoreFinished(fileInfo, 1, 1, ErrorCode.EC_SUCCESS);
        } else {
            listener.RestoreFinished(fileInfo, 0, 0, ErrorCode.EC_GENERAL_FAILURE);
        }

        return success;
    }

    /**
     * Deletes depth first because File.delete cannot remove a non-empty directory. If listFiles
     * returns null on an I/O error, the children stay and the delete of this directory fails too,
     * since its result is not checked.
     */
    private static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

}
