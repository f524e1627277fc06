package com.mivilin.rescuesdk.internal.streaming.media;

import com.annimon.stream.function.BiFunction;

/**
 * Carries a fixed float scale for use as a two-argument function.
 */
public final class FloatScaleBiFunction implements BiFunction
{
    public final float scale;

    public FloatScaleBiFunction(final float scale) {
        this.scale = scale;
    }
}
