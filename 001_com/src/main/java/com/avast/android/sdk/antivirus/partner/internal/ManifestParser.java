/*
 * Reads an Android binary XML manifest held wholly in memory and extracts the package name,
 * requested permissions and SDK levels into a ParseState. parse walks the buffer chunk by chunk
 * with the shared offset cursor: it decodes the string pool into strings, tracks open tags with
 * tagStack and depth, and interprets attributes only for the root element and, when that root is
 * manifest, its direct children. The chunk and attribute view classes keep no position of their
 * own and read relative to the parser's current offset, so each accessor is meaningful only while
 * offset sits at the start of the matching chunk or attribute. The string pool has to come before
 * any tag whose names are looked up, since getString returns an empty string for indices not yet
 * decoded.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Parser for binary XML files.
 */
public class ManifestParser {

	/**
	 * Maps the first int of each chunk to a chunk kind; in that int the low 16 bits hold the type
	 * and the high 16 bits the header size, so 0x001C0001 is a string pool with a 0x1C-byte
	 * header, matching the 28-byte check in parse. Several constants share a code, such as
	 * CHUNK_XML_FIRST and CHUNK_XML_START_NAMESPACE.
	 */
	public enum ChunkType {
		CHUNK_AXML_FILE			(0x00080003), 
		CHUNK_RESOURCEIDS		(0x00080180), 
		CHUNK_XML_FIRST				(0x00100100), 
		CHUNK_XML_START_NAMESPACE	(0x00100100), 
		CHUNK_XML_END_NAMESPACE		(0x00100101), 
		CHUNK_XML_START_TAG			(0x00100102), 
		CHUNK_XML_END_TAG			(0x00100103), 
		CHUNK_XML_TEXT				(0x00100104), 
		CHUNK_XML_LAST				(0x00100104), 
		CHUNK_STRING_TABLE		(0x001C0001),
		/* If no known chunk type found */
		CHUNK_UNIDENTIFIED		(0x00000000);
		
		public final int code;
		
		private ChunkType(int code) {
			this.code = code;
		}
		
		/**
		 * Filled in ordinal order, so for a shared code the later constant overwrites the earlier
		 * one: 0x00100100 resolves to CHUNK_XML_START_NAMESPACE and 0x00100104 to CHUNK_XML_LAST.
		 * A value absent from the map gives null, which parse turns into CHUNK_UNIDENTIFIED.
		 */
		public static final HashMap<Integer, ChunkType> byCode = new HashMap<>();
		
		static {
			for (ChunkType item : EnumSet.allOf(ChunkType.class))
				byCode.put(item.code, item);
		}
	}
	
	/**
	 * Attribute value types, each code holding the type byte in its top eight bits, the same place
	 * it lands in the int read by Attribute2.getValueType. FIRST_INT, FIRST_COL_INT and LAST_INT
	 * are range markers that share a code with a real type.
	 */
	public enum ValueType {
		ATTR_VALUE_TYPE_NULL			(0x00000000),
		ATTR_VALUE_TYPE_REFERENCE		(0x01000000),
		ATTR_VALUE_TYPE_ATTRIBUTE		(0x02000000),
		ATTR_VALUE_TYPE_STRING			(0x03000000),
		ATTR_VALUE_TYPE_FLOAT			(0x04000000),
		ATTR_VALUE_TYPE_DIMENSION		(0x05000000),
		ATTR_VALUE_TYPE_FRACTION		(0x06000000),
		ATTR_VALUE_TYPE_FIRST_INT		(0x10000000),
		ATTR_VALUE_TYPE_INT_DEC			(0x10000000),
		ATTR_VALUE_TYPE_INT_HEX			(0x11000000),
		ATTR_VALUE_TYPE_INT_BOOLEAN		(0x12000000),
		ATTR_VALUE_TYPE_FIRST_COL_INT	(0x1C000000),
		ATTR_VALUE_TYPE_INT_ARGB8		(0x1C000000),
		ATTR_VALUE_TYPE_INT_RGB8		(0x1D000000),
		ATTR_VALUE_TYPE_INT_ARGB4		(0x1E000000),
		ATTR_VALUE_TYPE_INT_RGB4		(0x1F000000),
		ATTR_VALUE_TYPE_LAST_INT		(0x1F000000),
		/* If no known value type found */
		ATTR_VALUE_TYPE_UNIDENTIFIED	(0x00000000);
		
		public final int code;
		
		private ValueType(int code) {
			this.code = code;
		}
		
		/**
		 * Shared codes keep the later constant: 0x10000000 resolves to INT_DEC, 0x1C000000 to
		 * INT_ARGB8, 0x1F000000 to LAST_INT and 0 to UNIDENTIFIED rather than NULL.
		 */
		public static final HashMap<Integer, ValueType> byCode = new HashMap<Integer, ValueType>();
		
