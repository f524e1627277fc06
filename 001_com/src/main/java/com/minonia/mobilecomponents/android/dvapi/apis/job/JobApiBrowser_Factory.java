package com.minonia.mobilecomponents.android.dvapi.apis.job;

import com.minonia.mobilecomponents.android.dvapi.apis.base.data.BaseBrowserParams;
import com.minonia.mobilecomponents.android.dvapi.apis.job.get.JobStatusRequest;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded as metadata: each get() builds a new instance, and the
 * component wraps this factory to share one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JobApiBrowser_Factory implements Factory<JobApiBrowser> {
  private final Provider<BaseBrowserParams> paramsProvider;

  private final Provider<JobStatusRequest.Factory> jobStatusRequestFactoryProvider;

  public JobApiBrowser_Factory(Provider<BaseBrowserParams> paramsProvider, Provider<JobStatusRequest.Factory> jobStatusRequestFactoryProvider) {
    this.paramsProvider = paramsProvider;
    this.jobStatusRequestFactoryProvider = jobStatusRequestFactoryProvider;
  }

  @Override
  public JobApiBrowser get() {
    return newInstance(paramsProvider.get(), jobStatusRequestFactoryProvider.get());
  }

  public static JobApiBrowser_Factory create(Provider<BaseBrowserParams> paramsProvider, Provider<JobStatusRequest.Factory> jobStatusRequestFactoryProvider) {
    return new JobApiBrowser_Factory(paramsProvider, jobStatusRequestFactoryProvider);
  }

  public static JobApiBrowser newInstance(BaseBrowserParams params, JobStatusRequest.Factory jobStatusRequestFactory) {
    return new JobApiBrowser(params, jobStatusRequestFactory);
  }
}
