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
    public static int compareInts(int i, int i2) {
        if (i == i2) {
            return 0;
        }
        // Halving with an unsigned shift keeps both values non-negative, so the subtraction cannot
        // overflow. The dropped low bits then break ties. Example: -1 (0xFFFFFFFF) against 1 gives
        // 0x7FFFFFFF - 0, which is positive, so -1 sorts above 1.
        int i3 = i >>> 1;
        int i4 = i2 >>> 1;
        return i3 == i4 ? (i & 1) - (i2 & 1) : i3 - i4;
    }

    /**
     * The buffer is read only after the gzip stream is closed, because closing writes the trailer
     * that completes the gzip data.
     */
    public static byte[] gzip(byte[] bArr) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        OutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
        gZIPOutputStream.write(bArr);
        gZIPOutputStream.flush();
        gZIPOutputStream.close();
        byteArrayOutputStream.close();
        return byteArrayOutputStream.toByteArray();
    }

    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Returns upper-case hex with two characters per byte, e.g. {0x0A, 0xFF} gives "0AFF". A null
     * array yields the text "null".
     */
    public static String toHex(byte[] bArr) {
        if (bArr == null) {
            return "null";
        }
        if (bArr.length > bArr.length) {
            throw new IllegalArgumentException("Invalid start index or length.");
        }
        char[] cArr = new char[(bArr.length * 2)];
        int i = 0;
        for (int i2 = 0; i2 < cArr.length; i2 += 2) {
            byte b = bArr[i];
            // Masking with 0xff before shifting stops a negative byte's sign bits from producing
            // an index above 15.
            cArr[i2] = HEX_DIGITS[(b & 0xff) >>> 4];
            cArr[i2 + 1] = HEX_DIGITS[b & 0xf];
            i++;
        }
        return new String(cArr);
    }

    /**
     * Reads i2 bytes from offset i as little-endian ints. i2 must be a positive multiple of 4;
     * otherwise an empty array is returned.
     */
    public static int[] readIntArray(int i, int i2, byte[] bArr) {
        int i3 = i2 / 4;
        if (i3 <= 0 || i2 % 4 != 0 || bArr.length < i + i2) {
            return new int[0];
        }
        int[] iArr = new int[i3];
        for (int i4 = 0; i4 < i2; i4 += 4) {
            iArr[i4 / 4] = readIntLE(i + i4, bArr);
        }
        return iArr;
    }

    // Reads a little-endian int starting at the given offset.
    public static int readIntLE(int i, byte[] bArr) {
        // The top byte is left unmasked so its sign becomes the int's sign. The lower three are
        // masked to stop sign extension. Example: bytes 01 02 03 04 give 0x04030201.
        return (bArr[i + 3] << 24) | ((bArr[i + 2] & 0xff) << 16) | ((bArr[i + 1] & 0xff) << 8) | (bArr[i] & 0xff);
    }

    // Reads a little-endian int made of the given number of bytes (0 to 4).
    public static int readPartialInt(int i, int i2, byte[] bArr) {
        switch (i2) {
            case 0:
                return 0;
            case 1:
                return bArr[i] & 0xff;
            case 2:
                return ((bArr[i + 1] & 0xff) << 8) | (bArr[i] & 0xff);
            case 3:
                return ((bArr[i + 1] & 0xff) << 8) | ((bArr[i + 2] & 0xff) << 16) | (bArr[i] & 0xff);
            case 4:
                return (((bArr[i + 3] << 24) | ((bArr[i + 2] & 0xff) << 16)) | ((bArr[i + 1] & 0xff) << 8)) | (bArr[i] & 0xff);
            default:
                throw new IllegalArgumentException("Invalid number of bytes.");
        }
    }

    /**
     * Searches the first i entries, which must be sorted ascending by signed value, for i2.
     * Returns the index of the first match, or the bitwise complement of the insertion point when
     * absent.
     */
    public static int binarySearch(int i, int i2, int[] iArr) {
        int i3 = 0 - 1;
        int i4 = i - 0;
        while (i4 - i3 > 1) {
            int i5 = (i3 + i4) >>> 1;
            if (iArr[i5] < i2) {
                i3 = i5;
            } else {
                i4 = i5;
            }
        }
        int i6 = ((i4 == i) || iArr[i4] != i2) ? ~i4 : i4;
        return i6 + 0;
    }

    /**
     * True when the first i bytes match. The same reference, including two nulls, counts as equal,
     * while a single null or an array shorter than i gives false.
     */
    public static boolean prefixEquals(int i, byte[] bArr, byte[] bArr2) {
        if (bArr == bArr2) {
            return true;
        }
        if (!(bArr == null || bArr2 == null || bArr.length < i)) {
            if (bArr2.length >= i) {
                for (int i2 = 0; i2 < i; i2++) {
                    if (bArr[i2] != bArr2[i2]) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public static boolean regionMatches(int i, byte[] bArr, int i2, byte[] bArr2, int i3) {
        int i4 = 0;
        if (bArr == bArr2) {
            return true;
        }
        if (bArr.length - i < i3 || bArr2.length - i2 < i3) {
            return false;
        }
        int i5 = i;
        while (i4 < i3) {
            int i6 = i5 + 1;
            byte b = bArr[i5];
            int i7 = i2 + 1;
            if (b != bArr2[i2]) {
                return false;
            }
            i4++;
            i2 = i7;
            i5 = i6;
        }
        return true;
    }

    /**
     * Returns null when the file cannot be opened or read. The error is logged, not thrown.
     */
    public static byte[] sha256(File file) {
        byte[] digest = null;
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            instance.reset();
            InputStream digestInputStream = new DigestInputStream(fileInputStream, instance);
            byte[] buffer = new byte[8192];
            // Reading through the stream feeds the digest.
            while (digestInputStream.read(buffer) != -1) {
            }
            try {
                digestInputStream.close();
            } catch (IOException e) {
            }
            digest = instance.digest();
        } catch (IOException | NoSuchAlgorithmException e) {
            Log2.logError(e, "Unable to hash file, %s", file.getAbsolutePath());
        }
        return digest;
    }
}
