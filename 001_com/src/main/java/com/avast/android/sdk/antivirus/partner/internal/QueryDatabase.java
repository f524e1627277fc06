/*
 * Parses and validates a binary query database made of an unread 16-byte prefix, a length-prefixed
 * dictionary of masked int words, and a length-prefixed block of queries. The constructor checks
 * the outer sizes, unmasks the dictionary and passes the query block to QuerySet. QuerySet walks
 * every query and term and throws InstantiationException at the first rule broken. One
 * HeaderParser is reused across queries and carries the delta-encoded query ID forward.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.util.EnumSet;
import java.util.HashMap;

public class QueryDatabase {

  public final QuerySet querySet;

  public QueryDatabase(byte[] data) throws InstantiationException {
    if (data == null || data.length < 20) {
      throw new InstantiationException("Data invalid. (null or size<16)");
    }

    int dictionarySize = ByteUtils.readInt(16, data);
    // The dictionary must leave room for the 4-byte queries length after it; with 40 bytes of
    // data, any dictionary size up to 16 passes.
    if (dictionarySize < 0 || data.length - 24 < dictionarySize) {
      throw new InstantiationException("Data invalid. (dictionary size invalid)");
    }

    byte[] dictionaryBytes = new byte[dictionarySize];
    System.arraycopy(data, 20, dictionaryBytes, 0, dictionarySize);
    QuerySet.Dictionary dictionary = new QuerySet.Dictionary(dictionaryBytes);

    int queriesSize = ByteUtils.readInt(20 + dictionarySize, data);
    // Every byte must be accounted for: with 40 bytes and a dictionary size of 8, the queries size
    // must be 40 - 8 - 24 = 8, so trailing or missing bytes are rejected.
    if (data.length != queriesSize + dictionarySize + 24) {
      throw new InstantiationException("Data invalid. (queries size invalid)");
    }

    byte[] queriesBytes = new byte[queriesSize];

    System.arraycopy(data, 24 + dictionarySize, queriesBytes, 0, queriesSize);
    querySet = new QuerySet(queriesBytes, dictionary);
  }

  public static class QuerySet {

    // Largest unsigned operand value, indexed by the operand width in bytes.
    public static final int[] LIMITS = {0x0, 0xFF, 0xFFFF, 0xFFFFFFFF, 0xFFFFFFFF};

    public final byte[] bytes;
    public final Dictionary dictionary;

    public QuerySet(byte[] bytes, Dictionary dict) throws InstantiationException {

      this.bytes = bytes;
      dictionary = dict;

      HeaderParser parser = new HeaderParser();
      int queryID = 0;
      int offset = 0;
      while (offset < this.bytes.length) {
        VarInt bytesQueryLen = VarInt.read(offset, 4, this.bytes);

        int afterQueryLen = offset + bytesQueryLen.size;
        int queryLength = bytesQueryLen.value;
        int afterQuery = afterQueryLen + queryLength;
        if (afterQuery > this.bytes.length) {
          throw new InstantiationException("Query validation failed. (invalid query size)");
        }

        // Query IDs are delta-encoded, so the running ID is threaded through each call;
        // parser.length then marks where the header ends and the terms begin.
        queryID = parser.parse(this.bytes, afterQueryLen, queryID);

        int queryTermsOffset = afterQueryLen + parser.length;
        int queryTermsLength = queryLength - (queryTermsOffset - afterQueryLen);

        boolean isLastQuery = this.bytes.length - afterQuery == 0;

        // Dictionary size in bytes counted as whole words; a dictionary operand must name a word
        // that ends inside it.
        int dictLimit = (dictionary.words.length << 2);

        int queryTermsOffsetEnd = queryTermsOffset + queryTermsLength;
        int qtoRelative = queryTermsOffset;

        while (qtoRelative < queryTermsOffsetEnd) {
          // parse query term
          final byte queryTermsByte = this.bytes[qtoRelative++];
          VarInt bytesTermIndex = VarInt.read(qtoRelative, 2, this.bytes);
          int termIndex = bytesTermIndex.value;
          int queryTermIndex = qtoRelative + bytesTermIndex.size;

          // Control byte: bits 0-1 must not both be set, bits 2-3 give the opcode, bits 5-7 the
          // operand width, where 5 to 7 mean widths 1 to 3 with a dictionary operand. For example
          // 0xA4 gives OP_LESS, width 1, dictionary operand.
          final Opcode opcode = Opcode.byValue.get((queryTermsByte >>> 2) & 0x03);
          int arrayIndex = (queryTermsByte >>> 5) & 0x7;
          final int termType = arrayIndex > 4 ? arrayIndex - 4 : arrayIndex;

          boolean valid = false;
          switch (opcode) {
            case OP_EQUAL:
            case OP_LESS:
            case OP_AND: {
              // both low bits set is not a valid term
              if ((queryTermsByte & 0x3) == 0x3) {
                break;
              }

              boolean compareFlag = 4 < ((queryTermsByte >>> 5) & 0x7);

              int operandIndex = ByteUtils.readUnsigned(queryTermIndex, termType, this.bytes);
              queryTermIndex += termType;

              // the operand has to address a word inside the dictionary
              if (compareFlag && ((operandIndex * 4) >= dictLimit)) {
                break;
              }

              // With 3 words dictLimit is 12, so operand 2 (bytes 8 to 12) passes and operand 3 is
              // rejected.
              if (compareFlag && ((operandIndex * 4 + 4) > dictLimit)) {
                break;
              }

              // Extents up to 544 always pass; above that only 545 to 547 can pass, and width 4
              // comes only from bits 5-7 equal to 4, so such a term never has a dictionary
              // operand.
              final int termExtent = termIndex + termType;
              final int limitLevel = 544;
              // larger terms are only allowed as the final 4-byte term of the last query
              if (termExtent > limitLevel && (!isLastQuery || queryTermIndex != queryTermsOffsetEnd || 4 != termType || termExtent > limitLevel + 3)) {
                break;
              }

              valid = true;
              break;
            }

            // OP_RESERVED lands here, so any term whose opcode bits are 11 fails validation.
            default: {
              break;
            }
          } // switch (opcode)

          if (!valid) {
            // The reported offset is where this query's terms begin, not the failing term itself.
            throw new InstantiationException(StringConcat.Parts.withNumber(queryTermsOffset, "Query validation failed - invalid term at offset: "));
          }

          // move the parsing process to the beginning of the next term
          qtoRelative = queryTermIndex;
        } // while (qtoRelative < queryTermsOffsetEnd)
        // The next query starts at the declared end of this one, whatever offset the term walk
        // reached.
        offset = afterQuery;
      } // while(offset < bytes.length)
    }

    public static class ScanState {
      public int queryOffset = 0;
      public int queryId = 0;
      public final HeaderParser header = new HeaderParser();
      public int termOffset = 0;
      public int termEnd = 0;

      public ScanState(int ignored) {
        this();
      }

      private ScanState() {
      }
    }

    public static class Dictionary {
      public final int[] words;

      public Dictionary(byte[] bytes) {
        words = ByteUtils.readInts(0, bytes.length, bytes);
        // the words are stored XOR-masked
        for (int i = 0; i < words.length; i++) {
          words[i] ^= 0x55555555;
        }
      }
    }

    public enum Opcode {
      OP_EQUAL(0x0),
      OP_LESS(0x1),
      OP_AND(0x2),
      OP_RESERVED(0x3);

      public static final HashMap<Integer, Opcode> byValue = new HashMap<Integer, Opcode>();

      static {
        // All four 2-bit values 0 to 3 are mapped, so a lookup on a masked 2-bit field always
        // finds a constant.
        for (Opcode opcode : EnumSet.allOf(Opcode.class)) {
          byValue.put(opcode.value, opcode);
        }
      }

      public final int value;

      Opcode(int val) {
        value = val;
      }
    }
  }

  public static class HeaderParser {
    public int length;
    public int flags;

    public HeaderParser() {
      length = 0;
      flags = 0;
    }

    // Parses a query header (flags, query ID, group ID and fraction ID) and returns the new query ID
    public final int parse(byte[] bytes, int queryIndex, int lastQueryId) {
      // Reset first because one parser is reused for every query; the header is a flags varint
      // followed by an optional ID delta, group and fraction field.
      length = 0;
      VarInt queryParadigm = VarInt.read(queryIndex, 4, bytes);
      flags = queryParadigm.value;
      length += queryParadigm.size;
      int queryIdStep;
      if (!hasFlag(QueryFlag.EVQF_NEXT_QUERY_ID)) {
        VarInt queryIdBytes = VarInt.read(length + queryIndex, 4, bytes);
        length += queryIdBytes.size;
        queryIdStep = queryIdBytes.value;
      } else {
        queryIdStep = 1;
      }
      int queryId = lastQueryId + queryIdStep;
      // Group and fraction values are read only to advance length and are not kept. With flags
      // 0x70 all three optional fields are skipped, so the header is just the flags varint and the
      // ID is the previous one plus 1.
      if (!hasFlag(QueryFlag.EVQF_SAME_GROUP_ID)) {
        VarInt groupIdBytes = VarInt.read(length + queryIndex, 4, bytes);
        length += groupIdBytes.size;
      }
      if (!hasFlag(QueryFlag.EVQF_SAME_FRACTION)) {
        VarInt fractionIdBytes = VarInt.read(queryIndex + length, 4, bytes);
        length += fractionIdBytes.size;
      }
      return queryId;
    }

    public final boolean hasFlag(QueryFlag queryFlag) {
      // EVQF_DISABLED has mask 0, so it is tested as none of the four basic bits being set; flags
      // 0x10 counts as disabled.
      if (queryFlag == QueryFlag.EVQF_DISABLED) {
        return (flags & QueryFlag.BASIC_MASK) == 0;
      }
      return (flags & queryFlag.mask) != 0;
    }

    public HeaderParser(int ignored) {
    }

    public enum QueryFlag {
      EVQF_DISABLED(0),
      EVQF_FILTER_QUERY(0x1),
      EVQF_FULL_DETECTION(0x2),
      EVQF_FEED(0x4),
      EVQF_SHIELDS_ONLY(0x8),
      EVQF_NEXT_QUERY_ID(0x10),
      EVQF_SAME_GROUP_ID(0x20),
      EVQF_SAME_FRACTION(0x40),
      EVQF_NEW_DETECTION(0x200);

      public static final int BASIC_MASK = EVQF_DISABLED.mask | EVQF_FILTER_QUERY.mask | EVQF_FULL_DETECTION.mask | EVQF_FEED.mask | EVQF_SHIELDS_ONLY.mask;
      public final int mask;

      QueryFlag(int flag) {
        mask = flag;
      }
    }
  }

  public static class QueryEntry {
    public int offset;
    public HeaderParser header;
  }
}
