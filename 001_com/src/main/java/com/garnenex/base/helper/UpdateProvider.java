package com.garnenex.base.helper;

import com.garnenex.base.update.request.AppUpdate;
import com.garnenex.base.update.request.ConfigUpdate;
import com.garnenex.base.update.request.DeviceUpdateResponseHandler;

import java.util.Set;

/**
 * Hands the sync its request contributors, response handlers and failure tasks.
 */
public interface UpdateProvider {
    Set<ConfigUpdate> getConfigUpdates();

    Set<DeviceUpdateResponseHandler> getFirmwareUpdates();

    Set<AppUpdate> getAppUpdates();
}
