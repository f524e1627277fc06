/*
 * Builds the panel shown when sharing is off, putting the app name into its description and
 * return-button text, and offers two hooks created on first request. Its visibility observer reads
 * a ScreenShareState and does the reverse of the active panel: it hides while active and shows
 * otherwise. Its state observable fires without an argument when the return button is clicked.
 * Because the click listener checks the field on every click, a hook made after construction still
 * works.
 */
package com.garnenex.zaltaro.screenshare.inactive.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnenex.zaltaro.screenshare.state.model.ScreenShareState;
import com.garvimex.android.R;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * {@link FrameLayout} that is shown while the app user's screen is NOT being shared.
 */
public class ScreenShareInActiveView  extends FrameLayout {
    private Observer visibilityObserver = null;
    /**
     * Null until getStateObservable is called; until then, clicks on the return button are
     * dropped.
     */
    private Observable stateObservable = null;

    public ScreenShareInActiveView(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.screen_share_inactive_view, this);

        TextView description = findViewById(R.id.screen_share_inactive_view_description);
        description.setText(getResources().getString(R.string.remote_support_screenshare_in_active_view_instruction_description).replace("{app_name}", getResources().getString(R.string.app_name)));

        Button returnButton = findViewById(R.id.in_active_view_button_return);
        // The label first has {app_name} replaced, then is upper-cased with the device's default
        // locale, so that locale's casing rules apply.
        returnButton.setText(getResources().getString(R.string.remote_support_screenshare_in_active_view_return).replace("{app_name}", getResources().getString(R.string.app_name)).toUpperCase(Locale.getDefault()));
        returnButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stateObservable != null) {
                    stateObservable.notifyObservers();
                }
            }
        });
    }

    /**
     * @return Observer that will update the visibility of the screen based on {@link com.garnenex.zaltaro.screenshare.state.model.ScreenShareState}
     *
     * active = GONE.
     * inactive = VISIBLE.
     */
    public Observer getVisibilityObserver() {
        if(visibilityObserver == null) {
            visibilityObserver = new InActiveVisibilityObserver();
        }
        return visibilityObserver;
    }

    /**
     * @return Observable that notifies its observers when the return button is clicked
     */
    public Observable getStateObservable() {
        if(stateObservable == null) {
            stateObservable = new InActiveStateObservable();
        }
        return stateObservable;
    }


    private static class InActiveStateObservable extends Observable {
        @Override
        public void notifyObservers() {
            // Observable.notifyObservers does nothing unless the changed flag is set, so
            // setChanged comes before each broadcast.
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

    private class InActiveVisibilityObserver implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            ScreenShareState state = (ScreenShareState)arg;
            // The argument must be a ScreenShareState: null makes the field read throw, and other
            // types fail the cast.
            setVisibility(state.active?GONE:VISIBLE);
        }
    }
}
