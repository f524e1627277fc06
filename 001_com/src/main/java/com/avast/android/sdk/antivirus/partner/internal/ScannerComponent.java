/*
 * Dagger component whose nested Builder takes an AppModule and wires four cached providers:
 * context, update manager, scan environment and config. Every provider is wrapped in DoubleCheck,
 * so each component hands out one shared object per binding. The context provider is created
 * first, because the scanner, update manager and scan environment factories all depend on it.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@DaggerGenerated
public final class ScannerComponent
{
    public Provider contextProvider;
    public Provider updateManagerProvider;
    public Provider scanEnvironmentProvider;
    public Provider configProvider;

    public static final class Builder
    {
        public AppModule appModule;
        
        public Builder(final int unused) {
            this();
        }
        
        private Builder() {
        }
        
        /**
         * Call only after appModule has been assigned; the next line throws IllegalStateException
         * through checkBuilderRequirement when it is null.
         */
        public ScannerComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            final AppModule module = appModule;
            final ScannerComponent scannerComponent = new ScannerComponent();
            // Created first because the next three factories take it as input.
            scannerComponent.contextProvider = DoubleCheck.provider(Providers.asDaggerProvider(new ContextFactory(module)));
            // Kept local, so the scanner object is reachable only through the update manager
            // factory that receives it.
            final Provider scannerProvider = DoubleCheck.provider(Providers.asDaggerProvider(new ScannerFactory(module, scannerComponent.contextProvider)));
            scannerComponent.updateManagerProvider = DoubleCheck.provider(Providers.asDaggerProvider(new UpdateManagerFactory(module, scannerComponent.contextProvider, scannerProvider)));
            scannerComponent.scanEnvironmentProvider = DoubleCheck.provider(Providers.asDaggerProvider(new ScanEnvironmentFactory(scannerComponent.contextProvider)));
            scannerComponent.configProvider = DoubleCheck.provider(Providers.asDaggerProvider(new ConfigFactory(module)));
            return scannerComponent;
        }
    }
}
