/*
 * Builds a request URL from a base URL plus relative path segments, a fragment and query
 * parameters, with placeholder tokens filled in by Phrase templating. Callers chain addQuery,
 * addToken and setHash, and ApiClient merges its own tokens through addTokens just before calling
 * buildUrl. Tokens are applied to the path, the fragment and every query key and value.
 */
package com.garnenex.common.api;

import com.garnenex.common.util.StringUtils;
import com.squareup.phrase.Phrase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

@SuppressWarnings({"unused", "WeakerAccess"})
public class Path {

    private final String path;
    // Stored flat as key, value, key, value; buildUrl reads it in steps of two, so the order
    // matters and duplicate keys are kept.
    private final ArrayList<String> queryParams = new ArrayList<>();
    private final Map<String, String> pathTokens = new HashMap<>();

    private String hash = null;

    public Path(String path) {
        this.path = path;
    }

    public Path() {
        this(null);
    }

    public Path addQuery(String key, String value) {
        queryParams.add(key);
        queryParams.add(value);
        return this;
    }

    public Path setHash(String hash) {
        this.hash = hash;
        return this;
    }

    public Path addToken(String key, String value) {
        // A later value for the same key replaces the earlier one.
        pathTokens.put(key, value);
        return this;
    }

    public Path addTokens(Map<String, String> tokens) {
        pathTokens.putAll(tokens);
        return this;
    }

    public HttpUrl buildUrl(String baseUrl) throws ApiClient.MissingPathTokenException {
        return buildUrl(HttpUrl.get(baseUrl));
    }

    public HttpUrl buildUrl(HttpUrl baseUrl) throws ApiClient.MissingPathTokenException {
        HttpUrl.Builder builder = baseUrl.newBuilder();
        // addPathSegments splits on slashes, so "users/{id}" with token id=7 adds the segments
        // users and 7.
        if (StringUtils.notEmpty(path)) builder = builder.addPathSegments(applyTokens(path));
        if (StringUtils.notEmpty(hash)) builder = builder.fragment(applyTokens(hash));
        for (int i = 0; i < queryParams.size(); i += 2) {
            builder = builder.addQueryParameter(applyTokens(queryParams.get(i)), applyTokens(queryParams.get(i + 1)));
        }
        return builder.build();
    }

    private String applyTokens(String str) throws ApiClient.MissingPathTokenException {
        // With no tokens the string is used as is, so a template containing braces is not checked
        // at all.
        if (!pathTokens.isEmpty()) {
            try {
                Phrase templateBuilder = Phrase.from(str);
                for (Map.Entry<String, String> entry : pathTokens.entrySet()) {
                    // putOptional accepts keys the template does not use; a template key left
                    // without a value makes format throw.
                    templateBuilder.putOptional(entry.getKey(), entry.getValue());
                }
                str = templateBuilder.format().toString();
            } catch (IllegalArgumentException ex) {
                // Parsing and formatting failures surface as a checked API error instead of an
                // IllegalArgumentException.
                throw new ApiClient.MissingPathTokenException(ex);
            }
        }
        return str;
    }
}
