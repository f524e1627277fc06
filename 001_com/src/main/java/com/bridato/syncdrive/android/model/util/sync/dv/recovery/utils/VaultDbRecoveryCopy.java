/*
 * Works on a byte copy of the app's vault SQLite database, named with a "recovery-" prefix, to
 * find file entries of one repository for recovery. loadFiles makes the copy once, committing and
 * checkpointing the live database first so its WAL content reaches the main file. It then reads up
 * to a configured number of file rows, oldest first. When a repository yields no rows, its row is
 * deleted, and the copy is removed once no repositories remain. The other methods delete single
 * file rows by content token, from the copy or from the live database, and remove the copy.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.FileInputStreamFactory;
import com.bridato.syncdrive.android.model.util.FileOutputStream;
import com.bridato.syncdrive.android.model.util.FileOutputStreamFactory;
import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultDatabase;
import com.bridato.syncdrive.android.network.model.dv.finalize.Files;
import com.bridato.syncdrive.android.network.repo.FileNode;
import com.bridato.syncdrive.android.network.repo.Path;
import com.minonia.android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

public class VaultDbRecoveryCopy {

    public final FileOutputStreamFactory fileOutputStreamFactory;

    public final FileInputStreamFactory fileInputStreamFactory;

    public final ApiConfigManager apiConfigManager;

    public final VaultDatabase vaultDatabase;

    public final Context context;

    public final Log log;

    /**
     * Columns read for each file row, in the order readFiles maps them onto a FileNode.
     */
    public static final String[] FILE_COLUMNS = {
            "name", "size", "checksum", "contentToken", "parentPath"
    };

    @Inject
    public VaultDbRecoveryCopy(
            FileOutputStreamFactory fileOutputStreamFactory,
            FileInputStreamFactory fileInputStreamFactory,
            ApiConfigManager apiConfigManager, VaultDatabase vaultDatabase, Context context, Log log) {

        this.fileOutputStreamFactory = fileOutputStreamFactory;
        this.fileInputStreamFactory = fileInputStreamFactory;
        this.apiConfigManager = apiConfigManager;
        this.vaultDatabase = vaultDatabase;
        this.context = context;
        this.log = log;
    }

    /**
     * Opens the live database by name and deletes the rows whose content token matches; if the
     * open fails, nothing happens.
     */
    public void deleteFileFromVaultDatabase(FileNode fileNode, String databaseName) {
        SQLiteDatabase database = openVaultDatabase(databaseName);
        if (database != null) {
            deleteFileFromDatabase(database, fileNode);
            database.close();
        }
    }

    public Files loadFiles(String dbName, String repositoryVersion) {
        // A failed copy returns null, unlike the empty Files returned when the copy cannot be
        // opened or the query yields no cursor.
        try {
            createRecoveryDatabase(dbName);
        } catch (IOException error) {
            log.error("VaultDbRecoveryCopy", "error creating recovery copy database: ", error);
            return null;
        }
        final SQLiteDatabase database = openRecoveryDatabase(dbName);
        Files filesObject = new Files();
        if (database != null) {
            // Selects rows of the given repository whose file column is "1", ordered by
            // versionCreated so the oldest are loaded first.
            final Cursor cursor = database.query("file", FILE_COLUMNS,
                    "repository=? AND file=?",
                    new String[] { repositoryVersion, "1" }, null, null,
                    "versionCreated ASC", null
            );
            if (cursor != null) {
                filesObject = readFiles(cursor);
                List<FileNode> file = filesObject.getFile();
                if ((file != null) && (!file.isEmpty())) {
                    log.debug("VaultDbRecoveryCopy",
                            "getFilesObjectAndCleanUpDatabase - items Loaded:" + file.size());
                    // Rows were loaded, so the copy is kept for later calls.
                    closeDatabase(database);
                } else {
                    log.debug("VaultDbRecoveryCopy",
                            "getFilesObjectAndCleanUpDatabase - No item Loaded");
                    log.debug("VaultDbRecoveryCopy", "deleteRepositoryDatabase: " + repositoryVersion);
                    // With no rows loaded, the repository's row is removed. cleanUp then closes
                    // the copy and deletes it if no repositories are left.
                    database.delete("repository",
                            "name=?",
                            new String[] { repositoryVersion });
                    cleanUp(database);
                }
            }
        }
        return filesObject;
    }

    /**
     * Loads at most getMaxRecoveryFiles rows. A row whose read throws is logged and skipped
     * without counting toward the limit. Example: with a limit of 2 and rows A, B, C where B
     * fails, A and C are loaded. The cursor is closed here, so callers must not reuse it.
     */
    public Files readFiles(Cursor cursor) {
        final Files filesObject = new Files();
        int nodeLoaded = 0;
        // moveToNext runs before the limit check. Once the limit is reached, the cursor has
        // already stepped one row past the last row read, and that row is not loaded.
        while(cursor.moveToNext()
                && apiConfigManager.getMaxRecoveryFiles() > nodeLoaded) {
            try {
                final FileNode fileNode = new FileNode();
                fileNode.setName(cursor.getString(cursor.getColumnIndex("name")));
                fileNode.setSize(
                        cursor.getLong(cursor.getColumnIndex("size")));
                fileNode.setChecksum(cursor.getString(
                        cursor.getColumnIndex("checksum")));
                fileNode.setContentToken(
                        cursor.getString(cursor.getColumnIndex("contentToken")));
                fileNode.setParentPath(
                        new Path(cursor.getString(cursor.getColumnIndex("parentPath"))));
                filesObject.addFile(fileNode);
                nodeLoaded++;
            } catch (Exception ex) {
                log.debug("VaultDbRecoveryCopy", "exception reading the recovery cursor, continuing to next: " + ex);
            }
        }
        cursor.close();
        return filesObject;
    }

    /**
     * Commits the transaction on the live database's writable handle, then runs a WAL checkpoint.
     * This moves the latest data into the main database file before it is copied byte for byte.
     */
    public void checkpointWal() {
        final SQLiteDatabase writableDatabase = vaultDatabase.getWritableDatabase();
        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();

        final Cursor cursor = writableDatabase.rawQuery("PRAGMA wal_checkpoint;", null);
        // SQLite returns one row: a busy flag, the number of frames in the log, and the number of
        // frames checkpointed.
        if (cursor.moveToFirst()) {
            log.debug("VaultDbRecoveryCopy", "PRAGMA wal_checkpoint column 0: " + cursor.getInt(0));
            log.debug("VaultDbRecoveryCopy", "PRAGMA wal_checkpoint column 1: " + cursor.getInt(1));
            log.debug("VaultDbRecoveryCopy", "PRAGMA wal_checkpoint column 2: " + cursor.getInt(2));
        }
        cursor.close();
    }

    /**
     * Closes the copy in every case but deletes it only when the repository query returns a cursor
     * with zero rows; a null cursor keeps the file.
     */
    public void cleanUp(SQLiteDatabase dbRecovery) {
        final Cursor repositories = queryRepository(dbRecovery);
        // The count is taken before the cursor and the database are closed, because it is needed
        // after both are gone.
        final boolean noRepositories = repositories != null && repositories.getCount() == 0;
        if (repositories != null) {
            repositories.close();
        }
        closeDatabase(dbRecovery);
        if (noRepositories) {
            deleteDatabase(dbRecovery);
        }
    }

    /**
     * Reads all repository rows; cleanUp uses only the row count.
     */
    public static Cursor queryRepository(SQLiteDatabase recoveryDB) {
        return recoveryDB.query(
                "repository",
                new String[] {
                        "_id",
                        "name",
                        "version"
                },
                null,
                null,
                null,
                null,
                null
        );
    }

    public SQLiteDatabase  openVaultDatabase(String databaseName) {
        log.debug("VaultDbRecoveryCopy", "openVaultDatabase:");
        SQLiteDatabase database = null;
        try {
            database = openDatabaseFile(databaseName);
        } catch (SQLiteException exception) {
            log.error("VaultDbRecoveryCopy",  "openVaultDatabase:", exception);
        }
        return database;
    }

    /**
     * Opens read-write without a create flag, so a missing file throws SQLiteException instead of
     * creating an empty database. Both callers catch that and return null.
     */
    public SQLiteDatabase openDatabaseFile(final String databaseName) {
        File dbFile = context.getDatabasePath(databaseName);
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    public SQLiteDatabase openRecoveryDatabase(String databaseName) {
        log.debug("VaultDbRecoveryCopy", "openRecoveryDatabase:");
        SQLiteDatabase dbRecovery = null;
        try {
            dbRecovery = openDatabaseFile(recoveryDatabaseName(databaseName));
        } catch (SQLiteException exception) {
            log.error("VaultDbRecoveryCopy",  "openRecoveryDatabase:", exception);
        }
        return dbRecovery;
    }

    // Copies the vault database file into a separate recovery database, unless it already exists.
    public final void createRecoveryDatabase(String databaseName) throws IOException {
        // An existing copy is reused as it is, so the copy is made once and later calls read its
        // current contents.
        final File db = context.getDatabasePath(recoveryDatabaseName(databaseName));
        if (db.exists()) {
            return;
        }
        // Must come before the copy, because the byte copy reads only the main database file.
        checkpointWal();
        final File databasePath = context.getDatabasePath(databaseName);
        try (InputStream databaseInputStream = fileInputStreamFactory.openStream(databasePath.getPath());
            FileOutputStream databaseOutputStream = fileOutputStreamFactory.openFile(db)) {
            int read;
            byte[] buffer = new byte[1024];
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((read = databaseInputStream.read(buffer)) > 0) {
                databaseOutputStream.write(buffer, 0, read);
            }
            databaseOutputStream.flush();
            log.debug("VaultDbRecoveryCopy", "recoveryDatabaseCreated:");

        } catch (IOException error) {
            // Both streams are already closed when this runs. The partial copy is deleted so the
            // next exists check does not reuse a truncated file, and the error is rethrown for
            // loadFiles to handle.
            log.error("VaultDbRecoveryCopy", "error", error);
            log.info("VaultDbRecoveryCopy", "removing recovery copy db...");
            boolean isRemoved = db.delete();
            log.info("VaultDbRecoveryCopy", "recovery copy db removed : " + isRemoved);
            throw error;
        }
    }

    public void closeDatabase(SQLiteDatabase db) {
        // Null or already-closed handles are ignored, so repeated calls do nothing.
        if (db != null && db.isOpen()) {
            log.debug("VaultDbRecoveryCopy", "closeRecoveryDatabase:");
            db.close();
        }
    }

    /**
     * Always targets the copy of "vault.db". The copy is opened only to obtain a handle whose path
     * deleteDatabase uses; if the open fails, the handle is null and nothing is deleted.
     */
    public void deleteRecoveryDatabase() {
        File databasePath = context.getDatabasePath(recoveryDatabaseName("vault.db"));
        if (databasePath != null && databasePath.exists()) {
            SQLiteDatabase db = openRecoveryDatabase("vault.db");
            closeDatabase(db);
            deleteDatabase(db);
        }
    }

    @NonNull
    public static String recoveryDatabaseName(String databaseName) {
        // Example: "vault.db" becomes "recovery-vault.db".
        return "recovery-" + databaseName;
    }

    /**
     * Deletes every row in the file table with that content token, which may be more than one.
     */
    public void deleteFileFromDatabase(SQLiteDatabase database, FileNode fileNode) {
        log.debug("VaultDbRecoveryCopy", "deleteFileFromDatabase: %s", fileNode.getName());
        database.delete("file", "contentToken=?",
                new String[]{fileNode.getContentToken()});
    }

    public void deleteDatabase(SQLiteDatabase database) {
        if (database != null) {
            log.debug("VaultDbRecoveryCopy", "deleteDatabase:");
            // Deletes by the database's full path; the handle may already be closed.
            context.deleteDatabase(database.getPath());
        }
    }

    /**
     * Same as deleteFileFromVaultDatabase but against the recovery copy, so the deleted row is not
     * returned by a later loadFiles.
     */
    public void deleteFileFromRecoveryDatabase(FileNode fileNode, String databaseName) {
        SQLiteDatabase database = openRecoveryDatabase(databaseName);
        if (database != null) {
            deleteFileFromDatabase(database, fileNode);
            database.close();
        }
    }
}
