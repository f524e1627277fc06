/*
 * Raw stream Function that casts each input to CaptureFormat and wraps it in a new
 * BestEffortResolutionSelector.CaptureFormatWithRatio.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.annimon.stream.function.Function;

import org.webrtc_lmi.CameraEnumerationAndroid;

public final class CaptureFormatWrapFunction implements Function
{
    @Override
    public final Object apply(final Object o) {
        return new BestEffortResolutionSelector.CaptureFormatWithRatio((CameraEnumerationAndroid.CaptureFormat)o);
    }
}
