/*
 * Encodes buckets into a BufferedRandomAccessFile laid out as a 12-byte header (magic int,
 * last-update long) followed by buckets appended one after another. Each bucket has a flags byte,
 * a variable-width start offset and a duration in seconds, a 16-bit checksum and a 16-bit body
 * length, then its records. startBucket writes the header with a zeroed checksum and length and
 * returns a BucketWriterImpl, which appends records and patches those two fields on finish. read
 * walks the buckets in order and checks each accepted bucket's checksum against the records it
 * decodes.
 */
package com.garvimex.base.data.netstats.buckets;

import java.io.Closeable;
import java.io.IOException;

public final class BucketFileImpl extends BucketFile implements Closeable {

  private final BufferedRandomAccessFile file;

  /**
   * Constructor.  Keeps a reference of the {@link BufferedRandomAccessFile} instance
   * but does not perform any validation. It is assumed the file is valid and open.
   */
  public BucketFileImpl(BufferedRandomAccessFile file) throws IOException {
    this.file = file;
  }

  /**
   * The last-update long sits at offset 4, right after the magic number.
   */
  @Override public final long getLastUpdate() throws IOException {
    file.seek(4);
    return file.readLong();
  }

  @Override public final void setLastUpdate(long timestamp) throws IOException {
    file.seek(4);
    file.writeLong(timestamp);
  }

  @Override public final BucketWriter startBucket(long startTime, long endTime) throws IOException {
    return beginBucket(startTime, endTime);
  }

  /**
   * Appends a bucket header at the current end of the file and records endTime as the file's last
   * update.
   */
  private BucketWriterImpl beginBucket(long startTime, long endTime) throws IOException {
    // Seconds since 2016-01-01 00:00:00 UTC.
    long startTimeDelta = (startTime / 1000) - 1451606400;
    // Both values are whole seconds; milliseconds are dropped, so read returns times rounded down
    // to the second.
    long endTimeDelta = (endTime / 1000) - (startTime / 1000);

    byte deltaSizeTag = sizeTag(startTimeDelta);
    byte durationSizeTag = sizeTag(endTimeDelta);

    // Bits 0-1 hold the start offset's size tag and bits 2-3 the duration's. Example: tags 2 and 1
    // give 2 ^ (1 << 2) = 6.
    byte flags = (byte) (
        (deltaSizeTag << 0) ^
          (durationSizeTag << 2)
    );

    long position = file.length();

    try {
      setLastUpdate(endTime);
      file.seek(position);
      file.writeByte(flags);

      writeVar(deltaSizeTag, startTimeDelta);
      writeVar(durationSizeTag, endTimeDelta);

      // Placeholder for checksum and length, written in finish
      file.writeInt(0);

      // Header size so far, including the four placeholder bytes. Example: a four-byte offset and
      // a two-byte duration give 1 + 4 + 2 + 4 = 11.
      int length = (int) (file.getFilePointer() - position);

      return new BucketWriterImpl(position, length);
    } catch (IOException ioe) {
      // Flushing before truncating keeps buffered header bytes from being written back past the
      // new end later.
      file.flush();
      file.setLength(position);
      throw ioe;
    }
  }

  @Override
  public final <R> R read(BucketReader<R> reader) throws IOException {
    // Buckets start right after the 12-byte header.
    file.seek(12);
    long fileLength = file.length();
    while (file.getFilePointer() < fileLength) {
      byte flags = file.readByte();
      byte deltaSizeTag = (byte) ((flags >> 0) & 0x0003);
      // No mask is needed here, because the writer only ever sets bits 0-3.
      byte durationSizeTag = (byte) (flags >> 2);

      long timestampDelta = readVar(deltaSizeTag);
      long startTime = (1451606400 + timestampDelta) * 1000;
      long duration = readVar(durationSizeTag);
      long endTime = startTime + (duration * 1000);

      // Checksum and body length are the two chars patched in by BucketWriterImpl.finish; both are
      // unsigned 16-bit values.
      char checksum16 = file.readChar();
      char byteLength = file.readChar();
      // File pointer is now at first record
      long endPtr = file.getFilePointer() + byteLength;
      // A length pointing past the end of the file stops the read with an error instead of
      // decoding beyond it.
      if (endPtr > fileLength) {
        throw new IOException("Bucket length longer than file length");
      }
      if (reader.shouldReadBucket(startTime, endTime)) {
        int checksum = 0;
        // Records carry no count; decoding stops when the pointer reaches the body end computed
        // from byteLength.
        while (file.getFilePointer() < endPtr) {
          byte recordFlags = file.readByte();
          // recordFlags is a signed byte, but the mask keeps only bit 7, so 0x81 (read as -127)
          // still gives true.
          boolean isReading = (recordFlags & 0x80) > 0;
          byte bytesSize = (byte) ((recordFlags >> 0) & 0x03);
          byte packetsSize = (byte) ((recordFlags >> 2) & 0x03);
          byte appIdSize = (byte) ((recordFlags >> 4) & 0x03);

          int appId = (int) readVar(appIdSize);
          int connId = file.readInt();
          long packets = readVar(packetsSize);
          long bytes = readVar(bytesSize);

          // The running hash is folded and compared only after every record has been passed to the
          // reader, so a mismatch is reported after the onRecord calls have already happened.
          checksum = hashRecord(checksum, appId, connId, isReading, packets, bytes);
          reader.onRecord(appId, connId, isReading, packets, bytes);
        }
        char actualChecksum = checksum16(checksum);
        if (actualChecksum != checksum16) {
          throw new IOException("Bucket checksum didn't match");
        }
      } else {
        // Rejected buckets are skipped by length, without being decoded or checked.
        file.seek(file.getFilePointer() + byteLength);
      }
    }
    return reader.finish();
  }

