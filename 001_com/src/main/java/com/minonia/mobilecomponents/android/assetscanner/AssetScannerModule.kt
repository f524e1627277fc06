/*
 * Wires the asset scanner into Dagger: it binds the LocalDescriptionFactory interface to
 * LocalDescriptionFactoryImpl, exposes PhotoVideoAssetScanner and MusicAssetScanner as media-event
 * listeners, and hands out AssetObserverStore instances under photo-video, music and document
 * names. Consumers pick a listener or store by injecting with the matching @Named qualifier. Each
 * provider method only returns the object Dagger injects into it. @Singleton keeps each binding to
 * one instance per component.
 */
package com.minonia.mobilecomponents.android.assetscanner

import com.minonia.mobilecomponents.android.assetscanner.impl.LocalDescriptionFactoryImpl
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory
import com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class AssetScannerModule {

    @Provides
    @Singleton
    fun provideLocalDescriptionFactory(
        localDescriptionFactory: LocalDescriptionFactoryImpl
    ): LocalDescriptionFactory = localDescriptionFactory

    /**
     * Each named store forwards the AssetObserverStore that Dagger supplies. Whether the three
     * names yield one shared object is decided by that type's own binding, not by these methods.
     */
    @Provides
    @Named("photo-video-observer-store")
    @Singleton
    fun providesPhotoVideoObserverStore(assetObserverStore: AssetObserverStore): AssetObserverStore =
        assetObserverStore

    @Provides
    @Named("photo-video-event-listener")
    @Singleton
    fun providesPhotoVideoInsertListener(
        photoVideoAssetScanner: PhotoVideoAssetScanner
    ): MediaTableObserver.OnMediaEventListener = photoVideoAssetScanner

    @Provides
    @Named("music-observer-store")
    @Singleton
    fun providesMusicObserverStore(assetObserverStore: AssetObserverStore): AssetObserverStore =
        assetObserverStore

    @Provides
    @Named("music-event-listener")
    @Singleton
    fun providesMusicInsertListener(
        musicAssetScanner: MusicAssetScanner
    ): MediaTableObserver.OnMediaEventListener = musicAssetScanner

    @Provides
    @Named("document-observer-store")
    @Singleton
    fun providesDocumentObserverStore(assetObserverStore: AssetObserverStore): AssetObserverStore =
        assetObserverStore
}
