package ui.support

import android.Manifest
import android.view.View
import app.notification.NotificationState
import app.session.SessionHolder
import app.session.ZaltaRoManager
import app.session.bindPackageNameService
import app.session.endRescueSession
import com.garvimex.sdk.support.R
import com.garvimex.sdk.support.remote.ui.ZaltaRoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The camera permission prompt that the camera share opens once its terms are agreed.
 */
@RunWith(RobolectricTestRunner::class)
class CameraPermissionPromptTest {

    /** The yes answer opened the camera session screen, which started a session: it is ended. */
    @After
    fun endSession() {
        SessionHolder.instance?.let(::endRescueSession)
        SessionHolder.instance = null
    }

    private fun permissionEvents() = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
        .filter { it.action == "com.garvimex.sdk.support.ACTION_EVENT" }
        .map { it.getStringExtra("com.garvimex.sdk.support.EXTRA_EVENT")!! }
        .filter { it.contains("Permission requested") }

    @Test
    fun startAsksForTheCameraAndEachAnswerIsReported() {
        val app = RuntimeEnvironment.getApplication()
        // A device grants the manifest's internet permission at install.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        bindPackageNameService(app)
        SessionHolder.instance = ZaltaRoManager(app, NotificationState(app), "api-key", "https://localhost/terms")
        val controller = Robolectric.buildActivity(ZaltaRoActivity::class.java).setup()
        val activity = controller.get()
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.container, InstructionsFragment(), "com.garvimex.sdk.support.remote.FRAGMENT_TAG").commitNow()
        val start = { activity.findViewById<View>(R.id.startButton).performClick() }

        // No: the request is made, the answer comes back on resume and is reported.
        start()
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        controller.pause().resume()
        assertEquals(1, permissionEvents().size)
        assertTrue(permissionEvents()[0], permissionEvents()[0].contains("denied", ignoreCase = true))

        // Yes: asked again, granted, reported, and the camera session screen takes the place.
        start()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        controller.pause().resume()
        assertTrue(permissionEvents()[1], permissionEvents()[1].contains("granted", ignoreCase = true))
        assertTrue(activity.supportFragmentManager.findFragmentByTag("com.garvimex.sdk.support.remote.FRAGMENT_TAG") !is InstructionsFragment)
    }
}
