package com.avast.android.sdk.antivirus.partner.internal;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.InvalidKeySpecException;

/**
 * This class verifys DSA-SIGNED binary and XML files with embedded signature
 */
public abstract class SignatureVerifier
{
    /** marker A (framing the XML signature) */
    public static final byte[] MARKER_A = new byte[] {'A', 'S', 'W', 'S', 'i', 'g', '2', 'A'};
    /** marker B (end of binary data) */
    public static final byte[] MARKER_B = new byte[] {'A', 'S', 'W', 'S', 'i', 'g', '2', 'B'};
    /** XML comment prefix */
    public static final byte[] XML_PREFIX = new byte[] {'<', '!', '-', '-', ' '};
    /** XML comment suffix */
    public static final byte[] XML_SUFFIX = new byte[] {' ', '-', '-', '>'};

    /**
     * Verify that this byte buffer is containing a valid signature
     * @param buffer - the buffer to verify
     * @return true if the verification of the buffer is successfull
     */
    public static boolean verifyBinary(final byte[] buffer)
    {
        // The expected layout is data, then a 64-byte signature, then the 8-byte MARKER_B. 72 is
        // the size with empty data.
        if (buffer == null || buffer.length < 72)
        {
        	SdkLog.messageLogger.logMessage("Null or bad format of binary data to verify");
            return false;
        }
        
        // The trailing 8 bytes must equal MARKER_B; otherwise the buffer is rejected without a log
        // entry.
        if (!ByteArrays.regionMatches(buffer, buffer.length - 8, MARKER_B, 8)) {
            return false;
        }
        
        boolean verified = false;
        
        // The signature starts right where the data ends. A 100-byte buffer has data at 0..27, the
        // signature at 28..91 and the marker at 92..99.
        int sigOffset = buffer.length - 72;
        int dataSize = buffer.length - 72;
        
        // Verify bounds
        if (sigOffset < 0 || dataSize < 0 || sigOffset + 64 > buffer.length || dataSize > buffer.length)
        {
        	return false;
        }

        // Verify signature
        try 
        {
        	KeyFactory kf = KeyFactory.getInstance("DSA");
            DSAPublicKeySpec keySpec = new DSAPublicKeySpec(new java.math.BigInteger(1, SignatureEncoder.PUBLIC_VALUE), new java.math.BigInteger(1, SignatureEncoder.PRIME), new java.math.BigInteger(1, SignatureEncoder.SUBPRIME), new java.math.BigInteger(1, SignatureEncoder.GENERATOR));
            Signature sig = Signature.getInstance("SHA256withDSA");
            sig.initVerify(kf.generatePublic(keySpec));
            sig.update(buffer, 0, dataSize);
            // toDerAt's bounds check passes here because the 8 marker bytes always follow the
            // signature.
            verified = sig.verify(SignatureEncoder.toDerAt(sigOffset, buffer));
        }
        catch (InvalidKeySpecException | NoSuchAlgorithmException | InvalidKeyException | SignatureException | IllegalArgumentException e) 
        {
        	// Every listed failure, including a malformed signature, is logged and leaves verified
        	// false, so callers only see a boolean.
        	SdkLog.exceptionLogger.logException(e, "Verification exception");
        }
        
        return verified;
    }

    /**
     * Verify that this ascii buffer is containing a valid XML signature
     * @param buffer - the buffer to verify
     * @return true if the verification of the buffer is successfull
     */
    public static boolean verifyXml(final byte[] buffer)
    {
        // The required tail is "<!-- " (5), MARKER_A (8), 128 hex characters, MARKER_A (8) and "
        // -->" (4), which totals 153.
        if (buffer == null || buffer.length < 153)
        {
            SdkLog.messageLogger.logMessage("Null or bad format of XML data to verify");
            return false;
        }

        boolean verified = false;

        // check if the beginning of the comment and the signature fits with the rest of the data
        final int completeSize = buffer.length;
        // Non-short-circuit & runs all four checks; the result is the same as with &&.
        boolean correctFraming = ByteArrays.regionMatches(buffer, completeSize - 4, XML_SUFFIX, 4)
                & ByteArrays.regionMatches(buffer, completeSize - 12, MARKER_A, 8)
                & ByteArrays.regionMatches(buffer, completeSize - 148, MARKER_A, 8)
                & ByteArrays.regionMatches(buffer, completeSize - 153, XML_PREFIX, 5);

        if (!correctFraming)
        {
            return false;
        }

        byte[] signatureAsBinary = null;

        // parse from ASCII
        int signatureStart = completeSize - 148 + 8;
        int signatureStop = completeSize - 12;

        byte[] signature = new byte[64];

        // Verify data size for signature
        if (signatureStop >= buffer.length)
        {
            SdkLog.messageLogger.logMessage("ASCII XML signature is corrupted");
            signatureAsBinary = null;
        }
        else
        {
        	// create binary signature
            int signatureIndex = 0;
	        for (int i = signatureStart; i < signatureStop; i += 2)
	        {
	            // Non-hex characters are not rejected here. Character.digit returns -1, and the
	            // expression still produces a byte.
	            signature[signatureIndex] = (byte)((Character.digit(buffer[i] & 0xFF, 16) << 4) | Character.digit(buffer[i + 1] & 0xFF, 16));
	            signatureIndex++;
	        }
            signatureAsBinary = signature;
        }
        
        if (signatureAsBinary == null)
        {
            SdkLog.messageLogger.logMessage("ASCII XML signature coversion failed: data is null");
            return false;
        }

        // excluding both signature markers, the signature and the right XML delimiter
        byte[] regionToHash = new byte[completeSize - 148];

        // copy the region to verify
        System.arraycopy(buffer, 0, regionToHash, 0, regionToHash.length);

        try 
        {
        	// verify signature
        	KeyFactory kf = KeyFactory.getInstance("DSA");
            DSAPublicKeySpec keySpec = new DSAPublicKeySpec(new java.math.BigInteger(1, SignatureEncoder.PUBLIC_VALUE), new java.math.BigInteger(1, SignatureEncoder.PRIME), new java.math.BigInteger(1, SignatureEncoder.SUBPRIME), new java.math.BigInteger(1, SignatureEncoder.GENERATOR));
            Signature sig = Signature.getInstance("SHA256withDSA");
            sig.initVerify(kf.generatePublic(keySpec));
            sig.update(regionToHash);
            verified = sig.verify(SignatureEncoder.toDer(signatureAsBinary));
        }
        catch (InvalidKeySpecException | NoSuchAlgorithmException | InvalidKeyException | SignatureException | IllegalArgumentException e) 
        {
        	SdkLog.exceptionLogger.logException(e, "Verification exception");
        }

        return verified;
    }
}
