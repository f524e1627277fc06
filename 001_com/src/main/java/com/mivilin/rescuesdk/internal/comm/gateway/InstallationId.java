package com.mivilin.rescuesdk.internal.comm.gateway;

import com.google.inject.Singleton;

import java.util.UUID;

import javax.inject.Inject;

@Singleton
public class InstallationId {

    private final HistoryIdStore store;
    private String id = null;

    @Inject
    public InstallationId(final HistoryIdStore store) {
        this.store = store;
    }

    private void generateId() {
        // Removing the hyphens turns the 36-character UUID text into 32 hex characters.
        id = UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Synchronized, so concurrent first calls load or generate just one id, and afterwards the
     * cached value is returned without touching the store.
     */
    public synchronized String getId() {
        if (id == null) {
            id = store.getId();
            if (id == null) {
                generateId();
                store.setId(id);
            }
        }

        return id;
    }
}
