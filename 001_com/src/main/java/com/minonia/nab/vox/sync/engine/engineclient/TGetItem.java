package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * A server Get the client answers later with Results: the message and command it came in and the
 * item it asks for.
 */
public class TGetItem {
    public int msgRef;
    public int cmdRef;
    public String locUri;
    public String itemId;
}
