/*
 * Dagger factory for AudioBecomingNoisyReceiver. It keeps one Provider for each constructor
 * argument, and each get() call asks every provider once and builds a new receiver. The looper
 * provider must supply the looper that the receiver's constructor qualifies as @Named("main"),
 * since dispatch runs on it.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.os.Looper;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioBecomingNoisyReceiver_Factory implements Factory<AudioBecomingNoisyReceiver> {
  public final Provider<Context> contextProvider;
  public final Provider<Log> logProvider;
  public final Provider<Looper> looperProvider;
  public final Provider<IntentFilterFactory> intentFilterFactoryProvider;

  public AudioBecomingNoisyReceiver_Factory(
      Provider<Context> contextProvider,
      Provider<Log> logProvider,
      Provider<Looper> looperProvider,
      Provider<IntentFilterFactory> intentFilterFactoryProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.looperProvider = looperProvider;
    this.intentFilterFactoryProvider = intentFilterFactoryProvider;
  }

  @Override
  public AudioBecomingNoisyReceiver get() {
    // Arguments go in constructor order: context, log, looper, intent filter factory.
    return new AudioBecomingNoisyReceiver(
        contextProvider.get(),
        logProvider.get(),
        looperProvider.get(),
        intentFilterFactoryProvider.get());
  }
}
