/*
 * Dagger provider that returns a new GenericMediaImageFactory on each get(); InstanceHolder keeps
 * one shared instance of this stateless provider.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class GenericMediaImageFactory_Factory implements Provider<GenericMediaImageFactory> {
  @Override
  public GenericMediaImageFactory get() {
    return new GenericMediaImageFactory();
  }

  public static final class InstanceHolder {
    public static final GenericMediaImageFactory_Factory INSTANCE = new GenericMediaImageFactory_Factory();

    private InstanceHolder() {
    }
  }
}
