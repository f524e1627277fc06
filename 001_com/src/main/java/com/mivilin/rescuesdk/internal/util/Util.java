/*
 * Stateless static helpers for converting times and bytes and for turning exceptions into text.
 */
package com.mivilin.rescuesdk.internal.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class Util {

	private final static long FILETIME_EPOCH_OFFSET = 116444736000000000L;

	/**
	 * Milliseconds become 100-ns ticks plus the epoch offset, e.g. 1 ms gives 10000 + offset.
	 * Negative times map to 0.
	 */
	public static long toFileTime(long javaTime) {

		if (javaTime < 0) {
			return 0;
		}

		return javaTime * 10000L + FILETIME_EPOCH_OFFSET;
	}

	/**
	 * Emits two upper-case digits per byte, high nibble first, e.g. {0x0A, (byte)0xFF} gives
	 * "0AFF". An empty array gives an empty string.
	 */
	public static String toHex(final byte[] data) {

		if (data == null) {
			return null;
		}

		String hexaValues = "0123456789ABCDEF";

		String converted = "";
		for (int i = 0; i < data.length; i++) {
			int higher4 = (data[i] & 0xF0) >>> 4;
			int lower4 = data[i] & 0x0F;
			converted = converted + hexaValues.charAt(higher4) + hexaValues.charAt(lower4);
		}

		return converted;
	}

	/**
	 * Replaces non-overlapping matches, scanning left to right. Capacity assumes at most
	 * data.length/pattern.length matches, each growing by the replacement's excess, e.g. 10 bytes
	 * with a 2-byte pattern and a 5-byte replacement gives 10 + 5*3 = 25.
	 */
	public static byte[] replaceSequence(byte[] data, byte[] pattern, byte[] replacement) {

		ByteBuffer buffer = ByteBuffer.allocate(data.length + (data.length / Math.max(1, pattern.length))
				* Math.max(0, replacement.length - pattern.length));

		for (int i = 0; i < data.length; i++) {

			int p = 0;
			while (p < pattern.length && i + p < data.length && pattern[p] == data[i + p]) {
				p++;
			}

			if (p == pattern.length) {
				buffer.put(replacement);
				i += pattern.length - 1;
			} else {
				buffer.put(data[i]);
			}
		}

		((Buffer) buffer).flip();

		byte[] retArray = new byte[buffer.limit()];
		buffer.get(retArray);

		return retArray;
	}

	public static String stackTraceToString(Throwable throwable) {

		if (throwable == null) {
			return "";
		}

		Throwable t = throwable;
		while (t != null) {

			// unknown host errors are not reported with a stack trace
			if (t instanceof java.net.UnknownHostException) {
				return "";
			}

			t = t.getCause();
		}

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		throwable.printStackTrace(pw);
		pw.flush();

		return sw.toString();
	}

}
