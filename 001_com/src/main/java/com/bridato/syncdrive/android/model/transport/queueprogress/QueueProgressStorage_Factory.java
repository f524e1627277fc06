/*
 * Dagger factory for QueueProgressStorage. Each get call builds a new instance, pulling a Context
 * and a Log from its providers at that moment; the Singleton scope is not enforced by this class.
 */
package com.bridato.syncdrive.android.model.transport.queueprogress;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueueProgressStorage_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public QueueProgressStorage_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public Object get() {
    return new QueueProgressStorage(contextProvider.get(), logProvider.get());
  }
}
