/*
 * Home screen contract: it takes in navigation state and publishes the user's tab selections.
 */
package com.garnenex.tmobile.home.ui.view;

import java.util.Observable;
import java.util.Observer;

public interface HomeView {
   Observer getStateObserver();
   Observable getSelectionObservable();
}
