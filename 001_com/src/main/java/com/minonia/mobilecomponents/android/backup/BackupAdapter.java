/*
 * A sync adapter that runs a local backup session only for syncs the app requested itself. A sync
 * without the app flag returns after logging. For an app-requested sync, the calling thread gets a
 * looper, which is stored in a shared field, and a session is created on it and started.
 * Afterwards the field is cleared on both the normal path and the throwing path. onSyncCanceled,
 * which may run on another thread, quits whatever looper is stored. The field is only read or
 * written under the lock, so a cancel sees either a looper to quit or null.
 */
package com.minonia.mobilecomponents.android.backup;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Looper;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import javax.inject.Inject;

public class BackupAdapter extends AbstractThreadedSyncAdapter {
    /**
     * Guards looper between the sync thread, which sets and clears it, and the thread that calls
     * onSyncCanceled.
     */
    public final Object lock;
    public final Log log;
    public final LooperUtils looperUtils;
    public final LocalBackupSessionFactory localBackupSessionFactory;
    /**
     * Holds the looper of the sync in progress, or null when no session has one stored.
     */
    public Looper looper;

    @Inject
    public BackupAdapter(Context context, Log log, LooperUtils looperUtils, LocalBackupSessionFactory localBackupSessionFactory) {
        // Passes autoInitialize = true and allowParallelSyncs = false to the framework, so this
        // adapter does not run onPerformSync for several accounts at the same time.
        super(context, true, false);
        this.lock = new Object();
        this.log = log;
        this.looperUtils = looperUtils;
        this.localBackupSessionFactory = localBackupSessionFactory;
    }

    /** Prepares a looper on the calling thread if it has none and remembers it so a cancel can quit it. */
    public final Looper ensureLooper() {
        Looper myLooper;
        synchronized (this.lock) {
            this.looperUtils.getClass();
            myLooper = Looper.myLooper();
            // Looper.prepare() throws if the thread already has a looper, so it is called only
            // when myLooper() returned null. A looper prepared here stays attached to the thread
            // after the sync.
            if (myLooper == null) {
                this.looperUtils.getClass();
                Looper.prepare();
                this.looperUtils.getClass();
                myLooper = Looper.myLooper();
            }
            // Stored inside the lock so that onSyncCanceled running on another thread sees the
            // looper this session will use.
            this.looper = myLooper;
        }
        return myLooper;
    }

    @Override
    public final void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        // A missing key reads as false, so any sync that does not carry this extra returns without
        // doing backup work.
        boolean appInitiatedSync = extras.getBoolean("com.bridato.syncdrive.android.model.util.sync.extra.FLAG_SYNC_FROM_APP");
        ((LogImpl) this.log).info("BackupAdapter", "onPerformSync, appInitiatedSync==%b", Boolean.valueOf(appInitiatedSync));
        Looper looper;
        if (!appInitiatedSync) {
            ((LogImpl) this.log).info("BackupAdapter", "sync not requested, not doing background content sync");
            return;
        }
        try {
            ((LogImpl) this.log).info("BackupAdapter", "backup session started: %d", Long.valueOf(System.currentTimeMillis()));
            // A missing FLAGS extra reads as 0, and bit 64 is always ORed in. For example, FLAGS 3
            // gives 3 | 64 = 67, and an absent extra gives 64. The looper is prepared before the
            // session is created because it is passed as an argument.
            this.localBackupSessionFactory.create(ensureLooper(), extras.getInt("com.bridato.syncdrive.android.model.util.sync.extra.FLAGS") | 64).start();
        } catch (Throwable th) {
            ((LogImpl) this.log).info("BackupAdapter", "backup session finished: %d", Long.valueOf(System.currentTimeMillis()));
            // Runs only when session creation or start() throws. It logs the finish and clears the
            // stored looper just like the normal path, then rethrows so the failure still reaches
            // the framework.
            looper = this.looper;
            synchronized (this.lock) {
                if (this.looper == looper) {
                    this.looper = null;
                }
            }
            throw th;
        }
        ((LogImpl) this.log).info("BackupAdapter", "backup session finished: %d", Long.valueOf(System.currentTimeMillis()));
        looper = this.looper;
        synchronized (this.lock) {
            // Clears the field only if it still holds the looper read just before the lock was
            // taken, so a different value written in between is left in place.
            if (this.looper == looper) {
                this.looper = null;
            }
        }
    }

    @Override
    public final void onSyncCanceled() {
        ((LogImpl) this.log).info("BackupAdapter", "onSyncCanceled called", new Object[0]);
        // With no stored looper, the cancel only logs. Otherwise quit() ends that looper's loop
        // and drops its pending messages.
        synchronized (this.lock) {
            Looper looper = this.looper;
            if (looper != null) {
                looper.quit();
            }
        }
    }
}
