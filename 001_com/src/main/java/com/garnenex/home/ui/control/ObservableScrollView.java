/*
 * A ScrollView that reports each vertical scroll position to one optional listener and can be told
 * to stop intercepting touches. Only the two-argument constructor exists, so it is built from
 * layout XML or with an explicit AttributeSet.
 */
package com.garnenex.home.ui.control;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

	private ScrollListener callbacks;
    private boolean scrollable = true;

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface ScrollListener {
		public void onScrolled(int y);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		ScrollListener cb = callbacks;
		if (cb != null) {
			// t is the new vertical scroll offset in pixels.
			cb.onScrolled(t);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (callbacks != null) {
			ev.getActionMasked();
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        // When not scrollable this returns false, so child views keep every touch; onTouchEvent
        // still forwards to ScrollView.
        return this.scrollable ? super.onInterceptTouchEvent(ev) : this.scrollable;
	}

	public void scrollToTop() {
		scrollTo(0, 0);
	}

    public void setScrollable(boolean scrollable){
        this.scrollable = scrollable;
    }

	public void setCallbacks(ScrollListener listener) {
		callbacks = listener;
	}
}
