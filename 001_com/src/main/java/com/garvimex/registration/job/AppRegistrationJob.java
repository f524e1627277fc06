package com.garvimex.registration.job;

import android.content.Context;
import android.content.Intent;

import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.garnenex.common.util.Maybe;
import com.garvimex.base.data.model.AppInfo;
import com.garvimex.base.data.model.ClientInfo;
import com.garvimex.base.data.model.ClientManager;
import com.garvimex.receiver.DailyHeartBeatReceiver;
import com.garvimex.registration.api.RegistrationApiClient;
import com.garvimex.registration.data.model.RegistrationResponse;
import com.garvimex.registration.scheduler.RegistrationScheduler;

import java.util.Timer;

public final class AppRegistrationJob extends RegistrationJob {

  @Override
  protected Result runJob(Params params) {
    // A missing app_key extra becomes an empty string, not null.
    String appKey = params.getExtras().getString("app_key", null);
    if (appKey == null) {
      appKey = "";
    }
    ClientInfo request = ClientInfo.forNewClient(appKey, AppInfo.load(getContext()));
    Context context = getContext();
    RegistrationApiClient registrationApi = new RegistrationApiClient(context, appKey);
    ClientManager settings = ClientManager.getInstance(context);
    RegistrationScheduler.TimerDelayedRunner scheduler =
        new RegistrationScheduler.TimerDelayedRunner(new Timer());
    RegistrationScheduler registration = new RegistrationScheduler(
        registrationApi,
        settings,
        context,
        scheduler);
    boolean registered;
    // An existing API key counts as registered without a network call, and no heartbeat is
    // scheduled.
    if (registration.settings.hasApiKey()) {
      registered = true;
    } else {
      Maybe<RegistrationResponse> response = ((RegistrationApiClient) registration.registrationApi).register(request);
      // Registration counts only if the server answered and the result was stored.
      registered = response.hasValue() && registration.saveRegistration(response.getValue(), request);
      if (registered) {
        // After a fresh registration, trigger the heartbeat receiver a little later
        final Context appContext = registration.context.getApplicationContext();
        // The application context is captured so that the broadcast, sent one minute later through
        // TimerDelayedRunner, does not hold the job's context.
        registration.scheduler.schedule(new Runnable() {
          @Override
          public void run() {
            appContext.sendBroadcast(new Intent(appContext, DailyHeartBeatReceiver.class));
          }
        });
      }
    }
    if (registered) {
      getClass().getSimpleName();
    }
    // SUCCESS is returned even when registration failed.
    return Result.SUCCESS;
  }

  public static void scheduleRegistration(String apiKey) {
    JobRequest.Builder builder = new JobRequest.Builder("registration_job")
        .setExecutionWindow(1L, 86400000L)
        .setRequiresCharging(true)
        .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
        .setRequirementsEnforced(true)
        .setRequiresDeviceIdle(true);
    PersistableBundleCompat extras = new PersistableBundleCompat();
    // runJob reads this app_key extra back.
    extras.putString("app_key", apiKey);
    builder.setExtras(extras)
        .build()
        .schedule();
  }
}
