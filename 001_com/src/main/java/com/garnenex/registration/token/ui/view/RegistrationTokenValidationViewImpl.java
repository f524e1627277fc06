/*
 * Inflates the token validation screen and switches between a loading panel and an invalid-token
 * panel as validation states arrive. Callers get an Observer from getStateObserver and feed it
 * RegistrationTokenValidationState values. Callers also get an Observable from
 * getValidationObservable, whose observers are notified with null data whenever the button on the
 * invalid panel is clicked. Both objects are created on first request and kept, so repeat calls
 * return the same instance. Both panels stay hidden until the first state arrives.
 */
package com.garnenex.registration.token.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.garnenex.home.ui.control.DashedSpinner;
import com.garnenex.registration.token.ui.model.RegistrationTokenValidationState;
import com.garvimex.android.R;

import java.util.Observable;
import java.util.Observer;

public class RegistrationTokenValidationViewImpl extends FrameLayout implements RegistrationTokenValidationView {
    private Observer stateObserver;
    private Observable validationObservable;
    private DashedSpinner loadingSpinner;
    private ViewGroup loadingLayout;
    private Button invalidButton;
    private ViewGroup invalidLayout;

    public RegistrationTokenValidationViewImpl(@NonNull final Context context) {
        super(context);
        inflate(context, R.layout.registration_token_validation, this);
        loadingLayout = (ViewGroup) findViewById(R.id.registration_token_validation_loading_layout);
        loadingSpinner = (DashedSpinner) loadingLayout.findViewById(R.id.registration_token_validation_loading_spinner);
        loadingLayout.setVisibility(GONE);

        invalidLayout = (ViewGroup) findViewById(R.id.registration_token_validation_invalid_layout);
        invalidButton = (Button) invalidLayout.findViewById(R.id.registration_token_validation_invalid_button);
        // The click notifies only if getValidationObservable has already been called; before that
        // no observable exists and clicks do nothing.
        invalidButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validationObservable != null) {
                    validationObservable.notifyObservers();
                }
            }
        });
        invalidLayout.setVisibility(GONE);

        stateObserver = null;
        validationObservable = null;
    }

    @Override
    public Observer getStateObserver() {
        if (stateObserver == null) {
            stateObserver = new ValidationStateObserver();
        }
        return stateObserver;
    }

    @Override
    public Observable getValidationObservable() {
        if (validationObservable == null) {
            validationObservable = new AlwaysChangedObservable();
        }
        return validationObservable;
    }

    private class ValidationStateObserver implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            // The cast expects a RegistrationTokenValidationState. Any other type throws
            // ClassCastException, and null throws NullPointerException at the switch.
            RegistrationTokenValidationState state = (RegistrationTokenValidationState) data;
            switch (state) {
                case VALIDATING:
                    loadingLayout.setVisibility(VISIBLE);
                    invalidLayout.setVisibility(GONE);
                    // The button is disabled while validating, so a retry cannot be notified until
                    // an INVALID state turns it back on.
                    invalidButton.setEnabled(false);
                    loadingSpinner.spinFast();
                    return;
                case VALID:
                    loadingSpinner.spinSlow();
                    loadingLayout.setVisibility(GONE);
                    invalidLayout.setVisibility(GONE);
                    invalidButton.setEnabled(false);
                    return;
                case INVALID:
                    loadingSpinner.spinSlow();
                    loadingLayout.setVisibility(GONE);
                    invalidLayout.setVisibility(VISIBLE);
                    invalidButton.setEnabled(true);
                    return;
                // Any other state leaves the panels, button and spinner as they were.
                default:
                    return;
            }
        }
    }

    /**
     * java.util.Observable delivers a notification only when its changed flag is set, and
     * setChanged is protected. This subclass sets the flag before every notify and clears it
     * afterwards, so every call reaches the observers without the caller touching the flag.
     */
    private static class AlwaysChangedObservable extends Observable {
        private AlwaysChangedObservable() {
        }

        @Override // java.util.Observable
        public void notifyObservers() {
            // The no-argument form goes through the data form so it also sets the changed flag;
            // observers receive null as data.
            notifyObservers(null);
        }

        @Override // java.util.Observable
        public void notifyObservers(Object data) {
            setChanged();
            super.notifyObservers(data);
            clearChanged();
        }
    }
}
