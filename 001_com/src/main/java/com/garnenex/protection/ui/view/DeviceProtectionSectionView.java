/*
 * A LinearLayout section that fills in a device's protection-policy panel as a PolicyInfoListener
 * and animates that panel in or out depending on whether the policy loaded. All three constructors
 * run the same setup: they take an analytics tracker, create a DeviceStatusProvider and inflate
 * the layout. On a successful load, the panel fades in and gets the policy name, a coverage line
 * and click handlers. Those handlers log analytics and then open the coverage details, claim,
 * store-locator or chat screens. On failure, the panel fades out and is set to GONE when the
 * animation ends. Both callbacks check the current visibility first, so repeated calls do not
 * replay an animation.
 */
package com.garnenex.protection.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnenex.dm.tracking.DeviceStatusProvider;
import com.garnenex.dm.ui.control.ProtectionFeatureItem;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.nativeclaims.ui.activity.ChatActivity;
import com.garnenex.protection.model.CarrierDetails;
import com.garnenex.protection.model.DevicePolicyInfo;
import com.garnenex.protection.provider.ExternalAlert;
import com.garnenex.protection.provider.PolicyInfoListener;
import com.garnenex.protection.ui.FileClaimClickListener;
import com.garnenex.protection.ui.StoreLocatorClickListener;
import com.garnenex.protection.ui.activity.PolicyInfoActivity;
import com.garnenex.protection.util.TransitionAnimations;
import com.garvimex.android.R;

public class DeviceProtectionSectionView extends LinearLayout implements PolicyInfoListener {

    /**
     * Set to the constructor's context and used for string lookups, listener construction and
     * startActivity in the click handlers.
     */
    private Context context;
    private DeviceStatusProvider protectionManager;
    private View policyAdminSection;
    private View startClaimView;
    private AnalyticsTracker analytics;

    public DeviceProtectionSectionView(Context context) {
        super(context);
        initialize(context);
    }

    public DeviceProtectionSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public DeviceProtectionSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * Shared by every constructor, so a view built from code and one inflated from XML get the
     * same tracker, provider and child references.
     */
    private void initialize(Context context) {
        this.context = context;
        analytics = LeanServices.getAnalytics(context);
        initManager(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the layout's children to this view, which is what lets
        // the findViewById calls below and in onPolicyInfoLoaded resolve.
        inflate(context, R.layout.device_protection_section_view, this);
        policyAdminSection = findViewById(R.id.policy_admin_section);
        startClaimView = findViewById(R.id.policy_view_start_claim_view);
    }

    private void initManager(Context context) {
        protectionManager = DeviceStatusProvider.create(context);
    }

    @Override
    public void onPolicyInfoLoaded(DevicePolicyInfo info) {
        // The fade-in runs only on the first hidden-to-visible change; later loads just rebind
        // text and listeners.
        if (policyAdminSection.getVisibility() != View.VISIBLE) {
            policyAdminSection.setVisibility(View.VISIBLE);
            policyAdminSection.startAnimation(TransitionAnimations.fadeInAndRise());
        }
        ((TextView) findViewById(R.id.device_policy_name)).setText(info.name);
        ProtectionFeatureItem policyFeature = (ProtectionFeatureItem) findViewById(R.id.policy_feature);
        // Recomputed on every load, so a device model that was unavailable earlier is picked up on
        // the next callback.
        policyFeature.setBodyText(buildBodyText());
        // The listener captures this call's info, and each load replaces it, so a tap always opens
        // the most recently loaded policy.
        policyFeature.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.track(new Analytic.Builder()
                        .withEvent(Analytic.Event.PROTECTION_ITEM_TAPPED)
                        .withProperty(Analytic.Property.WHICH, "Review your coverage")
                        .build());
                Intent intent = new Intent(getContext(), PolicyInfoActivity.class);
                intent.putExtra("policy_name", info.name);
                intent.putExtra("covered_events", info.coveredEvents);
                intent.putExtra("article_tag", info.carrier.getFaqsPage());

                // The support_number extra is added only when the carrier has a claim phone;
                // otherwise the intent carries no such key.
                if (info.carrier.getClaimPhone().hasValue()) {
                    intent.putExtra("support_number", info.carrier.getClaimPhone().getValue());
                }
                context.startActivity(intent);
            }
        });
        ProtectionFeatureItem fileClaimFeature = (ProtectionFeatureItem) findViewById(R.id.claim_feature);
        bindAlertFeature(fileClaimFeature, info.carrier.getExternalAlert());

        // The store-locator item is bound only when carrier details exist; otherwise it keeps
        // whatever visibility the layout gave it.
        if (info.carrier.getDetails().hasValue()) {
            ProtectionFeatureItem storeLocatorFeature = (ProtectionFeatureItem) findViewById(R.id.store_locator_feature);
            bindFeature(storeLocatorFeature, info.carrier.getDetails().getValue());
        }
        // Revealed on every successful load; onPolicyInfoFailed hides only the admin section, not
        // this view.
        startClaimView.setVisibility(View.VISIBLE);
        findViewById(R.id.policy_view_start_claim_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.start(context);
            }
        });
    }

    /**
     * The item is made visible first; if any later step throws ExternalAlert.UnknownException, it
     * is hidden again, so a half-bound item never stays on screen.
     */
    private void bindFeature(ProtectionFeatureItem item, CarrierDetails carrier) {
        try {
            item.setVisibility(VISIBLE);
            item.setTitle(context.getString(carrier.getTitleResId()));
            item.setBodyText(context.getString(carrier.getBodyResId()));
            item.setOnClickListener(new StoreLocatorClickListener(context, carrier.getExternalAlert()));
        } catch (ExternalAlert.UnknownException e) {
            item.setVisibility(GONE);
        }
    }

    /**
     * Same visible-then-hide-on-exception pattern as bindFeature, but only the click listener
     * depends on the alert.
     */
    private void bindAlertFeature(ProtectionFeatureItem item, ExternalAlert alert) {
        try {
            item.setVisibility(VISIBLE);
            item.setOnClickListener(new FileClaimClickListener(context, alert));
        } catch (ExternalAlert.UnknownException e) {
            item.setVisibility(GONE);
        }
    }

    /**
     * Falls back to the default device name when the provider reports no model. For example, a
     * null model yields device_covered formatted with default_device_friendly_name.
     */
    private String buildBodyText() {
        String deviceModel = protectionManager.getDeviceModel();
        if (deviceModel == null) {
            deviceModel = getContext().getString(R.string.default_device_friendly_name);
        }
        return getContext().getString(R.string.device_covered, deviceModel);
    }

    @Override
    public void onPolicyInfoFailed() {
        // Skipped when the panel is already GONE, so a second failure does not start another
        // fade-out.
        if (policyAdminSection.getVisibility() != View.GONE) {
            final Animation anim = TransitionAnimations.fadeOutAndSink();
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Visibility is changed only after the animation finishes; hiding it
                    // immediately would cut the fade-out off.
                    policyAdminSection.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            policyAdminSection.startAnimation(anim);
        }
    }
}
