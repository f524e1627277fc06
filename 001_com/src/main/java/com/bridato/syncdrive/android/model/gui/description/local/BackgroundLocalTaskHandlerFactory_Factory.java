/*
 * Dagger factory that builds a new BackgroundLocalTaskHandlerFactory on each get(), with no
 * instance cached here.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackgroundLocalTaskHandlerFactory_Factory implements Factory<BackgroundLocalTaskHandlerFactory> {
  public final Provider<Log> logProvider;

  public final Provider<LooperUtils> looperUtilsProvider;

  public final Provider<PlayNowHandler> playNowHandlerProvider;

  public BackgroundLocalTaskHandlerFactory_Factory(
      Provider<Log> logProvider,
      Provider<LooperUtils> looperUtilsProvider,
      Provider<PlayNowHandler> playNowHandlerProvider) {
    this.logProvider = logProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.playNowHandlerProvider = playNowHandlerProvider;
  }

  @Override
  public BackgroundLocalTaskHandlerFactory get() {
    // The providers themselves are passed, so the log, looper utilities and play-now handler are
    // resolved only when the built factory asks for them.
    return new BackgroundLocalTaskHandlerFactory(logProvider, looperUtilsProvider, playNowHandlerProvider);
  }
}
