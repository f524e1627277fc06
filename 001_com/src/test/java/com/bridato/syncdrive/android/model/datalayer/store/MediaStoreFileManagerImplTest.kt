package com.bridato.syncdrive.android.model.datalayer.store

import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.minonia.RNMinoniaModule
import com.minonia.android.cloud.sdk.di.CloudSdkInjector
import com.minonia.android.cloud.sdk.di.DaggerCloudSdkComponent
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/**
 * The local file manager of the cloud SDK that the current app starts: on scoped storage the one
 * that looks files up in the media store.
 */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process; a class loader of this test's own gives it a fresh one.
@Config(instrumentedPackages = ["sandbox.MediaStoreFileManagerImplTest"])
class MediaStoreFileManagerImplTest {

    @Test
    fun aFileOfNoKnownMediaTypeIsNotFound() {
        // Guards: hasFile on a path with an unknown extension threw NullPointerException.
        val app = RuntimeEnvironment.getApplication() as MainApplication
        ShadowEnvironment.addExternalDir("sdcard")
        val module = app.minoniaPackage.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()
        val files = (CloudSdkInjector.component as DaggerCloudSdkComponent).localFileManager.get()

        assertFalse(files.hasFile("/storage/emulated/0/Download/notes.xyz"))
        module.deinitSDK()
    }
}
