/*
 * Adds to the observable and observer pair three observers for help escalation, chat and category
 * actions.
 */
package com.garnenex.tmobile.help.ui.presenter;

import java.util.Observer;

import com.garnenex.tmobile.observable.ObservableSource;

public interface HelpObservers extends ObservableSource {

    public Observer escalationObserver();

    public Observer chatObserver();

    public Observer categoryObserver();

}
