/*
 * Abstract action data that holds a device's manufacturer and model as Line-labelled fields.
 * loadFrom fills them from a BasicDeviceInfo.
 */
package com.mivilin.rescuesdk.internal.deviceinfo;

@Line("DEVICE")
public abstract class BasicDeviceActionData extends ChatActionData {

    @Line("MANUFACTURER")
    private String manufacturer;

    @Line("MODEL")
    private String model;

    /**
     * Returns this so the call can be chained after construction. Subclasses override it and call
     * super first, then add their own fields.
     */
    public BasicDeviceActionData loadFrom(BasicDeviceInfo deviceInfo) {
        manufacturer = deviceInfo.getManufacturer();
        model = deviceInfo.getModel();
        return this;
    }
}
