package com.minonia.nab.vox.sync.engine.parser;

/**
 * All fields start null, and nothing here checks or encodes them.
 */
public class TCredential {
      public String username;
      public String password;
      public String type;
      public String format;
      public String data;

   }
