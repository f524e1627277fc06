package com.avast.android.sdk.antivirus.update;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.avast.android.logging.Alf;
import com.avast.android.sdk.antivirus.partner.AvSdk;
import com.avast.android.sdk.antivirus.partner.update.UpdateResult;
import com.avast.android.sdk.antivirus.internal.SdkComponents;
import com.avast.android.sdk.antivirus.partner.internal.AppInfo;
import com.avast.android.sdk.antivirus.partner.internal.EngineSettings;
import com.avast.android.sdk.antivirus.partner.internal.ResultConverter;
import com.avast.android.sdk.antivirus.update.internal.VpsUpdateScheduleService;
import com.avast.android.sdk.antivirus.partner.internal.Loggers;

import java.util.Calendar;

/**
 * An {@link JobIntentService} subclass for handling VPS update asynchronously. This service can
 * start {@link VpsUpdateService} when connectivity changes.
 */
public abstract class VpsUpdateService extends JobIntentService {

    /**
     * Fetched on first use in onHandleWork and reused after that.
     */
    public ConnectivityManager connectivityManager;

    /**
     * One shared receiver, so every service instance sees the same registration flag. Reads and
     * writes of the flag are synchronized on this object.
     */
    public static final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    public static class ConnectivityReceiver extends BroadcastReceiver {

        /**
         * Prevents double registration and unregistering a receiver that is not registered.
         * Android throws on the latter.
         */
        public boolean registered = false;

        private ConnectivityReceiver() {
        }

        /**
         * Runs on every connectivity change while registered, and restarts the update with
         * SCHEDULE_NEXT_RUN set.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent newIntent = new Intent();
            ComponentName cn = SdkComponents.getComponentName(SdkComponents.Component.VPS_UPDATE_SERVICE);
            newIntent.putExtra("com.avast.android.sdk.antivirus.intent.extra.update.SCHEDULE_NEXT_RUN", true);

            // Before O the service is started directly. From O on, the work is queued through
            // JobIntentService instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                String message = Loggers.updates.formatMessage("VpsUpdateService Pre-O android, startService");
                Alf.coreLogger.debug(Loggers.updates.getTag(), message);
                newIntent.setComponent(cn);

                @SuppressWarnings("unused")
                ComponentName name = context.startService(newIntent);

            } else {
                String message = Loggers.updates.formatMessage("VpsUpdateService O android, enqueueWork");
                Alf.coreLogger.debug(Loggers.updates.getTag(), message);

                String enqueueMessage = Loggers.updates.formatMessage("VpsUpdateService enqueueWork");
                Alf.coreLogger.debug(Loggers.updates.getTag(), enqueueMessage);
                try {
                    // Job id 10000 matches VpsUpdateScheduleService. JobIntentService expects one
                    // id per service class.
                    JobIntentService.enqueueWork(context, Class.forName(cn.getClassName()), 10000, newIntent);

                } catch (ClassNotFoundException e) {
                    String errorMessage = Loggers.updates.formatMessage("VpsUpdateService enqueueWork, class not found.", e);
                    Alf.coreLogger.error(Loggers.updates.getTag(), errorMessage);
                }
            }
        }
    }

    /**
     * Gives you callbacks about the running update.
     *
     * @param current progress so far
     * @param total   total amount
     */
    public abstract void onUpdateProgress(long current, long total);

    /**
     * Called when update finished with any result.
     */
    public abstract void onUpdateResult(UpdateResult updateResult);

    /**
     * Called when update was started
     */
    public abstract void onUpdateStarted();

    /**
     * Returns true if the update should run on the active network, false otherwise. This is called
     * from {@link #onHandleWork(Intent)}.
     *
     * @param activeNetworkInfo active network info
     * @return true if update should be started, false otherwise.
     */
    public abstract boolean isNetworkAvailable(NetworkInfo activeNetworkInfo);

    @Override
    public void onCreate() {
        super.onCreate();
        String message = Loggers.updates.formatMessage("VpsUpdateService onCreate");
        Alf.coreLogger.debug(Loggers.updates.getTag(), message);
    }

    /**
     * Calls {@link AppInfo#update} and
     * reports update result with {@link #onUpdateResult(UpdateResult)}.
     *
     * @param intent Intent describing the work to be done
     */
    @Override
    public void onHandleWork(@NonNull Intent intent) {
        String message = Loggers.updates.formatMessage("VpsUpdateService onHandleWork");
        Alf.coreLogger.debug(Loggers.updates.getTag(), message);
        // When the SDK is not initialised, nothing is recorded, scheduled or registered.
        if (!AvSdk.isEnabled()) {
            return;
        }

        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        // A missing extra counts as true. So intents without it, such as the schedule job's empty
        // intent, also store the time and reschedule.
        if (intent.getBooleanExtra("com.avast.android.sdk.antivirus.intent.extra.update.SCHEDULE_NEXT_RUN",
                true)) {
            String timeMessage = Loggers.updates.formatMessage("VpsUpdateService setLastVPSUpdateTime");
            Alf.coreLogger.debug(Loggers.updates.getTag(), timeMessage);
            EngineSettings sdkPreferences = EngineSettings.getInstance(getApplicationContext());
            // Epoch milliseconds.
            long currentTime = Calendar.getInstance().getTimeInMillis();
            sdkPreferences.prefs.edit().putLong("last_vps_update_time", currentTime).apply();
            VpsUpdateScheduleService.schedule(getApplicationContext(), AvSdk.getAvSdkCore().getConfig());
        }

        // run the update only when a suitable network is available
        if (isNetworkAvailable(connectivityManager.getActiveNetworkInfo())) {
            // A suitable network is present, so the receiver is dropped and connectivity changes
            // stop restarting this work.
            synchronized (connectivityReceiver) {
                if (connectivityReceiver.registered) {
                    getApplicationContext().unregisterReceiver(connectivityReceiver);
                    connectivityReceiver.registered = false;
                }
            }

            onUpdateStarted();
            // The result is reported only after the update returns.
            UpdateResult updateResult = ResultConverter.toUpdateResult(AppInfo.update(getApplicationContext(), new VpsUpdateProgressListener(this)));
            onUpdateResult(updateResult);
        } else {
            synchronized (connectivityReceiver) {
                // With no suitable network, the receiver waits for a connectivity change, which
                // queues this work again. It is registered on the application context so it
                // outlives this service instance.
                if (!connectivityReceiver.registered) {
                    IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                    getApplicationContext().getApplicationContext().registerReceiver(connectivityReceiver, intentFilter);
                    connectivityReceiver.registered = true;
                }
            }
        }
    }
}
