/*
 * Builds the privacy policy link from a Locale's language and country, passing four parts in order
 * to TextBuilders.concatFour.
 */
package com.mivilin.rescuesdk.internal.eula;

import app.media.text.TextBuilders;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class PrivacyPolicy {

    private static final List<String> SUPPORTED_LOCALES = Arrays.asList("en", "it", "fr", "es", "de", "pt");
    private static final String PRIVACY_URL_TEMPLATE = "https://www.vendor.example/%s/company/legal/privacy/%s";

    public static String buildPrivacyUrl(Locale locale) {
        String lang = locale.getLanguage();
        String supportedLang = SUPPORTED_LOCALES.contains(lang) ? lang : "en";
        // The region is "us" when the lowercased country contains "us", so Locale.US gives "us"
        // while Locale.GERMANY or an empty country gives "international".
        String region = locale.getCountry().toLowerCase(locale).contains("us") ? "us" : "international";
        return TextBuilders.concatFour(
                "https://www.vendor.example/",
                supportedLang,
                "/company/legal/privacy/",
                region
        );
    }
}
