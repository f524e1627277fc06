/*
 * A sync adapter that runs a backup only when the request's extras carry the app-origin flag;
 * other sync requests are logged and ignored. onPerformSync takes a Looper for the sync thread,
 * preparing one if the thread has none, and records it in syncLooper. It then hands that looper to
 * a session built by the session factory and starts the session. onSyncCanceled can arrive from
 * another thread and quits the recorded looper. The lock field guards syncLooper for all three
 * paths.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Looper;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

public class BackupAdapter extends AbstractThreadedSyncAdapter {
    public final Log log;
    public final LooperUtils looperUtils;
    public final LocalBackupSessionFactory sessionFactory;
    public Looper syncLooper;
    public final Object lock = new Object();

    public BackupAdapter(Context context, Log log, LooperUtils looperUtils, LocalBackupSessionFactory sessionFactory) {
        // Here autoInitialize is true and parallel syncs are off, so the framework runs at most
        // one onPerformSync on this adapter at a time.
        super(context, true, false);
        this.log = log;
        this.looperUtils = looperUtils;
        this.sessionFactory = sessionFactory;

    }

    /**
     * Clears the field only when it still holds the given looper, so releasing a looper that was
     * already replaced leaves the newer one alone.
     */
    public void releaseSyncLooper(Looper looper) {
        synchronized (lock) {
            if (syncLooper == looper) {
                syncLooper = null;
            }
        }
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        boolean appInitiatedSync = extras.getBoolean("com.bridato.syncdrive.android.model.util.sync.extra.FLAG_SYNC_FROM_APP");
        log.verbose("BackupAdapter", "onPerformSync, appInitiatedSync==%b", Boolean.valueOf(appInitiatedSync));
        if (appInitiatedSync) {
            try {
                log.verbose("BackupAdapter", "backup session started: %d", Long.valueOf(System.currentTimeMillis()));
                // Bit 0x40 is always set on top of the requested flags: flags 1 become 0x41 (65),
                // and a missing key reads as 0 and becomes 0x40.
                int backupType = extras.getInt("com.bridato.syncdrive.android.model.util.sync.extra.FLAGS") | 0x40;
                Looper sync_looper = acquireSyncLooper();
                sessionFactory.create(sync_looper, backupType).start2();
            } finally {
                log.verbose("BackupAdapter", "backup session finished: %d", Long.valueOf(System.currentTimeMillis()));
                // Runs even if session creation or start throws, so a later cancel finds no looper
                // to quit.
                releaseSyncLooper(syncLooper);

            }
        } else {
            log.verbose("BackupAdapter", "sync not requested, not doing background content sync");
        }
    }

    @Override
    public void onSyncCanceled() {
        log.verbose("BackupAdapter", "onSyncCanceled called");
        synchronized (lock) {
            // The field is null when no backup pass holds a looper, and then a cancel does
            // nothing.
            if (syncLooper != null) {
                syncLooper.quit();
            }
        }
    }

    /**
     * Reuses the thread's existing looper and prepares a new one only when there is none, so a
     * thread is never prepared twice.
     */
    public Looper acquireSyncLooper() {
        synchronized (lock) {
            Looper syncLooper = looperUtils.myLooper();
            if (syncLooper == null) {
                looperUtils.prepare();
                syncLooper = looperUtils.myLooper();
            }
            this.syncLooper = syncLooper;
            return syncLooper;
        }
    }
}
