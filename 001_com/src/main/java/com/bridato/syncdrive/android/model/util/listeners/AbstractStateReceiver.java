/*
 * Base for broadcast receivers that pass state changes on to registered listeners. Adding,
 * removing and dispatching are all posted to a Handler on the looper given to the constructor. As
 * a result the listener list is only touched on that looper's thread, and these operations run in
 * the order they were posted. A subclass turns a broadcast into callListeners(command, object),
 * implements callListener to cast and call its own listener interface, and implements
 * onListenerAdded to tell a new listener the current state.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.BroadcastReceiver;
import android.os.Handler;
import android.os.Looper;

import com.bridato.syncdrive.android.model.util.ExclusiveList;
import com.minonia.android.util.Log;

public abstract class AbstractStateReceiver extends BroadcastReceiver {

    public final Log log;
    public final Handler handler;

    /**
     * Only read or changed inside runnables posted to the handler.
     */
    public ExclusiveList<StateListener> listeners;

    public AbstractStateReceiver(Log log, Looper looper) {
        this.listeners = new ExclusiveList<StateListener>();
        this.log = log;
        this.handler = new Handler(looper);
    }

    public void addListener(final StateListener listener) {
        if (listener == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                log.d("AbstractStateReceiver", "%s.addListener(%s)", AbstractStateReceiver.this.getClass().getSimpleName(), listener.getClass().getSimpleName());
                // The new listener is told the current state only when add returns non-null and
                // the listener reports isListening() true; otherwise it waits for the next
                // dispatch.
                if (listeners.add(listener) != null) {
                    if (listener.isListening() == true) {
                        onListenerAdded(listener);
                    } else {
                        log.d("AbstractStateReceiver", "%s.addListener(%s): Listener is not listening", AbstractStateReceiver.this.getClass().getSimpleName(), listener.getClass().getSimpleName());
                    }
                }
            }
        });
    }

    public void removeListener(final StateListener listener) {
        if (listener == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                log.d("AbstractStateReceiver", "%s.removeListener(%s)", AbstractStateReceiver.this.getClass().getSimpleName(), listener.getClass().getSimpleName());
                // Removal is queued as well, so a dispatch posted earlier still reaches this
                // listener once before it is removed.
                listeners.remove(listener);
            }
        });
    }

    /**
     * command and object are captured and passed unchanged to callListener for each listening
     * item; an empty list does nothing.
     */
    public void callListeners(final Object command, final Object object) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ExclusiveList.Item item = listeners.getFirstUnused();
                while (item != null) {
                    // Listeners reporting false are skipped but stay in the list, so a listener
                    // can pause callbacks without being removed.
                    if (((StateListener) item.value).isListening() == true) {
                        log.d("AbstractStateReceiver", "%s.callListener(%s, %s, %s)",
                                AbstractStateReceiver.this.getClass().getSimpleName(), ((StateListener) item.value).getClass().getSimpleName(), command, object);
                        callListener((StateListener) item.value, command, object);
                    }
                    // advance to the next item that has not been removed
                    do {
                        // Moves forward past items flagged removed and stops at the end of the
                        // chain, so removed entries are never called.
                        item = item.next;
                        if (item == null) {
                            break;
                        }
                    } while (item.removed == true);
                }
            }
        });
    }

    public abstract void onListenerAdded(StateListener listener);

    public abstract void callListener(StateListener listener, Object command, Object object);

    public interface StateListener {
        public boolean isListening();
    }

}
