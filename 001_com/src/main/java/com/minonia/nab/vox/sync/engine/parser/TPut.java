/*
 * Data for a put command, with format, encoding, meta type and command id. The constructor creates
 * an empty devInf and source, so these start non-null.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TPut {
   public int format;
   public String encoding;
   public TDevInf devInf;
   public TSourceTarget source;
   public int cmdId;
   public String metaType;
   public boolean noResponse;
   
   public TPut() {
      devInf = new TDevInf();
      source = new TSourceTarget();
      noResponse = false;
   }
}
