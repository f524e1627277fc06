/*
 * Empty interface for a sync engine client; it declares no methods.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

public interface ISyncEngine {

}
