package com.avast.android.burger.internal.storage;

import android.content.Context;

import com.avast.android.burger.util.LH;
import com.avast.android.utils.io.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Provides persisting and loading of byte buffers as distinct files.
 * <p>
 * Persisted data is stored in a per-app directory in the internal storage. Until the
 * {@link #clearPersisted(Context)} method is called, data stay persisted across service or
 * device reboots.
 * <p>
 * The queue size is limited; when it is full, half of the persisted files are discarded
 * before a new buffer is stored.
 * </p>
 * Every subclass is responsible for
 * <ul>
 *     <li>distinct data persistent folder</li>
 *     <li>maximum queue size</li>
 * </ul>
 * </p>
 *
 * @see PersistedEventsManager
 * @see PersistedRecordsManager
 */
public abstract class BasePersistedManager {

    /**
     * Subdirectory name under "BurgerMessages"; distinct names keep the events and records queues
     * apart.
     */
    public final String folderName;
    /**
     * Name of the file most recently written by persist. It is null until then and after
     * clearPersisted.
     */
    public volatile String lastFileName;
    /**
     * Starts true, so the body of migrateLegacyData runs at most once per instance.
     */
    public final AtomicBoolean migrationPending = new AtomicBoolean(true);

    public BasePersistedManager(String folderName) {
        this.folderName = folderName;
    }

    /**
     * @return maximal number of files to store in the queue
     */
    public abstract int getMaxQueueSize();

    /**
     * Returns <base>/<folderName>. Base is "BurgerMessages" under the no-backup files dir when
     * isNoBackup, otherwise the app's private "BurgerMessages" dir. Creation failures are only
     * logged, so callers must still check the returned File.
     */
    public final File getPersistDir(Context context, boolean isNoBackup, boolean createIfMissing) {
        File dir;
        if (isNoBackup) {
            File noBackupDir = new File(context.getNoBackupFilesDir(), "BurgerMessages");

            // If it's possible, create the noBackup directory for Burger
            if (!noBackupDir.exists() && !noBackupDir.mkdir()) {
                LH.log.warn("Unable to create directory for Burger " + noBackupDir.getAbsolutePath());
            }
            dir = noBackupDir;
        } else {
            // context.getDir creates this directory if missing, even when createIfMissing is
            // false.
            dir = context.getDir("BurgerMessages", Context.MODE_PRIVATE);
        }

        File persistDir = new File(dir, folderName);
        if (createIfMissing) {
            // If it's possible, create the directory for Burger
            if (!persistDir.exists() && !persistDir.mkdir()) {
                LH.log.warn("Unable to create directory for Burger " + persistDir.getAbsolutePath());
            }

            // mkdir can fail, or a plain file can occupy the path; this only warns, and writeFile
            // checks again.
            if (!persistDir.isDirectory()) {
                LH.log.warn("Invalid directory specified for persistence.");
            }
        }
        return persistDir;
    }

    /**
     * Loads persisted in file buffer. In case of an exception thrown during the file discovery or access it
     * fails gracefully with an empty result.
     *
     * @param context Android context.
     * @return list of persisted buffers in no defined order.
     */
    public final synchronized ArrayList<byte[]> loadPersisted(Context context, boolean isNoBackup) {
        ArrayList<byte[]> persisted = new ArrayList<>();
        // listFiles returns null when the path is not a directory or an I/O error occurs.
        File[] files = getPersistDir(context, isNoBackup, true).listFiles();
        if (files == null) {
            return persisted; // happens when there's an issue with storage / filesystem
        }

        // An unreadable file is logged and skipped; the remaining files still load.
        for (File f : files) {
            try {
                byte[] bytes = FileUtils.readBytes(f);
                // Empty files are skipped, so a zero-length buffer is never returned.
                if (bytes.length != 0) {
                    persisted.add(bytes);
                }
            } catch (FileNotFoundException e) {
                LH.log.errorThrowable(e, "Unable to locate persisted " + folderName);
            } catch (IOException e) {
                LH.log.errorThrowable(e, "Unable to load persisted " + folderName);
            }
        }
        return persisted;
    }

    public final synchronized void clearPersisted(Context context) {
        // Reset before deleting, so loadLast returns null even if some deletions fail.
        lastFileName = null;

        // Only the no-backup location is cleared; the legacy directory is handled by
        // deleteLegacyFiles.
        File[] files = getPersistDir(context, true, true).listFiles();
        if (files == null) {
            return; // happens when there's an issue with storage / filesystem
        }

        for (File f : files) {
            if (!f.delete()) {
                LH.log.error("Failed to delete file " + f.getAbsolutePath());
            }
        }
    }

    /**
     * Persists a byte buffer into a new file. The file is named by the current system time in millis
     * followed by a random UUID.
     *
     * @param context Android context.
     * @param bytes   a byte buffer to insert into a new file.
     * @return true if the buffer was successfully persisted.
     */
    public final boolean persist(Context context, byte[] bytes) {
        synchronized (this) {
            // Trimming runs before the write. Example: 500 files with a limit of 500 gives 250
            // deleted and 251 after the write.
            trimQueue(context);

            // The random UUID keeps file names unique even when written within the same millisecond
            String fileName = System.currentTimeMillis() + UUID.randomUUID().toString();
            try {
                boolean success = writeFile(context, bytes, fileName);
                if (!success) {
                    return false;
                }
                // Set only after a successful write, so loadLast never names a file that was not
                // written.
                lastFileName = fileName;
            } catch (FileNotFoundException e) {
                LH.log.errorThrowable(e, "Unable to locate file for persisting of " + folderName);
                return false;
            } catch (IOException e) {
                LH.log.errorThrowable(e, "Unable to save " + folderName);
                return false;
            }
        }
        return true;
    }

    /**
     * Writes a new file.
     *
     * @param context  Android context.
     * @param bytes    a byte buffer to insert into a new file.
     * @param fileName name of the new file.
     * @return true if the file was written, false if the persistence directory is not available.
     */
    public final synchronized boolean writeFile(Context context, byte[] bytes, String fileName) throws IOException {
        // Writes always go to the no-backup location.
        File dir = getPersistDir(context, true, true);

        if (!dir.isDirectory()) {
            return false;
        }

        File f = new File(dir, fileName);
        FileUtils.createParentDirectories(f);
        // Passing false truncates, so an existing file with the same name is overwritten.
        try (FileOutputStream fos = new FileOutputStream(f, false)) {
            fos.write(bytes);
        }
        return true;
    }

    /**
     * Deletes the legacy persistence folder and its parent directory if it is left empty.
     *
     * @param context Android context.
     */
    public final synchronized void deleteLegacyFiles(Context context) {
        try {
            if (false) {
                throw (IOException) null;
            }
            // The legacy location is the context.getDir one; createIfMissing is false so the
            // folderName subdirectory is not recreated just to delete it.
            File legacyDir = getPersistDir(context, false, false);
            if (legacyDir.exists()) {
                FileUtils.deleteDirectoryContents(legacyDir);

                boolean deleted = legacyDir.delete();
                if (!deleted) {
                    LH.log.warn("Failed to delete legacy folder");
                }
            }

            // delete the whole legacy Burger directory if not used anymore
            File burgerLegacyDir = legacyDir.getParentFile();
            if (burgerLegacyDir != null && burgerLegacyDir.exists()) {
                File[] files = burgerLegacyDir.listFiles();
                // The parent is removed only when empty, because the other manager's folder lives
                // under the same parent.
                if ((files != null) && (files.length == 0)) {
                    burgerLegacyDir.delete();
                }
            }
        } catch (IOException | SecurityException e) {
            LH.log.errorThrowable(e, "Failed to delete legacy files");
        }
    }

    /**
     * Discards half of the persisted files when the queue has reached the {@link #getMaxQueueSize}
     * limit.
     *
     * @param context Android context.
     */
    public final void trimQueue(Context context) {
        // Not synchronized itself; persist calls it while holding the lock.
        File[] files = getPersistDir(context, true, true).listFiles();
        if (files == null) {
            return; // happens when there's an issue with storage / filesystem
        }

        int maxQueueSize = getMaxQueueSize();
        // With 0 or 1 files, half rounds to 0 and nothing is deleted, even when the limit is 0.
        if (files.length >= maxQueueSize) {
            LH.log.warn("Queue full, discarding records");
            // Integer division: 7 files gives 3 deleted. listFiles order is unspecified, so the
            // deleted half is not guaranteed to be the oldest.
            int excessFiles = files.length / 2; // discard half of the queue

            for (int i = 0; i < excessFiles; i++) {
                if (!files[i].delete()) {
                    LH.log.error("Failed to delete old file " + files[i].getAbsolutePath());
                }
            }
        }
    }

    /**
     * Loads last persisted buffer.
     *
     * @param context Android context.
     * @return last persisted / inserted buffer or null if it never existed.
     */
    public final byte[] loadLast(Context context) throws IOException {
        synchronized (this) {
            if (lastFileName == null) {
                return null;
            }

            // Can throw if the file was removed since, by trimQueue or a failed storage.
            return FileUtils.readBytes(new File(getPersistDir(context, true, true), lastFileName));
        }
    }

    /**
     * Migrate persisted events and records from legacy storage location to persistent storage location
     *
     * @param context Android context
     */
    public final void migrateLegacyData(Context context) {
        // getAndSet clears the flag before any work, so a failed or early-returning migration is
        // not retried by a later call.
        if (migrationPending.getAndSet(false)) {
            try {
                File legacyDir = getPersistDir(context, false, false);
                if (!legacyDir.isDirectory()) {
                    return;
                }

                // Each buffer goes through persist, so the new queue may be trimmed along the way.
                ArrayList<byte[]> legacySet = loadPersisted(context, false);
                for (byte[] bytes : legacySet) {
                    persist(context, bytes);
                }

                // Runs even if some persist calls returned false.
                deleteLegacyFiles(context);
            } catch (Exception e) {
                LH.log.debugException(e, "Failed to migrate legacy data");
            }
        }
    }
}
