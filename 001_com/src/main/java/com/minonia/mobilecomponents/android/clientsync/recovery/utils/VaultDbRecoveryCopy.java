/*
 * Keeps a side copy of the vault SQLite database for recovery work. createRecoveryCopy checkpoints
 * the live database's write-ahead log and copies vault.db byte for byte to recovery-vault.db in
 * the app's database directory, skipping the work when that copy already exists.
 * openRecoveryDatabase opens the copy read-write, and deleteFileFromDatabase removes file rows by
 * content token from whatever handle it is given.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.io.FileInputStreamFactory;
import com.minonia.mobilecomponents.android.clientsync.io.FileOutputStream;
import com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactoryImpl;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.inject.Inject;

public class VaultDbRecoveryCopy {

    private static final String TAG = "VaultDbRecoveryCopy";

    public final Context context;
    public final VaultDatabase vaultDatabase;
    public final FileInputStreamFactory fileInputStreamFactory;
    public final FileOutputStreamFactory fileOutputStreamFactory;
    public final ClientSyncConfigurable clientSyncConfigurable;
    public final Log log;
    /**
     * Only the reference is final; the entries in the array can still be reassigned.
     */
    public static final String[] columnNames = new String[]{"name",
            "size",
            "checksum",
            "contentToken",
            "parentPath"};

    @Inject
    public VaultDbRecoveryCopy(FileOutputStreamFactory fileOutputStreamFactory,
                               FileInputStreamFactory fileInputStreamFactory,
                               ClientSyncConfigurable clientSyncConfigurable,
                               VaultDatabase vaultDatabase,
                               Context context,
                               Log log) {
        this.fileOutputStreamFactory = fileOutputStreamFactory;
        this.fileInputStreamFactory = fileInputStreamFactory;
        this.clientSyncConfigurable = clientSyncConfigurable;
        this.vaultDatabase = vaultDatabase;
        this.context = context;
        this.log = log;
    }

    /**
     * Once recovery-vault.db exists, later calls leave it unchanged, so a stale copy stays until
     * the file is deleted.
     */
    public final void createRecoveryCopy() throws IOException {
        File recoveryFile = context.getDatabasePath("recovery-vault.db");
        if (recoveryFile.exists()) {
            return;
        }
        SQLiteDatabase db = vaultDatabase.getWritableDatabase();
        db.setTransactionSuccessful();
        db.endTransaction();
        /* this command checkpoints the wal file into the db file before it is copied */
        try (Cursor result = db.rawQuery("PRAGMA wal_checkpoint;", null)) {
            if (result.moveToFirst()) {
                log.debug(TAG,"PRAGMA wal_checkpoint column 0: " + result.getInt(0), new Object[0]);
                log.debug(TAG,"PRAGMA wal_checkpoint column 1: " + result.getInt(1));
                log.debug(TAG,"PRAGMA wal_checkpoint column 2: " + result.getInt(2));
            }
        }

        //files for input and output stream
        File destDbFile;
        File srcDbFile;
        // Copying only vault.db relies on the checkpoint above having moved logged pages into the
        // main file.
        srcDbFile = context.getDatabasePath("vault.db");
        try {
            destDbFile = recoveryFile;

            try (FileInputStream af = new FileInputStream(srcDbFile);
                 FileOutputStream bf = new FileOutputStream(((FileOutputStreamFactoryImpl) fileOutputStreamFactory).collection, destDbFile)){
                byte[] buffer = new byte[1024];
                int length;
                while ((length = af.read(buffer)) > 0){
                    bf.write(buffer, 0, length);
                }
                bf.flush();
                log.debug(TAG, "recoveryDatabaseCreated:");
            }
        } catch (IOException e) {
            log.error(TAG, "error", e);
            //deleting the recovery file
            log.info(TAG, "removing recovery copy db...");
            // Deleting the partial copy keeps the exists check at the top from mistaking it for a
            // finished copy on the next call; the original exception is still rethrown.
            boolean isDeleted = recoveryFile.delete();
            log.info(TAG, "recovery copy db removed : " + isDeleted);
            throw e;
        }
    }

    public final SQLiteDatabase openRecoveryDatabase() {
        log.debug(TAG, "openRecoveryDatabase:");
        SQLiteDatabase recoveryDatabase = null;
        try {
            File dbFile = context.getDatabasePath("recovery-vault.db");
            // OPEN_READWRITE without a create flag fails on a missing file, so calling this before
            // createRecoveryCopy yields null; callers must check for null and close any handle
            // returned.
            recoveryDatabase = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            return recoveryDatabase;
        } catch (SQLiteException e) {
            log.error(TAG, "openRecoveryDatabase:", e);
            return null;
        }
    }

    public final void deleteFileFromDatabase(SQLiteDatabase db, FileNode node) {
        log.debug(TAG, "deleteFileFromDatabase: %s", node.getName());
        String selection = "contentToken=?";
        // Uses a bound argument and matches on content token alone, so every file row sharing that
        // token is deleted.
        db.delete("file", selection, new String[]{node.getContentToken()});
    }
}
