/*
 * Connects the home view and the navigation model through java.util observers and observables.
 */
package com.garnenex.tmobile.home.ui.binding;

import java.util.Observable;
import java.util.Observer;

public interface NavigationBridge {
   Observable getStateObservable();
   Observer getStateObserver();
   Observer getSelectionObserver();
}
