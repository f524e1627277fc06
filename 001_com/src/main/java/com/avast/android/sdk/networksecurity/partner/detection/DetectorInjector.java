/*
 * Static setters that place each named NetworkDetector into the matching field of a
 * NetworkSecurityManager. The @Named qualifier on each method selects which detector binding the
 * injector passes in, so the four fields get four distinct bindings even though they share one
 * type. The class is abstract and has only static members, so it is used without an instance.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;

@DaggerGenerated
@SuppressWarnings({
        "cast",
        "deprecation",
        "UnnecessaryLocalVariable",
        "unchecked",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public abstract class DetectorInjector {
    // Assigns whatever is passed, null included; calling it again replaces the earlier detector.
    @Named("HttpInjectionDetector")
    @InjectedFieldSignature("com.avast.android.sdk.networksecurity.internal.NetworkSecurityCore.httpInjectionDetector")
    public static void injectHttpInjectionDetector(NetworkSecurityManager instance, NetworkDetector httpInjectionDetector) {
        instance.httpInjectionDetector = httpInjectionDetector;
    }

    // Receives the binding qualified as MitmDetector.
    @Named("MitmDetector")
    @InjectedFieldSignature("com.avast.android.sdk.networksecurity.internal.NetworkSecurityCore.mitmDetector")
    public static void injectMitmDetector(NetworkSecurityManager instance, NetworkDetector mitmDetector) {
        instance.mitmDetector = mitmDetector;
    }

    // Receives the binding qualified as SslStripDetector.
    @Named("SslStripDetector")
    @InjectedFieldSignature("com.avast.android.sdk.networksecurity.internal.NetworkSecurityCore.sslStripDetector")
    public static void injectSslStripDetector(NetworkSecurityManager instance,
                                              NetworkDetector sslStripDetector) {
        instance.sslStripDetector = sslStripDetector;
    }

    // Receives the binding qualified as WeakWifiSettingsDetector.
    @Named("WeakWifiSettingsDetector")
    @InjectedFieldSignature("com.avast.android.sdk.networksecurity.internal.NetworkSecurityCore.weakWifiSettingsDetector")
    public static void injectWeakWifiSettingsDetector(NetworkSecurityManager instance,
                                                      NetworkDetector weakWifiSettingsDetector) {
        instance.weakWifiSettingsDetector = weakWifiSettingsDetector;
    }
}
