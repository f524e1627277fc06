package com.garnenex.base.data.model;

import android.content.Context;

/**
 * What the backend tells about this device: its id, user, line number and backup limit.
 */
public interface DeviceMetadata {
    String getDeviceId();

    Long getTenantBackupLimit();

    User getUser();

    String getLineNumber(Context context);
}
