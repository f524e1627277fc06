/*
 * Builds a WBXML document in memory: a header with an optional literal public id, then tags looked
 * up by code in per-page token tables, inline UTF-8 strings and END bytes. codePage tracks the
 * page last switched to, so a switch is written only when a tag's page differs. tagPage is the
 * page the default tag methods use. takeBytes hands back the document and empties the buffer. The
 * tag methods log IOExceptions instead of throwing them.
 */
package com.minonia.nab.vox.sync.engine.parser;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WbXmlWriter {
   
  public int codePage, prevCodePage, prevTagPage, tagPage, byteCount;
  public ByteArrayOutputStream output;
  public final Log log;

   public WbXmlWriter(final Log log, int size) {
      this.log = log;
      prevCodePage = -1;
      prevTagPage = -1;
      codePage = 0;
      byteCount = 0;
      this.output = new ByteArrayOutputStream(size);
   }
   
   /**
    * Returns a copy of the buffer and empties it, so the next document starts at byteCount 0.
    */
   public final byte[] takeBytes() {
	   byte[] b = output.toByteArray();
	   output.reset();
	   byteCount = 0;
	   return b;
   }
   
   /**
    * Versions 4609 and 4611 get a literal SyncML or DevInf id, written as id 0 with table index 0
    * and the id text, unterminated, as the table. Other versions, or noPublicId, write the version
    * itself as the id, e.g. 4609 as 0xA4 0x01, with an empty table.
    */
   public final void writeDocumentStart(final int codeSpace, final int version, final boolean noPublicId) {      
      // Both pages become codeSpace, so tags on that page need no switch; the old values go to the
      // prev fields.
      prevCodePage = codePage;
      prevTagPage = tagPage;
      codePage = tagPage = codeSpace;
      String publicId=null;
      if(!noPublicId) {
           if(4609 == version)
              publicId = "-//SYNCML//DTD SyncML 1.2//EN";
           else if(4611 == version)
              publicId = "-//SYNCML//DTD DevInf 1.2//EN";
      }
      try {
    	 writeByte(2); // version
         if(publicId == null)
        	writeMultiByteInt(version); // publicid
         else {            
            writeMultiByteInt(0);
            writeMultiByteInt(0); // null public id
         }
         // 106 is the IANA number for UTF-8, matching writeString's encoding.
         writeMultiByteInt(106); // charset
         if(publicId == null)
            writeMultiByteInt(0);
         else {
            writeMultiByteInt(publicId.length());   // string table length
            byte[] ppp = publicId.getBytes();
            output.write(ppp);
            byteCount += ppp.length;
         }  
      } catch(IOException ex) {
    	 ((LogImpl) log).b("NabCoreServices", "SYNC", ex);    	  
      }
   }
   
   public final void writeEndTag() {
      try {
    	 writeByte(1);
      } catch(IOException ex) {
    	 ((LogImpl) log).b("NabCoreServices", "SYNC", ex);    	  
      }
      
   }
   
   public final void writeOpenTag(int tag) {
	   writeOpenTagCode(tagPage, tag, true);      
   }
   
   /**
    * Writes the token found for tag in cp's table, or 0 when none matches, with bit 0x40 set so an
    * END must follow. A page switch is written only when newTag is true and cp differs from
    * codePage.
    */
   public final void writeOpenTagCode(int cp, int tag, boolean newTag) {
		byte token = 0;
   		TTagParam[] params = SYNCMLENUM.TagTable.getCodePageTags(cp);
   		
		if(params != null)
			for(int i=0;i<params.length;i++)
				if(params[i].code==tag) {
			        token = params[i].token;
			        break;
				}
	      try {
	         if(newTag && (codePage != cp)) {
	 		    codePage = cp;
	 		    writeByte(0);
	 		    writeByte(cp);	    	  
	         }
		     writeByte(token|0x40);
	      } catch(IOException ex) {
	    	 ((LogImpl) log).b("NabCoreServices", "SYNC", ex);    	  
	      }
   }
   
   /**
    * Non-null text gives an open tag, an inline string and END; null gives an empty tag without
    * the content bit.
    */
   public final void writeTagWithText(int tag, String text) {
	   try {
	       if(text != null) {
		      writeOpenTagCode(tagPage, tag, true);
		      writeString(text);
		      writeEndTag();
	       } else
		      writeTagCode(tagPage, tag, true);
	   } catch(IOException ex) {
	     ((LogImpl) log).b("NabCoreServices", "SYNC", ex);    	  
	   }
   }

   /**
    * Same shape on page 1, with stringTable deciding whether a page switch may be written.
    */
   public final void writeTextTag(int tag, String text, boolean stringTable) {   
	   try {
	       if(text != null) {
		      writeOpenTagCode(1, tag, stringTable);
		      writeString(text);
		      writeEndTag();
	       } else
	          writeTagCode(1, tag, stringTable);
	   } catch(IOException ex) {
	     ((LogImpl) log).b("NabCoreServices", "SYNC", ex);    	  
	   }
   }
      
   public final void writeEmptyTag(int tag) {
      writeTagCode(tagPage, tag, true);
   }

   /**
    * Byte 3, the UTF-8 bytes, then a zero terminator, the form the parser reads as an inline
    * string.
    */
   public final void writeString(String text) throws IOException {
   	   writeByte(3);	   
       try {
   	      byte[] ppp = text.getBytes("UTF-8");
          output.write(ppp);
          byteCount += ppp.length;
       } catch(IOException ex) {
    	  ((LogImpl) log).b("NabCoreServices", "SYNC", ex);
       };
   	   writeByte(0);
   }
   
   /**
    * Like writeOpenTagCode but without bit 0x40, so the tag takes no END.
    */
   public final void writeTagCode(int cp, int tag, boolean newTag) {
		byte token = 0;
		TTagParam[] params = SYNCMLENUM.TagTable.getCodePageTags(cp);
	    try {
   		  if(params != null)
			 for(int i=0;i<params.length;i++)
			 {
				if(params[i].code==tag) {
				   token = params[i].token;
				   break;
			    }
			 }
   		  if(newTag && (codePage != cp)) {
   		     codePage = cp;
   		     writeByte(0);
   		     writeByte(cp);	    	  
   		  }
	      writeByte(token);
	   } catch(IOException ex) {
    	  ((LogImpl) log).b("NabCoreServices", "SYNC", ex);    	  
	   }
   }
   
   /**
    * Only the low 8 bits of b are written.
    */
   public final void writeByte(int b) throws IOException  {
      output.write(b);
      byteCount++;
   }
   
   /**
    * Stores 7-bit groups of a non-negative val, least significant first, then writes them most
    * significant first with 0x80 on all but the last; 129 becomes 0x81 0x01.
    */
   public final void writeMultiByteInt(int val) throws IOException {
       int i;
       byte b;
       byte[] b1 = new byte[5];
       i = 0;
       do{
          b = (byte)(val&127);
          b1[i++] = b;
          val = val >> 7;
       } while(val != 0);
       while(i>1) 
          writeByte((int)b1[--i]|128);      
       writeByte(b1[0]);
   }
}
