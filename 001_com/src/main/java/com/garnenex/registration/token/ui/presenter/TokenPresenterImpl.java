/*
 * Presenter for the registration token screen: it starts validation when the view subscribes and
 * routes according to the server's answer. Subscribing to the state observable either opens the
 * edit-email screen when no initial email was given, or registers the view and starts a single
 * background TokenValidationTask. That task pushes VALIDATING, then VALID or INVALID, and on
 * success stores the token, email and password flag before routing. deleteObservers cancels a
 * running task so that a later subscription starts a fresh one.
 */
package com.garnenex.registration.token.ui.presenter;

import com.garnenex.base.data.device.FeatureToggles;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.voip.CarrierChecker;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.common.util.StringUtils;
import com.garnenex.registration.data.model.TokenValidationResponse;
import com.garnenex.registration.status.RegistrationPreferences;
import com.garnenex.registration.token.validator.TokenValidator;
import com.garnenex.registration.token.navigation.TokenNavigator;
import com.garnenex.registration.token.ui.model.RegistrationTokenValidationState;

import java.util.Observable;
import java.util.Observer;

public class TokenPresenterImpl implements TokenPresenter {
    private TokenValidator tokenRepository;
    private TokenNavigator tokenNavigator;
    private CoreMetadata metadata;
    private FeatureToggles featureToggles;
    private RegistrationPreferences passwordState;
    private CarrierChecker registrationFlags;

    /**
     * When present, its value is passed as the single parameter of the validation task.
     */
    private Maybe<String> initialEmail;

    private Observable stateObservable;
    private Observer validationObserver;
    /**
     * Holds the running task, or nothing when none has started or the last one succeeded or saw
     * itself cancelled. Holding it keeps a second subscription from starting a duplicate request.
     */
    private Maybe<TokenValidationTask> validationTask;

    public TokenPresenterImpl(TokenValidator tokenRepository,
                              TokenNavigator tokenNavigator,
                              CoreMetadata metadata,
                              FeatureToggles featureToggles,
                              RegistrationPreferences passwordState,
                              CarrierChecker registrationFlags,
                              Maybe<String> initialEmail) {
        this.tokenRepository = tokenRepository;
        this.tokenNavigator = tokenNavigator;
        this.metadata = metadata;
        this.featureToggles = featureToggles;
        this.passwordState = passwordState;
        this.registrationFlags = registrationFlags;

        this.initialEmail = initialEmail;

        this.stateObservable = null;
        this.validationObserver = null;
        this.validationTask = Maybe.nothing();
    }

    @Override
    public Observable getStateObservable() {
        if (stateObservable == null) {
            stateObservable = new TokenStateObservable();
        }
        return stateObservable;
    }

    @Override
    public Observer getValidationObserver() {
        if (validationObserver == null) {
            validationObserver = new ValidationObserver();
        }
        return validationObserver;
    }

    private class TokenStateObservable extends Observable {
        @Override
        public void addObserver(Observer observer) {
            // Without an initial email the observer is never registered, so it receives no states.
            if (!initialEmail.hasValue()) {
                tokenNavigator.openEditEmail();
            } else {
                super.addObserver(observer);
                if (!validationTask.hasValue()) {
                    validationTask = Maybe.just(new TokenValidationTask());
                    // executeInParallel hands the value to the task, where validateToken reads it
                    // as params[0].
                    validationTask.getValue().executeInParallel(initialEmail.getValue());
                }
            }
        }

        @Override
        public void deleteObservers() {
            super.deleteObservers();
            if (validationTask.hasValue()) {
                // Cancels with interruption allowed and forgets the task, so the next addObserver
                // creates a new one.
                validationTask.getValue().cancel(true);
                validationTask = Maybe.nothing();
            }
        }

        @Override
        public void notifyObservers(Object data) {
            setChanged();
            super.notifyObservers(data);
            clearChanged();
        }
    }

    private class ValidationObserver implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            // Ignores its data. An already registered user goes to the main screen, a
            // partner-carrier user to onboarding, and anyone else to setup.
            if (metadata.isRegistered()) {
                tokenNavigator.openMainScreen();
            } else if (registrationFlags.isPartnerCarrier()) {
                tokenNavigator.openOnboarding();
            } else {
                tokenNavigator.openSetup();
            }
        }
    }

    private class TokenValidationTask extends ParallelAsyncTask<String, Void, Maybe<TokenValidationResponse>> {
        @Override
        protected void onPreExecute() {
            // These cancellation checks let a task cancelled by deleteObservers skip notifying,
            // validating and routing.
            if (!isCancelled()) {
                if (stateObservable != null) {
                    stateObservable.notifyObservers(RegistrationTokenValidationState.VALIDATING);
                }
            }
        }

        @Override
        protected Maybe<TokenValidationResponse> doInBackground(String... params) {
            return validateToken(params);
        }

        @Override
        protected void onPostExecute(Maybe<TokenValidationResponse> result) {
            onValidationResult(result);
        }

        protected Maybe<TokenValidationResponse> validateToken(String... params) {
            // A cancelled task returns nothing instead of calling tokenRepository.
            if (!isCancelled()) {
                String token = params[0];

                return tokenRepository.validateToken(token);
            } else {
                return Maybe.nothing();
            }
        }

        protected void onValidationResult(Maybe<TokenValidationResponse> result) {
            if (!isCancelled()) {
                // A missing response and an empty token both push INVALID and return early,
                // skipping the reset at the end. validationTask therefore still holds this task,
                // and another addObserver will not retry until deleteObservers clears it.
                if (!result.hasValue()) {
                    if (stateObservable != null) {
                        stateObservable.notifyObservers(RegistrationTokenValidationState.INVALID);
                    }
                    return;
                } else {
                    String token = result.getValue().token;

                    if (StringUtils.isEmpty(token)) {
                        if (stateObservable != null) {
                            stateObservable.notifyObservers(RegistrationTokenValidationState.INVALID);
                        }
                        return;
                    } else {
                        // The token is always saved before routing. The email is saved only when
                        // non-empty, so an empty server email keeps the existing one, and the
                        // password flag is saved only when a user object came back.
                        metadata.setActivationToken(token);

                        if (result.getValue().user != null) {
                            String email = result.getValue().user.email;
                            if (StringUtils.notEmpty(email)) {
                                metadata.setEmail(email);
                            }

                            boolean password = result.getValue().user.password;
                            passwordState.setPasswordEnabled(password);
                        }

                        // Edit-email is chosen only when the toggle is on and the server set
                        // editEmail. Otherwise an unregistered partner-carrier user goes to
                        // onboarding, and anyone else closes this screen.
                        if (featureToggles.isEnabled("registration.token.edit_email") && result.getValue().user != null && result.getValue().user.editEmail) {
                            tokenNavigator.openEditEmail();
                        } else if (registrationFlags.isPartnerCarrier() && !metadata.isRegistered()) {
                            tokenNavigator.openOnboarding();
                        } else {
                            tokenNavigator.closeActivity();
                        }

                        // VALID is pushed after the navigation call, so observers receive it once
                        // routing has already begun.
                        if (stateObservable != null) {
                            stateObservable.notifyObservers(RegistrationTokenValidationState.VALID);
                        }
                    }
                }
            }

            // Reached after a success or when isCancelled() is true; clearing the task there lets
            // a later subscription validate again.
            validationTask = Maybe.nothing();
        }
    }
}
