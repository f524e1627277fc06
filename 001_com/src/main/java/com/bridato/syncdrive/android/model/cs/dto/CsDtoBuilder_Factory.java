/*
 * Dagger factory that resolves the Log provider and passes the result to a new CsDtoBuilder on
 * each get() call.
 */
package com.bridato.syncdrive.android.model.cs.dto;

import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CsDtoBuilder_Factory implements Factory<CsDtoBuilder> {
  public final Provider<Log> logProvider;

  public CsDtoBuilder_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public CsDtoBuilder get() {
    return new CsDtoBuilder(logProvider.get());
  }
}
