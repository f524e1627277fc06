/*
 * Shows a remote support session screen whose content follows the AppState values pushed by a
 * PresenterViewModel. Session callbacks from ZaltaRoManager pass through the fragment into the
 * presenter, which answers with view states and side effects. View states switch between the
 * connection layout, the instruction layout and an error dialog; side effects swap in an
 * ErrorFragment. The presenter is created in onCreate from the activity-scoped pin and a saved or
 * initial state, and button observers are attached only between onResume and onPause. The last
 * view state is kept so it can be written to the saved instance bundle and restored on recreation.
 */
package remote.support.ui

import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.compat.CompatUtils
import app.session2.ZaltaRoPresenter
import app.session.ApiErrorCode
import app.session.ZaltaRoManager
import app.session.SessionHolder
import app.session.SessionListener
import app.session.SessionState
import app.session.TechnicianAvailability
import app.state.AppState
import app.state.ConnectedState
import app.state.ConnectingState
import app.state.DisconnectedState
import app.state.DisconnectingState
import app.state.ErrorEvent
import app.state.ErrorState
import app.state.InitialState
import app.state.PausedState
import app.state.StreamingState
import app.ui.support.ZaltaRoViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garvimex.sdk.support.R
import events.EventBroadcaster
import remote.support.error.ErrorFragment
import remote.navigation.FragmentRouter
import session.view.SessionView

/**
 * Session screen that follows ZaltaRoManager only while started: it registers as a listener
 * in onStart and unregisters in onStop.
 */
class ZaltaRoFragment : Fragment(), SessionListener {
  /**
   * Assigned in onCreateView and returned as the fragment's root view; the lifecycle methods and
   * the state observer read it afterwards.
   */
  private lateinit var view: SessionView
  private lateinit var sessionManager: ZaltaRoManager
  /**
   * Backed by a PresenterViewModel scoped to this fragment, so it outlives configuration changes
   * while the fragment instance does not.
   */
  private lateinit var presenter: ZaltaRoPresenter
  /**
   * Shared with the activity; it supplies the pin and is cleared when an error side effect
   * arrives.
   */
  private val viewModel: ZaltaRoViewModel by activityViewModels()
  /**
   * Last state delivered by the presenter; it stays null until the first one arrives, and while
   * null nothing is saved.
   */
  private var viewState: AppState? = null
  private lateinit var router: FragmentRouter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Wraps parentFragmentManager; the error side effect commits through its fragmentManager.
    router = FragmentRouter(parentFragmentManager)

    // Without a SessionHolder instance the fragment throws at creation instead of failing later in
    // onStart.
    sessionManager = SessionHolder.instance
        ?: throw IllegalStateException("Remote support session manager must be initialized")

    val appContext = EventBroadcaster(requireContext().applicationContext)

