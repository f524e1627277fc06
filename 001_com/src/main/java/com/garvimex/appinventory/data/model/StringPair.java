/*
 * Holds two optional strings and is built through factories that set one side and leave the other
 * null.
 */
package com.garvimex.appinventory.data.model;

public class StringPair {
    public String firstValue;
    public String secondValue;

    /**
     * A null argument leaves its field null, so the null checks change nothing.
     */
    private StringPair(String first, String second) {
        super();
        String unset = null;
        this.firstValue = unset;
        this.secondValue = unset;
        if(first != null) {
            this.firstValue = first;
        }

        if(second != null) {
            this.secondValue = second;
        }
    }

    public static StringPair ofFirst(String value) {
        return new StringPair(value, null);
    }

    public static StringPair ofSecond(String value) {
        return new StringPair(null, value);
    }
}
