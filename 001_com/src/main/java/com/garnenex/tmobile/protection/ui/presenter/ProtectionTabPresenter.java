/*
 * Connects navigation selection to the protection tab. The Observer returned by observer()
 * receives the selected NavigationItem, and the Observable returned by observable() broadcasts a
 * Flag saying whether PROTECTION is the selected item. Both objects are created on first request
 * and then reused. Whenever the tab is found selected, either on a selection update or when an
 * observer is added while it is active, a screen view and a TAB_VIEWED analytic are recorded.
 * Selection updates only reach observers once observable() has been called; before that they still
 * trigger tracking.
 */
package com.garnenex.tmobile.protection.ui.presenter;

import com.garnenex.base.analytics.ScreenTracker;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.tmobile.home.navigation.NavigationModel;
import com.garnenex.tmobile.home.ui.state.NavigationState;
import com.garnenex.tmobile.value.Flag;
import com.garnenex.tmobile.observable.ObservableSource;

import java.util.Observable;
import java.util.Observer;

public class ProtectionTabPresenter implements ObservableSource {

    private NavigationModel navigationModel;
    private AnalyticsTracker analyticsTracker;
    private ScreenTracker screenTracker;
    private Observable tabObservable;
    private Observer selectionObserver;

    public ProtectionTabPresenter(NavigationModel controller, AnalyticsTracker trackingController, ScreenTracker screenTracker) {
        navigationModel = controller;
        analyticsTracker = trackingController;
        this.screenTracker = screenTracker;
        tabObservable = null;
        selectionObserver = null;
    }

    @Override
    public Observable observable() {
        // The instance is created once and then reused, so observers added through it are the same
        // ones that selection updates are sent to.
        if (tabObservable == null) {
            tabObservable = new TabObservable();

        }
        return tabObservable;
    }

    @Override
    public Observer observer() {
        if (selectionObserver == null) {
            selectionObserver = new TabSelectionObserver();
        }
        return selectionObserver;
    }

    /**
     * The same name, "protection", goes both to the screen tracker and to the TAB_NAME property of
     * the analytic.
     */
    private void trackTabView() {
        screenTracker.trackScreen("protection");
        Analytic analytic = new Analytic.Builder()
                .withEvent(Analytic.Event.TAB_VIEWED)
                .withProperty(Analytic.Property.TAB_NAME, "protection")
                .build();
        analyticsTracker.track(analytic);
    }

    private class TabSelectionObserver implements Observer {
        @Override
        public void update(Observable observable, Object selection) {
            // The cast assumes the observed source sends a NavigationItem; any other type throws
            // ClassCastException.
            NavigationState.NavigationItem selectedItem = (NavigationState.NavigationItem) selection;
            // Any item other than PROTECTION, including null, counts as deselected, so observers
            // get false on every switch away.
            boolean selected = selectedItem == NavigationState.NavigationItem.PROTECTION;
            if (selected) {
                trackTabView();
            }
            // Until observable() has been called there is nobody to notify, so only the tracking
            // above happens.
            if (tabObservable != null) {
                tabObservable.notifyObservers(new Flag(selected));
            }
        }
    }

    private class TabObservable extends Observable {
        // A new observer immediately receives the current selection state.
        @Override
        public void addObserver(Observer observer) {
            if (observer != null) {
                // The state is read from the navigation model rather than from the last broadcast,
                // so adding an observer while the tab is active also records a view.
                boolean selected = navigationModel.getActive() == NavigationState.NavigationItem.PROTECTION;
                if (selected) {
                    trackTabView();
                }
                observer.update(this, new Flag(selected));
                // The observer is registered only after its initial update, so that first value
                // reaches it once, directly, and not through notifyObservers.
                super.addObserver(observer);
            }
        }

        @Override
        public void deleteObservers() {
            // Every current observer is told false before it is removed, so a view can hide itself
            // before it is detached.
            tabObservable.notifyObservers(new Flag(false));
            super.deleteObservers();
        }

        @Override
        public void notifyObservers(Object value) {
            // Observable only delivers when its changed flag is set, so setting it here makes
            // every call reach observers, even repeats of the same value.
            setChanged();
            super.notifyObservers(value);
            clearChanged();
        }
    }
}
