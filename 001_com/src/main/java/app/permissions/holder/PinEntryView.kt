/*
 * A layout for entering a PIN and choosing screen or camera sharing, driven by a PinPresenter. As
 * the user types, PinTextWatcher enables the two share widgets only for a valid PIN.
 * showTermsOfService hides the keyboard, sends a share-tap event, stores the share type and PIN in
 * the presenter's model, and then shows a terms dialog. A link in that dialog, a TermsLinkSpan,
 * opens the full terms. The presenter must be a PinPresenterImpl with its fields set, and
 * setSpannableTosHelper must run before the dialog opens, or the dialog body gets no text.
 */
package app.permissions.holder

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.mvp.PinPresenter
import app.mvp.PinPresenterImpl
import app.zaltaro.events.ShareButtonTap
import app.share.ShareType
import app.ui.support.ToolbarStyler
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.garvimex.sdk.support.R
import com.garvimex.sdk.support.remote.ui.ZaltaRoActivity
import com.garvimex.sdk.support.remote.ui.pinEntry.view.SessionTypeWidget
import session.listeners.CancelDialogListener
import session.listeners.ConsentDialogClickListener
import session.listeners.ShareClickListener

internal class PinEntryView(context: Context) : ConstraintLayout(context), ZaltaRoScreen {

    /**
     * PinTextWatcher and showTermsOfService cast this to PinPresenterImpl, so it must be assigned,
     * with that type, before the user types or the dialog opens.
     */
    lateinit var presenter: PinPresenter

    /**
     * Property initializers run in order: inflate attaches the layout to this view first, and only
     * then can the findViewById calls below find their children.
     */
    val pinInput: TextInputLayout = inflate(context, R.layout.pin_entry_view, this)
        .findViewById(R.id.pinInputEditTextLayout)

    private val pinInputEditText: TextInputEditText =
        findViewById(R.id.pinInputEditText)

    val screenShareView: SessionTypeWidget =
        findViewById(R.id.screenShareView)

    val cameraShareView: SessionTypeWidget =
        findViewById(R.id.cameraShareView)

    var termsDialog: AlertDialog? = null
    /**
     * Stays null until setSpannableTosHelper is called; while it is null, the dialog body's text
     * is set to null.
     */
    private var spannableTosHelper: StateHolder? = null

    init {
        (context as? ZaltaRoActivity)?.getToolbar()?.let {
            ToolbarStyler.style(it)
        }

        pinInputEditText.addTextChangedListener(PinTextWatcher(this))
        // Both widgets use the same listener type and differ only in the second argument.
        screenShareView.setOnClickListener(ShareClickListener(this, 0))
        cameraShareView.setOnClickListener(ShareClickListener(this, 1))
    }

    private val pin: String get() = pinInputEditText.text.toString()

    fun showTermsOfService(shareType: ShareType) {
        // hide the keyboard
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(pinInputEditText.windowToken, 0)

        val presenterImpl = presenter as PinPresenterImpl
        presenterImpl.eventsGateway.sendEvent(ShareButtonTap(shareType))

        // These are stored before the dialog opens so that TermsLinkSpan and the dialog listeners
        // can read them; the PIN is whatever the field holds right now.
        presenterImpl.model.shareType = shareType
        presenterImpl.model.pinCode = pin

        val parent = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogLayout = parent.inflate(R.layout.terms_of_service_modal, null)
        dialogLayout.findViewById<TextView>(R.id.body).apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableTosHelper?.let { spannableTosHelper ->
                val context = this@PinEntryView.context
                val bodyString = context.resources.getString(
                    when (shareType) {
                        ShareType.CAMERA_SHARE -> R.string.pocket_geek_support_terms_of_service_camera_share_body_text
                        else -> R.string.pocket_geek_support_terms_of_service_screen_share_body_text
                    }
                )

                val termsOfServiceString = context.getString(R.string.pocket_geek_support_terms_of_service)
                // The terms title fills the {0} placeholder, and the link covers it. For example,
                // "Read {0} first" with title "Terms" becomes "Read Terms first", and indexOf
                // gives 5, so both spans cover 5 to 10. indexOf takes the first occurrence of the
                // title.
                val substitutedBody = bodyString.replace("{0}", termsOfServiceString)

                val linkRemoteIdSegmentStart = substitutedBody.indexOf(termsOfServiceString)
                val linkSpan = TermsLinkSpan(spannableTosHelper, termsOfServiceString)

                val spannable = SpannableString(substitutedBody)
                // The two spans cover the same range: TermsLinkSpan handles taps, which
                // LinkMovementMethod above makes reach it, and TextAppearanceSpan applies
                // link_style.
                spannable.setSpan(linkSpan, linkRemoteIdSegmentStart, linkRemoteIdSegmentStart + termsOfServiceString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(TextAppearanceSpan(context, R.style.link_style), linkRemoteIdSegmentStart, linkRemoteIdSegmentStart + termsOfServiceString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannable
            }
        }

        // The dialog is kept in termsDialog so that TermsLinkSpan can dismiss it before it swaps
        // in the terms fragment.
        termsDialog = MaterialAlertDialogBuilder(context)
            .setView(dialogLayout)
            .setPositiveButton(R.string.pocket_geek_support_terms_of_service_agree, ConsentDialogClickListener(this, 0))
            .setNegativeButton(R.string.pocket_geek_support_terms_of_service_disagree, ConsentDialogClickListener(this, 1))
            .setOnCancelListener(CancelDialogListener(this))
            .setTitle(R.string.pocket_geek_support_terms_of_service)
            .create()
            .apply { show() }
    }

    override fun setPinText(pin: String) {
        pinInputEditText.setText(pin)
    }

    override fun setSpannableTosHelper(helper: StateHolder) {
        spannableTosHelper = helper
    }

    companion object {
        /** Read by the error dialog's button handler, which loads this class before it dismisses. */
        const val defaultFlag = 0
    }
}
