package com.minonia.mobilecomponents.android.dvtransfer.transport;

public class SessionTransferData {

	public long totalBytes;
	public long startOffset;
	public long retryCount;


	public final void addBytes(long delta) {
		totalBytes += delta;
	}

	/**
	 * Zeroes all three counters so the object can be reused for a new session.
	 */
	public final void reset() {
		totalBytes = 0;
		startOffset = 0;
		retryCount = 0;
		System.currentTimeMillis();
	}

	@Override
	public final String toString() {
		return "N/A";
	}
}