		static {
			for (ValueType item : EnumSet.allOf(ValueType.class))
				byCode.put(item.code, item);
		}
		
		public static ValueType fromCode(final int code) {
			// Clearing the low 24 bits leaves only the type byte to match, so a raw 0x03000008
			// becomes 0x03000000, ATTR_VALUE_TYPE_STRING. Codes missing from the map fall back to
			// ATTR_VALUE_TYPE_UNIDENTIFIED, which is also what a zero type byte resolves to.
			ValueType result = byCode.get(code&(~0xFFFFFF));
			return result != null ? result : ATTR_VALUE_TYPE_UNIDENTIFIED;
		}
	}
	
	/**
	 * Partial list of {@code android.Manifest.permission} strings and their numeric ids.
    */
	public static final Map<String, Integer> permissionIds;
	
	static {
		// Ids run consecutively from 0 to 146, one per string, 147 entries in all; wrapping the
		// finished map as unmodifiable keeps this shared static table fixed after class load.
		final HashMap<String, Integer> permissions = new HashMap<String, Integer>();
		permissions.put("android.permission.ACCESS_CHECKIN_PROPERTIES", 0);
		permissions.put("android.permission.ACCESS_COARSE_LOCATION", 1);
		permissions.put("android.permission.ACCESS_FINE_LOCATION", 2);
		permissions.put("android.permission.ACCESS_LOCATION_EXTRA_COMMANDS", 3);
		permissions.put("android.permission.ACCESS_MOCK_LOCATION", 4);
		permissions.put("android.permission.ACCESS_NETWORK_STATE", 5);
		permissions.put("android.permission.ACCESS_SURFACE_FLINGER", 6);
		permissions.put("android.permission.ACCESS_WIFI_STATE", 7);
		permissions.put("android.permission.ACCOUNT_MANAGER", 8);
		permissions.put("com.android.voicemail.permission.ADD_VOICEMAIL", 9);
		permissions.put("android.permission.AUTHENTICATE_ACCOUNTS", 10);
		permissions.put("android.permission.BATTERY_STATS", 11);
		permissions.put("android.permission.BIND_ACCESSIBILITY_SERVICE", 12);
		permissions.put("android.permission.BIND_APPWIDGET", 13);
		permissions.put("android.permission.BIND_DEVICE_ADMIN", 14);
		permissions.put("android.permission.BIND_INPUT_METHOD", 15);
		permissions.put("android.permission.BIND_NFC_SERVICE", 16);
		permissions.put("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", 17);
		permissions.put("android.permission.BIND_PRINT_SERVICE", 18);
		permissions.put("android.permission.BIND_REMOTEVIEWS", 19);
		permissions.put("android.permission.BIND_TEXT_SERVICE", 20);
		permissions.put("android.permission.BIND_VPN_SERVICE", 21);
		permissions.put("android.permission.BIND_WALLPAPER", 22);
		permissions.put("android.permission.BLUETOOTH", 23);
		permissions.put("android.permission.BLUETOOTH_ADMIN", 24);
		permissions.put("android.permission.BLUETOOTH_PRIVILEGED", 25);
		permissions.put("android.permission.BRICK", 26);
		permissions.put("android.permission.BROADCAST_PACKAGE_REMOVED", 27);
		permissions.put("android.permission.BROADCAST_SMS", 28);
		permissions.put("android.permission.BROADCAST_STICKY", 29);
		permissions.put("android.permission.BROADCAST_WAP_PUSH", 30);
		permissions.put("android.permission.CALL_PHONE", 31);
		permissions.put("android.permission.CALL_PRIVILEGED", 32);
		permissions.put("android.permission.CAMERA", 33);
		permissions.put("android.permission.CAPTURE_AUDIO_OUTPUT", 34);
		permissions.put("android.permission.CAPTURE_SECURE_VIDEO_OUTPUT", 35);
		permissions.put("android.permission.CAPTURE_VIDEO_OUTPUT", 36);
		permissions.put("android.permission.CHANGE_COMPONENT_ENABLED_STATE", 37);
		permissions.put("android.permission.CHANGE_CONFIGURATION", 38);
		permissions.put("android.permission.CHANGE_NETWORK_STATE", 39);
		permissions.put("android.permission.CHANGE_WIFI_MULTICAST_STATE", 40);
		permissions.put("android.permission.CHANGE_WIFI_STATE", 41);
		permissions.put("android.permission.CLEAR_APP_CACHE", 42);
		permissions.put("android.permission.CLEAR_APP_USER_DATA", 43);
		permissions.put("android.permission.CONTROL_LOCATION_UPDATES", 44);
		permissions.put("android.permission.DELETE_CACHE_FILES", 45);
		permissions.put("android.permission.DELETE_PACKAGES", 46);
		permissions.put("android.permission.DEVICE_POWER", 47);
		permissions.put("android.permission.DIAGNOSTIC", 48);
		permissions.put("android.permission.DISABLE_KEYGUARD", 49);
		permissions.put("android.permission.DUMP", 50);
		permissions.put("android.permission.EXPAND_STATUS_BAR", 51);
		permissions.put("android.permission.FACTORY_TEST", 52);
		permissions.put("android.permission.FLASHLIGHT", 53);
		permissions.put("android.permission.FORCE_BACK", 54);
		permissions.put("android.permission.GET_ACCOUNTS", 55);
		permissions.put("android.permission.GET_PACKAGE_SIZE", 56);
		permissions.put("android.permission.GET_TASKS", 57);
		permissions.put("android.permission.GET_TOP_ACTIVITY_INFO", 58);
		permissions.put("android.permission.GLOBAL_SEARCH", 59);
		permissions.put("android.permission.HARDWARE_TEST", 60);
		permissions.put("android.permission.INJECT_EVENTS", 61);
		permissions.put("android.permission.INSTALL_LOCATION_PROVIDER", 62);
		permissions.put("android.permission.INSTALL_PACKAGES", 63);
		permissions.put("com.android.launcher.permission.INSTALL_SHORTCUT", 64);
		permissions.put("android.permission.INTERNAL_SYSTEM_WINDOW", 65);
		permissions.put("android.permission.INTERNET", 66);
		permissions.put("android.permission.KILL_BACKGROUND_PROCESSES", 67);
		permissions.put("android.permission.LOCATION_HARDWARE", 68);
		permissions.put("android.permission.MANAGE_ACCOUNTS", 69);
		permissions.put("android.permission.MANAGE_APP_TOKENS", 70);
		permissions.put("android.permission.MANAGE_DOCUMENTS", 71);
		permissions.put("android.permission.MASTER_CLEAR", 72);
		permissions.put("android.permission.MEDIA_CONTENT_CONTROL", 73);
		permissions.put("android.permission.MODIFY_AUDIO_SETTINGS", 74);
		permissions.put("android.permission.MODIFY_PHONE_STATE", 75);
		permissions.put("android.permission.MOUNT_FORMAT_FILESYSTEMS", 76);
		permissions.put("android.permission.MOUNT_UNMOUNT_FILESYSTEMS", 77);
		permissions.put("android.permission.NFC", 78);
		permissions.put("android.permission.PERSISTENT_ACTIVITY", 79);
		permissions.put("android.permission.PROCESS_OUTGOING_CALLS", 80);
		permissions.put("android.permission.READ_CALENDAR", 81);
		permissions.put("android.permission.READ_CALL_LOG", 82);
		permissions.put("android.permission.READ_CONTACTS", 83);
		permissions.put("android.permission.READ_EXTERNAL_STORAGE", 84);
		permissions.put("android.permission.READ_FRAME_BUFFER", 85);
		permissions.put("com.android.browser.permission.READ_HISTORY_BOOKMARKS", 86);
		permissions.put("android.permission.READ_INPUT_STATE", 87);
		permissions.put("android.permission.READ_LOGS", 88);
		permissions.put("android.permission.READ_PHONE_STATE", 89);
		permissions.put("android.permission.READ_PROFILE", 90);
		permissions.put("android.permission.READ_SMS", 91);
		permissions.put("android.permission.READ_SOCIAL_STREAM", 92);
		permissions.put("android.permission.READ_SYNC_SETTINGS", 93);
		permissions.put("android.permission.READ_SYNC_STATS", 94);
		permissions.put("android.permission.READ_USER_DICTIONARY", 95);
		permissions.put("android.permission.REBOOT", 96);
		permissions.put("android.permission.RECEIVE_BOOT_COMPLETED", 97);
		permissions.put("android.permission.RECEIVE_MMS", 98);
		permissions.put("android.permission.RECEIVE_SMS", 99);
		permissions.put("android.permission.RECEIVE_WAP_PUSH", 100);
		permissions.put("android.permission.RECORD_AUDIO", 101);
		permissions.put("android.permission.REORDER_TASKS", 102);
		permissions.put("android.permission.RESTART_PACKAGES", 103);
		permissions.put("android.permission.SEND_RESPOND_VIA_MESSAGE", 104);
		permissions.put("android.permission.SEND_SMS", 105);
		permissions.put("android.permission.SET_ACTIVITY_WATCHER", 106);
		permissions.put("android.permission.SET_ALARM", 107);
		permissions.put("android.permission.SET_ALWAYS_FINISH", 108);
		permissions.put("android.permission.SET_ANIMATION_SCALE", 109);
		permissions.put("android.permission.SET_DEBUG_APP", 110);
		permissions.put("android.permission.SET_ORIENTATION", 111);
		permissions.put("android.permission.SET_POINTER_SPEED", 112);
		permissions.put("android.permission.SET_PREFERRED_APPLICATIONS", 113);
		permissions.put("android.permission.SET_PROCESS_LIMIT", 114);
		permissions.put("android.permission.SET_TIME", 115);
		permissions.put("android.permission.SET_TIME_ZONE", 116);
		permissions.put("android.permission.SET_WALLPAPER", 117);
		permissions.put("android.permission.SET_WALLPAPER_HINTS", 118);
		permissions.put("android.permission.SIGNAL_PERSISTENT_PROCESSES", 119);
		permissions.put("android.permission.STATUS_BAR", 120);
		permissions.put("android.permission.SUBSCRIBED_FEEDS_READ", 121);
		permissions.put("android.permission.SUBSCRIBED_FEEDS_WRITE", 122);
		permissions.put("android.permission.SYSTEM_ALERT_WINDOW", 123);
		permissions.put("android.permission.TRANSMIT_IR", 124);
		permissions.put("com.android.launcher.permission.UNINSTALL_SHORTCUT", 125);
		permissions.put("android.permission.UPDATE_DEVICE_STATS", 126);
		permissions.put("android.permission.USE_CREDENTIALS", 127);
		permissions.put("android.permission.USE_SIP", 128);
		permissions.put("android.permission.VIBRATE", 129);
		permissions.put("android.permission.WAKE_LOCK", 130);
		permissions.put("android.permission.WRITE_APN_SETTINGS", 131);
		permissions.put("android.permission.WRITE_CALENDAR", 132);
		permissions.put("android.permission.WRITE_CALL_LOG", 133);
		permissions.put("android.permission.WRITE_CONTACTS", 134);
		permissions.put("android.permission.WRITE_EXTERNAL_STORAGE", 135);
		permissions.put("android.permission.WRITE_GSERVICES", 136);
		permissions.put("com.android.browser.permission.WRITE_HISTORY_BOOKMARKS", 137);
		permissions.put("android.permission.WRITE_PROFILE", 138);
		permissions.put("android.permission.WRITE_SECURE_SETTINGS", 139);
		permissions.put("android.permission.WRITE_SETTINGS", 140);
		permissions.put("android.permission.WRITE_SMS", 141);
		permissions.put("android.permission.WRITE_SOCIAL_STREAM", 142);
		permissions.put("android.permission.WRITE_SYNC_SETTINGS", 143);
		permissions.put("android.permission.WRITE_USER_DICTIONARY", 144);
		permissions.put("com.google.android.c2dm.permission.RECEIVE", 145);
		permissions.put("com.google.android.c2dm.permission.C2D_MESSAGE", 146);
		
		permissionIds = Collections.unmodifiableMap(permissions);
	}
	
	
	/**
	 * Lower-case codenames mapped to levels 1 (base) through 32 (s_v2); the keys are lower case
	 * because resolveApiLevel lowercases the attribute string before the lookup.
	 */
	public static final Map<String, Integer> apiLevels;
	
