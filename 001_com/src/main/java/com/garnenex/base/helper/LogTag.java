package com.garnenex.base.helper;

/**
 * Holds a tag name; the Class constructor uses the fully qualified class name.
 */
public class LogTag {
    private String name;
    private boolean enabled = true;

    public LogTag(String name) {
        this.name = name;
    }

    public LogTag(Class<?> clazz) {
        this(clazz.getName());
    }
}
