package com.garnenex.base.util;

import com.garnenex.common.util.UICallback;

/**
 * A callback that only takes the loaded value, on the main thread, since its callers show it.
 */
public abstract class ValueCallback<T> extends UICallback<T> {
    @Override
    public void onComplete(T result) {
        onValue(result);
    }

    protected abstract void onValue(T value);
}
