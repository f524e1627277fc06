/*
 * Dagger provider for the presenter factory: the shared INSTANCE needs no dependencies, and each
 * get call returns a new factory object.
 */
package com.bridato.syncdrive.android.model.sncConfiguration;

import dagger.internal.Factory;

public final class SncConfigurationPresenterImplFactory_Factory
        implements Factory<SncConfigurationPresenterImplFactory> {
  public static final SncConfigurationPresenterImplFactory_Factory INSTANCE =
      new SncConfigurationPresenterImplFactory_Factory();

  @Override
  public SncConfigurationPresenterImplFactory get() {
    return new SncConfigurationPresenterImplFactory();
  }

}
