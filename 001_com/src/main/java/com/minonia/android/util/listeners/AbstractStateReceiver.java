/*
 * Base broadcast receiver that keeps a linked list of state listeners and runs every list change
 * and notification as a task posted to a Handler on the looper given at construction. Because
 * addListener, removeListener and callListeners only post work, the list is read and changed only
 * on that looper's thread, in posting order, so a removal posted before a notification takes
 * effect before it. Subclasses supply onListenerAdded, called for a newly added listening
 * listener, and onStateChanged, called per listening listener on each callListeners call.
 */
package com.minonia.android.util.listeners;

import android.content.BroadcastReceiver;
import android.os.Handler;
import android.os.Looper;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.ExclusiveList;
import com.minonia.android.util.Log;

public abstract class AbstractStateReceiver extends BroadcastReceiver {

    public interface StateListener {
        /**
         * Listener status that tells whether state change events are accepted.
         * @return if the receiving object is listening for events
         */
        boolean isListening();
    }

    /**
     * Cast to LogImpl inside each task, so an instance of another Log implementation fails with
     * ClassCastException when a task runs, not at construction.
     */
    public final Log log;
    public final Looper looper;

    /**
     * Created on the first add, remove or notify call, then reused for all later posts.
     */
    public Handler handler;

    /**
     * Only touched inside posted tasks; the newest listeners sit at the head.
     */
    public final ExclusiveList listeners = new ExclusiveList();

    public AbstractStateReceiver(Log log, Looper looper) {
        this.log = log;
        this.looper = looper;
    }

    public final void addListener(final StateListener listener) {
        if (listener == null)
            return;

        if (handler == null)
            handler = new Handler(looper);

        Runnable task = new Runnable() {
            @Override
            public void run() {
                ((LogImpl) log).d("AbstractStateReceiver", "%s.addListener(%s)",
                        new Object[] {AbstractStateReceiver.this.getClass().getSimpleName(),
                                listener.getClass().getSimpleName()});

                boolean found = false;
                ExclusiveList.Item item = listeners.head;

                // Matching is by identity, and nodes flagged removed are skipped, so a listener
                // equal but not identical to a stored one is added again.
                while (item != null) {
                    if (item.removed) {
                        item = item.next;
                        continue;
                    }

                    found = item.listener == listener;

                    if (found) {
                        break;
                    }

                    item = item.next;
                }

                // a newly added listener is put at the head of the list
                if (!found) {
                    ExclusiveList.Item bak = listeners.head;
                    item = listeners.new Item() ;
                    item.next = bak;
                    item.listener = listener;
                    item.removed = false;
                    listeners.head = item;
                } else {
                    // Null here marks an already present listener, so a repeated add neither
                    // inserts a second node nor calls onListenerAdded again.
                    item = null;
                }

                if (item != null) {
                    // A listener that is not listening stays in the list and still gets later
                    // notifications once isListening() returns true.
                    if (listener.isListening()) {
                        onListenerAdded(listener);
                    } else {
                        ((LogImpl) log).d("AbstractStateReceiver", "%s.addListener(%s): Listener is not listening",
                                new Object[] {AbstractStateReceiver.this.getClass().getSimpleName(),
                                        listener.getClass().getSimpleName()});
                    }
                }
            }
        };
        handler.post(task);
    }

    public abstract void onListenerAdded(StateListener listener);

    public final void removeListener(final StateListener listener) {
        if (listener == null)
            return;

        if (handler == null)
            handler = new Handler(looper);

        Runnable task = new Runnable() {
            @Override
            public void run() {
                ((LogImpl) log).d("AbstractStateReceiver", "%s.removeListener(%s)",
                        new Object[] {AbstractStateReceiver.this.getClass().getSimpleName(),
                                listener.getClass().getSimpleName()});

                for (ExclusiveList.Item pre = null, item = listeners.head; item != null;
                     pre = item, item = item.next) {
                    // Only the first live identical node is unlinked; the flag is set as well, so
                    // that node counts as gone for every traversal here.
                    if (!item.removed && item.listener == listener) {
                        item.removed = true;
                        if (pre != null) {
                            pre.next = item.next;
                        } else {
                            listeners.head = item.next;
                        }
                        break;
                    }
                }
            }
        };
        handler.post(task);
    }

    public final void callListeners(final Object oldState, final Object newState) {
        if (handler == null) {
            handler = new Handler(looper);
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Walks from head, so listeners are notified newest first: after adding A then B,
                // B is called before A.
                for (ExclusiveList.Item item = listeners.head; item != null; item = item.next) {
                    if (!item.removed) {
                        // Checked on each call, so a listener can pause delivery without being
                        // removed.
                        if (((StateListener) item.listener).isListening()) {
                            ((LogImpl) log).d("AbstractStateReceiver", "%s.callListener(%s, %s, %s)",
                                    new Object[] {AbstractStateReceiver.this.getClass().getSimpleName(),
                                            ((StateListener) item.listener).getClass().getSimpleName(),
                                            oldState, newState});
                            onStateChanged((StateListener) item.listener, oldState, newState);
                        }
                    }
                }
            }
        };
        handler.post(task);
    }

    public abstract void onStateChanged(StateListener item, Object oldState, Object newState);
}
