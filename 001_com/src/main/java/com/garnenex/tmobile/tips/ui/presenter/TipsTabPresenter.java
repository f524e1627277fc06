/*
 * Connects navigation selection to the tips tab and keeps tip notification state in step with it.
 * The Observer returned by observer() receives the selected NavigationItem. The Observable
 * returned by observable() broadcasts a TipsSelected or TipsDeselected message. On selection, the
 * presenter tracks the view, shows the tip notification, marks it shown and marks the tip
 * presented; on any other selection it marks the notification not shown. Adding an observer runs
 * the same sequence for the currently active item. Both objects are created lazily and then
 * reused, and broadcasts only happen once observable() has been called.
 */
package com.garnenex.tmobile.tips.ui.presenter;

import com.garnenex.base.analytics.ScreenTracker;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.tmobile.home.navigation.NavigationModel;
import com.garnenex.tmobile.home.ui.state.NavigationState;
import com.garnenex.tmobile.observable.ObservableSource;
import com.garnenex.tmobile.tips.ui.state.TipsTabState;
import com.garnenex.tips.manager.TipNotificationState;
import com.garnenex.tips.schedule.prefs.TipPresentedFlag;

import java.util.Observable;
import java.util.Observer;

public class TipsTabPresenter implements ObservableSource {

    private NavigationModel navigationModel;
    private TipNotificationState tipNotificationState;
    private TipPresentedFlag tipPresentedFlag;
    private AnalyticsTracker analyticsTracker;
    private ScreenTracker screenTracker;
    private Observable tabObservable;
    private Observer selectionObserver;

    public TipsTabPresenter(NavigationModel controller, TipNotificationState tipsController,
                            TipPresentedFlag cardsController, AnalyticsTracker trackingController,
                            ScreenTracker screenTracker) {
        navigationModel = controller;
        tipNotificationState = tipsController;
        tipPresentedFlag = cardsController;
        analyticsTracker = trackingController;
        this.screenTracker = screenTracker;
        tabObservable = null;
        selectionObserver = null;
    }

    @Override
    public Observable observable() {
        // The instance is created once, so observers added through it are the ones that selection
        // updates are sent to.
        if (tabObservable == null) {
            tabObservable = new TipsTabObservable();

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
     * The same name, "tip_home", goes both to the screen tracker and to the TAB_NAME property of
     * the analytic.
     */
    private void trackTabView() {
        screenTracker.trackScreen("tip_home");
        Analytic analytic = new Analytic.Builder()
                .withEvent(Analytic.Event.TAB_VIEWED)
                .withProperty(Analytic.Property.TAB_NAME, "tip_home")
                .build();
        analyticsTracker.track(analytic);
    }

    private class TabSelectionObserver implements Observer {
        @Override
        public void update(Observable observable, Object selection) {
            NavigationState.NavigationItem selectedItem = (NavigationState.NavigationItem) selection;
            // Any item other than TIPS, including null, counts as deselected. A non-NavigationItem
            // value makes the cast above throw.
            boolean selected = selectedItem == NavigationState.NavigationItem.TIPS;
            if (selected) {
                // The same side-effect sequence runs in addObserver, so changes here should be
                // mirrored there.
                trackTabView();
                tipNotificationState.showTipNotification();
                tipNotificationState.markShown();
                tipPresentedFlag.markPresented();
                // The notification state is updated even when there is no observable yet to
                // broadcast to.
                if (tabObservable != null) {
                    tabObservable.notifyObservers(new TipsTabState.TipsSelected());
                }
            } else {
                // Every non-TIPS selection marks the notification not shown, even if tips was not
                // selected before.
                tipNotificationState.markNotShown();
                if (tabObservable != null) {
                    tabObservable.notifyObservers(new TipsTabState.TipsDeselected());
                }
            }
        }
    }

    private class TipsTabObservable extends Observable {

        // A new observer immediately receives the current selection state.
        @Override
        public void addObserver(Observer observer) {
            if (observer != null) {
                // The state is read from the navigation model. So if an observer is added while
                // tips is active, tracking and the notification marks run again for a selection
                // that already ran them.
                boolean selected = navigationModel.getActive() == NavigationState.NavigationItem.TIPS;
                if (selected) {
                    trackTabView();
                    tipNotificationState.showTipNotification();
                    tipNotificationState.markShown();
                    tipPresentedFlag.markPresented();
                    observer.update(this, new TipsTabState.TipsSelected());
                } else {
                    tipNotificationState.markNotShown();
                    observer.update(this, new TipsTabState.TipsDeselected());
                }
                // The observer is registered only after its initial update, so that first state
                // reaches it once, directly.
                super.addObserver(observer);
            }
        }

        @Override
        public void deleteObservers() {
            // Every current observer is told the tab is deselected before it is removed. The
            // notification is then marked not shown, so that it no longer counts as shown.
            if (tabObservable != null) {
                tabObservable.notifyObservers(new TipsTabState.TipsDeselected());
            }
            tipNotificationState.markNotShown();
            super.deleteObservers();
        }

        @Override
        public void notifyObservers(Object value) {
            // Observable only delivers when its changed flag is set, so setting it here makes
            // every call reach observers, even repeats of the same state.
            setChanged();
            super.notifyObservers(value);
            clearChanged();
        }
    }
}
