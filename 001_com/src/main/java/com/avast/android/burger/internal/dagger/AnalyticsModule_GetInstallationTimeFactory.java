/*
 * Supplies the first install time as a boxed Long, read through the package manager using the
 * context bound into the component.
 */
package com.avast.android.burger.internal.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class AnalyticsModule_GetInstallationTimeFactory
  implements Factory
{
  public final InstanceFactory contextProvider;
  
  public AnalyticsModule_GetInstallationTimeFactory(InstanceFactory contextProvider)
  {
    this.contextProvider = contextProvider;
  }
  
  @Override
  public final Object get()
  {
    // No null check is needed here, because a boxed primitive long is never null.
    return Long.valueOf(AnalyticsModule.getInstallationTime((Context)this.contextProvider.get()));
  }
}
