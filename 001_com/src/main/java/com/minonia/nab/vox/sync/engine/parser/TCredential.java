package com.minonia.nab.vox.sync.engine.parser;

/**
 * All three fields start null, and nothing here checks or encodes them.
 */
public class TCredential {
      public String username;
      public String password;
      public String authType;

   }
