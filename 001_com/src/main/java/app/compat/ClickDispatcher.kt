/*
 * Routes each click to one of fifteen behaviours, chosen by the kind fixed at construction. The
 * untyped target is cast on every click to the type that branch expects, so a kind paired with the
 * wrong target fails with ClassCastException only when the view is tapped. Most branches close or
 * pop the host screen, call a static helper on a library view or activity, or invoke an optional
 * observer function. Any kind outside 0 to 13 falls through to the media-fragment branch.
 */
package app.compat

import android.app.Activity
import android.view.View
import androidx.media3.ui.PlayerControlView
import app.model.ConsentChoice
import app.zaltaro.ZaltaRoScreenFragment
import app.zaltaro.events.ZaltaRoTermsButtonTap
import app.ui.dialog.DialogObserverView
import app.ui.notification.NotificationPermissionPromptView
import app.viewmodel.ZaltaRoMediaFragment
import com.garvimex.sdk.support.R
import com.swmansion.rnscreens.CustomSearchView
import com.swmansion.rnscreens.ScreenStackHeaderConfig
import com.swmansion.rnscreens.SearchBarView
import io.intercom.android.sdk.activities.IntercomCarouselActivity
import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity
import remote.support.ui.ZaltaRoUiFragment
import remote.terms.TermsOfServiceFragment
import remoteui.RemoteUiFragment
import ui.support.InstructionsFragment

/**
 * Click listener that runs one of several captured actions, selected by [kind].
 */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {

    /**
     * Only kinds 3, 8, 9 and 10 pass the clicked view on; the other branches act on the target
     * alone.
     */
    public override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                val zaltaRoUiFragment = target as ZaltaRoUiFragment
                // The activity is read again after finish() instead of being reused, so the
                // transition call is skipped if the fragment has no activity by then.
                if (zaltaRoUiFragment.activity != null) {
                    var activity: Activity? = zaltaRoUiFragment.getActivity()
                    if (activity != null) {
                        activity.finish()
                    }
                    activity = zaltaRoUiFragment.getActivity()
                    if (activity != null) {
                        // An enter animation of 0 means none, so only the closing screen animates,
                        // sliding out with the bottom resource; the call follows finish() so it
                        // applies to that exit.
                        activity.overridePendingTransition(0, R.anim.slide_out_bottom)
                    }
                    return
                }
                return
            }

            1 -> {
                val termsOfServiceFragment = target as TermsOfServiceFragment
                val termsOfServicePresenter = termsOfServiceFragment.presenter
                val zaltaRoTermsRequest = termsOfServicePresenter.model
                val shareType = zaltaRoTermsRequest.shareType
                // The CANCEL tap event is sent only when the request carries a share type, but the
                // fragment manager call below runs in both cases.
                if (shareType != null) {
                    termsOfServicePresenter.eventsGateway.sendEvent(ZaltaRoTermsButtonTap(shareType, ConsentChoice.CANCEL))
                }
                termsOfServiceFragment.parentFragmentManager.Q()
                return
            }

            2 -> {
                val instructionsFragment = target as InstructionsFragment
                instructionsFragment.parentFragmentManager.Q()
                return
            }

            3 -> {
                val customSearchView = target as CustomSearchView
                // a1 is optional and skipped when null, while b1 is called every time.
                customSearchView.a1?.onClick(view)
                customSearchView.b1.a()
                return
            }

            4 -> {
                ScreenStackHeaderConfig.a(target as ScreenStackHeaderConfig)
                return
            }

            5 -> {
                SearchBarView.k(target as SearchBarView)
                return
            }

            6 -> {
                val dialogObserverView = target as DialogObserverView
                // The observer is nullable; when none is set, the tap does nothing.
                val fn = dialogObserverView.startButtonTapsObserver
                if (fn != null) {
                    fn.invoke()
                }
                return
            }

            7 -> {
                val zaltaRoFragment = target as ZaltaRoScreenFragment
                val fragmentManager = zaltaRoFragment.parentFragmentManager
                fragmentManager.Q()
                return
            }

            8 -> {
                IntercomCarouselActivity.g(target as IntercomCarouselActivity, view)
                return
            }

            9 -> {
                IntercomArticleSearchActivity.h(target as IntercomArticleSearchActivity, view)
                return
            }

            10 -> {
                IntercomArticleSearchActivity.i(target as IntercomActivityArticleSearchBinding, view)
                return
            }

            11 -> {
                val notificationPermissionPromptView = target as NotificationPermissionPromptView
                val fn2 = notificationPermissionPromptView.requestButtonTapsObserver
                if (fn2 != null) {
                    fn2.invoke()
                }
                return
            }

            12 -> {
                val zaltaRoUiFragment = target as RemoteUiFragment
                // Unlike kind 0, this finishes the activity without overriding the transition.
                val activity = zaltaRoUiFragment.getActivity()
                if (activity != null) {
                    activity.finish()
                    return
                }
                return
            }

            13 -> {
                PlayerControlView.a(target as PlayerControlView)
                return
            }

            else -> {
                // State is cleared before the new RemoteUiFragment is created, and the transaction
                // comes from the router handle's parent fragment manager, not from this fragment's
                // own manager.
                val fragment = target as ZaltaRoMediaFragment
                fragment.clearState()
                val streamHandle = fragment.router
                val remoteUiFragment = RemoteUiFragment()
                val transaction = streamHandle.handle.getParentFragmentManager().d()
                // The container id, the new fragment and a fixed tag string are passed together in
                // one call.
                transaction.k(R.id.container, remoteUiFragment, "com.garvimex.sdk.support.remote.FRAGMENT_TAG")
                transaction.d()
                return
            }
        }
    }
}
