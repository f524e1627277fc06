/*
 * Sync command data added to TCmd's fields; type is fixed by the constructor, and every other
 * field is set afterwards.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TSyncCmd extends TCmd {
   public final int type;
   public String metaType;
   public String metaFormat;
   public String version;
   public String targetUri;
   public int offset;
   public int emi;
   public boolean fieldLevel;
   public boolean softDelete;
   public boolean hasNoResponse;
   
   public TSyncCmd(int type) {
	  super();
	  this.type = type;
   }
}
