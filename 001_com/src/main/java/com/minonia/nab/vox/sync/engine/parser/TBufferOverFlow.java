/*
 * Immutable pair of lengths for a buffer too small for its data. SyncParserException subtracts
 * available from required.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TBufferOverFlow {

   public final int requiredLength;
   public final int availableLength;

   /**
    * Takes available before required, the reverse of the field order.
    */
   public TBufferOverFlow(int availableLength, int requiredLength) {
      this.requiredLength = requiredLength;
      this.availableLength = availableLength;
   }

}
