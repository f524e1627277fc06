/*
 * Holds one parsed alert. The constructor creates empty source and target objects, while items and
 * both anchors start null.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TAlert {

      public TSourceTarget source;
      public TSourceTarget target;
      public int alertCode;
      public int alertData;
      public TItem[] items;
      public String nextAnchor;
      public String lastAnchor;

      public TAlert () {
         source = new TSourceTarget();
         target = new TSourceTarget();
      }
   }
