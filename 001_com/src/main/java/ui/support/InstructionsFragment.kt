/*
 * Shows the remote-support instructions screen and takes the user through the camera permission
 * before the remote session screen opens. onCreate picks a permission handler by API level and
 * builds the PromptViewModel from saved or permission-derived state. onStart subscribes to the
 * presenter's state and request callbacks, and onStop removes them. Each state is kept in
 * viewState, shows or hides the permission dialog, and is written to the saved bundle. Requests go
 * to the permission handler, swap the container to ZaltaRoFragment, or open the app's system
 * settings page.
 */
package ui.support

import actions.DialogActionListener
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.camerapermission.DeniedEvent
import app.camerapermission.DismissedEvent
import app.camerapermission.FlowState
import app.camerapermission.GrantedEvent
import app.camerapermission.PermissionRequest
import app.camerapermission.Prompt
import app.camerapermission.PromptViewModel
import app.camerapermission.PromptViewModelFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garvimex.sdk.support.R
import com.garvimex.sdk.support.remote.ui.ZaltaRoActivity
import app.compat.CompatUtils
import dismissal.DialogDismissListener
import events.EventBroadcaster
import gateway.PermissionHandler
import app.permission.PermissionState
import app.permission.PostNotificationsPermissionHandler
import dialog.DialogDismissListener as DialogClickListener
import app.config.holder.ConfigHolder
import app.permission.Permission
import app.player.callbacks.PlayerCallbacks
import remote.ui.ZaltaRoFragment
import app.session.SessionHolder
import support.storage.ConfigStore
import app.ui.support.ToolbarStyler
import app.ui.dialog.DialogObserverView

@Suppress("DEPRECATION")
class InstructionsFragment : Fragment() {

    /**
     * Set in onCreate to the plain handler below API 33 and to a
     * PostNotificationsPermissionHandler from API 33 on; every camera permission query goes
     * through it.
     */
    lateinit var permissionsGateway: PermissionHandler

    lateinit var router: ConfigHolder

    lateinit var presenter: PlayerCallbacks

    /**
     * Root view created in onCreateView; it holds the observers wired in onResume and the dialog
     * shown from onStart.
     */
    private lateinit var view: DialogObserverView

    /**
     * Last state delivered by the presenter in onStart; it stays null until the first delivery,
     * and then nothing is saved.
     */
    @JvmField
    var viewState: FlowState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fails before any state is built, so the screen cannot open without a session holder
        // instance.
        if (SessionHolder.instance == null) {
            throw IllegalStateException("Remote support session manager must be initialized")
        }

        val app = requireActivity().application
        val store = ConfigStore(app)

