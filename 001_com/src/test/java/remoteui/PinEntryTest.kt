package remoteui

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.notification.NotificationState
import app.session.ApiErrorCode
import app.session.SessionHolder
import app.session.ZaltaRoManager
import com.garvimex.sdk.support.R
import com.garvimex.sdk.support.remote.ui.ZaltaRoActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The PIN entry screen that the remote support screen opens before a session connects.
 */
@RunWith(RobolectricTestRunner::class)
class PinEntryTest {

    @Before
    fun manager() {
        val app = RuntimeEnvironment.getApplication()
        SessionHolder.instance = ZaltaRoManager(app, NotificationState(app), "api-key", "https://localhost/terms")
    }

    @After
    fun clear() {
        SessionHolder.instance = null
    }

    @Test
    fun shareStaysOffUntilSixDigitsThenAsksForTheTermsWithThatPin() {
        val activity = Robolectric.buildActivity(ZaltaRoActivity::class.java).setup().get()
        val pin = activity.findViewById<EditText>(R.id.pinInputEditText)
        val screenShare = activity.findViewById<View>(R.id.screenShareView)

        // An empty PIN, and one digit short, leave both share choices off.
        assertFalse(screenShare.isEnabled)
        pin.setText("12345")
        assertFalse(screenShare.isEnabled)
        assertFalse(activity.findViewById<View>(R.id.cameraShareView).isEnabled)

        pin.setText("123456")
        assertTrue(screenShare.isEnabled)
        screenShare.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
        assertEquals("123456", activity.viewModels().pinCode)
    }

    @Test
    fun anInvalidPinAnswerIsShownOnTheInputField() {
        val activity = Robolectric.buildActivity(ZaltaRoActivity::class.java).setup().get()
        // A failed session comes back to this screen with the error it ended on.
        val screen = ZaltaRoFragment().apply {
            arguments = Bundle().apply { putSerializable("com.garvimex.sdk.support.remote.error", ApiErrorCode.INVALID_PIN_CODE) }
        }
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, screen).commitNow()

        assertEquals(
            activity.getString(R.string.pocket_geek_support_error_invalid_pin),
            screen.requireView().findViewById<TextInputLayout>(R.id.pinInputEditTextLayout).error.toString()
        )
    }

    private fun ZaltaRoActivity.viewModels() =
        androidx.lifecycle.ViewModelProvider(this)[app.ui.support.ZaltaRoViewModel::class.java]
}
