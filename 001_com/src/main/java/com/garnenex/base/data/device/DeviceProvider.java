/*
 * Contract for supplying a populated Device model through a single getter.
 */
package com.garnenex.base.data.device;

import com.garnenex.base.data.model.Device;

public interface DeviceProvider {

    Device getDevice();
}
