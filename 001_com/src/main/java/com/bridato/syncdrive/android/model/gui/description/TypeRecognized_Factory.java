/*
 * Dagger factory whose get() builds a new TypeRecognized on each call; the Singleton scope is
 * recorded here only as metadata, so this class caches nothing.
 */
package com.bridato.syncdrive.android.model.gui.description;

import javax.inject.Provider;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TypeRecognized_Factory implements Factory<TypeRecognized> {
  /**
   * Provider lets the binding be set after construction, which Dagger uses to break
   * dependency cycles.
   */
  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public TypeRecognized_Factory(Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public final TypeRecognized get() {
    // The config manager is fetched from its provider at each get(), not at construction, so its
    // binding only needs to be ready by then.
    return new TypeRecognized(apiConfigManagerProvider.get());
  }
}
