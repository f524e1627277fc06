/*
 * Runs the full-screen camera streaming screen of a remote support session and mirrors the
 * session's state on it. onCreate builds a fragment-scoped SessionViewModel, fed with the shared
 * session manager, the activity-scoped PIN code and a connection state restored from the saved
 * bundle. Between onStart and onStop the presenter pushes each new ConnectionState to the
 * onStreamStop callback, which redraws the view, and one-off side effects to the onStreamStart
 * callback, which either swaps in ZaltaRoFragment or starts rendering the stream. Session events
 * arrive through the SessionListener methods and go straight back to the presenter. Button taps
 * are wired only between onResume and onPause.
 */
package remote.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.camera.CameraSessionView
import app.session.ApiErrorCode
import app.session.ZaltaRoManager
import app.session.SessionHolder
import app.session.SessionListener
import app.session.SessionState
import app.session.TechnicianAvailability
import app.ui.support.ZaltaRoViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivilin.rescuesdk.api.ext.CameraStreamingExtension
import com.garvimex.sdk.support.R as SupportResources
import events.EventBroadcaster
import remote.navigation.FragmentRouter
import remote.session.RemoteSessionContract
import remoteui.ZaltaRoFragment
import session.state.ActiveState
import session.state.ConnectionState
import session.state.DisconnectEvent
import session.state.EndedState
import session.state.ErrorState
import session.state.IdleState
import session.state.ReadyState
import session.state.SessionFailureEvent
import session.state.StoppedState
import session.state.StreamingState

/**
 * The fragment itself is the SessionListener added to sessionManager.listeners in onStart and
 * removed in onStop, so session events reach the presenter only while the fragment is started.
 */
internal class RemoteSessionFragment : Fragment(), SessionListener {

    /**
     * Set in onCreateView, so reading it from onPause, onResume or the presenter callbacks relies
     * on the view having been created first.
     */
    private lateinit var view: CameraSessionView
    private lateinit var presenter: RemoteSessionContract
    private lateinit var router: FragmentRouter
    private lateinit var sessionManager: ZaltaRoManager

    /**
     * Stays null until the presenter first delivers a state through onStreamStop, so a save before
     * that writes no key and a later restore falls back to ActiveState.
     */
    private var viewState: ConnectionState? = null

    /**
     * Scoped to the activity, so pinCode and shareType outlive this fragment and can be cleared
     * here for whatever screen comes next.
     */
    private val viewModel by activityViewModels<ZaltaRoViewModel>()

    // Fullscreen flags toggled on the decor view while the session screen is shown
    @Suppress("DEPRECATION")
    private val systemUiFlags =
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        router = FragmentRouter(parentFragmentManager)
        // error() throws IllegalStateException, so the holder must be filled before this fragment
        // is created.
        sessionManager = SessionHolder.instance
            ?: error("Remote support session manager must be initialized")

        val broadcaster = EventBroadcaster(requireContext().applicationContext)
        // A fresh start, or a bundle without the key, begins at ActiveState; otherwise the last
        // state written by onSaveInstanceState is read back, with the typed getParcelable on API
        // 33 and later.
        val viewState = when (savedInstanceState) {
            null -> ActiveState
            else -> (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getParcelable("view_state", ConnectionState::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    savedInstanceState.getParcelable<ConnectionState>("view_state")
                }
                ) ?: ActiveState
        }

        // ViewModelProvider calls the factory only when no SessionViewModel exists yet for this
        // fragment, so the restored viewState and PIN matter only on that first creation, not
        // after a plain configuration change.
        val factory = SessionViewModelFactory(sessionManager, broadcaster, viewModel.pinCode, viewState)

        presenter = ViewModelProvider(this, factory)[SessionViewModel::class.java]

