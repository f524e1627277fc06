/*
 * Immutable, Serializable holder of two strings set once in the constructor. Neither is checked,
 * so either may be null.
 */
package com.garnenex.protection.model;

import java.io.Serializable;

public class StringPair implements Serializable {
    private final String first;
    private final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
