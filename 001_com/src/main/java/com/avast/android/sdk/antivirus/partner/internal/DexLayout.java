package com.avast.android.sdk.antivirus.partner.internal;

/**
 * DexLayout is a structure that facilitates reading elements of the DEX file.
 */
public class DexLayout
{

  public DexHeader header;

  public int linkSize;

  public int dataSize;

  public int dataOffset;

  public int mapOffset;

  /**
   * Number of string IDs.
   */
  public int stringCount;

  /**
   * Number of type IDs.
   */
  public int typeCount;

  /**
   * Number of proto IDs.
   */
  public int protoCount;

  /**
   * Number of field IDs.
   */
  public int fieldCount;

  /**
   * Number of method IDs.
   */
  public int methodCount;

  /**
   * Number of class_defs.
   */
  public int classCount;

  /**
   * Array to store the data indices.
   */
  public short[] indices;

  /**
   * DexHeader is a representation of the DEX file header data structure.
   */
  public static class DexHeader
  {

    /**
     * Header data of this DEX file.
     */
    public final byte[] data;


    public DexHeader(long dexFileSize, byte[] header) throws DexFormatException
    {
      if (header.length < 112)
        throw new IllegalArgumentException("Dex file header too small.");

      data = header;

      // Check DEX file header
      if (!BinaryUtils.prefixEquals(4, header, DexReader.magic) || header[7] != (byte) 0x00)
        throw new DexFormatException("File not dex.");

      // Check endianness
      if (BinaryUtils.readIntLE(40, header) != 0x12345678)
        throw new DexFormatException("Dex not little endian.");

      // Check integrity of internal file sections
      if (BinaryUtils.readIntLE(60, header) >= dexFileSize ||
          BinaryUtils.readIntLE(76, header) >= dexFileSize ||
          BinaryUtils.readIntLE(100, header) >= dexFileSize ||
          BinaryUtils.readIntLE(108, header) >= dexFileSize)
        throw new DexFormatException("Invalid internal data offsets.");

      // Check integrity of file sections (2)
      long test = (BinaryUtils.readIntLE(56, header) & 0xFFFFFFFFL) * 4;
      if (test > dexFileSize || BinaryUtils.readIntLE(60, header) > dexFileSize - test)
        throw new DexFormatException("Invalid string data.");

      test = (BinaryUtils.readIntLE(64, header) & 0xFFFFFFFFL) * 4;
      if (test > dexFileSize || BinaryUtils.readIntLE(68, header) > dexFileSize - test)
        throw new DexFormatException("Invalid type data.");

      test = (BinaryUtils.readIntLE(72, header) & 0xFFFFFFFFL) * 12;
      if (test > dexFileSize || BinaryUtils.readIntLE(76, header) > dexFileSize - test)
        throw new DexFormatException("Invalid proto data.");

      test = (BinaryUtils.readIntLE(96, header) & 0xFFFFFFFFL) * 32;
      if (test > dexFileSize || BinaryUtils.readIntLE(100, header) > dexFileSize - test)
        throw new DexFormatException("Invalid class data.");

    }
  }

}
