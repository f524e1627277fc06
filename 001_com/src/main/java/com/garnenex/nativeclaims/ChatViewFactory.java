package com.garnenex.nativeclaims;

import com.garnenex.nativeclaims.ui.view.NativeClaimsResponseView;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatViewFactory implements a.a.c_2 {
  private final ChatActivityModule module;

  @Override
  public Object b() {
    return provide();
  }

  public ChatViewFactory(ChatActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public NativeClaimsResponseView provide() {
    // Returns a new ChatActivityViewImpl per call, so two separate requests receive different view
    // instances.
    return a.a.f.a(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.c_2<NativeClaimsResponseView> create(ChatActivityModule module) {
    return new ChatViewFactory(module);
  }
}
