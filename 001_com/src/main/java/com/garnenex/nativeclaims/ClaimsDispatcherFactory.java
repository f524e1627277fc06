/*
 * Dagger factory for the ClaimsMessageDispatcher. On each provide call it resolves a session and a
 * queue from their providers and passes them to the module, which adds the activity's Resources.
 */
package com.garnenex.nativeclaims;

import com.garnenex.nativeclaims.claims.ClaimsMessageDispatcher;
import com.garnenex.nativeclaims.claims.ClaimsMessageQueue;
import com.garnenex.nativeclaims.claims.ClaimsSession;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClaimsDispatcherFactory implements dagger.internal.Factory {
  private final ChatActivityModule module;

  // Whether the dispatcher writes into the same queue the presenter reads depends on this provider
  // and the presenter's queue provider yielding one shared instance.
  private final javax.inject.Provider<ClaimsSession> session;

  private final javax.inject.Provider<ClaimsMessageQueue> queue;

  @Override
  public Object get() {
    return provide();
  }

  public ClaimsDispatcherFactory(
      ChatActivityModule module,
      javax.inject.Provider<ClaimsSession> session,
      javax.inject.Provider<ClaimsMessageQueue> queue) {
    assert module != null;
    this.module = module;
    assert session != null;
    this.session = session;
    assert queue != null;
    this.queue = queue;
  }

  public ClaimsMessageDispatcher provide() {
    // session.get() is evaluated before queue.get(). If the module returns null, checkNotNull
    // throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideClaimsDispatcher(session.get(), queue.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ClaimsMessageDispatcher> create(
      ChatActivityModule module,
      javax.inject.Provider<ClaimsSession> session,
      javax.inject.Provider<ClaimsMessageQueue> queue) {
    return new ClaimsDispatcherFactory(module, session, queue);
  }
}
