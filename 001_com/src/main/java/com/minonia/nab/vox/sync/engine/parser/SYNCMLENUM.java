/*
 * Holds the fixed lookup data the parser uses to turn WBXML tag tokens into numeric tag ids: two
 * prebuilt TWbXmlExtension objects and one table of TTagParam token and id pairs per supported
 * code page. A caller passes the current code page and a tag token to TagTable.getTagToken. That
 * method picks the page's table through getCodePageTags and scans it for the token, returning the
 * id, or 0 when either the page or the token is unknown. Everything is built by static
 * initializers when the class loads and is never written again by this class, so lookups need no
 * setup and no particular call order.
 */
package com.minonia.nab.vox.sync.engine.parser;

/**
 * Serves only as a holder of static constants and the nested TagTable. The final modifier stops
 * subclassing, but the implicit public constructor still allows instances, which carry no state.
 */
public final class SYNCMLENUM {
   /**
    * Built once at class load, and the same instance is shared by every reader of this field. The
    * two numbers go to the TWbXmlExtension constructor unchanged, and their meaning is defined
    * there.
    */
   public static final TWbXmlExtension syncMl11PublicId =
         new TWbXmlExtension(4609, 0);
   /**
    * Differs from syncMl11PublicId only in its constructor arguments. Like that field, it is
    * created once and shared.
    */
   public static final TWbXmlExtension syncMl12PublicId =
         new TWbXmlExtension(4611, 2);

   /**
    * Pairs of WBXML token and tag id, one table per code page.
    */
   public static class TagTable {

      /**
       * Holds 54 entries, the largest table. Ids cannot be derived from tokens by arithmetic.
       * Tokens 0x05 to 0x08 give 0x01 to 0x04, then 0x09 jumps to 0x06. From 0x33 on the ids leap
       * into the 0x64 to 0x7B range out of order, for example 0x35 gives 0x7B while 0x36 gives
       * 0x6A. Token 0x30 has no entry, so getTagToken(0, 0x30) returns 0.
       */
      public static final TTagParam codePage0Tags[] =
            {
                  new TTagParam((byte)0x05, 0x01),
                  new TTagParam((byte)0x06, 0x02),
                  new TTagParam((byte)0x07, 0x03),
                  new TTagParam((byte)0x08, 0x04),
                  new TTagParam((byte)0x09, 0x06),
                  new TTagParam((byte)0x0a, 0x07),
                  new TTagParam((byte)0x0b, 0x08),
                  new TTagParam((byte)0x0c, 0x09),
                  new TTagParam((byte)0x0d, 0x0A),
                  new TTagParam((byte)0x0e, 0x0B),
                  new TTagParam((byte)0x0f, 0x0C),
                  new TTagParam((byte)0x10, 0x0D),
                  new TTagParam((byte)0x11, 0x0E),
                  new TTagParam((byte)0x12, 0x0F),
                  new TTagParam((byte)0x13, 0x10),
                  new TTagParam((byte)0x14, 0x11),
                  new TTagParam((byte)0x15, 0x12),
                  new TTagParam((byte)0x16, 0x13),
                  new TTagParam((byte)0x17, 0x14),
                  new TTagParam((byte)0x18, 0x15),
                  new TTagParam((byte)0x19, 0x16),
                  new TTagParam((byte)0x1a, 0x17),
                  new TTagParam((byte)0x1b, 0x18),
                  new TTagParam((byte)0x1c, 0x19),
                  new TTagParam((byte)0x1d, 0x1A),
                  new TTagParam((byte)0x1e, 0x1B),
                  new TTagParam((byte)0x1f, 0x1C),
                  new TTagParam((byte)0x20, 0x1D),
                  new TTagParam((byte)0x21, 0x1E),
                  new TTagParam((byte)0x22, 0x1F),
                  new TTagParam((byte)0x23, 0x20),
                  new TTagParam((byte)0x24, 0x21),
                  new TTagParam((byte)0x25, 0x23),
                  new TTagParam((byte)0x26, 0x24),
                  new TTagParam((byte)0x27, 0x25),
                  new TTagParam((byte)0x28, 0x26),
                  new TTagParam((byte)0x29, 0x27),
                  new TTagParam((byte)0x2a, 0x28),
                  new TTagParam((byte)0x2b, 0x29),
                  new TTagParam((byte)0x2c, 0x2A),
                  new TTagParam((byte)0x2d, 0x2B),
                  new TTagParam((byte)0x2e, 0x2D),
                  new TTagParam((byte)0x2f, 0x2E),
                  new TTagParam((byte)0x31, 0x2F),
                  new TTagParam((byte)0x32, 0x30),
                  new TTagParam((byte)0x33, 0x64),
                  new TTagParam((byte)0x34, 0x65),
                  new TTagParam((byte)0x35, 0x7B),
                  new TTagParam((byte)0x36, 0x6A),
                  new TTagParam((byte)0x37, 0x6B),
                  new TTagParam((byte)0x38, 0x7A),
                  new TTagParam((byte)0x39, 0x77),
                  new TTagParam((byte)0x3a, 0x78),
                  new TTagParam((byte)0x3b, 0x79)
            };

