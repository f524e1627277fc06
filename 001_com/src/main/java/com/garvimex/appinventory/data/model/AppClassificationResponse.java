/*
 * Holds a classification reply; getters turn a null classification into "unknown" and a null c or
 * s into an empty string.
 */
package com.garvimex.appinventory.data.model;

public class AppClassificationResponse {
    public String c;
    public String classification;
    public String s;

    public String getClassification() {
        return classification == null ? "unknown" : classification;
    }

    public String getConfidenseHash() {
        return c == null ? "" : c;
    }

    public String getSha1() {
        return s == null ? "" : s;
    }
}
