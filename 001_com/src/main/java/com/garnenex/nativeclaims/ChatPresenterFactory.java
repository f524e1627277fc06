/*
 * Dagger factory that produces a ChatPresenter. Each provide call pulls a view and a message queue
 * from their providers and hands both to the module's providePresenter.
 */
package com.garnenex.nativeclaims;

import com.garnenex.nativeclaims.claims.ClaimsMessageQueue;
import com.garnenex.nativeclaims.ui.presenter.ChatPresenter;
import com.garnenex.nativeclaims.ui.view.NativeClaimsResponseView;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatPresenterFactory implements dagger.internal.Factory {
  private final ChatActivityModule module;

  // Providers are resolved on every provide call, not when the factory is constructed.
  private final javax.inject.Provider<NativeClaimsResponseView> view;

  private final javax.inject.Provider<ClaimsMessageQueue> queue;

  @Override
  public Object get() {
    return provide();
  }

  public ChatPresenterFactory(
      ChatActivityModule module,
      javax.inject.Provider<NativeClaimsResponseView> view,
      javax.inject.Provider<ClaimsMessageQueue> queue) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider shows up
    // later, as a NullPointerException inside provide.
    assert module != null;
    this.module = module;
    assert view != null;
    this.view = view;
    assert queue != null;
    this.queue = queue;
  }

  public ChatPresenter provide() {
    // Java evaluates arguments left to right, so view.get() runs before queue.get(). A null
    // presenter from the module raises NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.providePresenter(view.get(), queue.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ChatPresenter> create(
      ChatActivityModule module,
      javax.inject.Provider<NativeClaimsResponseView> view,
      javax.inject.Provider<ClaimsMessageQueue> queue) {
    return new ChatPresenterFactory(module, view, queue);
  }
}
