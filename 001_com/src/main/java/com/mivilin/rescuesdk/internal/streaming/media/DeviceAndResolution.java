/*
 * Pairs a camera device name with a chosen capture format, either of which may be null, and gives
 * the pair value equality.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.google.common.base.Objects;

import java.util.Arrays;

import org.webrtc_lmi.CameraEnumerationAndroid.CaptureFormat;

public class DeviceAndResolution {

    private CaptureFormat format;
    private String deviceName;

    public DeviceAndResolution(final CaptureFormat format, final String deviceName) {

        this.format = format;
        this.deviceName = deviceName;

    }

    public String getDeviceName() {
        return deviceName;
    }

    public CaptureFormat getFormat() {
        return format;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeviceAndResolution)) return false;

        DeviceAndResolution that = (DeviceAndResolution) o;

        // Guava's Objects.equal treats two nulls as equal, so pairs with a missing format or
        // device still compare field by field.
        return Objects.equal(this.format, that.format)
                && Objects.equal(this.deviceName, that.deviceName);

    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal pairs produce equal hash
        // codes.
        return Arrays.hashCode(new Object[] {format, deviceName});
    }
}
