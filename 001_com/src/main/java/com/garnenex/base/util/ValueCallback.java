package com.garnenex.base.util;

import com.garnenex.common.util.Callback;

/**
 * A callback that only takes the loaded value.
 */
public abstract class ValueCallback<T> extends Callback<T> {
    @Override
    public void onComplete(T result) {
        onValue(result);
    }

    protected abstract void onValue(T value);
}