      /**
       * Tokens 0x05 to 0x14 map to the consecutive ids 0x31 to 0x40, continuing just after page
       * 0's low run, which ends at 0x30. The last two tokens leave that run: 0x15 gives 0x66 and
       * 0x16 gives 0x6C.
       */
      public static final TTagParam codePage1Tags[] =
            {
                  new TTagParam((byte)0x05,0x31),
                  new TTagParam((byte)0x06,0x32),
                  new TTagParam((byte)0x07,0x33),
                  new TTagParam((byte)0x08,0x34),
                  new TTagParam((byte)0x09,0x35),
                  new TTagParam((byte)0x0a,0x36),
                  new TTagParam((byte)0x0b,0x37),
                  new TTagParam((byte)0x0c,0x38),
                  new TTagParam((byte)0x0d,0x39),
                  new TTagParam((byte)0x0e,0x3A),
                  new TTagParam((byte)0x0f,0x3B),
                  new TTagParam((byte)0x10,0x3C),
                  new TTagParam((byte)0x11,0x3D),
                  new TTagParam((byte)0x12,0x3E),
                  new TTagParam((byte)0x13,0x3F),
                  new TTagParam((byte)0x14,0x40),
                  new TTagParam((byte)0x15,0x66),
                  new TTagParam((byte)0x16,0x6C)
            };

      /**
       * Holds 49 entries. Token 0x2f and tokens 0x35 to 0x3d have no entry and look up to 0. The
       * last two ids go past one byte, for example getTagToken(2, 0x3e) returns 0x108. Ids
       * therefore cannot share the byte type the tokens are cast to.
       */
      public static final TTagParam codePage2Tags[] =
            {
                  new TTagParam((byte)0x05,0x41),
                  new TTagParam((byte)0x06,0x42),
                  new TTagParam((byte)0x07,0x43),
                  new TTagParam((byte)0x08,0x44),
                  new TTagParam((byte)0x09,0x45),
                  new TTagParam((byte)0x0a,0x46),
                  new TTagParam((byte)0x0b,0x47),
                  new TTagParam((byte)0x0c,0x48),
                  new TTagParam((byte)0x0d,0x49),
                  new TTagParam((byte)0x0e,0x4A),
                  new TTagParam((byte)0x0f,0x4B),
                  new TTagParam((byte)0x10,0x4C),
                  new TTagParam((byte)0x11,0x4D),
                  new TTagParam((byte)0x12,0x4E),
                  new TTagParam((byte)0x13,0x4F),
                  new TTagParam((byte)0x14,0x50),
                  new TTagParam((byte)0x15,0x51),
                  new TTagParam((byte)0x16,0x52),
                  new TTagParam((byte)0x17,0x53),
                  new TTagParam((byte)0x18,0x54),
                  new TTagParam((byte)0x19,0x55),
                  new TTagParam((byte)0x1a,0x56),
                  new TTagParam((byte)0x1b,0x57),
                  new TTagParam((byte)0x1c,0x58),
                  new TTagParam((byte)0x1d,0x59),
                  new TTagParam((byte)0x1e,0x5A),
                  new TTagParam((byte)0x1f,0x5B),
                  new TTagParam((byte)0x20,0x5C),
                  new TTagParam((byte)0x21,0x5D),
                  new TTagParam((byte)0x22,0x5E),
                  new TTagParam((byte)0x23,0x5F),
                  new TTagParam((byte)0x24,0x60),
                  new TTagParam((byte)0x25,0x61),
                  new TTagParam((byte)0x26,0x62),
                  new TTagParam((byte)0x27,0x63),
                  new TTagParam((byte)0x28,0x67),
                  new TTagParam((byte)0x29,0x68),
                  new TTagParam((byte)0x2a,0x69),
                  new TTagParam((byte)0x2b,0x6D),
                  new TTagParam((byte)0x2c,0x6E),
                  new TTagParam((byte)0x2d,0x6F),
                  new TTagParam((byte)0x2e,0x71),
                  new TTagParam((byte)0x30,0x72),
                  new TTagParam((byte)0x31,0x73),
                  new TTagParam((byte)0x32,0x74),
                  new TTagParam((byte)0x33,0x75),
                  new TTagParam((byte)0x34,0x76),
                  new TTagParam((byte)0x3e,0x108),
                  new TTagParam((byte)0x3f,0xF1)
            };

