/*
 * Builds a fixed 544-byte fingerprint of an APK from its zip entries, its classes.dex and its
 * AndroidManifest.xml. fromApk walks the central directory entries and tallies each entry name by
 * extension into little-endian counters. It parses an entry named classes.dex to copy header
 * ranges, derived counts and a SHA-256 of the streamed bytes, and passes AndroidManifest.xml to
 * readManifest, which sets permission flags, a folded name hash and SDK bytes. Every writer
 * (setField, incrementByte, System.arraycopy) targets the shared header array at offsets taken
 * from FingerprintField, and toString renders that array as hex.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.ListIterator;

public class ApkFingerprint {

    /**
     * Equals 0x220, the end of the last field (ALIGNMENT_PLACEHOLDER at 0x21F, one byte long), so
     * every FingerprintField range lies inside header.
     */
    private static final int FINGERPRINT_LENGTH = 544;

    /**
     * Byte layout of header: each constant starts where the previous one ends, from APK_SHA256 at
     * 0x00 to ALIGNMENT_PLACEHOLDER at 0x21F. Moving or resizing one field means shifting every
     * later offset and FINGERPRINT_LENGTH, and the raw arraycopy blocks in fromApk and
     * readManifest rely on neighbouring fields being contiguous.
     */
    public enum FingerprintField {

        APK_SHA256(0x00, 32),
        /**
         * Each type field is a 4-byte little-endian counter that incrementByte raises once per
         * archive entry classified into that type.
         */
        APK_FILE_TYPE_JPG(0x20, 4),
        APK_FILE_TYPE_PNG(0x24, 4),
        APK_FILE_TYPE_BMP(0x28, 4),
        APK_FILE_TYPE_HTML(0x2C, 4),
        APK_FILE_TYPE_SO(0x30, 4),
        APK_FILE_TYPE_APK(0x34, 4),
        APK_FILE_TYPE_DEX(0x38, 4),
        APK_FILE_TYPE_UNKNOWN(0x3C, 4),
        APK_FILE_TYPE_XML(0x40, 4),
        APK_FILE_TYPE_ZIP(0x44, 4),
        APK_FILE_TYPE_AUDIO(0x48, 4),
        APK_FILE_TYPE_VIDEO(0x4C, 4),

        /**
         * The two checksums are written together as one 16-byte block by readManifest, CHSUM1
         * taking the first 8 folded digest bytes and CHSUM2 the last 8.
         */
        APP_NAME_CHSUM1(0x50, 8),
        APP_NAME_CHSUM2(0x58, 8),

        /**
         * Total count of permissions.
         */
        APP_PERM_TOTALCNT(0x60, 4),

        /**
         * One byte for one of limited set of permissions.
         */
        APP_PERM_ACCESS_CHECKIN_PROPERTIES(0x64, 1),
        APP_PERM_ACCESS_COARSE_LOCATION(0x65, 1),
        APP_PERM_ACCESS_FINE_LOCATION(0x66, 1),
        APP_PERM_ACCESS_LOCATION_EXTRA_COMMANDS(0x67, 1),
        APP_PERM_ACCESS_MOCK_LOCATION(0x68, 1),
        APP_PERM_ACCESS_NETWORK_STATE(0x69, 1),
        APP_PERM_ACCESS_SURFACE_FLINGER(0x6A, 1),
        APP_PERM_ACCESS_WIFI_STATE(0x6B, 1),
        APP_PERM_ACCOUNT_MANAGER(0x6C, 1),
        APP_PERM_ADD_VOICEMAIL(0x6D, 1),
        APP_PERM_AUTHENTICATE_ACCOUNTS(0x6E, 1),
        APP_PERM_BATTERY_STATS(0x6F, 1),
        APP_PERM_BIND_ACCESSIBILITY_SERVICE(0x70, 1),
        APP_PERM_BIND_APPWIDGET(0x71, 1),
        APP_PERM_BIND_DEVICE_ADMIN(0x72, 1),
        APP_PERM_BIND_INPUT_METHOD(0x73, 1),
        APP_PERM_BIND_NFC_SERVICE(0x74, 1),
        APP_PERM_BIND_NOTIFICATION_LISTENER_SERVICE(0x75, 1),
        APP_PERM_BIND_PRINT_SERVICE(0x76, 1),
        APP_PERM_BIND_REMOTEVIEWS(0x77, 1),
        APP_PERM_BIND_TEXT_SERVICE(0x78, 1),
        APP_PERM_BIND_VPN_SERVICE(0x79, 1),
        APP_PERM_BIND_WALLPAPER(0x7A, 1),
        APP_PERM_BLUETOOTH(0x7B, 1),
        APP_PERM_BLUETOOTH_ADMIN(0x7C, 1),
        APP_PERM_BLUETOOTH_PRIVILEGED(0x7D, 1),
        APP_PERM_BRICK(0x7E, 1),
        APP_PERM_BROADCAST_PACKAGE_REMOVED(0x7F, 1),
        APP_PERM_BROADCAST_SMS(0x80, 1),
        APP_PERM_BROADCAST_STICKY(0x81, 1),
        APP_PERM_BROADCAST_WAP_PUSH(0x82, 1),
        APP_PERM_CALL_PHONE(0x83, 1),
        APP_PERM_CALL_PRIVILEGED(0x84, 1),
        APP_PERM_CAMERA(0x85, 1),
        APP_PERM_CAPTURE_AUDIO_OUTPUT(0x86, 1),
        APP_PERM_CAPTURE_SECURE_VIDEO_OUTPUT(0x87, 1),
        APP_PERM_CAPTURE_VIDEO_OUTPUT(0x88, 1),
        APP_PERM_CHANGE_COMPONENT_ENABLED_STATE(0x89, 1),
        APP_PERM_CHANGE_CONFIGURATION(0x8A, 1),
        APP_PERM_CHANGE_NETWORK_STATE(0x8B, 1),
        APP_PERM_CHANGE_WIFI_MULTICAST_STATE(0x8C, 1),
        APP_PERM_CHANGE_WIFI_STATE(0x8D, 1),
        APP_PERM_CLEAR_APP_CACHE(0x8E, 1),
        APP_PERM_CLEAR_APP_USER_DATA(0x8F, 1),
        APP_PERM_CONTROL_LOCATION_UPDATES(0x90, 1),
        APP_PERM_DELETE_CACHE_FILES(0x91, 1),
        APP_PERM_DELETE_PACKAGES(0x92, 1),
        APP_PERM_DEVICE_POWER(0x93, 1),
        APP_PERM_DIAGNOSTIC(0x94, 1),
        APP_PERM_DISABLE_KEYGUARD(0x95, 1),
        APP_PERM_DUMP(0x96, 1),
        APP_PERM_EXPAND_STATUS_BAR(0x97, 1),
        APP_PERM_FACTORY_TEST(0x98, 1),
        APP_PERM_FLASHLIGHT(0x99, 1),
        APP_PERM_FORCE_BACK(0x9A, 1),
        APP_PERM_GET_ACCOUNTS(0x9B, 1),
        APP_PERM_GET_PACKAGE_SIZE(0x9C, 1),
        APP_PERM_GET_TASKS(0x9D, 1),
        APP_PERM_GET_TOP_ACTIVITY_INFO(0x9E, 1),
        APP_PERM_GLOBAL_SEARCH(0x9F, 1),
        APP_PERM_HARDWARE_TEST(0xA0, 1),
        APP_PERM_INJECT_EVENTS(0xA1, 1),
        APP_PERM_INSTALL_LOCATION_PROVIDER(0xA2, 1),
        APP_PERM_INSTALL_PACKAGES(0xA3, 1),
        APP_PERM_INSTALL_SHORTCUT(0xA4, 1),
        APP_PERM_INTERNAL_SYSTEM_WINDOW(0xA5, 1),
        APP_PERM_INTERNET(0xA6, 1),
        APP_PERM_KILL_BACKGROUND_PROCESSES(0xA7, 1),
        APP_PERM_LOCATION_HARDWARE(0xA8, 1),
        APP_PERM_MANAGE_ACCOUNTS(0xA9, 1),
        APP_PERM_MANAGE_APP_TOKENS(0xAA, 1),
        APP_PERM_MANAGE_DOCUMENTS(0xAB, 1),
        APP_PERM_MASTER_CLEAR(0xAC, 1),
        APP_PERM_MEDIA_CONTENT_CONTROL(0xAD, 1),
        APP_PERM_MODIFY_AUDIO_SETTINGS(0xAE, 1),
        APP_PERM_MODIFY_PHONE_STATE(0xAF, 1),
        APP_PERM_MOUNT_FORMAT_FILESYSTEMS(0xB0, 1),
        APP_PERM_MOUNT_UNMOUNT_FILESYSTEMS(0xB1, 1),
        APP_PERM_NFC(0xB2, 1),
        APP_PERM_PERSISTENT_ACTIVITY(0xB3, 1),
        APP_PERM_PROCESS_OUTGOING_CALLS(0xB4, 1),
        APP_PERM_READ_CALENDAR(0xB5, 1),
        APP_PERM_READ_CALL_LOG(0xB6, 1),
        APP_PERM_READ_CONTACTS(0xB7, 1),
        APP_PERM_READ_EXTERNAL_STORAGE(0xB8, 1),
        APP_PERM_READ_FRAME_BUFFER(0xB9, 1),
        APP_PERM_READ_HISTORY_BOOKMARKS(0xBA, 1),
        APP_PERM_READ_INPUT_STATE(0xBB, 1),
        APP_PERM_READ_LOGS(0xBC, 1),
        APP_PERM_READ_PHONE_STATE(0xBD, 1),
        APP_PERM_READ_PROFILE(0xBE, 1),
        APP_PERM_READ_SMS(0xBF, 1),
        APP_PERM_READ_SOCIAL_STREAM(0xC0, 1),
        APP_PERM_READ_SYNC_SETTINGS(0xC1, 1),
        APP_PERM_READ_SYNC_STATS(0xC2, 1),
        APP_PERM_READ_USER_DICTIONARY(0xC3, 1),
        APP_PERM_REBOOT(0xC4, 1),
        APP_PERM_RECEIVE_BOOT_COMPLETED(0xC5, 1),
        APP_PERM_RECEIVE_MMS(0xC6, 1),
        APP_PERM_RECEIVE_SMS(0xC7, 1),
        APP_PERM_RECEIVE_WAP_PUSH(0xC8, 1),
        APP_PERM_RECORD_AUDIO(0xC9, 1),
        APP_PERM_REORDER_TASKS(0xCA, 1),
        APP_PERM_RESTART_PACKAGES(0xCB, 1),
        APP_PERM_SEND_RESPOND_VIA_MESSAGE(0xCC, 1),
        APP_PERM_SEND_SMS(0xCD, 1),
        APP_PERM_SET_ACTIVITY_WATCHER(0xCE, 1),
        APP_PERM_SET_ALARM(0xCF, 1),
        APP_PERM_SET_ALWAYS_FINISH(0xD0, 1),
        APP_PERM_SET_ANIMATION_SCALE(0xD1, 1),
        APP_PERM_SET_DEBUG_APP(0xD2, 1),
        APP_PERM_SET_ORIENTATION(0xD3, 1),
        APP_PERM_SET_POINTER_SPEED(0xD4, 1),
        APP_PERM_SET_PREFERRED_APPLICATIONS(0xD5, 1),
        APP_PERM_SET_PROCESS_LIMIT(0xD6, 1),
        APP_PERM_SET_TIME(0xD7, 1),
        APP_PERM_SET_TIME_ZONE(0xD8, 1),
        APP_PERM_SET_WALLPAPER(0xD9, 1),
        APP_PERM_SET_WALLPAPER_HINTS(0xDA, 1),
        APP_PERM_SIGNAL_PERSISTENT_PROCESSES(0xDB, 1),
        APP_PERM_STATUS_BAR(0xDC, 1),
        APP_PERM_SUBSCRIBED_FEEDS_READ(0xDD, 1),
        APP_PERM_SUBSCRIBED_FEEDS_WRITE(0xDE, 1),
        APP_PERM_SYSTEM_ALERT_WINDOW(0xDF, 1),
        APP_PERM_TRANSMIT_IR(0xE0, 1),
        APP_PERM_UNINSTALL_SHORTCUT(0xE1, 1),
        APP_PERM_UPDATE_DEVICE_STATS(0xE2, 1),
        APP_PERM_USE_CREDENTIALS(0xE3, 1),
        APP_PERM_USE_SIP(0xE4, 1),
        APP_PERM_VIBRATE(0xE5, 1),
        APP_PERM_WAKE_LOCK(0xE6, 1),
        APP_PERM_WRITE_APN_SETTINGS(0xE7, 1),
        APP_PERM_WRITE_CALENDAR(0xE8, 1),
        APP_PERM_WRITE_CALL_LOG(0xE9, 1),
        APP_PERM_WRITE_CONTACTS(0xEA, 1),
        APP_PERM_WRITE_EXTERNAL_STORAGE(0xEB, 1),
        APP_PERM_WRITE_GSERVICES(0xEC, 1),
        APP_PERM_WRITE_HISTORY_BOOKMARKS(0xED, 1),
        APP_PERM_WRITE_PROFILE(0xEE, 1),
        APP_PERM_WRITE_SECURE_SETTINGS(0xEF, 1),
        APP_PERM_WRITE_SETTINGS(0xF0, 1),
        APP_PERM_WRITE_SMS(0xF1, 1),
        APP_PERM_WRITE_SOCIAL_STREAM(0xF2, 1),
        APP_PERM_WRITE_SYNC_SETTINGS(0xF3, 1),
        APP_PERM_WRITE_USER_DICTIONARY(0xF4, 1),
        APP_PERM_C2DM_RECEIVE(0xF5, 1),
        APP_PERM_C2DM_C2D_MESSAGE(0xF6, 1),

        /**
         * 5 reserved permission bytes.
         */
        APP_PERM_RESERVED_1(0xF7, 1),
        APP_PERM_RESERVED_2(0xF8, 1),
        APP_PERM_RESERVED_3(0xF9, 1),
        APP_PERM_RESERVED_4(0xFA, 1),
        APP_PERM_RESERVED_5(0xFB, 1),

        /**
         * Receives the first 32 bytes of the SHA-256 computed over the bytes read from
         * classes.dex.
         */
        DEX_SHA256(0xFC, 32),
        /**
         * Filled with up to 4 raw bytes copied from offset 8 of the parsed dex header bytes, not
         * through setField.
         */
        DEX_ADLER32_CHSUM(0x11C, 4),
        /**
         * This field and the 19 after it (0x120 up to 0x16F, 20 fields of 4 bytes) are filled by
         * one 80-byte copy of dex header bytes 32 to 111, so their order must match that header
         * region.
         */
        DEX_FILE_SIZE(0x120, 4),
        DEX_HEADER_SIZE(0x124, 4),
        DEX_ENDIAN_TAG(0x128, 4),
        DEX_LINK_SIZE(0x12C, 4),
        DEX_LINK_OFF(0x130, 4),
        DEX_MAP_OFF(0x134, 4),
        DEX_STRING_IDS_SIZE(0x138, 4),
        DEX_STRING_IDS_OFF(0x13C, 4),
        DEX_TYPE_IDS_SIZE(0x140, 4),
        DEX_TYPE_IDS_OFF(0x144, 4),
        DEX_PROTO_IDS_SIZE(0x148, 4),
        DEX_PROTO_IDS_OFF(0x14C, 4),
        DEX_FIELD_IDS_SIZE(0x150, 4),
        DEX_FIELD_IDS_OFF(0x154, 4),
        DEX_METHOD_IDS_SIZE(0x158, 4),
        DEX_METHOD_IDS_OFF(0x15C, 4),
        DEX_CLASS_DEFS_SIZE(0x160, 4),
        DEX_CLASS_DEFS_OFF(0x164, 4),
        DEX_DATA_SIZE(0x168, 4),
        DEX_DATA_OFF(0x16C, 4),

        /**
         * The ten 4-byte fields from here to 0x197 are written by setField with values taken from
         * the parsed DexLayout; the assignments in fromApk decide which layout value lands in
         * each.
         */
        DEX_STRING_HEAD_CHSUM(0x170, 4),
        DEX_STRING_TAIL_CHSUM(0x174, 4),
        DEX_SHORTEST_STRING_LEN(0x178, 4),
        DEX_LONGEST_STRING_LEN(0x17C, 4),
        DEX_MEDIAN_STRING_LEN(0x180, 4),
        DEX_TOTAL_STRING_LEN(0x184, 4),
        DEX_FIRST_STRING_DATA_OFF(0x188, 4),
        DEX_FIRST_PARAM_OFF(0x18C, 4),
        DEX_FIRST_CLASS_DATA_OFF(0x190, 4),
        DEX_FIRST_STATIC_VALUES_OFF(0x194, 4),

        /**
         * The 65 two-byte fields from here through DEX_OTHER_TYPE (130 bytes, 0x198 to 0x219) are
         * filled as one block from dexHeader.indices, each entry stored as its low 16 bits
         * little-endian.
         */
        DEX_ANDROID_ACCESSIBILITYSERVICE(0x198, 2),
        DEX_ANDROID_ACCOUNTS(0x19A, 2),
        DEX_ANDROID_ANIMATION(0x19C, 2),
        DEX_ANDROID_APP(0x19E, 2),
        DEX_ANDROID_APPWIDGET(0x1A0, 2),
        DEX_ANDROID_BLUETOOTH(0x1A2, 2),
        DEX_ANDROID_CONTENT(0x1A4, 2),
        DEX_ANDROID_DATABASE(0x1A6, 2),
        DEX_ANDROID_DRM(0x1A8, 2),
        DEX_ANDROID_GESTURE(0x1AA, 2),
        DEX_ANDROID_GRAPHICS(0x1AC, 2),
        DEX_ANDROID_HARDWARE(0x1AE, 2),
        DEX_ANDROID_INPUTMETHODSERVICE(0x1B0, 2),
        DEX_ANDROID_LOCATION(0x1B2, 2),
        DEX_ANDROID_MEDIA(0x1B4, 2),
        DEX_ANDROID_MTP(0x1B6, 2),
        DEX_ANDROID_NET(0x1B8, 2),
        DEX_ANDROID_NFC(0x1BA, 2),
        DEX_ANDROID_OPENGL(0x1BC, 2),
        DEX_ANDROID_OS(0x1BE, 2),
        DEX_ANDROID_PREFERENCE(0x1C0, 2),
        DEX_ANDROID_PRINT(0x1C2, 2),
        DEX_ANDROID_PRINTSERVICE(0x1C4, 2),
        DEX_ANDROID_PROVIDER(0x1C6, 2),
        DEX_ANDROID_RENDERSCRIPT(0x1C8, 2),
        DEX_ANDROID_SAX(0x1CA, 2),
        DEX_ANDROID_SECURITY(0x1CC, 2),
        DEX_ANDROID_SERVICE(0x1CE, 2),
        DEX_ANDROID_SPEECH(0x1D0, 2),
        DEX_ANDROID_SUPPORT(0x1D2, 2),
        DEX_ANDROID_TELEPHONY(0x1D4, 2),
        DEX_ANDROID_TEST(0x1D6, 2),
        DEX_ANDROID_TEXT(0x1D8, 2),
        DEX_ANDROID_TRANSITION(0x1DA, 2),
        DEX_ANDROID_UTIL(0x1DC, 2),
        DEX_ANDROID_VIEW(0x1DE, 2),
        DEX_ANDROID_WEBKIT(0x1E0, 2),
        DEX_ANDROID_WIDGET(0x1E2, 2),
        DEX_DALVIK_BYTECODE(0x1E4, 2),
        DEX_DALVIK_SYSTEM(0x1E6, 2),
        DEX_JAVA_AWT_FONT(0x1E8, 2),
        DEX_JAVA_BEANS(0x1EA, 2),
        DEX_JAVA_IO(0x1EC, 2),
        DEX_JAVA_LANG(0x1EE, 2),
        DEX_JAVA_MATH(0x1F0, 2),
        DEX_JAVA_NET(0x1F2, 2),
        DEX_JAVA_NIO(0x1F4, 2),
        DEX_JAVA_SECURITY(0x1F6, 2),
        DEX_JAVA_SQL(0x1F8, 2),
        DEX_JAVA_TEXT(0x1FA, 2),
        DEX_JAVA_UTIL(0x1FC, 2),
        DEX_JAVAX_CRYPTO(0x1FE, 2),
        DEX_JAVAX_MICROEDITION(0x200, 2),
        DEX_JAVAX_NET(0x202, 2),
        DEX_JAVAX_SECURITY(0x204, 2),
        DEX_JAVAX_SQL(0x206, 2),
        DEX_JAVAX_XML(0x208, 2),
        DEX_JUNIT_FRAMEWORK(0x20A, 2),
        DEX_JUNIT_RUNNER(0x20C, 2),
        DEX_ORG_APACHE_HTTP(0x20E, 2),
        DEX_ORG_JSON(0x210, 2),
        DEX_ORG_W3C(0x212, 2),
        DEX_ORG_XML(0x214, 2),
        DEX_ORG_XMLPULL(0x216, 2),
        DEX_OTHER_TYPE(0x218, 2),

        /**
         * Internal field, a 2-byte word of flags.
         */

        MISC_FLAGS(0x21A, 2),

        /**
         * The three SDK fields are single bytes; readManifest caps larger values at 255.
         */
        APP_MIN_SDK_VERSION(0x21C, 1),
        APP_MAX_SDK_VERSION(0x21D, 1),
        APP_TARGET_SDK_VERSION(0x21E, 1),

        /**
         * Pads the layout to 0x220 bytes; nothing in this class writes it.
         */
        ALIGNMENT_PLACEHOLDER(0x21F, 1);

        /**
         * Offsets and lengths are in bytes relative to the start of header.
         */
        FingerprintField(int offset, int length) {
            this.offset = offset;
            this.length = length;
        }

        public final int offset, length;
    }

    /**
     * Fills a fresh fingerprint in one pass over the entries: every entry is counted by type, and
     * classes.dex and androidmanifest.xml (matched after lowercasing, so only at the archive root)
     * are also parsed. Any read, digest or instantiation failure during parsing is rethrown as
     * DexFormatException and leaves no partial result for the caller.
     */
    public static ApkFingerprint fromApk(final ZipFile2 zipFile) throws DexFormatException {
        final ApkFingerprint result = new ApkFingerprint();
        // Entries are read straight from zipFile.entries, so the archive is opened before they are
        // touched.
        zipFile.ensureOpen();

        // walk the entries starting from the end of the list
        final List<ZipFile2.CentralDirEntry> entries = zipFile.entries;
        // A ListIterator created at index entries.size() has its cursor after the last element, so
        // stepping backwards visits the entries from the end of the list to the start.
        final ListIterator<ZipFile2.CentralDirEntry> iterator = entries.listIterator(entries.size());
        for (ZipFile2.EntryEnumeration e = new ZipFile2.EntryEnumeration(zipFile, iterator); e.hasMoreElements();) {
            final ZipFile2.CentralDirEntry current = (ZipFile2.CentralDirEntry) e.nextElement();
            // Lowercasing makes extension and name matching case-insensitive, so "Classes.DEX" and
            // "ICON.PNG" are treated like their lowercase forms.
            final String lowercaseName = current.name.toLowerCase();
            if (null != lowercaseName) {
                final int nameLength = lowercaseName.length();
                // Names shorter than four characters cannot hold a dot plus three letters and are
                // counted as unknown without further checks.
                if (nameLength < 4) {
                    result.incrementByte(FingerprintField.APK_FILE_TYPE_UNKNOWN.offset, FingerprintField.APK_FILE_TYPE_UNKNOWN.offset);
                } else {
                    // three-letter extensions are picked by their first letter, then by the rest
                    FingerprintField fileType = null;
                    // A three-letter extension is recognised only when the fourth character from
                    // the end is a dot; for "res/icon.png" that character is '.', the next is 'p',
                    // and endsWith("ng") selects PNG.
                    if (lowercaseName.charAt(nameLength - 4) == '.') {
                        switch (lowercaseName.charAt(nameLength - 3)) {
                            // ".3gp" is counted as video, as are ".mkv", ".mp4", ".mpg" and ".avi"
                            // in the cases below.
                            case '3':
                                if (lowercaseName.endsWith("gp")) {
                                    fileType = FingerprintField.APK_FILE_TYPE_VIDEO;
                                }
                                break;
                            case 'd':
                                if (lowercaseName.endsWith("ex")) {
                                    fileType = FingerprintField.APK_FILE_TYPE_DEX;
                                }
                                break;
                            case 'j':
                                if (lowercaseName.endsWith("pg")) {
                                    fileType = FingerprintField.APK_FILE_TYPE_JPG;
                                }
                                break;
                            case 'm':
                                // ".mid" and ".mp3" count as audio; other ".m??" names fall
                                // through to the checks after the switch.
                                if (lowercaseName.endsWith("id") || lowercaseName.endsWith("p3")) {
                                    fileType = FingerprintField.APK_FILE_TYPE_AUDIO;
                                } else if (lowercaseName.endsWith("kv") || lowercaseName.endsWith("p4") || lowercaseName.endsWith("pg")) {
                                    fileType = FingerprintField.APK_FILE_TYPE_VIDEO;
                                }
                                break;
                            case 'z':
                                if (lowercaseName.endsWith("ip")) {
                                    fileType = FingerprintField.APK_FILE_TYPE_ZIP;
                                }
                                break;
                            case 'a':
                                if (lowercaseName.endsWith("pk")) {
                                    fileType = FingerprintField.APK_FILE_TYPE_APK;
                                } else if (lowercaseName.endsWith("vi")) {
                                    fileType = FingerprintField.APK_FILE_TYPE_VIDEO;
                                }
                                break;
                            case 'b':
                                if (lowercaseName.endsWith("mp")) {
                                    fileType = FingerprintField.APK_FILE_TYPE_BMP;
                                }
                                break;
                            case 'o':
                                // Since the character before "gg" is already known to be 'o',
                                // endsWith("ogg") is equivalent to endsWith("gg") here; the same
                                // holds for "wav".
                                if (lowercaseName.endsWith("ogg")) {
                                    fileType = FingerprintField.APK_FILE_TYPE_AUDIO;
                                }
                                break;
                            case 'p':
                                if (lowercaseName.endsWith("ng")) {
                                    fileType = FingerprintField.APK_FILE_TYPE_PNG;
                                }
                                break;
                            case 'w':
                                if (lowercaseName.endsWith("wav")) {
                                    fileType = FingerprintField.APK_FILE_TYPE_AUDIO;
                                }
                                break;
                            case 'x':
                                if (lowercaseName.endsWith("ml")) {
                                    fileType = FingerprintField.APK_FILE_TYPE_XML;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // Extensions that are not three letters, or three-letter ones not listed
                    // above, reach this fallback. "lib/arm/libx.so" matches ".so", "a.html"
                    // matches ".html", and "x.jpeg" or "x.txt" end up unknown.
                    if (null == fileType) {
                        if (lowercaseName.endsWith(".so")) {
                            fileType = FingerprintField.APK_FILE_TYPE_SO;
                        } else if (lowercaseName.endsWith(".html")) {
                            fileType = FingerprintField.APK_FILE_TYPE_HTML;
                        } else {
                            fileType = FingerprintField.APK_FILE_TYPE_UNKNOWN;
                        }
                    }
                    // Each entry raises exactly one type counter. Passing the offset as the limit
                    // lets a carry continue past the counter's low byte once it exceeds 255.
                    result.incrementByte(fileType.offset, fileType.offset);
                }
            }

            // Only the exact root name classes.dex is parsed; other dex entries such as
            // classes2.dex are only counted by type above.
            if (null != lowercaseName && "classes.dex".equals(lowercaseName)) {
                InputStream dexIn = null;
                try {
                    dexIn = zipFile.openEntry(current);
                    if (null != dexIn) {
                        // The digest is wrapped around the entry stream, so it hashes exactly the
                        // bytes the reader pulls through it.
                        final MessageDigest dexDigest = MessageDigest.getInstance("SHA-256");
                        dexDigest.reset();
                        dexIn = new DigestInputStream(dexIn, dexDigest);
                        // The entry's uncompressed size from the central directory, cast to int,
                        // tells the reader how many bytes to expect.
                        final RandomAccessReader dexReader = new RandomAccessReader(dexIn, (int) current.size);
                        final DexReader dex = new DexReader(dexReader);
                        // parse must run first, since both dexHeader and dex.state.header are read
                        // from its result below.
                        result.dexHeader = dex.parse();

                        final byte[] dexHeaderBytes = dex.state.header.bytes;
                        // Copies at most 4 bytes: the smaller of 4 and the header array length.
                        final int signatureLengthLimited = (4 >= dexHeaderBytes.length) ? dexHeaderBytes.length : 4;

                        System.arraycopy(dexHeaderBytes, 8, result.header, FingerprintField.DEX_ADLER32_CHSUM.offset, signatureLengthLimited);

                        // Caps the copy at 80 bytes, exactly the 20 fields from DEX_FILE_SIZE
                        // (0x120) up to DEX_STRING_HEAD_CHSUM (0x170).
                        final int fileSizeLimited = (80 >= dexHeaderBytes.length) ? dexHeaderBytes.length : 80;
                        System.arraycopy(dexHeaderBytes, 32, result.header, FingerprintField.DEX_FILE_SIZE.offset, fileSizeLimited);

                        result.setField(FingerprintField.DEX_STRING_HEAD_CHSUM, result.dexHeader.mapOffset);
                        result.setField(FingerprintField.DEX_STRING_TAIL_CHSUM, result.dexHeader.linkSize);
                        result.setField(FingerprintField.DEX_SHORTEST_STRING_LEN, result.dexHeader.typeCount);
                        result.setField(FingerprintField.DEX_LONGEST_STRING_LEN, result.dexHeader.protoCount);
                        result.setField(FingerprintField.DEX_MEDIAN_STRING_LEN, result.dexHeader.fieldCount);
                        // Adds stringCount to the value BinaryUtils.readPartialInt returns for
                        // this field's offset and length in header, rather than overwriting the
                        // field. On a fresh fingerprint that value comes from the still-unwritten
                        // bytes of the field.
                        result.setField(FingerprintField.DEX_TOTAL_STRING_LEN, result.dexHeader.stringCount + BinaryUtils.readPartialInt(FingerprintField.DEX_TOTAL_STRING_LEN.offset, FingerprintField.DEX_TOTAL_STRING_LEN.length, result.header));
                        result.setField(FingerprintField.DEX_FIRST_STRING_DATA_OFF, result.dexHeader.methodCount);
                        result.setField(FingerprintField.DEX_FIRST_PARAM_OFF, result.dexHeader.classCount);
                        result.setField(FingerprintField.DEX_FIRST_CLASS_DATA_OFF, result.dexHeader.dataSize);
                        result.setField(FingerprintField.DEX_FIRST_STATIC_VALUES_OFF, result.dexHeader.dataOffset);

                        // 130 bytes hold the 65 two-byte DEX_ANDROID_* to DEX_OTHER_TYPE fields,
                        // so indices must have at least 65 entries. An entry of 0x12345 is stored
                        // as 0x45 then 0x23; bits above 16 are lost.
                        final byte[] severalCountersAsBytes = new byte[130];
                        for (int i = 0; i < severalCountersAsBytes.length; i = i + 2) {
                            severalCountersAsBytes[i + 0] = (byte) result.dexHeader.indices[i / 2]; // cast silently discards all except least significant byte
                            severalCountersAsBytes[i + 1] = (byte) (result.dexHeader.indices[i / 2] >>> 8); // shift 1 byte to the right and discard least significant byte
                        }
                        System.arraycopy(severalCountersAsBytes, 0, result.header, FingerprintField.DEX_ANDROID_ACCESSIBILITYSERVICE.offset, severalCountersAsBytes.length);
                        // Checked before the digest is taken, so the hash reflects every byte the
                        // reader consumed up to this point.
                        dexReader.verifyLength();

                        // digest() also resets the MessageDigest, but it is not reused afterwards.
                        final byte[] digestedHeader = dexDigest.digest();
                        // copy those 32 bytes of the digest to output byte array
                        System.arraycopy(digestedHeader, 0, result.header, FingerprintField.DEX_SHA256.offset, Math.min(digestedHeader.length, FingerprintField.DEX_SHA256.length));
                    }
                } catch (IOException e1) {
                    throw new DexFormatException(e1.getMessage(), e1);
                } catch (NoSuchAlgorithmException e1) {
                    throw new DexFormatException(e1.getMessage(), e1);
                } catch (InstantiationException e1) {
                    throw new DexFormatException(e1.getMessage(), e1);
                } finally {
                    // Closing the outer stream also closes the entry stream it wraps; errors while
                    // closing are ignored so they cannot mask an earlier exception.
                    if (null != dexIn) {
                        try {
                            dexIn.close();
                        } catch (IOException e1) {
                            /* nop */
                        }
                    }
                }
            }
            // Handled after the type counting and dex parsing for this entry, and only for the
            // exact root name.
            if (null != lowercaseName && "androidmanifest.xml".equals(lowercaseName)) {
                result.readManifest(zipFile, current);
            }
        }
        return result;
    }

    /**
     * Parses the manifest entry into this.manifest and derives the permission bytes, total
     * permission count, name checksum and SDK bytes from it. Failures are rethrown as
     * DexFormatException and the stream is always closed.
     */
    public final void readManifest(final ZipFile2 zipFile, final ZipFile2.CentralDirEntry current) throws DexFormatException {
        InputStream manifestIn = null;
        try {
            manifestIn = zipFile.openEntry(current);
            final RandomAccessReader manifestReader = new RandomAccessReader(manifestIn, (int) current.size);
            final ManifestParser manifest = new ManifestParser(manifestReader);
            this.manifest = manifest.parse();

            // One flag byte per known permission; every id in permissionIds must be below the
            // map's size or the array store fails.
            final int maxPermissionId = ManifestParser.permissionIds.size();
            final byte[] permissions = new byte[maxPermissionId];
            for (String permission : this.manifest.items) {
                // Strings absent from permissionIds set no flag byte, yet they still count toward
                // the total written below, so a manifest with 3 known and 2 unknown entries gets
                // TOTALCNT 5 but only 3 flags.
                if (null != ManifestParser.permissionIds.get(permission)) {
                    permissions[ManifestParser.permissionIds.get(permission).intValue()] = 1;
                }
            }
            // Counts manifest.items as given, so a duplicated string is counted twice while
            // setting its flag only once.
            this.setField(FingerprintField.APP_PERM_TOTALCNT, this.manifest.items.size());

            // copy those predictable permissions from the known SDK
            System.arraycopy(permissions, 0, this.header, FingerprintField.APP_PERM_ACCESS_CHECKIN_PROPERTIES.offset, FingerprintField.APP_PERM_ACCESS_CHECKIN_PROPERTIES.length * ManifestParser.permissionIds.size());

            // fold the SHA-256 of the name into the app name checksum
            final String name = this.manifest.text;
            // Uses the platform default charset, so a name with non-ASCII characters can hash
            // differently on devices with different defaults.
            final byte[] bytes = name.getBytes(Charset.defaultCharset());

            // An empty name skips hashing and leaves both name checksum fields at zero.
            if (bytes.length > 0) {
                final MessageDigest digest = MessageDigest.getInstance("SHA-256");
                if (null != digest) {
                    digest.reset();
                    final byte[] fullDigest = digest.digest(bytes);
                    // Folds the 32-byte SHA-256 into 16 bytes by XORing byte k with byte k+16 for
                    // k from 0 to 15; only the first half of the array is then used.
                    for (int digestOffset = 0; digestOffset < 16; digestOffset++) {
                        fullDigest[digestOffset] = (byte) (fullDigest[digestOffset] ^ fullDigest[digestOffset + 16]);
                    }
                    // The smaller of 16 and the digest length, which for SHA-256 is 16, filling
                    // APP_NAME_CHSUM1 and APP_NAME_CHSUM2 together.
                    final int digestLengthLimited = (16 >= fullDigest.length) ? fullDigest.length : 16;

                    // copy those 16 bytes to output byte array
                    System.arraycopy(fullDigest, 0, this.header, FingerprintField.APP_NAME_CHSUM1.offset, digestLengthLimited);
                }
            }

            // append another fields describing Dalvik VM API version, capped at 255
            final int applicationMinimumSdkVersion = this.manifest.index;
            if (applicationMinimumSdkVersion <= 255) {
                this.setField(ApkFingerprint.FingerprintField.APP_MIN_SDK_VERSION, applicationMinimumSdkVersion);
            } else {
                this.setField(ApkFingerprint.FingerprintField.APP_MIN_SDK_VERSION, 255);
            }
            // Same one-byte cap as the minimum version, taken from manifest.length.
            final int applicationMaximumSdkVersion = this.manifest.length;
            if (applicationMaximumSdkVersion <= 255) {
                this.setField(ApkFingerprint.FingerprintField.APP_MAX_SDK_VERSION, applicationMaximumSdkVersion);
            } else {
                this.setField(ApkFingerprint.FingerprintField.APP_MAX_SDK_VERSION, 255);
            }
            // Same one-byte cap, taken from manifest.offset.
            final int applicationTargetSdkVersion = this.manifest.offset;
            if (applicationTargetSdkVersion <= 255) {
                this.setField(ApkFingerprint.FingerprintField.APP_TARGET_SDK_VERSION, applicationTargetSdkVersion);
            } else {
                this.setField(ApkFingerprint.FingerprintField.APP_TARGET_SDK_VERSION, 255);
            }
        } catch (IOException e1) {
            throw new DexFormatException(e1.getMessage(), e1);
        } catch (NoSuchAlgorithmException e1) {
            throw new DexFormatException(e1.getMessage(), e1);
        } catch (InstantiationException e1) {
            throw new DexFormatException(e1.getMessage(), e1);
        } finally {
            // Closes the entry stream whether parsing succeeded or not; a failure to close is
            // ignored.
            try {
                if (null != manifestIn) {
                    manifestIn.close();
                }
            } catch (IOException e1) {
                /* nop */
            }
        }
    }

    /**
     * Writes the low bytes of the value little-endian into the field, at most 4 bytes.
     *
     * @param field  Known offset, together with length configured as defaults in {@link FingerprintField}
     * @param value  Value to write
     */
    public final void setField(final FingerprintField field, final int value) {
        // Relies on switch fall-through: a 4-byte field writes bytes 3, 2, 1 and 0 in turn, giving
        // little-endian order, so 0x01020304 becomes 04 03 02 01. Two-byte fields keep only the
        // low 16 bits. Fields longer than 4 bytes, such as DEX_SHA256, get only their first 4
        // bytes written.
        switch (Math.min(field.length, 4)) {
            case 4:
                this.header[field.offset + 3] = (byte) (value >> 24);
            case 3:
                this.header[field.offset + 2] = (byte) (value >> 16);
            case 2:
                this.header[field.offset + 1] = (byte) (value >> 8);
            case 1:
                this.header[field.offset + 0] = (byte) value;
        }
    }

    /**
     * Results of the manifest and dex parsers, left null until fromApk or readManifest has parsed
     * the matching entry.
     */
    public ParseState manifest;
    public DexLayout dexHeader;
    /**
     * The fingerprint itself; every fill method writes into this one array, and toString reads it.
     */
    public final byte[] header;

    /**
     * Starts with an all-zero fingerprint, so every field that no entry fills stays zero.
     */
    public ApkFingerprint() {
        this.header = new byte[FINGERPRINT_LENGTH];
        this.dexHeader = null;
        this.manifest = null;
    }

    /**
     * Increments the byte at the offset; on overflow it restarts from zero and carries into the next byte.
     *
     * @param offset  Index of the byte to increment
     * @param limit   How many further bytes a carry may reach
     */
    public final void incrementByte(final int offset, final int limit) {
        // A byte of -1 is 0xFF. It wraps to 0 and carries into the next byte, so a counter at
        // bytes [FF, 00] becomes [00, 01]. With limit 0 the carry is dropped. Otherwise the byte
        // simply increases, e.g. 0x7F (127) becomes 0x80 (-128 as a byte).
        if (this.header[offset] == -1) {
            this.header[offset] = 0;
            if (limit > 0) {
                this.incrementByte(offset + 1, limit - 1);
            }
        } else {
            this.header[offset]++;
        }
    }

    /**
     * Hex of all 544 header bytes, including fields never written.
     */
    @Override
    public final String toString() {
        return BinaryUtils.toHex(this.header);
    }
}
