package com.garnenex.lean.ui;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garnenex.base.ui.util.SwipeGestureListener;
import com.garvimex.android.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Manages the contents and animations inside the "lean slide over".
 * Responsible for the appearance, moving the slider
 * between positions, and animating messages inside.
 */
@SuppressLint("ViewConstructor")
public class SlideOver extends LinearLayout {

	/**
	 * Notified once the dismiss animation reaches its end; the slide over does not remove itself
	 * from its parent.
	 */
	public interface DismissListener {
		public void onDismissed();
	}

	private RelativeLayout contentContainer;
	private LinearLayout wrapper;
	private int screenHeight = 0;
	private DismissListener listener;
	protected SwipeGestureListener dragDetector;
    private ValueAnimator animator;
    private DecelerateInterpolator interpolator;
    protected boolean dragging = false;
    protected boolean ignoreRelease = false;
    
    /**
     * The wrapper's Y when a drag starts. Drags may only move below it, and restore() animates
     * back to it. It stays 0 until the first drag.
     */
    float restPosition = 0;
    
    /**
     * Shared by restore and dismiss: moves the wrapper to each animated Y.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(final ValueAnimator animator) {
            final float y = (Float) animator.getAnimatedValue();
            wrapper.setY(y);
        }


    };
    
	public SlideOver(final Activity activity, final DismissListener dismissListener) {
		super(activity);

		this.listener = dismissListener;
		setupViews(activity);
	}

	private void setupViews(final Activity activity) {

		LayoutInflater.from(activity).inflate(R.layout.slide_over, this);

		final DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Target Y for dismiss, taken from the display metrics rather than from this view's own
		// height.
		screenHeight = metrics.heightPixels;
		contentContainer = (RelativeLayout) findViewById(R.id.slide_over_content);
		wrapper = (LinearLayout) findViewById(R.id.wrap);

		// enable transition animations when adding or removing children
		final LayoutTransition transition = new LayoutTransition();
		// No start delay for appearing children, so new content animates in as soon as its
		// transition runs.
		transition.setStartDelay(LayoutTransition.APPEARING, 0);
		contentContainer.setLayoutTransition(transition);
		
		interpolator = new DecelerateInterpolator();
        initDragDetector();
	}
	

    private void initDragDetector() {
        dragDetector = new SwipeGestureListener(getContext(), new SwipeGestureListener.ScrollCallback() {

            
            @Override
            public void onScrollDelta(float deltaY) {
                // While ignoreRelease is set, scrolls leave the wrapper where it is; the next
                // fling clears the flag.
                if (!ignoreRelease) {
                
                    // The rest position is captured only until a drag has begun, so later deltas
                    // are measured from where the drag started.
                    if (!dragging) {
                        restPosition = wrapper.getY();
                    }
                    float newY = (wrapper.getY() - deltaY);
                    // Only positions below the rest position are applied. With rest 100, a newY of
                    // 90 leaves the wrapper unmoved.
                    if (newY > restPosition) {
                        dragging = true;
                        wrapper.setY(newY);
                    }
                }
            }
            
            @Override
            public void onFlingDelta(float deltaY, float longSide) {
                // Any fling ends the drag, so the next scroll captures a fresh rest position.
                dragging = false;
                // When ignoreRelease is set, one release is swallowed and the flag resets.
                if (ignoreRelease) {
                    ignoreRelease = false;
                    return;
                }
                
                // convert the longside (px portion released to complete the fling) to milliseconds - so the faster the flick, the quicker the animation
                // 1 is no change, 0.5 is half time, 0.1 is a super quick flick
                long duration = (long) (500 * longSide);
                
                // For example, longSide 0.4 gives a 200 ms animation. An upward fling restores and
                // a downward fling dismisses.
                if (deltaY < 0) {
                    restore(duration);
                } else if (deltaY > 0) {
                    dismiss(duration);
                } else {
                    // With no direction, distance decides. With rest 100 and height 400, a wrapper
                    // above Y 300 restores; otherwise it dismisses.
                    if (wrapper.getY() < restPosition + wrapper.getHeight() / 2.0F) {
                        restore();
                    } else {
                        dismiss();
                    }
                }
            }
        });
    }
	
	public void restore() {
		restore(500);
	}
	
	/**
	 * Animates from the current Y to restPosition. Before any drag, that target is Y 0.
	 */
	public void restore(long duration) {
    	animator = ValueAnimator.ofFloat(wrapper.getY(), restPosition);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(updateListener);
        animator.start();
    }
	
	public void dismiss() {
		dismiss(500);
	}

