/*
 * Describes a store's sync capabilities: name, version, its properties and boolean flags for
 * optional features, all starting false or null.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TSyncCapabilities {
   public String name;
   public String version;
   public TProperty[] properties;
   public boolean supportsLargeObjs;
   public boolean supportsNumberOfChanges;
   public boolean supportsMaxBusy;
   public boolean supportsMove;
   /** Written as, and read from, tag 117. */
   public boolean fieldLevel;
   public boolean emptyTag241;
   public boolean emptyTag264;
}
