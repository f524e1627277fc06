/*
 * Dagger factory that builds a new LocalThumbnailsFactory on each get, pulling its six
 * dependencies from their providers at call time.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Storage;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailUtil;
import com.bridato.syncdrive.android.model.util.PictureHelper;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalThumbnailsFactory_Factory implements Factory<LocalThumbnailsFactory> {
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<Context> contextProvider;
    public final Provider<Log> logProvider;
    public final Provider<PictureHelper> pictureHelperProvider;
    public final Provider<Storage> storageProvider;
    public final Provider<ThumbnailUtil> thumbnailUtilProvider;

    /**
     * Parameters and the get arguments follow the constructor order: log, context, config manager,
     * picture helper, storage, thumbnail util. All six types differ, so a mismatch fails to
     * compile.
     */
    public LocalThumbnailsFactory_Factory(Provider<Log> logProvider, Provider<Context> contextProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<PictureHelper> pictureHelperProvider, Provider<Storage> storageProvider, Provider<ThumbnailUtil> thumbnailUtilProvider) {
        this.logProvider = logProvider;
        this.contextProvider = contextProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.pictureHelperProvider = pictureHelperProvider;
        this.storageProvider = storageProvider;
        this.thumbnailUtilProvider = thumbnailUtilProvider;
    }

    @Override
    public LocalThumbnailsFactory get() {
        // Nothing is cached; each call invokes every provider once, and an exception from any of
        // them propagates.
        return new LocalThumbnailsFactory(this.logProvider.get(), this.contextProvider.get(), this.apiConfigManagerProvider.get(), this.pictureHelperProvider.get(), this.storageProvider.get(), this.thumbnailUtilProvider.get());
    }
}
