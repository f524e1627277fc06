/*
 * Keeps two in-memory indexes of broadcast receivers: one maps each receiver to the filters it was
 * registered with, the other maps each action string to receiver/filter entries. registerReceiver
 * adds to both indexes. unregisterReceiver removes the receiver's filter list and then walks every
 * action of those filters to drop the matching entries. Both maps and the pending-callback queue
 * share one lock, the filtersByReceiver object. A single process-wide instance is created lazily
 * by getInstance.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.avast.android.sdk.antivirus.shield.fileshield.FileShieldService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registry of broadcast receivers, kept both per receiver and per action.
 */
public class BroadcastRegistry {

    /**
     * Guards only the creation of the shared instance; the maps are guarded by the separate lock
     * on filtersByReceiver.
     */
    public static final Object LOCK = new Object();
    /**
     * Volatile, so a thread that sees a non-null value in the unlocked first check of getInstance
     * also sees a fully constructed object.
     */
    public static volatile BroadcastRegistry instance;

    /**
     * Also serves as the monitor for every access to receiversByAction and pendingCallbacks.
     */
    public final HashMap /* BroadcastReceiver -> ArrayList<IntentFilter> */ filtersByReceiver;
    /**
     * A receiver registered with several filters that share an action appears once per filter in
     * that action's list.
     */
    public final HashMap /* action -> ArrayList<ReceiverEntry> */ receiversByAction;
    public final ArrayList pendingCallbacks;

    /**
     * Pairs a receiver with the filter it was registered under, so the same receiver registered
     * with two filters yields two distinct entries.
     */
    public static class ReceiverEntry {
        public final IntentFilter filter;
        public final BroadcastReceiver receiver;

        public ReceiverEntry(BroadcastReceiver receiver, IntentFilter filter) {
            this.filter = filter;
            this.receiver = receiver;
        }

        @Override
        final public String toString() {
            StringBuilder builder = new StringBuilder(128);
            builder.append("Receiver{");
            builder.append(receiver);
            builder.append(" filter=");
            builder.append(filter);
            builder.append("}");
            return builder.toString();
        }
    }

    public abstract static class PendingCallback {
    }

    static class DispatchHandler extends Handler {

        public final BroadcastRegistry registry;

        public DispatchHandler(BroadcastRegistry registry, Looper looper) {
            super(looper);
            this.registry = registry;
        }

        @Override
        final public void handleMessage(Message msg) {
            // Message code 1 drains the pending queue; any other code falls through to the default
            // Handler behaviour.
            switch (msg.what) {
                case 1:
                    BroadcastRegistry registry = this.registry;
                    PendingCallback[] pendingCallbacks;
                    int pendingCallbacksCount;

                    // The queue is copied and cleared while the lock is held, so callbacks can run
                    // outside it; an empty queue returns at once, so the loop always ends after
                    // one pass.
                    do {
                        synchronized (registry.filtersByReceiver) {
                            pendingCallbacksCount = registry.pendingCallbacks.size();
                            if (pendingCallbacksCount <= 0) {
                                return;
                            }
                            pendingCallbacks = new PendingCallback[pendingCallbacksCount];
                            registry.pendingCallbacks.toArray(pendingCallbacks);
                            registry.pendingCallbacks.clear();
                        }
                    } while (pendingCallbacksCount <= 0);

                    PendingCallback pendingCallback = pendingCallbacks[0];

                    // Dispatching a pending callback always fails with a NullPointerException.
                    throw null;

                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * The first check skips locking once the instance exists; the second, inside LOCK, stops two
     * racing threads from both constructing one. Only the service's application context is passed
     * on.
     */
    public static BroadcastRegistry getInstance(FileShieldService fileShieldService) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new BroadcastRegistry(fileShieldService.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public BroadcastRegistry(Context appContext) {
        filtersByReceiver = new HashMap();
        receiversByAction = new HashMap();
        pendingCallbacks = new ArrayList();

        // Binding to the main looper makes dispatch messages run on the main thread.
        Looper looper = appContext.getMainLooper();
        new DispatchHandler(this, looper);
    }

    public final void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (filtersByReceiver) {
            // Removing first means a second call for the same receiver finds null and returns at
            // once.
            ArrayList filtersPerReceiver = (ArrayList) filtersByReceiver.remove(receiver);

            if (filtersPerReceiver == null) {
                return;
            } else {
                for (int i = 0; i < filtersPerReceiver.size(); i++) {
                    IntentFilter filter = (IntentFilter) filtersPerReceiver.get(i);
                    int filtersPerReceiverCount = filter.countActions();

                    for (int j = 0; j < filtersPerReceiverCount; j++) {
                        String action = filter.getAction(j);
                        ArrayList entriesForAction = (ArrayList) receiversByAction.get(action);

                        if (entriesForAction != null) {
                            // The index steps back after each removal so the element shifted into
                            // the current slot is checked too: with [A, A, B] and receiver A,
                            // removing at 0 gives [A, B], the index returns to 0, and the next
                            // removal leaves [B].
                            for (int localEntriesForAction = 0; localEntriesForAction < entriesForAction.size(); localEntriesForAction++) {
                                ReceiverEntry entry = (ReceiverEntry) entriesForAction.get(localEntriesForAction);
                                BroadcastReceiver entryTemp = entry.receiver;

                                if (entryTemp == receiver) {
                                    entriesForAction.remove(localEntriesForAction);
                                    localEntriesForAction--;
                                }
                            }

                            // Dropping emptied lists keeps receiversByAction free of actions with
                            // no receivers.
                            if (entriesForAction.size() <= 0) {
                                receiversByAction.remove(action);
                            }
                        }
                    }
                }
            }
        }
    }

    public final void registerReceiver(BroadcastReceiver innerReceiver, IntentFilter filter) {
        synchronized (filtersByReceiver) {
            // One entry object is shared by every action of this filter.
            ReceiverEntry entry = new ReceiverEntry(innerReceiver, filter);
            ArrayList registeredFilterPerReceiver = (ArrayList) filtersByReceiver.get(innerReceiver);

            if (registeredFilterPerReceiver == null) {
                registeredFilterPerReceiver = new ArrayList(1);
                filtersByReceiver.put(innerReceiver, registeredFilterPerReceiver);
            }

            // Duplicates are not checked, so registering the same pair twice adds it twice to both
            // maps; a single unregister still removes every copy.
            registeredFilterPerReceiver.add(filter);

            int index = filter.countActions();
            // A filter with no actions is recorded under its receiver but is added to no action
            // list.
            for (int i = 0; i < index; i++) {
                String action = filter.getAction(i);
                ArrayList entriesPerAction = (ArrayList) receiversByAction.get(action);

                if (entriesPerAction == null) {
                    entriesPerAction = new ArrayList(1);
                    receiversByAction.put(action, entriesPerAction);
                }

                entriesPerAction.add(entry);
            }
        }
    }

}