	static {
		final HashMap<String, Integer> levels = new HashMap<String, Integer>();
		levels.put("s_v2", 32);
		levels.put("s", 31);
		levels.put("r", 30);
		levels.put("q", 29);
		levels.put("p", 28);
		levels.put("o_mr1", 27);
		levels.put("o", 26);
		levels.put("n_mr1", 25);
		levels.put("n", 24);
		levels.put("m", 23);
		levels.put("lollipop_mr1", 22);
		levels.put("lollipop", 21);
		levels.put("kitkat_watch", 20);
		levels.put("kitkat", 19);
		levels.put("jelly_bean_mr2", 18);
		levels.put("jelly_bean_mr1", 17);
		levels.put("jelly_bean", 16);
		levels.put("ice_cream_sandwich_mr1", 15);
		levels.put("ice_cream_sandwich", 14);
		levels.put("honeycomb_mr2", 13);
		levels.put("honeycomb_mr1", 12);
		levels.put("honeycomb", 11);
		levels.put("gingerbread_mr1", 10);
		levels.put("gingerbread", 9);
		levels.put("froyo", 8);
		levels.put("eclair_mr1", 7);
		levels.put("eclair_0_1", 6);
		levels.put("eclair", 5);
		levels.put("donut", 4);
		levels.put("cupcake", 3);
		levels.put("base_1_1", 2);
		levels.put("base", 1);
		
		apiLevels = Collections.unmodifiableMap(levels);
	}

