/*
 * Android view for editing the email. It inflates the layout, forwards every text change to the
 * email observable and the current text on each submit click to the submit observable, and renders
 * EmailState pushes from the presenter. The observables and the state observer are created lazily,
 * and until their getters are called, text changes and clicks are dropped. Error messages appear
 * on the input field, and wait for it to gain focus if it does not have it.
 */
package com.garnenex.registration.token.editemail.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnenex.registration.token.editemail.ui.model.EmailState;
import com.garvimex.android.R;

import java.util.Observable;
import java.util.Observer;

public class EditEmailViewImpl extends FrameLayout implements EditEmailView {
    private EditText emailInput;
    private Button submitButton;
    private Observer stateObserver;
    private Observable emailObservable;
    private Observable submitObservable;

    public EditEmailViewImpl(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.edit_email, this);

        TextView title = findViewById(R.id.edit_email_title);
        // Substitutes the app name for the literal {app_name} placeholder in the title string.
        title.setText(getResources()
                .getString(R.string.edit_email_title)
                .replace("{app_name}", getResources().getString(R.string.app_name))
        );

        emailInput = findViewById(R.id.edit_email_input);
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on every keystroke and also on programmatic changes, including the two
                // made by StateRenderer.
                if (emailObservable != null) {
                    emailObservable.notifyObservers(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        submitButton = findViewById(R.id.edit_email_submit_button);
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (submitObservable != null) {
                    // Sends the field's text as it is at click time.
                    submitObservable.notifyObservers(emailInput.getText().toString());
                }
            }
        });

        this.stateObserver = null;
        this.emailObservable = null;
        this.submitObservable = null;
    }

    @Override
    public Observer getStateObserver() {
        if (stateObserver == null) {
            stateObserver = new StateRenderer();
        }
        return stateObserver;
    }

    @Override
    public Observable getEmailObservable() {
        if (emailObservable == null) {
            emailObservable = new ChangeNotifier();
        }
        return emailObservable;
    }

    @Override
    public Observable getSubmitObservable() {
        if (submitObservable == null) {
            submitObservable = new ChangeNotifier();
        }
        return submitObservable;
    }

    private static class ChangeNotifier extends Observable {
        @Override
        public void notifyObservers(Object data) {
            // Observable drops notifications unless setChanged has been called, so each push sets
            // the flag first.
            setChanged();
            super.notifyObservers(data);
            clearChanged();
        }
    }

    private class StateRenderer implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            EmailState emailState = (EmailState) data;
            // Clearing and then appending each fire the text watcher, so rendering a state also
            // sends "" and then the state's value to the email observable.
            emailInput.setText("");
            emailInput.append(emailState.value);

            if (emailState instanceof EmailState.ErrorState) {
                EmailState.ErrorState errorState = (EmailState.ErrorState) emailState;
                // The switch covers both enum constants, so the error is null only for a reason it
                // does not handle.
                String error = null;

                switch (errorState.reason) {
                    case MISSING:
                        error = getResources().getString(R.string.registration_email_missing);
                        break;
                    case INVALID:
                        error = getResources().getString(R.string.registration_email_invalid);
                        break;
                }

                showError(error);
            }
        }
    }

    private void showError(String error) {
        // A focused field shows the error at once; otherwise the error is deferred until focus
        // arrives.
        if (emailInput.hasFocus()) {
            emailInput.setError(error);
        } else {
            showErrorOnFocus(error);
        }
    }

    private void showErrorOnFocus(final String error) {
        // Replaces any focus listener already set on the field. The listener removes itself the
        // first time focus is gained, so the error is set once, and the requestFocus call below is
        // what usually triggers it.
        emailInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    emailInput.setOnFocusChangeListener(null);
                    emailInput.setError(error);
                }
            }
        });
        emailInput.requestFocus();
    }
}
