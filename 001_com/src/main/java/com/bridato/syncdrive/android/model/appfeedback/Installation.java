package com.bridato.syncdrive.android.model.appfeedback;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.RandomAccessFileFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactory;
import com.minonia.mockable.java.io.FileFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Id of this installation for app feedback: a random UUID written once to the app's files
 * directory and read back on later launches.
 */
@Singleton
public class Installation {
    public static final String INSTALLATION_FILE = "INSTALLATION";

    public final Context context;
    public final Log log;
    public final FileFactory fileFactory;
    public final RandomAccessFileFactory randomAccessFileFactory;
    public final FileOutputStreamFactory fileOutputStreamFactory;
    public String installationId;

    @Inject
    public Installation(Context context, Log log, FileFactory fileFactory,
            RandomAccessFileFactory randomAccessFileFactory, FileOutputStreamFactory fileOutputStreamFactory) {
        this.context = context;
        this.log = log;
        this.fileFactory = fileFactory;
        this.randomAccessFileFactory = randomAccessFileFactory;
        this.fileOutputStreamFactory = fileOutputStreamFactory;
    }

    /** Null when the file can't be written or read; a later call tries again. */
    public synchronized String getInstallationId() {
        if (installationId == null) {
            File file = new File(context.getFilesDir(), INSTALLATION_FILE);
            try {
                if (!file.exists()) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(UUID.randomUUID().toString().getBytes());
                    }
                }
                try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                    byte[] bytes = new byte[(int) in.length()];
                    in.readFully(bytes);
                    installationId = new String(bytes);
                }
            } catch (IOException e) {
                log.e("Installation", "getInstallationId", e);
            }
        }
        return installationId;
    }
}
