package com.garnenex.registration.auto.ui.presenter;

import java.util.Observable;
import java.util.Observer;

/**
 * The auto registration screen's presenter: the state it publishes and the events it takes.
 */
public interface AutoRegistrationContract {
    Observable getStateObservable();

    Observer getSuccessObserver();

    Observer getErrorObserver();

    Observer getProgressObserver();
}
