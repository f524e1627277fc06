package com.bridato.syncdrive.android.model.gui.description

import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.minonia.RNMinoniaModule
import com.minonia.android.cloud.sdk.di.CloudSdkInjector
import com.minonia.android.cloud.sdk.di.DaggerCloudSdkComponent
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvapi.repo.Link
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/**
 * The items the app shows for the vault's files, built by the description factory of the cloud
 * SDK that the current app starts.
 */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process; a class loader of this test's own gives it a fresh one.
@Config(instrumentedPackages = ["sandbox.RemoteDescriptionFactoryTest"])
class RemoteDescriptionFactoryTest {

    @Test
    fun aSharedFileWhoseLinkEndsInTheRepositoryNameGetsItsContentPath() {
        // Guards: a link path with no "/" after the repository name threw StringIndexOutOfBoundsException.
        val app = RuntimeEnvironment.getApplication() as MainApplication
        ShadowEnvironment.addExternalDir("sdcard")
        val module = app.minoniaPackage.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()
        val factory = (CloudSdkInjector.component as DaggerCloudSdkComponent).remoteDescriptionFactory.get()
        val node = FileNode().apply {
            name = "notes.txt"
            mimeType = "text/plain"
            isShare = true
            links = listOf(Link("https://h/dv/repository/abc", "content", "text/plain"))
        }

        val item = factory.createDescriptionItem(node, null)

        assertEquals("https://h/dv/repository/abc", item.contentPath)
        module.deinitSDK()
    }
}
