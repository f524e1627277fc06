/*
 * Dagger factory for ThumbnailCachingConfig: get draws one value from each of its three providers
 * and passes them, in order, to the constructor, making a new config on every call.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.view.WindowManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.DeviceProperties;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThumbnailCachingConfig_Factory implements Factory {
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<DeviceProperties> devicePropertiesProvider;
    public final Provider<WindowManager> windowManagerProvider;

    public ThumbnailCachingConfig_Factory(Provider<ApiConfigManager> apiConfigManagerProvider, Provider<DeviceProperties> devicePropertiesProvider, Provider<WindowManager> windowManagerProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.devicePropertiesProvider = devicePropertiesProvider;
        this.windowManagerProvider = windowManagerProvider;
    }

    @Override
    public Object get() {
        // The constructor keeps none of the three arguments, but get still asks each provider for
        // a value.
        return new ThumbnailCachingConfig(apiConfigManagerProvider.get(), devicePropertiesProvider.get(),
                windowManagerProvider.get());
    }
}
