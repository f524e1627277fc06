package com.garvimex;

public abstract class StringBuilders {

    /**
     * The class is abstract and cannot be instantiated. Builders come from
     * Internals.StringBuilderFactory.
     */
    public static StringBuilder newStringBuilder(String initialValue) {
        return Internals.StringBuilderFactory.newBuilderWith(initialValue);
    }
}
