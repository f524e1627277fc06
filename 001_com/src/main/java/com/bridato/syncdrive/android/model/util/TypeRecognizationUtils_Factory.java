/*
 * Dagger factory that builds a new TypeRecognizationUtils on each get() from the TypeRecognized
 * its provider returns. The singleton scope in the annotations is kept by the component, not here.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class TypeRecognizationUtils_Factory implements Factory<TypeRecognizationUtils> {
  public final Provider<TypeRecognized> typeRecognizedProvider;

  public TypeRecognizationUtils_Factory(Provider<TypeRecognized> typeRecognizedProvider) {
    this.typeRecognizedProvider = typeRecognizedProvider;
  }

  @Override
  public final TypeRecognizationUtils get() {
    // Resolves the provider at each call, not when the factory is constructed.
    return new TypeRecognizationUtils(typeRecognizedProvider.get());
  }
}
