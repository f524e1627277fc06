/*
 * Opens one of a fixed set of Android system settings screens whose intent action string arrives
 * as the command's "raw_value". The static screenNames map serves both as the allow-list that
 * apply checks before launching and as the source of localized labels in formatValue, so adding a
 * screen means adding one entry there. Launch failures and JSON errors are rethrown wrapped in a
 * plain Exception. The missing-key and unknown-screen checks throw their own messages directly.
 */
package com.garnenex.dm.async.settingscommands;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.garvimex.android.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenSettingsScreenCommand extends AbstractSettingCommand {
    public OpenSettingsScreenCommand(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    public void apply() throws Exception {
        try {
            if (!params.has("raw_value")) {
                throw new Exception("No raw value specified");
            }

            String setting = params.getString("raw_value");
            // Actions outside the map are refused before any intent is built, so this command only
            // ever starts actions listed in screenNames.
            if (!OpenSettingsScreenCommand.screenNames.containsKey(setting)) {
                throw new Exception("Unknown settings screen");
            }

            // The action string itself becomes the intent action. Android refuses to start an
            // activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK, so the flag is
            // needed whenever the context is not an Activity. If no app handles the action, the
            // ActivityNotFoundException is caught below.
            context.startActivity(new Intent(setting).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (JSONException|ActivityNotFoundException e) {
            throw new Exception(e);
        }
    }

    @Override
    public String getDescription() {
        return context.getString(R.string.change_setting_open_setting_screen);
    }

    /**
     * Maps each supported Settings action constant to the string resource that labels it. It is
     * filled once in the static block below and wrapped unmodifiable, so neither apply nor
     * formatValue can change it.
     */
    private static final Map<String, Integer> screenNames;
    static {
        // The double-brace initializer builds an anonymous HashMap subclass and fills it in its
        // instance initializer. It lists 38 screens.
        Map<String, Integer> map = new HashMap<String, Integer>() {{
            put(Settings.ACTION_ACCESSIBILITY_SETTINGS, R.string.setting_screen_accessibility);
            put(Settings.ACTION_ADD_ACCOUNT, R.string.setting_screen_add_account);
            put(Settings.ACTION_AIRPLANE_MODE_SETTINGS, R.string.setting_screen_airplane_mode);
            put(Settings.ACTION_APN_SETTINGS, R.string.setting_screen_apn);
            put(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, R.string.setting_screen_app_details);
            put(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, R.string.setting_screen_app_development);
            put(Settings.ACTION_APPLICATION_SETTINGS, R.string.setting_screen_app_settings);
            put(Settings.ACTION_BLUETOOTH_SETTINGS, R.string.setting_screen_bluetooth);
            put(Settings.ACTION_CAPTIONING_SETTINGS, R.string.setting_screen_captioning);
            put(Settings.ACTION_DATA_ROAMING_SETTINGS, R.string.setting_screen_data_roaming);
            put(Settings.ACTION_DATE_SETTINGS, R.string.setting_screen_date);
            put(Settings.ACTION_DEVICE_INFO_SETTINGS, R.string.setting_screen_device_info);
            put(Settings.ACTION_DISPLAY_SETTINGS, R.string.setting_screen_display);
            put(Settings.ACTION_DREAM_SETTINGS, R.string.setting_screen_dream);
            put(Settings.ACTION_INPUT_METHOD_SETTINGS, R.string.setting_screen_input_method);
            put(Settings.ACTION_INPUT_METHOD_SUBTYPE_SETTINGS, R.string.setting_screen_input_method_subtype);
            put(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, R.string.setting_screen_internal_storage_settings);
            put(Settings.ACTION_LOCALE_SETTINGS, R.string.setting_screen_locale);
            put(Settings.ACTION_LOCATION_SOURCE_SETTINGS, R.string.setting_screen_location_source);
            put(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS, R.string.setting_screen_manage_all_apps);
            put(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, R.string.setting_screen_manage_apps);
            put(Settings.ACTION_MEMORY_CARD_SETTINGS, R.string.setting_screen_memory_card);
            put(Settings.ACTION_NETWORK_OPERATOR_SETTINGS, R.string.setting_screen_network_operator);
            put(Settings.ACTION_NFCSHARING_SETTINGS, R.string.setting_screen_nfc_sharing);
            put(Settings.ACTION_NFC_PAYMENT_SETTINGS, R.string.setting_screen_nfc_payment);
            put(Settings.ACTION_NFC_SETTINGS, R.string.setting_screen_nfc_settings);
            put(Settings.ACTION_PRINT_SETTINGS, R.string.setting_screen_print);
            put(Settings.ACTION_PRIVACY_SETTINGS, R.string.setting_screen_privacy);
            put(Settings.ACTION_QUICK_LAUNCH_SETTINGS, R.string.setting_screen_quick_launch_settings);
            put(Settings.ACTION_SEARCH_SETTINGS, R.string.setting_screen_search);
            put(Settings.ACTION_SECURITY_SETTINGS, R.string.setting_screen_security);
            put(Settings.ACTION_SETTINGS, R.string.setting_screen_settings);
            put(Settings.ACTION_SOUND_SETTINGS, R.string.setting_screen_sound);
            put(Settings.ACTION_SYNC_SETTINGS, R.string.setting_screen_sync);
            put(Settings.ACTION_USER_DICTIONARY_SETTINGS, R.string.setting_screen_user_dictionary);
            put(Settings.ACTION_WIFI_IP_SETTINGS, R.string.setting_screen_wifi_ip);
            put(Settings.ACTION_WIFI_SETTINGS, R.string.setting_screen_wifi);
            put(Settings.ACTION_WIRELESS_SETTINGS, R.string.setting_screen_wireless);
        }};

        screenNames = Collections.unmodifiableMap(map);
    }

    @Override
    public String formatValue(String value) {
        // A known action is replaced by its localized label, so Settings.ACTION_WIFI_SETTINGS
        // shows the Wi-Fi screen name. An unknown action, or a label resource that resolves to an
        // empty string, falls back to the raw action text.
        if (screenNames.containsKey(value)) {
            String localizedString = context.getString(screenNames.get(value));
            if (localizedString != null && !localizedString.equals("")) {
                return localizedString;
            }
        }

        return value;
    }
}
