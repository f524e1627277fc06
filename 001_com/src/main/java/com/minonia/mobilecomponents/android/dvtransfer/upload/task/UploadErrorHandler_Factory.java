/*
 * Stores the configuration and log providers that UploadErrorHandler_Factory_Impl uses to build
 * error handlers for a given UploadManager.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.task;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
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
   * Configuration is a DelegateFactory, so reading it before its delegate is bound throws; only
   * create() in the Impl reads it.
   */
  public final DelegateFactory<DvtConfigurable> dvtConfigurableProvider;

  public final Provider<Log> logProvider;

  public UploadErrorHandler_Factory(DelegateFactory<DvtConfigurable> dvtConfigurableProvider,
      Provider<Log> logProvider) {
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.logProvider = logProvider;
  }
}
