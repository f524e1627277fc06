/*
 * TransferType names the transfer direction with fixed integer values. fromInt maps a number back
 * to its direction and gives UNINITIALIZED for anything outside 0 to 2, for example 5.
 */
package com.jalrorio.magnetbasics;

public enum TransferType {

	UNINITIALIZED(0), UPLOAD(1), DOWNLOAD(2);

	private final int value;

	private TransferType(int aValue) {
		value = aValue;
	}

	public int getTransferTypeValue() {
		return value;
	}


	public static com.jalrorio.magnetbasics.TransferType fromInt(int i) {
		for (com.jalrorio.magnetbasics.TransferType type : com.jalrorio.magnetbasics.TransferType.values()) {
			if (type.getTransferTypeValue() == i) {
				return type;
			}
		}
		return UNINITIALIZED;
	}
};
