package com.garvimex.registration.scheduler;

import android.content.Context;
import android.support.annotation.VisibleForTesting;

import com.garvimex.base.data.model.ClientInfo;
import com.garvimex.base.data.model.ClientManager;
import com.garvimex.registration.api.RegistrationApi;
import com.garvimex.registration.data.model.RegistrationResponse;

import java.sql.SQLException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Holds what is needed to register a client and store the result.
 */
public final class RegistrationScheduler {
  public RegistrationApi registrationApi;
  public ClientManager settings;
  public Context context;
  public DelayedRunner scheduler;

  /**
   * The fields are public so callers such as AppRegistrationJob can reach the collaborators
   * directly.
   */
  @VisibleForTesting
  public RegistrationScheduler(RegistrationApi api, ClientManager settings, Context context,
      DelayedRunner scheduler) {
    registrationApi = api;
    this.settings = settings;
    this.context = context;
    this.scheduler = scheduler;
  }

  /**
   * Stores a registration response.
   * @return true if the registration was saved
   */
  public boolean saveRegistration(RegistrationResponse response, ClientInfo request) {
    // An SQLException is swallowed and reported as false. Other exceptions still propagate.
    try {
      return settings.saveRegistration(response, request);
    } catch (SQLException ignore) {
    }
    return false;
  }

  /**
   * Delayed Runner: waits a minute to run a Runnable
   */
  public static final class TimerDelayedRunner implements DelayedRunner {
    Timer timer;

    public TimerDelayedRunner(Timer timer) {
      this.timer = timer;
    }

    /**
     * Runs the task once after one minute, then cancels the timer, which ends its thread. A
     * cancelled Timer rejects new tasks, so each runner serves a single schedule call.
     */
    @Override
    public void schedule(final Runnable runnable) {
      timer.schedule(new TimerTask() {
        @Override
        public void run() {
          runnable.run();
          timer.cancel();
        }
      }, TimeUnit.MINUTES.toMillis(1L));
    }
  }

  /**
   * The delayed runner interface: implemented by anything capable of scheduling a delayed runnable
   */
  public interface DelayedRunner {
    /**
     * Schedule a runnable for a short time in the future
     * @param runnable Runnable to perform
     */
    void schedule(Runnable runnable);
  }
}
