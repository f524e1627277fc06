/*
 * Pairs a source and a target, both created empty so their fields can be filled at once.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TMapItem {   
   public TSourceTarget source;
   public TSourceTarget target;
   public TMapItem () {
	  source = new TSourceTarget(); 
	  target = new TSourceTarget(); 
   }   
}
