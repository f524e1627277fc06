package com.garnenex.backup.cache;

import android.content.Context;
import android.os.Environment;

import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.IOUtil;
import com.garnenex.common.util.Maybe;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

/**
 * Manager for local files backed up to cloud storage.
 */
public class BackupCache {
    /**
     * @param context Application context
     * @return Absolute base path to on-disk cache location.
     */
    private static File getBaseCacheDir(Context context) {
        // External storage is preferred when mounted; a NullPointerException on that path is
        // logged and the internal cache is used instead.
        try {
            // If external storage is available, use it
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return context.getExternalCacheDir();
            }
        } catch (NullPointerException ex) {
            ErrorReporter2.getInstance().logException(ex);
            // fall through and return local cache location
        }
        // Reached when external storage is not mounted or its lookup threw.
        return context.getCacheDir();
    }

    /**
     * @param base Base cache directory for backups
     * @return Working directory
     */
    private static File getWorkDir(File base) {
        // Work, queue and completed directories are siblings under the base cache directory.
        return new File(base, "/w");
    }

    /**
     * @param base Base cache directory for backups
     * @return Queue directory holding committed backup archives.
     */
    private static File getQueueDir(File base) {
        return new File(base, "/q");
    }

    /**
     * @param base Base cache directory for backups
     * @return Directory to store local copies of files fetched from the cloud.
     */
    private static File getCompletedDir(File base) {
        return new File(base, "/c");
    }

    /**
     * Ensure necessary cache directories exist before activity needs them
     *
     * @param context Application context
     */
    private static void ensureDirectories(Context context) {
        // mkdirs on directories that already exist does no harm, so this can run before every
        // write.
        File baseDir = getBaseCacheDir(context);
        getWorkDir(baseDir).mkdirs();
        getQueueDir(baseDir).mkdirs();
        getCompletedDir(baseDir).mkdirs();
    }

    /**
     * Saves backup archive to device.
     *
     * @param context    Activity context
     * @param uuid       Unique identifier for the backup set
     * @param meta       Backup manifest ("manifest.json" inside resulting archive)
     * @param bkup       Backed up data ("data" inside resulting archive)
     * @throws IOException if there is an issue writing the file to disk.
     */
    public static void saveBackup(Context context, String uuid, JSONObject meta, JSONObject bkup) throws IOException {
        // save backup to work directory and move to queue
        writeBackupZip(context, uuid, meta, bkup);
        // Writing first and renaming afterwards means the queue only receives archives whose zip
        // stream has already been closed.
        commitBackup(context, uuid);
    }

    /**
     * Writes backup zip file to work directory.
     *
     * @param context    Activity context
     * @param uuid       Unique identifier for the backup set
     * @param meta       Backup manifest ("manifest.json" inside resulting archive)
     * @param bkup       Backed up data ("data" inside resulting archive)
     * @throws IOException if there is an issue writing the file to disk.
     */
    public static void writeBackupZip(Context context, String uuid, JSONObject meta, JSONObject bkup) throws IOException {
        // Directories must exist before FileOutputStream opens the work file, or the open fails.
        ensureDirectories(context);
        File baseDir = getBaseCacheDir(context);
        // The archive is named by the uuid alone, so saving the same uuid again overwrites the
        // earlier work file.
        File output = new File(getWorkDir(baseDir), uuid);
        FileOutputStream outStream = new FileOutputStream(output);
        ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(outStream));

        try {
            // The archive holds exactly two entries: "manifest.json" first, then "data".
            writeEntry(zipOut, "manifest.json", meta);
            writeEntry(zipOut, "data", bkup);
        } finally {
            // Closing the zip stream finishes the archive and also closes the file stream beneath
            // it.
            zipOut.close();
        }
    }

    /**
     * Helper to write archive entries.
     *
     * @param zipOut Archive output stream
     * @param name   Archive entry filename
     * @param json   Json payload to write.
     * @throws IOException if there is an issue writing the entry into the archive.
     */
    private static void writeEntry(ZipOutputStream zipOut, String name, JSONObject json) throws IOException {
        zipOut.putNextEntry(new ZipEntry(name));
        // String.getBytes() without an argument uses the platform default charset.
        byte[] bytes = json.toString().getBytes();
        zipOut.write(bytes);
        zipOut.closeEntry();
    }

    /**
     * Moves a backup zip file to the pending queue directory.
     * All backup files must go through this directory as a single point of entry point.
     */
    public static void commitBackup(Context context, String uuid) {
        // move the zip file from the work folder to the pending queue
        File baseDir = getBaseCacheDir(context);
        File work = new File(getWorkDir(baseDir), uuid);
        File queueFile = new File(getQueueDir(baseDir), uuid);
        // The uuid must match the one given to writeBackupZip, since both build the path from it.
        work.renameTo(queueFile);
    }

    /**
     * Attempts to find backup archive file in filesystem.
     *
     * @param uuid Archive's unique identifier
     * @return Wrapped {@link File} reference on success, empty on failure.
     */
    public static Maybe<File> findBackup(Context context, String uuid) {
        // Only the queue directory is searched, so archives still in the work directory are not
        // found.
        File input = new File(getQueueDir(getBaseCacheDir(context)), uuid);
        return (input.exists()) ? Maybe.just(input) : Maybe.<File>nothing();
    }

    /**
     * Helper to write an input stream and save it as a file.
     *
     * @param context Application context
     * @param uuid    File name to store UUID under
     * @param input   Data stream to save
     * @return Retrieved backup file
     */
    public static Maybe<File> saveStream(Context context, String uuid, InputStream input) {
        ensureDirectories(context);

        Maybe<File> result = null;
        try {
            // Fetched files are stored in the completed directory under their uuid.
            File dest = new File(getCompletedDir(getBaseCacheDir(context)), uuid);
            IOUtil.writeFileAndCloseInput(input, dest);
            result = Maybe.just(dest);
        } catch (IOException ex) {
            // Write failures are logged and returned as an empty result rather than thrown.
            ErrorReporter2.getInstance().logError("Error writing to cache file", ex);
            result = Maybe.<File>nothing();
        }

        return result;
    }

    /**
     * Removes all backup data from the work directory.
     *
     * @param context Activity context
     */
    public static void clearBackups(Context context) {
        // Only the work directory is emptied; queued and completed files are left in place.
        File cacheDir = new File(getWorkDir(getBaseCacheDir(context)).toString());
        if (cacheDir.exists()) {

            for (File backup : cacheDir.listFiles()) {
                backup.delete();
            }
        }
    }
}
