/*
 * Presenter for the edit-email screen, wired to the view through java.util Observable/Observer
 * objects that are created on first request. When the view subscribes to the state observable, it
 * immediately pushes the stored email, or closes the screen if the edit-email toggle is off.
 * Typing feeds the email observer, which only updates the EmailSource. Submitting feeds the
 * validation observer, which either saves the email and routes onward or pushes an ErrorState back
 * through the state observable.
 */
package com.garnenex.registration.token.editemail.ui.presenter;

import com.garnenex.base.data.device.FeatureToggles;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.voip.CarrierChecker;
import com.garnenex.registration.validation.EmailValidator;
import com.garnenex.registration.token.editemail.navigation.EditEmailRouter;
import com.garnenex.registration.token.editemail.store.EmailSource;
import com.garnenex.registration.token.editemail.ui.model.EmailState;

import java.util.Observable;
import java.util.Observer;

public class EditEmailPresenterImpl implements EditEmailPresenter {
    private FeatureToggles featureToggles;
    private EditEmailRouter router;
    private EmailSource emailSource;
    private EmailValidator emailValidator;
    private CoreMetadata metadata;
    private CarrierChecker registrationFlags;
    private Observable stateObservable;
    private Observer emailObserver;
    private Observer validationObserver;

    public EditEmailPresenterImpl(FeatureToggles featureToggles, EditEmailRouter router,
                                  EmailSource emailSource, EmailValidator emailValidator,
                                  CoreMetadata metadata, CarrierChecker registrationFlags) {
        this.featureToggles = featureToggles;
        this.router = router;
        this.emailSource = emailSource;
        this.emailValidator = emailValidator;
        this.metadata = metadata;
        this.registrationFlags = registrationFlags;

        this.stateObservable = null;
        this.emailObserver = null;
        this.validationObserver = null;
    }

    @Override
    public Observable getStateObservable() {
        // Lazy creation gives every caller the same instance, so observers added by the view and
        // notifications from ValidationObserver share one subscriber list.
        if (stateObservable == null) {
            stateObservable = new EmailStateObservable();
        }
        return stateObservable;
    }

    @Override
    public Observer getEmailObserver() {
        if (emailObserver == null) {
            emailObserver = new EmailObserver();
        }
        return emailObserver;
    }

    @Override
    public Observer getValidationObserver() {
        if (validationObserver == null) {
            validationObserver = new ValidationObserver();
        }
        return validationObserver;
    }

    private class EmailStateObservable extends Observable {
        @Override
        public void addObserver(Observer observer) {
            super.addObserver(observer);
            // The toggle is checked on each subscription, and this notifyObservers reaches every
            // registered observer, not just the new one.
            if (featureToggles.isEnabled("registration.token.edit_email")) {
                notifyObservers(new EmailState(emailSource.getEmail()));
            } else {
                router.closeActivity();
            }
        }

        @Override
        public void notifyObservers(Object data) {
            // java.util.Observable ignores notifyObservers unless the changed flag is set, so it
            // is set on every call to make each push go out.
            setChanged();
            super.notifyObservers(data);
            clearChanged();
        }
    }

    private class EmailObserver implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            // The data must be a String, or the cast throws ClassCastException.
            String email = (String) data;
            emailSource.setEmail(email);
        }
    }

    private class ValidationObserver implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            String email = (String) data;

            switch (emailValidator.validate(email)) {
                case VALID:
                    // Only a valid address is written to metadata. Partner-carrier users who are
                    // not yet registered go to onboarding, and everyone else finishes with the
                    // navigator callback.
                    metadata.setEmail(email);

                    if (registrationFlags.isPartnerCarrier() && !metadata.isRegistered()) {
                        router.openOnboarding();
                    } else {
                        router.finishWithCallback();
                    }
                    break;

                case MISSING:
                    // Skipped when nobody has requested the state observable, so an error raised
                    // before the view subscribes is dropped.
                    if (stateObservable != null) {
                        stateObservable.notifyObservers(new EmailState.ErrorState(email, EmailState.ErrorState.ErrorReason.MISSING));
                    }
                    break;

                case INVALID:
                    if (stateObservable != null) {
                        // Example: if the validator reports "abc" as INVALID, the view gets
                        // ErrorState("abc", INVALID) and can re-render "abc" with the matching
                        // message.
                        stateObservable.notifyObservers(new EmailState.ErrorState(email, EmailState.ErrorState.ErrorReason.INVALID));
                    }
                    break;
            }
        }
    }
}
