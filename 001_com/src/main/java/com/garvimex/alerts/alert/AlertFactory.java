/*
 * Turns stored AlertData into concrete Alert objects by looking up the record's AlertCode in a
 * registry of creators. The registry is a static HashMap filled once, when the class is first
 * loaded, with one anonymous AlertCreator per known code. Each creator simply calls the matching
 * Alert subclass constructor with the given context and data. getAlert is the single entry point:
 * it reads the code, sends it to the registered creator, and falls back to CustomAlert for any
 * code the map lacks. Exceptions thrown by the constructors pass straight through to the caller.
 */
package com.garvimex.alerts.alert;

import android.content.Context;

import com.garvimex.alerts.Alert;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertsApi;
import com.garvimex.alerts.AppBatteryConsumptionAlert;
import com.garvimex.alerts.AppDataUsageAlert;
import com.garvimex.alerts.BatteryHealthAlert;
import com.garvimex.alerts.BatteryPerformanceAlert;
import com.garvimex.alerts.BatteryTemperatureAlert;
import com.garvimex.alerts.CustomAlert;
import com.garvimex.alerts.DataOverageAlert;
import com.garvimex.alerts.InsecureWifiAlert;
import com.garvimex.alerts.LowBatteryAlert;
import com.garvimex.alerts.LowStorageAlert;
import com.garvimex.alerts.PoorSignalBatteryConsumptionAlert;
import com.garvimex.alerts.RapidPowerAlert;
import com.garvimex.alerts.RebootAlert;
import com.garvimex.alerts.RootedAlert;
import com.garvimex.alerts.UnusedFilesAlert;
import com.garvimex.alerts.WeakChargerAlert;
import com.garvimex.alerts.data.model.AlertData;

import java.util.HashMap;

public class AlertFactory {

    /**
     * Callback stored per alert code. Implementations build the alert from the context and data
     * they receive and may throw AlertsApi.AlertException, which getAlert does not catch.
     */
    public interface AlertCreator {
        Alert create(Context context, AlertData data) throws AlertsApi.AlertException;
    }

    /**
     * Maps each alert code to the creator for its Alert subclass and holds 15 entries once the
     * static block has run. Because the map is public and mutable, entries added or replaced
     * elsewhere change what getAlert returns for that code.
     */
    public static final HashMap<AlertCode, AlertCreator> alertCreators;

    static {
        // Runs once at class load, so every lookup in getAlert sees the fully populated map. A
        // code with no put here is handled as a custom alert.
        alertCreators = new HashMap<>();

        alertCreators.put(AlertCode.STORAGE, new AlertCreator() {
            @Override
            public Alert create(Context context, AlertData data) throws AlertsApi.AlertException {
                return new LowStorageAlert(context, data);
            }
        });

        alertCreators.put(AlertCode.ROOTED, new AlertCreator() {
            @Override
            public Alert create(Context context, AlertData data) throws AlertsApi.AlertException {
                return new RootedAlert(context, data);
            }
        });

        alertCreators.put(AlertCode.BATTERY_HEALTH, new AlertCreator() {
            @Override
            public Alert create(Context context, AlertData data) throws AlertsApi.AlertException {
                return new BatteryHealthAlert(context, data);
            }
        });

        alertCreators.put(AlertCode.BATTERY_PERFORMANCE, new AlertCreator() {
            @Override
            public Alert create(Context context, AlertData data) throws AlertsApi.AlertException {
                return new BatteryPerformanceAlert(context, data);
            }
        });

        alertCreators.put(AlertCode.BATTERY_TEMPERATURE, new AlertCreator() {
            @Override
            public Alert create(Context context, AlertData data) throws AlertsApi.AlertException {
                return new BatteryTemperatureAlert(context, data);
            }
        });

        alertCreators.put(AlertCode.RAPID_POWER, new AlertCreator() {
            @Override
            public Alert create(Context context, AlertData data) throws AlertsApi.AlertException {
                return new RapidPowerAlert(context, data);
            }
        });

        alertCreators.put(AlertCode.REBOOT, new AlertCreator() {
            @Override
            public Alert create(Context context, AlertData data) throws AlertsApi.AlertException {
                return new RebootAlert(context, data);
            }
        });

        alertCreators.put(AlertCode.INSECURE_WIFI, new AlertCreator() {
            @Override
            public Alert create(Context context, AlertData data) throws AlertsApi.AlertException {
                return new InsecureWifiAlert(context, data);
            }
        });

        alertCreators.put(AlertCode.APP_DATA_USAGE, new AlertCreator() {
            @Override
            public Alert create(Context context, AlertData data) throws AlertsApi.AlertException {
                return new AppDataUsageAlert(context, data);
            }
        });

        alertCreators.put(AlertCode.DATA_OVERAGE, new AlertCreator() {
            @Override
            public Alert create(Context context, AlertData data) throws AlertsApi.AlertException {
                return new DataOverageAlert(context, data);
            }
        });

        alertCreators.put(AlertCode.POOR_SIGNAL_BATTERY_CONSUMPTION, new AlertCreator() {
            @Override
            public Alert create(Context context, AlertData data) throws AlertsApi.AlertException {
                return new PoorSignalBatteryConsumptionAlert(context, data);
            }
        });
        alertCreators.put(AlertCode.APP_BATTERY_CONSUMPTION, new AlertCreator() {
            @Override
            public Alert create(Context context, AlertData data) throws AlertsApi.AlertException {
                return new AppBatteryConsumptionAlert(context, data);
            }
        });
        alertCreators.put(AlertCode.BATTERY_LOW, new AlertCreator() {
            @Override
            public Alert create(Context context, AlertData data) throws AlertsApi.AlertException {
                return new LowBatteryAlert(context, data);
            }
        });
        alertCreators.put(AlertCode.WEAK_CHARGER, new AlertCreator() {
            @Override
            public Alert create(Context context, AlertData data) throws AlertsApi.AlertException {
                return new WeakChargerAlert(context, data);
            }
        });

        alertCreators.put(AlertCode.UNUSED_FILES, new AlertCreator() {
            @Override
            public Alert create(Context context, AlertData data) throws AlertsApi.AlertException {
                return new UnusedFilesAlert(context, data);
            }
        });

    }

    /**
     * Picks the creator from data.getCode(). A registered code such as AlertCode.REBOOT yields a
     * RebootAlert. Any code without an entry yields a CustomAlert built from the same context and
     * data, and that includes a null code, since no null key is ever put.
     */
    public static Alert getAlert(Context context, AlertData data) throws AlertsApi.AlertException {
        AlertCode code = data.getCode();
        // containsKey is checked first so that an unregistered code takes the CustomAlert path
        // instead of calling create on a null creator.
        if (alertCreators.containsKey(code)) {
            AlertCreator creator = alertCreators.get(code);
            return creator.create(context, data);
        } else {
            return new CustomAlert(context, data);
        }
    }
}
