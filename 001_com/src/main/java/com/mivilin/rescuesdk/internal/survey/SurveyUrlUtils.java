/*
 * Static helpers that add query parameters to survey URLs and recognise survey hosts by a
 * case-insensitive host pattern.
 */
package com.mivilin.rescuesdk.internal.survey;

import app.dispatch.ComposeUtilsKt;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

public final class SurveyUrlUtils {

    public static final String LANG_PARAM = "lang=";

    private static final Pattern HOST_PATTERN =
            Pattern.compile(".*(supportlabs\\.example|remotehelp\\..+)", Pattern.CASE_INSENSITIVE);

    private SurveyUrlUtils() {
    }

    public static String appendLanguage(String surveyUrl, String languageTag)
            throws MalformedURLException {
        return appendQuery(surveyUrl, LANG_PARAM + languageTag);
    }

    public static String appendQuery(String surveyUrl, String param) throws MalformedURLException {
        StringBuilder builder = new StringBuilder(surveyUrl);
        String source = new URL(surveyUrl).getQuery() == null ? "?" : "&";
        return ComposeUtilsKt.appendTwoStrings(builder, source, param);
    }

    public static boolean isKnownSurveyHost(URL url) {
        // matches() requires the whole host to fit the pattern, so the leading .* allows any
        // subdomain prefix.
        return HOST_PATTERN.matcher(url.getHost()).matches();
    }
}
