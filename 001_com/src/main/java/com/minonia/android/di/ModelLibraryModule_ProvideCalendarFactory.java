/*
 * Hands out the Calendar built by the module's provideCalendar and rejects null.
 */
package com.minonia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Calendar;

/**
 * Both metadata annotations are empty, so the binding has no qualifier and no scope. Nothing here
 * stores the Calendar, so two get() calls mean two provideCalendar calls.
 */
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideCalendarFactory implements Factory {
  public final ModelLibraryModule module;

  public ModelLibraryModule_ProvideCalendarFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Calendar calendar = module.provideCalendar();
    Preconditions.checkNotNullFromProvides(calendar);
    return calendar;
  }
}
