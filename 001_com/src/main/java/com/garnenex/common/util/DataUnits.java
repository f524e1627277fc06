/*
 * Holds byte multipliers for data sizes, each paired with a display key. fromKey finds a unit by
 * exact, case-sensitive key and returns UNSET when none matches, null included.
 */
package com.garnenex.common.util;

public enum DataUnits {
	MB(1024*1024, "MB"),
	GB(1024*1024*1024, "GB"),
	UNSET(-1, "");

	private String key       	 = "";
	private long   value       	 = 0;

	DataUnits( long value, String key ) {
		this.value       = value;
		this.key         = key;
	}

	public final String getKey() {
		return key;
	}

	public final long getValue() {
		return value;
	}

	public static DataUnits fromKey(String key) {
		for (DataUnits e : DataUnits.values()) {
			if (e.getKey().equals(key)) {
				return e;
			}
		}
		return UNSET;
	}
}
