/*
 * Stand-in for the SecureLine SDK's VPN side (its gateway, which lists the locations, and the
 * device-level VPN engine), which no registry serves and which is not rebuilt here. It keeps the
 * licence it was given and the locations it knows, and drives the VPN engine stand-in
 * (VpnController2), reporting the states to the app's listener.
 */
package com.avast.android.sdk.partner.aslbl.obfuscated;

import android.app.Application;

import com.avast.android.sdk.partner.aslbl.SecureLineBillingConfig;
import com.avast.android.sdk.secureline.SecureLine;
import com.avast.android.sdk.secureline.VpnStateListener;
import com.avast.android.sdk.secureline.model.Location;
import com.avast.android.sdk.secureline.model.OptimalLocationMode;
import com.avast.android.sdk.secureline.model.ResolvedLocations;
import com.avast.android.sdk.secureline.model.VpnState;
import com.avast.android.sdk.secureline.model.VpnStateExtra;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public final class SecureLineInitializer {
    public final ConfigProvider configProvider;
    /** Locations the gateway listed; there is no gateway here, so none until one is added. */
    public final List<Location> locations = new CopyOnWriteArrayList<>();
    private volatile String licenseKey;

    public SecureLineInitializer(ConfigProvider configProvider) {
        this.configProvider = configProvider;
    }

    public void initialize(Application application, SecureLineBillingConfig config) {
        SecureLine.initialized = true;
        SecureLine.getInstance().controller.context = application;
    }

    public boolean hasLicense() {
        return licenseKey != null;
    }

    public void setLicense(String licenseKey) {
        if (licenseKey == null || licenseKey.isEmpty()) {
            throw new IllegalArgumentException("License key must not be empty");
        }
        this.licenseKey = licenseKey;
    }

    /**
     * One entry per requested mode: the location with the lowest latency that is available, or
     * null when none is known.
     */
    public ResolvedLocations getOptimalLocations(OptimalLocationMode mode) {
        Location best = null;
        for (Location location : locations) {
            if (location.available && (best == null || location.latency < best.latency)) {
                best = location;
            }
        }
        return new ResolvedLocations(Collections.singletonList(best), 0L, 0L);
    }

    /** The known location whose key (primary name) is given, or null. */
    public Location getLocation(String locationKey) {
        if (locationKey == null) {
            return null;
        }
        for (Location location : locations) {
            if (locationKey.equals(location.primaryName)) {
                return location;
            }
        }
        return null;
    }

    /**
     * Connects to the optimal location; that needs a licence, and the engine reports the connection
     * once the user's VPN trust is given.
     */
    public void startVpn() {
        if (!hasLicense()) {
            throw new IllegalStateException("No valid license");
        }
        Location location = getOptimalLocations(OptimalLocationMode.DEFAULT).locations.get(0);
        if (location == null) {
            throw new IllegalStateException("No location available");
        }
        notifyState(VpnState.CONNECTING, null);
        SecureLine.getInstance().controller.connect(location.primaryName);
    }

    /** Closes the tunnel to the given location. */
    public void stopVpn(Location location) {
        SecureLine.getInstance().controller.disconnect();
        notifyState(VpnState.STOPPING, new VpnStateExtra.StoppingExtra(VpnStateExtra.StoppingExtra.StoppingReason.USER, null));
        notifyState(VpnState.DESTROYED, null);
    }

    public void notifyState(VpnState state, VpnStateExtra extra) {
        VpnStateListener listener = configProvider.getConfig().getVpnStateListener();
        if (listener != null) {
            listener.onVpnStateChanged(state, extra);
        }
    }
}
