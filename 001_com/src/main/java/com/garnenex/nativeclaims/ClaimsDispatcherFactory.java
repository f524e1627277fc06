package com.garnenex.nativeclaims;

import com.garnenex.nativeclaims.claims.ClaimsMessageDispatcher;
import com.garnenex.nativeclaims.claims.ClaimsMessageQueue;
import com.garnenex.nativeclaims.claims.ClaimsSession;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClaimsDispatcherFactory implements a.a.c_2 {
  private final ChatActivityModule module;

  private final javax.a.a_2<ClaimsSession> session;

  private final javax.a.a_2<ClaimsMessageQueue> queue;

  @Override
  public Object b() {
    return provide();
  }

  public ClaimsDispatcherFactory(
      ChatActivityModule module,
      javax.a.a_2<ClaimsSession> session,
      javax.a.a_2<ClaimsMessageQueue> queue) {
    // These checks run only with assertions enabled. Otherwise nulls surface as a
    // NullPointerException in provide().
    assert module != null;
    this.module = module;
    assert session != null;
    this.session = session;
    assert queue != null;
    this.queue = queue;
  }

  public ClaimsMessageDispatcher provide() {
    // Session is fetched before queue, matching provideClaimsDispatcher's parameter order.
    // Messages go into whatever queue instance this supplier returns.
    return a.a.f.a(module.provideClaimsDispatcher(session.b(), queue.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.c_2<ClaimsMessageDispatcher> create(
      ChatActivityModule module,
      javax.a.a_2<ClaimsSession> session,
      javax.a.a_2<ClaimsMessageQueue> queue) {
    return new ClaimsDispatcherFactory(module, session, queue);
  }
}
