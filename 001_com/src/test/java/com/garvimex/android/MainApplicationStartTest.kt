package com.garvimex.android

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.dynamiclinks.RNDynamicLinksModule
import com.garvimex.android.dynamiclinks.RNDynamicLinksPackage
import com.garvimex.android.util.RNKeyValueStoragePackage
import com.garvimex.android.minonia.RNMinoniaPackage
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The current app's start: MainApplication.onCreate from the manifest, then MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class MainApplicationStartTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun theAppStartsWithItsPackagesAndShowsTheMainScreen() {
        val packages = app.reactNativeHost.reactInstanceManager.packages
        assertTrue(packages.contains(app.avastPackage))
        assertTrue(packages.contains(app.avastWifiSecurityPackage))
        assertTrue(packages.contains(app.minoniaPackage))
        assertEquals(1, packages.filterIsInstance<RNKeyValueStoragePackage>().size)
        for (receiver in RNMinoniaPackage.getReceiverClasses()) {
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.packageManager.getComponentEnabledSetting(ComponentName(app, receiver)))
        }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val root = content.getChildAt(0) as ReactRootView
        assertEquals("GarviMex", root.jsModuleName)
        // The JS engine can't load here: its context is being created in the background and
        // never comes, so a notification launch waits for the instance listener.
        assertTrue(app.reactNativeHost.reactInstanceManager.hasStartedCreatingInitialContext())
        assertNull(app.reactNativeHost.reactInstanceManager.currentReactContext)
    }

    @Test
    fun aNotificationLaunchOpensTheAppDetailsSettings() {
        val intent = Intent(app, MainActivity::class.java).putExtra("NotificationAction", "Redirect_to_permission")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // No React context yet: handleIntent leaves the intent to the instance listener, which
        // hands it on to handleNotificationIntent 2 s after the context comes.
        assertEquals(0, generateSequence { shadowOf(activity).nextStartedActivity }.count {
            it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
        activity.onReactContextInitialized(ReactApplicationContext(app))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        val settings = started.single { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun withoutPlayServicesTheMainScreenOffersThemAndALinkIsAnsweredSo() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The security provider's install finds no Play services: MainActivity shows their dialog.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("GooglePlayServicesErrorDialog"))

        val context = ReactApplicationContext(app).apply { onHostResume(activity) }
        val links = RnTestSupport.registeredPackage<RNDynamicLinksPackage>().createNativeModules(context)
            .filterIsInstance<RNDynamicLinksModule>().single()
        var answer: Throwable? = null
        links.decodeUniversalLink("https://garvimex.page.link/offer", object : Promise by RecordingPromise() {
            override fun reject(throwable: Throwable?) { answer = throwable }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Play services answer that the links API is not on this device.
        assertEquals(CommonStatusCodes.API_NOT_CONNECTED, (answer as ApiException).statusCode)
    }
}
