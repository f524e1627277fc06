package com.garnenex.registration.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.garnenex.base.data.model.Device;
import com.garnenex.base.data.model.User;

/**
 * The body of a registration: the account's user and this device.
 */
public class Registration {
    @JsonProperty("user")
    private User user;
    @JsonProperty("device")
    private Device device;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
