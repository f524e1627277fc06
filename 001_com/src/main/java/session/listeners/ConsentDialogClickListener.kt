/*
 * Handles the two buttons of the terms dialog. The agree listener reports the choice and then
 * replaces the fragment in R.id.container according to the model's share type. For screen sharing
 * it shows the notification-permission screen first when that permission is denied. The other
 * listener reports disagreement and dismisses the dialog. All transactions use the same fragment
 * tag.
 */
package session.listeners

import android.content.DialogInterface
import app.mvp.PinPresenterImpl
import app.model.ConsentChoice
import app.permission.Permission
import app.permission.PermissionState
import app.permissions.holder.PinEntryView
import app.zaltaro.NotificationPermissionFragment
import app.zaltaro.events.ZaltaRoTermsButtonTap
import app.share.ShareType
import app.viewmodel.ZaltaRoFragment as ZaltaRoViewModelFragment
import com.garvimex.sdk.support.R
import com.garvimex.sdk.support.remote.ui.ZaltaRoActivity
import ui.support.InstructionsFragment

/**
 * index sets the behaviour when the listener is created: 0 means agree, and any other value means
 * disagree.
 */
internal class ConsentDialogClickListener(
    private val fragment: PinEntryView,
    private val index: Int
): DialogInterface.OnClickListener {

    /**
     * The button id in which is ignored; only index decides the branch.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (index) {
            0 -> {
                val permissionsHolderPresenter = fragment.presenter as PinPresenterImpl
                // If the model has no share type, neither the event nor any navigation happens.
                permissionsHolderPresenter.model.shareType?.let {
                    permissionsHolderPresenter.eventsGateway.sendEvent(ZaltaRoTermsButtonTap(it,
                        ConsentChoice.AGREE
                    ))
                    when (it) {
                        // The toolbar navigation icon is cleared only when the view's context is a
                        // ZaltaRoActivity; any other context skips this step.
                        ShareType.SCREEN_SHARE -> {
                            ((permissionsHolderPresenter.view as PinEntryView).context as? ZaltaRoActivity)?.getToolbar()?.navigationIcon = null
                            val fragmentManager = permissionsHolderPresenter.router.fragmentManager
                            val postNotificationsPermissionState =
                                permissionsHolderPresenter.router.permissionsGateway.getPermissionState(
                                    Permission.POST_NOTIFICATIONS)
                            // Only DENIED routes to NotificationPermissionFragment; every other
                            // permission state goes straight to ZaltaRoViewModelFragment.
                            if (postNotificationsPermissionState == PermissionState.DENIED) {
                                fragmentManager?.let {
                                    val transaction = it.beginTransaction()
                                    transaction.replace(R.id.container,
                                        NotificationPermissionFragment(),
                                        "com.garvimex.sdk.support.remote.FRAGMENT_TAG")
                                    // Added to the back stack, so Back undoes this replacement and
                                    // shows the previous fragment again.
                                    transaction.addToBackStack(null)
                                    transaction.commit()
                                }
                            } else {
                                fragmentManager?.let {
                                    val transaction = it.beginTransaction()
                                    transaction.replace(R.id.container,
                                        ZaltaRoViewModelFragment(),
                                        "com.garvimex.sdk.support.remote.FRAGMENT_TAG")
                                    // No back stack entry here, so Back cannot reverse this
                                    // replacement.
                                    transaction.commit()
                                }
                            }
                        }
                        ShareType.CAMERA_SHARE -> {
                            // A null fragment manager skips navigation silently, though the AGREE
                            // event has already been sent.
                            permissionsHolderPresenter.router.fragmentManager?.let {
                                val transaction = it.beginTransaction()
                                transaction.replace(R.id.container,
                                    InstructionsFragment(),
                                    "com.garvimex.sdk.support.remote.FRAGMENT_TAG")
                                transaction.addToBackStack(null)
                                transaction.commit()
                            }
                        }
                    }
                }
            }
            else -> {
                val permissionsHolderPresenter = fragment.presenter as PinPresenterImpl
                permissionsHolderPresenter.model.shareType?.let {
                    permissionsHolderPresenter.eventsGateway.sendEvent(ZaltaRoTermsButtonTap(it,
                        ConsentChoice.DISAGREE
                    ))
                }
                // Only the disagree path dismisses the dialog explicitly.
                dialog?.dismiss()
            }
        }
    }

}
