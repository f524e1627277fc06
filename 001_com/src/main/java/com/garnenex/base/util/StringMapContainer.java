/*
 * Exposes a String map through KeyValueSource and wraps parse failures in its own nested exception
 * type.
 */
package com.garnenex.base.util;

import java.util.Map;

public class StringMapContainer implements KeyValueSource<StringMapContainer.Exception> {
    private Map<String, String> values;

    public StringMapContainer(Map<String, String> values) {
        this.values = values;
    }

    @Override
    public boolean hasKey(String key) {
        return values.containsKey(key);
    }

    @Override
    public int getInt(String key) throws Exception {
        try {
            // A missing key gives null, which Integer.parseInt rejects with NumberFormatException,
            // so that case also surfaces as the nested Exception.
            return Integer.parseInt(values.get(key));
        } catch (NumberFormatException e) {
            throw new Exception(e);
        }
    }

    @Override
    public String getString(String key) throws Exception {
        return values.get(key);
    }

    /**
     * Inside this class, Exception means this nested type, not java.lang.Exception.
     */
    public static class Exception extends java.lang.Exception {
        public Exception(Throwable cause) {
            super(cause);
        }
    }
}
