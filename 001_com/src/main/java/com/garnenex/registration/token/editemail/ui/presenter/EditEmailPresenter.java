package com.garnenex.registration.token.editemail.ui.presenter;

import java.util.Observable;
import java.util.Observer;

/**
 * The edit email screen's presenter: the state it publishes, the typed email and the submit.
 */
public interface EditEmailPresenter {
    Observable getStateObservable();

    Observer getEmailObserver();

    Observer getValidationObserver();
}
