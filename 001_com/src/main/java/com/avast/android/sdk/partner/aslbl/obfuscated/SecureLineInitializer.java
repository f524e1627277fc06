/*
 * The SecureLine SDK's VPN side: it starts the SDK's VPN controller (VpnController2) with the
 * app's config, connects to the optimal location once it holds a licence, disconnects, and hands
 * the VPN states to the app's listener. The licence and the locations come from the SDK's servers
 * (SecureLineServers, a stand-in under stubs/).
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

import org.standin.secureline.SecureLineServers;

import javax.inject.Singleton;

@Singleton
public final class SecureLineInitializer {
    public final ConfigProvider configProvider;
    /** The servers that hold the licence and list the locations. */
    public final SecureLineServers servers = new SecureLineServers();

    public SecureLineInitializer(ConfigProvider configProvider) {
        this.configProvider = configProvider;
    }

    public void initialize(Application application, SecureLineBillingConfig config) {
        SecureLine.initialized = true;
        SecureLine.getInstance().controller.initialize(application, config);
    }

    public boolean hasLicense() {
        return servers.hasLicense();
    }

    public void setLicense(String licenseKey) {
        servers.setLicense(licenseKey);
    }

    public ResolvedLocations getOptimalLocations(OptimalLocationMode mode) {
        return servers.getOptimalLocations(mode);
    }

    /** The known location whose key (primary name) is given, or null. */
    public Location getLocation(String locationKey) {
        return servers.getLocation(locationKey);
    }

    /**
     * Connects to the optimal location; that needs a licence, and the VPN service connects once the
     * user's VPN trust is given.
     */
    public void startVpn() {
        if (!hasLicense()) {
            throw new IllegalStateException("No valid license");
        }
        ResolvedLocations resolved = getOptimalLocations(OptimalLocationMode.DEFAULT);
        Location location = resolved.locations.isEmpty() ? null : resolved.locations.get(0);
        if (location == null) {
            throw new IllegalStateException("No location available");
        }
        SecureLine.getInstance().controller.connect(location.primaryName);
    }

    /** Asks the VPN service to close the tunnel to the given location. */
    public void stopVpn(Location location) {
        SecureLine.getInstance().controller.disconnect();
    }

    public void notifyState(VpnState state, VpnStateExtra extra) {
        VpnStateListener listener = configProvider.getConfig().getVpnStateListener();
        if (listener != null) {
            listener.onVpnStateChanged(state, extra);
        }
    }
}
