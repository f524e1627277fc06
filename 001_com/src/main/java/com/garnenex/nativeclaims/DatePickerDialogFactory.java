package com.garnenex.nativeclaims;

import com.garnenex.base.ui.control.InjectableDatePickerDialog;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatePickerDialogFactory implements a.a.c_2 {
  private final DateEntryActivityModule module;

  @Override
  public Object b() {
    return provide();
  }

  public DatePickerDialogFactory(DateEntryActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public InjectableDatePickerDialog provide() {
    // Each call builds a new dialog whose initial date and maximum come from the time of that
    // call, not from module creation.
    return a.a.f.a(module.provideDatePickerDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.c_2<InjectableDatePickerDialog> create(DateEntryActivityModule module) {
    return new DatePickerDialogFactory(module);
  }
}
