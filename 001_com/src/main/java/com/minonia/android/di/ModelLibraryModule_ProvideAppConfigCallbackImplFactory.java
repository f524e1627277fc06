/*
 * Turns an AppConfigHandlerImpl into the AppConfigHandler type through
 * ModelLibraryModule.provideAppConfigCallbackImpl, resolving the implementation anew on each
 * get().
 */
package com.minonia.android.di;

import com.minonia.android.appconfigs.AppConfigHandlerImpl;
import com.minonia.android.appconfigs.api.AppConfigHandler;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideAppConfigCallbackImplFactory implements Provider {
  public final ModelLibraryModule module;

  public final Provider<AppConfigHandlerImpl> appConfigHandlerImplProvider;

  public ModelLibraryModule_ProvideAppConfigCallbackImplFactory(ModelLibraryModule module,
      Provider<AppConfigHandlerImpl> appConfigHandlerImplProvider) {
    this.module = module;
    this.appConfigHandlerImplProvider = appConfigHandlerImplProvider;
  }

  @Override
  public Object get() {
    AppConfigHandler handler = module.provideAppConfigCallbackImpl(appConfigHandlerImplProvider.get());
    // Throws a NullPointerException with this message when the module yields null. Otherwise the
    // handler is returned unchanged as Object, which the caller casts because this class
    // implements the raw Provider.
    Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }
}
