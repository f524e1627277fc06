/*
 * Turns home-tab selection changes into show/hide signals for the overflow screen, and records a
 * view event each time that tab becomes visible. The presenter lazily creates two objects. The
 * observer receives the selected NavigationState.NavigationItem. The observable rebroadcasts a
 * Flag, true only when the selection is OVERFLOW, to the views that subscribe. A view that
 * subscribes gets the current state at once, read from the navigation model, and later changes
 * arrive through the observer.
 */
package com.garnenex.tmobile.overflow.ui.presenter;

import com.garnenex.base.analytics.ScreenTracker;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.tmobile.observable.ObservableSource;
import com.garnenex.tmobile.value.Flag;
import com.garnenex.tmobile.home.navigation.NavigationModel;
import com.garnenex.tmobile.home.ui.state.NavigationState;

import java.util.Observable;
import java.util.Observer;

public class OverflowPresenter implements ObservableSource {

    private NavigationModel homeTabs;
    private AnalyticsTracker analytics;
    private ScreenTracker tracker;
    /**
     * Created on the first call to observable(); until then the tab observer has no one to forward
     * to and drops its signal.
     */
    private Observable observable;
    private Observer observer;

    public OverflowPresenter(NavigationModel homeTabs, AnalyticsTracker analytics, ScreenTracker tracker) {
        this.homeTabs = homeTabs;
        this.analytics = analytics;
        this.tracker = tracker;
        this.observable = null;
        this.observer = null;
    }

    @Override
    public Observable observable() {
        if (this.observable == null) {
            this.observable = new OverflowPresenter.TabObservable();
        }
        return this.observable;
    }

    @Override
    public Observer observer() {
        if (this.observer == null) {
            this.observer = new OverflowPresenter.TabObserver();
        }
        return this.observer;
    }

    private class TabObservable extends Observable {
        
        /**
         * Gives the new observer the current visibility before registering it, so a view attached
         * while the overflow tab is already active shows at once instead of waiting for the next
         * tab change. A null observer is ignored, since java.util.Observable throws on null.
         */
        @Override
        public void addObserver(Observer observer) {
            if (observer == null) return;
            
            NavigationState.NavigationItem selectedTab = homeTabs.getActive();
            boolean visible = selectedTab == NavigationState.NavigationItem.OVERFLOW;
            if (visible) trackTabViewed();
            observer.update(this, new Flag(visible));

            super.addObserver(observer);
        }
        
        @Override
        public void deleteObservers() {
            // Sends a final false flag so every subscribed view hides before it is detached.
            observable.notifyObservers(new Flag(false));
            super.deleteObservers();
        }
        
        @Override
        public void notifyObservers(Object data) {
            // java.util.Observable delivers nothing unless the changed flag is set, so without
            // setChanged no observer would be notified.
            setChanged();
            super.notifyObservers(data);
            clearChanged();
        }
    }
    
    private class TabObserver implements Observer {
        
        @Override
        public void update(Observable observable, Object data) {
            // data must be a NavigationItem or the cast throws; a null selection counts as not
            // visible.
            boolean visible = ((NavigationState.NavigationItem) data) == NavigationState.NavigationItem.OVERFLOW;
            if (visible) trackTabViewed();
            if (OverflowPresenter.this.observable != null) {
                OverflowPresenter.this.observable.notifyObservers(new Flag(visible));
            }
        }
    }
    
    private void trackTabViewed() {
        tracker.trackScreen("overflow");
        analytics.track(new Analytic.Builder()
                    .withEvent(Analytic.Event.TAB_VIEWED)
                    .withProperty(Analytic.Property.TAB_NAME, "overflow")
                    .build());
    }
}
