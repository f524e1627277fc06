package com.garnenex.registration.token.ui.view;

import java.util.Observable;
import java.util.Observer;

/**
 * The token validation screen's view: the state it shows and the user's retry.
 */
public interface RegistrationTokenValidationView {
    Observer getStateObserver();

    Observable getValidationObservable();
}
