package com.avast.android.sdk.partner.aslbl.obfuscated;

import com.avast.android.sdk.partner.aslbl.SecureLineBillingSdk;

import javax.inject.Singleton;

import dagger.Component;

/** The SecureLine billing SDK's graph; SdkComponentBuilder builds it. */
@Singleton
@Component(modules = ApplicationModule.class)
public interface SdkComponent {
    void inject(SecureLineBillingSdk sdk);
}
