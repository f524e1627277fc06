/*
 * Holds the HTTP metadata shared by request objects: headers to add, header names to remove, and a
 * response code with a reason phrase that defaults to an empty string. Two helpers flatten a list
 * of key-value elements into a query-style string, one raw and one that skips incomplete pairs and
 * encodes spaces. The getters return the internal lists themselves, so callers that modify them
 * change this object.
 */
package com.minonia.mobilecomponents.android.dvtransfer.model;

import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpElement;
import com.minonia.android.util.Converter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class HttpData {
    /**
     * Zero until set; the HttpRequestData constructor sets it to 200.
     */
    private int responseCode;
    /**
     * addHttpHeader appends without checking existing keys, so duplicates are kept.
     */
    private List<HttpElement> headers;
    /**
     * Names are only recorded here; nothing in this class removes them from headers.
     */
    private List<String> headersToRemove;
    private final Converter converter;
    private String responseReasonPhrase;

    public HttpData( Converter converter) {
        this.headers = new ArrayList<>();
        this.headersToRemove = new ArrayList<>();
        this.responseReasonPhrase = "";
        this.converter = converter;
    }

    public void addHttpHeader(String key, String value) {
        this.headers.add(new HttpElement(key, value));
    }

    public List<HttpElement> getHeaders() {
        return this.headers;
    }

    public List<String> getHeadersToRemove() {
        return this.headersToRemove;
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    public String getResponseReasonPhrase() {
        return this.responseReasonPhrase;
    }

    /**
     * The loop's update clause appends an ampersand after every element, including the last, so
     * a=1 and b=2 give a=1&b=2& and an empty list gives an empty string. Null keys or values are
     * appended as the text null.
     */
    public String listToString(List<HttpElement> list) {
        StringBuilder builder = new StringBuilder();

        HttpElement element;
        for(Iterator iterator = list.iterator(); iterator.hasNext();
            builder.append("&")) {
            element = (HttpElement)iterator.next();
            builder.append(element.getKey());
            builder.append("=");
            builder.append(element.getValue());
        }

        return builder.toString();
    }

    /**
     * Null elements, and elements with a null key or value, are skipped. Only spaces are replaced
     * and other reserved characters pass through unchanged, so q with value a b and n with value 1
     * give q=a%20b&n=1&.
     */
    public String listToStringEncoded(List<HttpElement> list) {
        StringBuilder builder = new StringBuilder();

        HttpElement element;
        for(Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            element = (HttpElement)iterator.next();
            if (element != null && element.getKey() != null && element.getValue() != null) {
                String pair = element.getKey() + "=" + element.getValue() + "&";
                // spaces are encoded as %20
                builder.append(pair != null ? pair.replace(" ", "%20") : null);
            }
        }

        return builder.toString();
    }

    public void removeHeader(String header) {
        this.headersToRemove.add(header);
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseReasonPhrase(String responseReasonPhrase) {
        this.responseReasonPhrase = responseReasonPhrase;
    }
}
