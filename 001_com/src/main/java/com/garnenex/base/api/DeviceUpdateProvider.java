/*
 * Contract for sending a device update request and getting back the server's response, with a
 * checked exception that carries either a cause or a message.
 */
package com.garnenex.base.api;

import com.garnenex.base.data.model.DeviceUpdateRequest;
import com.garnenex.base.data.model.DeviceUpdateResponse;

public interface DeviceUpdateProvider {
    DeviceUpdateResponse updateDevice(
            DeviceUpdateRequest body
    ) throws DeviceUpdateException;


    class DeviceUpdateException extends Exception {
        public DeviceUpdateException(Exception e) {
            super(e);
        }
        public DeviceUpdateException(String message) {
            super(message);
        }
    }
}
