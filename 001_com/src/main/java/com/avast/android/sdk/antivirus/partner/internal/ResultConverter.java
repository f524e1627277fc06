package com.avast.android.sdk.antivirus.partner.internal;

import com.avast.android.sdk.antivirus.partner.update.ErrorCode;
import com.avast.android.sdk.antivirus.partner.update.UpdateException;
import com.avast.android.sdk.antivirus.partner.update.UpdateResult;
import com.avast.android.sdk.antivirus.partner.update.UpdateResultCode;

public abstract class ResultConverter {
	/**
	 * The public form of an update's outcome; states and error codes map by name.
	 */
	public static UpdateResult toUpdateResult(OperationState state) {
		UpdateException exception = null;
		if (state.error != null) {
			ScanException error = state.error;
			exception = new UpdateException(ErrorCode.valueOf(error.errorCode.name()), error.detail, error.cause);
		}
		return new UpdateResult(UpdateResultCode.valueOf(state.state.name()), exception);
	}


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
