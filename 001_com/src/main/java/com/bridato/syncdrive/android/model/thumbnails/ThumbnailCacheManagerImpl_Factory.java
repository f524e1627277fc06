/*
 * Dagger factory for ThumbnailCacheManagerImpl's injected constructor. It holds one provider for
 * each constructor parameter. On each get, it draws a value from every provider and builds a new
 * manager from them. Because each construction overwrites the class's static mapper and cache
 * folder, every get also replaces that shared state.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.PictureHelper;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThumbnailCacheManagerImpl_Factory implements Factory {
    /**
     * The providers are kept in constructor parameter order, and get must pass them on in that
     * same order.
     */
    public final Provider<Log> logProvider;
    public final Provider<DeviceProperties> devicePropertiesProvider;
    public final Provider<ThumbnailCachingConfig> configProvider;
    public final Provider<DataStorage> storageProvider;
    public final Provider<PictureHelper> pictureHelperProvider;
    public final Provider<FileContentMapper> fileContentMapperProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<LoadRequestCallFactory> callFactoryProvider;

    public ThumbnailCacheManagerImpl_Factory(Provider<Log> provider, Provider<DeviceProperties> devicePropertiesProvider, Provider<ThumbnailCachingConfig> configProvider, Provider<DataStorage> storageProvider, Provider<PictureHelper> pictureHelperProvider, Provider<FileContentMapper> fileContentMapperProvider, Provider<LooperUtils> looperUtilsProvider, Provider<LoadRequestCallFactory> callFactoryProvider) {
        this.logProvider = provider;
        this.devicePropertiesProvider = devicePropertiesProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.pictureHelperProvider = pictureHelperProvider;
        this.fileContentMapperProvider = fileContentMapperProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.callFactoryProvider = callFactoryProvider;
    }

    @Override
    public Object get() {
        // Each call makes a new manager with its own thread pool; the return type is Object
        // because the class implements the raw Factory type.
        return new ThumbnailCacheManagerImpl(logProvider.get(), devicePropertiesProvider.get(),
                configProvider.get(), storageProvider.get(), pictureHelperProvider.get(),
                fileContentMapperProvider.get(), looperUtilsProvider.get(), callFactoryProvider.get());
    }
}
