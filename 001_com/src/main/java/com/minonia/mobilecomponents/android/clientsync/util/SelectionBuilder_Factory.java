/*
 * Dagger factory for SelectionBuilder that draws a Log and a TextUtils from their providers. get()
 * calls the constructor with them each time. Each builder carries its own table, selection and
 * argument state, so every call gives a separate builder.
 */
package com.minonia.mobilecomponents.android.clientsync.util;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope metadata marks the binding as unscoped, so nothing is cached or shared between
 * injections.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelectionBuilder_Factory implements Factory<SelectionBuilder> {
  public final Provider<Log> logProvider;

  public final Provider<TextUtils> textUtilsProvider;

  public SelectionBuilder_Factory(Provider<Log> logProvider,
      Provider<TextUtils> textUtilsProvider) {
    this.logProvider = logProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public final SelectionBuilder get() {
    return new SelectionBuilder(logProvider.get(), textUtilsProvider.get());
  }
}
