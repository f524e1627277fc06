/*
 * Produces ContentValues through the module's provideContentValues and rejects null.
 */
package com.minonia.android.di;

import android.content.ContentValues;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The binding is unqualified and unscoped, so nothing here retains the object. Each get() returns
 * whatever a new provideContentValues call gives.
 */
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideContentValuesFactory implements Factory {
  public final ModelLibraryModule module;

  public ModelLibraryModule_ProvideContentValuesFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    ContentValues values = module.provideContentValues();
    // A null throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(values);
    return values;
  }
}
