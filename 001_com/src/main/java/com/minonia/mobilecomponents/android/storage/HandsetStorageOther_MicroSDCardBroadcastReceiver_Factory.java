/*
 * Dagger factory for the media receiver: get() calls the no-argument constructor, then sets the
 * log field through the members injector. Each call yields a new receiver with its log assigned
 * before it is returned.
 */
package com.minonia.mobilecomponents.android.storage;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class HandsetStorageOther_MicroSDCardBroadcastReceiver_Factory implements Factory<HandsetStorageOther.MicroSDCardBroadcastReceiver> {
  public final Provider<Log> logProvider;

  public HandsetStorageOther_MicroSDCardBroadcastReceiver_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public HandsetStorageOther.MicroSDCardBroadcastReceiver get() {
    HandsetStorageOther.MicroSDCardBroadcastReceiver instance = new HandsetStorageOther.MicroSDCardBroadcastReceiver();
    // The log is a field, not a constructor parameter, so it has to be set after construction.
    HandsetStorageOther_MicroSDCardBroadcastReceiver_MembersInjector.injectMLog(instance, logProvider.get());
    return instance;
  }
}
