/*
 * Keeps the reasons a transfer is paused as a bitmask. pause sets bits, resume clears them, and
 * the callback gets the new mask and whether it reached zero. listenServices registers for
 * connectivity, telephony and battery events and forgetServices removes the listeners; a
 * disconnect sets bit 1, a call sets bit 16, and a network that fails verifyNetworkPermission sets
 * bit 2048. The permission check uses the masks written by setAllowedNetworks, an override bit
 * and, for some networks, the callback.
 */
package com.bridato.syncdrive.android.model.transport;

import com.bridato.syncdrive.android.model.gui.activities.SigningInCallback;
import com.bridato.syncdrive.android.model.util.Pauseable;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;
import com.bridato.syncdrive.android.model.util.marshmallow.IdleStateMonitor;
import com.minonia.android.util.Log;

import java.util.concurrent.locks.ReentrantLock;

public abstract class PauseableTransport extends AllowedNetworks implements Pauseable,
        SigningInCallback, ConnectivityState.Listener, TelephonyState.Listener,
        BatteryState.Listener, IdleStateMonitor.OnIdleStateListener {
    public Log log;

    /**
     * Several reasons can hold at once; the transport runs only when every bit is cleared and the
     * mask is 0.
     */
    public int pauseReason = 0;
    /**
     * Bit 0x800 makes verifyNetworkPermission allow any network; listenServices clears all bits.
     */
    public int overrideFlags;
    public volatile boolean listening = false;
    /**
     * May be null; each notification and the dynamic network check test it first.
     */
    public Callback callback;
    public ReentrantLock lock = new ReentrantLock();
    public final ConnectivityState connectivityState;
    public final TelephonyState telephonyState;
    public final BatteryState batteryState;

    public PauseableTransport(Log log,
            ConnectivityState connectivityState,
            TelephonyState telephonyState,
            BatteryState batteryState) {
        this.log = log;
        this.connectivityState = connectivityState;
        this.telephonyState = telephonyState;
        this.batteryState = batteryState;
    }

    public interface Callback extends AllowedNetworks.Callback, Pauseable.Callback {
    }

    public abstract boolean isTransportActive();

    @Override
    public void onDisconnected() {
        log.debug("transport.PauseableTransport", "onDisconnected: 0x%h", this);
        // With no network the permission bit no longer applies, so only bit 1 holds the pause.
        // Example: mask 0x800 becomes 0x801, then 0x1.
        pause(1);
        resume(2048);
    }

    @Override
    public void onConnected(int networkType) {
        log.debug("transport.PauseableTransport", "onConnected: 0x%h", this);
        lock.lock();
        try {
            boolean allowed;
            // The network bit is settled before bit 1 is cleared. Example: with mask 0x1 on a
            // disallowed network, pause(2048) gives 0x801 and resume(1) leaves 0x800, so the
            // callback never sees an empty mask.
            if (verifyNetworkPermission(networkType)) {
                resume(2048);
                allowed = true;
            } else {
                pause(2048);
                allowed = false;
            }
            resume(1);
            if (allowed) {
                // Only reached on an allowed network; a networkType of 1 skips the roaming check.
                onCallStateChanged(1 == networkType);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Example: networkType 2 maps to bit 0x4. The result is true if overrideFlags has 0x800 or
     * this.networkType has 0x4. Otherwise callback.isAllowed(2) decides when networkFlags has 0x4
     * and a callback is set. In every other case the result is false.
     */
    public final boolean verifyNetworkPermission(int networkType) {
        log.debug("transport.PauseableTransport", "> activeNetworkType=%d, verifyNetworkPermission: 0x%h",
                networkType, this);
        boolean result = false;

        // check override
        boolean isOverrideRestrictedNetworks = (overrideFlags & 0x800) != 0;
        if (isOverrideRestrictedNetworks) {
            log.debug("transport.PauseableTransport", "verifyNetworkPermission(): overridden, returning true");
            result = true;
        } else {
            // check config
            int type = 1 << networkType;
            if ((type & this.networkType) != 0) {
                result = true;
            } else if (((type & networkFlags) != 0) && callback != null) {
                // check dynamic exception
                result = callback.isAllowed(networkType);
            }
        }
        log.debug("transport.PauseableTransport", "< verifyNetworkPermission(): %b", Boolean.valueOf(result));
        return result;
    }

    /**
     * Allows transfers unless roaming; {@code allow} skips the roaming check.
     *
     * @param allow true to allow regardless of roaming
     */
    public void onCallStateChanged(boolean allow) {
        boolean callAllowed = allow || !telephonyState.isRoaming();
        if (callAllowed) {
            onRoamingStopped();
        } else {
            onRoamingStarted();
        }
    }

    public boolean pause(int reason) {
        // Returns true only when the mask was 0 before. Example: from 0, pause(16) returns true;
        // pause(1) then makes 0x11 but returns false. pause(0) changes nothing.
        boolean changed = (pauseReason & reason) != reason;
        boolean firstReason = pauseReason == 0;
        boolean result = changed && firstReason;
        if (changed) {
            pauseReason |= reason;
            if (callback != null) {
                // reason adds at least one new bit here, so the second argument is always false.
                callback.onPauseChanged(pauseReason, pauseReason == 0);
            }
        }
        log.debug("transport.PauseableTransport", "pause(0x%x): %b, mPauseReason=0x%x", reason, Boolean.valueOf(result), pauseReason);
        return result;
    }

    @Override
    public boolean isListening() {
        return listening;
    }

    public void listenServices() {
        log.debug("transport.PauseableTransport", "listenServices()");
        // A new session starts with an empty mask without notifying the callback, so old reasons
        // can't keep it paused.
        listening = true;
        pauseReason = 0;
        overrideFlags = 0;
        connectivityState.addListener(this);
        telephonyState.addListener(this);
        batteryState.addListener(this);
    }

    public void forgetServices() {
        log.debug("transport.PauseableTransport", "forgetServices()");
        listening = false;
        connectivityState.removeListener(this);
        telephonyState.removeListener(this);
        batteryState.removeListener(this);
    }

    /**
     * Applies the new masks to the current network at once, but only while the transport is
     * active.
     */
    public void setAllowedNetworks(int networkType, int allowedFlags) {
        log.debug("transport.PauseableTransport", "setAllowedNetworks(0x%x, 0x%x)", networkType, allowedFlags);
        this.networkType = networkType;
        this.networkFlags = allowedFlags;
        if (isTransportActive()) {
            if (!verifyNetworkPermission(connectivityState.getNetworkType())) {
                pause(2048);
            } else {
                resume(2048);
            }
        }
    }

    public synchronized int getPauseReason() {
        return pauseReason;
    }

    public boolean resume(int reason) {
        boolean result = false;
        // Clearing unset bits returns false and sends no callback. Example: resume(2048) on 0x801
        // leaves 0x1 and returns false; resume(1) then returns true.
        if ((pauseReason & reason) != 0) {
            pauseReason &= (~reason);
            result = pauseReason == 0;
            if (callback != null) {
                callback.onPauseChanged(pauseReason, result);
            }
        }
        log.debug("transport.PauseableTransport", "resume(0x%x): %b, mPauseReason = 0x%x", reason, Boolean.valueOf(result), pauseReason);
        return result;
    }

    /**
     * Handle call started notification from telephony, pause.
     */
    @Override
    public void onCallStarted() {
        log.debug("transport.PauseableTransport", "onCall: 0x%h", this);
        pause(16);
    }

    /**
     * Handle call ended notification from telephony, resume.
     */
    @Override
    public void onCallEnded() {
        log.debug("transport.PauseableTransport", "onHangup: 0x%h", this);
        // Clears only bit 16, so any other reason still keeps the transport paused.
        resume(16);
    }

}
