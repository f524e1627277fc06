package com.garnenex.nativeclaims;

import com.garnenex.nativeclaims.claims.ClaimsAsyncRunner;
import com.garnenex.nativeclaims.claims.ClaimsMessageDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClaimsRunnerFactory implements a.a.c_2 {
  private final ChatActivityModule module;

  private final javax.a.a_2<ClaimsMessageDispatcher> session;

  @Override
  public Object b() {
    return provide();
  }

  public ClaimsRunnerFactory(
      ChatActivityModule module,
      javax.a.a_2<ClaimsMessageDispatcher> session) {
    // Without assertions enabled these checks do nothing, and a null supplier fails on the first
    // provide().
    assert module != null;
    this.module = module;
    assert session != null;
    this.session = session;
  }

  public ClaimsAsyncRunner provide() {
    // The field named session supplies the dispatcher. A new runner wrapping it is built on each
    // call.
    return a.a.f.a(module.provideClaimsRunner(session.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.c_2<ClaimsAsyncRunner> create(
      ChatActivityModule module,
      javax.a.a_2<ClaimsMessageDispatcher> session) {
    return new ClaimsRunnerFactory(module, session);
  }
}
