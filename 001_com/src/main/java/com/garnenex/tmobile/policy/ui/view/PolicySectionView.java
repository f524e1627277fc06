/*
 * A reusable block of three protection feature items (policy, claim and store locator) plus a
 * start-claim button in its own container. The block switches between enabled and disabled colors.
 * setPolicy binds a DevicePolicyInfo: it applies enabled colors, writes the covered-device text,
 * and attaches click handlers that open policy details, file a claim through the carrier's
 * external alert, or open the store locator. Items whose binding throws
 * ExternalAlert.UnknownException are disabled and skipped on later binds.
 */
package com.garnenex.tmobile.policy.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garnenex.dm.tracking.DeviceStatusProvider;
import com.garnenex.dm.ui.control.ProtectionFeatureItem;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.nativeclaims.ui.activity.ChatActivity;
import com.garnenex.protection.model.CarrierDetails;
import com.garnenex.protection.model.DevicePolicyInfo;
import com.garnenex.protection.provider.ExternalAlert;
import com.garnenex.protection.ui.FileClaimClickListener;
import com.garnenex.protection.ui.StoreLocatorClickListener;
import com.garnenex.protection.ui.activity.PolicyInfoActivity;
import com.garvimex.android.R;

public class PolicySectionView extends LinearLayout {

    private Context context;
    /**
     * Each color pair holds the enabled color at index 0 and the disabled color at index 1.
     */
    private int[] titleColors = new int[2];
    private int[] descriptionColors = new int[2];
    private int[] iconColors = new int[2];
    private AnalyticsTracker analytics;
    private ProtectionFeatureItem policyFeature;
    private ProtectionFeatureItem claimFeature;
    private ProtectionFeatureItem storeLocatorFeature;
    private Button claimButton;
    private View claimContainer;
    /**
     * Supplies the device model name for the covered-device text.
     */
    private DeviceStatusProvider policyInfoProvider;

    public PolicySectionView(Context context) {
        super(context);
        init(context);
    }

