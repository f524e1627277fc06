package app.session

import android.Manifest
import android.app.Activity
import android.view.View
import app.notification.NotificationState
import app.share.EnabledZaltaRo
import app.share.ShareType
import app.ui.support.ZaltaRoViewModel
import androidx.lifecycle.ViewModelProvider
import com.garvimex.sdk.support.R
import com.garvimex.sdk.support.remote.ui.ZaltaRoActivity
import com.mivilin.rescuesdk.api.session.Technician
import com.mivilin.rescuesdk.api.session.event.ConnectedEvent
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraStreamingStartedEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.support.InstructionsFragment

/**
 * The remote support feature that the support SDK hands out once configured, and the session
 * manager it keeps in SessionHolder.
 */
@RunWith(RobolectricTestRunner::class)
class ZaltaRoSupportTest {

    @After
    fun endSession() {
        SessionHolder.instance?.let(::endRescueSession)
        SessionHolder.instance = null
    }

    @Test
    fun enabledFeatureOpensTheRemoteSupportScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        EnabledZaltaRo(ZaltaRoGateway()).start(activity)

        assertEquals(ZaltaRoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun cameraShareSessionIsStartedPausedResumedAndEndedWithItsEvents() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA)
        bindPackageNameService(app)
        val manager = ZaltaRoManager(app, NotificationState(app), "api-key", "https://localhost/terms")
        SessionHolder.instance = manager
        val activity = Robolectric.buildActivity(ZaltaRoActivity::class.java).setup().get()
        ViewModelProvider(activity)[ZaltaRoViewModel::class.java].pinCode = "123456"
        // The camera share's instructions with the camera allowed: start opens the session screen,
        // which connects a Rescue session. The SDK hands the session over on the main looper,
        // which stays paused until the end, so the stream start below renders nothing (the camera
        // view's GL rendering does not run here).
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.container, InstructionsFragment(), "com.garvimex.sdk.support.remote.FRAGMENT_TAG").commitNow()
        activity.findViewById<View>(R.id.startButton).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(ShareType.CAMERA_SHARE, manager.supportMode)

        // The technician's side: connected, then the camera stream runs. The user pauses, resumes
        // and ends it.
        manager.onConnectionStateEvent(ConnectedEvent(Technician("Technician"), null))
        manager.onStreamingEvent(CameraStreamingStartedEvent(null))
        activity.findViewById<View>(R.id.pauseResumeButton).performClick()
        activity.findViewById<View>(R.id.pauseResumeButton).performClick()
        activity.findViewById<View>(R.id.disconnectButton).performClick()

        val events = shadowOf(app).broadcastIntents
            .filter { it.action == "com.garvimex.sdk.support.ACTION_EVENT" }
            .map { it.getStringExtra("com.garvimex.sdk.support.EXTRA_EVENT")!! }
        assertEquals(
            listOf("started", "paused", "resumed", "ended").map { "Mivilin session $it" },
            events.map { Regex("\"Name\":\"([^\"]*)\"").find(it)!!.groupValues[1] }
        )
    }
}
