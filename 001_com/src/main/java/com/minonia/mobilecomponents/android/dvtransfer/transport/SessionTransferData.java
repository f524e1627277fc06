package com.minonia.mobilecomponents.android.dvtransfer.transport;

public class SessionTransferData {

	/** Bytes moved in this session. */
	public long transferredBytes;
	public long startOffset;
	/** Seconds spent transferring in this session. */
	public long transferSeconds;


	public final void addBytes(long delta) {
		transferredBytes += delta;
	}

	/**
	 * Zeroes all three counters so the object can be reused for a new session.
	 */
	public final void reset() {
		transferredBytes = 0;
		startOffset = 0;
		transferSeconds = 0;
		System.currentTimeMillis();
	}

	@Override
	public final String toString() {
		return "N/A";
	}
}
