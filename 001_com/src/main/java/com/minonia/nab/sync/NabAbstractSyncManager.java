/*
 * Base for contact sync managers that answer requests for last sync information and record when
 * the contacts provider reports changes. Callbacks wait in pendingResults until
 * sendLastSyncInformation computes the information once and posts one handler message per
 * callback. syncScheduled lets one refresh run at a time, and contactsUpdated records whether
 * contacts changed since the last send. Several methods cast this to NabVoxSyncManager to read
 * syncRunning, so any other subclass fails there with ClassCastException.
 */
package com.minonia.nab.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.support.v4.content.ContextCompat;
import com.minonia.nab.vox.service.NabVoxSyncManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** @exclude */
public abstract class NabAbstractSyncManager implements NabSyncManager {

    public final Context context;
    public final NabContactContentObserver contactObserver;
    /**
     * Callbacks waiting for the next send; every access in this class holds the list's own lock.
     */
    public final ArrayList<NabSyncInformationResult> pendingResults = new ArrayList<>();
    public final Log log;
    /**
     * Cleared by stop together with pendingResults.
     */
    public final ArrayList<Object> resultQueue = new ArrayList<>();
    public final NabASyncHelper syncHelper;
    /**
     * True from the moment a task wins compareAndSet until sendLastSyncInformation resets it.
     */
    public final AtomicBoolean syncScheduled = new AtomicBoolean();
    public final ContextCompat contextCompat;
    /**
     * Set by setUpdatedContactCount and cleared by sendLastSyncInformation, each only while no
     * sync runs.
     */
    public boolean contactsUpdated;

    public abstract void refreshLastSyncInformation();

    public abstract NabSyncInformationImpl getSyncInformation();

    public NabAbstractSyncManager(Log log, Context context, NabASyncHelper helper, LooperUtils looperUtils, ContextCompat contextCompat) {
        this.context = context;
        this.contextCompat = contextCompat;
        this.log = log;
        syncHelper = helper;
        // onChange is delivered on the main looper
        contactObserver = new NabContactContentObserver(
                new Handler(Looper.getMainLooper()), log, context, contextCompat,
                this);
        // Skipped without contact permissions; retrieveLastSyncInformation retries. Subclass
        // fields still hold defaults here, so a successful registration sees syncRunning false and
        // marks contacts as updated.
        contactObserver.register();
    }

    public final void stop() {
        if (contactObserver.registered) {
            LogImpl observerLog = (LogImpl) contactObserver.log;
            observerLog.debug("NabContactContentObserver", "ContactContentObserver, unregister", new Object[0]);
            try {
                // Unregisters directly rather than through the observer; registered is reset even
                // when this throws, so a later register call tries again.
                contactObserver.context.getContentResolver().unregisterContentObserver(contactObserver);
            } catch (Throwable t) {
                observerLog.error("NabContactContentObserver", "unregister error: %s", t);
            }
            contactObserver.registered = false;
        }
        // Queued callbacks are dropped without an answer.
        resultQueue.clear();
        synchronized (pendingResults) {
            pendingResults.clear();
        }
    }

    public final void retrieveLastSyncInformation(final NabSyncInformationResult lastSyncResult) {
        ((LogImpl) log).debug("NabAbstractSyncManager", "retrieveLastSyncInformation, lastSyncResult = %s",
                new Object[] {lastSyncResult});
        // Retried on every request so permissions granted after construction take effect; a no-op
        // once registered.
        contactObserver.register();
        syncHelper.executor.execute(new NabAbstractSyncManager$2(this, lastSyncResult));
    }

    /**
     * Answers with the pending contacts count of the last sync information; contentAuthority is
     * only logged.
     */
    public final void retrievePendingContacts(final NabPendingContactsResult pendingResult, String contentAuthority) {
        ((LogImpl) log).debug("NabAbstractSyncManager", "retrievePendingContacts, contentAuthority = %s",
                new Object[] {contentAuthority});
        retrieveLastSyncInformation(new NabAbstractSyncManager$1(this, pendingResult));
    }

    public final void setUpdatedContactCount() {
        NabVoxSyncManager voxSyncManager = (NabVoxSyncManager) this;
        ((LogImpl) log).debug("NabAbstractSyncManager", "setUpdatedContactCount, synchronizing = %b",
                new Object[] {voxSyncManager.syncRunning});
        // Contact changes reported while a sync runs are not recorded.
        if (!voxSyncManager.syncRunning) {
            contactsUpdated = true;
        }
    }

    public final void sendLastSyncInformation() {
        // During a sync the mark is kept, so a change recorded earlier still triggers a refresh
        // afterwards.
        if (!((NabVoxSyncManager) this).syncRunning) {
            contactsUpdated = false;
        }
        synchronized (pendingResults) {
            // Reset inside the same lock as the drain, so a callback queued by a task that lost
            // compareAndSet is sent here.
            syncScheduled.set(false);
            if (!pendingResults.isEmpty()) {
                // Computed once and shared by all callbacks; an empty list skips it.
                NabSyncInformationImpl info = getSyncInformation();
                for (NabSyncInformationResult result : pendingResults) {
                    // Null callbacks get no message but are still removed by the clear below.
                    if (result != null) {
                        ((LogImpl) log).debug("NabAbstractSyncManager",
                                "readAndSendLastSyncInformation, postLastSyncInformation", new Object[0]);
                        Handler handler = syncHelper.handler;
                        handler.sendMessage(handler.obtainMessage(5, new NabASyncHelper.LastSyncParameters(result, info)));
                    }
                }
                pendingResults.clear();
            }
        }
    }

    public final void sendEndSync(int packageCount, int resultReason) {
        Handler handler = syncHelper.handler;
        // Message code 3 carries the package count and result reason to the helper's handler.
        handler.sendMessage(handler.obtainMessage(3, new NabASyncHelper.EndSyncParameters(packageCount, resultReason)));
    }
}
