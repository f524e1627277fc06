/*
 * Does background wakeful work that stores device tips and posts them as notifications. It does
 * nothing but stop when the "tips" client feature is off. A flag in preferences links one run to
 * the next: if the last tip was presented, a new tip is fetched, stored and the flag cleared; if
 * not, the latest stored tip is offered again. A notification is posted only when the intent
 * allows it, the notification gate reports nothing shown, and the due checker agrees. Posting
 * records the time and sets the flag again.
 */
package com.garnenex.tips.service;

import android.content.Context;
import android.content.Intent;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.service.AbstractWakefulService;
import com.garnenex.base.util.Clock;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.backup.network.NetworkUtils;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.tips.api.DefaultTipApiClientProvider;
import com.garnenex.tips.api.TipApiClientProvider;
import com.garnenex.tips.manager.TipNotificationState;
import com.garnenex.tips.data.model.DeviceTip;
import com.garnenex.tips.data.store.TipStore;
import com.garnenex.tips.notification.TipNotification;
import com.garnenex.tips.schedule.TipDueChecker;
import com.garnenex.tips.schedule.prefs.SchedulePreferences;
import com.garnenex.tips.schedule.prefs.TipPresentedFlag;

public class DeviceTipService extends AbstractWakefulService {

    private DefaultTipApiClientProvider tipApiClient;
    private ClientFeatureDao clientFeatureDao;
    private TipStore tipDao;
    private TipNotificationState notificationGate;
    private SchedulePreferences scheduleStore;
    private TipDueChecker timingPolicy;
    private TipPresentedFlag notificationState;
    private Clock timeProvider;
    /**
     * This is a field, so a false from one intent stays in force for later intents on the same
     * instance that lack the extra.
     */
    private boolean showNotification = true;

    public DeviceTipService(String name) {
        super(name);
    }

    public DeviceTipService() {
        this("device_tip_service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tipApiClient = new DefaultTipApiClientProvider(this);

        CoreDatabaseHelper databaseHelper = CoreDatabaseHelper.getInstance(this);
        tipDao = databaseHelper.getDeviceTipDao();
        clientFeatureDao = databaseHelper.getClientFeatureDao();

        notificationGate = new TipNotificationState(this);

        PreferenceHelper preferenceHelper = new PreferenceHelper(this);
        timeProvider = new Clock();
        // scheduleStore and timingPolicy share one Clock, so the time recorded after posting and
        // the time the due check reads come from the same source.
        scheduleStore = new SchedulePreferences(preferenceHelper, timeProvider);
        timingPolicy = new TipDueChecker(scheduleStore, timeProvider);
        notificationState = new TipPresentedFlag(preferenceHelper);
    }

    @Override
    protected void doWakefulWork(Intent intent) {
        if (isFeatureEnabled()) {
            processTipRequest(intent);
        } else {
            // When the feature is off, the service stops itself without touching the network or
            // the stored tips.
            stopSelf();
        }
    }

    private boolean isFeatureEnabled() {
        return clientFeatureDao.isEnabled("tips");
    }

    private void processTipRequest(Intent intent) {
        // The flag changes only when the extra is present; a null intent or a missing extra keeps
        // the current value.
        if (intent != null && intent.hasExtra("show_tip_notification")) {
            showNotification = intent.getBooleanExtra("show_tip_notification", true);
        }

        // Presented means the last tip is used up and a new one is needed. Not presented means the
        // stored tip is still waiting, so it is offered again with no network call.
        if (notificationState.isPresented()) {
            fetchAndShowNewTip();
        } else {
            showLatestTip();
        }
    }

    private void fetchAndShowNewTip() {
        // When offline nothing happens, and the flag stays presented, so the next run tries to
        // fetch again.
        if (NetworkUtils.isConnected(context)) {
            try {
                DeviceTip tip = tipApiClient.getNextTip();
                tipDao.addTip(tip);
                // The new tip is not presented yet. showTip marks it presented if it posts it, so
                // the next run fetches another; otherwise the next run offers this stored tip.
                notificationState.clearPresented();
                showTip(tip);
            } catch (TipApiClientProvider.Exception e) {
                ErrorReporter2.getInstance().logError("Failed to retrieve a new Device Tip", e);
            }
        }
    }

    private void showLatestTip() {
        DeviceTip latest = tipDao.getLatestTip();
        // Null when the store has no tips yet, and then no notification is offered.
        if (latest != null) {
            showTip(latest);
        }
    }

    private void showTip(DeviceTip deviceTip) {
        showTipIfAllowed(context, deviceTip);
    }

    /**
     * Any exception from the checks, from posting or from recording the time is logged and
     * swallowed. If show throws, the flag and the last-updated time both stay unchanged.
     */
    private void showTipIfAllowed(Context context, DeviceTip tip) {
        try {
            if (shouldShowNotification()) {
                postNotification(context, tip);
                recordShownTime();
            }
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Problem getting new device tip", e);
        }
    }

    private void recordShownTime() {
        // Updates the last-updated time in scheduleStore, the same object timingPolicy was built
        // with, so the next check measures from this post.
        scheduleStore.setLastUpdated(timeProvider.now());
    }

    private boolean shouldShowNotification() {
        // Short-circuits from left to right: a false intent flag skips both the gate and the
        // timing check.
        return showNotification && !notificationGate.isShown() && timingPolicy.isDue();
    }

    private void postNotification(Context context, DeviceTip tip) {
        TipNotification notification = new TipNotification(context);
        // markPresented runs whether or not show actually posted anything.
        notification.show(tip);
        notificationState.markPresented();
    }

}
