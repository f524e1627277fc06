/*
 * When the consent dialog is cancelled, reports a terms-dialog event with ConsentChoice.CANCEL
 * through the presenter's events gateway, tagged with the model's current share type.
 */
package session.listeners

import android.content.DialogInterface
import app.mvp.PinPresenterImpl
import app.model.ConsentChoice
import app.permissions.holder.PinEntryView
import app.zaltaro.events.ZaltaRoTermsButtonTap

internal class CancelDialogListener(
    private val fragment: PinEntryView
): DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        // The fragment's presenter must be a PinPresenterImpl, or this cast throws
        // ClassCastException.
        val permissionsHolderPresenter = fragment.presenter as PinPresenterImpl

        // With no share type chosen, nothing is sent.
        permissionsHolderPresenter.model.shareType?.let {
            permissionsHolderPresenter.eventsGateway.sendEvent(ZaltaRoTermsButtonTap(
            it, ConsentChoice.CANCEL))
        }
    }
}
