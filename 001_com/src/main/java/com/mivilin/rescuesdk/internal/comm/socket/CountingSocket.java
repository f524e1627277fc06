/*
 * Wraps a VSocket so its input and output streams count the bytes passing through them, and
 * reports those counts as RescueTrafficStats. Each stream is wrapped on first request and the same
 * wrapper is returned afterwards, so every read and write made by any caller lands in a single
 * counter.
 */
package com.mivilin.rescuesdk.internal.comm.socket;

import com.mivilin.rescuesdk.internal.comm.TrafficCounter;
import com.mivilin.rescuesdk.internal.comm.VSocket;
import com.mivilin.rescuesdk.internal.session.RescueTrafficStats;
import com.mivilin.rescuesdk.internal.util.io.CountingInputStream;
import com.mivilin.rescuesdk.internal.util.io.CountingOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Counts bytes in VSocket.
 *
 */
public class CountingSocket extends VSocketDecorator implements VSocket, TrafficCounter {

	private CountingInputStream countingInput;
	private CountingOutputStream countingOutput;

	public CountingSocket(VSocket vsocket) {
		super(vsocket);
	}

	/**
	 * Stays 0 until getInputStream has been called, because the counter is created there;
	 * getBytesWritten behaves the same way for the output side.
	 */
	private long getBytesRead() {
		return countingInput == null ? 0 : countingInput.getCount();
	}

	private long getBytesWritten() {
		return countingOutput == null ? 0 : countingOutput.getCount();
	}

	@Override
	public RescueTrafficStats getStats() {
		// The written byte count goes first, then the read byte count.
		return new RescueTrafficStats(getBytesWritten(), getBytesRead());
	}

	@Override
	public InputStream getInputStream() throws IOException {
		// The lock makes concurrent first calls share one wrapper; with two wrappers, traffic
		// would be split between counters and getStats would miss part of it.
		synchronized (this) {
			if (countingInput == null) {
				InputStream input = socket.getInputStream();
				countingInput = new CountingInputStream(input);
			}
		}
		return countingInput;
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		synchronized (this) {
			if (countingOutput == null) {
				OutputStream output = socket.getOutputStream();
				countingOutput = new CountingOutputStream(output);
			}
		}
		return countingOutput;
	}

	@Override
	public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CountingSocket{ ");
        sb.append(super.toString());
        sb.append(" } ");
		return sb.toString();
	}

}
