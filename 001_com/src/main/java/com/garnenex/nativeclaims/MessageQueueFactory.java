package com.garnenex.nativeclaims;

import com.garnenex.nativeclaims.claims.ClaimsMessageQueue;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageQueueFactory implements a.a.c_2 {
  private final ChatActivityModule module;

  @Override
  public Object b() {
    return provide();
  }

  public MessageQueueFactory(ChatActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public ClaimsMessageQueue provide() {
    // Every call returns a new empty queue, so consumers that must share one have to reuse a
    // single result.
    return a.a.f.a(module.provideMessageQueue(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.c_2<ClaimsMessageQueue> create(ChatActivityModule module) {
    return new MessageQueueFactory(module);
  }
}
