package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.encryption.Encryption;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() creates a new PreferenceManager, and singleton scope comes from the
 * component.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PreferenceManager_Factory implements Factory<PreferenceManager> {
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Encryption> encryptionProvider;

  public PreferenceManager_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<Encryption> encryptionProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.encryptionProvider = encryptionProvider;
  }

  @Override
  public final PreferenceManager get() {
    return new PreferenceManager(logProvider.get(), contextProvider.get(), encryptionProvider.get());
  }

  public static PreferenceManager_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<Encryption> encryptionProvider) {
    return new PreferenceManager_Factory(logProvider, contextProvider, encryptionProvider);
  }
}
