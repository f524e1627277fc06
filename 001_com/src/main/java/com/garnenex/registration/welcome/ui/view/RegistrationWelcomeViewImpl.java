package com.garnenex.registration.welcome.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnenex.common.util.Maybe;
import com.garnenex.registration.ui.fragment.SpannableRegistration;
import com.garvimex.android.R;

import java.util.Observable;
import java.util.Observer;

public class RegistrationWelcomeViewImpl extends LinearLayout {

    private TextView disclaimerView;
    private Button continueButton;

    private Observable continueObservable;
    private Observable secondaryObservable;
    private Observer observer;

    private Maybe<Dialog> pendingDialog;

    public RegistrationWelcomeViewImpl(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

        observer = null;
        continueObservable = null;
        secondaryObservable = null;
        inflate(context, R.layout.registration_welcome, this);
        continueButton = (Button) findViewById(R.id.registration_welcome_button);
        continueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (continueObservable != null) {
                    continueObservable.notifyObservers();
                }
            }
        });

        disclaimerView = (TextView) findViewById(R.id.registration_welcome_disclaimer);
        disclaimerView.setText(SpannableRegistration.getTermsAndPrivacyText(getContext()));

        pendingDialog = Maybe.nothing();
    }

    public Observable getContinueObservable() {
        // Created on first request and then reused, so observers added to it stay attached.
        if (continueObservable == null) {
            continueObservable = new AlwaysChangedObservable();
        }
        return continueObservable;
    }

    /**
     * A plain java.util.Observable delivers nothing unless its changed flag is set, so this one
     * sets it on every notify.
     */
    private static class AlwaysChangedObservable extends Observable {
        @Override
        public void notifyObservers(Object data) {
            setChanged();
            super.notifyObservers(data);
        }
    }
}
