package com.mivilin.rescuesdk.internal.app;

import android.content.Context;

import com.google.inject.Inject;

import java.util.Locale;

/**
 * Provides language tag information for the device.
 */
public class DefaultLanguageInfo implements LanguageInfo {
    private final Context context;

    /**
     * Prepares a new instance for subsequent calls.
     *
     * @param context the context at play
     */
    @Inject
    public DefaultLanguageInfo(Context context) {
        this.context = context;
    }

    /**
     * Obtains a string identifying the language of a particular locale.
     *
     * @return identifier of the language
     */
    @Override
    public String getLanguageTag() {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // Example: language "en", country "US" gives "en-us"; an empty country gives just "en".
        // Locale.US keeps lowercasing free of locale-specific rules such as the Turkish dotless i.
        return country.contentEquals("") ? language : new StringBuilder(language).append("-").append(country.toLowerCase(Locale.US)).toString();
    }
}
