/*
 * Web view that, once a gesture pulls the content past its top edge, stops passing that gesture's
 * move events to the superclass and swallows its final up or cancel. onOverScrolled sets the flag,
 * and onTouchEvent reads it and clears it on down, up or cancel.
 */
package com.garnenex.base.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Custom WebView which stops passing on the touch events of a gesture once it has been
 * over-scrolled past its top, until the next touch down.
 */
public class VerticallyDraggableWebView extends MDWebView {


    private boolean overscrolled = false;

    public VerticallyDraggableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean eventHandled = false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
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
                // Clearing the flag here as well as on down means a finished gesture cannot block
                // the next one.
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
            // Only clamping at or above the top sets the flag.
            if (scrollY <= 0) {
                overscrolled = true;
            }
        }
    }
}