        // Bound to this fragment's lifecycle, so the callback is active only while the fragment is
        // started, and every back press goes to presenter.retry instead of popping the screen.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            presenter.retry()
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        view = CameraSessionView(requireContext())
        return view
    }

    /**
     * Undoes onResume in reverse: the full-screen bits are cleared, the host toolbar is shown
     * again and the taps are unwired.
     */
    override fun onPause() {
        // The inverted mask clears the bits that onResume ORs in.
        activity?.window?.decorView?.systemUiVisibility?.let {
            activity?.window?.decorView?.systemUiVisibility = it and systemUiFlags.inv()
        }

        val toolbar = activity?.findViewById<Toolbar>(SupportResources.id.toolbar)
        toolbar?.visibility = View.VISIBLE

        // Clearing the observers means taps arriving while the fragment is paused reach no
        // presenter method.
        with(view) {
            flashlightButtonTapsObserver = null
            endButtonTapsObserver = null
            pauseResumeButtonTapsObserver = null
            cancelButtonTapsObserver = null
            errorOkayTapsObserver = null
        }

        super.onPause()
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()

        // Each tap observer is bound to a presenter method reference here and cleared again in
        // onPause.
        with(view) {
            cancelButtonTapsObserver = presenter::retry
            pauseResumeButtonTapsObserver = presenter::refresh
            flashlightButtonTapsObserver = presenter::endSession
            endButtonTapsObserver = presenter::pause
            errorOkayTapsObserver = presenter::stop
        }
        // ORs the flags into the existing visibility so other bits set on the decor view are kept.
        activity?.window?.decorView?.systemUiVisibility?.let {
            activity?.window?.decorView?.systemUiVisibility = it or systemUiFlags
        }

        val toolbar = activity?.findViewById<Toolbar>(SupportResources.id.toolbar)
        toolbar?.visibility = View.GONE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skipped while no state has been rendered yet, which leaves the key absent for onCreate's
        // restore.
        if (viewState != null) {
            outState.putParcelable("view_state", viewState)
        }
    }

    /**
     * Both presenter callbacks must be set before the current state is replayed and
     * presenter.resume runs, so that the first states and effects find a handler.
     */
    override fun onStart() {
        super.onStart()

        // Receives every ConnectionState, records it for onSaveInstanceState and redraws the view
        // from it.
        presenter.onStreamStop { state ->
            viewState = state

            val connectionCancelButton: View = view.connectionCancelButton
            val connectionTitle: TextView = view.connectionTitle
            val connectionLayout: View = view.connectionLayout
            val cameraStreamControlButtonLayout: View =
                view.cameraStreamControlButtonLayout
            val pauseMessage: TextView = view.pauseMessage
            val connectionIcon: ImageView = view.connectionIcon

            // ActiveState and ReadyState share the same connecting screen: the stream and its
            // controls are hidden, and the cancel button is shown.
            if (state == ActiveState || state == ReadyState) {
                view.cameraStreamView.visibility = View.GONE
                cameraStreamControlButtonLayout.visibility = View.GONE
                connectionLayout.visibility = View.VISIBLE
                connectionIcon.setImageResource(SupportResources.drawable.ic_ptp_camera_connecting)
                connectionIcon.contentDescription = view.resources.getString(
                    SupportResources.string.pocket_geek_support_connection_screen_connecting
                )
                connectionTitle.setText(SupportResources.string.pocket_geek_support_connection_screen_connecting)
                connectionCancelButton.visibility = View.VISIBLE
                pauseMessage.visibility = View.GONE
            } else if (state == IdleState) {
                view.cameraStreamView.visibility = View.GONE
                cameraStreamControlButtonLayout.visibility = View.GONE
                connectionLayout.visibility = View.VISIBLE
                connectionIcon.setImageResource(SupportResources.drawable.ic_ptp_camera_connected)
                connectionIcon.contentDescription = view.resources.getString(
                    SupportResources.string.pocket_geek_support_connection_screen_connected
                )
                connectionTitle.setText(SupportResources.string.pocket_geek_support_connection_screen_connected)
                connectionCancelButton.visibility = View.VISIBLE
                pauseMessage.visibility = View.GONE
            } else if (state is StreamingState) {
                connectionLayout.visibility = View.GONE
                view.cameraStreamView.visibility = View.VISIBLE

                val isPausedByUser = state.isPausedByUser
                val isPausedRemotely = state.isPausedRemotely
                pauseMessage.text = when {
                    isPausedRemotely -> view.resources.getString(
                        SupportResources.string.pocket_geek_support_camera_session_paused_remotely
                    )
                    isPausedByUser -> view.resources.getString(
                        SupportResources.string.pocket_geek_support_camera_session_paused_by_user
                    )
                    else -> ""
                }
                pauseMessage.visibility =
                    if (isPausedByUser || isPausedRemotely) View.VISIBLE else View.GONE

                val buttonLabel = view.resources.getString(
                    if (isPausedByUser) SupportResources.string.pocket_geek_support_camera_session_resume_button
                    else SupportResources.string.pocket_geek_support_camera_session_pause_button
                )

                with(view.pauseResumeButton) {
                    contentDescription = buttonLabel
                    view.pauseResumeButtonLabel.text = buttonLabel
                    setImageResource(
                        if (isPausedByUser) SupportResources.drawable.ic_ptp_resume
                        else SupportResources.drawable.ic_ptp_pause
                    )
                    // A remote pause can't be undone from this side, so the button is disabled and
                    // dimmed together with its label.
                    isEnabled = !isPausedRemotely
                    alpha = if (!isPausedRemotely) 1F else 0.3f
                    view.pauseResumeButtonLabel.alpha = if (!isPausedRemotely) 1F else 0.3f
                }

                cameraStreamControlButtonLayout.visibility = View.VISIBLE

                // The flashlight works only when the device reports one and the stream is running;
                // any pause, from either side, disables it.
                val enabled = state.isFlashlightAvailable && !(isPausedByUser || isPausedRemotely)
                with(view.flashlightButton) {
                    isEnabled = enabled
                    alpha = if (enabled) 1F else 0.3f
                    view.flashlightButtonLabel.alpha = if (enabled) 1F else 0.3f
                }
            } else if (state == StoppedState) {
                view.cameraStreamView.visibility = View.GONE
                cameraStreamControlButtonLayout.visibility = View.GONE
                connectionLayout.visibility = View.VISIBLE
                connectionIcon.setImageResource(SupportResources.drawable.ic_ptp_camera_disconnecting)
                connectionIcon.contentDescription = view.resources.getString(
                    SupportResources.string.pocket_geek_support_disconnection_screen_disconnecting
                )
                connectionTitle.setText(SupportResources.string.pocket_geek_support_disconnection_screen_disconnecting)
                // INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift
                // while disconnecting or after the end.
                connectionCancelButton.visibility = View.INVISIBLE
                pauseMessage.visibility = View.GONE
            } else if (state == EndedState) {
                view.cameraStreamView.visibility = View.GONE
                cameraStreamControlButtonLayout.visibility = View.GONE
                connectionLayout.visibility = View.VISIBLE
                connectionIcon.setImageResource(SupportResources.drawable.ic_ptp_camera_disconnected)
                connectionIcon.contentDescription = view.resources.getString(
                    SupportResources.string.pocket_geek_support_disconnection_screen_disconnected
                )
                connectionTitle.setText(SupportResources.string.pocket_geek_support_disconnection_screen_disconnected)
                connectionCancelButton.visibility = View.INVISIBLE
                pauseMessage.visibility = View.GONE
            } else if (state is ErrorState) {
                // Codes other than these three fall back to the general error text.
                val text = when (state.error) {
                    ApiErrorCode.RECONNECTING_FAILED -> view.context.resources.getString(
                        SupportResources.string.pocket_geek_support_error_reconnecting_failed
                    )
                    ApiErrorCode.CAMERA_UNABLE_TO_START -> view.context.resources.getString(
                        SupportResources.string.pocket_geek_support_error_camera_unable_to_start
                    )
                    ApiErrorCode.NETWORK_ERROR -> view.context.resources.getString(
                        SupportResources.string.pocket_geek_support_error_network_error
                    )
                    else -> view.context.resources.getString(
                        SupportResources.string.pocket_geek_support_error_general_error
                    )
                }

                @SuppressLint("InflateParams")
                val body = (view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(SupportResources.layout.error_dialog_modal, null)
                    .apply {
                        findViewById<TextView>(SupportResources.id.body).apply {
                            movementMethod = LinkMovementMethod.getInstance()
                            this.text = text
                        }
                    }

                MaterialAlertDialogBuilder(view.context)
                    .setView(body)
                    .setPositiveButton(
                        SupportResources.string.pocket_geek_support_error_dialog_positive,
                        // The shared DialogClickListener's kind 0 (left out of the build for its
                        // chat kinds' library): the view's error observer hears the tap.
                        { _, _ -> view.errorOkayTapsObserver?.invoke() }
                    )
                    // The dialog only closes through its button.
                    .setCancelable(false)
                    .setTitle(SupportResources.string.pocket_geek_support_error_dialog_title)
                    .create()
                    .show()
            }
        }

        // Receives one-off side effects rather than states, so nothing here is saved or replayed.
        presenter.onStreamStart { sideEffect ->
            if (sideEffect is SessionFailureEvent) {
                // The PIN and share type are reset before leaving, so the screen that follows
                // doesn't reuse the failed session's values.
                viewModel.pinCode = ""
                viewModel.shareType = null
                router.fragmentManager?.let { fragmentManager ->
                    val transaction = fragmentManager.beginTransaction()
                    val fragment = ZaltaRoFragment().apply {
                        // The error is passed as an argument only when the event carries one;
                        // otherwise the new fragment gets no arguments at all.
                        sideEffect.error?.let { error ->
                            arguments = Bundle().apply {
                                putSerializable("com.garvimex.sdk.support.remote.error", error)
                            }
                        }
                    }
                    transaction.replace(
                        SupportResources.id.container,
                        fragment,
                        "com.garvimex.sdk.support.remote.FRAGMENT_TAG"
                    )
                    // If router.fragmentManager is null, the whole replacement is skipped and the
                    // fragment stays on screen.
                    transaction.commit()
                }
            } else if (sideEffect == DisconnectEvent) {
                val streamView = view.cameraStreamView
                // The flag is set even when the session or its CameraStreamingExtension is
                // missing, in which case nothing is rendered.
                sessionManager.cameraStreaming = true
                sessionManager.session?.getExtension(CameraStreamingExtension::class.java)
                    ?.startRendering(streamView)
            }
        }

        // Replays the manager's current state before registering, so the presenter starts from it
        // and doesn't wait for the next change.
        sessionManager.connectionState?.let { onStateChanged(it) }
        sessionManager.listeners.add(this)

        presenter.resume()
    }

    /**
     * The listener is removed before the callbacks are cleared, so no session event can reach a
     * presenter whose view callbacks are already gone.
     */
    override fun onStop() {
        sessionManager.listeners.remove(this)
        presenter.onStreamStart(null)
        presenter.onStreamStop(null)

        super.onStop()
    }

    override fun onStateChanged(status: SessionState) = presenter.onStateChanged(status)

    /**
     * A null availability is passed through to the presenter unchanged.
     */
    override fun onAvailabilityChanged(availability: TechnicianAvailability?) =
        presenter.handleCommand(availability)

    override fun onError(error: ApiErrorCode) = presenter.onError(error)
}