      /**
       * Ids run from 0x7C to 0x91, but token 0x0b is absent. As a result 0x0a gives 0x81 and 0x0c
       * gives 0x83, and id 0x82 appears nowhere on this page. Tokens 0x1a and 0x1b are absent too,
       * and 0x1c gives 0x91.
       */
      public static final TTagParam codePage3Tags[] =
            {
                  new TTagParam((byte)0x05, 0x7C),
                  new TTagParam((byte)0x06, 0x7D),
                  new TTagParam((byte)0x07, 0x7E),
                  new TTagParam((byte)0x08, 0x7F),
                  new TTagParam((byte)0x09, 0x80),
                  new TTagParam((byte)0x0a, 0x81),
                  new TTagParam((byte)0x0c, 0x83),
                  new TTagParam((byte)0x0d, 0x84),
                  new TTagParam((byte)0x0e, 0x85),
                  new TTagParam((byte)0x0f, 0x86),
                  new TTagParam((byte)0x10, 0x87),
                  new TTagParam((byte)0x11, 0x88),
                  new TTagParam((byte)0x12, 0x89),
                  new TTagParam((byte)0x13, 0x8A),
                  new TTagParam((byte)0x14, 0x8B),
                  new TTagParam((byte)0x15, 0x8C),
                  new TTagParam((byte)0x16, 0x8D),
                  new TTagParam((byte)0x17, 0x8E),
                  new TTagParam((byte)0x18, 0x8F),
                  new TTagParam((byte)0x19, 0x90),
                  new TTagParam((byte)0x1c, 0x91)
            };

      /**
       * The ids are consecutive from 0x96 to 0xA6, but the tokens are not. After 0x10 (0xA1) comes
       * 0x13 (0xA2) and then 0x16 (0xA3), so getTagToken(4, 0x11) returns 0.
       */
      public static final TTagParam codePage4Tags[] =
            {
                  new TTagParam((byte)0x05, 0x96),
                  new TTagParam((byte)0x06, 0x97),
                  new TTagParam((byte)0x07, 0x98),
                  new TTagParam((byte)0x08, 0x99),
                  new TTagParam((byte)0x09, 0x9A),
                  new TTagParam((byte)0x0a, 0x9B),
                  new TTagParam((byte)0x0b, 0x9C),
                  new TTagParam((byte)0x0c, 0x9D),
                  new TTagParam((byte)0x0d, 0x9E),
                  new TTagParam((byte)0x0e, 0x9F),
                  new TTagParam((byte)0x0f, 0xA0),
                  new TTagParam((byte)0x10, 0xA1),
                  new TTagParam((byte)0x13, 0xA2),
                  new TTagParam((byte)0x16, 0xA3),
                  new TTagParam((byte)0x17, 0xA4),
                  new TTagParam((byte)0x18, 0xA5),
                  new TTagParam((byte)0x19, 0xA6)
            };

      /**
       * Ids run from 0xD4 to 0xE0, except token 0x06, which maps to 0x96, the same id page 4 gives
       * for token 0x05. An id alone therefore does not tell which page it came from. No page 5
       * table follows it.
       */
      public static final TTagParam codePage6Tags[] =
            {
                  new TTagParam((byte)0x05, 0xD4),
                  new TTagParam((byte)0x06, 0x96),
                  new TTagParam((byte)0x07, 0xD5),
                  new TTagParam((byte)0x08, 0xD6),
                  new TTagParam((byte)0x09, 0xD7),
                  new TTagParam((byte)0x0a, 0xD8),
                  new TTagParam((byte)0x0b, 0xD9),
                  new TTagParam((byte)0x0c, 0xDA),
                  new TTagParam((byte)0x0d, 0xDB),
                  new TTagParam((byte)0x0e, 0xDC),
                  new TTagParam((byte)0x0f, 0xDD),
                  new TTagParam((byte)0x10, 0xDE),
                  new TTagParam((byte)0x11, 0xDF),
                  new TTagParam((byte)0x12, 0xE0)
            };

