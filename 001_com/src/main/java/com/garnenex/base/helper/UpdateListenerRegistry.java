/*
 * Lazily created, process-wide registry holding three listener sets: ConfigUpdate,
 * DeviceUpdateResponseHandler and AppUpdate. The add methods reject null and duplicates and report
 * whether the listener was added. Only the ConfigUpdate and DeviceUpdateResponseHandler sets have
 * remove methods. The getters, including the raw-typed UpdateProvider ones, return the live sets
 * themselves.
 */
package com.garnenex.base.helper;

import com.garnenex.base.update.request.AppUpdate;
import com.garnenex.base.update.request.ConfigUpdate;
import com.garnenex.base.update.request.DeviceUpdateResponseHandler;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class UpdateListenerRegistry implements UpdateProvider {
    /**
     * Copy-on-write sets iterate over a snapshot, so listeners can be notified while others are
     * added or removed without a ConcurrentModificationException. Every write copies the backing
     * array.
     */
    private final CopyOnWriteArraySet<ConfigUpdate> eventListenerSet;
    private final CopyOnWriteArraySet<DeviceUpdateResponseHandler> featureListenerSet;
    private final CopyOnWriteArraySet<AppUpdate> callbackSet;

    @Override
    public Set getAppUpdates() {
        // getAppUpdates maps to callbackSet, getFirmwareUpdates to featureListenerSet, and
        // getConfigUpdates to eventListenerSet.
        return callbackSet();
    }

    @Override
    public Set getFirmwareUpdates() {
        return featureListenerSet();
    }

    @Override
    public Set getConfigUpdates() {
        return eventListenerSet();
    }

    private static UpdateListenerRegistry instance = null;

    private UpdateListenerRegistry() {
        eventListenerSet = new CopyOnWriteArraySet<>();
        featureListenerSet = new CopyOnWriteArraySet<>();
        callbackSet = new CopyOnWriteArraySet<>();
    }

    public static UpdateListenerRegistry getInstance() {
        if (instance == null) {
            synchronized(UpdateListenerRegistry.class) {
                // This second check, inside the lock, stops a thread that waited on the lock from
                // creating a second registry.
                if (instance == null) {
                    instance = new UpdateListenerRegistry();
                }
            }
        }

        return instance;
    }

    public CopyOnWriteArraySet<ConfigUpdate> eventListenerSet() {
        // Returns the live set, so adding through it skips the null check and the synchronized add
        // methods.
        return eventListenerSet;
    }

    public CopyOnWriteArraySet<DeviceUpdateResponseHandler> featureListenerSet() {
        return featureListenerSet;
    }

    public CopyOnWriteArraySet<AppUpdate> callbackSet() {
        return callbackSet;
    }

    /**
     * Synchronizing makes contains and add a single step across the add and remove methods. Adding
     * the same listener twice returns true, then false.
     */
    public synchronized boolean addEventListener(ConfigUpdate listener) {
        boolean success = false;
        if (listener != null) {
            if (!eventListenerSet.contains(listener)) {
                eventListenerSet.add(listener);
                success = true;
            }
        }

        return success;
    }

    public synchronized void removeEventListener(ConfigUpdate listener) {
        if (listener != null) {
            // Removing a listener that is not registered leaves the set unchanged.
            eventListenerSet.remove(listener);
        }
    }

    public synchronized boolean addFeatureListener(DeviceUpdateResponseHandler listener) {
        boolean success = false;
        if (listener != null) {
            if (!featureListenerSet.contains(listener)) {
                featureListenerSet.add(listener);
                success = true;
            }
        }

        return success;
    }

    public synchronized void removeFeatureListener(DeviceUpdateResponseHandler listener) {
        if (listener != null) {
            featureListenerSet.remove(listener);
        }
    }

    public synchronized boolean addCallback(AppUpdate listener) {
        boolean success = false;
        if (listener != null) {
            if (!callbackSet.contains(listener)) {
                callbackSet.add(listener);
                success = true;
            }
        }

        return success;
    }
}
