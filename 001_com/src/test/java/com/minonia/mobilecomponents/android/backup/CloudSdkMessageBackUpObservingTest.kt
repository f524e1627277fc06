package com.minonia.mobilecomponents.android.backup

import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.minonia.RNMinoniaModule
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/** The message backup's events, as the cloud SDK's observer hands them on to the backup wrapper. */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process (SdkProvider, CloudSdkInjector); a class loader of this
// test's own gives it the fresh process it starts in.
@Config(instrumentedPackages = ["sandbox.CloudSdkMessageBackUpObservingTest"])
class CloudSdkMessageBackUpObservingTest {

    @Test
    fun aMessageBackupIsReportedStartedAndThenCompleted() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // The device's primary shared storage, which a phone always has.
        ShadowEnvironment.addExternalDir("sdcard")
        val pkg = app.minoniaPackage
        val module = pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()
        val sdk = pkg.cloudSdk!!
        // What a backup listener of the app (such as its backup screen) hears.
        val heard = mutableListOf<String>()
        sdk.registerBackUpObserver(object : BackUpObserving {
            override fun onStarted(service: BackUpService) { heard += "started" }
            override fun onCompleted(service: BackUpService) { heard += "completed" }
            override fun onProgress(service: BackUpService, progress: Float) {}
            override fun onError(service: BackUpService, errorCode: Int) {}
            override fun onCancelled(service: BackUpService) {}
        })
        // Built as the SDK's graph builds it, for the message service the backup runs.
        val wrapper = sdk.backUpManager.backUpObserverWrapper
        val observing = CloudSdkMessageBackUpObserving(wrapper.log, wrapper)
        val messages = sdk.backUpManager.messagesServiceFactoryProvider.get().create(null, null)

        observing.onStarted(messages)
        observing.onCompleted(messages)
        shadowOf(Looper.getMainLooper()).idle()
        // Before the fix the start was reported as a completion and the real end went unreported.
        assertEquals(listOf("started", "completed"), heard)
        module.deinitSDK()
    }

    @Test
    // A fresh process of its own for the SDK, as for the case above.
    @Config(instrumentedPackages = ["sandbox.CloudSdkMessageBackUpCancelTest"])
    fun aCancelledMessageBackupIsNotReportedAsStarted() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        ShadowEnvironment.addExternalDir("sdcard")
        val pkg = app.minoniaPackage
        val module = pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()
        val sdk = pkg.cloudSdk!!
        val heard = mutableListOf<String>()
        sdk.registerBackUpObserver(object : BackUpObserving {
            override fun onStarted(service: BackUpService) { heard += "started" }
            override fun onCompleted(service: BackUpService) { heard += "completed" }
            override fun onProgress(service: BackUpService, progress: Float) { heard += "progress" }
            override fun onError(service: BackUpService, errorCode: Int) { heard += "error" }
            override fun onCancelled(service: BackUpService) { heard += "cancelled" }
        })
        val wrapper = sdk.backUpManager.backUpObserverWrapper
        val observing = CloudSdkMessageBackUpObserving(wrapper.log, wrapper)
        val messages = sdk.backUpManager.messagesServiceFactoryProvider.get().create(null, null)

        observing.onCancelled(messages)
        shadowOf(Looper.getMainLooper()).idle()

        // Before the fix the cancellation reached the listeners as the start of a backup.
        assertEquals(emptyList<String>(), heard)
        module.deinitSDK()
    }
}
