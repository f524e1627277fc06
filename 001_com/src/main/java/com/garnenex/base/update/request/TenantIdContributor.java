/*
 * Adds the stored tenant id to the request as an integer.
 */
package com.garnenex.base.update.request;

import android.content.Context;

import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.DeviceUpdateRequest;

public class TenantIdContributor extends ConfigUpdate {
    @Override
    public void contribute(Context context, DeviceUpdateRequest request) {
        // The id is stored as a string; if it is not numeric, Integer.parseInt throws and the
        // exception leaves contribute.
        request.put("tenant_id", Integer.parseInt(CoreMetadata.getInstance(context).getTenantId()));
    }
}
