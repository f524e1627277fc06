/*
 * Dagger-generated provider for AudioBecomingNoisyReceiver. The constructor only stores the four
 * providers. Each get() call then pulls one value from every provider, in constructor-argument
 * order, and builds a receiver from them.
 */
package com.minonia.android.util.listeners;

import android.content.Context;
import android.os.Looper;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class AudioBecomingNoisyReceiver_Factory implements Provider<AudioBecomingNoisyReceiver> {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public final Provider<Looper> looperProvider;

  public final Provider<IntentFilterFactory> intentFilterFactoryProvider;

  public AudioBecomingNoisyReceiver_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<Looper> looperProvider,
      Provider<IntentFilterFactory> intentFilterFactoryProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.looperProvider = looperProvider;
    this.intentFilterFactoryProvider = intentFilterFactoryProvider;
  }

  /**
   * Builds a new receiver on every call; this class keeps no instance of its own.
   */
  @Override
  public AudioBecomingNoisyReceiver get() {
    return new AudioBecomingNoisyReceiver(contextProvider.get(), logProvider.get(), looperProvider.get(), intentFilterFactoryProvider.get());
  }
}
