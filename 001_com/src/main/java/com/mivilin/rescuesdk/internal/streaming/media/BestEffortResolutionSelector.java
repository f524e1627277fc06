/*
 * Chooses a camera capture format. Formats whose height is not a multiple of 8 are dropped, then
 * any larger than a size limit in either dimension, and the rest are sorted by ascending area.
 * Among those left, the format whose width-to-height ratio is closest to the display's ratio wins,
 * and a tie goes to the one later in area order. select applies the 1920x1080 limit, maximize
 * takes any limit or none for null, and if nothing is left the result is null.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.annimon.stream.Stream;
import com.google.inject.Inject;

import java.util.Iterator;
import java.util.List;

import org.webrtc_lmi.CameraEnumerationAndroid.CaptureFormat;

public class BestEffortResolutionSelector implements MaximizableResolutionSelector {

    /**
     * This is the limit used by select(), so a 4K format is never chosen by default.
     */
    private static final Resolution DEFAULT_RESOLUTION = new ResolutionBase(1920L, 1080L);

    // Supplies the display ratio used to select the best matching resolution.
    private DisplayRatioProvider displayRatioProvider;

    @Inject
    public BestEffortResolutionSelector(final DisplayRatioProvider displayRatioProvider) {
        this.displayRatioProvider = displayRatioProvider;
    }

    @Override
    public CaptureFormat select(final List<? extends CaptureFormat> formats) {

        return maximize(formats, DEFAULT_RESOLUTION);

    }

    @Override
    public CaptureFormat maximize(
            final List<? extends CaptureFormat> formats,
            final Resolution expectedResolution) {

        // Asked on every call rather than cached.
        float expectedRatio = displayRatioProvider.getRatio();

        // Example: with a display ratio of about 1.78, candidates 640x480 (ratio 1.33) and
        // 1280x720 (ratio 1.78) both pass, and 1280x720 is returned.
        Stream<CaptureFormatWithRatio> candidates = wrapRatios(formats)
                .filter(ratio -> fitsResolution(expectedResolution, ratio))
                .sorted();

        // Keeps the candidate whose ratio is closest to the display's; on a tie the later one wins.
        boolean found = false;
        // Stays null only when no format passes the filters, which makes the method return null.
        CaptureFormatWithRatio best = null;
        Iterator<? extends CaptureFormatWithRatio> iterator = candidates.iterator();
        while (iterator.hasNext()) {
            CaptureFormatWithRatio next = iterator.next();
            if (!found) {
                found = true;
                best = next;
                continue;
            }
            best = closerToRatio(expectedRatio, best, next);
        }

        return best != null ? best.getFormat() : null;
    }

    /**
     * Keeps the first argument only when it is strictly closer to the target; an equal distance
     * returns the second, which the loop passes as the later, not-smaller-area candidate.
     */
    private static CaptureFormatWithRatio closerToRatio(final float ratio, final CaptureFormatWithRatio candidate, final CaptureFormatWithRatio current) {

        float candidateRatio = CaptureFormatWithRatio.getRatio(candidate);
        float currentRatio = CaptureFormatWithRatio.getRatio(current);

        return Math.abs(candidateRatio - ratio) < Math.abs(currentRatio - ratio)
                ? candidate
                : current;

    }


    private boolean fitsResolution(Resolution expectedResolution, CaptureFormatWithRatio ratioWrap) {

        // A null limit lets every size through, as in maximize(formats, null).
        return expectedResolution == null || fitsWithin(ratioWrap, expectedResolution);

    }

    private boolean fitsWithin(final CaptureFormatWithRatio ratioWrap, final Resolution expectedResolution) {

        // Dimensions are compared as given, so a portrait-shaped 1080x1920 format fails a
        // 1920x1080 limit because its height exceeds 1080.
        return ratioWrap.width <= expectedResolution.getWidth()
                && ratioWrap.height <= expectedResolution.getHeight();

    }

    private Stream<CaptureFormatWithRatio> wrapRatios(final List<? extends CaptureFormat> formats) {

        // Example: 1920x1080 is kept because 1080 is 135 times 8, while a height of 270 leaves a
        // remainder of 6 and is dropped.
        return Stream.of(formats).map(CaptureFormatWithRatio::new).filter(candidate -> isHeightMultipleOf8(candidate));

    }

    /**
     * Of two candidates, the one closer to the ratio; on a tie the second.
     */
    static CaptureFormatWithRatio pickCloserToRatio(final float ratio, final CaptureFormatWithRatio candidate, final CaptureFormatWithRatio current) {
        return closerToRatio(ratio, candidate, current);
    }

    static boolean passesHeightFilter(final BestEffortResolutionSelector selector, final CaptureFormatWithRatio candidate) {
        return selector.isHeightMultipleOf8(candidate);
    }

    private boolean isHeightMultipleOf8(final CaptureFormatWithRatio candidate) {

        return candidate.height % 8 == 0;

    }

    // Extends the CaptureFormat with its aspect ratio and area.
    public static class CaptureFormatWithRatio extends CaptureFormat implements Comparable<CaptureFormatWithRatio> {

        private final float ratio;
        private final long area;
        private final CaptureFormat format;

        public CaptureFormatWithRatio(final CaptureFormat format) {

            // The base fields are copied from the wrapped format, so the wrapper can stand
            // wherever a CaptureFormat is expected; the original object is kept for getFormat.
            super(format.width, format.height, format.framerate.min, format.framerate.max);

            // Float division: 1280/720 gives about 1.78, where integer division would give 1.
            this.ratio = (float) format.width / format.height;
            this.area = format.width * format.height;
            this.format = format;

        }

        public static float getRatio(CaptureFormatWithRatio ratio) {
            return ratio.ratio;
        }

        @Override
        public int compareTo(CaptureFormatWithRatio other) {
            // Orders by area alone, so formats of equal area compare as equal in the sort.
            long ret = area - other.getArea();
            return (int) ret;
        }


        public CaptureFormat getFormat() {
            return format;
        }

        public long getArea() {
            return area;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CaptureFormatWithRatio)) return false;
            if (!super.equals(o)) return false;

            CaptureFormatWithRatio that = (CaptureFormatWithRatio) o;

            if (Float.compare(that.ratio, ratio) != 0) return false;
            return area == that.area;

        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (ratio != +0.0f ? Float.floatToIntBits(ratio) : 0);
            result = 31 * result + (int) (area ^ (area >>> 32));
            return result;
        }
    }



}
