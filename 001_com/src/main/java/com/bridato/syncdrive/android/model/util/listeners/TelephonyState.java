/*
 * Caches two phone conditions, whether a call is active and whether the network is roaming, and
 * pushes changes to registered listeners. startListening seeds both flags from the
 * TelephonyManager and registers for phone-state and service-state broadcasts. onReceive re-reads
 * the manager and, only when a flag changes, passes a Command and a Boolean to callListeners.
 * callListener maps that pair to one of the four Listener callbacks.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class TelephonyState extends AbstractStateReceiver {

    public interface Listener extends StateListener {

        void onCallEnded();

        void onCallStarted();

        void onRoamingStarted();

        void onRoamingStopped();
    }

    public enum Command {
        CALL,
        ROAMING
    }

    /**
     * True while the call state is anything other than CALL_STATE_IDLE, so ringing counts as
     * calling, not only an active call.
     */
    public boolean calling;

    public final Context context;

    public final IntentFilterFactory intentFilterFactory;

    public boolean roaming;

    /**
     * May be null, so every read checks it first.
     */
    public final TelephonyManager telephonyManager;

    @Inject
    public TelephonyState(final Context context, final Log log, final TelephonyManager telephonyManager, @Named("main") final Looper looper, final IntentFilterFactory intentFilterFactory) {
        super(log, looper);
        this.log.a("TelephonyState", "TelephonyState()", new Object[0]);
        this.context = context;
        this.telephonyManager = telephonyManager;
        this.intentFilterFactory = intentFilterFactory;
    }

    /**
     * Returns the cached flag, which stays false until startListening or updateRoaming sets it.
     */
    public boolean isRoaming() {
        return this.roaming;
    }

    /**
     * unregisterReceiver throws IllegalArgumentException if this receiver is not registered, so
     * call it only after startListening.
     */
    public void stopListening() {
        this.log.a("TelephonyState", "forget()", new Object[0]);
        this.context.unregisterReceiver(this);
    }

    /**
     * Replays the cached state to a new listener as one roaming callback followed by one call
     * callback; for example, roaming false and calling true gives onRoamingStopped, then
     * onCallStarted.
     */
    @Override
    public void onListenerAdded(StateListener listener) {
        if (this.roaming) {
            ((Listener) listener).onRoamingStarted();
        } else {
            ((Listener) listener).onRoamingStopped();
        }
        if (this.calling) {
            ((Listener) listener).onCallStarted();
        } else {
            ((Listener) listener).onCallEnded();
        }
    }

    /**
     * Seeding gives onReceive the baseline it compares against, so a broadcast that reports an
     * unchanged state fires no callbacks. With a null manager, both flags keep their previous
     * values.
     */
    public void startListening() {
        this.log.a("TelephonyState", "listen()", new Object[0]);
        if (this.telephonyManager != null) {
            boolean nowCalling;
            if (this.telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
                nowCalling = true;
            } else {
                nowCalling = false;
            }
            this.calling = nowCalling;
        }
        if (this.telephonyManager != null) {
            this.roaming = this.telephonyManager.isNetworkRoaming();
        }
        IntentFilter filter = this.intentFilterFactory.create("android.intent.action.PHONE_STATE");
        filter.addAction("android.intent.action.SERVICE_STATE");
        this.context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        this.log.a("TelephonyState", "> onReceive(%s)", action);
        if (action.equals("android.intent.action.PHONE_STATE")) {

            // The state is read from the manager, not from the intent. For example, calling is
            // false and the manager reports off-hook, so nowCalling is true: the flag flips and
            // listeners get CALL with TRUE, which becomes onCallStarted.
            boolean nowCalling = this.telephonyManager != null && this.telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;

            if (nowCalling != this.calling) {
                this.log.a("TelephonyState", "mCalling = %b-->%b", Boolean.valueOf(this.calling), Boolean.valueOf(nowCalling));
                this.calling = nowCalling;
                callListeners(Command.CALL, Boolean.valueOf(nowCalling));
            }
        } else if ("android.intent.action.SERVICE_STATE".equals(action)) {
            updateRoaming(false);
        }
        this.log.a("TelephonyState", "< onReceive()", new Object[0]);
    }

    /**
     * With force true, ROAMING is sent with the current value even if it has not changed. With
     * force false, as from onReceive, only a real change is sent. A null manager counts as not
     * roaming.
     */
    public void updateRoaming(boolean force) {
        boolean newRoaming = this.telephonyManager != null && this.telephonyManager.isNetworkRoaming();
        boolean updateRoaming = newRoaming != this.roaming;
        if (force || updateRoaming) {
            this.roaming = newRoaming;
            callListeners(Command.ROAMING, Boolean.valueOf(this.roaming));
        }
    }

    @Override
    public void callListener(StateListener listener, Object command, Object argument) {
        // A null argument produces no callback; otherwise the Boolean picks the start or stop
        // callback for the command.
        if (argument != null) {
            boolean android_bool = ((Boolean) argument).booleanValue();
            switch ((Command) command) {
                case CALL:
                    if (android_bool) {
                        ((Listener) listener).onCallStarted();
                        return;
                    } else {
                        ((Listener) listener).onCallEnded();
                        return;
                    }
                case ROAMING:
                    if (android_bool) {
                        ((Listener) listener).onRoamingStarted();
                        return;
                    } else {
                        ((Listener) listener).onRoamingStopped();
                        return;
                    }
                default:
                    return;
            }
        }
    }
}
