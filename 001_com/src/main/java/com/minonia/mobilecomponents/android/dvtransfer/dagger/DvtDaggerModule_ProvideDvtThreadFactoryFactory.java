/*
 * Supplies the ThreadFactory bound under a name qualifier by calling the module's no-argument
 * provider method and checking the result is not null.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ThreadFactory;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DvtDaggerModule_ProvideDvtThreadFactoryFactory implements Factory {
  public final DvtDaggerModule module;

  public DvtDaggerModule_ProvideDvtThreadFactoryFactory(DvtDaggerModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // There are no inputs, so the module alone decides which ThreadFactory is returned.
    ThreadFactory threadFactory = module.provideDvtThreadFactory();
    Preconditions.checkNotNullFromProvides(threadFactory);
    return threadFactory;
  }
}
