/*
 * Rebuilds a new file from old bytes and a bzip2-compressed binary patch. It checks the SHA-256 of
 * the source against a hash stored in the patch header. It then decodes three compressed streams
 * that follow a 120-byte prefix of the header's backing array: control triples, diff bytes and
 * extra bytes. From these it assembles the output and checks its SHA-256 against the header's
 * target hash. Any hash mismatch, short read or out-of-range length raises ScanException3.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

public abstract class BsPatcher {
    public static byte[] applyPatch(byte[] oldData, byte[] patchExpectedHash, byte[] patchBytes) throws ScanException3, IOException {
        if(oldData == null || patchBytes == null) {
            throw new ScanException3("Some of input data is null");
        }
        PatchHeader controlHeader = new PatchHeader(patchBytes);
        // without an expected hash, the hash of the old data is used
        byte[] oldHash;
        // When the caller supplies patchExpectedHash, that value is compared with the header and
        // oldData is never hashed.
        if(patchExpectedHash == null) {
            try {
                MessageDigest oldDigest = MessageDigest.getInstance("SHA-256");
                oldDigest.reset();
                oldDigest.update(oldData);
                oldHash = oldDigest.digest();
            } catch (NoSuchAlgorithmException e) {
                Loggers.sdk.errorThrowable(e, "Cannot compute SHA-256 hash");
                oldHash = null;
            }
        } else {
            oldHash = patchExpectedHash;
        }
        // A failed digest leaves oldHash null and is reported as a source-hash mismatch.
        if(oldHash == null) {
            throw new ScanException3("Hash check failure - hash of original file mismatch");
        }
        ByteBuffer fromBuffer = controlHeader.buffer;
        PatchHeader.PatchField.ASW_HASH_FROM.positionFor(fromBuffer);
        // compareTo compares only the bytes remaining from where positionFor placed the buffer, so
        // those bytes must equal the 32-byte hash exactly.
        if(fromBuffer.compareTo(ByteBuffer.wrap(oldHash)) != 0) {
            throw new ScanException3("Hash check failure - hash of original file mismatch");
        }

        ByteArrayInputStream controlStream = new ByteArrayInputStream(controlHeader.buffer.array());
        // All three streams start 88 + 32 = 120 bytes in. With controlBlockSize 40 and
        // dataBlockSize 1000, control starts at 120, diff at 160 and extra at 1160.
        byte off = 32;
        controlStream.skip(88L);
        controlStream.skip((long)off);

        ByteArrayInputStream diffStream = new ByteArrayInputStream(controlHeader.buffer.array());
        diffStream.skip(88L);
        diffStream.skip((long)(off + controlHeader.controlBlockSize));
        ByteArrayInputStream extraStream = new ByteArrayInputStream(controlHeader.buffer.array());
        extraStream.skip(88L);
        extraStream.skip((long)(off + controlHeader.controlBlockSize + controlHeader.dataBlockSize));
        // att is the read position in oldData and tt the write position in newData. tt only grows,
        // while att can jump by ct[2].
        int att = 0;
        int tt = 0;
        int oldSize = oldData.length;
        int controlSize = controlHeader.newFileSize;
        byte[] newData = new byte[controlSize];
        int[] ct = new int[3];
        byte[] buf = new byte[8];
        // The raw streams are kept so that the finally block still closes them if a BZip2Reader
        // constructor throws.
        InputStream controlIn = controlStream;
        InputStream diffIn = diffStream;
        InputStream extraIn = extraStream;

        try {
            BZip2Reader controlReader = new BZip2Reader(controlStream);
            controlIn = controlReader;
            BZip2Reader diffReader = new BZip2Reader(diffStream);
            diffIn = diffReader;
            BZip2Reader extraReader = new BZip2Reader(extraStream);
            extraIn = extraReader;

            while(tt < controlSize) {
                // Each control entry is three 8-byte values: the diff length, the extra length and
                // the relative move of the old position.
                for(int i = 0; i <= 2; ++i) {
                    if((long)controlReader.read(buf, 0, 8) < 8L) {
                        throw new ScanException3("Corrupted patch - cannot read enough data");
                    }

                    // 8-byte little-endian value, the top bit of the last byte is the sign
                    long x = (long)(buf[7] & 127);

                    for(int j = 6; j >= 0; --j) {
                        x = x << 8 ^ (long)(buf[j] & 255);
                    }

                    if((buf[7] & 128) > 0) {
                        x = -x;
                    }

                    // Rejecting values at or above Integer.MAX_VALUE keeps the int cast exact;
                    // negatives pass here and are checked per use below.
                    if(x >= 2147483647L) {
                        throw new ScanException3("Unsupported controlDataValue size: " + x + " is greater than Integer.MAX_VALUE");
                    }

                    ct[i] = (int)x;
                }

                // The long addition avoids int overflow, and the diff run must end at or before
                // newFileSize.
                if(ct[0] < 0 || (long)tt + ct[0] > controlSize) {
                    throw new ScanException3("Corrupted patch - new position is out of range");
                }

                // A short read, including -1 at end of stream, is treated as a corrupt patch.
                if((long)diffReader.read(newData, tt, ct[0]) < (long)ct[0]) {
                    throw new ScanException3("Corrupted patch - cannot read enough data");
                }

                // Byte addition wraps modulo 256, so old 0xF5 plus diff 0x10 gives 0x05. Where
                // att+i falls outside oldData, the diff byte is kept as it is.
                for(int i = 0; i < ct[0]; ++i) {
                    if(att + i >= 0 && att + i < oldSize) {
                        newData[tt + i] = (byte)(newData[tt + i] + oldData[att + i]);
                    }
                }

                tt += ct[0];
                att += ct[0];
                if(ct[1] < 0 || (long)tt + ct[1] > controlSize) {
                    throw new ScanException3("Corrupted patch - new position is out of range");
                }

                if((long)extraReader.read(newData, tt, ct[1]) < (long)ct[1]) {
                    throw new ScanException3("Corrupted patch - cannot read enough data");
                }

                tt += ct[1];
                // ct[2] moves the old position relative to its current value and may be negative,
                // unlike ct[0] and ct[1].
                att += ct[2];
            }

            byte[] hash;
            try {
                MessageDigest newDigest = MessageDigest.getInstance("SHA-256");
                newDigest.reset();
                newDigest.update(newData);
                hash = newDigest.digest();
            } catch (NoSuchAlgorithmException e) {
                Loggers.sdk.errorThrowable(e, "Cannot compute SHA-256 hash");
                hash = null;
            }

            // The same SHA-256 check runs on the finished output, this time against the header's
            // target hash.
            if(hash == null) {
                throw new ScanException3("Hash check failure - hash of new file mismatch");
            }

            ByteBuffer toBuffer = controlHeader.buffer;
            PatchHeader.PatchField.ASW_HASH_TO.positionFor(toBuffer);
            if(toBuffer.compareTo(ByteBuffer.wrap(hash)) != 0) {
                throw new ScanException3("Hash check failure - hash of new file mismatch");
            }

            return newData;
        } finally {
            IoUtils2.closeQuietly(controlIn, diffIn, extraIn);
        }
    }


    public static class BZip2Reader extends BZip2CompressorInputStream {
        public BZip2Reader(ByteArrayInputStream bs) throws IOException {
            super(bs);
        }

        /**
         * A zero-length request returns 0 without calling the decompressor, so an empty diff or
         * extra run passes the "read < length" checks as 0 < 0.
         */
        @Override
        public final int read(byte[] buf, int off, int len) throws IOException {
            return len != 0?super.read(buf, off, len):0;
        }
    }
}
