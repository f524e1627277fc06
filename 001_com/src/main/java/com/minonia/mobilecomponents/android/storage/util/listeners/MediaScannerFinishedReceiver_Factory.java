/*
 * Dagger factory for MediaScannerFinishedReceiver that holds one provider for each of its five
 * constructor arguments and resolves all of them on every get().
 */
package com.minonia.mobilecomponents.android.storage.util.listeners;

import android.content.Context;
import android.os.Looper;

import com.minonia.android.di.ModelLibraryModule_ProvidesMainLooperFactory;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MediaScannerFinishedReceiver_Factory implements Factory<MediaScannerFinishedReceiver> {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public final Provider<Looper> mainLooperProvider;

  public final Provider<IntentFilterFactory> intentFilterFactoryProvider;

  public final Provider<Build> buildProvider;

  /**
   * The main Looper provider is the first parameter here but the third argument of the receiver's
   * constructor. The fields are assigned by name, so only call sites must follow this order.
   */
  public MediaScannerFinishedReceiver_Factory(Provider<Looper> mainLooperProvider,
      Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<IntentFilterFactory> intentFilterFactoryProvider, Provider<Build> buildProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.mainLooperProvider = mainLooperProvider;
    this.intentFilterFactoryProvider = intentFilterFactoryProvider;
    this.buildProvider = buildProvider;
  }

  @Override
  public final MediaScannerFinishedReceiver get() {
    // The Looper result is cast explicitly, and each call creates a new receiver because no
    // instance is cached in this class.
    return new MediaScannerFinishedReceiver(contextProvider.get(), logProvider.get(), (Looper) mainLooperProvider.get(), intentFilterFactoryProvider.get(), buildProvider.get());
  }
}
