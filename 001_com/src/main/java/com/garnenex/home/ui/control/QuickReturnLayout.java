/*
 * A header that slides up as content scrolls down and slides back as it scrolls up, driven by
 * positions from an ObservableScrollView listener. scrollOffset marks the scroll position where
 * the header was last fully shown. The translation is that offset minus the current position,
 * clamped between 0 and minus the height. hide and show animate the same translation, and scroll
 * updates are ignored until the animation ends.
 */
package com.garnenex.home.ui.control;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QuickReturnLayout extends FrameLayout {
	
	private int scrollOffset = 0;
	
	private boolean needsOffsetSync = false;
	private boolean needsOffsetAdjust = false;
	private boolean animating = false;
	private boolean hidden = false;
	
	/**
	 * Worked example with height 100 and offset 0: y=50 gives translation -50, and y=150 clamps to
	 * -100 and moves the offset to 50. Scrolling back to y=120 then gives 50-120=-70, and y=40
	 * shows the header fully and sets the offset to 40.
	 */
	private final ObservableScrollView.ScrollListener scrollListener = new ObservableScrollView.ScrollListener() {		
		@Override
		public void onScrolled(int y) {
			if (animating) {
				return;
			}
			// Set after a show animation ends. It re-anchors the offset to the current scroll
			// position.
			if (needsOffsetSync) {
				scrollOffset = y;
				needsOffsetSync = false;
			}
			if (needsOffsetAdjust) {
				scrollOffset = y - getHeight();
				needsOffsetAdjust = false;
			}
			int outerBound = scrollOffset + getHeight();
			if (y <= scrollOffset) {
				setHeaderTranslation(0);
				hidden = false;
				scrollOffset = y;
			}
			else if (y < outerBound) {
				// Any partial translation counts as hidden, so hide returns early here while show
				// animates back to 0.
				hidden = true;
				setHeaderTranslation(scrollOffset - y);
			}
			else {
				hidden = true;
				setHeaderTranslation(-getHeight());
				scrollOffset = y - getHeight();
			}
		}
	};

	public QuickReturnLayout(Context context) {
		super(context);
	}
	public QuickReturnLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QuickReturnLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public ObservableScrollView.ScrollListener getScrollListener() {
		return scrollListener;
	}
	
	private void setHeaderTranslation(float value) {
		setTranslationY(value);
	}
	
	public void hide() {
		if (hidden) {
			return;
		}
		hidden = true;
		animateTranslation(-getHeight());
	}
	
	public void show() {
		if (!hidden) {
			return;
		}
		hidden = false;
		animateTranslation(0);
	}
	
	private void animateTranslation(int y) {
		animating = true;
		
		animate()
			.setDuration(200)
			.translationY(y)
			.setListener(createAnimationListener())
			.start();
	}
	
	private Animator.AnimatorListener createAnimationListener() {
		return new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {}

			@Override
			public void onAnimationRepeat(Animator animation) {}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// The flags re-anchor scrollOffset on the next scroll so the listener agrees with
				// the animated position. After hiding, y minus the height puts y exactly on the
				// fully hidden bound; after showing, y itself keeps the header at 0.
				animating = false;
				if (hidden) {
					needsOffsetAdjust = true;
				} else {
					needsOffsetSync = true;
				}
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {}
		};
	}

}
