package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * Connector factory for the engine client.
 */
public interface IConnectorFactory {
}
