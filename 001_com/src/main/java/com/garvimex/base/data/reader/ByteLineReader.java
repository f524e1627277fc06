/*
 * Reads a whole file into memory and parses it as space-separated fields on newline-ended lines,
 * advancing a single cursor. Each read or skip call consumes one field together with its trailing
 * delimiter, so callers must call the readers in the order the fields appear and use skipLine to
 * pass the rest of a line. hasNext reports whether any bytes are left.
 */
package com.garvimex.base.data.reader;

import com.garnenex.common.util.IOUtil;
import com.garvimex.base.data.netstats.buckets.IntParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ByteLineReader {

  private final byte[] data;
  private int          position;
  /**
   * Always a space, because only the constructor sets it.
   */
  private byte         delimiter;

  private ByteLineReader(byte[] data) {
    this.data = data;
    this.position = 0;
    this.delimiter = ' ';
  }

  public static ByteLineReader fromFile(File file) throws IOException {
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(file);
      return fromStream(fis);
    } finally {
      IOUtil.closeQuietly(fis);
    }
  }

  private static ByteLineReader fromStream(InputStream is) throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    int length = 0;
    // Reads until read returns -1 at end of stream, appending each chunk to the in-memory buffer.
    while ((length = is.read(buffer, 0, buffer.length)) >= 0) {
      baos.write(buffer, 0, length);
    }
    return new ByteLineReader(baos.toByteArray());
  }

  public final boolean hasNext() {
    return position < data.length;
  }

  public final void skipLine() {
    for (int i = position; i < data.length; i++) {
      if (data[i] == '\n') {
        position = i + 1;
        return;
      }
    }
    position = data.length;
  }

  public final void skipField() {
    for (int i = position; i < data.length; i++) {
      if (data[i] == delimiter || data[i] == '\n') {
        position = i + 1;
        return;
      }
    }
    // one past the end, so that the last field's length (position - start - 1) comes out right
    position = data.length + 1;
  }

  public final int readInt() {
    int start = position;
    skipField();
    // The length excludes the delimiter: for "42 7", start 0 moves position to 3, which gives len
    // 2.
    int len = position - start - 1;
    return IntParser.parseInt(data, start, len);
  }

  public final int readSignedInt() {
    int start = position;
    skipField();

    int num = 0;
    boolean isNegative = false;
    // Digits accumulate left to right, and a '-' anywhere in the field marks it negative: "-15"
    // builds 15 and returns -15. Other bytes are not checked.
    for (int i = start; i < position - 1; i++) {
      int c = data[i];
      if (c == '-') {
        isNegative = true;
      } else {
        num = num * 10 + (c - '0');
      }
    }

    if (isNegative) {
      return -num;
    } else {
      return num;
    }
  }

  public final long readLong() {
    int start = position;
    skipField();

    long num = 0;
    boolean isNegative = false;
    for (int i = start; i < position - 1; i++) {
      int c = data[i];
      if (c == '-') {
        isNegative = true;
      } else {
        num = num * 10 + (c - '0');
      }
    }

    if (isNegative) {
      return -num;
    } else {
      return num;
    }
  }

  public final boolean readBoolean() {
    // Any first byte other than '0' counts as true.
    boolean ret = data[position] != '0';
    skipField();
    return ret;
  }
}
