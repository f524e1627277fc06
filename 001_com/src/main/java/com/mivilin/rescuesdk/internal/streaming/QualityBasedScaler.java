/*
 * Converts sizes by quality: below HIGH, values are doubled and points are halved, while HIGH
 * leaves both unchanged. Quality starts at the default LOW and is changed through applyQuality.
 * Other scalers can be registered through chainTo.
 */
package com.mivilin.rescuesdk.internal.streaming;

import android.graphics.Point;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QualityBasedScaler implements Scaler {

    protected Quality quality = Quality.getDefault();

    private final List<Scaler> scalers = new ArrayList<>();

    private static void applyQualityTo(Quality quality, Scaler scaler) {
        scaler.applyQuality(quality);
    }


    @Override
    public void applyQuality(Quality quality) {
        Optional optional = Optional.ofNullable(quality);
        Object fallback = Quality.getDefault();
        Object value = optional.orElse(null);
        // a null quality falls back to the default one
        this.quality = (Quality) (value != null ? value : fallback);
        Stream stream = Stream.of(scalers);
        while (true) {
            Iterator iterator = stream.iterator();
            if (!iterator.hasNext()) {
                return;
            }
            applyQualityTo(quality, (Scaler) iterator.next());
        }
    }

    @Override
    public void chainTo(Scaler scaler) {
        scalers.add(scaler);
    }

    @Override
    public int scaleValue(int value) {
        // For example, at LOW, scaleValue(100) returns 200; at HIGH it returns 100.
        switch (quality) {
            case MONO:
            case LOW:
            case MED:
                return 2 * value;
            case HIGH:
            default:
                return value;
        }
    }

    @Override
    public Point scalePoint(Point point) {
        // Integer division truncates, so at MED, (101, 51) becomes (50, 25). At HIGH the same
        // Point instance is returned.
        switch (quality) {
            case MONO:
            case LOW:
            case MED:
                return new Point(point.x / 2, point.y / 2);
            case HIGH:
            default:
                return point;
        }
    }
}
