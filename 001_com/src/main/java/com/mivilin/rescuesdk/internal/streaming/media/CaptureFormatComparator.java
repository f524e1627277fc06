/*
 * Adapts VgaResolutionSelector.compareFormats to a raw Comparator by casting both arguments to
 * CaptureFormat, so formats are ordered by width, then height.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import java.util.Comparator;

import org.webrtc_lmi.CameraEnumerationAndroid;

public final class CaptureFormatComparator implements Comparator
{
    @Override
    public final int compare(final Object o, final Object o2) {
        return VgaResolutionSelector.compareFormats((CameraEnumerationAndroid.CaptureFormat)o, (CameraEnumerationAndroid.CaptureFormat)o2);
    }
}
