/*
 * Stream BiFunction holding a fixed float. It passes that float and two CaptureFormatWithRatio
 * values to BestEffortResolutionSelector.pickCloserToRatio and returns whatever that method picks.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.annimon.stream.function.BiFunction;

public final class FloatScaleBiFunction implements BiFunction
{
    public final float scale;

    public FloatScaleBiFunction(final float scale) {
        this.scale = scale;
    }

    @Override
    public final Object apply(final Object a, final Object b) {
        return BestEffortResolutionSelector.pickCloserToRatio(this.scale,
                (BestEffortResolutionSelector.CaptureFormatWithRatio) a,
                (BestEffortResolutionSelector.CaptureFormatWithRatio) b);
    }
}