	/** contains whole file */
	public final byte[] data;

	/** offset in the data input */
	public int offset = 0;
	
	/**
	 * One instance of each view is reused for every chunk of its kind, since all of them read
	 * through the parser's current offset.
	 */
	public final StringPoolChunk stringPool;
	public final StartTagChunk startTag;
	public final EndTagChunk endTag;
	
	
	/**
	 * Set by the first string pool chunk; a second pool makes parse throw.
	 */
	public boolean stringTableSeen;
	/**
	 * Decoded pool strings in index order; an entry that cannot be decoded is stored as an empty
	 * string so that later indices do not shift.
	 */
	public final ArrayList<String> strings;
	/**
	 * Names of open tags whose attributes are handled; it holds at most two entries, the root and,
	 * when the root is manifest, one child at a time.
	 */
	public final ArrayList<String> tagStack;
	/**
	 * Number of open tags that were skipped or nested below a skipped tag; while it is above zero,
	 * end tags lower it instead of popping tagStack, so pushes and pops stay paired.
	 */
	public int depth;

	/**
	 * Loads the whole input at once and sets up empty parse state; nothing is decoded until parse
	 * is called, which starts at offset 0.
	 */
	public ManifestParser(final RandomAccessReader reader) throws DexFormatException, IOException {
		
		this.data = reader.readFrom(0L);
		
		// Rejecting an empty buffer or one longer than reader.length means later bounds checks
		// against data.length measure the real input.
		if((this.data.length == 0)||(this.data.length > reader.length))
			throw new DexFormatException(String.format("Unexpected AndroidManifest.xml data length - size: %d, expected: %d", this.data.length, reader.length));
		
		// These are inner-class instances bound to this parser, which lets them read data and
		// offset directly.
		this.stringPool = new StringPoolChunk();
		this.startTag = new StartTagChunk();
		this.endTag = new EndTagChunk();
		
		this.stringTableSeen = false;
		this.strings = new ArrayList<String>();
		this.tagStack = new ArrayList<String>();
		
		this.depth = 0;
	}
	
