/*
 * Shows a protection-features panel whose items either open CoverageInfoActivity with a fixed list
 * of topics or open an external web page. init reads the theme's primary color and two URLs from
 * resources, then inflateViews binds a click handler to each item. External links open in a custom
 * tab when CustomTabsHelper finds a package for one, and otherwise fall back to
 * ExternalLinkClickListener with the same ExternalAlert. As a PolicyInfoListener, the view also
 * shows or hides a policy section with animations as policy info loads or fails.
 */
package com.garnenex.protection.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnenex.base.helper.CustomTabsHelper;
import com.garnenex.dm.ui.control.ProtectionFeatureItem;
import com.garnenex.protection.analytics.AnalyticsTracker;
import com.garnenex.protection.model.DevicePolicyInfo;
import com.garnenex.protection.model.StringPair;
import com.garnenex.protection.provider.ExternalAlert;
import com.garnenex.protection.provider.PolicyInfoListener;
import com.garnenex.protection.ui.ExternalLinkClickListener;
import com.garnenex.protection.ui.activity.CoverageInfoActivity;
import com.garnenex.protection.util.TransitionAnimations;
import com.garvimex.android.R;

import java.util.ArrayList;

public class BarClayGadgetCoverSectionView extends LinearLayout implements PolicyInfoListener {

    /**
     * Used to start activities and, for custom tabs, cast to Activity, so the view must be created
     * with an Activity context for external links to open in a tab.
     */
    private Context context;
    /**
     * Toolbar color for custom tabs, taken from the theme's colorPrimary; black if the theme does
     * not define it.
     */
    private int accentColor = 0;
    private String policyUrl = "";
    private String manageUrl = "";
    /**
     * Stays hidden until onPolicyInfoLoaded first reveals it, and is hidden again by
     * onPolicyInfoFailed.
     */
    private View policyAdminSection;
    private AnalyticsTracker tracker;

    public BarClayGadgetCoverSectionView(Context context) {
        super(context);
        init(context);
    }

    public BarClayGadgetCoverSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarClayGadgetCoverSectionView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here. The TypedArray is read and then recycled before the layout is
     * inflated, and the URLs are set before inflateViews builds the ExternalAlert objects that
     * hold them.
     */
    private void init(Context context) {
        this.context = context;
        tracker = new AnalyticsTracker(context);
        int[] accentColorAttr = {io.intercom.android.R.attr.colorPrimary};
        TypedArray a = context.getTheme().obtainStyledAttributes(accentColorAttr);
        accentColor = a.getColor(0, Color.BLACK);
        manageUrl = context.getString(R.string.barclay_manage_url);
        policyUrl = context.getString(R.string.barclay_my_policy_url);
        a.recycle();
        inflateViews(context);
    }

    private void inflateViews(Context context) {
        // Inflates with this view as the parent, so the findViewById calls below search the layout
        // just added.
        inflate(context, R.layout.barclay_gadget_cover_section_view, this);

        policyAdminSection = findViewById(R.id.policy_admin_section);

        ProtectionFeatureItem reviewCoverageItem = (ProtectionFeatureItem) findViewById(R.id
                .review_coverage);
        bindCoverageReview(reviewCoverageItem);

        ProtectionFeatureItem phoneAndGadgetsItem = (ProtectionFeatureItem) findViewById(R.id
                .phone_and_gadgets);

        // Intercept this click to launch a Chrome Custom Tab if available
        phoneAndGadgetsItem.setOnClickListener(externalLinkListener(phoneGadgetAlert(),
                "Your phones and gadgets"));

        ProtectionFeatureItem fileTrackClaimsItem = (ProtectionFeatureItem) findViewById(R.id
                .file_track_claim);

        // Intercept this click to launch a Chrome Custom Tab if available
        fileTrackClaimsItem.setOnClickListener(externalLinkListener(trackSiteAlert(),
                "File or track a claim"));

        ProtectionFeatureItem helpfulInfoItem = (ProtectionFeatureItem) findViewById(R.id.more_info);
        bindHelpfulInfo(helpfulInfoItem);

        ProtectionFeatureItem manageAccountItem = (ProtectionFeatureItem) findViewById(R.id
                .manage_account);

        // Intercept this click to launch a Chrome Custom Tab if available
        manageAccountItem.setOnClickListener(externalLinkListener(manageAccountAlert(),
                "Your account"));

    }

    /**
     * Tracking a claim and the phones-and-gadgets item both use policyUrl; they differ only in the
     * alert message resource passed with the URL.
     */
    public ExternalAlert trackSiteAlert() {
        return new ExternalAlert(policyUrl, R.string.barclay_external_track_site_alert);
    }

    public ExternalAlert manageAccountAlert() {
        return new ExternalAlert(manageUrl, R.string
                .barclay_external_manage_account_site_alert);
    }

    public ExternalAlert phoneGadgetAlert() {
        return new ExternalAlert(policyUrl, R.string
                .barclay_external_phone_gadget_site_alert);
    }

