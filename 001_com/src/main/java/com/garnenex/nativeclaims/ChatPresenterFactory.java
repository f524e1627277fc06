package com.garnenex.nativeclaims;

import com.garnenex.nativeclaims.claims.ClaimsMessageQueue;
import com.garnenex.nativeclaims.ui.presenter.ChatPresenter;
import com.garnenex.nativeclaims.ui.view.NativeClaimsResponseView;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatPresenterFactory implements a.a.c_2 {
  private final ChatActivityModule module;

  private final javax.a.a_2<NativeClaimsResponseView> view;

  private final javax.a.a_2<ClaimsMessageQueue> queue;

  @Override
  public Object b() {
    return provide();
  }

  public ChatPresenterFactory(
      ChatActivityModule module,
      javax.a.a_2<NativeClaimsResponseView> view,
      javax.a.a_2<ClaimsMessageQueue> queue) {
    // These asserts do nothing unless assertions are enabled, so null arguments only fail once
    // provide() runs.
    assert module != null;
    this.module = module;
    assert view != null;
    this.view = view;
    assert queue != null;
    this.queue = queue;
  }

  public ChatPresenter provide() {
    // View and queue are fetched on every provide(). Sharing a queue with the dispatcher depends
    // on what these suppliers return.
    return a.a.f.a(module.providePresenter(view.b(), queue.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.c_2<ChatPresenter> create(
      ChatActivityModule module,
      javax.a.a_2<NativeClaimsResponseView> view,
      javax.a.a_2<ClaimsMessageQueue> queue) {
    return new ChatPresenterFactory(module, view, queue);
  }
}
