/*
 * Looks up call-support escalation details off the main thread, then either starts the support
 * call or shows an error dialog. callSupport runs the cache read in a ParallelAsyncTask. When
 * details come back, it clears the cache, records an analytics event and a device event for the
 * calling screen, requests a background metrics upload and passes the details to an activity
 * helper to launch. A null result is the only failure signal, and it leads to an alert whose one
 * button just dismisses it.
 */
package com.garnenex.escalation.action;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.ui.activity.ActivityHelperFactory;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.base.util.LocaleHelper;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.common.util.StringUtils;
import com.garnenex.escalation.cache.DefaultEscalationCache;
import com.garnenex.escalation.cache.EscalationCache;
import com.garnenex.escalation.model.EscalationInfo;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.registration.metrics.MetricsReporter;
import com.garvimex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CallSupportAction {

    /**
     * Source of the EscalationInfo, read in the background task and cleared after each non-null
     * read.
     */
    private final EscalationCache repository;
    private Context context;
    private final LocaleHelper localeProvider;

    public CallSupportAction(Context context) {
        this.context = context;
        repository = new DefaultEscalationCache(context);
        localeProvider = new LocaleHelper();
    }

    /**
     * `from` names the calling screen; when StringUtils.notEmpty rejects it, both tracking calls
     * are skipped but the registration refresh and launch still happen.
     */
    public void callSupport(final String from) {
        new ParallelAsyncTask<Void,Void,EscalationInfo>() {

            @Override
            protected EscalationInfo doInBackground(Void... voids) {
                return fetchInfo(voids);
            }

            @Override
            protected void onPostExecute(EscalationInfo result) {
                showResult(result);
            }

            protected EscalationInfo fetchInfo(Void... voids) {
                return repository.getEscalationInfo();
            }

            // Runs from onPostExecute on the UI thread, which the dialog and the activity launch
            // need.
            protected void showResult(EscalationInfo info) {
                if (info != null) {
                    // The cache is cleared before tracking and launching, so the details are
                    // consumed even if a later step throws.
                    repository.clear();
                    if (StringUtils.notEmpty(from)) {
                        trackEscalated(from);
                        trackCallPlaced(from);
                    }
                    refreshRegistration();

                    ActivityHelperFactory.create(context).launch(info);

                } else {
                    new AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.call_support_error_title))
                            .setMessage(context.getString(R.string.call_support_error_message))
                            .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        }.executeInParallel();
    }

    private void trackCallPlaced(String screenName) {
        LeanServices.getAnalytics(context).track(new Analytic.Builder()
            .withEvent(Analytic.Event.ESCALATION_CALL_PLACED)
            .withProperty(Analytic.Property.FROM, screenName)
            .build());
    }

    private void trackEscalated(String screenName) {
        CoreDatabaseHelper.getInstance(context).getDeviceEventStore().recordEvent("escalated", buildEventExtras(screenName));
    }

    private void refreshRegistration() {
        MetricsReporter.create(context).uploadInBackground();
    }

    /**
     * Builds the payload for the "escalated" device event. A JSONException is logged and the
     * partly filled object is still returned, so the event is recorded with whatever keys were
     * set. Example: screen "home" gives screen_name "home", incoming true and lang set to the
     * current locale language.
     */
    private JSONObject buildEventExtras(String screenName) {
        JSONObject extras = new JSONObject();
        try {
            extras.put("screen_name", screenName);
            extras.put("incoming", true);
            extras.put("lang", localeProvider.getLanguage());
        } catch (JSONException e) {
            ErrorReporter2.getInstance().logError("Could not put escalation extras for event " + screenName, e);
        }
        return extras;
    }

}
