package remote.terms

import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.notification.NotificationState
import app.session.SessionHolder
import app.session.ZaltaRoManager
import com.garvimex.sdk.support.R
import com.garvimex.sdk.support.remote.ui.ZaltaRoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.support.InstructionsFragment

/**
 * The terms of service, read from the PIN screen's terms dialog and agreed on their own screen.
 */
@RunWith(RobolectricTestRunner::class)
class TermsOfServiceTest {

    @After
    fun clear() {
        SessionHolder.instance = null
    }

    @Test
    fun termsReadFromTheDialogAreAgreedAndTheCameraInstructionsFollow() {
        val app = RuntimeEnvironment.getApplication()
        SessionHolder.instance = ZaltaRoManager(app, NotificationState(app), "api-key", "https://localhost/terms")
        val activity = Robolectric.buildActivity(ZaltaRoActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.pinInputEditText).setText("123456")
        activity.findViewById<View>(R.id.cameraShareView).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The dialog's link closes it and opens the terms, which load from the configured address.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val body = dialog.findViewById<TextView>(R.id.body)!!
        val text = body.text as Spanned
        text.getSpans(0, text.length, URLSpan::class.java).single().onClick(body)
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(dialog.isShowing)
        val terms = activity.supportFragmentManager.findFragmentByTag(TAG) as TermsOfServiceFragment
        assertEquals(
            "https://localhost/terms",
            shadowOf(terms.requireView().findViewById<WebView>(R.id.termsOfServiceWebView)).lastLoadedUrl
        )

        terms.requireView().findViewById<View>(R.id.agreeButton).performClick()
        activity.supportFragmentManager.executePendingTransactions()

        assertTrue(activity.supportFragmentManager.findFragmentByTag(TAG) is InstructionsFragment)
        val events = shadowOf(app).broadcastIntents
            .filter { it.action == "com.garvimex.sdk.support.ACTION_EVENT" }
            .map { it.getStringExtra("com.garvimex.sdk.support.EXTRA_EVENT")!! }
        assertEquals(
            listOf("Mivilin share button tapped", "Mivilin terms read button tapped", "Mivilin terms button tapped"),
            events.map { Regex("\"Name\":\"([^\"]*)\"").find(it)!!.groupValues[1] }
        )
        assertTrue(events.last(), events.last().contains("AGREE", ignoreCase = true))
    }

    private companion object {
        const val TAG = "com.garvimex.sdk.support.remote.FRAGMENT_TAG"
    }
}
