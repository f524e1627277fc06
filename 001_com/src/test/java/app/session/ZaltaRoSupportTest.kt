package app.session

import android.app.Activity
import app.notification.NotificationState
import app.share.EnabledZaltaRo
import com.garvimex.sdk.support.remote.ui.ZaltaRoActivity
import com.mivilin.rescuesdk.api.session.event.ConnectingEvent
import com.mivilin.rescuesdk.api.session.event.NoTechnicianAvailableEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The remote support feature that the support SDK hands out once configured, and the session
 * manager it keeps in SessionHolder.
 */
@RunWith(RobolectricTestRunner::class)
class ZaltaRoSupportTest {

    @Test
    fun enabledFeatureOpensTheRemoteSupportScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        EnabledZaltaRo(ZaltaRoGateway()).start(activity)

        assertEquals(ZaltaRoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun requestWhileNoTechnicianIsAvailableEndsTheSessionWithThatError() {
        val app = RuntimeEnvironment.getApplication()
        val manager = ZaltaRoManager(app, NotificationState(app), "api-key", "https://localhost/terms")
        val heard = mutableListOf<Any>()
        manager.listeners += object : SessionListener {
            override fun onError(errorCode: ApiErrorCode) { heard += errorCode }
            override fun onStateChanged(state: SessionState) { heard += state }
            override fun onAvailabilityChanged(availability: TechnicianAvailability) { heard += availability }
        }

        manager.onConnectionStateEvent(ConnectingEvent(null))
        assertEquals(SessionState.CONNECTING, manager.connectionState)
        manager.onConnectionErrorEvent(NoTechnicianAvailableEvent(null, "no technician"))

        assertEquals(listOf(SessionState.CONNECTING, ApiErrorCode.NO_TECHNICIAN_AVAILABLE), heard)
        assertNull(manager.connectionState)
        assertNull(manager.supportMode)
    }
}
