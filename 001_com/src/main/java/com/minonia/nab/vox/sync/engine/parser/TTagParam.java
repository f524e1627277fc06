/*
 * Maps one tag code to its one-byte token; WbXmlWriter searches these by code.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TTagParam {
   public final int code;
   public final byte token;
   public TTagParam(byte token, int code) {
      this.code = code;
      this.token = token;
   }
}