  @Override public final void close() throws IOException {
    file.close();
  }

  /**
   * Tags 0 to 3 read 1, 2, 4 or 8 bytes; the first three are read unsigned, so values written by
   * writeVar come back unchanged.
   */
  private long readVar(byte tag) throws IOException {
    switch (tag) {
      case 0:
        return file.readByte() & 0xFF;
      case 1:
        return file.readChar();
      case 2:
        return file.readInt() & 0xFFFFFFFFL;
      case 3:
        return file.readLong();
      default:
        return 0;
    }
  }

  /**
   * Picks the narrowest width that holds v as an unsigned value. Example: 300 exceeds 0xFF but
   * fits 0xFFFF, giving tag 1 (two bytes); any negative value gets tag 3, a full long.
   */
  private static byte sizeTag(long v) {
    byte tag = 3;
    if (v >= 0) {
      if (v <= 0xFF) {
        tag = 0;
      } else if (v <= 0xFFFF) {
        tag = 1;
      } else if (v <= 0xFFFFFFFFL) {
        tag = 2;
      }
    }
    return tag;
  }

  private void writeVar(byte tag, long v) throws IOException {
    switch (tag) {
      case 0:
        file.writeByte((int) v);
        break;
      case 1:
        file.writeChar((int) v);
        break;
      case 2:
        file.writeInt((int) v);
        break;
      case 3:
        file.writeLong(v);
        break;
    }
  }

  /**
   * Combines fields with the multiply-by-31 pattern, folding each long to an int by XORing its
   * high and low halves. The writer and the reader must apply it to the same fields in the same
   * order.
   */
  private static int hashRecord(int hash,
      int appId, int connId, boolean isReading, long packets, long bytes) {
    hash = hash * 31 + appId;
    hash = hash * 31 + connId;
    hash = hash * 31 + (isReading ? 1 : 0);
    hash = hash * 31 + (int) ((packets >>> 32) ^ packets);
    hash = hash * 31 + (int) ((bytes >>> 32) ^ bytes);
    return hash;
  }

  private static char checksum16(int checksum) {
    // XORs the high and low halves. Example: 0x00010002 gives 0x0001 ^ 0x0002 = 0x0003.
    char xor16 = (char) ((checksum >>> 0) & 0xFFFF ^ (checksum >>> 16) & 0xFFFF);
    return xor16;
  }

  /**
   * Appends records to the bucket whose header begins at start and is length bytes long.
   */
  public final class BucketWriterImpl implements BucketWriter {

    private final long start;
    private final int length;

    private int checksum = 0;
    /**
     * Total record bytes written so far; the header stores it as an unsigned 16-bit value.
     */
    private short byteLength = 0;

    public BucketWriterImpl(long start, int length) {
      this.start = start;
      this.length = length;
    }

    @Override public final void writeRecord(int appId, int connId,
        boolean isReading, long packets, long bytes) throws IOException {
      // Bit 7 marks a read; the size tags for appId, packets and bytes go into bits 4-5, 2-3 and
      // 0-1.
      byte flags = (byte) (isReading ? 0x80 : 0);

      byte appIdSize = sizeTag(appId);
      byte packetsSize = sizeTag(packets);
      byte bytesSize = sizeTag(bytes);

      // Records are written at the current pointer, which beginBucket left at the end of the
      // header, so the pointer must not be moved between calls.
      long startPos = file.getFilePointer();

      file.writeByte((byte) (
          flags ^
            (appIdSize << 4) ^
            (packetsSize << 2) ^
            (bytesSize << 0)
      ));

      BucketFileImpl.this.writeVar(appIdSize, appId);
      // connId always takes a full four bytes, unlike the other fields.
      file.writeInt(connId);
      BucketFileImpl.this.writeVar(packetsSize, packets);
      BucketFileImpl.this.writeVar(bytesSize, bytes);

      checksum = hashRecord(checksum, appId, connId, isReading, packets, bytes);
      byteLength += (file.getFilePointer() - startPos);
    }

    @Override public final void finish() throws IOException {
      // A bucket with no records is removed entirely instead of being kept as an empty header.
      if (byteLength == 0) {
        abort();
        return;
      }
      // The placeholder is the last four bytes of the header: checksum first, then length.
      file.seek(start + length - 4);
      file.writeChar(checksum16(checksum));
      file.writeChar(byteLength);
      // Trims the file to the header plus the bytes written; the mask reads the short back as
      // unsigned.
      file.setLength(start + length + (byteLength & 0xFFFF));
    }

    @Override public final void abort() throws IOException {
      // Flushes first, so this bucket's buffered bytes are written out before the truncation
      // rather than after it.
      file.flush();
      file.setLength(start);
    }
  }
}
