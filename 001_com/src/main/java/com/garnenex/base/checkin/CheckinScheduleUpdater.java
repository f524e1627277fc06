/*
 * Copies the check-in schedule fields from a device update response into CoreMetadata. A null
 * field leaves the stored value unchanged.
 */
package com.garnenex.base.checkin;

import android.content.Context;

import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.DeviceUpdateResponse;
import com.garnenex.base.update.request.DeviceUpdateResponseHandler;

public class CheckinScheduleUpdater extends DeviceUpdateResponseHandler {

	@Override
	public void apply(Context ctx, DeviceUpdateResponse response) {
		CoreMetadata metadata = CoreMetadata.getInstance(ctx);

		if (response.checkinPeriod != null) {
			metadata.setCheckinPeriod(response.checkinPeriod);
		}

		if (response.checkinTime != null) {
			// The time is scaled by 1000 before it is stored, so 3600 is stored as 3600000.
			metadata.setCheckinTime(response.checkinTime * 1000L);
		}
	}
}
