package com.garvimex.android.diagnostics.dm;

import com.garvimex.android.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Labels of the settings screens that commands can open, by screen key.
 */
public final class LaunchableScreens {

    public static final Map<String, Integer> screens;

    static {
        Map<String, Integer> map = new HashMap<>();
        map.put("wifi", R.string.folder_wifisettings);
        map.put("settings", R.string.app_settings);
        map.put("setting_screen", R.string.change_setting_open_setting_screen);
        screens = Collections.unmodifiableMap(map);
    }

    private LaunchableScreens() {
    }
}
