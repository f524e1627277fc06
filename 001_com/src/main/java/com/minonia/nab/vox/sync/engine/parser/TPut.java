package com.minonia.nab.vox.sync.engine.parser;

public class TPut {
   public int format;
   public String encoding;
   public TDevInf devInf;
   public TSourceTarget sourceTarget;
   public boolean noResponse;
   
   public TPut() {
      devInf = new TDevInf();
      sourceTarget = new TSourceTarget();
      noResponse = false;
   }
}
