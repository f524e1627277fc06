/*
 * A container for the policy tab that holds the enabled, verifying and failed section views from
 * its layout and passes each PolicyViewState on to them. Its observer shows or hides the whole
 * container from the state's flag. Only while the container is visible does it pass the same
 * update to each section, and each section picks its own visibility from the status.
 */
package com.garnenex.tmobile.policy.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.garnenex.tmobile.observer.ObserverSource;
import com.garnenex.tmobile.policy.ui.state.PolicyViewState;
import com.garvimex.android.R;

import java.util.Observable;
import java.util.Observer;

public class TMobilePolicyViewImpl extends FrameLayout implements ObserverSource {

    /**
     * Filled in the order enabled, verifying, failed. Each view found by id must implement
     * ObserverSource, or the cast throws.
     */
    private ObserverSource[] sectionViews = new ObserverSource[3];
    private Observer observer = null;

    public TMobilePolicyViewImpl(Context context) {
        super(context);
        inflate(context, R.layout.tmobile_policy_view, this);
        sectionViews[0] = (ObserverSource) findViewById(
                R.id.enabled_policy_section_view);
        sectionViews[1] = (ObserverSource) findViewById(
                R.id.verifying_policy_section_view);
        sectionViews[2] = (ObserverSource) findViewById(
                R.id.failed_policy_section_view);
    }

    @Override
    public Observer observer() {
        if (observer == null) observer = new PolicyObserver();
        return observer;
    }

    private class PolicyObserver implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            PolicyViewState viewState = (PolicyViewState) data;
            TMobilePolicyViewImpl.this.setVisibility(viewState.value 
                            ? View.VISIBLE
                            : View.GONE);
            // Hidden states are not forwarded, so the sections keep the status from the last
            // visible update.
            if (viewState.value) {
                for (ObserverSource sectionView : sectionViews)
                    sectionView.observer().update(observable, data);
            }
        }
    }
}
