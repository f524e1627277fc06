package com.avast.android.sdk.antivirus.partner.internal;

/**
 * File type definitions and their magic bytes
 *
 *
 */
public enum FileType2 {
    AV_LIB_FILE_TYPE_ERROR,
    AV_LIB_FILE_TYPE_DEX,
    AV_LIB_FILE_TYPE_ZIP,
    AV_LIB_FILE_TYPE_EICAR,
    AV_LIB_FILE_TYPE_ELFA,
    AV_LIB_FILE_TYPE_UNKNOWN;

    /**
     * Byte signature of classes.dex
     */
    public static final byte[] DEX_MAGIC    = { (byte)0x64, (byte)0x65, (byte)0x78, (byte)0x0a};
    /**
     * These are the little-endian bytes of the 0x04034B50 local header signature checked in
     * ZipFile2.
     */
    public static final byte[] ZIP_MAGIC    = { (byte)0x50, (byte)0x4B, (byte)0x03, (byte)0x04};
    /**
     * Start of the EICAR test file
     */
    public static final byte[] MAGIC_EXTRA  = { (byte)0x58, (byte)0x35, (byte)0x4F, (byte)0x21, (byte)0x50, (byte)0x25, (byte)0x40, (byte)0x41};
    /**
     * This is the standard ELF file header magic.
     */
    public static final byte[] ELF_MAGIC    = { (byte)0x7F, (byte)0x45, (byte)0x4C, (byte)0x46};
}
