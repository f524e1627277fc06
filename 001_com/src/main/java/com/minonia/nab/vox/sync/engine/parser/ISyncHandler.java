package com.minonia.nab.vox.sync.engine.parser;

/**
 * Callback Sync Handler.
 */
public interface ISyncHandler {
}
