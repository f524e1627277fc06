/*
 * Turns a Bundle into a deep link to one of five tabbed views. The "target" value picks the view
 * class, and the optional "position" and "campaign_id" strings are carried along as Maybe values.
 * A missing or unrecognised target yields nothing, so callers can ignore bundles not meant for a
 * tab. toString returns the fully qualified class name of the chosen view.
 */
package com.garnenex.base.helper;

import android.os.Bundle;

import com.garnenex.common.util.Maybe;
import com.garnenex.home.ui.view.TabbedDiagnosticView;
import com.garnenex.protection.ui.view.TabbedProtectionView;
import com.garnenex.tabbedmore.ui.fragment.TabbedMoreView;
import com.garnenex.tips.ui.fragment.TabbedTipsView;
import com.garnenex.troubleshooting.ui.fragment.TabbedTroubleshootingView;

public class TabDeepLink implements DeepLinkData {
    /**
     * Fully qualified name of the target view class; toString returns this value.
     */
    private final String className;
    private final Maybe<String> position;
    private final Maybe<String> campaignId;

    /**
     * The constructor is private, so instances only come from fromBundle.
     */
    private TabDeepLink(String className,
                        Maybe<String> subTabPosition, Maybe<String> campaignId) {
        this.className = className;
        this.position = subTabPosition;
        this.campaignId = campaignId;
    }

    @Override
    public String toString() {
        return className;
    }

    @Override
    public Maybe<String> getPosition() {
        return this.position;
    }

    @Override
    public Maybe<String> getCampaignId() {
        return this.campaignId;
    }

    public static Maybe<TabDeepLink> fromBundle(Bundle bundle) {
        Maybe<TabDeepLink> deepLink;
        // The "" default sends a bundle without a target to the default branch, since switching on
        // a null String throws NullPointerException.
        String target = bundle.getString("target", "");
        String positionValue = bundle.getString("position");
        // Any non-null string counts as present, including "". For example, "2" becomes just("2").
        Maybe<String> position = positionValue == null ? Maybe.nothing() : Maybe.just(positionValue);
        String idValue = bundle.getString("campaign_id");
        Maybe<String> campaignId = idValue == null ? Maybe.nothing() : Maybe.just(idValue);
        // Matching is case-sensitive. For example, {"target": "tips", "position": "1"} gives
        // TabbedTipsView with position just("1") and no campaign id, while "Tips" falls through to
        // nothing.
        switch (target) {
            case "diagnostics":
                deepLink = Maybe.just(new TabDeepLink(TabbedDiagnosticView.class.getName(), position, campaignId));
                break;
            case "protection":
                deepLink = Maybe.just(new TabDeepLink(TabbedProtectionView.class.getName(), position, campaignId));
                break;
            case "troubleshooting":
                deepLink = Maybe.just(new TabDeepLink(TabbedTroubleshootingView.class.getName(), position, campaignId));
                break;
            case "tips":
                deepLink = Maybe.just(new TabDeepLink(TabbedTipsView.class.getName(), position, campaignId));
                break;
            case "more":
                deepLink = Maybe.just(new TabDeepLink(TabbedMoreView.class.getName(), position, campaignId));
                break;
            default:
                deepLink = Maybe.nothing();
                break;
        }
        return deepLink;
    }
}
