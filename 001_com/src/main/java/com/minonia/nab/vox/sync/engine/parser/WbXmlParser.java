/*
 * Decodes a WBXML document from a byte array into listener events: start and end tags with page
 * and token, strings, and opaque data. parse reads the header and string table and picks the
 * starting code page. It takes it from extensionConfig, or else from a SyncML or DevInf public id
 * held in the string table. It then reads one token per pass until the input is empty. Content
 * tags wait on tagStack for their END, and page switches push and pop Extension records on
 * extensionStack. Attribute values are consumed and dropped.
 */
package com.minonia.nab.vox.sync.engine.parser;

import android.util.SparseArray;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Stack;

public class WbXmlParser {
   /**
    * extensionStack keeps the Extension active before a page switch so that switching back can
    * restore it.
    */
   public final Stack tagStack, extensionStack;
   public Extension extension;
   public final IWbXmlEvent eventListener;
   public final Log log;
   /**
    * bytesRead counts only bytes read through readByte; pendingLength holds the declared opaque
    * length when a chunk is cut short, or -1 when it was complete.
    */
   public int bytesRead, dataLength, pendingLength;
   public int publicIdType, publicIdIndex;
   /**
    * Keys are byte offsets into the string table, the form table references use.
    */
   public final SparseArray stringTable;
   public final TWbXmlExtension extensionConfig;
   public ByteArrayInputStream input;
   public TOutputStream outputStream;
   

   /**
    * Counts the byte before reading, so a failed read at end of data is counted too; the result is
    * signed, so 0x83 returns as -125.
    */
   public final byte readByte() throws IOException {
      bytesRead++;
      final int c = input.read();
      if(c < 0)
         throw new IOException("Unexpected end of wbxml data.");
      return (byte)c;
   }

   /**
    * Each byte adds its low 7 bits, most significant group first, and a set high bit means more
    * follow. For 0x81 0x01: 1, then (1<<7)|1 = 129.
    */
   public final int readMultiByteInt() throws IOException {
      byte b;
      int value = 0;
      do {
         b = readByte();
         value = (value<<7) | (b&0x7f);
      } while ((b&0x7f) != b);
      return value;
   }
   
   /**
    * hasContent and hasAttributes come from bits 0x40 and 0x80 of the tag byte, and closed marks a
    * tag taken from an END token.
    */
   public static class Tag {
	  public boolean closed, hasContent, hasAttributes;
	  public int page;
	  public int token;
	  public final Hashtable attributes;
	  public Tag() {
		  attributes = new Hashtable();
	  }
   }

   public WbXmlParser(Log logger, IWbXmlEvent listener, final TWbXmlExtension extensionConfig) {
      log = logger;
      eventListener = listener;
      stringTable = new SparseArray();
      tagStack = new Stack();
      extensionStack = new Stack();
      extension = new Extension();
      this.extensionConfig = extensionConfig;
   }

   /**
    * Only the attribute-start token is kept; name stays null for literal names, which keeps them
    * out of the tag's map.
    */
   public static class Attribute {
      public Integer name;
   }
   public static class Extension {
      public final int page, depth;
      public Extension(final int page, final int depth) {
         this.page = page;
         this.depth = depth;
      }
      public Extension() {
         page = 0;
         depth = 0;
      }     
   }
   public static class Token {
      public int type; // 0 = tag, 1 = str, 2 =data
      public Tag tag;
      public String text;
      public byte[] data; 
   }

