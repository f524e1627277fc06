/*
 * Turns byte sizes into bar-graph segments. Each segment is a whole percentage of totalSize and
 * takes its color from the same index in colors.
 */
package com.garnenex.storage.manager.usage.data.model;

import android.annotation.SuppressLint;

import com.garnenex.base.helper.LogTag;
import com.garnenex.base.ui.control.RoundRectBarGraphLine;
import com.garnenex.base.util.ErrorReporter2;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public class RoundRectBarGraphLineDataSource {
    LogTag log = new LogTag(RoundRectBarGraphLineDataSource.class.getName());

    public ArrayList<RoundRectBarGraphLine.Segment> getBarGraphItems(long[] sizes, long totalSize, int[] colors) {
        // Each size needs a color at the same index. When there are more sizes than colors, the
        // error is reported and null is returned instead of a list.
        if(sizes.length > colors.length) {
            ErrorReporter2.getInstance().logError(
                    String.format("Graph Items only supports up to %d items", colors.length),
                    new IllegalArgumentException());
            return null;
        }
        ArrayList<RoundRectBarGraphLine.Segment> graphItems = new ArrayList<RoundRectBarGraphLine.Segment>();
        for(int i = 0; i < sizes.length; ++i) {
            int itemPercentile = getBarGraphItemUsagePercentile(sizes[i],  totalSize);
            // Items that come out at 0 are left out, so the list can be shorter than sizes and
            // segment positions need not match input indices.
            if (itemPercentile > 0) {
                graphItems.add(new RoundRectBarGraphLine.Segment(itemPercentile, colors[i]));
            }
        }
        return graphItems;
    }

    /**
     * Percentages are rounded one at a time, so their sum can differ from 100. For example, three
     * sizes of 1 out of 3 give 33 each, totalling 99.
     */
    private int getBarGraphItemUsagePercentile(long itemSize, long totalSize) {
        int itemPercentile = 0;
        if(itemSize > 0) {
            // totalSize must be positive. If it is zero, the float division gives infinity and
            // Math.round returns Integer.MAX_VALUE.
            float percentile = 100.0f * itemSize / totalSize;
            itemPercentile = Math.round(percentile);
            // Example: 5 of 2000 is 0.25%, which rounds to 0 and is raised to 1 here so a nonzero
            // item still shows. 1000 of 2000 gives 50.
            if (itemPercentile <= 0) {
                itemPercentile = 1;
            }
        }
        return itemPercentile;
    }
}
