/*
 * Dagger component that hands out a ScannerComponent, built by the UrlInfoModule's
 * provideScannerComponent through ComponentFactory2. The DoubleCheck wrapper caches the first
 * result, so every scanner() call on the same holder returns that one instance.
 */
package com.avast.android.sdk.urlinfo.partner.browser;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class BindingHolder {
    private final Provider<ScannerComponent> scannerProvider;

    private BindingHolder(UrlInfoModule component) {
        this.scannerProvider = DoubleCheck.provider(new ComponentFactory2(component));
    }

    public static Builder builder() {
        return new Builder();
    }

    public ScannerComponent scanner() {
        return scannerProvider.get();
    }

    public static final class Builder {
        public UrlInfoModule component;

        private Builder() {
        }

        public Builder(int n) {
            this();
        }

        public Builder urlInfoModule(UrlInfoModule component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Without an explicit module, build uses a new default UrlInfoModule; urlInfoModule itself
         * rejects null.
         */
        public BindingHolder build() {
            if (component == null) {
                this.component = new UrlInfoModule();
            }
            return new BindingHolder(component);
        }
    }

}
