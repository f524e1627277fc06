/*
 * Adapts a Kotlin two-argument function into Android's text inclusion strategy, asking it whether
 * each segment's bounds count as inside the area.
 */
package textlayout;

import android.graphics.RectF;
import android.text.Layout;

import kotlin.jvm.functions.Function2;

public final class InclusionStrategy implements Layout.TextInclusionStrategy {
    public final Function2 predicate;
    public InclusionStrategy(final Function2 predicate) {
        super();
        this.predicate = predicate;
    }

    public boolean isSegmentInside(final RectF segmentBounds, final RectF area) {
        // A non-Boolean result throws ClassCastException, and a null result throws
        // NullPointerException on unboxing.
        return ((Boolean)this.predicate.invoke(segmentBounds, area)).booleanValue();
    }
}