    public PolicySectionView(Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PolicySectionView(Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.analytics = LeanServices.getAnalytics(context);
        initProvider(context);
        inflateViews(context);

        titleColors[0] = ContextCompat.getColor(context, R.color.native_claims_policy_title_color_enabled);
        titleColors[1] = ContextCompat.getColor(context, R.color.native_claims_policy_title_color_disabled);
        descriptionColors[0] = ContextCompat.getColor(context, R.color.native_claims_policy_description_color_enabled);
        descriptionColors[1] = ContextCompat.getColor(context, R.color.native_claims_policy_description_color_disabled);
        iconColors[0] = ContextCompat.getColor(context, R.color.native_claims_policy_icon_active);
        iconColors[1] = ContextCompat.getColor(context, R.color.native_claims_policy_icon_inactive);
    }

    private void inflateViews(Context context) {
        inflate(context, R.layout.policy_section_view, this);
        policyFeature = (ProtectionFeatureItem) findViewById(R.id.policy_feature);
        claimFeature = (ProtectionFeatureItem) findViewById(R.id.claim_feature);
        storeLocatorFeature = (ProtectionFeatureItem) findViewById(R.id.store_locator_feature);
        claimButton = (Button) findViewById(R.id.policy_view_start_claim_button);
        claimContainer = findViewById(R.id.policy_view_start_claim_view);

        // Every item starts with no click listener until setPolicy or showClaimSection attaches
        // one.
        setDisabledState();
    }

    private void initProvider(Context context) {
        policyInfoProvider = DeviceStatusProvider.create(context);
    }

    /**
     * Handlers are attached only to items that are still enabled. An item disabled earlier by a
     * failed bind stays without a handler on every later call.
     */
    public void setPolicy(DevicePolicyInfo policyInfo) {
        setEnabledState();
        policyFeature.setBodyText(getCoveredText());
        // An enabled item gets a listener that opens policy details; a disabled item gets null.
        policyFeature.setOnClickListener(policyFeature.isEnabled() ? policyClickListener(policyInfo) : null);
        if (claimFeature.isEnabled())
            bindAlertFeature(claimFeature, policyInfo.carrier.getExternalAlert());
        // The store locator is bound only when the carrier details hold a value; otherwise it
        // changes only by the enabled colors applied above.
        if (policyInfo.carrier.getDetails().hasValue() && storeLocatorFeature.isEnabled())
            bindFeature(storeLocatorFeature, policyInfo.carrier.getDetails().getValue());
    }

    private OnClickListener chatClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatActivity.start(context);
            }
        };
    }

    private OnClickListener policyClickListener(final DevicePolicyInfo policyInfo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the tap before launching the details screen.
                analytics.track(new Analytic.Builder()
                        .withEvent(Analytic.Event.PROTECTION_ITEM_TAPPED)
                        .withProperty(Analytic.Property.WHICH, "Review your coverage")
                        .build());
                Intent intent = new Intent(getContext(), PolicyInfoActivity.class);
                // Passes the policy name, covered events and the carrier's FAQ page tag as extras.
                intent.putExtra("policy_name", policyInfo.name);
                intent.putExtra("covered_events", policyInfo.coveredEvents);
                intent.putExtra("article_tag", policyInfo.carrier.getFaqsPage());
                context.startActivity(intent);
            }
        };
    }

    private void bindFeature(ProtectionFeatureItem featureItem, CarrierDetails carrierPolicy) {
        try {
            featureItem.setTitle(context.getString(carrierPolicy.getTitleResId()));
            featureItem.setBodyText(context.getString(carrierPolicy.getBodyResId()));
            featureItem.setOnClickListener(new StoreLocatorClickListener(context,
                    carrierPolicy.getExternalAlert()));
        } catch (ExternalAlert.UnknownException e) {
            // If the alert cannot be resolved, the item is disabled, so the isEnabled checks in
            // setPolicy skip it from then on.
            featureItem.setEnabled(false);
        }
    }

    private void bindAlertFeature(ProtectionFeatureItem featureEntry, ExternalAlert externalAlert) {
        try {
            featureEntry.setOnClickListener(new FileClaimClickListener(context,
                    externalAlert));
        } catch (ExternalAlert.UnknownException e) {
            // Same rule as bindFeature: on ExternalAlert.UnknownException the claim item is
            // disabled and later binds skip it.
            featureEntry.setEnabled(false);
        }
    }

    private String getCoveredText() {
        String deviceName = policyInfoProvider.getDeviceModel();
        // Example: if the provider returns null, the default friendly name string is used, and
        // that is formatted into the device_covered text.
        if (deviceName == null) deviceName = getContext()
                .getString(R.string.default_device_friendly_name);
        return getContext().getString(R.string.device_covered, deviceName);
    }

    public void showClaimSection() {
        claimContainer.setVisibility(VISIBLE);
        claimButton.setOnClickListener(chatClickListener());
    }

    public void hideClaimSection() {
        claimContainer.setVisibility(GONE);
        // The listener is cleared as well as the container hidden, so the hidden button does not
        // start chat.
        claimButton.setOnClickListener(null);
    }

    public void setEnabledState() {
        applyEnabledStyle(policyFeature);
        applyEnabledStyle(claimFeature);
        applyEnabledStyle(storeLocatorFeature);
    }

    /**
     * The enabled style changes colors only; setPolicy attaches the listeners.
     */
    private void applyEnabledStyle(ProtectionFeatureItem featureItem) {
        featureItem.setTitleTextColor(titleColors[0]);
        featureItem.setBodyTextColor(descriptionColors[0]);
        featureItem.setIconTint(iconColors[0]);
    }

    public void setDisabledState() {
        applyDisabledStyle(policyFeature);
        applyDisabledStyle(claimFeature);
        applyDisabledStyle(storeLocatorFeature);
    }

    private void applyDisabledStyle(ProtectionFeatureItem featureItem) {
        featureItem.setTitleTextColor(titleColors[1]);
        featureItem.setBodyTextColor(descriptionColors[1]);
        featureItem.setIconTint(iconColors[1]);
        // The disabled style also removes the click listener, so a greyed item does nothing on
        // tap.
        featureItem.setOnClickListener(null);
    }
}
