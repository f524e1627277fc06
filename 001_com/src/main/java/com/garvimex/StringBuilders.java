package com.garvimex;

import app.dispatch.ComposeUtilsKt;

public abstract class StringBuilders {

    /**
     * The class is abstract and cannot be instantiated. Builders come from
     * ComposeUtilsKt.newBuilderWith.
     */
    public static StringBuilder newStringBuilder(String initialValue) {
        return ComposeUtilsKt.newBuilderWith(initialValue);
    }
}
