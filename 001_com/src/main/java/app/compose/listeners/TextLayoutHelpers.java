package app.compose.listeners;

import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;

import androidx.compose.ui.text.platform.AndroidTextPaint;

/** Wrappers around text layout APIs of newer Android versions. */
public abstract class TextLayoutHelpers {

    public static GraphemeClusterSegmentFinder createGraphemeClusterSegmentFinder(
        CharSequence text, AndroidTextPaint paint) {
        // GraphemeClusterSegmentFinder exists only from API 34. The paint is passed along with the
        // text it segments.
        return new GraphemeClusterSegmentFinder(text, paint);
    }

    public static SegmentFinder asSegmentFinder(Object o) {
        // This throws ClassCastException if o is not a SegmentFinder.
        return (SegmentFinder) o;
    }

    public static void noOp() {
        // Intentionally does nothing.
    }

    public static void addVisibleLineBounds(android.view.inputmethod.CursorAnchorInfo.Builder builder,
        float left, float top, float right, float bottom) {
        // CursorAnchorInfo.Builder.addVisibleLineBounds exists only from API 34.
        builder.addVisibleLineBounds(left, top, right, bottom);
    }
}
