/*
 * Dagger factory for ListCacheManagerImpl. It holds one provider for each constructor argument and
 * calls them only when get() runs, so each dependency is fetched at build time and not when the
 * factory is created.
 */
package com.bridato.syncdrive.android.model.manager;

import com.bridato.syncdrive.android.model.adapters.RamDescriptionContainerHandler;
import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.thumbnails.DiskLruCacheFactory;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.ObjectInputStreamFactory;
import com.bridato.syncdrive.android.model.util.ObjectOutputStreamFactory;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() returns Object and the caller must cast the result.
 */
public final class ListCacheManagerImpl_Factory  implements Factory {
    public final Provider<DeviceProperties> devicePropertiesProvider;
    public final Provider<Log> logProvider;
    public final Provider<ObjectOutputStreamFactory>  outputStreamFactoryProvider;
    public final Provider<ObjectInputStreamFactory> inputStreamFactoryProvider;
    public final Provider<DataStorage> dataStorageProvider;
    public final Provider<RamDescriptionContainerHandler> ramContainerHandlerProvider;
    public final Provider<FileContentMapper> contentMapperProvider;
    public final Provider<DiskLruCacheFactory> diskCacheFactoryProvider;

    /**
     * The providers are stored as given; each one must be non-null, or get() fails with a
     * NullPointerException.
     */
    public ListCacheManagerImpl_Factory(
         Provider<DeviceProperties> devicePropertiesProvider,
         Provider<Log> logProvider,
         Provider<ObjectOutputStreamFactory>  outputStreamFactoryProvider,
         Provider<ObjectInputStreamFactory> inputStreamFactoryProvider,
         Provider<DataStorage> dataStorageProvider,
         Provider<RamDescriptionContainerHandler> ramContainerHandlerProvider,
         Provider<FileContentMapper> contentMapperProvider,
         Provider<DiskLruCacheFactory> diskCacheFactoryProvider
    )
    {
        this.devicePropertiesProvider = devicePropertiesProvider;
        this.logProvider = logProvider;
        this.outputStreamFactoryProvider = outputStreamFactoryProvider;
        this.inputStreamFactoryProvider = inputStreamFactoryProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.ramContainerHandlerProvider = ramContainerHandlerProvider;
        this.contentMapperProvider = contentMapperProvider;
        this.diskCacheFactoryProvider = diskCacheFactoryProvider;
    }



    @Override
    public Object get() {
        // Each call builds a new instance and pulls one value from every provider, in constructor
        // order. The new instance opens its disk cache during construction, so this call can touch
        // the file system.
        return new ListCacheManagerImpl(
                devicePropertiesProvider.get(),
                logProvider.get(),
                outputStreamFactoryProvider.get(),
                inputStreamFactoryProvider.get(),
                dataStorageProvider.get(),
                ramContainerHandlerProvider.get(),
                contentMapperProvider.get(),
                diskCacheFactoryProvider.get()
        );
    }
}
