/*
 * Draws remote participants' pointers over the app as window-manager overlays: a full-screen,
 * non-touchable container holding one ImageView per pointer, plus a 1x1 touch layer that watches
 * outside touches and forwards their raw coordinates to the session. Pointer state comes from the
 * shared StateCache entries; updatePointers walks them on the UI thread, moving views it already
 * has and inflating new ones keyed by pointer id. refresh rebuilds both windows for the session's
 * current activity, and removeAllViews tears them down and resets the containerReady flag that
 * shouldCreateContainer reports.
 */
package lorbelio.io.screenshare.androidsdk;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.HashMap;

class PointerOverlay {

    /**
     * Pixels subtracted from each pointer's y; it keeps its previous value, 0 at first, if the
     * system dimension is not found.
     */
    private long statusBarHeight;
    /**
     * Maps pointer id to its view; all reads and writes happen inside runnables passed to
     * runOnUiThread2.
     */
    private HashMap<String, ImageView> pointerViews = new HashMap<>();
    private RelativeLayout container = null;
    private LinearLayout touchLayer = null;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams containerParams = new WindowManager.LayoutParams();
    private WindowManager.LayoutParams touchParams = new WindowManager.LayoutParams();
    private LayoutInflater inflater = null;
    private DisplayMetrics metrics = null;
    /**
     * 1 once both windows were added, 0 after removeAllViews; read and written only under lock.
     */
    private int containerReady = 0;
    private final Object lock = new Object();
    private final float defaultAlpha = 0.5f;
    private Size sizes;
    private StateCache pointerStore;
    private RcrsvSession session;
    private ContentResolver contentResolver;

    PointerOverlay(StateCache pointerStore, RcrsvSession session) {
        this.contentResolver = session.activity.getApplication().getContentResolver();
        this.pointerStore = pointerStore;
        this.session = session;
        // Pointer size in dp scaled by density: at density 3.0, 38 and 47 dp become 114 x 141 px.
        this.sizes = new Size(Math.round(38 * this.session.getDisplayMetrics().density), Math.round(47 * this.session.getDisplayMetrics().density));

        containerParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // The container takes neither focus nor touches, so input passes through to the app
        // underneath.
        containerParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;

        containerParams.format = PixelFormat.TRANSPARENT;
        containerParams.alpha = defaultAlpha;
        touchParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // The touch layer is only 1x1 at the top-left, and WATCH_OUTSIDE_TOUCH makes it receive
        // ACTION_OUTSIDE for touches elsewhere without blocking them.
        touchParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        touchParams.format = PixelFormat.TRANSPARENT;
        touchParams.gravity = Gravity.TOP | Gravity.LEFT;
        touchParams.width = 1;
        touchParams.height = 1;
        refresh();
    }

