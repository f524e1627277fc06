/*
 * Turns raw touch events into vertical scroll and fling reports for a callback. The caller
 * forwards each event to onTouchDown and then to onTouch, and onTouch passes it to a
 * GestureDetector that calls back into this listener. onScroll reports vertical distances but
 * skips the first scroll of each gesture. onFling reports the velocity together with a delta
 * scaled to the system fling range. When an up or cancel is not consumed by the detector while a
 * scroll is active, onTouch reports it as a fling with zero velocity.
 */
package com.garnenex.base.ui.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Detects vertical scroll and fling gestures and reports them to a {@link ScrollCallback}.
 */
public class SwipeGestureListener implements GestureDetector.OnGestureListener {

        private int minFlingVelocity;
        private int maxFlingVelocity;
        private boolean scrolling;
        /**
         * When true, the next onScroll is swallowed. It is set again on every ACTION_DOWN.
         */
        private boolean firstScroll;
        private ScrollCallback callback;
        private GestureDetector gestureDetector;

        public interface ScrollCallback {
            void onScrollDelta(float deltaY);
            void onFlingDelta(float velocityY, float deltaY);
        }

        public SwipeGestureListener(Context context, ScrollCallback callback) {
            final ViewConfiguration vc = ViewConfiguration.get(context);
            minFlingVelocity = vc.getScaledMinimumFlingVelocity();
            maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
            gestureDetector = new GestureDetector(context, this);
            scrolling = false;
            firstScroll = true;
            this.callback = callback;
        }

        // ------------------------------------- Motion Event Dispatch ---------------------------------
        public boolean onTouchDown(MotionEvent e) {
            // Only resets the first-scroll flag. It always returns false, so the caller goes on
            // handling the event.
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                firstScroll = true;
            }
            return false;
        }

        public boolean onTouch(MotionEvent e) {
            // Pass the event to the gesture detector; an unconsumed up or cancel ends the gesture.
            if(gestureDetector.onTouchEvent(e)
                    || (e.getAction() != MotionEvent.ACTION_CANCEL && e.getAction() != MotionEvent.ACTION_UP)) {
                return false;
            }

            // Reached only for an up or cancel that the detector did not consume, for example a
            // drag ending without a valid fling.
            firstScroll = false;
            if (scrolling) {
                scrolling = false;
                // A delta of 1 is the value the fling formula gives at minimum fling speed, so a
                // drag that ends is reported like the slowest fling.
                callback.onFlingDelta(0, 1);
            }
            return true;
        }

        // --------------------------------- Gesture Detection ---------------------------------------

        @Override
        public boolean onDown(MotionEvent e) {
            // Marks the down as handled by the detector, and onTouch turns that into a false
            // return.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
           return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        scrolling = true;

        // The first scroll distance of each gesture is dropped, and only later moves reach the
        // callback.
        if(firstScroll) {
            firstScroll = false;
        }
        else {
            callback.onScrollDelta(distanceY);
        }

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean consumed = false;

        // Ignore the fling if vertical velocity is not within the threshold...
        final float vy = Math.abs(velocityY);
        if (isValidFling(velocityY, vy)) {
            // Maps speed onto a delta from 1 down to 0. For example, with a minimum of 50, a
            // maximum of 8000 and vy of 4025, the delta is 1 - 3975/7950 = 0.5, and faster flings
            // give smaller deltas.
            float deltaY = 1 - (vy - minFlingVelocity) / (maxFlingVelocity - minFlingVelocity);
            callback.onFlingDelta(velocityY, deltaY);
            // Clearing the flag keeps onTouch from sending a second, zero-velocity report for the
            // same gesture.
            scrolling = false;
            consumed = true;
        }
        return consumed;
    }

    private boolean isValidFling(float velocityY, float vy) {
        // vy is an absolute value and the limits are not negative, so comparing raw bits orders
        // them the same way as comparing the values. A fling passes only when vy lies strictly
        // between the two limits, so a vy equal to either limit is rejected.
        return Float.floatToRawIntBits(velocityY) != 0 && Float.floatToRawIntBits(vy) > Float.floatToRawIntBits(minFlingVelocity)
                && Float.floatToRawIntBits(vy) < Float.floatToRawIntBits(maxFlingVelocity);
    }
}
