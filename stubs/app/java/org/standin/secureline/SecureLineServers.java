/*
 * Stand-in for the SecureLine SDK's servers, which are another machine's and not rebuilt here:
 * the licence side, which takes the licence key that the billing side gave the app, and the
 * gateway, which lists the VPN locations with their latencies (none until one is added). It names
 * app classes, so it stands in stubs/app/java, which the app module compiles.
 */
package org.standin.secureline;

import com.avast.android.sdk.secureline.model.Location;
import com.avast.android.sdk.secureline.model.OptimalLocationMode;
import com.avast.android.sdk.secureline.model.ResolvedLocations;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SecureLineServers {
    /** Locations the gateway lists. */
    public final List<Location> locations = new CopyOnWriteArrayList<>();
    private volatile String licenseKey;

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

    /** The listed location whose key (primary name) is given, or null. */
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
}
