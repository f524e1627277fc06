/*
 * Takes the first camera the enumerator lists and asks a resolution selector for one of that
 * camera's formats. It uses maximize when a resolution is given and select otherwise.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import java.util.List;

import org.webrtc_lmi.CameraEnumerationAndroid.CaptureFormat;
import org.webrtc_lmi.CameraEnumerator;

public class DeviceAndResolutionSelectorImpl implements DeviceAndResolutionSelector {

    private MaximizableResolutionSelector resolutionSelector;

    public DeviceAndResolutionSelectorImpl(final MaximizableResolutionSelector resolutionSelector) {
        this.resolutionSelector = resolutionSelector;
    }

    private String firstDeviceName(String[] names) {
        // A null or empty device list yields null, which makes select return a pair with no device
        // and no format.
        return names != null && names.length > 0 ? names[0] : null;
    }

    private CaptureFormat selectFormat(String deviceName, Resolution resolution, CameraEnumerator enumerator) {

        List<CaptureFormat> supportedFormats = enumerator.getSupportedFormats(deviceName);
        // Without a resolution, select() applies its default size limit.
        return resolution != null
                ? resolutionSelector.maximize(supportedFormats, resolution)
                : resolutionSelector.select(supportedFormats);

    }

    @Override
    public DeviceAndResolution selectDefault(final CameraEnumerator enumerator) {

        return select(null, enumerator);

    }

    @Override
    public DeviceAndResolution select(final Resolution resolution, final CameraEnumerator enumerator) {

        // Only a missing enumerator gives a null result; every other path returns a
        // DeviceAndResolution, possibly with null fields.
        if (enumerator == null) {
            return null;
        }

        final String deviceName = firstDeviceName(enumerator.getDeviceNames());
        CaptureFormat format = deviceName != null
                ? selectFormat(deviceName, resolution, enumerator)
                : null;

        // The format can also be null when the resolution selector finds no fitting format.
        return new DeviceAndResolution(format, deviceName);
    }

}
