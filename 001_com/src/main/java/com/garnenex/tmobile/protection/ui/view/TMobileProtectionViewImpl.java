/*
 * Builds the protection tab's content as a vertical list of sections. The constructor adds a
 * security section when any of several feature toggles is on. When policy admin is on and the
 * policy tab toggle is off, it also fetches device policy info asynchronously and adds at most one
 * carrier-specific section. That section becomes the policy listener and receives either the
 * loaded info or a failure. The Observer returned by observer() takes Flag updates that show or
 * hide the whole view and forward onShown or onHidden to children that implement VisibilityAware.
 */
package com.garnenex.tmobile.protection.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.device.FeatureToggles;
import com.garnenex.base.ui.fragment.VisibilityAware;
import com.garnenex.base.ui.util.ViewUtils;
import com.garnenex.common.util.UICallback;
import com.garnenex.protection.controller.PolicyInfoController;
import com.garnenex.protection.model.Carrier;
import com.garnenex.protection.model.DevicePolicyInfo;
import com.garnenex.protection.provider.NoopPolicyInfoListener;
import com.garnenex.protection.provider.PolicyInfoListener;
import com.garnenex.protection.ui.view.BarClayGadgetCoverSectionView;
import com.garnenex.protection.ui.view.DeviceProtectionSectionView;
import com.garnenex.protection.ui.view.SecurityDataProtectionSectionView;
import com.garnenex.tmobile.value.Flag;
import com.garnenex.tmobile.observer.ObserverSource;
import com.garvimex.android.R;

import java.util.Observable;
import java.util.Observer;

public class TMobileProtectionViewImpl extends FrameLayout implements ObserverSource {

    /**
     * The listener's type also marks whether a carrier section has been added yet: addSectionView
     * only accepts a section while this is still a NoopPolicyInfoListener. Failures reported
     * before then go to this initial listener.
     */
    private PolicyInfoListener policyInfoListener = new NoopPolicyInfoListener();
    private Observer updateObserver;
    private PolicyInfoController policyInfoController;
    private FeatureToggles featureToggles;
    private LinearLayout sectionLayout;

    public TMobileProtectionViewImpl(Context context) {
        super(context);
        updateObserver = null;
        // The controller and toggles must be assigned before the section checks below, because
        // those checks read featureToggles.
        policyInfoController = PolicyInfoController.create(getContext());
        featureToggles = CoreDatabaseHelper.getInstance(getContext()).getClientFeatureDao();
        // Inflating with this as the root attaches the layout here, so the next findViewById can
        // find main_section_layout.
        inflate(context, R.layout.tmobile_protection, this);

        sectionLayout = (LinearLayout) findViewById(R.id.main_section_layout);

        // The security section is added synchronously, so it always sits above any carrier section
        // that arrives later from the fetch.
        if (hasSecuritySection()) {
            sectionLayout.addView(createSecurityDataSection());
        }

        if (shouldShowPolicyTab()) {
            loadProtectionSection();
        }
    }

    /**
     * True as soon as any one of the six toggles is enabled.
     */
    public boolean hasSecuritySection() {
        return featureToggles.isEnabled("dm.alert")
                || featureToggles.isEnabled("dm.locate")
                || featureToggles.isEnabled("dm.lock")
                || featureToggles.isEnabled("dm.wipe")
                || featureToggles.isEnabled("backup")
                || featureToggles.isEnabled("app_intelligence.malware");
    }

    /**
     * For example, with protection.policy_admin on and policy_tab also on, this returns false and
     * no policy fetch is made.
     */
    public boolean shouldShowPolicyTab() {
        return featureToggles.isEnabled("protection.policy_admin") && !featureToggles.isEnabled("policy_tab");
    }

    private void loadProtectionSection() {
        policyInfoController.fetch(new UICallback() {
            @Override
            protected void onComplete(Object result) {
                // The cast assumes the fetch completes with a DevicePolicyInfo.
                onPolicyInfoLoaded((DevicePolicyInfo) result);
            }

            protected void onPolicyInfoLoaded(DevicePolicyInfo info) {
                // The carrier section is added first, so for USCC or BARCLAYS the new section is
                // the listener that receives the load or failure call below.
                addCarrierSection(info.carrier);
                if (info.isCarrierKnown()) {
                    policyInfoListener.onPolicyInfoLoaded(info);
                } else {
                    policyInfoListener.onPolicyInfoFailed();
                }
            }
        });
    }


    private void addCarrierSection(Carrier carrier) {
        // Only USCC and BARCLAYS have sections. Any other value, including null, adds nothing and
        // reports failure to the current listener.
        if (carrier == Carrier.USCC) {
            addSectionView(createDeviceSection());
        } else if (carrier == Carrier.BARCLAYS) {
            addSectionView(createBarclaysSection());
        } else {
            policyInfoListener.onPolicyInfoFailed();
        }
    }

    // Only the first carrier section is added; it then receives the policy info.
    private void addSectionView(View sectionView) {
        if (policyInfoListener instanceof NoopPolicyInfoListener) {
            // The cast requires every carrier section view to implement PolicyInfoListener. The
            // spacer is added first to separate the section from anything above it.
            policyInfoListener = (PolicyInfoListener) sectionView;
            sectionLayout.addView(createSpacer());
            sectionLayout.addView(sectionView);
        }
    }


    private View createSpacer() {
        View view = new View(getContext());
        view.setLayoutParams(spacerParams());
        return view;
    }

    private View createSecurityDataSection() {
        SecurityDataProtectionSectionView pv = new SecurityDataProtectionSectionView(getContext());
        pv.setLayoutParams(matchWidthParams());
        return pv;
    }

    private View createDeviceSection() {
        DeviceProtectionSectionView pv = new DeviceProtectionSectionView(getContext());
        pv.setLayoutParams(matchWidthParams());
        return pv;
    }

    private View createBarclaysSection() {
        BarClayGadgetCoverSectionView pv = new BarClayGadgetCoverSectionView(getContext());
        pv.setLayoutParams(matchWidthParams());
        return pv;
    }

    private ViewGroup.LayoutParams matchWidthParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private ViewGroup.LayoutParams spacerParams() {
        // The spacer height is 30 passed through ViewUtils.dpToPx, and its width matches the
        // parent.
        int height = ViewUtils.dpToPx(getResources(), 30);
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    @Override
    public Observer observer() {
        // The observer is created once and reused, so the same instance can be registered and
        // later unregistered.
        if (updateObserver == null) {
            updateObserver = new ProtectionUpdateObserver();
        }
        return updateObserver;
    }

    private class ProtectionUpdateObserver implements Observer {
        @Override
        public void update(Observable observable, Object value) {
            // The cast assumes a Flag. True makes the view VISIBLE and calls onShown on each
            // section; false makes it GONE and calls onHidden.
            Flag update = (Flag) value;
            setVisibility(update.value ? VISIBLE : GONE);
            // Only direct children of the section layout are checked. Spacers are plain Views, so
            // the instanceof test skips them.
            for (int i = 0; i < sectionLayout.getChildCount(); i++) {
                View child = sectionLayout.getChildAt(i);
                if (child != null && child instanceof VisibilityAware) {
                    if (update.value) {
                        ((VisibilityAware) child).onShown();
                    } else {
                        ((VisibilityAware) child).onHidden();
                    }
                }
            }
        }
    }
}
