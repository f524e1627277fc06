/*
 * Dagger factory for PlayNowHandler. Each get() resolves the context, log, output stream factory
 * and input stream factory providers in that order and hands them to a new handler. The factory
 * keeps no created object, so each call yields a fresh one.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class PlayNowHandler_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public final Provider<ObjectOutputStreamFactory> objectOutputStreamFactoryProvider;

  public final Provider<ObjectInputStreamFactory> objectInputStreamFactoryProvider;

  public PlayNowHandler_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<ObjectOutputStreamFactory> objectOutputStreamFactoryProvider,
      Provider<ObjectInputStreamFactory> objectInputStreamFactoryProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.objectOutputStreamFactoryProvider = objectOutputStreamFactoryProvider;
    this.objectInputStreamFactoryProvider = objectInputStreamFactoryProvider;
  }

  @Override
  public Object get() {
    // Argument order matches the constructor, which takes the output factory before the input
    // factory.
    return new PlayNowHandler(contextProvider.get(), logProvider.get(),
        objectOutputStreamFactoryProvider.get(), objectInputStreamFactoryProvider.get());
  }
}
