/*
 * Supplies MusicHandlerThreadFactory to Dagger. It stores eight providers and on each get() passes
 * the providers themselves, not their values, to a new MusicHandlerThreadFactory. No dependency is
 * therefore resolved until create(name) runs on the result. The empty scope metadata marks the
 * binding as unscoped, so each get() yields a separate factory object. The Named entry reflects
 * the qualified listener parameter.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory;
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver.OnMediaEventListener;
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserverFactory_Factory;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MusicHandlerThreadFactory_Factory implements Factory<MusicHandlerThreadFactory>
{
  public final Provider<Context> contextProvider;

  public final Provider<LocalDescriptionFactory> localDescriptionFactoryProvider;

  public final Provider<LocalDescriptionHelper> localDescriptionHelperProvider;

  public final Provider<Log> logProvider;

  public final Provider<com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserverFactory> mediaTableObserverFactoryProvider;

  /**
   * The component wires in the provider for the listener bound under the name that the
   * MusicHandlerThreadFactory constructor asks for; the field's type alone does not carry that
   * name.
   */
  public final Provider<OnMediaEventListener> eventListenerProvider;

  public final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  public final Provider<Storage> storageProvider;

  public MusicHandlerThreadFactory_Factory(Provider<Context> contextProvider,
      Provider<LocalDescriptionFactory> localDescriptionFactoryProvider,
      Provider<LocalDescriptionHelper> localDescriptionHelperProvider, Provider<Log> logProvider,
      Provider<com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserverFactory> mediaTableObserverFactoryProvider,
      Provider<OnMediaEventListener> eventListenerProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider, Provider<Storage> storageProvider) {
    this.contextProvider = contextProvider;
    this.localDescriptionFactoryProvider = localDescriptionFactoryProvider;
    this.localDescriptionHelperProvider = localDescriptionHelperProvider;
    this.logProvider = logProvider;
    this.mediaTableObserverFactoryProvider = mediaTableObserverFactoryProvider;
    this.eventListenerProvider = eventListenerProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public MusicHandlerThreadFactory get() {
    // Provider order must match the constructor, with the listener sixth. A null provider here
    // surfaces as a NullPointerException from MusicHandlerThreadFactory's own checks, naming the
    // missing argument's index.
    return new MusicHandlerThreadFactory(contextProvider, localDescriptionFactoryProvider, localDescriptionHelperProvider, logProvider, mediaTableObserverFactoryProvider, eventListenerProvider, mediaStoreHelperProvider, storageProvider);
  }
}
