package com.minonia.mobilecomponents.android.dvapi.apis.job.get;

import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JobStatusRequest_Factory {
  private final Provider<DvConfigurable> configurationProvider;

  public JobStatusRequest_Factory(Provider<DvConfigurable> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  public JobStatusRequest get(String jobUid) {
    return newInstance(jobUid, configurationProvider.get());
  }

  public static JobStatusRequest_Factory create(Provider<DvConfigurable> configurationProvider) {
    return new JobStatusRequest_Factory(configurationProvider);
  }

  public static JobStatusRequest newInstance(String jobUid, DvConfigurable configuration) {
    return new JobStatusRequest(jobUid, configuration);
  }
}
