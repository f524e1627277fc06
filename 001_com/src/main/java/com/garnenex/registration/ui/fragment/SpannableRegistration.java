/*
 * Builds styled, clickable text for the registration screens. getTermsAndPrivacyText puts the
 * terms and privacy labels into the disclaimer's placeholders, then wraps each label in a link
 * that logs an analytics event before opening a page whose URL buildUrl makes from the device type
 * and client version. getResetPasswordLink turns the whole reset string into one link to the
 * forgot-password page on the API site.
 */
package com.garnenex.registration.ui.fragment;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.garnenex.base.data.device.DeviceInfoProvider;
import com.garnenex.base.data.model.Device;
import com.garnenex.base.ui.control.NoUnderlineURLSpan;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Path;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.setting.AppConfig;
import com.garvimex.android.R;

public class SpannableRegistration {

    private static final String URI_PRIVACY = "privacy";
    private static final String URI_TERMS = "terms";
    private static final String URI_FORGOT_PASSWORD = "/login#forgot-password";
    private static final String PARAM_DEVICE_TYPE = "device_type";
    private static final String PARAM_CLIENT_VERSION_CODE = "client_version_code";

    public static SpannableString getTermsAndPrivacyText(final Context context) {
        String disclaimer = context.getString(R.string.disclaimers);

        final String terms = context.getString(R.string.terms_of_service);
        final String privacy = context.getString(R.string.privacy_notice);
        disclaimer = disclaimer
                .replace("{0}", terms)
                .replace("{1}", privacy);

        // These are the first occurrences after substitution; for example, "Agree to {0}" with
        // terms "Terms" becomes "Agree to Terms", so termsStart is 9 and the span covers 9 to 14.
        int termsStart = disclaimer.indexOf(terms);
        int privacyStart = disclaimer.indexOf(privacy);

        SpannableString spannableDisclaimer = new SpannableString(disclaimer);

        // Each range gets its own style span because setting one span object twice moves it
        // instead of copying it.
        TextAppearanceSpan termsSpan = new TextAppearanceSpan(context, R.style.tos_link_style);
        TextAppearanceSpan privacySpan = new TextAppearanceSpan(context, R.style.tos_link_style);

        final AnalyticsTracker eventsTracker = LeanServices.getAnalytics(context.getApplicationContext());
        final Device device = new DeviceInfoProvider(context).getDevice();

        // Records the tap, then the superclass opens the URL.
        URLSpan termsClick = new URLSpan(buildUrl(URI_TERMS, device)) {
            @Override
            public void onClick(View widget) {
                eventsTracker.track(new Analytic.Builder()
                        .withEvent(Analytic.Event.TERMS_LINK_TAPPED)
                        .build());
                super.onClick(widget);
            }
        };

        URLSpan privacyClick = new URLSpan(buildUrl(URI_PRIVACY, device)) {
            @Override
            public void onClick(View widget) {
                eventsTracker.track(new Analytic.Builder()
                        .withEvent(Analytic.Event.PRIVACY_LINK_TAPPED)
                        .build());
                super.onClick(widget);
            }
        };

        // The link and the style share the same range; EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge outside the span.
        spannableDisclaimer.setSpan(termsClick, termsStart, termsStart + terms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableDisclaimer.setSpan(termsSpan, termsStart, termsStart + terms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableDisclaimer.setSpan(privacyClick, privacyStart, privacyStart + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableDisclaimer.setSpan(privacySpan, privacyStart, privacyStart + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableDisclaimer;
    }

    public static SpannableString getResetPasswordLink(Context context) {
        String text = context.getString(R.string.reset_password_link);
        SpannableString spannable = new SpannableString(text);
        TextAppearanceSpan resetPasswordSpan = new TextAppearanceSpan(context, R.style.link_style);
        // The link covers the whole string and points to the API site plus a fixed forgot-password
        // fragment.
        spannable.setSpan(new NoUnderlineURLSpan(AppConfig.getApiSite() + URI_FORGOT_PASSWORD),
                0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(resetPasswordSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Adds device_type and client_version_code as query parameters; if the Path throws
     * MissingPathTokenException, the error is logged and the URL falls back to the API site plus
     * "/" and the path, with no parameters, e.g. site + "/terms".
     */
    private static String buildUrl(String path, Device device) {
        String url;

        try {
            Path query = new Path(path);
            query.addQuery(PARAM_DEVICE_TYPE, device.type);
            query.addQuery(PARAM_CLIENT_VERSION_CODE, String.valueOf(device.clientVersionCode));
            url = query.buildUrl(AppConfig.getApiSite()).toString();
        } catch (ApiClient.MissingPathTokenException e) {
            ErrorReporter2.getInstance().logException(e);
            url = AppConfig.getApiSite() + "/" + path;
        }

        return url;
    }
}
