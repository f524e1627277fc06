/*
 * Keeps both share widgets enabled only while the PIN field holds exactly six digits, and checks
 * again on every text change.
 */
package app.permissions.holder

import android.text.Editable
import android.text.TextWatcher
import app.mvp.PinPresenterImpl

internal class PinTextWatcher(
    private val view: PinEntryView
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val presenter = view.presenter as PinPresenterImpl
        val pin = s.toString()
        // share buttons are enabled only for a six-digit pin
        val enabled = pin.length == 6 && Regex("[0-9]+").matches(pin)
        // The widgets are reached through the presenter's view, not the view field here, so the
        // presenter's view must already be set.
        val pinEntryView = presenter.view
        pinEntryView.screenShareView.applyEnabledState(enabled)
        pinEntryView.cameraShareView.applyEnabledState(enabled)
    }
}
