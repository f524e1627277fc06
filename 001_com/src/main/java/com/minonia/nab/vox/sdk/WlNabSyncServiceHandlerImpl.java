/*
 * Dispatches service calls by an integer type code. Each call is logged at debug level, and only
 * codes 26 and 9 tell the NabCallback that the call is complete.
 */
package com.minonia.nab.vox.sdk;

import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import java.util.HashMap;

public class WlNabSyncServiceHandlerImpl {
	public final Log log;
	public final NabCallback callback;

	public WlNabSyncServiceHandlerImpl(Log log, NabCallback callback) {
		this.log = log;
		this.callback = callback;
	}

	public final void handleServiceCall(int type, HashMap params) {
		((LogImpl) log).debug("WlNabSyncServiceHandlerImpl", "makeServiceCall(%d, %s)", type, params);
		// Any other code, such as 5, is only logged, and the callback is not invoked.
		switch (type) {
        case 26:
		case 9:
			callback.onComplete();
			break;
		default:
			break;
        }
	}
}
