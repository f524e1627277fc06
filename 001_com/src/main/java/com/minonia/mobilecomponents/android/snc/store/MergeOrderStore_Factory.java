/*
 * Builds a MergeOrderStore from a Gson and a PreferenceManager, both drawn from their providers at
 * each get() call.
 */
package com.minonia.mobilecomponents.android.snc.store;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.util.PreferenceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The annotation only records a singleton scope; get() below does not cache and constructs a new
 * store on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings(
    value = {
      "unchecked",
      "rawtypes"
    }
)
public final class MergeOrderStore_Factory implements Factory<MergeOrderStore> {
  public final Provider<Gson> gsonProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public MergeOrderStore_Factory(Provider<Gson> gsonProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.gsonProvider = gsonProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public MergeOrderStore get() {
    // Gson first, preference manager second, matching the constructor.
    return new MergeOrderStore(gsonProvider.get(), preferenceManagerProvider.get());
  }
}
