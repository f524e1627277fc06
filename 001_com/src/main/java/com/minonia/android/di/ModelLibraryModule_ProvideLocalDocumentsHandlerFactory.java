/*
 * Builds a LocalDocumentsHandler from three dependencies: a Log, a LocalDocumentsBrowser and an
 * Android Context. Each get call resolves all three from their providers and passes them to
 * ModelLibraryModule's provide method. The handler the module returns is checked for null and then
 * returned.
 */
package com.minonia.android.di;

import android.content.Context;

import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsBrowser;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsHandler;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideLocalDocumentsHandlerFactory implements Provider<LocalDocumentsHandler> {
  public final ModelLibraryModule module;

  public final Provider<Log> logProvider;

  /**
   * This is the interface-typed browser provider, so the handler receives whatever binding
   * supplies LocalDocumentsBrowser, such as the one the browser factory produces.
   */
  public final Provider<LocalDocumentsBrowser> localDocumentsBrowserProvider;

  public final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideLocalDocumentsHandlerFactory(ModelLibraryModule module,
      Provider<Log> logProvider, Provider<LocalDocumentsBrowser> localDocumentsBrowserProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.localDocumentsBrowserProvider = localDocumentsBrowserProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalDocumentsHandler get() {
    // Java evaluates arguments left to right, so the log, browser and context providers are asked
    // in that order, each exactly once per get call.
    LocalDocumentsHandler handler = module.provideLocalDocumentsHandler(logProvider.get(), localDocumentsBrowserProvider.get(), contextProvider.get());
    // A null handler from the module throws NullPointerException here instead of being returned.
    Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }
}
