/*
 * Tracks whether the battery is sufficient and reports it to listeners. listen2() resets the flag
 * to false and registers for battery-changed broadcasts. Each such broadcast recomputes the flag
 * from charger state and charge fraction against a configured threshold, then dispatches it
 * through callListeners on the injected looper. forget2() unregisters. Listeners added later are
 * told the current flag at once through onBatteryOkay or onBatteryLow.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Looper;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class BatteryState extends AbstractStateReceiver {

    public enum Command {
        BATTERY
    };

    public final Context context;
    public final ApiConfigManager apiConfigManager;

    @Inject
    public BatteryState(Context context, Log log, ApiConfigManager apiConfigManager,
                        @Named("main") Looper looper) {
        super(log, looper);
        this.context = context;
        this.apiConfigManager = apiConfigManager;
    }

    /**
     * False until a broadcast with a positive scale has been processed after listen2().
     */
    public boolean sufficientBattery;

    @Override
    public void onListenerAdded(StateListener listener) {
        // Runs inside the posted add step and reports the last computed flag.
        if (sufficientBattery == true) {
            ((Listener) listener).onBatteryOkay();
        } else {
            ((Listener) listener).onBatteryLow();
        }
    }

    public void listen2() {
        log.d("BatteryState", "listen()");
        // Reset before registering, so the state reads as low until the first battery broadcast is
        // handled.
        sufficientBattery = false;
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(this, filter);
    }

    public void forget2() {
        log.d("BatteryState", "forget()");
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            log.e("BatteryState", "forget", e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            // A scale of 0 (missing extra) cannot give a fraction, so such intents are dropped
            // without notifying anyone.
            if (scale > 0) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                float batteryThreshold = apiConfigManager.sncConfigProvider.getCore().getBatteryLevel();
                // Being plugged in is enough on its own. Otherwise the level/scale fraction must
                // reach the threshold: level 15, scale 100 and threshold 0.2 give 0.15, which is
                // below the threshold, so the battery is low. The float cast stops integer
                // division from turning 15/100 into 0.
                if (plugged > 0 || ((float) level) / scale >= batteryThreshold) {
                    sufficientBattery = true;
                } else {
                    sufficientBattery = false;
                }
                // Dispatches on every valid broadcast, even when the flag has not changed.
                callListeners(Command.BATTERY, sufficientBattery);
            }
        }
    }

    @Override
    public void callListener(StateListener listener, Object command, Object object) {
        // A null payload is ignored. BATTERY is the only command, and its Boolean selects the
        // callback.
        if (object != null) {
            Boolean ok = (Boolean) object;
            switch ((Command) command) {
                case BATTERY:
                    if (ok.booleanValue() == true) {
                        ((Listener) listener).onBatteryOkay();
                    } else {
                        ((Listener) listener).onBatteryLow();
                    }
                    break;
            }
        }
    }

    public boolean isSufficientBattery() {
        return sufficientBattery;
    }

    public interface Listener extends StateListener {

        void onBatteryOkay();

        void onBatteryLow();

    }

}
