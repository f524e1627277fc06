/*
 * Picks the largest capture format that does not exceed 640x480, ordering formats by width first
 * and height only as a tie-breaker. Candidates are sorted in descending order in place, and the
 * first one at or below the default wins. If every candidate is larger, the smallest is used.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.webrtc_lmi.CameraEnumerationAndroid;
import org.webrtc_lmi.CameraEnumerationAndroid.CaptureFormat;

public class VgaResolutionSelector implements ResolutionSelector {

    /**
     * Only width and height take part in comparisons; the remaining constructor values play no
     * role in select.
     */
    private static final CaptureFormat DEFAULT_FORMAT =
            new CaptureFormat(640, 480, 18, 30);

    private static final Comparator<CaptureFormat> COMPARATOR =
            new CaptureFormatComparator();

    /** Compares two given capture formats by width first, then by height. */
    public static int compareFormats(CameraEnumerationAndroid.CaptureFormat f0, CameraEnumerationAndroid.CaptureFormat f1) {
        return compareByResolution(f0, f1);
    }

    private static int compareByResolution(CameraEnumerationAndroid.CaptureFormat f0, CameraEnumerationAndroid.CaptureFormat f1) {
        long width0 = f0.width;
        long width1 = f1.width;
        long height0 = f0.height;
        long height1 = f1.height;
        if(width0 == width1) {
            if(height0 == height1)
                return 0;
            return height0 < height1 ? -1 : 1;
        }
        return width0 < width1 ? -1 : 1;
    }

    @Override
    public CaptureFormat select(List<? extends CaptureFormat> candidates) {
        // Sorts the caller's list in place, so the list must be mutable. Example: [320x240,
        // 1280x720, 640x480] becomes [1280x720, 640x480, 320x240], and 640x480 is picked.
        Collections.sort(candidates, Collections.reverseOrder(COMPARATOR));

        CaptureFormat selectedFormat = null;
        for(CaptureFormat candidate : candidates)
        {
            // Width decides first, so 640x720 counts as larger than the default and is skipped,
            // while 600x1000 counts as smaller and can be chosen.
            if(COMPARATOR.compare(candidate, DEFAULT_FORMAT) <= 0) {
                selectedFormat = candidate;
                break;
            }
        }
        // Reached when every candidate is larger than 640x480; the last entry is then the
        // smallest. An empty list returns null.
        if(selectedFormat == null && candidates.size() > 0) {
            selectedFormat = candidates.get(candidates.size()-1);
        }

        return selectedFormat;
    }
}
