package com.minonia.nab.vox.sync.engine.parser;

/**
 * The SyncML Meta element of a command, item, status or credential. Values are kept as the text
 * the message carries; readers parse the numeric ones (size, emi, maxMsgSize, maxObjSize) where
 * they need them. Every field starts null or false, and the writer leaves out what is unset.
 */
public class TMetaInf {
   public String format;
   public String type;
   public String contentType;
   public String encoding;
   public String displayName;
   public String version;
   public String size;
   public String maxMsgSize;
   public String maxObjSize;
   public String location;
   public String extension;
   public String emi;
   public String last;
   public String next;
   public String lastAnchor;
   public String nextAnchor;
   public String nextNonce;
   public boolean hasMark;
   public boolean fieldLevel;
   public boolean archived;
}