	/** Abstract parent class for XML chunks */
	public abstract class ChunkHeader {
		/**
		 * total chunk size 
		 * @return number of bytes in the buffer
		 */
		public final int getChunkSize(){
			// The size is the second little-endian int of every chunk header, so this must be
			// called before offset moves past the header, as parse does.
			return BinaryUtils.readIntLE(offset+4, data);
		}
	}
	
	public class StringPoolChunk extends ChunkHeader {
	}

	public class EndTagChunk extends ChunkHeader {
	}

	public class StartTagChunk extends ChunkHeader {
		
		/** index into string table for node tag */
		public final int getNameIndex() {
			// Offset 20 skips the 8-byte chunk header and three further ints to reach the tag's
			// name index.
			return BinaryUtils.readIntLE(offset+8+4+8, data);
		}
	}

	/**
	 * specifies an attribute of an XML node
	 */
	public class Attribute2 {

		/** index into string table for attribute value if it is a string */
		public final int getValueIndex(){
			// Each attribute takes 20 bytes from the parser's offset: name index at +4, value
			// string index at +8, type at +12 and data at +16, so parse adds 20 to offset to point
			// this view at the next attribute.
			return BinaryUtils.readIntLE(offset+8, data);
		}

		/** raw type of the attribute value */
		public final int getValueType(){
			return BinaryUtils.readIntLE(offset+12, data);
		}
	}

	/**
	 * Turns a minSdkVersion-style attribute at the current offset into a number, or -1. A string
	 * is lowercased and looked up as a codename, so "Q" gives 29; a string missing from apiLevels
	 * that encodes to exactly one byte gives that byte's unsigned value, so "t" gives 116, while
	 * the string "21" gives -1. Any other type returns the data int at offset+16, so an integer 21
	 * gives 21.
	 */
	public final int resolveApiLevel(final Attribute2 attr) {
		int out = -1;
		
		final ValueType type = ValueType.fromCode(attr.getValueType());
		
		if(ValueType.ATTR_VALUE_TYPE_STRING == type) {
			String tmp = this.getString(attr.getValueIndex()).toLowerCase();
			final Integer level = apiLevels.get(tmp);
			
			if(level != null)
				out = level;
			else {
				final byte[] c = tmp.getBytes(Charset.defaultCharset());
	
				if((c != null) && (c.length == 1))
					out = ((int) c[0])&0xFF;
			}
		}
		else out = BinaryUtils.readIntLE(offset+16, data); 
		
		return out;
	}
	
