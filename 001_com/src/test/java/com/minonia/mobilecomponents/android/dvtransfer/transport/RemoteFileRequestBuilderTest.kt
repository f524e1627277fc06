package com.minonia.mobilecomponents.android.dvtransfer.transport

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.minonia.RNMinoniaModule
import com.minonia.android.cloud.sdk.di.CloudSdkInjector
import com.minonia.android.cloud.sdk.di.DaggerCloudSdkComponent
import com.minonia.mobilecomponents.android.dvtransfer.model.MetadataResult
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/** The upload request the cloud SDK builds for a file from the phone. */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process; a class loader of this test's own gives it a fresh one.
@Config(instrumentedPackages = ["sandbox.RemoteFileRequestBuilderTest"])
class RemoteFileRequestBuilderTest {

    @Test
    fun aPhoneVideoIsUploadedWithTheTypeResolvedFromItsExtension() {
        // Guards: uploading a .3gp phone video threw NullPointerException while building the request.
        val app = RuntimeEnvironment.getApplication() as MainApplication
        ShadowEnvironment.addExternalDir("sdcard")
        val module = app.minoniaPackage.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()
        val builder = (CloudSdkInjector.component as DaggerCloudSdkComponent).dvtRemoteFileRequestBuilderProvider.get()
        val clip = File(app.filesDir, "clip.3gp").apply { writeText("video") }

        val body = builder.buildMultipartBody(
            FileRequestItem().apply { fileName = clip.path },
            MetadataResult().apply { fileName = clip.path; checksum = "sum1" },
        )

        assertEquals("application/octet-stream", body.part(0).body.contentType().toString())
        module.deinitSDK()
    }
}
