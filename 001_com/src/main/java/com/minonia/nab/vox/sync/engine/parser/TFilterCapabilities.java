/*
 * Holds filter capability strings and string arrays, all null until assigned.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TFilterCapabilities {
   public String[] filterTypes;
   public String[] supportedFields;
   public String contentType;
   public String version;
}
