/*
 * Dagger factory whose shared INSTANCE builds a new ContextWrapperUtil on every get call and holds
 * no state.
 */
package com.minonia.mockable.android.content;

import dagger.internal.Factory;

public final class ContextWrapperUtil_Factory implements Factory<ContextWrapperUtil> {
  public static final ContextWrapperUtil_Factory INSTANCE = new ContextWrapperUtil_Factory();

  @Override
  public ContextWrapperUtil get() {
    return new ContextWrapperUtil();
  }
}
