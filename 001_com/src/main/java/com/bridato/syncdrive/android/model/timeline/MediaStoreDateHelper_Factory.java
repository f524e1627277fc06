/*
 * Dagger factory that creates a MediaStoreDateHelper, resolving the content resolver and log
 * providers again on each get().
 */
package com.bridato.syncdrive.android.model.timeline;

import android.content.ContentResolver;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaStoreDateHelper_Factory implements Factory {
  public final Provider<ContentResolver> contentResolverProvider;

  public final Provider<Log> logProvider;

  public MediaStoreDateHelper_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<Log> logProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.logProvider = logProvider;
  }

  @Override
  public final Object get() {
    // Builds a new helper on every call, so keeping one shared instance is left to whoever caches
    // the result.
    return new MediaStoreDateHelper(contentResolverProvider.get(), logProvider.get());
  }
}
