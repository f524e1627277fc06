/*
 * Dagger factory that turns the module's provideView result into a CreditCardEntryView and rejects
 * a null result.
 */
package com.garnenex.nativeclaims;

import com.garnenex.nativeclaims.ui.view.CreditCardEntryView;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreditCardEntryViewFactory implements dagger.internal.Factory {
  private final CreditCardEntryActivityModule module;

  // The untyped get of the raw Factory interface delegates to provide, which is why unchecked and
  // rawtypes warnings are suppressed.
  @Override
  public Object get() {
    return provide();
  }

  public CreditCardEntryViewFactory(CreditCardEntryActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public CreditCardEntryView provide() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<CreditCardEntryView> create(CreditCardEntryActivityModule module) {
    return new CreditCardEntryViewFactory(module);
  }
}
