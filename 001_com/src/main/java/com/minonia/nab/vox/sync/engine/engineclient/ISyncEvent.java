package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * Receives the events of a synchronization; SyncLauncher implements it.
 */
public interface ISyncEvent {

    /**
     * syncState is the event, dbId the database it concerns (or -1), eventInf its details or null.
     */
    void event(int syncState, int dbId, TSyncInf eventInf);
}
