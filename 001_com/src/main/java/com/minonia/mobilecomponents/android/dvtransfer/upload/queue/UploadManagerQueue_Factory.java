package com.minonia.mobilecomponents.android.dvtransfer.upload.queue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No get() here, because instances are built through UploadManagerQueue_Factory_Impl from the
 * stored providers.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class UploadManagerQueue_Factory {
  public final Provider primaryProvider;

  public final Provider secondaryProvider;

  /**
   * Stands in for a binding inside a dependency cycle. Its target must be set before anything
   * calls get() on it.
   */
  public final DelegateFactory queueDelegate;

  public UploadManagerQueue_Factory(DelegateFactory queueDelegate, Provider primaryProvider, Provider secondaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
    this.queueDelegate = queueDelegate;
  }
}
