/*
 * Builds the panel shown while sharing runs, puts the app name into the second instruction, and
 * offers two hooks that are created on first request. The visibility observer takes a
 * ScreenShareState argument and shows the panel when active, hiding it otherwise. The state
 * observable fires with no argument when the stop button is clicked, but only after
 * getStateObservable has created it. Until then, clicks do nothing.
 */
package com.garnenex.zaltaro.screenshare.active.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnenex.zaltaro.screenshare.state.model.ScreenShareState;
import com.garvimex.android.R;

import java.util.Observable;
import java.util.Observer;

/**
 * {@link FrameLayout} that is shown while the app user's screen is being shared.
 */
public class ScreenShareActiveView  extends FrameLayout {
    /**
     * Stays null until getStateObservable runs. The click listener reads it at click time, so it
     * may be created after construction.
     */
    private Observable stateObservable = null;
    private Observer visibilityObserver = null;

    public ScreenShareActiveView(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.screen_share_active_view, this);

        findViewById(R.id.active_view_button_stop_screen_sharing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stateObservable != null) {
                    stateObservable.notifyObservers();
                }
            }
        });

        TextView instructions = findViewById(R.id.screen_share_active_view_instruction_2);
        // String.replace swaps every {app_name} occurrence for the app's name, and text without
        // the token is shown unchanged.
        instructions.setText(getResources().getString(R.string.remote_support_screenshare_active_view_instruction_2).replace("{app_name}", getResources().getString(R.string.app_name)));
    }

    /**
     * @return Observer that will update the visibility of the screen based on {@link com.garnenex.zaltaro.screenshare.state.model.ScreenShareState}
     *
     * active = VISIBLE.
     * inactive = GONE.
     */
    public Observer getVisibilityObserver() {
        if(visibilityObserver == null) {
            visibilityObserver = new VisibilityObserver();
        }
        return visibilityObserver;
    }

    /**
     * @return Observable that notifies its observers when the stop screen sharing button is clicked
     */
    public Observable getStateObservable() {
        if(stateObservable == null) {
            stateObservable = new ActiveStateObservable();
        }
        return stateObservable;
    }

    private static class ActiveStateObservable extends Observable {
        @Override
        public void notifyObservers() {
            // java.util.Observable skips notification unless the changed flag is set, so the flag
            // is set before each broadcast.
            setChanged();
            super.notifyObservers();
            clearChanged();
        }

        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
            clearChanged();
        }
    }

    private class VisibilityObserver implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            ScreenShareState state = (ScreenShareState)arg;
            // The argument must be a ScreenShareState: null makes the field read throw, and other
            // types fail the cast.
            setVisibility(state.active?VISIBLE:GONE);
        }
    }
}
