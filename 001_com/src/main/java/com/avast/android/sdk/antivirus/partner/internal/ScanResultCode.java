package com.avast.android.sdk.antivirus.partner.internal;

import java.util.EnumSet;
import java.util.HashMap;

/**
 * Result of scanning one item. The code of a threat result matches the code of the
 * ScanClassification it comes from; severity orders results, a clean result lowest.
 */
public enum ScanResultCode {
	RESULT_OK(0, 0),
	RESULT_SUSPICIOUS(1, 2),
	RESULT_INFECTED(3, 3),
	RESULT_UNKNOWN_ERROR(-1, 1),
	RESULT_ERROR_SKIP(-2, 1),
	RESULT_ERROR_INSUFFICIENT_SPACE(-3, 1),
	RESULT_ERROR_SCAN_INVALID_CONTEXT(-4, 1);

	public final int code;

	public final int severity;

	private ScanResultCode(int code, int severity) {
		this.code = code;
		this.severity = severity;
	}

	public static final HashMap<Integer, ScanResultCode> byCode = new HashMap<>();

	static {
		for (ScanResultCode item : EnumSet.allOf(ScanResultCode.class))
			byCode.put(item.code, item);
	}
}
