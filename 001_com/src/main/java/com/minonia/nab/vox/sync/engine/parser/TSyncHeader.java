/*
 * Values of a sync message header: endpoints, session and message ids, language, response URI,
 * versions, max message size and credential; with no constructor, all references start null.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TSyncHeader {
    public TSourceTarget source;
    public TSourceTarget target;
    public String sessionId;
    public String lang;
    public String respUri;
    public String locName;
    public int protocolVersion;
    public int msgId;
    public String verDtd;
    public String verProto;
    public int maxMsgSize;
    public TCredential credential;
}
