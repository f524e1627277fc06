/*
 * Decompresses LZMA data held in a byte array with Apache Commons Compress. It temporarily
 * overwrites the header's size field and restores it afterward, leaving the caller's array as it
 * was.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.commons.compress.compressors.lzma.LZMACompressorInputStream;

public abstract class LzmaUtils {

	// writes size into the 8-byte size field of the LZMA header and returns the previous value
	public static long swapHeaderSize(long size, byte[] bytes) {
		// The header is 5 property bytes followed by an 8-byte size, so at least 13 bytes are
		// required.
		if (13 > bytes.length) {
			throw new IllegalArgumentException("Long must be 8 byteArray long, found " + (bytes.length - 5) + " byteArray.");
		}

		long oldSize = 0;
		// Reading bytes 12 down to 5 makes the value little-endian; byte 5 = 0x00 and byte 6 =
		// 0x01, with the rest zero, give 256.
		for (int i = 12; i >= 5; i--) {
			oldSize = oldSize << 8 ^ 0xff & bytes[i];
		}
		byte[] bytesSize = new byte[8];
		for (int i = 0; i < 8; i++) {
			bytesSize[i] = (byte) size;
			size >>>= 8;
		}
		System.arraycopy(bytesSize, 0, bytes, 5, 8);
		return oldSize;
	}

	public static byte[] decompress(byte[] compressedData) throws IOException {
		if ((compressedData == null) || (13 > compressedData.length)) {
			throw new IOException("Input data is null or too short");
		}
		// Writing -1 fills the size field with 0xFF bytes, which the LZMA format treats as an
		// unknown size; the finally block puts the original value back.
		long backup = swapHeaderSize(-1, compressedData);
		try {
			LZMACompressorInputStream lzmaIn = new LZMACompressorInputStream(new ByteArrayInputStream(compressedData));
			ByteArrayOutputStream decompressed = new ByteArrayOutputStream(1024);

			byte[] buffer = new byte[1024];
			int len;
			while ((len = lzmaIn.read(buffer, 0, buffer.length)) > 0) {
				decompressed.write(buffer, 0, len);
			}
			IoUtils2.closeQuietly(lzmaIn);
			return decompressed.toByteArray();
		} finally {
			swapHeaderSize(backup, compressedData);
		}
	}
}
