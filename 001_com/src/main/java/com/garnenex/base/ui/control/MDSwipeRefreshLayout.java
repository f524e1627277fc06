/*
 * A SwipeRefreshLayout that follows the active pointer id through down, pointer-down, pointer-up
 * and cancel events while it decides whether to intercept touches. On a cancel whose pointer index
 * is out of range it intercepts without calling the base class. onTouchEvent catches
 * IllegalArgumentException from the base class, logs it and reports the event as handled.
 */
package com.garnenex.base.ui.control;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.garnenex.base.util.ErrorReporter2;

/**
 * A customized version of SwipeRefreshLayout that works around a support library bug.
 */
public class MDSwipeRefreshLayout extends SwipeRefreshLayout
{
    /**
     * Updated on each tracked touch action, and read only by onSecondaryPointerUp.
     */
    private int activePointerId;

    public MDSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MDSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A workaround for a support library bug.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            int pointerCount = MotionEventCompat.getPointerCount(event);
            int pointerIndex = MotionEventCompat.getActionIndex(event);
            this.activePointerId = MotionEventCompat.getPointerId(event, pointerIndex);
            int activePointerIndex = MotionEventCompat.findPointerIndex(event, this.activePointerId);
            // findPointerIndex returns -1 when the id is absent. Either bad case intercepts the
            // event without passing it to the base class.
            if (activePointerIndex <= -1 || activePointerIndex >= pointerCount) {
                return true;
            }
            super.onInterceptTouchEvent(event);
            return super.onInterceptTouchEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_POINTER_DOWN && super.onInterceptTouchEvent(event)) {
            int pointerIndex = MotionEventCompat.getActionIndex(event);
            this.activePointerId = MotionEventCompat.getPointerId(event, pointerIndex);
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_POINTER_UP && super.onInterceptTouchEvent(event)) {
            onSecondaryPointerUp(event);
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN && super.onInterceptTouchEvent(event)) {
            // ACTION_DOWN always carries one pointer, at index 0.
            int pointerIndex = 0;
            this.activePointerId = MotionEventCompat.getPointerId(event, pointerIndex);
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    /**
     * A workaround for a support library bug.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        try {
            result = super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            ErrorReporter2.getInstance().logError("Encountered support library swipe refresh bug, ignoring exception", e);
            // Returning true marks the event as consumed, so the gesture carries on instead of
            // crashing.
            result = true;
        }
        return result;
    }

    private void onSecondaryPointerUp(MotionEvent event) {
        int pointerIndex = MotionEventCompat.getActionIndex(event);
        int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
        if (pointerId == this.activePointerId) {
            // When the tracked pointer lifts, tracking moves to another pointer. Example: if index
            // 0 lifts, the pointer at index 1 is tracked. Any other lifted index moves tracking to
            // index 0.
            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            this.activePointerId = MotionEventCompat.getPointerId(event, newPointerIndex);
        }
    }
}
