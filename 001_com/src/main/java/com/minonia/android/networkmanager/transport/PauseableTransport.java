package com.minonia.android.networkmanager.transport;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.reachability.ReachabilityObserving;
import com.minonia.android.networkmanager.reachability.impl.BaseReachability;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.networkmanager.transport.utils.Pauseable;
import com.minonia.android.util.Log;
import com.minonia.android.util.listeners.AbstractStateReceiver;

import java.util.concurrent.locks.ReentrantLock;

/**
 * This object pauses and resumes the network traffic of a transport.
 * <p>
 * It manages the transport's pause state through the {@link #isQueued}, {@link #isItemUploaded} methods. It also
 * listens to internal services like:
 * <ul>
 * <li>Battery state</li>
 * <li>Telephony state(s)</li>
 * <li>Network reachability</li>
 * </ul>
 * <p>
 * It listens to resource change events and pauses the controlled request when unreachability is declared.
 */
public abstract class PauseableTransport extends AllowedNetworks implements ReachabilityObserving, TelephonyState.Listener,
        BatteryState.Listener, AbstractStateReceiver.StateListener {


    /**
     *  This serves as a lock for the handling of reachability changes.
     */
    public final ReentrantLock stateLock = new ReentrantLock();

    /*
     * These are the bits of the pause reason passed to the
     * {@link Callback#onPauseChanged(int, boolean)} callback.
     */

    /**
     * reason for pausing because of no network reachability.
     */
    protected static final int UNREACHABLE = 0x1;
    /**
     * reason for pausing because of on call.
     */
    protected static final int ON_CALL = 0x10;
    /**
     * reason for pausing because the current network doesn't suit the allowed network.
     */
    protected static final int NETWORK_DENIED = 0x800;

    /**
     * Pause reasons whose checks are overridden.
     */
    public int overrides;
    /**
     * pauseReason making up the reasons for pauses of network traffic.
     */
    public int pauseReason = 0;

    /**
     * Callback notified when the pause reasons change.
     */
    public Callback callback;

    /**
     * Set by listenServices2 and cleared by forgetServices2; volatile so isListening sees the
     * latest value from any thread.
     */
    public volatile boolean listening;

    public final Log log;

    public final Reachability reachability;

    public final TelephonyState telephonyState;

    public final BatteryState batteryState;

    /**
     * Interface for reporting of state changes to external layers.
     */
    public interface Callback extends Pauseable.Callback {
    }

    /**
     * Constructor.
     *
     * @param log            The logging.
     * @param reachability   The network reachability
     * @param telephonyState Telephony state
     * @param batteryState   Battery state.
     */
    public PauseableTransport(final Log log, final Reachability reachability, final TelephonyState telephonyState,
            final BatteryState batteryState) {

        this.log = log;
        this.reachability = reachability;
        this.telephonyState = telephonyState;
        this.batteryState = batteryState;

        // Battery and telephony tracking start as soon as the transport is built, before any
        // listener is added.
        batteryState.listen2();
        telephonyState.listen3();

    }

    /**
     * A bit mask of pause reasons; 0 means traffic is not paused.
     */
    public final synchronized int getPauseReason() {
        return pauseReason;
    }

    /**
     * For clearing bits of a int pauseReason; when bits are cleared, we call the callback method.
     *
     * @param flags a bit mask indicating which of the flags should be cleared.
     * @return true if bits were cleared and this request is no longer paused, or false otherwise.
     */
    public boolean isQueued(final int flags) {
        // True only if at least one bit of flags is currently set, so clearing unset reasons
        // neither calls back nor returns true.
        final boolean changed = ((pauseReason & (~flags))) != pauseReason;
        boolean isPaused = false;
        if (changed) {
            pauseReason &= ~flags;
            // Example: pauseReason 0x11, flags 0x10 leaves 0x1 and returns false; a later call
            // with flags 0x1 leaves 0 and returns true.
            isPaused = pauseReason == 0;
            if (callback != null) {
                callback.onPauseChanged(pauseReason, isPaused);
            }
        }
        ((LogImpl) log).debug("transport.PauseableTransport", "resume(0x%x): %b, pauseReason = 0x%x", flags, isPaused, pauseReason);
        return isPaused;

    }

    /**
     * For adding bits of a int pauseReason; when bits are added, we call the callback method.
     *
     * @param flags a bit mask indicating which of the flags should be set.
     * @return true if this request was not paused before and is paused now, or false otherwise.
     */
    public boolean isItemUploaded(final int flags) {
        // True only if some bit of flags is not yet set; flags of 0 never count as a change.
        final boolean changed = (pauseReason & flags) != flags;
        boolean isPaused = false;
        if (changed) {
            // Captured before the OR so the return value reports the step from running to paused,
            // not merely a new reason.
            final boolean wasRunning = pauseReason == 0;
            pauseReason |= flags;
            if (callback != null) {
                // Flags add at least one bit here, so the second argument is always false.
                callback.onPauseChanged(pauseReason, pauseReason == 0);
            }
            // Example: pauseReason 0, flags 0x1 returns true; then flags 0x10 makes 0x11 and
            // returns false.
            isPaused = wasRunning;
        }

        ((LogImpl) log).debug("transport.PauseableTransport", "pause(0x%x): %b, pauseReason=0x%x", flags, isPaused, pauseReason);
        return isPaused;

    }

    @Override
    public final String getConnectionType() {
        return "Any";
    }

    @Override
    public final void onReachable(final BaseReachability reachability) {
        ((LogImpl) log).debug("transport.PauseableTransport", "onNetworkReachable");
        // Roaming is re-evaluated only when the current network is allowed.
        boolean onlyUnreachable = true;

        // Held so that the denial check and the reachability update are applied together for other
        // holders of stateLock.
        stateLock.lock();

        try {
            if (verifyNetworkPermission2()) {
                isQueued(NETWORK_DENIED);
            } else {
                onlyUnreachable = false;
                isItemUploaded(NETWORK_DENIED);
            }
            // Reachability is restored whether or not the network is allowed; a denied network
            // stays paused through NETWORK_DENIED alone.
            isQueued(UNREACHABLE);
            if(onlyUnreachable) updateForWifi(reachability.matchesConnectionType("WiFi"));
        } finally {
            stateLock.unlock();
        }
    }

    @Override
    public final void onUnreachable() {
        ((LogImpl) log).debug("transport.PauseableTransport", "onNetworkUnreachable");
        // While there is no network, unreachability is the only network reason kept; the denial is
        // checked again by onReachable.
        isItemUploaded(UNREACHABLE);
        isQueued(NETWORK_DENIED);

    }

    /**
     * This is the central point where TelephonyState events are forwarded to the control flow.
     */
    @Override
    public void onCall() {
        ((LogImpl) log).debug("transport.PauseableTransport", "onCall: 0x%h", this);
        // Cleared again by TelephonyState when the call ends.
        isItemUploaded(ON_CALL);

    }

    @Override
    public final boolean isListening() {
        return listening;
    }

    /**
     * Adds receivers, listeners to be called if the network need to pause.
     */
    public final void listenServices2() {
        ((LogImpl) log).debug("transport.PauseableTransport", "listenServices()");
        // Reasons and overrides are reset before registering, so state from an earlier listening
        // period does not carry over.
        listening = true;
        pauseReason = 0;
        overrides = 0;
        ((BaseReachability) reachability).addObserver(this);
        telephonyState.addListener(this);
        batteryState.addListener(this);

    }

    /**
     * Removes receivers, listeners initialized by listenServices2().
     */
    public final void forgetServices2() {
        ((LogImpl) log).debug("transport.PauseableTransport", "forgetServices()");
        // Pause reasons are left as they are when listening stops.
        listening = false;
        ((BaseReachability) reachability).removeObserver(this);
        telephonyState.removeListener(this);
        batteryState.removeListener(this);
    }

    public void updateForWifi(final boolean isOnWifi) {
        // Roaming only counts when not on Wi-Fi; on Wi-Fi it is always reported as ended.
        if (isOnWifi || !telephonyState.roaming) {

            onRoamingEnd();

        } else {

            onRoamingStart();
        }
    }

    /**
     * Sets the allowed network.
     *
     * @param allowedNetwork The value of allowedNetwork as type String
     */
    public final void setAllowedNetwork2(final String allowedNetwork) {
        ((LogImpl) log).debug("transport.PauseableTransport", "setAllowedNetwork(%s)", allowedNetwork);
        this.allowedNetwork = allowedNetwork;

        // The denial is only re-evaluated while a connection is managed; otherwise the new value
        // is just stored.
        if (isConnectionManaged()) {
            if (!verifyNetworkPermission2()) {
                isItemUploaded(NETWORK_DENIED);
            } else {
                isQueued(NETWORK_DENIED);
            }
        }

    }

    /**
     * @return true, if this service is managing a connection
     */
    public abstract boolean isConnectionManaged();

    public final boolean verifyNetworkPermission2() {
        boolean allowed;
        // An override of NETWORK_DENIED makes every connection type allowed.
        if ((overrides & NETWORK_DENIED) != 0) {
            ((LogImpl) log).debug("transport.PauseableTransport", "verifyNetworkPermission(): overridden, returning true");
            allowed = true;
        } else {
            allowed = ((BaseReachability) reachability).matchesConnectionType(allowedNetwork);
        }
        ((LogImpl) log).debug("transport.PauseableTransport", "< verifyNetworkPermission(): %b", allowed);
        return allowed;
    }
}
