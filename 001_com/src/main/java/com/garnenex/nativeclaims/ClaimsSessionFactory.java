/*
 * Dagger factory that returns the module's ClaimsSession, which is built from the activity as a
 * Context, and rejects a null result.
 */
package com.garnenex.nativeclaims;

import com.garnenex.nativeclaims.claims.ClaimsSession;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClaimsSessionFactory implements dagger.internal.Factory {
  private final ChatActivityModule module;

  @Override
  public Object get() {
    return provide();
  }

  public ClaimsSessionFactory(ChatActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public ClaimsSession provide() {
    // The module constructs a new session, with its own API client and preferences, on every call.
    return dagger.internal.Preconditions.checkNotNull(module.provideClaimsSession(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ClaimsSession> create(ChatActivityModule module) {
    return new ClaimsSessionFactory(module);
  }
}
