package com.garnenex.backup.migration;

import android.content.Context;

import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.DeviceUpdateResponse;
import com.garnenex.base.update.request.DeviceUpdateResponseHandler;
import com.garnenex.common.util.StringUtils;

/** Stores the user id from the device update response when none is set yet. */
public class UserIdUpdater extends DeviceUpdateResponseHandler {

    /**
     * Fills the user id only when none is stored. An existing id is never overwritten by the
     * response.
     */
    @Override
    public void apply(Context context, DeviceUpdateResponse response) {
        CoreMetadata coreMeta = CoreMetadata.getInstance(context);
        if (StringUtils.isEmpty(coreMeta.getUserId())) {
            coreMeta.setUserId(response.user.getId());
        }
    }
}
