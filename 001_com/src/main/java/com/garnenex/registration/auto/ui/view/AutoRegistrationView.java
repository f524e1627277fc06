package com.garnenex.registration.auto.ui.view;

import java.util.Observable;
import java.util.Observer;

/**
 * The auto registration screen's view: the user's retry and the state it shows.
 */
public interface AutoRegistrationView {
    Observable getActionObservable();

    Observer getStateObserver();
}
