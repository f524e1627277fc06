package com.minonia.nab.vox.sync.engine.parser;

import com.minonia.nab.vox.sync.engine.engineclient.SyncException;

/**
 * Receives parsed WBXML events. Tags are reported together with their code page; a start or
 * end tag may abort with a SyncException.
 */
public interface IWbXmlEvent {
    void onBytes(byte[] data);

    void onEndTag(int page, int tag) throws SyncException;

    void onStartTag(int page, int tag) throws SyncException;

    void onText(String text);
}
