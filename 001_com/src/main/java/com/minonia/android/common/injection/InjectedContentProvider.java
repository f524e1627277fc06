package com.minonia.android.common.injection;

import android.content.ContentProvider;

import com.minonia.android.cloud.sdk.di.CloudSdkInjector;

/**
 * Subclasses must still implement all of ContentProvider's abstract methods; inject() hands the
 * provider to the cloud SDK's injector, which sets its fields.
 */
public abstract class InjectedContentProvider extends ContentProvider {

    public void inject() {
        CloudSdkInjector.injectContentProvider(this);
    }
}
