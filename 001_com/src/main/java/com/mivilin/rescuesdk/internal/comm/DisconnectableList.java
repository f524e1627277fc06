/*
 * Disconnects a group of child components and reports completion only after every child has
 * reported its own. The first onDisconnect attaches a one-shot listener to each child and then
 * disconnects it. Each listener removes its child from a shared map, and the listener that empties
 * the map notifies this list's own listeners. Children must be added before disconnecting, because
 * the listener map is built from the list at that moment.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.google.common.collect.ImmutableMap;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;

public class DisconnectableList extends AbstractDisconnectable {

    private final Logger log = InternalLoggerFactory.getClassLogger(getClass());

    private List<Disconnectable> children = new ArrayList<>();
    /**
     * Stops a second disconnect call from registering listeners and disconnecting the children
     * again.
     */
    private AtomicBoolean disconnectStarted = new AtomicBoolean(false);

    public void addChild(Disconnectable child) {
        children.add(child);
    }

    private Map<Disconnectable, Listener> createListeners() {
        // A concurrent map lets child listeners remove entries from any thread.
        final Map<Disconnectable, Listener> listenerMap = new ConcurrentHashMap<>();
        for (Disconnectable child : children) {
            listenerMap.put(child, new Listener() {
                @Override
                public void onDisconnected() {
                    child.removeListener(this);
                    boolean allDisconnected = removeAndCheckEmpty(listenerMap, child);
                    log.debug("Subsystem disconnected: {} remaining: {}", child, listenerMap.size());
                    if (allDisconnected) {
                        notifyListeners();
                    }
                }
            });
        }
        return listenerMap;
    }

    /**
     * Removal and the emptiness check happen under one lock, so among concurrent callers only the
     * one that removes the last entry sees true. For example, with three children the third report
     * returns true and the first two return false.
     */
    private synchronized boolean removeAndCheckEmpty(Map<Disconnectable, Listener> map, Disconnectable child) {
        map.remove(child);
        return map.isEmpty();
    }

    @SuppressWarnings("UnstableApiUsage")
    @Override
    public void onDisconnect() {
        boolean alreadyStarted = disconnectStarted.getAndSet(true);
        if (!alreadyStarted) {
            log.debug("Subsystem disconnecting started.");
            // With no children nothing would ever call back, so completion is reported
            // immediately.
            if (children.isEmpty()) {
                notifyListeners();
            }
            // Iterate over a snapshot, since listeners remove their entries from the live map
            for (Map.Entry<Disconnectable, Listener> entry : ImmutableMap.copyOf(createListeners()).entrySet()) {
                Disconnectable child = entry.getKey();
                child.addListener(entry.getValue());
                child.disconnect();
            }
        }
    }
}
