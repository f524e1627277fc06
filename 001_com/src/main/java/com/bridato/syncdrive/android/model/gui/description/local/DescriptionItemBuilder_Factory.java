package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreHelper;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.minonia.android.features.scanpathalbums.ScanPathAlbumSourceIdentifier;
import com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier;
import com.minonia.android.util.Log;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DescriptionItemBuilder_Factory implements Provider<DescriptionItemBuilder> {
    public final Provider<Log> logProvider;
    public final Provider<FileFactory> fileFactoryProvider;
    public final Provider<ScreenshotsIdentifier> screenshotsIdentifierProvider;
    public final Provider<ScanPathAlbumSourceIdentifier> scanPathAlbumSourceIdentifierProvider;
    public final Provider<MediaStoreHelper> mediaStoreHelperProvider;
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<ThumbnailLoader> thumbnailLoaderProvider;
    public final Provider<Context> contextProvider;
    public final Provider<TypeRecognized> typeRecognizedProvider;

    public DescriptionItemBuilder_Factory(Provider<Log> logProvider, Provider<FileFactory> fileFactoryProvider,
            Provider<ScreenshotsIdentifier> screenshotsIdentifierProvider,
            Provider<ScanPathAlbumSourceIdentifier> scanPathAlbumSourceIdentifierProvider,
            Provider<MediaStoreHelper> mediaStoreHelperProvider, Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<ThumbnailLoader> thumbnailLoaderProvider, Provider<Context> contextProvider,
            Provider<TypeRecognized> typeRecognizedProvider) {
        this.logProvider = logProvider;
        this.fileFactoryProvider = fileFactoryProvider;
        this.screenshotsIdentifierProvider = screenshotsIdentifierProvider;
        this.scanPathAlbumSourceIdentifierProvider = scanPathAlbumSourceIdentifierProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.thumbnailLoaderProvider = thumbnailLoaderProvider;
        this.contextProvider = contextProvider;
        this.typeRecognizedProvider = typeRecognizedProvider;
    }

    @Override
    public DescriptionItemBuilder get() {
        return new DescriptionItemBuilder(logProvider.get(), fileFactoryProvider.get(),
                screenshotsIdentifierProvider.get(), scanPathAlbumSourceIdentifierProvider.get(),
                mediaStoreHelperProvider.get(), apiConfigManagerProvider.get(), thumbnailLoaderProvider.get(),
                contextProvider.get(), typeRecognizedProvider.get());
    }
}
