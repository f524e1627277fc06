/*
 * Marks a check-in as successful by resetting the stored failure count to zero and storing the
 * current wall-clock time as the last success. This clears what CheckinFailureRecorder builds up.
 */
package com.garnenex.base.checkin;

import android.content.Context;

import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.DeviceUpdateResponse;
import com.garnenex.base.update.request.DeviceUpdateResponseHandler;

public class CheckinSuccessRecorder extends DeviceUpdateResponseHandler {

	@Override
	public void apply(Context ctx, DeviceUpdateResponse response) {
		CoreMetadata.getInstance(ctx).setCheckinFailures(0);
        CoreMetadata.getInstance(ctx).setLastSuccessfulCheckin(System.currentTimeMillis());
	}
}
