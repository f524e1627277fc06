package com.avast.android.sdk.partner.aslbl.obfuscated;

import com.avast.android.sdk.partner.aslbl.SecureLineBillingSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/** Dagger's implementation of SdkComponent, written by hand in the form of the generated ones. */
@DaggerGenerated
public final class SdkComponentBuilder implements SdkComponent {
    public final ApplicationModule applicationModule;
    public final ConfigProvider configProvider;
    public final BillingInitializer billingInitializer;
    public final SecureLineInitializer secureLineInitializer;

    private SdkComponentBuilder(ApplicationModule applicationModule) {
        this.applicationModule = applicationModule;
        this.configProvider = new ConfigProvider();
        this.billingInitializer = new BillingInitializer(configProvider);
        this.secureLineInitializer = new SecureLineInitializer(configProvider);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(SecureLineBillingSdk sdk) {
        sdk.setBilling(billingInitializer);
        sdk.setSecureLine(secureLineInitializer);
        sdk.setConfigProvider(configProvider);
    }

    public static final class Builder {
        private ApplicationModule applicationModule;

        private Builder() {
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public SdkComponent build() {
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            return new SdkComponentBuilder(applicationModule);
        }
    }
}
