/*
 * Adapts the generated JobStatusRequest_Factory to JobStatusRequest.Factory, so a caller supplies
 * only the job id and the delegate adds injected dependencies. The static helpers wrap one adapter
 * in an InstanceFactory that returns it on every get.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.job.get;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class JobStatusRequest_Factory_Impl implements JobStatusRequest.Factory {
  private final JobStatusRequest_Factory delegateFactory;

  public JobStatusRequest_Factory_Impl(JobStatusRequest_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public JobStatusRequest create(String jobId) {
    // The job id is forwarded unchecked.
    return delegateFactory.get(jobId);
  }

  public static Provider<JobStatusRequest.Factory> create(JobStatusRequest_Factory delegateFactory) {
    return InstanceFactory.create(new JobStatusRequest_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<JobStatusRequest.Factory> createFactoryProvider(
      JobStatusRequest_Factory delegateFactory) {
    return InstanceFactory.create(new JobStatusRequest_Factory_Impl(delegateFactory));
  }
}
