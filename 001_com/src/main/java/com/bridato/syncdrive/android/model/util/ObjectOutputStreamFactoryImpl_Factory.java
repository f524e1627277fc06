/*
 * Dagger factory that builds an ObjectOutputStreamFactoryImpl on each get() call, taking the
 * StreamOutputCollection from its provider at that moment.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class ObjectOutputStreamFactoryImpl_Factory implements Provider {
  public final Provider<StreamOutputCollection> collectionProvider;

  public ObjectOutputStreamFactoryImpl_Factory(
      Provider<StreamOutputCollection> collectionProvider) {
    this.collectionProvider = collectionProvider;
  }

  @Override
  public Object get() {
    // No instance is cached here, so two calls give two objects.
    return new ObjectOutputStreamFactoryImpl(collectionProvider.get());
  }
}