	public void dismiss(long duration) {
		// The listener is called without a null check, so a null DismissListener makes the end of
		// this animation throw.
		animator = ValueAnimator.ofFloat(wrapper.getY(), screenHeight);
		animator.setDuration(duration);
		animator.setInterpolator(interpolator);
		animator.addUpdateListener(updateListener);
		animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
            
            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls this when the animator is cancelled, so a cancelled dismiss
                // still reports to the listener.
                listener.onDismissed();
                clearAnimation();
            }
            
            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
		animator.start();
    }
	
	/**
	 * Swaps content at once; the layout transition animates the removal and the addition together.
	 */
	public void setContent(final View view) {
		contentContainer.removeAllViews();

		contentContainer.addView(view);
	}

	/**
	 * The new view is added only when a transition on this container ends, not directly here.
	 */
	public void replaceContent(final View view) {
		// remove the old view, then add the new after the animation

		contentContainer.removeAllViews();
		contentContainer.getLayoutTransition().addTransitionListener(
				createReattachListener(view));
	}

    @Override
	public boolean dispatchTouchEvent(final MotionEvent event) {
        // dispatchTouchEvent sees every event before the children do, so the detector gets
        // touch-downs even when a child consumes them.
        dragDetector.onTouchDown(event);
		return super.dispatchTouchEvent(event);
	}

    @Override
	public boolean onTouchEvent(final MotionEvent event) {
        // Returning true keeps the rest of the gesture coming to this view once no child has taken
        // it.
        dragDetector.onTouch(event);
		return true;
	}
	
	/**
	 * Replaces the current contents with a new view after a certain delay.
	 * 
	 * @param view
	 *            the new view.
	 * @param delay
	 *            milliseconds to wait before removing the view.
	 */
	public void replaceContent(final View view, final long delay) {
		// Uses the same deferred add as replaceContent(View), then removes the view delay ms after
		// adding it.
		contentContainer.removeAllViews();
		contentContainer.getLayoutTransition().addTransitionListener(
				createRemoveAfterListener(view, delay));
	}

	/**
	 * One-shot listener: the first transition end adds content and unregisters the listener.
	 */
	LayoutTransition.TransitionListener createReattachListener(
			final View content) {

		return new LayoutTransition.TransitionListener() {
			// Lets the posted Runnable remove this listener, since inside the Runnable `this`
			// means the Runnable.
			private LayoutTransition.TransitionListener self = this;

			@Override
			public void startTransition(final LayoutTransition transition,
					final ViewGroup container, final View transitionView,
					final int transitionType) {
			}

			@Override
			public void endTransition(final LayoutTransition transition,
					final ViewGroup container, final View transitionView,
					final int transitionType) {

				// run on the UI Thread on the next pass
				SlideOver.this.post(new Runnable() {

					@Override
					public void run() {

						// clean up the listener
						transition.removeTransitionListener(self);

						// add the new view if it's not already there
						if (contentContainer.indexOfChild(content) == -1) {
							contentContainer.addView(content);
						}
					}
				});
			}
		};
	}

	/**
	 * One-shot listener like createReattachListener, plus a timed removal of content.
	 */
	LayoutTransition.TransitionListener createRemoveAfterListener(
			final View content, final long delay) {

		return new LayoutTransition.TransitionListener() {
			private LayoutTransition.TransitionListener self = this;

			@Override
			public void startTransition(final LayoutTransition transition,
					final ViewGroup container, final View transitionView,
					final int transitionType) {
			}

			@Override
			public void endTransition(final LayoutTransition transition,
					final ViewGroup container, final View transitionView,
					final int transitionType) {

				// run on the UI Thread on the next pass
				SlideOver.this.post(new Runnable() {

					@Override
					public void run() {

						// clean up the listener
						transition.removeTransitionListener(self);

						// add the new view if it's not already there
						if (contentContainer.indexOfChild(content) == -1) {
							contentContainer.addView(content);
						}

						// start a task to remove the message provided delay
						// number of ms later

						final Timer timer = new Timer();
						final TimerTask timerTask = new TimerTask() {

							// This runs on the Timer's own thread, so the view work is posted back
							// to the UI thread.
							@Override
							public void run() {
								timer.cancel();

								// trigger closing of the message if necessary
								SlideOver.this.post(new Runnable() {

									@Override
									public void run() {
										// Messages get their close callback before removal, the
										// same as pressing their close button.
										if (content instanceof SlideOverMessage) {
											((SlideOverMessage) content)
													.close();
										}

										// remove the view
										contentContainer.removeView(content);
									}
								});
							}
						};

						// A new Timer is made on each call. The delay counts from when content is
						// added, so 3000 removes it about 3 s later.
						timer.schedule(timerTask, delay);
					}
				});
			}
		};
	}

}
