/*
 * Input stream wrapper that counts the bytes read or skipped from the wrapped stream, reported by
 * getCount.
 */
package com.mivilin.rescuesdk.internal.util.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends FilterInputStream {

	private long byteCount = 0;

	public CountingInputStream(InputStream in) {
		super(in);
	}

	public long getCount() {
		return byteCount;
	}

	@Override
	public int read() throws IOException {

		int result = in.read();
		if (result != -1) {
			byteCount += 1;
		}

		return result;
	}

	/**
	 * Delegates to the three-argument read so each byte is counted once.
	 */
	@Override
	public int read(byte[] b) throws IOException {
		return read(b, 0, b.length);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {

		// End of stream (-1) adds nothing, and a 0-byte read adds 0.
		int result = in.read(b, off, len);
		if (result != -1) {
			byteCount += result;
		}

		return result;
	}

	@Override
	public long skip(long n) throws IOException {

		long count = in.skip(n);
		byteCount += count;

		return count;
	}
}
