/*
 * Builds a new ResumableUploadRequestBuilder on each get(). It resolves a log, the transfer
 * configuration, a feature manager and a remote file request builder at that moment.
 * ResumableFileCreate_Factory calls this get() for its own request builder, so each created
 * file-create object receives its own builder.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.resumable;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ResumableUploadRequestBuilder_Factory implements Factory {
  public final Provider<Log> logProvider;

  /**
   * A DelegateFactory throws if read before its delegate is set, so get() may only be called after
   * the component finishes wiring.
   */
  public final DelegateFactory<DvtConfigurable> configurableDelegate;

  public final Provider<FeatureManager> featureManagerProvider;

  public final RemoteFileRequestBuilder_Factory remoteFileRequestBuilderFactory;

  public ResumableUploadRequestBuilder_Factory(Provider<Log> logProvider,
      DelegateFactory<DvtConfigurable> configurableDelegate,
      Provider<FeatureManager> featureManagerProvider,
      RemoteFileRequestBuilder_Factory remoteFileRequestBuilderFactory) {
    this.logProvider = logProvider;
    this.configurableDelegate = configurableDelegate;
    this.featureManagerProvider = featureManagerProvider;
    this.remoteFileRequestBuilderFactory = remoteFileRequestBuilderFactory;
  }

  @Override
  public final Object get() {
    // The raw RemoteFileRequestBuilder_Factory returns Object, hence the cast; a new remote
    // builder is requested on every call.
    return new ResumableUploadRequestBuilder(logProvider.get(), configurableDelegate.get(), featureManagerProvider.get(), (RemoteFileRequestBuilder) remoteFileRequestBuilderFactory.get());
  }
}
