package com.garnenex.registration.token.editemail.ui.view;

import java.util.Observable;
import java.util.Observer;

/**
 * The edit email screen's view: the state it shows, the typed email and the submit.
 */
public interface EditEmailView {
    Observer getStateObserver();

    Observable getEmailObservable();

    Observable getSubmitObservable();
}
