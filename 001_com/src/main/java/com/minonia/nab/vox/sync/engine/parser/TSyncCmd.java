package com.minonia.nab.vox.sync.engine.parser;

public class TSyncCmd extends TCmd {
   public final int syncType;
   public boolean hasNoResponse;
   
   public TSyncCmd(int type) {
	  super();
	  syncType = type;
   }
}
