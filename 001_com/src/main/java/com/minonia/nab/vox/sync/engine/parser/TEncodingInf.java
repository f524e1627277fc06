/*
 * Pairs a content type string with a version string; both start null.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TEncodingInf {
   public String contentType;
   public String version;
}
