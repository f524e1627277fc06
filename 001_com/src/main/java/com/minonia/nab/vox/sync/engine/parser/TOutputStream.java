/*
 * Holds a running size that WbXmlParser adds each capped opaque read to.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TOutputStream {   
   public long currentSize; 
}
