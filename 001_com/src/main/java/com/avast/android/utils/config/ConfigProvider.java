package com.avast.android.utils.config;

import android.os.Bundle;

import com.avast.android.burger.internal.ConfigChangeListenerImpl;

/**
 * Base class for configuration providers; values are kept in a {@link Bundle}.
 */
public abstract class ConfigProvider<T> {

    /**
     * The Bundle reference is final, so subclasses can change only its contents.
     */
    public final Bundle bundle = new Bundle();

    public ConfigChangeListenerImpl mChangeListener;
}
