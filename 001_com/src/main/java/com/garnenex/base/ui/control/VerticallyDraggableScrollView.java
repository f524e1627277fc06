/*
 * Scroll view that stops passing a gesture's move events to the normal scrolling once that gesture
 * has pulled the content past its top edge. onOverScrolled sets a flag that onTouchEvent reads. A
 * down event clears the flag. An up or cancel that follows an overscroll also clears it, is not
 * forwarded, and returns false.
 */
package com.garnenex.base.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Custom ScrollView which stops handling a touch gesture once it has been over-scrolled past its top.
 */
public class VerticallyDraggableScrollView extends ScrollView {

    /**
     * Set when vertical scrolling was clamped at or above the top, and kept until the next down,
     * up or cancel.
     */
    private boolean overscrolled = false;

    public VerticallyDraggableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VerticallyDraggableScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public VerticallyDraggableScrollView(Context context) {
        this(context, null, 0);
    }

    public VerticallyDraggableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean eventHandled = false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts unblocked, even if the last one ended without an up or
                // cancel.
                overscrolled = false;
                eventHandled = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!overscrolled) {
                    eventHandled = super.onTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The closing event is swallowed, so the scroll view runs none of its release
                // handling for a gesture it stopped following.
                if (overscrolled) {
                    overscrolled = false;
                } else {
                    eventHandled = super.onTouchEvent(ev);
                }
                break;
            default:
                eventHandled = super.onTouchEvent(ev);
        }
        return eventHandled;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (clampedY) {
            // Only the top edge counts, so clamping at the bottom leaves the flag unchanged.
            if (scrollY <= 0) {
                overscrolled = true;
            }
        }
    }
}