    // Restores the state saved under "view_state" by onSaveInstanceState; with no bundle or no
    // stored value the session starts from InitialState.
    val state: AppState = savedInstanceState?.let {
      // API 33 and above read the value through CompatUtils; older versions use the deprecated
      // untyped getParcelable.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        CompatUtils.getViewStateS(it) as AppState?
      } else {
        @Suppress("DEPRECATION")
        it.getParcelable<AppState>("view_state")
      }
    } ?: InitialState

    // The factory runs only when this fragment's ViewModelStore has no PresenterViewModel yet;
    // after a configuration change the existing one is returned and the pin and state passed here
    // go unused.
    presenter = ViewModelProvider(
        this,
        PresenterFactory(
            sessionManager = sessionManager,
            appContext = appContext,
            pin = viewModel.pinCode,
            initialState = state
        ),
    )[PresenterViewModel::class.java]
    // Registered with this fragment as lifecycle owner, so the callback is active only while the
    // fragment is started and is removed when it is destroyed.
    activity?.onBackPressedDispatcher?.addCallback(
      this,
      onBackPressed = {
        activity?.let { activity ->
          activity.finish()
          // An enter animation of 0 means the revealed screen does not animate, while this one
          // plays R.anim.slide_out_bottom as it leaves.
          activity.overridePendingTransition(
            /* enterAnim = */ 0,
            /* exitAnim = */ R.anim.slide_out_bottom,
          )
        }
      },
    )

  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    activity?.setTitle(R.string.pocket_geek_support_remote_support_screen_share_screen_label)
    // A new SessionView is made each time the view is created; its observers are wired later in
    // onResume and onStart.
    view = SessionView(requireContext())
    return view
  }

  /**
   * Button observers are cleared while paused, so taps do nothing until onResume. This includes
   * the error dialog's button, which calls errorOkayTapsObserver.
   */
  override fun onPause() {
    view.endButtonTapsObserver = null
    view.cancelButtonTapsObserver = null
    view.errorOkayTapsObserver = null
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    // Bound method references reach the PresenterViewModel, which forwards each tap to its
    // SessionController.
    view.cancelButtonTapsObserver = presenter::onCancelButtonTapped
    view.endButtonTapsObserver = presenter::onEndButtonTapped
    view.errorOkayTapsObserver = presenter::onErrorOkayTapped
  }

  /**
   * Stored under the same key that onCreate reads back.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    viewState?.let {
      outState.putParcelable("view_state", it)
    }
  }

  /**
   * Availability changes do not affect this screen.
   */
  override fun onAvailabilityChanged(availability: TechnicianAvailability) {}

  /**
   * Called both by ZaltaRoManager and directly from onStart to replay the current connection
   * state.
   */
  override fun onStateChanged(status: SessionState) {
    presenter.onSessionState(status)
  }

  override fun onError(error: ApiErrorCode) {
    presenter.onError(error)
  }

  override fun onStart() {
    super.onStart()
    // The collapse icon is tinted with the secondary color on the drawable from resources; if that
    // lookup returns null, the untinted resource is set instead.
    activity?.findViewById<Toolbar?>(R.id.toolbar)?.let { toolbar ->
      ResourcesCompat.getDrawable(
          resources,
          R.drawable.ic_ptp_collapse,
          null,
      )?.let { drawable ->
        ResourcesCompat.getColor(
            resources,
            R.color.pocket_geek_support_secondary_color,
            null,
        ).let { drawable.setTint(it) }
        toolbar.navigationIcon = drawable
      } ?: run {
        toolbar.setNavigationIcon(R.drawable.ic_ptp_collapse)
      }
      // Navigation taps go through the back dispatcher, so they reach enabled back callbacks such
      // as the one from onCreate that finishes the activity.
      toolbar.setNavigationOnClickListener {
        activity?.onBackPressedDispatcher?.onBackPressed()
      }
    }

    // Every delivered state is remembered for saving before the view is updated.
    presenter.observeViewState { state ->
      viewState = state
      with(view) {
        // The nested lets only give the SessionView's child views short local names.
        connectionCancelButton.let { cancelButton ->
          connectionTitle.let { title ->
            connectionIcon.let { icon ->
              connectionLayout.let { connectionLayout ->
                instructionsLayout.let { instructionsLayout ->
                  instructionsDescription.let { instructionsDescription ->
                    instructionsTitle.let { instructionsTitle ->
                      instructionsIcon.let { instructionsIcon ->
                        when (state) {
                          // Connection-phase states show the connection layout, and InitialState
                          // is drawn the same as ConnectingState.
                          InitialState, ConnectingState -> {
                            instructionsLayout.isVisible = false
                            connectionLayout.isVisible = true
                            icon.setImageResource(R.drawable.ic_ptp_screen_connecting)
                            title.setText(R.string.pocket_geek_support_connection_screen_connecting)
                            cancelButton.isVisible = true
                          }

                          ConnectedState -> {
                            instructionsLayout.isVisible = false
                            connectionLayout.isVisible = true
                            icon.setImageResource(R.drawable.ic_ptp_screen_connected)
                            title.setText(R.string.pocket_geek_support_connection_screen_connected)
                            cancelButton.isVisible = true
                          }

                          // Paused and streaming states show the instructions layout and leave the
                          // cancel button as it was.
                          PausedState -> {
                            connectionLayout.isVisible = false
                            instructionsLayout.isVisible = true
                            instructionsIcon.setImageResource(R.drawable.ic_ptp_screen_paused)
                            instructionsTitle.setText(R.string.pocket_geek_support_remote_support_screen_share_paused_title)
                            instructionsDescription.setText(R.string.pocket_geek_support_remote_support_screen_share_paused_description)
                          }

                          StreamingState -> {
                            connectionLayout.isVisible = false
                            instructionsLayout.isVisible = true
                            instructionsIcon.setImageResource(R.drawable.ic_ptp_screen_broadcasting)
                            instructionsTitle.setText(R.string.pocket_geek_support_remote_support_screen_share_streaming_title)
                            instructionsDescription.setText(R.string.pocket_geek_support_remote_support_screen_share_streaming_description)
                          }

                          DisconnectingState -> {
                            instructionsLayout.isVisible = false
                            connectionLayout.isVisible = true
                            icon.setImageResource(R.drawable.ic_ptp_screen_disconnecting)
                            title.setText(R.string.pocket_geek_support_disconnection_screen_disconnecting)
                            // INVISIBLE rather than GONE keeps the button's space in the layout
                            // while it is hidden.
                            cancelButton.visibility = View.INVISIBLE
                          }

                          DisconnectedState -> {
                            instructionsLayout.isVisible = false
                            connectionLayout.isVisible = true
                            icon.setImageResource(R.drawable.ic_ptp_screen_disconnected)
                            title.setText(R.string.pocket_geek_support_disconnection_screen_disconnected)
                            cancelButton.visibility = View.INVISIBLE
                          }

                          is ErrorState -> {
                            // Picks the message from the error code: NETWORK_ERROR and
                            // RECONNECTING_FAILED have their own strings, and any other code gets
                            // the general error text. Each ErrorState delivery builds and shows a
                            // new dialog, and no reference to it is kept.
                            view.context.resources.getString(
                                when (state.error) {
                                  ApiErrorCode.NETWORK_ERROR -> R.string.pocket_geek_support_error_network_error
                                  ApiErrorCode.RECONNECTING_FAILED -> R.string.pocket_geek_support_error_reconnecting_failed
                                  else -> R.string.pocket_geek_support_error_general_error
                                },
                            ).let { message ->
                              (view.context.getSystemService(
                                  android.content.Context.LAYOUT_INFLATER_SERVICE,
                              ) as LayoutInflater).inflate(R.layout.error_dialog_modal, null).apply {
                                // LinkMovementMethod makes any links in the message clickable.
                                findViewById<TextView>(R.id.body).apply {
                                  movementMethod = LinkMovementMethod.getInstance()
                                  text = message
                                }
                              }.let { dialogView ->
                                MaterialAlertDialogBuilder(view.context)
                                    .setView(dialogView)
                                    .setPositiveButton(
                                        R.string.pocket_geek_support_error_dialog_positive,
                                        // The shared DialogClickListener's kind 1 (left out of
                                        // the build for its chat kinds' library).
                                        { _, _ -> view.errorOkayTapsObserver?.invoke() },
                                    )
                                    // The dialog only closes through its button.
                                    .setCancelable(false)
                                    .setTitle(R.string.pocket_geek_support_error_dialog_title)
                                    .create()
                              }.show()
                            }
                          }

                          else -> {}
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // An ErrorEvent resets the pin and share type in the shared view model, then replaces the
    // container with an ErrorFragment; if the router has no fragment manager, nothing is
    // committed.
    presenter.observeSideEffects { event ->
      when (event) {
        is ErrorEvent -> {
          viewModel.pinCode = ""
          viewModel.shareType = null
          router.fragmentManager?.beginTransaction()?.replace(
            R.id.container,
            ErrorFragment().apply {
              // The error argument is only attached when the side effect carries one
              event.error?.let {
                val args = Bundle()
                args.putSerializable("com.garvimex.sdk.support.remote.error", it)
                arguments = args
              }
            },
            "com.garvimex.sdk.support.remote.FRAGMENT_TAG",
          )?.commit()
        }
      }
    }
    // The current connection state, if any, is replayed before registering so the screen does not
    // wait for the next change; the observers set above receive it.
    sessionManager.connectionState?.also { onStateChanged(it) }
    sessionManager.listeners.add(this)
    // Called last, after both observers and the listener are in place, so whatever the pin
    // submission produces has a receiver.
    presenter.onStart()
  }

  override fun onStop() {
    // Detaching the listener and both observers leaves the manager and presenter with no reference
    // to this fragment's view while it is stopped.
    sessionManager.listeners.remove(this)
    presenter.observeSideEffects(null)
    presenter.observeViewState(null)
    (activity?.findViewById(R.id.toolbar) as Toolbar?)?.let { toolbar ->
      toolbar.setNavigationOnClickListener(null)
      // The toolbar belongs to the activity, so the icon and click listener set in onStart are
      // removed here.
      toolbar.navigationIcon = null
    }
    super.onStop()
  }
}
