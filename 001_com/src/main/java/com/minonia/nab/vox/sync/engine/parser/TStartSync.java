/*
 * Plain data for starting a sync: endpoints, session id and type, size limits, change count and
 * flags; with no constructor, source and target start null.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TStartSync {
   public TSourceTarget source;
   public TSourceTarget target;
   public int sessionId;
   public int sessionType;
   public boolean resume;
   public int maxMsgSize;
   public int maxObjSize;
   public int cmdId;
   public int numberOfChanges;
   public int size;
   public boolean shortForm;
   public boolean noResponse;
}
