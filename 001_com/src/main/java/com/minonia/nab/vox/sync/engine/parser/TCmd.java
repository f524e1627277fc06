package com.minonia.nab.vox.sync.engine.parser;

public class TCmd {
   public boolean noResponse;
   public TItem[] items;

   public boolean archived;
   public String contentType;
   public String encoding;
   public String displayName;
   public long size;
   public long modifiedTime;
   public int cmdId;

   public final TMetaInf toMetaInf() {

         TMetaInf meta = new TMetaInf();
         meta.contentType = contentType;
         meta.encoding = encoding;
         meta.displayName = displayName;
         // Throws if items is an empty array. Size is copied only when the first item has
         // moreData set and the size is positive; otherwise meta.size stays unset.
         if (items != null && items[0].moreData) {
            if (size > 0) {meta.size = Long.toString(size);}
            if (modifiedTime > 0) {meta.displayName = Long.toString(modifiedTime);}
         }
         if (archived) {meta.archived = true;}
         return meta;
   }

}
