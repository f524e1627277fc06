/*
 * Shows a spinning indicator while a background task waits one second and then asks the escalation
 * cache for escalation info. When info comes back, the task triggers a support call through
 * CallSupportAction. When no info comes back, it shows a failure message and schedules a new
 * attempt two minutes later on the handler. The connectTask field always refers to the latest
 * attempt, so onPause can cancel it. onPause also clears every pending retry and finishes the
 * activity.
 */
package com.garnenex.escalation.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.escalation.action.CallSupportAction;
import com.garnenex.escalation.cache.DefaultEscalationCache;
import com.garnenex.escalation.cache.EscalationCache;
import com.garnenex.escalation.model.EscalationInfo;
import com.garnenex.home.ui.control.DashedSpinner;
import com.garvimex.android.R;

/**
 * Activity with spinner that fetches expert connect data.
 */
public class FetchingPinActivity extends AppCompatActivity {
    private DashedSpinner spinner;
    private TextView titleView;
    private EscalationCache expertConnector;
    private CallSupportAction notifier;
    private Handler handler;
    private ConnectExpertsTask connectTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pin_fetching_activity);
        spinner = (DashedSpinner) findViewById(R.id.dashed_spinner);
        titleView = (TextView) findViewById(R.id.spinner_title);
        notifier = new CallSupportAction(this);
        expertConnector = new DefaultEscalationCache(this);
        handler = new Handler();
        connectTask = new ConnectExpertsTask();
        // The task starts at once; spinner and titleView are already assigned above, so its
        // onPreExecute can update them.
        connectTask.executeInParallel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing null removes every pending runnable, including a scheduled retry, so no new task
        // starts after the screen is paused.
        handler.removeCallbacksAndMessages(null);

        if (connectTask != null) {
            connectTask.cancel(true);
            connectTask = null;
        }

        // The screen does not survive leaving the foreground; coming back goes through onCreate
        // again and starts a fresh attempt.
        finish();
    }

    /**
     * Async task to connect to experts.
     */
    private class ConnectExpertsTask extends ParallelAsyncTask<Void, Void, EscalationInfo> {
        @Override
        protected void onPreExecute() {
            if (!isCancelled()) {
                if (spinner != null) {
                    spinner.spinFast();
                }

                if (titleView != null) {
                    titleView.setText(R.string.connecting_to_experts);
                }
            }
        }

        @Override
        protected EscalationInfo doInBackground(Void... supports) {
            // Short delay before fetching.
            if (!isCancelled()) {
                try {
                    // If cancel(true) interrupts the sleep, the exception is swallowed and the
                    // isCancelled check below skips the fetch.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // do nothing.
                }
            }

            // Null is returned both for a cancelled task and when the cache has no info; only the
            // second case reaches the retry branch below.
            return (!isCancelled() ? expertConnector.getEscalationInfo() : null);
        }

        @Override
        protected void onPostExecute(EscalationInfo info) {
            if (!isCancelled()) {
                if (spinner != null) {
                    spinner.spinSlow();
                }

                // A retry is scheduled only when titleView exists; if it is null, a failed fetch
                // is not retried.
                if (info != null) {
                    notifier.callSupport("Persistent escalation notification");
                } else if (titleView != null) {
                    titleView.setText(getString(R.string.cannot_connect_experts));

                    // Retry after two minutes.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Each retry builds a new task and stores it in connectTask, so
                            // onPause cancels the attempt currently running.
                            connectTask = new ConnectExpertsTask();
                            connectTask.executeInParallel();
                        }
                    }, 120000L);
                }
            }
        }
    }
}
