/*
 * Treats silent or vibrate ringer mode as the boosted state for battery saving. Boosting saves the
 * vibrate flag and the ring, system and notification volumes to preferences, then switches to
 * vibrate. Unboosting switches back to normal ring mode and restores the saved volumes. getStatus
 * reads the live ringer mode on every call, so the state follows changes made outside this class.
 */
package com.garvimex.tools.controller;

import com.garvimex.base.gateway.AudioConstants;
import com.garvimex.base.gateway.AudioConstants.RingerMode;
import com.garvimex.base.gateway.AudioConstants.StreamType;
import com.garvimex.base.helper.BoostPreferences;
import com.garvimex.tools.BatteryBoost;

public final class RingerBoostController implements BatteryBoost {
    public AudioConstants gateway;
    public BoostPreferences preferences;

    public RingerBoostController(AudioConstants gateway, BoostPreferences preferences) {
        this.gateway = gateway;
        this.preferences = preferences;
    }

    @Override
    public Status getStatus() {
        boolean silent = this.gateway.getRingerMode() == RingerMode.SILENT;
        boolean vibrate = this.gateway.getRingerMode() == RingerMode.VIBRATE;
        // getStatus only ever returns BOOSTED or UNBOOSTED, so a phone already in silent mode
        // counts as boosted and boost leaves it untouched.
        return (silent || vibrate) ? Status.BOOSTED : Status.UNBOOSTED;
    }

    @Override
    public Object getState() {
        return getStatus();
    }

    @Override
    public void boost() {
        Status state = getStatus();
        if (state != Status.BOOSTED && state != Status.BOOSTING) {
            // The volumes are read before the mode change below, so the stored values are the
            // pre-boost levels.
            boolean wasVibrate = this.gateway.getRingerMode() == RingerMode.VIBRATE;
            BoostPreferences boostPreferences = this.preferences;
            int ringerVolume = this.gateway.getStreamVolume(StreamType.RING);
            int systemVolume = this.gateway.getStreamVolume(StreamType.SYSTEM);
            int notificationVolume = this.gateway.getStreamVolume(StreamType.NOTIFICATION);
            boostPreferences.preferences.setBoolean("vibrate", wasVibrate);
            boostPreferences.preferences.setInt("ringer_volume", ringerVolume);
            boostPreferences.preferences.setInt("system_volume", systemVolume);
            boostPreferences.preferences.setInt("notification_volume", notificationVolume);
            this.gateway.setRingerMode(RingerMode.VIBRATE);
        }
    }

    @Override
    public void unboost() {
        Status state = getStatus();
        if (state != Status.UNBOOSTED && state != Status.UNBOOSTING) {
            this.gateway.setRingerMode(RingerMode.NORMAL);
            // Each volume falls back to 50 when nothing was saved, for example when unboost runs
            // after the user set vibrate by hand without an earlier boost.
            this.gateway.setStreamVolume(StreamType.RING, this.preferences.preferences.getInt("ringer_volume", 50));
            this.gateway.setStreamVolume(StreamType.SYSTEM, this.preferences.preferences.getInt("system_volume", 50));
            this.gateway.setStreamVolume(StreamType.NOTIFICATION, this.preferences.preferences.getInt("notification_volume", 50));
        }
    }
}
