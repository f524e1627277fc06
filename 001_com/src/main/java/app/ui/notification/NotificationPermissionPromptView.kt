/*
 * Inflates a prompt layout and forwards each tap on its request button to the observer that was
 * set most recently. render enables or disables the button according to the view state.
 */
package app.ui.notification

import app.support.state.AwaitingPermission
import app.support.state.SupportViewState

import android.content.Context
import android.widget.Button
import android.widget.FrameLayout
import com.garvimex.sdk.support.R

internal class NotificationPermissionPromptView(context: Context) :
    FrameLayout(context), RequestButtonTapsSource {
    private var requestButtonTapsObserver: Function0<*>? = null
    private val requestButton: Button

    init {
        inflate(context, R.layout.notification_permission_prompt, this)

        // The !! makes construction throw if the inflated layout has no button with this id.
        requestButton = findViewById<Button>(R.id.notification_permission_prompt_request_button)!!
        // Taps that happen before an observer is set, or after it is set to null, are ignored.
        requestButton.setOnClickListener { requestButtonTapsObserver?.invoke() }
    }

    override fun setRequestButtonTapsObserver(function0: Function0<*>?) {
        requestButtonTapsObserver = function0
    }

    /** The request button is off while the system's permission dialog is out. */
    fun render(state: SupportViewState) {
        requestButton.isEnabled = state != AwaitingPermission
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
