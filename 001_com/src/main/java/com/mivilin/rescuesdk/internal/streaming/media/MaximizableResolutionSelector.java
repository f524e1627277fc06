/*
 * Adds to resolution selection a maximize step, which picks one capture format from a list given a
 * base resolution.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import java.util.List;

import org.webrtc_lmi.CameraEnumerationAndroid;

public interface MaximizableResolutionSelector extends ResolutionSelector{
    CameraEnumerationAndroid.CaptureFormat maximize(List<? extends CameraEnumerationAndroid.CaptureFormat> resolutions, Resolution baseResolution);
}
