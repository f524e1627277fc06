package com.minonia.nab.vox.sync.engine.parser;

/**
 * maxChanges and commandId default to 0 when never set.
 */
public class TGet {
   public boolean noResponse;
   public TItem[] items;

   public String type;
   public String location;
   public int maxChanges;
   public int commandId;
}