      /**
       * Ten tokens, 0x05 to 0x0e, each map to the token plus 0xA9, giving 0xAE to 0xB7.
       */
      public static final TTagParam codePage7Tags[] =
            {
                  new TTagParam((byte)0x05, 0xAE),
                  new TTagParam((byte)0x06, 0xAF),
                  new TTagParam((byte)0x07, 0xB0),
                  new TTagParam((byte)0x08, 0xB1),
                  new TTagParam((byte)0x09, 0xB2),
                  new TTagParam((byte)0x0a, 0xB3),
                  new TTagParam((byte)0x0b, 0xB4),
                  new TTagParam((byte)0x0c, 0xB5),
                  new TTagParam((byte)0x0d, 0xB6),
                  new TTagParam((byte)0x0e, 0xB7)
            };

      /**
       * Sixteen tokens, 0x05 to 0x14, map to the token plus 0xB5, giving 0xBA to 0xC9. The
       * trailing comma after the last entry is legal Java and adds no element.
       */
      public static final TTagParam codePage8Tags[] =
            {
                  new TTagParam((byte)0x05, 0xBA),
                  new TTagParam((byte)0x06, 0xBB),
                  new TTagParam((byte)0x07, 0xBC),
                  new TTagParam((byte)0x08, 0xBD),
                  new TTagParam((byte)0x09, 0xBE),
                  new TTagParam((byte)0x0a, 0xBF),
                  new TTagParam((byte)0x0b, 0xC0),
                  new TTagParam((byte)0x0c, 0xC1),
                  new TTagParam((byte)0x0d, 0xC2),
                  new TTagParam((byte)0x0e, 0xC3),
                  new TTagParam((byte)0x0f, 0xC4),
                  new TTagParam((byte)0x10, 0xC5),
                  new TTagParam((byte)0x11, 0xC6),
                  new TTagParam((byte)0x12, 0xC7),
                  new TTagParam((byte)0x13, 0xC8),
                  new TTagParam((byte)0x14, 0xC9),
            };

      /**
       * The first ten entries (0x05 to 0x0e giving 0xCA to 0xD3) are identical to page 10's whole
       * table. Only token 0x0f, giving 0xE5, is unique to this page.
       */
      public static final TTagParam codePage9Tags[] =
            {
                  new TTagParam((byte)0x05, 0xCA),
                  new TTagParam((byte)0x06, 0xCB),
                  new TTagParam((byte)0x07, 0xCC),
                  new TTagParam((byte)0x08, 0xCD),
                  new TTagParam((byte)0x09, 0xCE),
                  new TTagParam((byte)0x0a, 0xCF),
                  new TTagParam((byte)0x0b, 0xD0),
                  new TTagParam((byte)0x0c, 0xD1),
                  new TTagParam((byte)0x0d, 0xD2),
                  new TTagParam((byte)0x0e, 0xD3),
                  new TTagParam((byte)0x0f, 0xE5),
            };

      /**
       * Has the same ten entries as the start of page 9. getTagToken(10, 0x0f) returns 0, where
       * page 9 gives 0xE5.
       */
      public static final TTagParam codePage10Tags[] =
            {
                  new TTagParam((byte)0x05, 0xCA),
                  new TTagParam((byte)0x06, 0xCB),
                  new TTagParam((byte)0x07, 0xCC),
                  new TTagParam((byte)0x08, 0xCD),
                  new TTagParam((byte)0x09, 0xCE),
                  new TTagParam((byte)0x0a, 0xCF),
                  new TTagParam((byte)0x0b, 0xD0),
                  new TTagParam((byte)0x0c, 0xD1),
                  new TTagParam((byte)0x0d, 0xD2),
                  new TTagParam((byte)0x0e, 0xD3),
            };

      /**
       * Tokens 0x05 to 0x0b map to 0xDE to 0xE4, the token plus 0xD9. The ids 0xDE to 0xE0 also
       * appear on page 6 for tokens 0x10 to 0x12, so again an id alone does not identify its page.
       */
      public static final TTagParam codePage11Tags[] =
            {
                  new TTagParam((byte)0x05,0xDE),
                  new TTagParam((byte)0x06,0xDF),
                  new TTagParam((byte)0x07,0xE0),
                  new TTagParam((byte)0x08,0xE1),
                  new TTagParam((byte)0x09,0xE2),
                  new TTagParam((byte)0x0a,0xE3),
                  new TTagParam((byte)0x0b,0xE4),
            };

