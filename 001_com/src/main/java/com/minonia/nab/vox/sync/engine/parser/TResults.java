/*
 * Results command data: target, command and message references, meta information and flags, added
 * to TCmd's fields.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TResults extends TCmd {
   public String targetRef;
   public int cmdRef;
   public int msgRef;
   public TMetaInf meta;
   public String metaType;
   public boolean hasDevInf;
   public int offset;
   public TResults() {
      super();
      noResponse = false;
   }   
   /**
    * Runs only the implicit super() and ignores i, so noResponse keeps whatever TCmd's constructor
    * leaves.
    */
   public TResults(int i) {
   }
}
