/*
 * Dagger factory that returns a ClaimsMessageQueue from the chat module and rejects a null result.
 */
package com.garnenex.nativeclaims;

import com.garnenex.nativeclaims.claims.ClaimsMessageQueue;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageQueueFactory implements dagger.internal.Factory {
  private final ChatActivityModule module;

  @Override
  public Object get() {
    return provide();
  }

  public MessageQueueFactory(ChatActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public ClaimsMessageQueue provide() {
    // Each provide call yields a new, empty queue from the module.
    return dagger.internal.Preconditions.checkNotNull(module.provideMessageQueue(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ClaimsMessageQueue> create(ChatActivityModule module) {
    return new MessageQueueFactory(module);
  }
}
