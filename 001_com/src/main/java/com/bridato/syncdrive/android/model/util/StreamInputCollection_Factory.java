/*
 * Dagger factory that returns a new StreamInputCollection on each get call and is shared through
 * one static factory instance.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;

public final class StreamInputCollection_Factory implements Factory<StreamInputCollection> {
  public static final StreamInputCollection_Factory instance = new StreamInputCollection_Factory();

  @Override
  public StreamInputCollection get() {
    return new StreamInputCollection();
  }
}
