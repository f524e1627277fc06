/*
 * View pager that, while no page scroll is under way, drops gestures whose movement turns more
 * vertical than horizontal: it returns false instead of passing those events to ViewPager. It
 * installs its own page change listener to track the scroll state and forwards each callback to
 * the listener set through setOnPageChangeListener. Once the pager is dragging or settling, every
 * event goes straight to the normal ViewPager handling.
 */
package com.garnenex.base.ui.control;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager which, while idle, ignores drags that move more vertically than horizontally.
 */
public class VerticallyDraggableViewPager extends ViewPager {

    /** Current scroll state of the pager */
    private int scrollState;

    /**
     * The caller's listener, kept here because the pager's own listener slot holds the forwarder.
     */
    private OnPageChangeListener pageChangeListener;

    /**
     * Last touch position. It is updated on each undecided move, so each comparison is between
     * consecutive events, not against the down point.
     */
    private PointF touchStart;
    private boolean verticalDrag;

    public VerticallyDraggableViewPager(Context context) {
        this(context, null);
    }

    public VerticallyDraggableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        scrollState = ViewPager.SCROLL_STATE_IDLE;
        super.setOnPageChangeListener(new PageChangeForwarder());
        touchStart = new PointF();
        verticalDrag = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStart.x = ev.getX();
                    touchStart.y = ev.getY();
                    verticalDrag = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!verticalDrag) {
                        // For example, a move from (10,10) to (13,18) gives xd 3 and yd 8, so the
                        // gesture is marked vertical. Equal distances leave it horizontal.
                        float xd = Math.abs(touchStart.x - ev.getX());
                        float yd = Math.abs(touchStart.y - ev.getY());
                        touchStart.x = ev.getX();
                        touchStart.y = ev.getY();
                        if (yd > xd) {
                            verticalDrag = true;
                            // Once a move is more vertical than horizontal, the rest of the
                            // gesture is refused until the up event or the next down clears the flag.
                            return false;
                        }
                    } else {
                        return false;
                    }
                    break;
                // Only up clears the flag here. A cancel falls to the default case, and the flag
                // stays set until the next down.
                case MotionEvent.ACTION_UP:
                    if(verticalDrag) {
                        verticalDrag = false;
                        return false;
                    }
                    break;
                default:
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    private class PageChangeForwarder implements OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            // Stored so that onTouchEvent can tell whether the pager is idle.
            scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }
}
