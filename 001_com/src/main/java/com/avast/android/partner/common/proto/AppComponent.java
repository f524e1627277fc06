/*
 * Holds the two providers that Injector2.init wires up; the builder only carries the CommonModule
 * they are made from.
 */
package com.avast.android.partner.common.proto;

import dagger.internal.Provider;

public final class AppComponent {
    public Provider prefsProvider;
    public Provider configProvider;

    public static final class Builder {
        public CommonModule commonModule;

        public Builder() {}
    }
}
