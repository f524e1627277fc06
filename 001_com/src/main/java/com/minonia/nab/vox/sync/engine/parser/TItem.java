/*
 * Holds one item's meta data, payload bytes, addresses and properties. TCmd.toMetaInf reads
 * moreData from the first item.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TItem {

   public TMetaInf meta;
   public byte[] data;
   public TSourceTarget source;
   public TSourceTarget target;
   public TSourceTarget sourceParent;
   public TSourceTarget targetParent;
   public boolean moreData;

   public TProperty[] properties;

   public TDevInf devInf;

}