        permissionsGateway = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            PermissionHandler(this, store)
        } else {
            PostNotificationsPermissionHandler(this, store)
        }

        router = ConfigHolder(this)
        val broadcaster = EventBroadcaster(requireContext().applicationContext)

        // Restore the saved state, or derive the initial one from the camera permission
        val factory = PromptViewModelFactory(
            broadcaster,
            savedInstanceState?.let {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 the bundle is read through CompatUtils; below it, the
                    // "view_state" key written in onSaveInstanceState is read directly.
                    CompatUtils.getViewStateK(it)
                } else {
                    it.getParcelable<Parcelable>("view_state")
                }) as FlowState?
            }
                ?: when (permissionsGateway.getPermissionState(Permission.CAMERA)) {
                    // Without saved state, the current camera permission picks the start: granted
                    // and permanently denied both start as a PermissionRequest that differs only
                    // in its first flag, and a plain denial starts as a Prompt.
                    PermissionState.GRANTED -> PermissionRequest(true, false)

                    PermissionState.DENIED_INDEFINITELY -> PermissionRequest(false, false)

                    PermissionState.DENIED -> Prompt(false)
                },
        )
        // The provider keeps one PromptViewModel per fragment, so the factory and its initial
        // state are used only when none exists yet, for example on first creation but not after a
        // rotation.
        presenter = ViewModelProvider(this, factory)[PromptViewModel::class.java] as PlayerCallbacks

        // Bound to this fragment's lifecycle, so the callback is active only while the fragment is
        // started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity?.setTitle(R.string.pocket_geek_support_remote_support_screen_label)

        val context = requireContext()
        view = DialogObserverView(context)
        // Passing the DialogObserverView as root attaches the inflated layout to it, so the
        // findViewById call below searches that layout.
        View.inflate(
            context,
            R.layout.instructions_view,
            view
        )

        view.findViewById<Button>(R.id.startButton)
            .apply {
                // The shared ClickDispatcher's kind 6 (left out of the build for its other kinds'
                // libraries): the view's start observer hears the tap; with none set it does nothing.
                setOnClickListener { view.startButtonTapsObserver?.invoke() }
            }

        return view
    }

    override fun onResume() {
        super.onResume()

        // Observers are set on each resume and cleared on pause, so taps and dismissals reach the
        // presenter only while the screen is in the foreground.
        view.setStartButtonTapsObserver(presenter::onStart)
        view.setDialogDismissalsObserver(presenter::onStop)
        view.setSettingsButtonTapsObserver(presenter::onReset)

        // Pushing the permission state on each resume lets the presenter react to a change made
        // elsewhere, for example after the user comes back from the settings page opened for
        // DismissedEvent.
        presenter.onStateChanged(permissionsGateway.getPermissionState(Permission.CAMERA))
    }

    override fun onPause() {
        view.setSettingsButtonTapsObserver(null)
        view.setDialogDismissalsObserver(null)
        view.setStartButtonTapsObserver(null)
        super.onPause()
    }

    override fun onStop() {
        // Undoes the two subscriptions made in onStart, so no state or request arrives while the
        // fragment is stopped.
        presenter.onRequest(null)
        presenter.onEvent(null)

        (activity as? ZaltaRoActivity)?.getToolbar()?.let {
            // Drops the listener set in onStart, whose lambda captures this fragment.
            it.setNavigationOnClickListener(null)
        }

        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // A null state leaves the bundle without "view_state", so onCreate falls back to the
        // camera permission check.
        when (val it = viewState) {
            null -> Unit
            else -> outState.putParcelable("view_state", it)
        }
    }

    override fun onStart() {
        super.onStart()

        (activity as? ZaltaRoActivity)?.getToolbar()?.let {
            ToolbarStyler.style(it)
        }

        (activity as? ZaltaRoActivity)?.getToolbar()?.let {
            // Same as system back, which pops this screen.
            it.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }

        // Each delivered state is recorded for saving. A Prompt whose cameraPermissionPromptShown
        // is true builds a new dialog, stores it in view.dialog and shows it; any other state
        // hides the stored dialog.
        presenter.onEvent {
            viewState = it

            if (it is Prompt && it.cameraPermissionPromptShown) {
                // The message's {app_name} placeholder is replaced with the app label that the
                // package manager reports.
                view.dialog = MaterialAlertDialogBuilder(view.context)
                    .setTitle(R.string.pocket_geek_support_instructions_screen_permission_prompt_title)
                    .setMessage(
                        view.resources
                            .getString(R.string.pocket_geek_support_instructions_screen_permission_prompt_message)
                            .replace(
                                "{app_name}",
                                view.context.applicationInfo
                                    .loadLabel(view.context.packageManager)
                                    .toString()
                            )
                    )
                    .setNegativeButton(
                        R.string.pocket_geek_support_instructions_screen_permission_prompt_negative_button_label,
                        DialogClickListener(1)
                    )
                    .setPositiveButton(
                        R.string.pocket_geek_support_instructions_screen_permission_prompt_positive_button_label,
                        DialogActionListener(view, 4)
                    )
                    .setOnDismissListener(DialogDismissListener(view))
                    .create()
                    .also { dialog -> dialog.show() }
            } else view.dialog?.hide()
        }

        presenter.onRequest {
            when (it) {
                DeniedEvent -> {
                    // Passes RC_CAMERA so the result comes back through onRequestPermissionsResult
                    // under the same code.
                    permissionsGateway.handleRequestResult(RC_CAMERA, Permission.CAMERA)
                }

                GrantedEvent -> {
                    (activity as? ZaltaRoActivity)?.getToolbar()?.let {
                        // The navigation icon is cleared before ZaltaRoFragment is placed in
                        // the container.
                        it.navigationIcon = null
                    }

                    // The swap runs on the parent fragment manager of router.config; commit()
                    // schedules it rather than running it at once, and the tag lets the new
                    // fragment be looked up later.
                    router.config.parentFragmentManager.beginTransaction().apply {
                        replace(
                            R.id.container,
                            ZaltaRoFragment(),
                            "com.garvimex.sdk.support.remote.FRAGMENT_TAG"
                        )
                        commit()
                    }
                }

                DismissedEvent -> {
                    // Builds a package: URI from the current package name and opens the system
                    // app-details settings page for it.
                    router.config.let { fragment ->
                        fragment.requireContext()
                            .packageName
                            .let { Uri.fromParts("package", it, null) }
                            .let { Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, it) }
                            .let(fragment::startActivity)
                    }
                }
            }

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        results: IntArray
    ) {
        when (requestCode) {
            // An empty permissions array means the request was interrupted and there is nothing to
            // act on; otherwise only the camera rationale flag is queried.
            RC_CAMERA -> if (permissions.isEmpty()) {
                // event dropped
            } else {
                permissionsGateway.shouldShowRationale(Permission.CAMERA)
            }

            else -> Unit
        }
    }

    private fun onBackPressed() {
        // Reached from both system back and the toolbar navigation button; popping the parent back
        // stack leaves this screen.
        parentFragmentManager.popBackStack()
    }

    companion object {
        /**
         * Request code shared by the request made for DeniedEvent and the check in
         * onRequestPermissionsResult.
         */
        private const val RC_CAMERA = 1010
    }
}
