/*
 * A clickable link in the terms dialog body. A tap logs a terms-read event when a share type is
 * known, dismisses the dialog, and replaces the container's fragment with the terms screen. It is
 * drawn without an underline.
 */
package app.permissions.holder

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import app.zaltaro.events.ZaltaRoTermsReadButtonTap
import com.garvimex.sdk.support.R
import remote.terms.TermsOfServiceFragment

internal class TermsLinkSpan(private val helper: StateHolder, value: String?) : URLSpan(value) {
    override fun onClick(view: View) {
        // The tap is ignored when the helper's store is null.
        val presenter = helper.store ?: return
        val shareType = presenter.model.shareType

        if (shareType != null) {
            presenter.eventsGateway.sendEvent(ZaltaRoTermsReadButtonTap(shareType))
        }

        (presenter.view as PinEntryView).termsDialog?.dismiss()

        presenter.router.run {
            fragmentManager
                ?.beginTransaction()
                ?.replace(R.id.container, TermsOfServiceFragment(), "com.garvimex.sdk.support.remote.FRAGMENT_TAG")
                ?.disallowAddToBackStack()
                ?.commit()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The link keeps the URLSpan colours but loses its underline.
        ds.isUnderlineText = false
    }
}
