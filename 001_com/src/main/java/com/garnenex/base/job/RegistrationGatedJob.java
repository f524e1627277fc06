package com.garnenex.base.job;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.garnenex.base.data.model.CoreMetadata;

public abstract class RegistrationGatedJob extends Job {

  @Override
  @NonNull
  protected Result onRunJob(Params params) {
    // An unregistered tenant gets FAILURE without runJob ever being called, so subclasses can
    // assume registration.
    return isTenantRegistered() ? runJob(params) : Result.FAILURE;
  }

  private boolean isTenantRegistered() {
    return CoreMetadata.getInstance(getContext()).isRegistered();
  }

  /**
   * Runs the registration-gated job. Called only when the agent is registered;
   * otherwise the job fails without running.
   * @param params parameters of this run
   * @return the result of the run
   */
  protected abstract Result runJob(Params params);
}
