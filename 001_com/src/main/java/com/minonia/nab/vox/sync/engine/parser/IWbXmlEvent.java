package com.minonia.nab.vox.sync.engine.parser;

import com.minonia.nab.vox.sync.engine.engineclient.SyncException;

/**
 * Receives parsed WBXML events. Tags are reported together with their code page, and only
 * onStartTag may abort with a SyncException.
 */
public interface IWbXmlEvent {
    void onBytes(byte[] data);

    void onEndTag(int page, int tag);

    void onStartTag(int page, int tag) throws SyncException;

    void onText(String text);
}
