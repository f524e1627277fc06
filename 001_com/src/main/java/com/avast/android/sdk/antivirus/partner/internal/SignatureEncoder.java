/*
 * Holds four big-endian byte tables and turns a raw signature, given as two 32-byte halves r then
 * s, into an ASN.1 DER SEQUENCE of two INTEGERs. SignatureVerifier reads the tables with
 * BigInteger(1, ...) as the y, p, q and g of a DSA public key. It then passes the DER output of
 * these methods to Signature.verify for SHA256withDSA. toDer takes a standalone 64-byte array,
 * while toDerAt reads the same layout at an offset inside a larger buffer.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.math.BigInteger;

public abstract class SignatureEncoder
{
    /**
     * Read with signum 1, so each leading zero byte and the sign bits of the Java bytes do not
     * change the resulting positive value. SignatureVerifier passes PUBLIC_VALUE, PRIME, SUBPRIME
     * and GENERATOR in that order to DSAPublicKeySpec.
     */
    public static final byte[] GENERATOR = { 0, 73, -21, -109, -3, 2, -10, 47, 25, 69, -74, -84, 79, 108, -70, -125, -37, -117, 89, 85, 41, -67, -29, -108, 10, -63, 88, -4, 11, 63, -74, -70, 66, -6, -16, 75, 72, -77, -9, 62, 106, -39, 94, 121, -1, 85, 14, 34, -72, -74, 67, -110, 84, -9, -58, -49, 39, -73, 109, 18, -27, 5, 102, -111, 44, -68, -80, -80, 36, 36, -73, 49, -99, -54, -113, 96, 10, 114, 73, 67, 29, -17, -45, 96, -107, 125, 74, 57, -109, -52, -95, 100, 83, 118, 84, -110, 63, -40, 17, -22, -82, 93, 26, -57, 53, -91, -40, 9, 64, 43, -121, 7, 94, 2, -36, -23, -34, -66, 38, 5, -70, 111, 24, 19, 51, 12, -13, -48, -37, -2, -69, 102, 119, -104, -100, 81, -83, -69, 59, 43, 18, -54, -123, -1, 113, -70, -127, -32, 94, -77, -56, -96, 100, -93, -17, 105, -4, 48, 13, -29, 92, -116, -125, -62, -119, 62, -40, -40, -70, -86, -22, -90, -64, 90, -110, 79, 33, 55, -79, -117, 7, -4, -94, -3, -94, -17, -25, 48, 69, -74, 111, 101, 113, -105, 100, 72, 3, -9, 32, 107, -75, 116, -5, 99, -53, 14, -21, 54, -43, -41, 57, 105, 33, -107, 44, -121, -115, -78, -76, 43, 89, 90, -54, -79, -11, 37, -115, -76, 27, 41, -56, -84, -63, -80, -113, -25, 9, -30, -19, -118, -90, -119, -93, -59, 124, -104, -103, 84, 35, 120, -113, -91, -42, -52, -7, 44, 121 };
    
    public static final byte[] PRIME = { 0, -106, 112, -28, -59, -47, -108, 127, -67, 10, -114, 57, 31, -2, 78, -105, -99, 94, 116, -96, 88, 63, 19, 108, -104, -12, -15, -85, 49, -68, -101, 61, -62, -120, -68, 102, 29, 96, 76, -125, 123, 121, 70, 90, 66, 80, -125, 118, -97, 60, -38, 104, 81, 104, -46, -26, -111, 117, 99, 121, 81, -16, 126, 32, -113, -125, -41, -29, -98, 98, 24, -35, 90, -64, 43, -25, 36, -21, 10, 69, 81, -20, -39, -94, -27, -48, 116, -9, 35, 96, 115, 14, 99, -24, -17, -49, 23, -22, -32, -44, -93, -86, -47, 25, -114, 27, -108, 0, 110, 93, 44, 116, 108, -59, -12, 73, 110, -76, -33, 13, -99, 8, -26, 58, 68, 109, 100, -93, 110, -58, 45, -121, -41, 65, 86, -105, 116, -78, 75, 100, 103, 24, -35, 65, -15, 63, 103, -50, -8, 101, -91, 58, 14, -25, 123, -88, 71, 110, 85, -100, 106, 42, -38, 106, -29, 107, 50, 114, -30, -79, -70, -29, -126, -40, -93, -120, -56, 8, -43, 119, 1, -5, 77, -44, -32, -19, 52, -73, -58, -109, -37, -6, -44, 40, -117, -75, -65, 35, 106, 64, 95, -36, 26, 4, 19, -46, -5, -49, -49, 64, 65, -121, -95, 15, 110, 93, -23, -35, 101, 27, -28, 55, 33, 56, 37, 13, -91, 124, 108, -108, 41, -93, 17, 32, 40, 110, -20, -15, -117, -86, -47, -73, 77, 88, 102, 123, -26, -104, -7, -26, -68, 123, 94, -5, -79, 6, -101 };
    
    public static final byte[] SUBPRIME = { 0, -127, -22, -105, 46, 116, 45, 58, -65, 77, -114, -92, 74, -123, -81, -55, -13, -20, 0, -77, -126, -112, 20, 84, 39, -107, -15, 58, -68, 27, -5, -19, -99 };
    
    public static final byte[] PUBLIC_VALUE = { 0, -108, 75, -116, -92, -13, -111, 76, -90, 117, -60, 125, -119, -23, -66, 13, -99, 32, 78, 71, -46, 24, 14, 35, 30, -22, 120, 101, -126, 34, 13, -26, 11, 52, 75, -117, -58, 57, -121, -72, -17, -104, 52, -71, 18, -66, -94, 15, 11, -94, 24, -125, 24, 75, -115, -77, -122, 96, 109, 123, 116, 121, 51, 109, -76, -1, -123, 8, 32, -99, -118, -86, -61, -53, 33, -5, 52, 89, -118, -115, -108, -69, -62, 7, -118, -68, 103, -37, 87, -112, 54, -58, 30, 66, 45, 24, -8, -99, 72, -11, -50, -109, 88, 116, -105, 98, -82, 13, -1, 85, -86, -35, 45, 96, -3, 86, 102, -92, 27, -49, 117, -20, -16, 126, -74, -76, 11, 116, 21, 8, 74, 116, -68, -110, 125, -99, 81, 60, -37, 26, -99, 78, 126, -71, -106, 43, -6, 96, -6, -107, -105, 90, -111, 46, 87, -88, -6, -75, 35, -77, -76, 83, -34, 76, -52, -59, 15, -21, -94, 16, 114, 47, -14, 13, -72, -66, -67, -42, -12, -109, 51, 89, -29, 65, -116, -106, 29, 25, -44, 92, 97, -38, 71, 111, 45, 18, 16, -16, 103, -62, 74, -36, 78, -56, 22, 28, 43, 9, 111, 64, -68, -110, 24, -98, -63, -105, 66, -109, -7, 49, 107, -97, 41, -119, 4, -20, -3, 98, -20, 38, 31, 31, 106, -64, 81, 70, 20, 100, -72, 10, 78, -81, 30, -79, 107, 43, -97, -128, 94, 93, -127, -44, -23, 35, 100, 68, 112 };

    /**
     * Reads r from blob[index..index+31] and s from blob[index+32..index+63], then encodes them
     * exactly as toDer does.
     */
    public static byte[] toDerAt(int index, byte[] blob) {
        // Requires at least one byte after s. For a 100-byte blob, index 28 passes (92 < 100), but
        // index 36 throws because its s would end on the last byte. SignatureVerifier uses index
        // length-72, leaving its 8-byte marker after s.
        if(index + 64 >= blob.length) {
            throw new IllegalArgumentException("Signature inside data is out of bounds!");
        }
        
        byte[] r = new byte[32];
        System.arraycopy(blob, index, r, 0, 32);
        
        byte[] s = new byte[32];
        System.arraycopy(blob, index + 32, s, 0, 32);

        // toByteArray yields the minimal two's-complement form that a DER INTEGER needs. It drops
        // leading zero bytes and prepends 0x00 when the top bit is set, so each part is 1 to 33
        // bytes; a value of zero gives the single byte 0x00.
        byte[] rBytes = new BigInteger(1, r).toByteArray();
        byte[] sBytes = new BigInteger(1, s).toByteArray();

        // The layout is the SEQUENCE tag and length, then tag, length and bytes for r and again
        // for s. Example: r starting 0x80 gives 33 bytes and s starting 0x12 gives 32, so dem is
        // 6+33+32 = 71 bytes and dem[1] is 69. The content never exceeds 70 bytes, so the one-byte
        // short length form always fits.
        byte[] dem = new byte[2 + rBytes.length + 2 + sBytes.length + 2];
        dem[0] = 0x30;
        dem[1] = (byte) ((dem.length - 2) & 0xFF);
        dem[2] = 0x02;
        dem[3] = (byte) (rBytes.length & 0xFF);
        System.arraycopy(rBytes, 0, dem, 4, rBytes.length);
        dem[4 + rBytes.length] = 0x02;
        dem[5 + rBytes.length] = (byte) (sBytes.length & 0xFF);
        System.arraycopy(sBytes, 0, dem, 6 + rBytes.length, sBytes.length);
        return dem;
    }

    /**
     * Same encoding as toDerAt, for a standalone signature of exactly 64 bytes.
     */
    public static byte[] toDer(byte[] blob) {
        // Any other length, including empty, throws IllegalArgumentException, which
        // SignatureVerifier catches and reports as a failed verification.
        if(blob.length != 64) {
            throw new IllegalArgumentException("Signature is expected to have 64 bytes!");
        }
        
        byte[] r = new byte[32];
        System.arraycopy(blob, 0, r, 0, 32);
        
        byte[] s = new byte[32];
        System.arraycopy(blob, 32, s, 0, 32);

        byte[] rBytes = new BigInteger(1, r).toByteArray();
        byte[] sBytes = new BigInteger(1, s).toByteArray();

        byte[] dem = new byte[2 + rBytes.length + 2 + sBytes.length + 2];
        dem[0] = 0x30;
        dem[1] = (byte) ((dem.length - 2) & 0xFF);
        dem[2] = 0x02;
        dem[3] = (byte) (rBytes.length & 0xFF);
        System.arraycopy(rBytes, 0, dem, 4, rBytes.length);
        dem[4 + rBytes.length] = 0x02;
        dem[5 + rBytes.length] = (byte) (sBytes.length & 0xFF);
        System.arraycopy(sBytes, 0, dem, 6 + rBytes.length, sBytes.length);
        return dem;
    }
}
