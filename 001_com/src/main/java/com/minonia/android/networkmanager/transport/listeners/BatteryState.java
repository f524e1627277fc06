package com.minonia.android.networkmanager.transport.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Looper;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.networkmanager.transport.interfaces.BatterySettings;
import com.minonia.android.util.Log;
import com.minonia.android.util.listeners.AbstractStateReceiver;
import com.minonia.android.utils.BatterySettingsImpl;
import com.minonia.mockable.android.os.Build;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * This singleton is responsible for maintaining per-process state regarding the battery state. This
 * receiver object encapsulates operations on system services needed to poll for the battery as well
 * as interfaces to allow other components to register for battery change events.
 */
@Singleton
public class BatteryState extends AbstractStateReceiver {
    /**
     * False until a battery broadcast with a positive scale has been read.
     */
    public boolean batteryOk;

    /**
     * Guards listen2 so the receiver is registered at most once.
     */
    public boolean listening;

    public final Context context;

    public final BatterySettings settings;

    public final Build build;

    /**
     * Constructor for battery state.
     *
     * @param context      The context.
     * @param log          the logging.
     * @param settings     The settings for battery component.
     * @param loop         The main loop.
     * @param buildVersion Used to get the Android build version
     */
    @Inject
    public BatteryState(final Context context, final Log log, final BatterySettings settings, @Named("main") final Looper loop, final Build
            buildVersion) {
        super(log, loop);


        this.context = context;
        this.settings = settings;
        build = buildVersion;
    }

    /**
     * Null states are ignored; the id is expected to be a Command.
     */
    @Override
    public final void onStateChanged(final StateListener listener, final Object id, final Object state) {
        if (state != null) {
            final boolean boolState = (Boolean) state;

            switch ((Command) id) {
                case BATTERY:
                    if (boolState) {
                        ((Listener) listener).onBatteryOk();
                    } else {
                        ((Listener) listener).onBatteryLow();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * A new listener immediately hears the last known battery state.
     */
    @Override
    public final void onListenerAdded(final StateListener listener) {
        if (batteryOk) {
            ((Listener) listener).onBatteryOk();
        } else {
            ((Listener) listener).onBatteryLow();
        }
    }

    /**
     * This method is called by onReceive method when broadcast event is received and notifies the listener that battery is OK
     * if the device is plugged in or the battery level is at least the threshold value, if not send battery low notification.
     *
     * @param intent intent
     */
    public final void onBatteryChanged(final Intent intent) {
        if (intent != null) {
            final int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0),
                    level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
                    plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

            // A missing or zero scale would divide by zero, so such intents change nothing and
            // notify no one.
            if (scale > 0) {
                final float threshold = ((BatterySettingsImpl) settings).getBatteryLevel();
                // Being plugged in always counts as OK. Otherwise the level is a fraction, e.g.
                // level 15, scale 100, threshold 0.2 gives 0.15, so low.
                final boolean newBatteryOk = plugged > 0 || ((float) level / (float) scale) >= threshold;
                batteryOk = newBatteryOk;
                callListeners(Command.BATTERY, newBatteryOk);
            }
        }
    }

    /**
     * Registers for battery change broadcasts once and reads the current battery state from the sticky broadcast.
     */
    public final void listen2() {
        ((LogImpl) log).debug("BatteryState", "listen() ");
        if (!listening) {
            // Reset first so that if no current battery state can be read, the battery counts as
            // low.
            batteryOk = false;

            // ACTION_BATTERY_CHANGED is sticky, so registering also returns the last broadcast, or
            // null if there is none.
            final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

            Intent data = null;
            if (build.isAndroid13OrLater()) {
                // Android 13 and later require an explicit exported flag when registering.
                data = context.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                data = context.registerReceiver(this, intentFilter);
            }

            // Seeds the state from the sticky broadcast; a null intent is ignored.
            onBatteryChanged(data);
            listening = true;
        }



    }

    /**
     * This method is being called when broadcast event is being received from battery and runs
     * the onBatteryChanged method to notify listener.
     *
     * @param context calling component
     * @param intent  broadcast intent received when battery level changes
     */
    @Override
    public final void onReceive(final Context context, final Intent intent) {

        final String action = intent.getAction();

        // Other actions reaching this receiver are ignored.
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            onBatteryChanged(intent);
        }
    }

    /**
     * Battery state change events that listeners can receive.
     */
    public interface Listener extends StateListener {
        /**
         * This method is called, when battery is low.
         */
        void onBatteryLow();

        /**
         * This method is called when battery is Ok.
         */
        void onBatteryOk();
    }

    /**
     * Events to handle battery state change processing.
     */
    public enum Command {
        /**
         * This call back function is call when the battery state changes.
         */
        BATTERY
    }
}