      /**
       * Tokens 0x05 to 0x0c map to 0xE6 to 0xED, the token plus 0xE1. The inline comments repeat
       * each token in hex. No page 13 table follows it.
       */
      public static final TTagParam codePage12Tags[] =
            {
                       /*05*/              new TTagParam((byte)0x05, 0xE6),
                       /*06*/              new TTagParam((byte)0x06, 0xE7),
                       /*07*/              new TTagParam((byte)0x07, 0xE8),
                       /*08*/              new TTagParam((byte)0x08, 0xE9),
                       /*09*/              new TTagParam((byte)0x09, 0xEA),
                       /*0A*/              new TTagParam((byte)0x0a, 0xEB),
                       /*0B*/              new TTagParam((byte)0x0b, 0xEC),
                       /*0C*/              new TTagParam((byte)0x0c, 0xED)
            };


      /**
       * Has two entries, with ids 0xEE and 0xEF continuing right after page 12's last id, 0xED.
       */
      public static final TTagParam codePage14Tags[] =
            {
                       /*05*/              new TTagParam((byte)0x05, 0xEE),
                       /*06*/              new TTagParam((byte)0x06, 0xEF)
            };

      /**
       * Tokens 0x05 to 0x0b map to the token plus 0xF5, so the last entry reaches 0x100.
       */
      public static final TTagParam codePage15Tags[] =
         {
            /*05*/     new TTagParam((byte)0x05, 0xFA),
            /*06*/     new TTagParam((byte)0x06, 0xFB),
            /*07*/     new TTagParam((byte)0x07, 0xFC),
            /*08*/     new TTagParam((byte)0x08, 0xFD),
            /*09*/     new TTagParam((byte)0x09, 0xFE),
            /*0A*/     new TTagParam((byte)0x0a, 0xFF),
            /*0B*/     new TTagParam((byte)0x0b, 0x100)
         };

      /**
       * Tag ids are out of order here. For example, getTagToken(16, 0x07) returns 0x105.
       */
      public static final TTagParam codePage16Tags[] =
            {
                       /*05*/              new TTagParam((byte)0x05, 0x104),
                       /*06*/              new TTagParam((byte)0x06, 0x106),
                       /*07*/              new TTagParam((byte)0x07, 0x105),
                       /*08*/              new TTagParam((byte)0x08, 0x107)
            };

      /**
       * Get the array of tags for a specified codepage
       */
      public static TTagParam[] getCodePageTags(int codepage) {
         // Pages 5 and 13, negative numbers and anything above 16 all fall to default. A new page
         // needs both a table field and a case here, since nothing else links the two.
         switch (codepage) {
            case 0:
               return codePage0Tags;
            case 1:
               return codePage1Tags;
            case 2:
               return codePage2Tags;
            case 3:
               return codePage3Tags;
            case 4:
               return codePage4Tags;
            case 6:
               return codePage6Tags;
            case 7:
               return codePage7Tags;
            case 8:
               return codePage8Tags;
            case 9:
               return codePage9Tags;
            case 10:
               return codePage10Tags;
            case 11:
               return codePage11Tags;
            case 12:
               return codePage12Tags;
            case 14:
               return codePage14Tags;
            case 15:
               return codePage15Tags;
            case 16:
               return codePage16Tags;

            // Returns null rather than an empty array, so a caller has to test for it. getTagToken
            // does, which is how an unknown page ends up as 0.
            default:
               return null;
         }
      }

      /**
       * Get the Tag for a specified Token and codepage
       */
      public static int getTagToken(int codepage, int tag) {
         TTagParam[] parms = getCodePageTags(codepage);
         if (parms != null) {
            // Scans linearly in table order. No table repeats a token, so the first match is the
            // only one, and entry order does not affect results, as page 16's out-of-order ids
            // show. The longest table has 54 entries.
            for (int i = 0; i < parms.length; i++) {
               TTagParam p = parms[i];
               // The int argument is compared as given. No table holds a token above 0x3F, so a
               // token that still carries the WBXML content bit 0x40 or attribute bit 0x80, such
               // as 0x45, matches nothing and yields 0. Those bits must be cleared before calling.
               if (p.token == tag) return p.code;

            }
         }
         // 0 means no tag. This is unambiguous because no tag id is 0. For example,
         // getTagToken(0, 0x04) returns 0, since every table starts at token 0x05, and
         // getTagToken(5, 0x05) returns 0.
         return 0;
      }

   } // class TagTable

} // class SYNCMLENUM
