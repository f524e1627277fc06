package com.garnenex.registration.token.ui.presenter;

import java.util.Observable;
import java.util.Observer;

/**
 * The token validation screen's presenter: the validation state it publishes and the user's retry.
 */
public interface TokenPresenter {
    Observable getStateObservable();

    Observer getValidationObserver();
}
