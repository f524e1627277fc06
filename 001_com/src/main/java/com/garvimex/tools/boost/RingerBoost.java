/*
 * Treats a quiet ringer as a battery boost. boost saves the vibrate flag and the ring, system and
 * notification volumes to BoostPreferences, then switches the ringer to vibrate on Lollipop and
 * later or to silent before that. unboost restores the ringer from those saved values. getStatus
 * returns only BOOSTED or UNBOOSTED, counting silent as boosted, and also vibrate from Lollipop
 * on.
 */
package com.garvimex.tools.boost;

import static com.garvimex.tools.BatteryBoost.Status.BOOSTED;
import static com.garvimex.tools.BatteryBoost.Status.BOOSTING;
import static com.garvimex.tools.BatteryBoost.Status.UNBOOSTED;
import static com.garvimex.tools.BatteryBoost.Status.UNBOOSTING;

import android.os.Build;

import com.garvimex.base.audio.AudioSettings;
import com.garvimex.base.helper.BoostPreferences;
import com.garvimex.tools.BatteryBoost;

public final class RingerBoost implements BatteryBoost {

    protected AudioSettings ringerMode;
    protected BoostPreferences preferences;

    public RingerBoost(AudioSettings ringerMode,
                       BoostPreferences preferences) {
        this.ringerMode = ringerMode;
        this.preferences = preferences;
    }

    @Override
    public final Object getState() {
        return getStatus();
    }

    @Override
    public final void boost() {
        Status status = getStatus();
        if (status != BOOSTED && status != BOOSTING) {
            // Read before the mode changes, so a pre-Lollipop unboost can return the ringer to
            // vibrate.
            boolean vibrating = ringerMode.getRingerMode() == AudioSettings.RingerMode.VIBRATE;
            int ringVolume = ringerMode.getStreamVolume(AudioSettings.StreamType.RING);
            int systemVolume = ringerMode.getStreamVolume(AudioSettings.StreamType.SYSTEM);
            int notificationVolume = ringerMode.getStreamVolume(AudioSettings.StreamType.NOTIFICATION);
            // Remember the current ringer state so unboost can restore it
            preferences.preferences.setBoolean("vibrate", vibrating);
            preferences.preferences.setInt("ringer_volume", ringVolume);
            preferences.preferences.setInt("system_volume", systemVolume);
            preferences.preferences.setInt("notification_volume", notificationVolume);
            // The chosen mode matches what getStatus counts as boosted on each platform level, so
            // getStatus reports BOOSTED right after this call.
            ringerMode.setRingerMode(isLollipopOrLater()
                ? AudioSettings.RingerMode.VIBRATE
                : AudioSettings.RingerMode.SILENT);
        }
    }

    @Override
    public final Status getStatus() {
        boolean isScilent = ringerMode.getRingerMode() == AudioSettings.RingerMode.SILENT;
        boolean isVibrate;
        boolean boosted;

        // Before Lollipop, vibrate counts as unboosted, so a phone already on vibrate can still be
        // boosted to silent.
        if (isLollipopOrLater()) {
            isVibrate = ringerMode.getRingerMode() == AudioSettings.RingerMode.VIBRATE;
            boosted = isScilent || isVibrate;
        } else {
            boosted = isScilent;
        }

        return boosted ? BOOSTED : UNBOOSTED;
    }

    @Override
    public final void unboost() {
        Status status = getStatus();
        if (status != UNBOOSTED && status != UNBOOSTING) {
            // Before Lollipop, a saved vibrate flag restores vibrate and leaves the volumes alone.
            // Otherwise the ringer goes to normal and the saved volumes are applied, with 50 for
            // any key that was never saved. From Lollipop on, the flag is ignored.
            if (!isLollipopOrLater() && preferences.preferences.getBoolean("vibrate", false)) {
                ringerMode.setRingerMode(AudioSettings.RingerMode.VIBRATE);
            } else {
                ringerMode.setRingerMode(AudioSettings.RingerMode.NORMAL);
                ringerMode.setStreamVolume(AudioSettings.StreamType.RING, preferences.preferences.getInt("ringer_volume", 50).intValue());
                ringerMode.setStreamVolume(AudioSettings.StreamType.SYSTEM, preferences.preferences.getInt("system_volume", 50).intValue());
                ringerMode.setStreamVolume(AudioSettings.StreamType.NOTIFICATION, preferences.preferences.getInt("notification_volume", 50).intValue());
            }
        }
    }

    private static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
