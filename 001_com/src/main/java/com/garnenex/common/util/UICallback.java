package com.garnenex.common.util;

import android.os.Looper;

/**
 * A Callback whose onComplete and onFailure run on the main (UI) thread.
 */
public abstract class UICallback<T> extends Callback<T>
{
    public UICallback()
    {
        super(Looper.getMainLooper());
    }
}
