package com.garvimex.android.diagnostics.dm;

import android.provider.Settings;

import androidx.core.util.Pair;

import com.garvimex.android.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The settings a ChangeSettingCommand can take the user to, by command key: the settings screen's
 * intent action and the setting's label.
 */
public final class AvailableSettings {

    public static final Map<String, Pair<String, Integer>> settings;

    static {
        Map<String, Pair<String, Integer>> map = new HashMap<>();
        map.put("wifi", Pair.create(Settings.ACTION_WIFI_SETTINGS, R.string.change_setting_wifi));
        map.put("wifi_ap", Pair.create(Settings.ACTION_WIRELESS_SETTINGS, R.string.change_setting_wifi_ap));
        map.put("bluetooth", Pair.create(Settings.ACTION_BLUETOOTH_SETTINGS, R.string.change_setting_bluetooth));
        map.put("mobile_data", Pair.create(Settings.ACTION_DATA_ROAMING_SETTINGS, R.string.change_setting_mobile_data));
        map.put("location_services", Pair.create(Settings.ACTION_LOCATION_SOURCE_SETTINGS, R.string.change_setting_location_services));
        map.put("battery_saving", Pair.create(Settings.ACTION_BATTERY_SAVER_SETTINGS, R.string.change_setting_battery_saving));
        map.put("auto_brightness", Pair.create(Settings.ACTION_DISPLAY_SETTINGS, R.string.change_setting_auto_brightness));
        map.put("auto_rotate", Pair.create(Settings.ACTION_DISPLAY_SETTINGS, R.string.change_setting_auto_rotate));
        map.put("screen_timeout", Pair.create(Settings.ACTION_DISPLAY_SETTINGS, R.string.change_setting_screen_timeout));
        map.put("alarm_volume", Pair.create(Settings.ACTION_SOUND_SETTINGS, R.string.change_setting_alarm_volume));
        map.put("music_volume", Pair.create(Settings.ACTION_SOUND_SETTINGS, R.string.change_setting_music_volume));
        map.put("ringer_volume", Pair.create(Settings.ACTION_SOUND_SETTINGS, R.string.change_setting_ringer_volume));
        map.put("voice_volume", Pair.create(Settings.ACTION_SOUND_SETTINGS, R.string.change_setting_voice_volume));
        map.put("silent", Pair.create(Settings.ACTION_SOUND_SETTINGS, R.string.change_setting_silent));
        map.put("vibrate", Pair.create(Settings.ACTION_SOUND_SETTINGS, R.string.change_setting_vibrate));
        map.put("haptic_feedback", Pair.create(Settings.ACTION_SOUND_SETTINGS, R.string.change_setting_haptic_feedback));
        settings = Collections.unmodifiableMap(map);
    }

    private AvailableSettings() {
    }
}
