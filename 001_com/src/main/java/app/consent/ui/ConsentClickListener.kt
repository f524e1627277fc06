/*
 * Turns a tap on the terms-of-service screen into an analytics event followed by a fragment swap
 * in the shared container. Both branches first read the share type from the presenter's model and
 * then send a ZaltaRoTermsButtonTap carrying the user's choice. They then take the fragment
 * manager from the router and stop quietly if it is null. Every replacement uses the same fragment
 * tag, so a later lookup by that tag finds whichever screen was shown last.
 */
package app.consent.ui

import android.view.View
import app.agreement.AgreeType
import app.model.ConsentChoice
import app.notifications.NotificationPermissionFragment
import app.permission.Permission
import app.permission.PermissionState
import app.remotesession.AppZaltaRoFragment
import app.zaltaro.ZaltaRoFragment
import app.zaltaro.events.ZaltaRoTermsButtonTap
import app.switchmap.TermsOfServicePresenter
import app.termsofservice.TermsOfServiceView
import ui.support.InstructionsFragment

// Kind 0 handles the agree button, any other kind the disagree button of the terms screen.
class ConsentClickListener(val screen: TermsOfServiceView, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val p = screen.presenter as TermsOfServicePresenter
                // A null share type ends the tap here, before any event is sent or any navigation
                // happens.
                val shareType = p.model.shareType ?: return
                p.eventsGateway.sendEvent(ZaltaRoTermsButtonTap(shareType, ConsentChoice.AGREE))
                // Only DEFAULT and SCREENMIRROR navigate; any other share type sends the event and
                // leaves the screen as it is.
                when (shareType) {
                    AgreeType.DEFAULT -> {
                        val nav = p.router
                        val fm = nav.fragmentManager ?: return
                        val t = fm.beginTransaction()
                        t.replace(com.garvimex.sdk.support.R.id.container, InstructionsFragment(), "com.garvimex.sdk.support.remote.FRAGMENT_TAG")
                        // The back-stack entry lets Back return from the instructions to the terms
                        // screen.
                        t.addToBackStack(null)
                        t.commit()
                    }
                    AgreeType.SCREENMIRROR -> {
                        val nav = p.router
                        val sm = nav.permissionsGateway
                        // The permission state is read before the fragment-manager check, so the
                        // lookup runs even when no navigation follows.
                        val state = sm.getPermissionState(Permission.POST_NOTIFICATIONS)
                        val fm = nav.fragmentManager ?: return
                        // Only DENIED leads to the permission prompt; any other state goes
                        // straight to the session fragment.
                        if (state == PermissionState.DENIED) {
                            val t = fm.beginTransaction()
                            t.replace(com.garvimex.sdk.support.R.id.container, NotificationPermissionFragment(), "com.garvimex.sdk.support.remote.FRAGMENT_TAG")
                            t.addToBackStack(null)
                            t.commit()
                        } else {
                            val t = fm.beginTransaction()
                            t.replace(com.garvimex.sdk.support.R.id.container, AppZaltaRoFragment(), "com.garvimex.sdk.support.remote.FRAGMENT_TAG")
                            // This commit adds no back-stack entry, so Back does not return to the
                            // terms screen on this path.
                            t.commit()
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                val p = screen.presenter as TermsOfServicePresenter
                val shareType = p.model.shareType ?: return
                // A disagree tap leads to ZaltaRoFragment for every share type.
                p.eventsGateway.sendEvent(ZaltaRoTermsButtonTap(shareType, ConsentChoice.DISAGREE))
                val nav = p.router
                val fm = nav.fragmentManager ?: return
                val t = fm.beginTransaction()
                t.replace(com.garvimex.sdk.support.R.id.container, ZaltaRoFragment(), "com.garvimex.sdk.support.remote.FRAGMENT_TAG")
                t.commit()
            }
        }
    }
}
