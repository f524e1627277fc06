/*
 * Builds a new MMJSONConvertor for Dagger on every get() call, passing the date converter the
 * stored provider returns at that moment. Nothing is cached, and the scope metadata names no
 * scope.
 */
package com.minonia.mobilecomponents.android.messageminder;

import com.minonia.android.util.StringToDateConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MMJSONConvertor_Factory implements Factory {
  public final Provider<StringToDateConverter> converterProvider;

  public MMJSONConvertor_Factory(Provider<StringToDateConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public final Object get() {
    return new MMJSONConvertor(converterProvider.get());
  }
}
