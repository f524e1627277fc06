/*
 * Broadcast receiver that decides, from stored schedule times and the flashback setting, whether
 * to start FlashbacksGenerationService. onReceive first injects its fields and then applies the
 * schedule checks. When flashbacks are enabled, it clears the IS_FLASHBACK_ALARM_REGISTER
 * preference before starting the service.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.flashbacks.FlashbacksGenerationService;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.schedulers.IntentsBuilder;
import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public class FlashbackRegenerateBroadcast extends InjectedBroadcastReceiver {

    public static final String TAG = FlashbackRegenerateBroadcast.class.getSimpleName();

    @Inject
    public ApiConfigManager apiConfigManager;
    @Inject
    public PreferenceManager preferenceManager;
    @Inject
    public IntentsBuilder intentsBuilder;
    @Inject
    public Log log;
    @Inject
    public NabUtil nabUtils;

    public void startRegenerationService(Context context) {
        Intent intent = new Intent(context, FlashbacksGenerationService.class);
        // A failure to start the service is logged and not rethrown, so onReceive returns
        // normally.
        try {
            context.startService(intent);
        } catch (Exception e) {
            log.error(TAG,
                    "Exception at startService(FlashbacksGenerationService.class): %s", e, e);
        }
    }

    public long currentTime() {
        return System.currentTimeMillis();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stops when injection fails, since every later step reads injected fields.
        if (!inject(context)) {
            return;
        }
        // Read once so that both comparisons below use the same instant.
        final long now = currentTime();
        long scheduledStartTime = preferenceManager.getScheduledStartTime();
        // With no scheduled time stored (0), only an intent without an action goes on.
        if (scheduledStartTime == 0 && intent.getAction() != null) {
            return;
        }
        // Waits while the scheduled start is still ahead and the last update is in the past. With
        // now at 1000 and a scheduled start of 5000, a last update of 900 returns here, while 1200
        // lets the receiver go on.
        if (scheduledStartTime > now && preferenceManager.getLastUpdateTime() < now) {
            return;
        }
        if (apiConfigManager.isFlashbackEnabled()) {
            SharedPreferences settings = nabUtils.getSharedPreferences();
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            settings.edit().putBoolean("IS_FLASHBACK_ALARM_REGISTER", false).apply();
            startRegenerationService(context);
        }
    }

}
