package com.minonia.android.networkmanager.di;

import android.content.Context;
import android.net.ConnectivityManager;

import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.reachability.impl.ReachabilityImpl;
import com.minonia.android.networkmanager.reachability.utils.ConnectionTypeExtractor;
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Build;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the one Reachability of the app, watching the platform's connectivity service.
 */
@Module
public class NetworkAndroidDaggerModule {

    @Provides
    @Singleton
    public Reachability provideReachability(Context context, Log log, Build build,
            ReachabilityEventPublisher publisher, ConnectionTypeExtractor extractor) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return new ReachabilityImpl(connectivityManager, log, build, publisher, extractor);
    }
}
