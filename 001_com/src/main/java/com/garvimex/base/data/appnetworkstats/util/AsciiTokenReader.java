package com.garvimex.base.data.appnetworkstats.util;

/**
 * A cursor over ASCII bytes. Tokens end at a single space or newline, so two separators in a row
 * yield an empty token.
 */
public final class AsciiTokenReader {
   public final byte[] bytes;
   public int position;

   public AsciiTokenReader(byte[] bytes) {
      this.bytes = bytes;
      this.position = 0;
   }

   // parses the decimal token at the current position and moves past it
   public final int readInt() {
      // The token runs from the old position to just before the separator. Example: "-42 " at 0
      // moves position to 4 and parses bytes 0 to 2 as -42. Only digits and '-' are expected, and
      // int arithmetic wraps past its range.
      int start = this.position;
      this.skipSpaces();
      int index = start;
      int value = 0;
      boolean negative = false;

      while(index < this.position - 1) {
         byte current = this.bytes[index];
         if (current == 45) {
            negative = true;
         } else {
            value = value * 10 + current - 48;
         }

         ++index;
      }

      if (negative) {
         index = -value;
      } else {
         index = value;
      }

      return index;
   }

   // parses the decimal token at the current position and moves past it
   public final long readLong() {
      // Same parsing as readInt, in long arithmetic.
      int index = this.position;
      this.skipSpaces();
      long value = 0L;

      boolean negative;
      for(negative = false; index < this.position - 1; ++index) {
         byte current = this.bytes[index];
         if (current == 45) {
            negative = true;
         } else {
            value = value * 10L + (long)current - 48L;
         }
      }

      if (negative) {
         value = -value;
      }

      return value;
   }

   // moves past the next space or newline, or beyond the end if there is none
   public final void skipSpaces() {
      int index = this.position;

      while(true) {
         byte[] data = this.bytes;
         if (index >= data.length) {
            // Setting length plus one makes position minus one equal length, so a last token with
            // no trailing separator is still read whole. Loops testing position < length then
            // stop.
            this.position = data.length + 1;
            return;
         }

         byte current = data[index];
         if (current == 32 || current == 10) {
            this.position = index + 1;
            return;
         }

         ++index;
      }
   }

   // moves past the next newline, or to the end if there is none
   public final void skipLine() {
      int index = this.position;

      byte[] data;
      do {
         data = this.bytes;
         if (index >= data.length) {
            // At the end the position stays at length, not one past it.
            this.position = data.length;
            return;
         }
      } while(data[index++] != 10);

      this.position = index;
   }
}
