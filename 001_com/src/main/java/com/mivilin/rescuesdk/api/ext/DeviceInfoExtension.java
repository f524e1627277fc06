package com.mivilin.rescuesdk.api.ext;

import com.mivilin.rescuesdk.internal.ext.DeviceInfoModule;
import com.mivilin.rescuesdk.internal.ext.Requires;

/**
 * Lets the technician request information about the device (battery, memory, network, storage,
 * system) through the chat.
 */
@Requires({DeviceInfoModule.class})
public interface DeviceInfoExtension extends Extension {
}
