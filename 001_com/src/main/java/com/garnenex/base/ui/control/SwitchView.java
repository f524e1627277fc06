package com.garnenex.base.ui.control;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import com.garnenex.common.util.Maybe;

/**
 * This View extends {@link SwitchCompat} and replaces the onCheckedChangeListener with one whose
 * onUserChecked method also passes along a boolean telling if the change came within 100ms after
 * the user released or cancelled a touch on the switch, that is, if the change was user invoked.
 */
public class SwitchView extends SwitchCompat {

    // Time of the user's last touch release
    private @NonNull Maybe<Long> lastTouchTime;
    /**
     * Called from the internal listener set in init, in place of the standard checked-change
     * listener.
     */
    private UserCheckedChangeListener mListener;

    public SwitchView(Context context) {
        super(context);
        init();
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Recorded before super handles the event, so a toggle caused by this release already sees
        // the new time.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            lastTouchTime = Maybe.just(System.currentTimeMillis());
        }

        return super.onTouchEvent(event);
    }

    private void init() {
        lastTouchTime = Maybe.nothing();
        // Installed through super because the public overload below only stores mListener and
        // leaves this listener in place.
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mListener != null) {
                    mListener.onUserChecked(SwitchView.this, isChecked, wasRecentlyTouched());
                }
                // Cleared after every change, so a later programmatic change reports false.
                lastTouchTime = Maybe.nothing();
            }
        });
    }

    private boolean wasRecentlyTouched() {
        // True only within 100 ms, inclusive, of a release or cancel that no change has consumed
        // yet.
        return lastTouchTime.hasValue() ? (System.currentTimeMillis() - lastTouchTime.getValue()) <= 100 : false;
    }

    public void setOnCheckedChangeListener(SwitchView.UserCheckedChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * This class is just a drop-in replacement for {@link OnCheckedChangeListener} which allows the
     * view to pass an argument by which it informs the class if the change was caused by the user
     * or programmatically.
     */
    public interface UserCheckedChangeListener {
        void onUserChecked(SwitchView buttonView, boolean isChecked, boolean wasUserChecked);
    }
}
