package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * Marker interface with no methods; SyncLauncher implements it.
 */
public interface ISyncEvent {
}
