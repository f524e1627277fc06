package com.minonia.nab.vox.sync.engine.parser;

public class TSyncCapabilities {
   public String name;
   public String version;
   public TProperty[] properties;
   public boolean supportsLargeObjs;
   public boolean supportsNumberOfChanges;
   public boolean supportsMaxBusy;
}
