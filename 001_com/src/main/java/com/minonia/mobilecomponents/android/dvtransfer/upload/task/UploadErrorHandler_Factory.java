package com.minonia.mobilecomponents.android.dvtransfer.upload.task;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class UploadErrorHandler_Factory {
  /**
   * Stands in for a binding inside a dependency cycle. Its target must be set before any get().
   */
  public final DelegateFactory delegateFactory;

  public final Provider dependencyProvider;

  public UploadErrorHandler_Factory(DelegateFactory delegateFactory,
      Provider dependencyProvider) {
    this.delegateFactory = delegateFactory;
    this.dependencyProvider = dependencyProvider;
  }
}
