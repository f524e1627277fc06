/*
 * Base IntentService whose onCreate runs the platform setup first, then has CloudSdkInjector fill
 * in the subclass's dependencies before any intent is handled.
 */
package com.minonia.android.common.injection;

import android.app.IntentService;

import com.minonia.android.cloud.sdk.di.CloudSdkInjector;

public abstract class InjectedIntentService extends IntentService {

    public InjectedIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CloudSdkInjector.inject(this);
    }
}
