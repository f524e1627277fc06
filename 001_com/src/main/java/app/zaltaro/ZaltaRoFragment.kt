/*
 * Shows the notification-permission prompt on the support screen and, through its presenter,
 * drives either a permission request or a switch to the remote-session screen. onCreate builds the
 * permission handler, the fragment holder and the view model; onResume attaches the tap observer
 * and reports the current permission state to the presenter. While the fragment is started, the
 * presenter's state updates render into the prompt view, and its side effects either request
 * POST_NOTIFICATIONS with code 1011 or replace the container with a RemoteSessionFragment. Every
 * listener attached in onStart or onResume is detached in the matching onStop or onPause, so
 * presenter callbacks only arrive while the view is visible.
 */
package app.zaltaro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garvimex.sdk.support.SupportResources
import com.garvimex.sdk.support.remote.ui.ZaltaRoActivity
import app.permission.PermissionHandler2
import app.permission.PermissionHandlerFactory
import app.support.state.OpenZaltaRoEffect
import app.support.state.RequestNotificationPermissionEffect
import support.holder.SourceHolder
import app.permission.Permission
import app.support.permission.PermissionStateHandler
import app.ui.notification.NotificationPermissionPromptView
import remote.RemoteSessionFragment
import app.ui.support.ToolbarStyler

class ZaltaRoFragment : Fragment() {

    /**
     * Presenter is the view model seen only through the PermissionStateHandler interface; all four
     * lateinit fields are set in onCreate or onCreateView and throw if read earlier.
     */
    private lateinit var presenter: PermissionStateHandler
    private lateinit var view: NotificationPermissionPromptView
    private lateinit var permissionsGateway: PermissionHandler2
    private lateinit var router: SourceHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionsGateway = PermissionHandlerFactory.create(this)
        router = SourceHolder(this)
        val viewModelFactory = ZaltaRoViewModelFactory()
        val viewModel: ZaltaRoViewModel =
            ViewModelProvider(this, viewModelFactory).get(ZaltaRoViewModel::class.java)
        presenter = viewModel
        val host: ComponentActivity? = activity
        if (host != null) {
            val dispatcher = host.onBackPressedDispatcher
            if (dispatcher != null) {
                // Tied to this fragment's lifecycle: the callback is active only while the
                // fragment is started and is removed on destroy; it pops the parent manager's back
                // stack.
                dispatcher.addCallback(this) { parentFragmentManager.popBackStack() }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val hostActivity = activity
        if (hostActivity != null) {
            val title = SupportResources.string.pocket_geek_support_remote_support_screen_label
            hostActivity.setTitle(title)
        }
        val ctx = requireContext()
        // A new prompt view is made on each onCreateView, and the field then points to the newest
        // one.
        view = NotificationPermissionPromptView(ctx)
        return view
    }

    override fun onPause() {
        // Cleared before pausing so taps cannot reach the presenter while paused; onResume sets it
        // again.
        view.setRequestButtonTapsObserver(null)
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Request code used when asking for the notification permission
            1011 -> {
                // An empty permissions array means the request was interrupted before the user
                // answered, so nothing is checked.
                if (permissions.size == 0) return
                permissionsGateway.shouldShowRationale(Permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        view.setRequestButtonTapsObserver(presenter::onRequestButtonTapped)
        // Read again on every resume, so a change made in system settings while away is reported
        // to the presenter.
        val permState = permissionsGateway.getPermissionState(Permission.POST_NOTIFICATIONS)
        presenter.onPermissionResult(permState)
    }

    override fun onStart() {
        super.onStart()
        val hostActivity = activity as? ZaltaRoActivity
        val toolbar: Toolbar? = hostActivity?.getToolbar()
        if (toolbar != null) {
            ToolbarStyler.style(toolbar)
            // This listener is set here and cleared in onStop.
            // Same as system back: the callback registered in onCreate pops this screen. (The shared
            // ClickDispatcher's kind 7 does the same, but that class stays out of the build for its
            // other kinds' libraries.)
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }
        // Attached here and cleared in onStop, so renders and side effects only arrive while the
        // fragment is started.
        presenter.setStateListener(view::render)
        presenter.setEventListener { sideEffect ->
            when (sideEffect) {
                RequestNotificationPermissionEffect -> {
                    // Requests with code 1011, the same code that onRequestPermissionsResult
                    // matches.
                    permissionsGateway.handleRequestResult(
                        1011,
                        Permission.POST_NOTIFICATIONS
                    )
                }
                OpenZaltaRoEffect -> {
                    // Works on the parent fragment manager, so the remote-session fragment takes
                    // this fragment's place in the container rather than nesting inside it.
                    val fm = router.source.parentFragmentManager
                    val tx = fm.beginTransaction()
                    tx.replace(
                        SupportResources.id.container,
                        RemoteSessionFragment(),
                        "com.garvimex.sdk.support.remote.FRAGMENT_TAG"
                    )
                    // commit runs asynchronously; the side effect arrives only while started,
                    // before onStop clears the listener.
                    tx.commit()
                }
            }
        }
    }

    override fun onStop() {
        // Detached before super.onStop so no state or side effect reaches a stopped fragment.
        presenter.setEventListener(null)
        presenter.setStateListener(null)
        val hostActivity = activity as? com.garvimex.sdk.support.remote.ui.ZaltaRoActivity
        val toolbar: Toolbar? = hostActivity?.getToolbar()
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(null)
        }
        super.onStop()
    }
}
