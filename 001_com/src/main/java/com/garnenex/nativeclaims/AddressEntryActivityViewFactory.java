/*
 * Dagger factory that turns the module's provideView result into an AddressEntryView and rejects a
 * null result.
 */
package com.garnenex.nativeclaims;

import com.garnenex.nativeclaims.ui.view.AddressEntryView;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressEntryActivityViewFactory implements dagger.internal.Factory {
  private final AddressEntryActivityModule module;

  // The untyped get of the raw Factory interface only delegates to provide, which is why unchecked
  // and rawtypes warnings are suppressed.
  @Override
  public Object get() {
    return provide();
  }

  public AddressEntryActivityViewFactory(AddressEntryActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public AddressEntryView provide() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AddressEntryView> create(AddressEntryActivityModule module) {
    return new AddressEntryActivityViewFactory(module);
  }
}
