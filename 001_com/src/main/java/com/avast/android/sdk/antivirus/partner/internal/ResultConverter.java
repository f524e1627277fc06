package com.avast.android.sdk.antivirus.partner.internal;

public abstract class ResultConverter {
	/**
	 * Ordinal 10 means aborted and ordinal 9 means up to date. Inserting or reordering codes
	 * before them shifts this mapping.
	 */
	public static OperationState toResult(ScanException e) {
		OperationState result = new OperationState();
		result.error = e;
		// Error codes are told apart by their position in the enum
		switch (e.errorCode.ordinal()) {
			case 10:
				result.state = ResultState.RESULT_ABORTED;
				break;
			case 9:
				result.state = ResultState.RESULT_UP_TO_DATE;
				break;
			default:
				result.state = ResultState.RESULT_ERROR;
				break;
		}
		return result;
	}
}
