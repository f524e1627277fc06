/*
 * Dagger factory that returns the chat screen's NativeClaimsResponseView from the module and
 * rejects a null result.
 */
package com.garnenex.nativeclaims;

import com.garnenex.nativeclaims.ui.view.NativeClaimsResponseView;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatViewFactory implements dagger.internal.Factory {
  private final ChatActivityModule module;

  @Override
  public Object get() {
    return provide();
  }

  public ChatViewFactory(ChatActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public NativeClaimsResponseView provide() {
    // Each call asks the module again, and the module builds a fresh view every time.
    return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<NativeClaimsResponseView> create(ChatActivityModule module) {
    return new ChatViewFactory(module);
  }
}
