/*
 * Supplies a PreferencesEndPoint by passing a PreferencesEndPointImpl from the injected provider
 * to ModelLibraryModule's provide method. Each get call repeats both steps. The returned end point
 * must not be null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvidePreferencesEndPointFactory implements Provider<PreferencesEndPoint> {
  public final ModelLibraryModule module;

  public final Provider<PreferencesEndPointImpl> preferencesEndPointImplProvider;

  public ModelLibraryModule_ProvidePreferencesEndPointFactory(ModelLibraryModule module,
      Provider<PreferencesEndPointImpl> preferencesEndPointImplProvider) {
    this.module = module;
    this.preferencesEndPointImplProvider = preferencesEndPointImplProvider;
  }

  @Override
  public PreferencesEndPoint get() {
    // Whether the impl is new on each call is decided by the provider supplied to the constructor,
    // since this class stores no result.
    PreferencesEndPoint point = module.providePreferencesEndPoint(preferencesEndPointImplProvider.get());
    // A null end point throws NullPointerException with this message.
    Objects.requireNonNull(point, "Cannot return null from a non-@Nullable @Provides method");
    return point;
  }
}
