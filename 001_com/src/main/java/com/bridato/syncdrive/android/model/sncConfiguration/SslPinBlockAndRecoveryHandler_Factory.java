/*
 * Dagger factory for the pin handler that passes the OkHttp provider itself rather than a client,
 * so a client is obtained only when testPing runs, while the Log is fetched once per get call.
 */
package com.bridato.syncdrive.android.model.sncConfiguration;

import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SslPinBlockAndRecoveryHandler_Factory
    implements Factory<SslPinBlockAndRecoveryHandler> {
    public final Provider<OkHttpClient> okHttpProvider;

    public final Provider<Log> logProvider2;

    public SslPinBlockAndRecoveryHandler_Factory(Provider<OkHttpClient> okHttpProvider,
                                                 Provider<Log> logProvider2) {
        this.okHttpProvider = okHttpProvider;
        this.logProvider2 = logProvider2;
    }

    @Override
    public SslPinBlockAndRecoveryHandler get() {
        return new SslPinBlockAndRecoveryHandler(okHttpProvider, logProvider2.get());
    }

}
