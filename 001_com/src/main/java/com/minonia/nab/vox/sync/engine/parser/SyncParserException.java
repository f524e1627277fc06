package com.minonia.nab.vox.sync.engine.parser;

public class SyncParserException extends Exception {

   public final int errorCode;
   public int overflowBytes;
   // Room the writer had left when the command overflowed
   public int availableSize;

   /**
    * This constructor leaves the message null and overflowBytes at 0.
    */
   public SyncParserException (int errCode) {
      errorCode = errCode;
   }

   public SyncParserException (TBufferOverFlow xo) {
      super("Buffer overflow");
      this.errorCode = 7; // buffer error
      // Required 120 and available 100 give 20 missing bytes.
      this.overflowBytes = xo.requiredLength - xo.availableLength;
      this.availableSize = xo.availableLength;
   }
}
