/*
 * Dagger factory that asks the module for a fresh ScannerComponent on each get. A null from
 * provideScannerComponent makes checkNotNullFromProvides throw, and BindingHolder caches the first
 * result.
 */
package com.avast.android.sdk.urlinfo.partner.browser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ComponentFactory2
        implements Factory<ScannerComponent> {
    public final UrlInfoModule component;

    public ComponentFactory2(UrlInfoModule component) {
        this.component = component;
    }

    @Override
    public final ScannerComponent get() {
        ScannerComponent scannerComponent = this.component.provideScannerComponent();
        Preconditions.checkNotNullFromProvides(scannerComponent);
        return scannerComponent;
    }
}
