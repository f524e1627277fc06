/*
 * Creates PreferencesEndPointImpl from the context provider. The Singleton scope is only recorded
 * in metadata, and get itself builds a new instance on each call.
 */
package com.bridato.syncdrive.android.model.datalayer.store.preferences;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class PreferencesEndPointImpl_Factory implements Factory {
  public final Provider contextProvider;

  public PreferencesEndPointImpl_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new PreferencesEndPointImpl((Context) contextProvider.get());
  }
}
