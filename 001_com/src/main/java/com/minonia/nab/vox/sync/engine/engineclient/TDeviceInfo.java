package com.minonia.nab.vox.sync.engine.engineclient;

import java.io.Serializable;

/**
 * The device description BSyncInfos fills from the platform and the app's sync configuration;
 * every field starts null and is filled only while empty.
 */
public class TDeviceInfo implements Serializable {
    public String fingerprint;
    public String manufacturer;
    public String deviceName;
    public String vendor;
    public String configName;
    public String model;
    public String version;
    public String hardwareVersion;
    public String dtdVersion;
}
