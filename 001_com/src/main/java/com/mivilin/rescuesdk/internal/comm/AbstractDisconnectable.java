/*
 * Provides the shared disconnect bookkeeping for components. disconnect records the request and
 * hands off to the subclass's onDisconnect, which must eventually call notifyListeners. Listeners
 * are notified at most once, and any listener added after that is called right away instead of
 * being stored.
 */
package com.mivilin.rescuesdk.internal.comm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractDisconnectable implements Disconnectable {

    private List<Listener> listeners = new ArrayList<>();

    private boolean notified;

    private AtomicBoolean disconnectRequested = new AtomicBoolean();

    @Override
    public final void disconnect() {
        disconnectRequested.set(true);
        onDisconnect();
    }

    @Override
    public void addListener(Listener listener) {
        boolean alreadyDisconnected = false;
        synchronized (this) {
            if (!notified) {
                listeners.add(listener);
            } else {
                alreadyDisconnected = true;
            }
        }
        // The late callback runs after the lock is released, so listener code never runs while
        // holding this object's monitor.
        if(alreadyDisconnected){
            listener.onDisconnected();
        }
    }

    @Override
    public boolean isDisconnecting() {
        return disconnectRequested.get();
    }

    @Override
    public synchronized boolean removeListener(Listener listener) {
        return listeners.remove(listener);
    }

    public void notifyListeners() {
        // Listeners are copied under the lock and invoked after releasing it. A second call finds
        // notified already set and invokes none.
        ArrayList<Listener> listenersCopy = new ArrayList<>();
        synchronized (this) {
            if (!notified) {
                notified = true;
                listenersCopy.addAll(listeners);
            }
        }
        for (Listener listener : listenersCopy) {
            listener.onDisconnected();
        }
    }

    public abstract void onDisconnect();

}
