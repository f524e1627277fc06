/*
 * Dagger factory that stores a Log provider and a CoroutineContextProvider provider, then on each
 * get() resolves both and constructs a new AuthenticationCallbackWrapper from them.
 */
package com.minonia.android.cloud.sdk.auth;

import com.minonia.android.cloud.sdk.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationCallbackWrapper_Factory implements Factory {
    public final Provider<Log> log;

    public final Provider<CoroutineContextProvider> coroutineContextProvider;

    public AuthenticationCallbackWrapper_Factory(Provider<Log> log,
            Provider<CoroutineContextProvider> coroutineContextProvider) {this.log = log;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    @Override
    public Object get() {
        // Log is resolved before the coroutine context, following Java's left-to-right argument
        // evaluation.
        return new AuthenticationCallbackWrapper(this.log.get(), this.coroutineContextProvider.get());
    }
}
