/*
 * A section of the policy tab that is shown only when the status is VERIFYING. Its inner
 * PolicySectionView is set to the disabled style with the claim area hidden at creation, and it is
 * never rebound with a policy. Each incoming PolicyViewState only toggles this view between
 * VISIBLE and GONE.
 */
package com.garnenex.tmobile.policy.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garnenex.tmobile.observer.ObserverSource;
import com.garnenex.tmobile.policy.ui.state.PolicyViewState;
import com.garvimex.android.R;

import java.util.Observable;
import java.util.Observer;

public class VerifyingPolicySectionView extends LinearLayout implements ObserverSource {

    private PolicySectionView policySectionView;
    private Observer observer = null;

    /**
     * Every constructor calls init, so code creation and layout inflation give the same disabled
     * setup.
     */
    public VerifyingPolicySectionView(Context context) {
        super(context);
        init(context);
    }

    public VerifyingPolicySectionView(Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerifyingPolicySectionView(Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.tmobile_policy_section_verifying_view, this);
        policySectionView = (PolicySectionView) findViewById(
                R.id.policy_section_view);
        // The disabled style clears the feature click listeners, and hiding the claim section
        // detaches the chat button.
        policySectionView.setDisabledState();
        policySectionView.hideClaimSection();
    }

    @Override
    public Observer observer() {
        if (observer == null) observer = new VerifyingObserver();
        return observer;
    }

    private class VerifyingObserver implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            PolicyViewState viewState = (PolicyViewState) data;
            // Only VERIFYING shows this section; ENABLED and FAILED hide it.
            boolean isActive = viewState.status == PolicyViewState.PolicyStatus.VERIFYING;
            setVisibility(isActive ? VISIBLE : GONE);
        }
    }
}
