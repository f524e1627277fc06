package com.minonia.mobilecomponents.android.authentication.atpapi.managers

import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.minonia.RNMinoniaModule
import com.minonia.android.cloud.sdk.di.CloudSdkInjector
import com.minonia.android.cloud.sdk.di.DaggerCloudSdkComponent
import com.minonia.android.features.logout.DeviceKeyStore
import com.minonia.mobilecomponents.android.authentication.atpapi.model.TokenResponseModel
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import retrofit2.Response

/**
 * An ATP token response handled by the app's AtpAuthHandler and stored into the app's ATP
 * configuration (AtpAuthConfigurableImpl, over its authentication storage and ApiConfigManager).
 */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process; a class loader of this test's own gives it a fresh one.
@Config(instrumentedPackages = ["sandbox.AtpAuthHandlerTest"])
class AtpAuthHandlerTest {

    @Test
    fun aRefreshResponseKeepsItsRefreshTokenAndLocationUri() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // The device's key store, which the JVM lacks, and its primary shared storage.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(DeviceKeyStore())
        ShadowEnvironment.addExternalDir("sdcard")
        val module = app.minoniaPackage.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()
        val component = CloudSdkInjector.component as DaggerCloudSdkComponent
        val configuration = component.atpAuthConfigurableImplProvider.get()
        val response = TokenResponseModel(lcid = "user1", scope = null, locationUri = "https://snc.example.com/",
            accountType = null, tenantId = null, expiresIn = "3600", tokenType = "Bearer",
            refreshToken = "refresh-1", accessToken = "access-1")

        // The answer to a refresh_token request, as AtpAuthManager hands it on.
        component.atpAuthHandlerProvider.get().handleAuthResponse(Response.success(response), configuration, null)

        // The refresh token was lost (and stored as the configuration server's address), so the
        // next refresh failed and the user was signed out.
        assertEquals("refresh-1", configuration.getRefreshToken())
        assertEquals("https://snc.example.com/", component.apiConfigManagerProvider.get().locationUri)
        module.deinitSDK()
    }
}
