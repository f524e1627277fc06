/*
 * Exposes the module's named flag for whether the timeline library is used, returning whatever the
 * module gives.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DvtDaggerModule_ProvideShouldUseTimelineLibFactory implements Factory {
  public final DvtDaggerModule module;

  public DvtDaggerModule_ProvideShouldUseTimelineLibFactory(DvtDaggerModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // No null check is made here, unlike the other factories, so the module's value is passed
    // straight through.
    return module.provideShouldUseTimelineLib();
  }
}
