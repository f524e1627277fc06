/*
 * A section of the policy tab that is shown only when the status is ENABLED. It wraps a
 * PolicySectionView with the claim area turned on, plus a title that shows the policy name. Its
 * lazily created observer toggles visibility and, while active, rebinds the inner section to the
 * policy carried by the state.
 */
package com.garnenex.tmobile.policy.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnenex.tmobile.observer.ObserverSource;
import com.garnenex.tmobile.policy.ui.state.PolicyViewState;
import com.garvimex.android.R;

import java.util.Observable;
import java.util.Observer;

public class EnabledPolicySectionView extends LinearLayout implements ObserverSource {

    private TextView titleView;
    private PolicySectionView policySectionView;
    private Observer observer = null;

    /**
     * Every constructor calls init, so the view is built the same way whether created in code or
     * inflated from a layout, which uses the two-argument form.
     */
    public EnabledPolicySectionView(Context context) {
        super(context);
        init(context);
    }

    public EnabledPolicySectionView(Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EnabledPolicySectionView(Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.tmobile_policy_section_enabled_view, this);
        policySectionView = (PolicySectionView) findViewById(R.id.policy_section_view);
        // The title is looked up by the support library's title id, so the inflated layout must
        // use that id.
        titleView = (TextView) findViewById(android.support.v4.R.id.title);
        // The claim area is shown and its button wired to chat once, at creation; later updates do
        // not change it.
        policySectionView.showClaimSection();
    }

    @Override
    public Observer observer() {
        if (observer == null) observer = new VisibilityObserver();
        return observer;
    }

    private class VisibilityObserver implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            PolicyViewState viewState = (PolicyViewState) data;
            boolean isActive = viewState.status == PolicyViewState.PolicyStatus.ENABLED;
            setVisibility(!isActive ? GONE : VISIBLE);
            // Binding happens only for ENABLED. On other statuses the view is hidden but keeps its
            // previous policy and title.
            if (isActive) {
                policySectionView.setPolicy(viewState.policy);
                titleView.setText(viewState.policy.name);
            }
        }
    }
}
