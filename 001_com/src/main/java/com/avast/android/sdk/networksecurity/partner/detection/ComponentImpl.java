package com.avast.android.sdk.networksecurity.partner.detection;

import android.content.Context;

import dagger.internal.Provider;

/**
 * Holds the memoized providers that ComponentBuilder.build fills in and uses them to return the
 * scanner or to set a scanner's four dependency fields. Each field must be set before either
 * method runs, or the call throws NullPointerException.
 */
final class ComponentImpl implements SdkComponent {
    public Provider<Settings2> preferencesProvider;
    public Provider<NetworkScanner> detectorProvider;
    public Provider<PartnerConstants> statusProvider;
    public Provider<NetworkConfig> settingsProvider;
    public Provider<AnalyticsTracker> reportProvider;
    public Provider<Context> deviceIdProvider;

    @Override
    public final NetworkScanner getScanner() {
        return this.detectorProvider.get();
    }

    /**
     * Repeated calls hand over the same instances, since build wrapped every provider in
     * DoubleCheck.
     */
    public final void inject(NetworkScanner scanner) {
        scanner.analyticsTracker = this.reportProvider.get();
        scanner.networkConfig = this.settingsProvider.get();
        scanner.partnerConstants = this.statusProvider.get();
        scanner.settings = this.preferencesProvider.get();
    }

    public ComponentImpl() {
    }
}
