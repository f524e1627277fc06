/*
 * Builds the protection tab by adding one section view per enabled feature into sectionLayout
 * during initPresenter. A security data section is added when any device-protection toggle is on.
 * When policy admin is enabled, policy info is fetched asynchronously, and the returned carrier
 * picks at most one carrier section, added below a spacer. That section then replaces the no-op
 * provider and receives the loaded or failed result. Tab visibility changes are forwarded to each
 * child section that implements VisibilityAware, so sectionLayout must already be set by
 * initPresenter before onShown or onHidden runs.
 */
package com.garnenex.protection.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.data.device.FeatureToggles;
import com.garnenex.base.ui.fragment.VisibilityAware;
import com.garnenex.base.ui.util.ViewUtils;
import com.garnenex.common.util.UICallback;
import com.garnenex.home.ui.view.TabbedView;
import com.garnenex.protection.controller.PolicyInfoController;
import com.garnenex.protection.model.Carrier;
import com.garnenex.protection.model.DevicePolicyInfo;
import com.garnenex.protection.provider.NoopPolicyInfoListener;
import com.garnenex.protection.provider.PolicyInfoListener;
import com.garvimex.android.R;

public class TabbedProtectionView extends TabbedView {

    private PolicyInfoController protectionController;
    /**
     * Starts as a no-op so that results delivered before any carrier section exists go nowhere.
     * calculateTop also treats the no-op type as the sign that no carrier section has been added
     * yet.
     */
    private PolicyInfoListener provider = new NoopPolicyInfoListener();
    private LinearLayout sectionLayout;

    public TabbedProtectionView(Context context) {
        super(context);
    }

    public TabbedProtectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabbedProtectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void initPresenter() {
        protectionController = PolicyInfoController.create(getContext());

        // Stored in a field because onShown, onHidden and calculateTop all add to or walk this
        // same layout after initialization.
        sectionLayout = (LinearLayout) findViewById(R.id.main_section_layout);
        ClientFeatureDao clientFeatureDao = CoreDatabaseHelper.getInstance(getContext())
            .getClientFeatureDao();

        // The client feature DAO is passed where FeatureToggles is expected, so both checks read
        // the toggle values stored on the device.
        if (isDeviceProtectionEnabled(clientFeatureDao)) {
            sectionLayout.addView(createSecurityDataSectionView());
        }

        if (isPolicyAdminEnabled(clientFeatureDao)) {
            loadPolicyAdminStatus();
        }
    }

    /**
     * Returns true as soon as one of the six toggles is enabled, because the || chain
     * short-circuits; it is false only when all six are off.
     */
    public static boolean isDeviceProtectionEnabled(FeatureToggles toggles) {
        return toggles.isEnabled("dm.alert")
            || toggles.isEnabled("dm.locate")
            || toggles.isEnabled("dm.lock")
            || toggles.isEnabled("dm.wipe")
            || toggles.isEnabled("backup")
            || toggles.isEnabled("app_intelligence.malware");
    }

    public static boolean isPolicyAdminEnabled(FeatureToggles toggles) {
        return toggles.isEnabled("protection.policy_admin");
    }

    /**
     * True when either group is on, so it covers every feature shown on this tab.
     */
    public static boolean isProtectionEnabled(FeatureToggles toggles) {
        return isDeviceProtectionEnabled(toggles) || isPolicyAdminEnabled(toggles);
    }

    private void loadPolicyAdminStatus() {
        protectionController.fetch(new UICallback() {
            @Override protected void onComplete(Object result) {
                // The untyped result is cast to DevicePolicyInfo, so the controller's fetch must
                // deliver that type.
                handleLoaded((DevicePolicyInfo) result);
            }

            protected void handleLoaded(DevicePolicyInfo info) {
                // Runs before the provider calls so that, for a recognised carrier, the new
                // section is already the provider and receives onPolicyInfoLoaded or
                // onPolicyInfoFailed itself.
                showCarrierSection(info.carrier);

                if (info.isCarrierKnown()) {
                    provider.onPolicyInfoLoaded(info);
                } else {
                    provider.onPolicyInfoFailed();
                }
            }
        });
    }

    /**
     * USCC maps to the device protection section and BARCLAYS to the gadget cover section. Any
     * other value, including null, adds nothing and reports failure to the current provider.
     */
    private void showCarrierSection(Carrier carrier) {
        if (carrier == Carrier.USCC) {
            calculateTop(createDeviceProtectionSectionView());
        } else if (carrier == Carrier.BARCLAYS) {
            calculateTop(createBarclaysSectionView());
        } else {
            provider.onPolicyInfoFailed();
        }
    }

    private void calculateTop(View topSection) {
        // Acts only while the provider is still the no-op, so repeated loads add at most one
        // carrier section. The cast requires every section passed in to implement
        // PolicyInfoListener.
        if (provider instanceof NoopPolicyInfoListener) {
            provider = (PolicyInfoListener) topSection;
            // The spacer is added first, so it sits directly above the carrier section and below
            // any section added earlier.
            sectionLayout.addView(createSpacerView());
            sectionLayout.addView(topSection);
        }
    }

    @Override public void onShown() {
        super.onShown();

        // Only children implementing VisibilityAware are notified; the plain spacer view is
        // skipped.
        for (int i = 0; i < sectionLayout.getChildCount(); i++) {
            View child = sectionLayout.getChildAt(i);

            if (child != null && child instanceof VisibilityAware) {
                ((VisibilityAware) child).onShown();
            }
        }
    }

    @Override public void onHidden() {
        super.onHidden();

        for (int i = 0; i < sectionLayout.getChildCount(); i++) {
            View child = sectionLayout.getChildAt(i);

            if (child != null && child instanceof VisibilityAware) {
                ((VisibilityAware) child).onHidden();
            }
        }
    }

    private View createSpacerView() {
        View view = new View(getContext());
        view.setLayoutParams(spacerLayoutParams());
        return view;
    }

    private View createSecurityDataSectionView() {
        SecurityDataProtectionSectionView securityDataSectionView = new SecurityDataProtectionSectionView(getContext());
        securityDataSectionView.setLayoutParams(matchWrapLayoutParams());
        return securityDataSectionView;
    }

    private View createDeviceProtectionSectionView() {
        DeviceProtectionSectionView deviceProtectionSectionView = new DeviceProtectionSectionView(getContext());
        deviceProtectionSectionView.setLayoutParams(matchWrapLayoutParams());
        return deviceProtectionSectionView;
    }

    private View createBarclaysSectionView() {
        BarClayGadgetCoverSectionView barClayGadgetCoverSectionView = new BarClayGadgetCoverSectionView(getContext());
        barClayGadgetCoverSectionView.setLayoutParams(matchWrapLayoutParams());
        return barClayGadgetCoverSectionView;
    }

    private ViewGroup.LayoutParams matchWrapLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private ViewGroup.LayoutParams spacerLayoutParams() {
        // Full width, with a fixed height of 30 dp converted to pixels for the current screen
        // density.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(getResources(), 30));
    }

    @Override protected int getLayoutId() {
        return R.layout.protection_features_fragment;
    }

    @Override public int getIconResId() {
        return R.drawable.ic_action_antivirus_shield;
    }

    @Override public int getTitleResId() {
        return R.string.protection_title;
    }

    @Override public String getTabName() {
        return "protection";
    }

    @Override public void onSectionChanged(String sectionName) {
        // Only "policy_admin" triggers a scroll and other names are ignored. sectionName must not
        // be null, because equals is called on it.
        if (sectionName.equals("policy_admin")) {
            scrollToView(findViewById(R.id.policy_admin_section));
        }
    }
}
