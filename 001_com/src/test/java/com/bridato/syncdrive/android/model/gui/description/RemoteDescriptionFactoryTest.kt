package com.bridato.syncdrive.android.model.gui.description

import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.minonia.scheduler.SNCRNotificationConfigurator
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

    @Test
    fun aPictureGetsTheWidthAndHeightOfItsNode() {
        val node = FileNode().apply {
            name = "beach.jpg"
            mimeType = "image/jpeg"
            isShare = true
            width = "640"
            height = "480"
            links = listOf(Link("https://h/dv/repository/beach.jpg", "content", "image/jpeg"))
        }

        val item = newFactory().createDescriptionItem(node, null) as PictureDescriptionItem

        assertEquals(640, item.width)
        assertEquals(480, item.height)
    }

    @Test
    fun aSharedPictureWithoutItsOwnSizeTakesItsContentLinksSize() {
        val node = FileNode().apply {
            name = "beach.jpg"
            mimeType = "image/jpeg"
            isShare = true
            width = "unknown"
            height = "unknown"
            links = listOf(Link("https://h/dv/repository/beach.jpg", "content", "image/jpeg", "800", "600"))
        }

        val item = newFactory().createDescriptionItem(node, null) as PictureDescriptionItem

        assertEquals(800, item.width)
        assertEquals(600, item.height)
    }

    /** The factory of a cloud SDK graph of its own, so that no SDK needs starting. */
    private fun newFactory(): RemoteDescriptionFactory {
        val app = RuntimeEnvironment.getApplication()
        val notifications = SNCRNotificationConfigurator().apply { application = app }
        val component = DaggerCloudSdkComponent.builder().application(app)
            .notificationBuildService(notifications).debuggable(false).build() as DaggerCloudSdkComponent
        return component.remoteDescriptionFactory.get()
    }
}
