/*
 * Describes one data store through public fields only. No constructor sets anything, so arrays,
 * strings and nested objects start null, and ints and booleans start at zero and false.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TDataStore{
      public boolean hierarchical;
      public int maxLength;
      public String sourceUri;
      public String displayName;
      public int maxSizes[];
      public TEncodingInf dataEncoding;

      public TEncodingInf rxEncodings[];
      public TEncodingInf preferredRxEncoding;
      public TEncodingInf txEncodings[];
      public TEncodingInf preferredTxEncoding;

      public TFilterCapabilities filterCapabilities;
      public TSyncCapabilities syncCapabilities[];

   }
