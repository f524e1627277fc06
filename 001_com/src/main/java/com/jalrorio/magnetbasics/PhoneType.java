/*
 * PhoneType lists the device platforms with fixed integer values from 0 to 4. fromInt maps a
 * number back to its platform and gives UNKNOWN for anything else, for example 7.
 */
package com.jalrorio.magnetbasics;

public enum PhoneType {
	ANDROID(0),
	IPHONE(1),
	BB10(2),
	WIN8(3),
	UNKNOWN(4);

	private final int value;

	private PhoneType(int aValue) {
		value = aValue;
	}

	public int getTransferTypeValue() {
		return value;
	}


	public static com.jalrorio.magnetbasics.PhoneType fromInt(int i) {
		for (com.jalrorio.magnetbasics.PhoneType type : com.jalrorio.magnetbasics.PhoneType.values()) {
			if (type.getTransferTypeValue() == i) {
				return type;
			}
		}
		return UNKNOWN;
	}
};
