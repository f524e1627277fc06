/*
 * Picks a camera and capture format from an enumerator, by default or within a given resolution.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import org.webrtc_lmi.CameraEnumerator;

public interface DeviceAndResolutionSelector {

    DeviceAndResolution selectDefault(final CameraEnumerator enumerator);

    DeviceAndResolution select(final Resolution resolution, final CameraEnumerator enumerator);

}
