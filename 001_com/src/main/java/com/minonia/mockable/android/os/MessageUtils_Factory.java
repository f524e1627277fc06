/*
 * Dagger Factory with no inputs: create() hands out the shared InstanceHolder instance, created on
 * first access to that holder class. get() returns a new MessageUtils every time.
 */
package com.minonia.mockable.android.os;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MessageUtils_Factory implements Factory<MessageUtils> {
  @Override
  public final MessageUtils get() {
    return new MessageUtils();
  }

  public static MessageUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final MessageUtils_Factory INSTANCE = new MessageUtils_Factory();

    private InstanceHolder() {}
  }
}
