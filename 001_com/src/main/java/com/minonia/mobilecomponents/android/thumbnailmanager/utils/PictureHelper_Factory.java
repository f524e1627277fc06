/*
 * Dagger Factory for PictureHelper: each get() fetches a Log from its provider and builds a new
 * helper with it. It caches nothing itself, despite the Singleton scope in @ScopeMetadata.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.utils;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PictureHelper_Factory implements Factory<PictureHelper> {
  public final Provider<Log> logProvider;

  public PictureHelper_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public final PictureHelper get() {
    Log log = logProvider.get();
    return new PictureHelper(log);
  }
}
