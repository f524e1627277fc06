package com.mivilin.rescuesdk.internal.comm.gateway;

/**
 * Callers such as InstallationId treat a null getId as "not yet stored".
 */
public interface HistoryIdStore {

    /**
     * Retrieves the history id.
     *
     * @return the history id.
     */
    String getId();

    /**
     * Sets the history id.
     *
     * @param id
     *            history id.
     */
    void setId(String id);
}
