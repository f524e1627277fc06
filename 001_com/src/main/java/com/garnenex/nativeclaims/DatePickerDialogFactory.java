/*
 * Dagger factory that returns the module's themed InjectableDatePickerDialog and rejects a null
 * result.
 */
package com.garnenex.nativeclaims;

import com.garnenex.base.ui.control.InjectableDatePickerDialog;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatePickerDialogFactory implements dagger.internal.Factory {
  private final DateEntryActivityModule module;

  @Override
  public Object get() {
    return provide();
  }

  public DatePickerDialogFactory(DateEntryActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public InjectableDatePickerDialog provide() {
    // Each call builds a new dialog with a fresh Calendar reading, so its maximum date is the
    // moment of that call.
    return dagger.internal.Preconditions.checkNotNull(module.provideDatePickerDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<InjectableDatePickerDialog> create(DateEntryActivityModule module) {
    return new DatePickerDialogFactory(module);
  }
}
