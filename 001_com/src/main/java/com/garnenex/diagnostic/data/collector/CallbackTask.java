/*
 * Abstract base for tasks that are started and stopped, holding a callback that subclasses can
 * reach.
 */
package com.garnenex.diagnostic.data.collector;

import com.garnenex.common.util.Callback;

public abstract class CallbackTask {

    protected Callback<Void> callback;

    public CallbackTask(Callback<Void> callback) {
        this.callback = callback;
    }

    public abstract void start();

    public abstract void stop();
}
