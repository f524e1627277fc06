/*
 * Dagger factory that builds a new Mpeg4DateHelper from the log and media store helper providers
 * on every get(); its scope metadata is empty.
 */
package com.bridato.syncdrive.android.model.timeline;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Mpeg4DateHelper_Factory implements Factory {
  public final Provider<Log> logProvider;

  public final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  public Mpeg4DateHelper_Factory(Provider<Log> logProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    this.logProvider = logProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
  }

  @Override
  public final Object get() {
    // Each call yields a helper whose earliestDate and atomCount start at 0.
    return new Mpeg4DateHelper(logProvider.get(), mediaStoreHelperProvider.get());
  }
}
