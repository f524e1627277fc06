package com.garvimex.android;

/**
 * The build's settings for the current app, in the form Android's build tools generate them.
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;
}
