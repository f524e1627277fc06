/*
 * Drives the policy tab. It watches home-tab selection, loads the device policy through the
 * controller, and publishes PolicyViewState objects that carry tab visibility, the loaded policy
 * and a status resolved by the provider. The observer and observable are created lazily and share
 * the presenter's fields. Each tab change starts a new fetch, whose callback stores the policy in
 * currentPolicy and notifies every subscribed view. Subscribing a view also sends either an
 * immediate verifying state or a fetch result, and each time the tab becomes visible a screen view
 * and a tab-viewed event are recorded.
 */
package com.garnenex.tmobile.policy.ui.presenter;

import com.garnenex.base.analytics.ScreenTracker;
import com.garnenex.common.util.UICallback;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.protection.controller.PolicyInfoController;
import com.garnenex.protection.model.DevicePolicyInfo;
import com.garnenex.tmobile.observable.ObservableSource;
import com.garnenex.tmobile.value.Flag;
import com.garnenex.tmobile.home.navigation.NavigationModel;
import com.garnenex.tmobile.home.ui.state.NavigationState;
import com.garnenex.tmobile.policy.provider.PolicyInfoProvider2;
import com.garnenex.tmobile.policy.ui.state.PolicyViewState;

import java.util.Observable;
import java.util.Observer;

public class PolicyPresenter implements ObservableSource {

    private NavigationModel homeTabs;
    private AnalyticsTracker analytics;
    private ScreenTracker tracker;
    private Observable observable;
    private Observer observer;

    private PolicyInfoController policyController;
    /**
     * Last policy delivered by a fetch callback; read when a view subscribes or observers are
     * removed.
     */
    private DevicePolicyInfo currentPolicy;
    private PolicyInfoProvider2 policyInfoProvider;

    public PolicyPresenter(NavigationModel homeTabs, AnalyticsTracker analytics, ScreenTracker tracker,
            PolicyInfoController policyController, PolicyInfoProvider2 policyInfoProvider) {
        this.homeTabs = homeTabs;
        this.analytics = analytics;
        this.tracker = tracker;
        this.observable = null;
        this.observer = null;
        this.policyController = policyController;
        this.policyInfoProvider = policyInfoProvider;
    }

    @Override
    public Observable observable() {
        if (this.observable == null) {
            this.observable = new TabObservable();
        }
        return this.observable;
    }

    @Override
    public Observer observer() {
        if (this.observer == null) {
            this.observer = new TabObserver();
        }
        return this.observer;
    }
    
    private class TabObservable extends Observable {
        
        /**
         * Reports the current tab visibility to a new observer before registering it; a null
         * observer is ignored, since java.util.Observable throws on null.
         */
        @Override
        public void addObserver(Observer observer) {
            if (observer == null) return;
            
            NavigationState.NavigationItem selectedTab = homeTabs.getActive();
            boolean visible = selectedTab == NavigationState.NavigationItem.POLICY;
            if (visible) trackPolicyTabViewed();
            // While the policy is NONE, only the new observer gets a verifying state, built
            // synchronously. Otherwise a fetch runs and its result goes to every registered
            // observer.
            if (currentPolicy == DevicePolicyInfo.NONE) {
                observer.update(this, new PolicyViewState(visible,
                        currentPolicy, PolicyViewState.PolicyStatus.VERIFYING));
            } else {
                // observable() returns this same instance here, because it has already been
                // created.
                notifyPolicyState(observable(), visible);
            }
            super.addObserver(observer);
        }
        
        @Override
        public void deleteObservers() {
            // Sends a hidden state so every view hides before it is detached. The status is fixed
            // at VERIFYING rather than resolved again.
            PolicyViewState viewState = new PolicyViewState(false,
                    currentPolicy, PolicyViewState.PolicyStatus.VERIFYING);
            observable.notifyObservers(viewState);
            super.deleteObservers();
        }
        
        @Override
        public void notifyObservers(Object data) {
            // java.util.Observable ignores notifyObservers unless setChanged was called first.
            setChanged();
            super.notifyObservers(data);
            clearChanged();
        }
    }
    
    private class TabObserver implements Observer {
        
        @Override
        public void update(Observable observable, Object data) {
            boolean visible = ((NavigationState.NavigationItem) data) == NavigationState.NavigationItem.POLICY;
            if (visible) trackPolicyTabViewed();
            // The presenter's observable is null if no view has subscribed yet; the fetch still
            // runs, but its result is dropped.
            notifyPolicyState(PolicyPresenter.this.observable, visible);
        }
    }

    private void notifyPolicyState(final Observable target, final boolean visible) {
        UICallback callback = new UICallback() {
            @Override
            protected void onComplete(Object data) {
                onPolicyLoaded((DevicePolicyInfo) data);
            }

            protected void onPolicyLoaded(DevicePolicyInfo policyInfo) {
                // When target is null, the loaded policy is discarded and currentPolicy keeps its
                // old value.
                if (target != null) {
                    currentPolicy = policyInfo;
                    PolicyViewState.PolicyStatus status = policyInfoProvider.resolveState(currentPolicy);
                    final Flag viewState = new PolicyViewState(visible, currentPolicy, status);
                    target.notifyObservers(viewState);
                }
            }
        };
        // Observers are notified inside the callback, not here, so timing depends on when the
        // controller completes the fetch.
        policyController.fetch(callback);
    }

    private void trackPolicyTabViewed() {
        tracker.trackScreen("policy");
        analytics.track(new Analytic.Builder()
                    .withEvent(Analytic.Event.TAB_VIEWED)
                    .withProperty(Analytic.Property.TAB_NAME, "policy")
                    .build());
    }
}
