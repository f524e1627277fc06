/*
 * Supplies a LocalDocumentsBrowser for callers that need one. Each get call takes a
 * LocalDocumentsBrowserImpl from the stored provider, passes it to ModelLibraryModule, and returns
 * the module's answer only if it is not null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsBrowser;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsBrowserImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideLocalDocumentsBrowserFactory implements Provider<LocalDocumentsBrowser> {
  public final ModelLibraryModule module;

  public final Provider<LocalDocumentsBrowserImpl> localDocumentsBrowserImplProvider;

  public ModelLibraryModule_ProvideLocalDocumentsBrowserFactory(ModelLibraryModule module,
      Provider<LocalDocumentsBrowserImpl> localDocumentsBrowserImplProvider) {
    this.module = module;
    this.localDocumentsBrowserImplProvider = localDocumentsBrowserImplProvider;
  }

  @Override
  public LocalDocumentsBrowser get() {
    LocalDocumentsBrowser browser = module.provideLocalDocumentsBrowser(localDocumentsBrowserImplProvider.get());
    // Null from the module raises NullPointerException with this message. Nothing is returned in
    // that case, and no fallback is tried.
    Objects.requireNonNull(browser, "Cannot return null from a non-@Nullable @Provides method");
    return browser;
  }
}
