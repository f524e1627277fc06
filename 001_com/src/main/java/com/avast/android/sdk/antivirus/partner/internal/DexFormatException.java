/*
 * Checked exception that carries only a detail message and, optionally, a cause.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public class DexFormatException extends Exception {
	public DexFormatException(String detailMessage) {
		super(detailMessage);
	}

	public DexFormatException(String detailMessage, Throwable t) {
		super(detailMessage, t);
	}
}
