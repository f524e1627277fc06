package com.avast.android.sdk.urlinfo.partner.browser;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BindingHolder {

    public static final class Builder {
        public UrlInfoModule component;

        private Builder() {
        }

        /**
         * The int argument is ignored; this only delegates to the private constructor.
         */
        public Builder(int n) {
            this();
        }
    }

}
