/*
 * Background task that looks for a properties file with the given name in up to three storage
 * locations and loads the first one it finds. The locations are tried in a fixed order. Phone
 * storage is checked only when external storage reports mounted, the external directory only when
 * one is returned, and the SD card directory last. The result is null when the file is in none of
 * them.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.os.Environment;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactory;
import com.minonia.android.util.IOUtils;
import com.minonia.mockable.java.io.FileFactory;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public abstract class LoadDebugPropertiesBackground extends BackgroundTask<Properties> {

    public final FileFactory fileFactory;
    public final FileInputStreamFactory fileInputStreamFactory;
    public final String  fileName;
    public final Storage storage;

    public LoadDebugPropertiesBackground(final FileFactory fileFactory,
            final FileInputStreamFactory fileInputStreamFactory, final String fileName, final Storage storage,
            CoroutineContextProvider coroutineContextProvider) {
        super(coroutineContextProvider);
        this.fileFactory = fileFactory;
        this.fileInputStreamFactory = fileInputStreamFactory;
        this.fileName = fileName;
        this.storage = storage;
    }

    /**
     * The first match wins, so a file in an earlier location hides copies with the same name in
     * later ones.
     */
    @Override
    public final Properties doInBackground2() {
        Properties properties = null;
        File configFile = null;

        if (Environment.MEDIA_MOUNTED.equals(storage.getExternalStorageState(
                HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS))) {
            File file = new File(storage.getPhoneFile(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS),
                    fileName);
            if (file.exists()) {
                configFile = file;
            }
        }

        if (configFile == null) {
            File externalDir = storage.getExternalFile(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
            if (externalDir != null) {
                File file = new File(externalDir, fileName);
                if (file.exists()) {
                    configFile = file;
                }
            }
        }

        // The SD card location is tried last, with no mounted-state test before it.
        if (configFile == null) {
            File file = new File(storage.getSdCardFile(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS),
                    fileName);
            if (file.exists()) {
                configFile = file;
            }
        }

        // A found file always yields a non-null Properties object, which is empty if loading fails
        // before any entry is read.
        if (configFile != null) {
            properties = new Properties();
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(configFile);
                properties.load(fis);
            } catch (final Exception e) {
                // Whatever was loaded before the failure is still returned
            } finally {
                // The stream is closed whether or not loading succeeded; fis is still null if
                // opening the file failed.
                IOUtils.closeQuietly(fis);
            }
        }

        return properties;
    }
}
