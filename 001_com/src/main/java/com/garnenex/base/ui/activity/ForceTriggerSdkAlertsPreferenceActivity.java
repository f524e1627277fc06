package com.garnenex.base.ui.activity;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.garvimex.alerts.Debugging;

/**
 * Developer screen that raises each of the SDK's alerts on demand, through the SDK's own
 * {@link Debugging} entry points, and clears them all again.
 */
public class ForceTriggerSdkAlertsPreferenceActivity extends AbstractPreferenceActivity {

    private Debugging debugging;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        debugging = new Debugging(this);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        addTrigger(screen, "App Battery Consumption", new Runnable() { public void run() { debugging.forceAppBatteryConsumptionAlert(); } });
        addTrigger(screen, "App Data", new Runnable() { public void run() { debugging.forceAppDataAlert(); } });
        addTrigger(screen, "Battery Health", new Runnable() { public void run() { debugging.forceBatteryHealthAlert(); } });
        addTrigger(screen, "Battery Performance", new Runnable() { public void run() { debugging.forceBatteryPerformanceAlert(); } });
        addTrigger(screen, "Data Overage", new Runnable() { public void run() { debugging.forceDataOverageAlert(); } });
        addTrigger(screen, "High Battery Temp", new Runnable() { public void run() { debugging.forceHighBatteryTempAlert(); } });
        addTrigger(screen, "Insecure Wifi", new Runnable() { public void run() { debugging.forceInsecureWifiAlert(); } });
        addTrigger(screen, "Low Battery", new Runnable() { public void run() { debugging.forceLowBatteryAlert(); } });
        addTrigger(screen, "Low Battery Temp", new Runnable() { public void run() { debugging.forceLowBatteryTempAlert(); } });
        addTrigger(screen, "Low Storage", new Runnable() { public void run() { debugging.forceLowStorageAlert(); } });
        addTrigger(screen, "Poor Signal Battery Consumption", new Runnable() { public void run() { debugging.forcePoorSignalBatteryConsumptionAlert(); } });
        addTrigger(screen, "Rapid Power", new Runnable() { public void run() { debugging.forceRapidPowerAlert(); } });
        addTrigger(screen, "Reboot", new Runnable() { public void run() { debugging.forceRebootAlert(); } });
        addTrigger(screen, "Rooted", new Runnable() { public void run() { debugging.forceRootedAlert(); } });
        addTrigger(screen, "Unused Files", new Runnable() { public void run() { debugging.forceUnusedFilesAlert(); } });
        addTrigger(screen, "Weak Charge", new Runnable() { public void run() { debugging.forceWeakChargeAlert(); } });
        addTrigger(screen, "Clear all alerts", new Runnable() { public void run() { debugging.clearAlerts(); } });
        setPreferenceScreen(screen);
    }

    private void addTrigger(PreferenceScreen screen, String title, final Runnable trigger) {
        Preference preference = new Preference(this);
        preference.setTitle(title);
        preference.setPersistent(false);
        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                trigger.run();
                return true;
            }
        });
        screen.addPreference(preference);
    }
}
