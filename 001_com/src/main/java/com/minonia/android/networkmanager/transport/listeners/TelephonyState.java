package com.minonia.android.networkmanager.transport.listeners;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.networkmanager.transport.PauseableTransport;
import com.minonia.android.util.Log;
import com.minonia.android.util.listeners.AbstractStateReceiver;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.Build;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * This singleton is responsible for maintaining per-process state regarding the current telephony
 * state: whether a call is active and whether the network is roaming.
 */
@Singleton
public class TelephonyState extends AbstractStateReceiver {
    /**
     * Cached values, compared on each broadcast so listeners are told only of changes.
     */
    public boolean roaming;

    public boolean inCall;

    public final Context context;

    public final TelephonyManager telephonyManager;

    public final IntentFilterFactory intentFilterFactory;

    /**
     * Set through the constructor, then set again by member injection in the factory.
     */
    @Inject
    Build build;

    /**
     * Constructor.
     *
     * @param context        The context.
     * @param log            The logging
     * @param telephonyManager telephony manager
     * @param loop           The loop.
     * @param intentFilterFactory intentFilterFactory
     * @param build build
     */
    @Inject
    public TelephonyState(final Context context, final Log log, final TelephonyManager telephonyManager, 
    		@Named("main") final Looper loop, final IntentFilterFactory intentFilterFactory, final Build build) {
        super(log, loop);
        ((LogImpl) this.log).debug("TelephonyState", "TelephonyState()");
        this.context = context;
        this.telephonyManager = telephonyManager;
        this.intentFilterFactory = intentFilterFactory;
        this.build = build;
    }

    @Override
    public final void onStateChanged(final StateListener listener, final Object id, final Object state) {
        // Null states are ignored; the id is expected to be a Command.
        if (state != null) {
            final boolean boolState = (Boolean) state;

            switch ((Command) id) {
                case CALL:
                    if (boolState) {
                        ((Listener) listener).onCall();
                    } else {
                        // The listeners are transports; a hangup lifts their on-call pause.
                        final PauseableTransport transport = (PauseableTransport) listener;
                        ((LogImpl) transport.log).debug("transport.PauseableTransport", "onHangup: 0x%h", transport);
                        // Listeners here must be PauseableTransport instances, or the cast throws.
                        // 0x10 is the ON_CALL bit; clearing it resumes traffic if no other reason
                        // is left.
                        transport.isQueued(0x10);
                    }
                    break;
                case ROAMING:
                    if (boolState) {
                        ((Listener) listener).onRoamingStart();
                    } else {
                        ((Listener) listener).onRoamingEnd();
                    }

                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public final void onListenerAdded(final StateListener listener) {
        // A new listener immediately hears the current roaming state, then the call state.
        if (roaming) {
            ((Listener) listener).onRoamingStart();
        } else {
            ((Listener) listener).onRoamingEnd();
        }

        if (inCall) {
            ((Listener) listener).onCall();
        } else {
            // The listeners are transports; not being in a call lifts their on-call pause.
            final PauseableTransport transport = (PauseableTransport) listener;
            ((LogImpl) transport.log).debug("transport.PauseableTransport", "onHangup: 0x%h", transport);
            // Same cast rule as for a hangup: only transports can be added as listeners.
            transport.isQueued(0x10);
        }
    }

    public final void listen3() {
        ((LogImpl) log).debug("TelephonyState", "listen()");
        // Without a TelephonyManager both values keep their default of false.
        if (null != telephonyManager) {
            // Without READ_PHONE_STATE the device counts as not in a call, and the call state is
            // not queried.
            inCall = ContextCompat.checkSelfPermission(context, permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && 
                    telephonyManager.getCallStateForSubscription() != TelephonyManager.CALL_STATE_IDLE;
        }
        if (null != telephonyManager) {
            roaming = telephonyManager.isNetworkRoaming();
        }
        final IntentFilter intentFilter = new IntentFilter("android.intent.action.PHONE_STATE");
        intentFilter.addAction("android.intent.action.SERVICE_STATE");

        if (build.isAndroid13OrLater()) {

            // On Android 13 and later the receiver is registered as not exported.
            context.registerReceiver(this, intentFilter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, intentFilter);
        }
    }

    /**
     * Tracks changes of the call state and the roaming state and notifies the listeners when one of them changes.
     */
    @Override
    public final void onReceive(final Context context, final Intent intent) {

        final String action = intent.getAction();
            ((LogImpl) log).debug("TelephonyState", "> onReceive(%s)", action);



        if (action.equals("android.intent.action.PHONE_STATE")) {
            final boolean newStatus = null != telephonyManager && ContextCompat.checkSelfPermission(this.context, permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && 
                    telephonyManager.getCallStateForSubscription() != TelephonyManager.CALL_STATE_IDLE;
            // Listeners are notified only when the call state actually changes.
            if (newStatus != inCall) {
                ((LogImpl) log).debug("TelephonyState", "calling = %b-->%b", inCall, newStatus);
                inCall = newStatus;
                callListeners(Command.CALL, newStatus);
            }
        } else if ("android.intent.action.SERVICE_STATE".equals(action)) {
            final boolean newRoamStatus = null != telephonyManager && telephonyManager.isNetworkRoaming();
            // Listeners are notified only when roaming actually changes.
            if (newRoamStatus != roaming) {
                roaming = newRoamStatus;
                callListeners(Command.ROAMING, newRoamStatus);
            }
        }
        ((LogImpl) log).debug("TelephonyState", "< onReceive()");
    }

    /**
     * Telephony event change types that listeners can receive.
     */
    public interface Listener extends StateListener {
        /**
         * This method is called by onReceive when call is in an active.
         */
        void onCall();

        /**
         * This method is called when roaming status changes from false to true.
         */
        void onRoamingStart();

        /**
         * This method is called when roaming status changes from true to false.
         */
        void onRoamingEnd();
    }

    /**
     * Events supported to handle changes to the telephony state of the service.
     */
    public enum Command {
        /**
         * This call back function is call when the call state changes.
         */
        CALL,

        /**
         * This call back function is call when the roaming status changes.
         */
        ROAMING
    }
}