    /**
     * Starts CoverageInfoActivity with the item list, a screen title, a header title and a header
     * image. The header title extra is set only by this item, not by bindHelpfulInfo.
     */
    private void bindCoverageReview(ProtectionFeatureItem itemView) {
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tracker.trackItemTapped("Review your coverage");
                Intent intent = new Intent(context, CoverageInfoActivity.class);
                Resources resources = context.getResources();
                intent.putExtra("extra_item_list",
                        premierLifeItems(resources));
                intent.putExtra("extra_title", policiesTitle(resources));
                intent.putExtra("extra_header_title", accountType(resources));
                intent.putExtra("extra_header_image", R.drawable
                        .coverage_illustration_generic);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Builds ten pairs, each a localized label paired with a fixed identifier string, in display
     * order. The double-brace form is an anonymous ArrayList subclass whose initializer block adds
     * the items.
     */
    private ArrayList<StringPair> premierLifeItems(final Resources resources) {
        return new ArrayList<StringPair>() {{
            add(new StringPair(resources.getString(R.string.barclay_premier_life),
                    "barclays-premier-life"));
            add(new StringPair(resources.getString(R.string.barclay_premier_life_25),
                    "barclays-premier-life-25"));
            add(new StringPair(resources.getString(R.string.barclay_additions_active),
                    "barclays-additions-active"));
            add(new StringPair(resources.getString(R.string.barclay_current_account_plus),
                    "barclays-current-account-plus"));
            add(new StringPair(resources.getString(R.string.barclay_first_additions),
                    "barclays-first-additions"));
            add(new StringPair(resources.getString(R.string.barclay_additions),
                    "barclays-additions"));
            add(new StringPair(resources.getString(R.string.barclay_additions_plus),
                    "barclays-additions-plus"));
            add(new StringPair(resources.getString(R.string.barclay_graduate_additions),
                    "barclays-graduation-additions"));
            add(new StringPair(resources.getString(R.string.barclay_tech_pack),
                    "barclays-tech-pack"));
            add(new StringPair(resources.getString(R.string.barclay_premier_tech_pack),
                    "barclays-premier-tech-pack"));
        }};
    }

    private String policiesTitle(final Resources resources) {
        return resources.getString(R.string.barclay_policies_screen_title);
    }

    private String accountType(final Resources resources) {
        return resources.getString(R.string.barclay_account_type);
    }

    /**
     * Like bindCoverageReview but with the five claims topics and a different image, and no header
     * title extra.
     */
    private void bindHelpfulInfo(ProtectionFeatureItem itemView) {
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tracker.trackItemTapped("Helpful information");
                Intent intent = new Intent(context, CoverageInfoActivity.class);

                Resources resources = context.getResources();
                intent.putExtra("extra_item_list",
                        claimsItems(resources));
                intent.putExtra("extra_title", moreInfoTitle(resources));
                intent.putExtra("extra_header_image", R.drawable
                        .helpful_information_illustration_generic);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Five label and identifier pairs for the helpful-information list, in display order.
     */
    private ArrayList<StringPair> claimsItems(final Resources resources) {
        return new ArrayList<StringPair>() {{
            add(new StringPair(resources.getString(R.string.barclay_claims_process),
                    "barclays-claims-process"));
            add(new StringPair(resources.getString(R.string.barclay_registering_phone_gadget),
                    "barclays-registering-phone"));
            add(new StringPair(resources.getString(R.string.barclay_safety_tips),
                    "barclays-safety-tips"));
            add(new StringPair(resources.getString(R.string.barclay_faqs), "barclays-faqs"));
            add(new StringPair(resources.getString(R.string.barclay_contact), "barclays-contact"));
        }};
    }

    private String moreInfoTitle(final Resources resources) {
        return resources.getString(R.string.barclay_more_info);
    }

    /**
     * Each tap is recorded under the given item label before the link opens.
     */
    private OnClickListener externalLinkListener(final ExternalAlert externalAlert, final String item) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    tracker.trackItemTapped(item);
                    String customTabPackageName = CustomTabsHelper
                            .getCustomTabsPackage(context);
                    // A null package name means no custom tab provider was found, so the else
                    // branch hands the click to ExternalLinkClickListener with the same alert.
                    if (customTabPackageName != null) {
                        Uri uri = Uri.parse(externalAlert.getUrl());
                        CustomTabsIntent.Builder customTabsIntentBuilder = new
                                CustomTabsIntent.Builder();
                        customTabsIntentBuilder.setToolbarColor(accentColor);

                        // end customization options
                        CustomTabsIntent customTabsIntent = customTabsIntentBuilder.build();
                        // Setting the package makes the tab open in the provider that
                        // CustomTabsHelper found, not through an app chooser.
                        customTabsIntent.intent.setPackage(customTabPackageName);
                        // Throws ClassCastException if the view was created with a context that is
                        // not an Activity.
                        customTabsIntent.launchUrl((Activity) context, uri);
                    } else {
                        new ExternalLinkClickListener(context, externalAlert).onClick(v);
                    }
                } catch (ExternalAlert.UnknownException e) {
                    // An ExternalAlert.UnknownException from the try block is logged rather than
                    // passed on, so a failed tap does not reach the click dispatcher.
                    Log.e(getClass().getName(), e.getMessage(), e);
                }
            }
        };
    }

    @Override
    public void onPolicyInfoLoaded(DevicePolicyInfo policyInfo) {
        // The fade-and-rise animation plays only when the section was not already visible, so
        // repeated loads just update the name.
        if (policyAdminSection.getVisibility() != View.VISIBLE) {
            policyAdminSection.setVisibility(View.VISIBLE);
            policyAdminSection.startAnimation(TransitionAnimations.fadeInAndRise());
        }
        TextView policyName = (TextView) findViewById(R.id.device_policy_name);
        policyName.setText(policyInfo.name);
    }

    @Override
    public void onPolicyInfoFailed() {
        // When the section is showing, it stays visible while the fade-out runs and is set to GONE
        // only in onAnimationEnd; otherwise the animation would have nothing visible to play on.
        if (policyAdminSection.getVisibility() != View.GONE) {
            Animation fadeOutAndSink = TransitionAnimations.fadeOutAndSink();
            fadeOutAndSink.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    policyAdminSection.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            policyAdminSection.startAnimation(fadeOutAndSink);
        } else {
            // The section is already GONE; setting it again keeps the state unchanged without
            // animating.
            policyAdminSection.setVisibility(View.GONE);
        }
    }
}
