/*
 * Describes an outgoing request: a URL, a list of query variables, an optional post body, a share
 * token and a gzip switch. Variables are stored as strings and rendered by varsToString or
 * varsToStringEncoded, both of which sort the stored list by key in place before delegating to the
 * HttpData formatters. The constructor presets response code 200 and reason OK, and the
 * AutoFactory-generated HttpRequestDataFactory supplies the Converter.
 */
package com.minonia.mobilecomponents.android.dvtransfer.model;

import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpElement;
import androidx.annotation.Nullable;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.minonia.android.util.Converter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * allowSubclasses keeps the generated factory class non-final.
 */
@AutoFactory(
        allowSubclasses = true
)
public class HttpRequestData extends HttpData {
    private String url;
    private boolean disableGzip;
    private List<HttpElement> vars;
    private String shareToken;
    private String stringBody;

    public void addVar(String key, String value) {
        this.vars.add(new HttpElement(key, value));
    }

    /**
     * A null Integer throws NullPointerException from toString.
     */
    public void addVar(String key, Integer value) {
        this.addVar(key, value.toString());
    }

    /**
     * Stored as the text true or false.
     */
    public void addVar(String key, boolean value) {
        this.addVar(key, String.valueOf(value));
    }

    /**
     * url may be null, and vars is created here so addVar works straight away.
     */
    public HttpRequestData(@Provided Converter converter, @Nullable String url) {
        super(converter);
        this.vars = new ArrayList<>();
        this.url = url;
        this.setResponseCode(200);
        this.setResponseReasonPhrase("OK");
    }

    public boolean getDisableGzip() {
        return this.disableGzip;
    }

    public String getShareToken() {
        return this.shareToken;
    }

    public String getStringBody() {
        return this.stringBody;
    }

    public String getUrl() {
        return this.url;
    }

    public List<HttpElement> getVars() {
        return this.vars;
    }

    /**
     * Both null and zero length count as empty.
     */
    public boolean isEmpty(@Nullable CharSequence sequence) {
        return sequence == null || sequence.length() == 0;
    }

    public boolean isUsingShareAuth() {
        // XOR with true negates, so this is true only for a non-null, non-empty token.
        return this.isEmpty(this.shareToken) ^ true;
    }

    public void setDisableGzip(boolean disableGzip) {
        this.disableGzip = disableGzip;
    }

    /**
     * Writes the same field that getStringBody returns.
     */
    public void setPostBody(String stringBody) {
        this.stringBody = stringBody;
    }

    public void setShareToken(String shareToken) {
        this.shareToken = shareToken;
    }

    public String varsToString() {
        // The sort reorders vars itself, so getVars afterwards sees key order. String.compareTo
        // puts uppercase before lowercase, and a null key or element throws NullPointerException.
        // Collections.sort is stable, so repeated keys keep their insertion order; for example b=2
        // then a=1 gives a=1&b=2&.
        Collections.sort(this.vars, new Comparator<HttpElement>() {
            public int compare(HttpElement a, HttpElement b) {
                return a.getKey().compareTo(b.getKey());
            }
        });
        return this.listToString(this.vars);
    }

    public String varsToStringEncoded() {
        // The same in-place sort as varsToString, with null entries and keys sorted first (the
        // encoded output skips them), followed by the encoded output.
        Collections.sort(this.vars, new Comparator<HttpElement>() {
            public int compare(HttpElement a, HttpElement b) {
                String key = a == null ? null : a.getKey();
                String key2 = b == null ? null : b.getKey();
                if (key == null || key2 == null) {
                    // Example: keys null, b, a sort as null, a, b, and the null-keyed element is
                    // then dropped from the encoded output.
                    return key == null ? (key2 == null ? 0 : -1) : 1;
                }
                return key.compareTo(key2);
            }
        });
        return this.listToStringEncoded(this.vars);
    }


}