	public final ParseState parse() throws DexFormatException {
		final ParseState result = new ParseState();
		
		
		// The loop ends only because every case moves offset forward or throws; a case that left
		// offset unchanged would loop forever.
		while (BinaryUtils.compareInts(this.offset+8, this.data.length) < 0) {
			
			// The first int of the chunk is its type; unknown values reach the default case, which
			// skips the chunk by its declared size.
			ChunkType chunkType = ChunkType.byCode.get(BinaryUtils.readIntLE(this.offset, this.data));
			
			if(chunkType == null)
				chunkType = ChunkType.CHUNK_UNIDENTIFIED;
			
			switch (chunkType) {
				
				// The file header's size covers the whole file, so only its 8 header bytes are
				// skipped and the nested chunks are parsed next.
				case CHUNK_AXML_FILE:
					// ignore header and parse chunks
					this.offset += 8;
					break;
				case CHUNK_STRING_TABLE:
					/*
						struct ResStringPool_header
						{
							struct ResChunk_header header;
							uint32_t stringCount;
							uint32_t styleCount;
							uint32_t flags;
							uint32_t stringsStart;
							uint32_t stylesStart;
						}
					*/
					if(this.stringTableSeen)
						throw new DexFormatException("Duplicated string table");
					
					this.stringTableSeen = true;
					this.strings.clear();
					
					// The pool header is 28 bytes, the 8-byte chunk header plus five ints, and the
					// string index table starts right after it.
					if(this.offset+8+4*5 > this.data.length)
						throw new DexFormatException("Invalid string table header length");
					
					final int stringCount = BinaryUtils.readIntLE(this.offset+8, this.data);
					int ofsStringIndex = this.offset+8+4*5;
					// ofsString and ofsStyle are where the string and style index tables end; they
					// feed only the bounds check below, while string data is located through
					// stringsStart.
					final int ofsString = ofsStringIndex+stringCount*4;
					final int styleCount = BinaryUtils.readIntLE(this.offset+12, this.data);
					final int ofsStyle = ofsString+styleCount*4;
					
					// Flag bit 0x100 marks a UTF-8 pool; without it the strings are read as UTF-16
					// with a 2-byte length prefix.
					final boolean isUtf8pool = (BinaryUtils.readIntLE(this.offset+16, this.data)&0x100) == 0x100;
					
					// Capping each count at data.length/4 stops count*4 from overflowing int
					// before the end-offset comparisons; a stringCount of 0x40000001 would
					// otherwise wrap to 4.
					if( (stringCount > this.data.length/4) 
							|| (ofsStringIndex+stringCount*4 >= this.data.length)
							|| (styleCount > this.data.length/4)
							|| (ofsStyle >= this.data.length))
						throw new DexFormatException("Invalid string table length");
					
					// stringsStart is relative to the pool chunk's start, and each index entry is
					// in turn relative to stringsStart.
					final int absoluteStringOffset = this.offset + BinaryUtils.readIntLE(this.offset+20, this.data);
					String tmpS;
					
					for (int i = 0; i < stringCount; i++) {
						
						int ofsCharBuffer = absoluteStringOffset+BinaryUtils.readIntLE(ofsStringIndex, data);
						tmpS = "";
						
						// An entry whose data would start outside the buffer, or too close to its
						// end for a length prefix, keeps the empty string.
						if((ofsCharBuffer < 0) || (ofsCharBuffer >= data.length) || (ofsCharBuffer+2 >= data.length)) {
						}
						else {
							int len = 0;
							
							if(isUtf8pool) {
								// A UTF-8 entry starts with its character count (1 byte, or 2 when
								// the top bit is set), which is skipped, then its byte count in
								// the same form. Bytes 05 05 68 65 6C 6C 6F skip one byte, read
								// len 5 and copy "hello"; a byte count of 81 2C gives
								// (0x01<<8)|0x2C = 300.
								ofsCharBuffer += ((data[ofsCharBuffer]&0x80) != 0) ? 2 : 1;
								len = data[ofsCharBuffer]&0xFF;
								
								if(((len&0x80) != 0) && (ofsCharBuffer+1 < data.length)) {
									ofsCharBuffer++;
									len = ((len&0x7F)<<8)|(data[ofsCharBuffer]&0xFF);
								}
								
								// The copy happens only when the whole string lies inside the
								// buffer; otherwise the entry stays empty.
								if(ofsCharBuffer+1+len < data.length) {
									final byte[] content = new byte[len];
									System.arraycopy(data, ofsCharBuffer+1, content, 0, len);
									
									// UTF-8 support is guaranteed by the Java platform, so the
									// default-charset fallback is reached only if the charset
									// lookup by name fails.
									try {
										tmpS = new String(content, "UTF-8");
									}
									catch(final UnsupportedEncodingException e) {
										tmpS = new String(content, Charset.defaultCharset());
									}
								}
							}
							else {
								// for UTF-16 the stored length counts 2-byte characters, len is in bytes
								len = BinaryUtils.readPartialInt(ofsCharBuffer, 2, data)*2;
								
								// Decoding needs the 2-byte prefix and all len bytes inside the
								// buffer; otherwise the entry stays empty.
								if(ofsCharBuffer+2+len < data.length) {
									final char[] content = new char[len/2];
									
									// Characters are built little-endian, low byte first; the cast
									// to char drops the sign bits of the shifted high byte, so
									// bytes 41 00 give 'A'.
									for(int j = 0; j < len; j+=2)
										content[j/2] = (char)((data[ofsCharBuffer+2+j]&0xFF)|(data[ofsCharBuffer+2+j+1]<<8));
									
									tmpS = new String(content);
								}
							}
						}
						
						// One entry is added per index even when decoding fails, which keeps pool
						// index i at list position i.
						this.strings.add(tmpS);
						ofsStringIndex += 4;
					}
					
					// The string loop only read from the buffer, so offset still points at the
					// pool header when the chunk size is read here.
					this.offset += this.checkedChunkSize(this.stringPool.getChunkSize(), chunkType);
					break;
				case CHUNK_XML_END_TAG:
					if(this.offset + 24 > this.data.length)
						throw new DexFormatException("Cannot read end tag");
					
					// A non-zero depth means this end tag closes a tag that was never pushed. For
					// <manifest><application><activity/></application>, activity raises depth to 1
					// and its end lowers it back, then the end of application pops application.
					if(this.depth != 0) {
						this.depth--;
					}
					else {
						final int tagStackCount = this.tagStack.size();
						
						if(tagStackCount != 0)
							this.tagStack.remove(tagStackCount-1);
					}
					
					this.offset += this.checkedChunkSize(this.endTag.getChunkSize(), chunkType);
					break;
				case CHUNK_XML_START_TAG:
					// The 36 bytes cover the start tag header through the field read at offset+28;
					// attributes begin at offset+36.
					if(this.offset + 36 >= this.data.length)
						throw new DexFormatException("Cannot read start tag");
					
		            final int chunkSize = this.startTag.getChunkSize();
		            final int nameIndex = this.startTag.getNameIndex();
		            final int tmpDepth = this.tagStack.size();
		            // The int at offset+28 packs two 16-bit fields; the mask keeps the low one,
		            // the attribute count.
		            final int attrCount = BinaryUtils.readIntLE(this.offset+28, this.data)&0xFFFF;
					
					// only the manifest node and its direct children are processed
					boolean processTag = (this.depth == 0) && (tmpDepth < 2) && ((tmpDepth <= 0) || "manifest".equals(this.tagStack.get(0)));

					// For receiver and service elements two levels below manifest, the attributes
					// are walked for a string-typed permission attribute; offset is saved and
					// restored so the start tag is still handled from its first byte below.
					if((tmpDepth == 2) && "manifest".equals(this.tagStack.get(0)) && ((nameIndex < this.strings.size()) && ("receiver".equals(this.getString(nameIndex)) || "service".equals(this.getString(nameIndex))))){
						final int tagOffset = this.offset;
						
						// check for permissions defined in node
						if((this.offset + chunkSize < this.data.length)&&(this.offset + 36 + attrCount*20 < this.data.length)){
							// Pointing offset at the first attribute lets the Attribute2 view read
							// it; each pass then adds 20.
							this.offset += 36;
							final Attribute2 attr = new Attribute2();
							
							for(int i = 0; i < attrCount; i++) {
								final int nameStringIndex = BinaryUtils.readIntLE(this.offset+4, this.data);
	
								if("permission".equals(this.getString(nameStringIndex))) {
	
									final ValueType type = ValueType.fromCode(attr.getValueType());
	
									if(ValueType.ATTR_VALUE_TYPE_STRING == type) {
										String perm = this.getString(attr.getValueIndex()).replaceAll("\r", "\\r").replaceAll("\n", "\\n").replaceAll("\t", "\\t");
										
										"android.permission.BIND_DEVICE_ADMIN".equals(perm);
										"android.permission.BIND_ACCESSIBILITY_SERVICE".equals(perm);
									}
								}
								
								this.offset += 20;
							}
						}
						
						this.offset = tagOffset;
					}
					
					// A processed tag is pushed even when its name index is out of range, as an
					// empty name, so its end tag still has an entry to pop.
					if(processTag) {
						if(nameIndex < this.strings.size())
							this.tagStack.add(this.getString(nameIndex));
						else
							this.tagStack.add("");

						// Both the declared chunk and the attribute block have to end before the
						// buffer does; otherwise the tag cannot be read and parse throws below.
						if((this.offset + chunkSize < this.data.length)&&(this.offset + 36 + attrCount*20 < this.data.length)){
							// Unlike a skipped tag, a processed tag moves offset only past its
							// header and attributes, so the next chunk is expected to begin right
							// after the last attribute.
							this.offset += 36;
							final String tag = this.tagStack.get(this.tagStack.size()-1);
							final Attribute2 attr = new Attribute2();
							
							// An empty name skips attribute handling, but offset has still moved
							// past the 36-byte header.
							if((tag != null) && !tag.isEmpty()) {
								for(int i = 0; i < attrCount; i++) {
									final int nameStringIndex = BinaryUtils.readIntLE(this.offset+4, this.data);
									final String attrName = this.getString(nameStringIndex);
	
									// The first letter picks the tag group before the full name
									// check; tags starting with any other letter get no handling.
									switch(tag.charAt(0)) {
									case 'a':
										
										if("application".equals(tag)) {
											
											if("debuggable".equals(attrName)){
												BinaryUtils.readIntLE(this.offset+16, this.data);
											}
											
											if("label".equals(attrName) && ValueType.ATTR_VALUE_TYPE_STRING.equals(ValueType.fromCode(attr.getValueType()))){
												this.getString(attr.getValueIndex());
											}
											
											if("name".equals(attrName) && ValueType.ATTR_VALUE_TYPE_STRING.equals(ValueType.fromCode(attr.getValueType()))){
												this.getString(attr.getValueIndex());
											}
											
										}
										
										break;
									
									case 'm':
										
										if("manifest".equals(tag)) {
											
											if("package".equals(attrName) && ValueType.ATTR_VALUE_TYPE_STRING.equals(ValueType.fromCode(attr.getValueType()))){
												// Only a string-typed package value is taken, and a
												// later one would overwrite it.
												result.text = this.getString(attr.getValueIndex());
											}

										}

										break;
										
									case 'u':
										
										if("uses-permission".equals(tag)) {
	
											if("name".equals(attrName) && ValueType.ATTR_VALUE_TYPE_STRING.equals(ValueType.fromCode(attr.getValueType()))){
												// Every string-typed name on a uses-permission
												// element is appended, duplicates included.
												result.items.add(this.getString(attr.getValueIndex()));
											}
										}
										else if("uses-sdk".equals(tag)) {
											
											// minSdkVersion, targetSdkVersion and maxSdkVersion go
											// to result.index, result.offset and result.length;
											// resolveApiLevel reads the attribute at the current
											// offset, so it has to run before offset moves on by
											// 20.
											if("minSdkVersion".equals(attrName))
												result.index = this.resolveApiLevel(attr);
											else if("targetSdkVersion".equals(attrName))
												result.offset = this.resolveApiLevel(attr);
											else if("maxSdkVersion".equals(attrName))
												result.length = this.resolveApiLevel(attr);
										}
										
										break;
									}
									
									this.offset += 20;
								}
							}
							
							// the offset now stays behind the attributes of this tag
							break;
						}
						
						// Reached only when the bounds check above fails, since the path that
						// reads the attributes leaves the switch with break.
						throw new DexFormatException("Cannot read start tag");
					}
					else this.depth++;
					
					// Tags that are not processed are skipped whole by their declared size, once
					// checkedChunkSize has confirmed it is positive and fits.
					this.offset += this.checkedChunkSize(chunkSize, chunkType);
					
					break;
				default:
		            // Namespace, text, resource-id and unidentified chunks end up here. The size
		            // is checked as unsigned, so a negative value such as -8 reads as 0xFFFFFFF8,
		            // exceeds the buffer length and is rejected.
		            int chunkSize2 = BinaryUtils.readIntLE(this.offset+4, this.data);

		            // reject chunk sizes that do not fit into the data buffer
		            if(chunkSize2 == 0 || (this.data.length < (chunkSize2&0xFFFFFFFFL)) || (this.data.length - (long)this.offset < (chunkSize2&0xFFFFFFFFL)))
	                	throw new DexFormatException(String.format("could not parse AndroidManifest.xml, invalid chunk size detected - chunk: %s, add: 0x%X, max: 0x%X", chunkType, chunkSize2, this.data.length-this.offset));

					// do not change offset on first run (same offset as base offset of this parser)
					// otherwise skip this chunk
					this.offset = this.offset == 0 ? this.offset + 8 : this.offset + chunkSize2;
					break;
			}
		}

		return result;
	}
	
	public final String getString(int index) {
		// An index that compareInts does not place below the list size yields an empty string
		// instead of an exception, so lookups made before the pool is decoded, or with bad
		// indices, match no tag or attribute name.
		return (BinaryUtils.compareInts(index, this.strings.size())<0)?this.strings.get(index):"";
	}
	
	private int checkedChunkSize(final int chunkSize, final ChunkType chunkType) throws DexFormatException {
		// The remaining length is computed as a long before the comparison; with length 100,
		// offset 90 and size 16 only 10 bytes remain, fewer than 16, so this throws.
		if(chunkSize <= 0 || (this.data.length - (long)this.offset < chunkSize))
			throw new DexFormatException(String.format("could not parse AndroidManifest.xml, invalid chunk size detected - chunk: %s, add: 0x%X, max: 0x%X", chunkType, chunkSize, this.data.length-this.offset));
		return chunkSize;
	}
}
