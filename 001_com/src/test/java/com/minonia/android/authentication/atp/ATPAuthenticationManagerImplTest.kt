package com.minonia.android.authentication.atp

import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.minonia.RNMinoniaModule
import com.minonia.android.cloud.sdk.di.CloudSdkInjector
import com.minonia.android.cloud.sdk.di.DaggerCloudSdkComponent
import com.minonia.android.features.logout.DeviceKeyStore
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/**
 * The app's ATP token manager asked for a token by a signed-in user whose tokens are all stored.
 */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process; a class loader of this test's own gives it a fresh one.
@Config(instrumentedPackages = ["sandbox.ATPAuthenticationManagerImplTest"])
class ATPAuthenticationManagerImplTest {

    @Test
    fun aSignedInUserGetsTheStoredAccessToken() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // The device's key store, which the JVM lacks, and its primary shared storage.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(DeviceKeyStore())
        ShadowEnvironment.addExternalDir("sdcard")
        val module = app.minoniaPackage.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()
        val component = CloudSdkInjector.component as DaggerCloudSdkComponent
        val storage = component.authenticationStorageProvider.get()
        storage.setLoggedIn(true)
        storage.setDvUserUid("user1")
        storage.setShortLivedToken("access-1")
        storage.setContextToken("refresh-1")
        component.apiConfigManagerProvider.get().locationUri = "https://snc.example.com/"

        val token = component.atpAuthenticationManagerImplProvider.get()
            .getAuthenticationToken(true)

        // A signed-in user was taken for a deactivated account, so no token came back and every
        // request failed to authenticate.
        assertEquals("access-1", token?.token)
        module.deinitSDK()
    }
}
