/*
 * Supplies a new CsDatabaseHelper on each get call, built with the Context taken from its provider
 * at that moment.
 */
package com.bridato.syncdrive.android.model.cs.db.helper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CsDatabaseHelper_Factory implements Factory<CsDatabaseHelper> {
  public final Provider<Context> contextProvider;

  public CsDatabaseHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CsDatabaseHelper get() {
    return new CsDatabaseHelper(contextProvider.get());
  }
}
