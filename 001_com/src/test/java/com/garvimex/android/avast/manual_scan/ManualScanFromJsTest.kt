package com.garvimex.android.avast.manual_scan

import com.avast.android.partner.common.PartnerCommon
import com.avast.android.sdk.antivirus.partner.AvSdk
import android.app.NotificationManager
import android.content.Context
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.RecordingPromise
import com.garvimex.android.RnTestSupport
import com.garvimex.android.analytics.AnalyticsHelper
import com.garvimex.android.avast.AntivirusAnalyticsTracker
import com.garvimex.android.avast.RNAvastModule
import com.garvimex.android.avast.manual_scan.model.MalwareScanResult
import com.garvimex.android.avast.sdk_manager.AvastSdkManagerImpl
import com.garvimex.android.consent.RNConsentModule
import com.garvimex.android.consent.RNConsentPackage
import com.garvimex.android.notification.RNAndroidTrayNotificationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/**
 * The JS side consents, turns the antivirus on and starts a scan through the antivirus module.
 * The app starts the antivirus SDK with community IQ on, which needs this host package in the
 * SDK's registered list (stored encrypted, and not decoded here): the SDK stays off, and the scan
 * service refuses the scan as its code says.
 */
@RunWith(RobolectricTestRunner::class)
class ManualScanFromJsTest {
    private val app = RnTestSupport.app as MainApplication
    private val promise = RecordingPromise()
    // The SDK's on flag lives as long as the test process: another test may have started the SDK
    // itself. This one starts from a process where it is off, and leaves the flag as it found it.
    private val enabledFlag = AvSdk::class.java.getDeclaredField("isEnabled").apply { isAccessible = true }
    private var wasEnabled = false

    @Before
    fun freshProcess() {
        wasEnabled = enabledFlag.getBoolean(null)
        enabledFlag.setBoolean(null, false)
    }

    @After
    fun restore() = enabledFlag.setBoolean(null, wasEnabled)

    @Test
    fun aScanFromJsIsRefusedWhileTheAntivirusSdkIsOff() {
        AvastSdkManagerImpl.instance = null
        PartnerCommon.initialized = false
        app.onCreate()
        val consent = RnTestSupport.module<RNConsentPackage, RNConsentModule>()
        consent.setConsentLegalKey("default", promise)
        consent.setTermsConsent(1, true, "2026-12-15T10:00:00Z", promise)
        consent.setPrivacyConsent(1, true, "2026-12-15T10:00:00Z", promise)
        consent.setUserAnalyticsConsent(1, true, "2026-12-15T10:00:00Z", promise)
        val module = app.avastPackage.createNativeModules(ReactApplicationContext(app)).single() as RNAvastModule
        module.initialize("partner-key", promise)
        app.onCreate()
        val sdkManager = AvastSdkManagerImpl.getInstance(app)
        assertTrue(sdkManager.preferenceHelper.preferences.sharedPreferences.getBoolean("vps_feature", false))
        assertFalse(sdkManager.isAvSdkReady())
        // The device has a shared storage volume (the scan notification asks about it).
        ShadowEnvironment.addExternalDir("sdcard")

        module.scanDevice()
        val started = shadowOf(app).nextStartedService
        assertEquals(ScanService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(ScanService::class.java, started).create()

        val refusal = assertThrows(RuntimeException::class.java) { service.startCommand(0, 1) }
        assertEquals("Can not start scan. AV Sdk uninitialised", refusal.message)
    }

    @Test
    fun aCancelledScanLeavesNoScanNotificationInTheTray() {
        ShadowEnvironment.addExternalDir("sdcard")
        val service = Robolectric.buildService(ScanService::class.java).create().get()
        service.trayNotificationHelper = RNAndroidTrayNotificationHelper(service)
        service.analyticsTracker = AntivirusAnalyticsTracker(AnalyticsHelper.createEventsTracker(app))

        service.onScanFinished(MalwareScanResult(emptyList(), emptyList(), 3, 0, true))

        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNull(shadowOf(notifications).getNotification(service.notificationConfigurator.id))
    }
}
