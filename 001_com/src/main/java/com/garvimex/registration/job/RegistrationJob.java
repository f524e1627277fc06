package com.garvimex.registration.job;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.garvimex.base.data.model.ClientManager;

public abstract class RegistrationJob extends Job {
  private ClientManager settings;

  @NonNull
  @Override
  protected Result onRunJob(Params job) {
    // A deactivated client skips runJob and returns RESCHEDULE, so the work is retried later
    // rather than dropped.
    settings = ClientManager.getInstance(getContext());
    boolean clientActive = !settings.keyValueStore.getFlag("client_deactivated").booleanValue();
    if (clientActive) {
      return runJob(job);
    } else {
      return Result.RESCHEDULE;
    }
  }

  protected abstract Result runJob(Params job);
}
