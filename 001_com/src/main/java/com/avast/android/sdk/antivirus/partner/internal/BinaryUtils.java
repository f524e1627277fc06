/*
 * Static helpers for raw byte work: unsigned int comparison, gzip compression, uppercase hex
 * encoding, little-endian int decoding, binary search over an int array, byte-range equality and
 * SHA-256 hashing of a file. Each method stands alone and keeps no state of its own; the
 * HEX_DIGITS table is the only shared value, and StreamUtils2 also reads it.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

public abstract class BinaryUtils {

    static {
        Pattern.compile("[a-fA-F0-9]{40}");
    }

    // Compares both values as unsigned ints.
    public static int compareInts(int first, int second) {
        if (first == second) {
            return 0;
        }
        // An unsigned shift halves both values into the range 0 to 2^31-1, so their difference
        // cannot overflow, and the dropped low bit breaks ties. Only the sign of the result
        // counts. Example: first = -1 (0xFFFFFFFF) and second = 1 give halves 0x7FFFFFFF and 0, a
        // positive result, so -1 ranks above 1.
        int firstHalf = first >>> 1;
        int secondHalf = second >>> 1;
        return firstHalf == secondHalf ? (first & 1) - (second & 1) : firstHalf - secondHalf;
    }

    public static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        OutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
        gZIPOutputStream.write(data);
        gZIPOutputStream.flush();
        // Closing finishes deflation and writes the gzip trailer, so the buffer is read only after
        // this step; reading it earlier would give a truncated stream.
        gZIPOutputStream.close();
        byteArrayOutputStream.close();
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Uppercase digits, indexed by a nibble value from 0 to 15.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            // A null array gives the text "null" instead of an exception, and an empty array gives
            // an empty string.
            return "null";
        }
        if (bytes.length > bytes.length) {
            throw new IllegalArgumentException("Invalid start index or length.");
        }
        char[] hexChars = new char[(bytes.length * 2)];
        int byteIndex = 0;
        for (int charIndex = 0; charIndex < hexChars.length; charIndex += 2) {
            byte b = bytes[byteIndex];
            // The byte is masked with 0xff before the shift so a negative byte is not
            // sign-extended. For example, b = -1 gives 0xff >>> 4 = 15 and 0xf, so the output is
            // "FF", while 0x3A gives "3A".
            hexChars[charIndex] = HEX_DIGITS[(b & 0xff) >>> 4];
            hexChars[charIndex + 1] = HEX_DIGITS[b & 0xf];
            byteIndex++;
        }
        return new String(hexChars);
    }

    /**
     * Reads length bytes from the offset as little-endian ints. length must be a positive multiple of 4;
     * otherwise an empty array is returned.
     */
    public static int[] readIntArray(int offset, int length, byte[] data) {
        int count = length / 4;
        // A count of zero rejects lengths 0 to 3 and any negative length. The modulo test rejects
        // values such as 6, and the last test makes sure the range fits in data. Example: length 8
        // at offset 2 needs at least 10 bytes and yields two ints.
        if (count <= 0 || length % 4 != 0 || data.length < offset + length) {
            return new int[0];
        }
        int[] values = new int[count];
        for (int pos = 0; pos < length; pos += 4) {
            values[pos / 4] = readIntLE(offset + pos, data);
        }
        return values;
    }

    // Reads a little-endian int starting at the given offset.
    public static int readIntLE(int offset, byte[] data) {
        // The byte at offset is the least significant one. The top byte needs no mask because
        // shifting it left by 24 pushes out its sign-extended bits. Bytes 01 02 03 04 read as
        // 0x04030201.
        return (data[offset + 3] << 24) | ((data[offset + 2] & 0xff) << 16) | ((data[offset + 1] & 0xff) << 8) | (data[offset] & 0xff);
    }

    // Reads a little-endian int made of the given number of bytes (0 to 4).
    public static int readPartialInt(int offset, int byteCount, byte[] data) {
        // Zero bytes return 0 without reading the array. One to three bytes are zero-extended, so
        // the result is never negative. Four bytes can give a negative value when the last byte
        // has its high bit set. Any count outside 0..4 throws.
        switch (byteCount) {
            case 0:
                return 0;
            case 1:
                return data[offset] & 0xff;
            case 2:
                return ((data[offset + 1] & 0xff) << 8) | (data[offset] & 0xff);
            case 3:
                return ((data[offset + 1] & 0xff) << 8) | ((data[offset + 2] & 0xff) << 16) | (data[offset] & 0xff);
            case 4:
                return (((data[offset + 3] << 24) | ((data[offset + 2] & 0xff) << 16)) | ((data[offset + 1] & 0xff) << 8)) | (data[offset] & 0xff);
            default:
                throw new IllegalArgumentException("Invalid number of bytes.");
        }
    }

    /**
     * Searches the first size entries, which must be sorted ascending by signed value, for key.
     * Returns the index of the first match, or the bitwise complement of the insertion point when
     * absent.
     */
    public static int binarySearch(int size, int key, int[] sorted) {
        // low = -1 and high = size act as virtual ends. The loop keeps sorted[low] < key <=
        // sorted[high] and stops when the two are adjacent, so high ends at the first index whose
        // value is at least key.
        int low = 0 - 1;
        int high = size - 0;
        while (high - low > 1) {
            // Because high - low > 1, mid always lies strictly between the two bounds, so it is a
            // valid index.
            int mid = (low + high) >>> 1;
            if (sorted[mid] < key) {
                low = mid;
            } else {
                high = mid;
            }
        }
        // With sorted {2,5,5,9} and size 4: key 5 returns 1; key 6 ends with high 3 and sorted[3]
        // = 9, so it returns ~3 = -4; key 10 ends with high equal to size and returns -5. With
        // size 0 the result is -1. Callers get the insertion point back with ~result.
        int index = ((high == size) || sorted[high] != key) ? ~high : high;
        return index + 0;
    }

    /**
     * True when the first length bytes match. The same reference, including two nulls, counts as equal,
     * while a single null or an array shorter than length gives false.
     */
    public static boolean prefixEquals(int length, byte[] first, byte[] second) {
        if (first == second) {
            return true;
        }
        // With two distinct non-null arrays and length 0, the method returns true.
        if (!(first == null || second == null || first.length < length)) {
            if (second.length >= length) {
                for (int index = 0; index < length; index++) {
                    if (first[index] != second[index]) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public static boolean regionMatches(int offset, byte[] first, int otherOffset, byte[] second, int length) {
        int matched = 0;
        if (first == second) {
            return true;
        }
        // Both ranges must fit. For example, first.length 10, offset 7 and length 4 leave only 3
        // bytes, so the result is false.
        if (first.length - offset < length || second.length - otherOffset < length) {
            return false;
        }
        int pos = offset;
        while (matched < length) {
            int nextPos = pos + 1;
            byte b = first[pos];
            // The otherOffset parameter is reused as the running cursor into the second array.
            int nextOtherPos = otherOffset + 1;
            if (b != second[otherOffset]) {
                return false;
            }
            matched++;
            otherOffset = nextOtherPos;
            pos = nextPos;
        }
        return true;
    }

    /**
     * Returns the 32-byte SHA-256 digest of the file. It returns null and logs the path when the
     * file cannot be opened or read, or when the algorithm is unavailable.
     */
    public static byte[] sha256(File file) {
        byte[] digest = null;
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            instance.reset();
            InputStream digestInputStream = new DigestInputStream(fileInputStream, instance);
            // The buffer contents are thrown away; each read exists only to feed the digest.
            byte[] buffer = new byte[8192];
            // Reading through the stream feeds the digest.
            while (digestInputStream.read(buffer) != -1) {
            }
            try {
                digestInputStream.close();
            } catch (IOException e) {
            }
            // The digest is taken only after the read loop hits end of stream, so it covers the
            // whole file.
            digest = instance.digest();
        } catch (IOException | NoSuchAlgorithmException e) {
            Log2.logError(e, "Unable to hash file, %s", file.getAbsolutePath());
        }
        return digest;
    }
}