    void refresh() {
        try {
            // Services and metrics are fetched again on each call, so the overlay follows the
            // session's current activity.
            windowManager = (WindowManager) session.getActivity().getSystemService(Context.WINDOW_SERVICE);
            inflater = (LayoutInflater) session.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            metrics = session.getDisplayMetrics();

            // Both the removal and the later add go through runOnUiThread2 in this order, so the
            // old windows are gone before the new ones are added.
            if (container != null && container.getParent() != null) {
                removeAllViews();
            }
            // getIdentifier returns 0 when the resource does not exist, which skips the lookup.
            int resourceId = session.getActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = session.getActivity().getResources().getDimensionPixelSize(resourceId);
            }
            runOnUiThread2(new Runnable() {
                @Override
                public void run() {
                    // The session is checked when the runnable runs, not when it is posted.
                    if (session.isInSession()) {
                        addOverlayViews();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    // ** ------------- Section: Helper functions for pointer overlay

    private void addOverlayViews() {
        // Fresh views are inflated on every call and replace the old references.
        container = (RelativeLayout) inflater.inflate(ResourceIds.Layout.containerLayout, null);
        touchLayer = (LinearLayout) inflater.inflate(ResourceIds.Layout.touchLayout, null);
        touchLayer.setLayoutParams(touchParams);
        touchLayer.setOnTouchListener(touchListener);

        try {
            windowManager.addView(container, containerParams);
            windowManager.addView(touchLayer, touchParams);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here leaves containerReady at 0 and adds no pointer views.
            return;
        }

        synchronized (lock) {
            containerReady = 1;
        }

        // Pointers already in the cache are drawn at once, so a rebuilt overlay shows them without
        // waiting for updatePointers.
        for (RemotePointer pointer : pointerStore.entries.values()) {
            addPointerView(pointer);
        }
    }

    boolean shouldCreateContainer() {
        synchronized (lock) {
            String s = "shouldCreateContainerView " + containerReady;
            return (containerReady == 0);
        }
    }

    private void addPointerView(RemotePointer remotePointer) {
        // A disabled pointer gets no view and no map entry.
        if (!remotePointer.isDisabled()) {
            ImageView pv = (ImageView) inflater.inflate(ResourceIds.Layout.pointerLayout, null);

            // A faded pointer keeps its view, made fully transparent.
            if (remotePointer.isFaded()) {
                pv.setAlpha(0F);
            } else {
                pv.setAlpha(defaultAlpha);
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Fix offsets if they are out of bounds
            int x_offset = (remotePointer.getPosition().y > metrics.heightPixels) ? (int) (metrics.heightPixels - sizes.width - statusBarHeight - 20) : remotePointer.getPosition().y - (int) statusBarHeight;
            // Positions inside the screen pass through unchanged; past the width, leftMargin is
            // clamped, e.g. widthPixels 1080, sizes.height 141 and statusBarHeight 72 give 1080 -
            // 141 - 72 - 20 = 847.
            int y_offset = (remotePointer.getPosition().x > metrics.widthPixels) ? (int) (metrics.widthPixels -sizes. height - statusBarHeight - 20) : remotePointer.getPosition().x;

            // topMargin is taken from position.y less the status bar height, as in movePointerView,
            // and leftMargin from position.x. Example clamp:
            // heightPixels 1920, sizes.width 114 and statusBarHeight 72 give topMargin 1920 - 114
            // - 72 - 20 = 1714.
            params.topMargin = x_offset;
            params.leftMargin = y_offset;

            // The id is mapped before addView, so later updates of this pointer take the move
            // path.
            pointerViews.put(remotePointer.getPointerId(), pv);
            pv.setLayoutParams(params);
            try {
                container.addView(pv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void movePointerView(RemotePointer remotePointer) {
        if (!remotePointer.isDisabled()) {
            // Callers reach this only after containsKey found the id, so pv is the view made by
            // addPointerView.
            ImageView pv = pointerViews.get(remotePointer.getPointerId());

            if (remotePointer.isFaded()) {
                pv.setAlpha(0.0f);
            } else {
                pv.setAlpha(defaultAlpha);
            }

            int x = remotePointer.getPosition().x;
            // Applies the same status-bar shift as addPointerView, without the clamp.
            int y = remotePointer.getPosition().y - (int) statusBarHeight;

            // Animates each axis from the view's current X or Y to the target over 15 ms.
            ObjectAnimator animX = ObjectAnimator.ofFloat(pv, View.X, pv.getX(), x);
            ObjectAnimator animY = ObjectAnimator.ofFloat(pv, View.Y, pv.getY(), y);

            animX.setDuration(15);
            animY.setDuration(15);

            Animator.AnimatorListener listener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            };

            animX.addListener(listener);
            animY.addListener(listener);
            animX.start();
            animY.start();
        }
    }

    void removeAllViews() {
        runOnUiThread2(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any failure here, such as a view that was never added, is ignored so the
                    // reset below still runs.
                    windowManager.removeViewImmediate(container);
                    windowManager.removeViewImmediate(touchLayer);
                } catch (Exception e) {

                }
                try {
                    synchronized (lock) {
                        // Resetting the flag makes shouldCreateContainer true again, and clearing
                        // the map makes the next update inflate every pointer anew.
                        containerReady = 0;
                    }
                    pointerViews.clear();
                } catch (Exception e) {
                    String error = "We have an error in the removeRcrsvPointers runnable. " + e.getMessage();
                    e.printStackTrace();
                }
            }
        });
    }

    void updatePointers() {
        // Does nothing outside a session; the cache entries are read when the runnable runs on the
        // UI thread.
        if (session != null && session.isInSession()) {
            runOnUiThread2(new Runnable() {
                @Override
                public void run() {
                    for (RemotePointer remotePointer : pointerStore.entries.values()) {
                        if (!remotePointer.isDisabled()) {
                            if (pointerViews.containsKey(remotePointer.getPointerId())) {
                                movePointerView(remotePointer);
                            } else {
                                addPointerView(remotePointer);
                            }
                        }
                    }
                }
            });
        }
    }

    private void runOnUiThread2(final Runnable callback) {
        synchronized (callback) {
            try {
                // runOnUiThread runs the callback at once when already on the UI thread and posts
                // it otherwise; if this throws, the error is printed and the callback is dropped.
                session.getActivity().runOnUiThread(callback);
            } catch (Exception e) {
                e.printStackTrace();
                String error = "no session for running on UI thread due to no activity? " + e.getMessage();
            }
        }
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Only outside touches are forwarded, in raw screen coordinates; returning false
            // leaves the event unconsumed.
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                session.sendTouch(event.getRawX(), event.getRawY());
            }
            return false;
        }
    };
}
