package com.minonia.nab.vox.sync.engine.parser;

/**
 * A SyncML Status: the answer (code) to command cmdId of the given kind (cmd, one of the reader's
 * command numbers) that message msgRef, command cmdRef carried. chal holds a server's
 * authentication challenge.
 */
public class TStatus {
   public int cmdId;
   public int msgRef;
   public int cmdRef;
   public int cmd;
   public int code;
   public String sourceRef;
   public String targetRef;
   public TMetaInf meta;
   public TMetaInf chal;
   public TItem[] items;
}
