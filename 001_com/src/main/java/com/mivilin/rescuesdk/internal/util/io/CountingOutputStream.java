/*
 * Output stream wrapper that counts bytes written. The count grows only after the wrapped write
 * returns, so a write that throws is not counted.
 */
package com.mivilin.rescuesdk.internal.util.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends FilterOutputStream {

	private long byteCount = 0;

	public CountingOutputStream(OutputStream out) {
		super(out);
	}

	public long getCount() {
		return byteCount;
	}

	@Override
	public void write(int b) throws IOException {
		out.write(b);
		byteCount += 1;
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
		byteCount += len;
	}
}
