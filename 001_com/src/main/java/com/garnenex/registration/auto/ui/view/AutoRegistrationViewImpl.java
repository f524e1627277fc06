/*
 * Renders the automatic registration screen in three visual states chosen by the UiState passed to
 * its state observer, and reports retry taps through an action observable. Both are created lazily
 * on first request and then reused. The loading and error layouts start hidden, so only the base
 * layout shows until the first state arrives.
 */
package com.garnenex.registration.auto.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnenex.home.ui.control.DashedSpinner;
import com.garnenex.registration.auto.ui.state.UiState;
import com.garvimex.android.R;

import java.util.Observable;
import java.util.Observer;

public class AutoRegistrationViewImpl extends FrameLayout implements AutoRegistrationView {
    private View loadingLayout;
    private DashedSpinner loadingSpinner;
    private View errorLayout;
    private TextView errorBody;
    private Button retryButton;
    private Observer stateObserver = null;
    private Observable retryObservable = null;

    public AutoRegistrationViewImpl(Context context) {
        super(context);
        inflate(context, R.layout.registration_auto, this);
        loadingLayout = findViewById(R.id.registration_auto_loading_layout);
        loadingSpinner = (DashedSpinner) findViewById(R.id.registration_auto_loading_spinner);
        loadingLayout.setVisibility(GONE);
        errorLayout = findViewById(R.id.registration_auto_error_layout);
        errorLayout.setVisibility(GONE);
        errorBody = (TextView) findViewById(R.id.registration_auto_error_body);
        // The literal {app_name} placeholder in the error text is replaced with the app name
        // string once, at construction.
        errorBody.setText(getResources().getString(R.string.registration_auto_error_body)
                .replace("{app_name}", getResources().getString(R.string.app_name)));
        retryButton = (Button) findViewById(R.id.registration_auto_retry_button);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The observable stays null until getActionObservable is first called, so taps
                // before then are dropped.
                if (retryObservable != null) {
                    retryObservable.notifyObservers();
                }
            }
        });
    }

    @Override
    public Observer getStateObserver() {
        if (stateObserver == null) {
            stateObserver = new StateObserver();
        }
        return stateObserver;
    }

    @Override
    public Observable getActionObservable() {
        if (retryObservable == null) {
            retryObservable = new RetryObservable();
        }
        return retryObservable;
    }

    private class StateObserver implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            // Any other argument, including null, leaves the screen unchanged.
            if (arg instanceof UiState.LoadingState) {
                loadingLayout.setVisibility(VISIBLE);
                loadingSpinner.spinFast();
                errorLayout.setVisibility(GONE);
                // Retry is disabled while loading and after success, so only the error state lets
                // a tap produce a retry event.
                retryButton.setEnabled(false);
            } else if (arg instanceof UiState.SuccessState) {
                loadingSpinner.spinSlow();
                loadingLayout.setVisibility(GONE);
                errorLayout.setVisibility(GONE);
                retryButton.setEnabled(false);
            } else if (arg instanceof UiState.ErrorState) {
                loadingSpinner.spinSlow();
                loadingLayout.setVisibility(GONE);
                errorLayout.setVisibility(VISIBLE);
                retryButton.setEnabled(true);
            }
        }
    }

    /**
     * Static, so it holds no reference to the view; the no-argument notifyObservers forwards null,
     * so observers get a null argument for each tap.
     */
    private static class RetryObservable extends Observable {
        @Override
        public void addObserver(Observer observer) {
            if (observer != null) {
                super.addObserver(observer);
            }
        }

        @Override
        public void notifyObservers() {
            notifyObservers(null);
        }

        @Override
        public void notifyObservers(Object data) {
            // The changed flag is set on every call because Observable notifies nobody without it,
            // which would drop every tap.
            setChanged();
            super.notifyObservers(data);
            clearChanged();
        }
    }
}
