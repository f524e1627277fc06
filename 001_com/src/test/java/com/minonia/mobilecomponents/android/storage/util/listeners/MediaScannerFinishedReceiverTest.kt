package com.minonia.mobilecomponents.android.storage.util.listeners

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.minonia.RNMinoniaModule
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/**
 * The media scanner receiver that the cloud SDK registers at its start tells storage detection to
 * look for the memory card again once the scanner has finished with a volume.
 */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process (SdkProvider, CloudSdkInjector); a class loader of this
// test's own gives it the fresh process it starts in.
@Config(instrumentedPackages = ["sandbox.MediaScannerFinishedReceiverTest"])
class MediaScannerFinishedReceiverTest {

    @Test
    fun scannerFinishedOnAVolumeMakesStorageSearchForTheCardAgain() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // The device's primary shared storage, which a phone always has.
        ShadowEnvironment.addExternalDir("sdcard")
        val pkg = app.minoniaPackage
        val module = pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()
        shadowOf(Looper.getMainLooper()).idle()

        // Without the volume's file: URI the broadcast matches no receiver.
        HandsetStorageOther.sdCardCheckNeeded = false
        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_FINISHED))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(HandsetStorageOther.sdCardCheckNeeded)

        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_FINISHED, Uri.parse("file:///storage/sdcard1")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(HandsetStorageOther.sdCardCheckNeeded)
        module.deinitSDK()
    }
}
