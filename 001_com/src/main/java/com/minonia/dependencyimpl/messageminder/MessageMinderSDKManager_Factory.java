/*
 * Builds MessageMinderSDKManager objects for Dagger from a MessagesServiceFactory, a Log and an
 * MmConfigurable, each fetched from its provider when get() runs. The metadata records no scope,
 * and the factory holds no instance, so every get() returns a new manager whose dependencies are
 * resolved again for that call.
 */
package com.minonia.dependencyimpl.messageminder;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory;
import com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory_Factory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessageMinderSDKManager_Factory implements Factory<MessageMinderSDKManager> {
  public final Provider<MessagesServiceFactory> messagesServiceFactoryProvider;

  public final Provider<Log> logProvider;

  public final Provider<MmConfigurable> mmConfigurableProvider;

  public MessageMinderSDKManager_Factory(
      Provider<MessagesServiceFactory> messagesServiceFactoryProvider,
      Provider<Log> logProvider, Provider<MmConfigurable> mmConfigurableProvider) {
    this.messagesServiceFactoryProvider = messagesServiceFactoryProvider;
    this.logProvider = logProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
  }

  @Override
  public MessageMinderSDKManager get() {
    // The MessagesServiceFactory is resolved first, before the log and configurable providers are
    // asked.
    MessagesServiceFactory messagesServiceFactory = messagesServiceFactoryProvider.get();
    return new MessageMinderSDKManager(messagesServiceFactory, logProvider.get(), mmConfigurableProvider.get());
  }
}
