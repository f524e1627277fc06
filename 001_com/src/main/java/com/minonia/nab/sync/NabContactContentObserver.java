/*
 * Content observer on the raw contacts URI that tells its sync manager when contacts change.
 * register adds it to the content resolver at most once, and only with all contact permissions; a
 * successful registration and each onChange both call setUpdatedContactCount. The public
 * registered flag is also reset by the manager's stop, which unregisters the observer.
 */
package com.minonia.nab.sync;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.ContactsContract;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.support.v4.content.ContextCompat;

public class NabContactContentObserver extends ContentObserver {

    public boolean registered;

    public final Log log;
    public final Context context;
    public final ContextCompat contextCompat;
    public final NabAbstractSyncManager syncManager;

    public NabContactContentObserver(Handler handler, Log log, Context context, ContextCompat contextCompat, NabAbstractSyncManager syncManager) {
        super(handler);
        this.log = log;
        this.context = context;
        this.contextCompat = contextCompat;
        this.syncManager = syncManager;
    }

    public final void register() {
        if (registered) {
            return;
        }
        if (!NabPermissionHelper.hasContactPermissions(context, contextCompat)) {
            return;
        }
        LogImpl logImpl = (LogImpl) log;
        logImpl.debug("NabContactContentObserver", "ContactContentObserver, register", new Object[0]);
        // Set before the call and reset in the catch, so a failed registration can be retried.
        registered = true;
        try {
            // notifyForDescendants is false: changes reported for this URI or its ancestors
            // arrive, those for child URIs do not.
            context.getContentResolver().registerContentObserver(
                    ContactsContract.RawContacts.CONTENT_URI,
                    false, this);
            // Registration itself counts as a change, so the next retrieval refreshes unless a
            // sync is running.
            syncManager.setUpdatedContactCount();
        } catch (Throwable t) {
            logImpl.error("NabContactContentObserver", "register error: %s", t);
            registered = false;
        }
    }

    @Override
    public final synchronized void onChange(boolean selfChange) {
        ((LogImpl) log).debug("NabContactContentObserver", "ContactContentObserver, onChange", new Object[0]);
        syncManager.setUpdatedContactCount();
    }
}
