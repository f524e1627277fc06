package com.minonia.nab.vox.sync.engine.parser;

/**
 * maxChanges and cmdId default to 0 when never set.
 */
public class TGet {
   public boolean noResponse;
   public TItem[] items;

   public String metaType;
   public String location;
   public int maxChanges;
   public int cmdId;
   public int msgId;
   public String targetUri;
}