   /**
    * stringTable, tagStack, extensionStack and bytesRead are not cleared here, so a second call
    * continues from their current contents.
    */
   public final void parse(final ByteArrayInputStream input) throws IOException {
    try {
      // The header alone must now set a code page, or the check after the string table throws.
      extension = null;
      this.input = input;
      readByte(); // version
      publicIdType  = readMultiByteInt();
      if (publicIdType == 0)
         publicIdIndex = readMultiByteInt();
      readMultiByteInt(); // charset
      final int stringTableLength = readMultiByteInt();
      // A matching positive type takes its page from extensionConfig.codeSpace and skips the
      // public id lookup below.
      if((publicIdType > 0) && (publicIdType == extensionConfig.type)) {
         extension = new Extension(extensionConfig.codeSpace, 0);   
      }      
      if(stringTableLength > 0) {
         int i,j;
         // Sized to what is left in the stream; a shorter read is only logged.
         final byte[] s1 = new byte[Math.min(stringTableLength, input.available())]; 
        
         i = input.read(s1);
         if(i != stringTableLength)
            ((LogImpl) log).c("NabCoreServices", "WbXmlParser - SYNC - parse(): read from table=" + stringTableLength + ", read actual= " + i); 
         else{
            ((LogImpl) log).i("NabCoreServices", "WbXmlParser - SYNC - parse(): read from table=" + i);
         }
         // Splits the table at zero bytes and stores each non-empty run under its start offset:
         // bytes a, b, 0, c, d give 0 to "ab" and 3 to "cd".
         int n = 0;
         for(i=j=0;i<s1.length;i++) {
        	if(s1[i]==0) {
        	   if(n > 0) {
        	      stringTable.put(j, new String(s1, j, n, "UTF-8"));
        	      n = 0;
        	   }
            } else {
        	   if(n == 0) j = i;
        	   n++;
            }
         }
		 // Stores a final run that has no terminator; WbXmlWriter writes its public id this way,
		 // so it lands at offset 0, the index the writer puts in the header.
		 if(n > 0)
			stringTable.put(j, new String(s1, j, n, "UTF-8"));
         // A literal SyncML 1.2 id selects page 0 and a DevInf 1.2 id page 2; any other id leaves
         // extension null and the document is rejected.
         if(publicIdType == 0) {
        	 if(stringTable.size() > 0 && extension == null) {
                if(((String)stringTable.get(publicIdIndex)).equalsIgnoreCase("-//SYNCML//DTD SyncML 1.2//EN"))
                   extension = new Extension(0, 0);
                else if(((String)stringTable.get(publicIdIndex)).equalsIgnoreCase("-//SYNCML//DTD DevInf 1.2//EN"))
                   extension = new Extension(2, 0);   
         	}
          }
      }
	  if(extension == null) // the code space could not be determined
		  throw new IOException("Invalid data received in wbxml.");

      while(input.available() > 0) {
         int i;
         final Token t = new Token();
         byte v = readByte();
         if(v == 3) {
    		// read inline string
            t.type = 1; // string
            final ByteArrayOutputStream b = new ByteArrayOutputStream();
            do {
               v = readByte();
               if(v != 0)
                  b.write(v);
            }  while(v != 0);
            t.text = new String(b.toByteArray(), "UTF-8");
         } else if(v==(byte)0x83) { // string from table
            t.type = 1; // string
            i = readMultiByteInt();
            // SparseArray.get returns null for an offset with no stored string, and that null
            // reaches onText.
            t.text = stringTable == null?null:(String)stringTable.get(i);
         } else if(v==(byte)0xC3) { // data
            int len, availableLength;
            t.type = 2; // data
            len = readMultiByteInt();
            // When fewer than len bytes remain before dataLength, only the remainder is read and
            // pendingLength keeps the declared length. With len 100 and 40 remaining, 40 bytes are
            // read, and at dispatch pendingLength drops to 60 with no onBytes event.
            if((availableLength = dataLength-bytesRead) < len) {
               pendingLength = len;
               len = availableLength;
            } else
               pendingLength = -1;
            if(outputStream != null) {
            	if(len > 5000)
            		len = 5000;
            	final byte[] buffer = new byte[len];
            	i = input.read(buffer, 0, len);
            	if(i <= 0) {
            		((LogImpl) log).c("NabCoreServices", "WbXmlParser - SYNC - getBytes(): read = " + i + " => IOException!");
            		throw new IOException();
            	}
            	final long total = i;
            	if((outputStream.currentSize += total) > 0L) {
            		((LogImpl) log).i("NabCoreServices", "WbXmlParser - SYNC - getBytes(): adjust -- read initial=" + i
            				+ ", final= " + (total - outputStream.currentSize) + ", total=" + total
            				+ ", current size=" + outputStream.currentSize + ", total size=0");
            		i = (int)(total - outputStream.currentSize);
            		outputStream.currentSize = 0L;
            	} else {
            		((LogImpl) log).i("NabCoreServices", "WbXmlParser - SYNC - getBytes(): read= " + i + ", total=" + total
            				+ ", current size=" + outputStream.currentSize + ", total size=0");
            	}
            	int cpt = 0;
            	while(true) {
            		try {
            			outputStream.getClass();
            		} catch(IllegalArgumentException ex) {
            			((LogImpl) log).c("NabCoreServices", "getBytes(): IllegalArgumentException - read = " + i);
            			((LogImpl) log).c("NabCoreServices", ex.getMessage());
            			if(++cpt >= 3) {
            				((LogImpl) log).c("NabCoreServices", "WbXmlParser - SYNC - getBytes(): IllegalArgumentException - redo - cpt = " + cpt);
            				throw new IOException(ex);
            			}
            			try {
            				Thread.sleep(500L);
            			} catch(Exception ignored) {
            			}
            			continue;
            		}
            		// there is no target to write the data to
            		throw null;
            	}
            } else {
            	if(len < 0 || len > input.available())
            		throw new IOException("Invalid data received in wbxml.");
            	t.data = new byte[len];
	            for(i = 0;i < len;i++) {
	               t.data[i] = readByte();
	            }
            }
         } else {
               // A zero byte is a page switch: the next byte is the page, and the one after it is
               // the actual tag byte.
               if(v == 0x00) {
                  final byte page = readByte();
                  if(page != extension.page) {
                     // Switching to the page on top of extensionStack pops it, so going from 0 to
                     // 1 and back restores the saved page-0 record; any other page pushes the
                     // current record.
                     if((extensionStack.size() == 0) || (((Extension)extensionStack.peek()).page != page)) {
                         extensionStack.push(extension);
                         extension = new Extension(page, tagStack.size());
                     }else {
                         extension = (Extension)extensionStack.pop();
                     }
                  }
                  v = readByte();
               }
            t.type = 0; // tag
            // END closes the latest content tag; an empty stack throws EmptyStackException.
            if(v == 1) {
               Tag tag = (Tag)tagStack.pop();
               tag.closed = true;
               t.tag = tag;
            } else {
               final Tag tag = new Tag();
               tag.page = extension.page;
               tag.token = (byte)(v&63);
               tag.hasAttributes = (v & 128) != 0;
               if((v&64) != 0) {     	  
          		   // The size check always holds, so any tag with bit 0x40 is marked as having
          		   // content and pushed for its END.
          		   tag.hasContent = tagStack.size()>= 0;
                   tagStack.push(tag);         		   
               }
               t.tag = tag;
               if(tag.hasAttributes) {
            	  v = readByte();
                  // When a value loop ends, v already holds the next attribute-start byte or END,
                  // so the loop does not read again here.
                  while(v != 1) {
                      // skip code page switches
                	  while(v == 0) {
                	     readByte();
                     	 v = readByte();
                      }
                      final Attribute attr = new Attribute();

                      if(v == 4) { // literal: name from the string table
                    	stringTable.get(readMultiByteInt());
                      } else {
                    	attr.name = (int)v;
                      }
                	  // Runs while v is a page switch, entity, inline string, extension or any
                	  // high-bit byte, reading and dropping each value, and stops at the next
                	  // attribute start or END.
                	  for(v = readByte(); (v & 0xff) >= 128 || v == 0 || v == 2 || v == 3 ||
                    (v >= 64 && v <= 66); v = readByte()) { // attribute value
                         switch(v) {
                      		case 0:
                      			readByte(); // code page
                      			break;
                      		case -128: // 80
                      		case -127: // 81
                      		case -126: // 82
                      		case -125: // 83 string table index
                      		case 2: // entity
                      			readMultiByteInt();
                      			break;
                      		case 64:   // 40
                      		case 65:   // 41
                      		case 66:   // 42
                      		case 3: // inline string
                      			final ByteArrayOutputStream b = new ByteArrayOutputStream();
                      			do {
                      			   v = readByte();
                      			   if(v != 0)
                      			      b.write(v);
                      			} while(v != 0);
                      			new String(b.toByteArray(), "UTF-8");
                      			break;
                      		case -61:  // c3 opaque: length, then that many bytes
                      			for(int n = readMultiByteInt(); n > 0; n--)
                      			   readByte();
                      			break;
                      		case -64:  // c0
                      		case -63:  // c1
                      		case -62:  // c2
                      			break;
                      		default:
	                      		if((v&127) == 4) { // literal
	                      			readMultiByteInt();
	                      		}
                      	}
                	  }
                      
                      if (attr.name != null)
                         tag.attributes.put(attr.name, attr);                      
                  }
               }
            }
         }

         // A start tag without content gets onEndTag straight after onStartTag, so the listener
         // sees a pair for every tag.
         switch(t.type) {
            case 0:
               Tag tag = t.tag;
               if (tag.closed)
                    eventListener.onEndTag(tag.page, tag.token);
               else{
            	   eventListener.onStartTag(tag.page, tag.token);
                   // Opaque data after a start tag is kept in the token unless outputStream is set
                   // again.
                   outputStream = null;
                   tag = t.tag;
                   if(!tag.hasContent)
                      eventListener.onEndTag(tag.page, tag.token);
               }
               break;
            case 1:
               eventListener.onText(t.text);
               break;
            case 2:
               // Only a complete opaque chunk reaches onBytes; a partial one just reduces
               // pendingLength.
               if(pendingLength==-1)
                  eventListener.onBytes(t.data);
               else
                  pendingLength-=t.data.length;
               break;
        }
      }               
    } catch(Throwable ex) {
      throw sneakyThrow(ex);
    }
   }

   // rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
      // The cast is erased at run time, so ex is thrown unchanged, whether it is checked or not.
      throw (T) ex;
   }

}
