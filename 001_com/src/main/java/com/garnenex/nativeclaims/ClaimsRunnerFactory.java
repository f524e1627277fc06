/*
 * Dagger factory that builds a ClaimsAsyncRunner around whatever dispatcher its provider yields,
 * using the module's provideClaimsRunner.
 */
package com.garnenex.nativeclaims;

import com.garnenex.nativeclaims.claims.ClaimsAsyncRunner;
import com.garnenex.nativeclaims.claims.ClaimsMessageDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClaimsRunnerFactory implements dagger.internal.Factory {
  private final ChatActivityModule module;

  // This provider supplies the ClaimsMessageDispatcher that the runner will call; it is resolved
  // on each provide call.
  private final javax.inject.Provider<ClaimsMessageDispatcher> session;

  @Override
  public Object get() {
    return provide();
  }

  public ClaimsRunnerFactory(
      ChatActivityModule module,
      javax.inject.Provider<ClaimsMessageDispatcher> session) {
    assert module != null;
    this.module = module;
    assert session != null;
    this.session = session;
  }

  public ClaimsAsyncRunner provide() {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideClaimsRunner(session.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ClaimsAsyncRunner> create(
      ChatActivityModule module,
      javax.inject.Provider<ClaimsMessageDispatcher> session) {
    return new ClaimsRunnerFactory(module, session);
  }
}
