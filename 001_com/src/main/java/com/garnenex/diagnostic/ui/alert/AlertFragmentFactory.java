/*
 * Picks the fragment that displays an alert by comparing the alert's code against a fixed set of
 * constants from AlertCode and PGAlertCodes, one after another. The first match creates a new
 * fragment, passes it the alert through setAlert and returns it, and a code that matches none of
 * the constants yields null. Each call builds a fresh fragment, so a pager adapter can call this
 * again for the same alert whenever it rebuilds a page.
 */
package com.garnenex.diagnostic.ui.alert;

import android.support.v4.app.Fragment;

import com.garnenex.alert.data.model.PGAlertCodes;
import com.garnenex.diagnostic.ui.fragment.AppBatteryConsumptionAlertFragment;
import com.garnenex.diagnostic.ui.fragment.AppDataUsageAlertFragment;
import com.garnenex.diagnostic.ui.fragment.AppPerformanceAlertFragment;
import com.garnenex.diagnostic.ui.fragment.AppUpdateAlertFragment;
import com.garnenex.diagnostic.ui.fragment.BackupReminderAlertFragment;
import com.garnenex.diagnostic.ui.fragment.BarclayUninstallAlertFragment;
import com.garnenex.diagnostic.ui.fragment.DataOverageAlertFragment;
import com.garnenex.diagnostic.ui.fragment.FirmwareHealthAlertFragment;
import com.garnenex.diagnostic.ui.fragment.InconsistentChargingAlertFragment;
import com.garnenex.diagnostic.ui.fragment.InitialBackupAlertFragment;
import com.garnenex.diagnostic.ui.fragment.InsecureWifiAlertFragment;
import com.garnenex.diagnostic.ui.fragment.LostDeviceAlertFragment;
import com.garnenex.diagnostic.ui.fragment.LowBatteryAlertFragment;
import com.garnenex.diagnostic.ui.fragment.LowStorageAlertFragment;
import com.garnenex.diagnostic.ui.fragment.MalwareAlertFragment;
import com.garnenex.diagnostic.ui.fragment.PoorBatteryPerformanceAlertFragment;
import com.garnenex.diagnostic.ui.fragment.PoorSignalBatteryConsumptionAlertFragment;
import com.garnenex.diagnostic.ui.fragment.RootedAlertFragment;
import com.garnenex.diagnostic.ui.fragment.TemperatureAlertFragment;
import com.garnenex.diagnostic.ui.fragment.UnusedFilesAlertFragment;
import com.garnenex.diagnostic.ui.fragment.WeakChargerAlertFragment;
import com.garvimex.alerts.Alert;
import com.garvimex.alerts.AlertCode;

public class AlertFragmentFactory {
    /**
     * The alert and its code must be non-null, because getCode is called on the alert and equals
     * on the code.
     */
    public static Fragment createFragment(Alert alert) {
        AlertCode alertCode = alert.getCode();
        // Checks run from top to bottom and stop at the first equal constant, so their order
        // matters only if two constants compare equal.
        if (alertCode.equals(AlertCode.BATTERY_TEMPERATURE)) {
            // setAlert returns the fragment, so creation, setup and return happen in a single
            // expression.
            return new TemperatureAlertFragment().setAlert(alert);
        }
        if (alertCode.equals(AlertCode.BATTERY_LOW)) {
            return new LowBatteryAlertFragment().setAlert(alert);
        }
        if (alertCode.equals(AlertCode.RAPID_POWER)) {
            return new InconsistentChargingAlertFragment().setAlert(alert);
        }
        if (alertCode.equals(AlertCode.BATTERY_HEALTH)) {
            return new FirmwareHealthAlertFragment().setAlert(alert);
        }
        // PGAlertCodes constants are mixed in with the AlertCode checks and matched by the same
        // equals test against the alert's code.
        if (alertCode.equals(PGAlertCodes.MALWARE)) {
            return new MalwareAlertFragment().setAlert(alert);
        }
        if (alertCode.equals(AlertCode.APP_BATTERY_CONSUMPTION)) {
            return new AppBatteryConsumptionAlertFragment().setAlert(alert);
        }
        if (alertCode.equals(PGAlertCodes.INITIAL_BACKUP)) {
            return new InitialBackupAlertFragment().setAlert(alert);
        }
        if (alertCode.equals(PGAlertCodes.BACKUP_REMINDER)) {
            return new BackupReminderAlertFragment().setAlert(alert);
        }
        if (alertCode.equals(AlertCode.WEAK_CHARGER)) {
            return new WeakChargerAlertFragment().setAlert(alert);
        }
        if (alertCode.equals(AlertCode.BATTERY_PERFORMANCE)) {
            return new PoorBatteryPerformanceAlertFragment().setAlert(alert);
        }
        if (alertCode.equals(AlertCode.INSECURE_WIFI)) {
            return new InsecureWifiAlertFragment().setAlert(alert);
        }
        if (alertCode.equals(AlertCode.POOR_SIGNAL_BATTERY_CONSUMPTION)) {
            return new PoorSignalBatteryConsumptionAlertFragment().setAlert(alert);
        }
        if (alertCode.equals(AlertCode.APP_DATA_USAGE)) {
            return new AppDataUsageAlertFragment().setAlert(alert);
        }
        // The STORAGE code maps to the low-storage page, while UNUSED_FILES below has a page of
        // its own.
        if (alertCode.equals(AlertCode.STORAGE)) {
            return new LowStorageAlertFragment().setAlert(alert);
        }
        if (alertCode.equals(AlertCode.UNUSED_FILES)) {
            return new UnusedFilesAlertFragment().setAlert(alert);
        }
        if (alertCode.equals(AlertCode.ROOTED)) {
            return new RootedAlertFragment().setAlert(alert);
        }
        if (alertCode.equals(PGAlertCodes.LOST_DEVICE)) {
            return new LostDeviceAlertFragment().setAlert(alert);
        }
        if (alertCode.equals(AlertCode.DATA_OVERAGE)) {
            return new DataOverageAlertFragment().setAlert(alert);
        }
        if (alertCode.equals(PGAlertCodes.APP_UPDATE)) {
            return new AppUpdateAlertFragment().setAlert(alert);
        }
        if (alertCode.equals(PGAlertCodes.UNINSTALL_BARCLAYS_COVER)) {
            return new BarclayUninstallAlertFragment().setAlert(alert);
        }
        if (alertCode.equals(PGAlertCodes.APP_PERFORMANCE)) {
            // A new alert type needs a branch here before the final return; otherwise it falls
            // through to null.
            return new AppPerformanceAlertFragment().setAlert(alert);
        }

        // No fragment exists for an unlisted code; AlertPagerAdapter hands this null to the pager
        // unchanged.
        return null;
    }
}
