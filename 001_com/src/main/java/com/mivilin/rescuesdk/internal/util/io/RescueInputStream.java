/*
 * Adds byte-wise line reading over the wrapped stream, ending a line at \n and dropping every \r.
 */
package com.mivilin.rescuesdk.internal.util.io;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RescueInputStream extends FilterInputStream {

	public RescueInputStream(InputStream in) {
		super(in);
	}

	/**
	 * Each byte is cast straight to char, with no charset decoding. An empty line returns null,
	 * end of stream with no data throws EOFException, and a last line without \n is still
	 * returned.
	 */
	public String readLine() throws IOException {
		boolean eof = false;
		boolean endOfLine = false;
		StringBuilder sb = new StringBuilder();
		while (!eof && !endOfLine) {
			int c = in.read();
			if (c == -1) {
				eof = true;
			} else if (c == '\n') {
				endOfLine = true;
			} else if (c != '\r') {
				sb.append((char) c);
			}
		}
		if (sb.length() == 0) {
			if (eof) {
				throw new EOFException();
			} else {
				return null;
			}
		} else {
			return sb.toString();
		}
	}
}
