/*
 * Runs the remote support screen by connecting a presenter's events to Android navigation and
 * screen-capture consent. onCreate builds the router and presenter and registers a back callback.
 * onStart styles the toolbar and installs the event handler, and onStop removes both.
 * RequestScreenCapture opens the system consent dialog, and its result goes back to the presenter
 * as a boolean. Both NavigateBack and system back first clear the activity-shared pin and share
 * type, then swap the container to the back destination.
 */
package app.viewmodel

import android.app.Activity
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.holder2.StreamHandle
import app.listener.StreamEventListener
import app.objects.NavigateBack
import app.objects.NavigateForward
import app.objects.RequestScreenCapture
import app.ui.support.ZaltaRoViewModel
import app.ui.support.ToolbarStyler
import com.garvimex.sdk.support.SupportResources
import com.garvimex.sdk.support.remote.ui.ZaltaRoActivity
import remote.support.ui.ForwardDestinationFragment
import remoteui.BackDestinationFragment

class ZaltaRoFragment : Fragment() {
    private lateinit var presenter: StreamEventListener
    private lateinit var router: StreamHandle
    /**
     * Scoped to the activity, so the values clearState resets are also the ones other fragments in
     * that activity read.
     */
    private val viewModel: ZaltaRoViewModel by activityViewModels()
    private val mediaProjectionManager: MediaProjectionManager by lazy { requireActivity().getSystemService(MediaProjectionManager::class.java) }
    /**
     * Declared as a property initializer because AndroidX only allows registration before the
     * fragment reaches CREATED.
     */
    private val projectionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // Consent given goes on to the session, refused goes back.
        presenter.onEnabledChanged(result.resultCode == Activity.RESULT_OK)
    }

    /**
     * Called before every transition back: it resets pinCode to empty and shareType to null.
     */
    fun clearState() {
        viewModel.pinCode = ""
        viewModel.shareType = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        router = StreamHandle(this)
        // The factory ignores the requested class, so this always yields a DelegatingViewModel
        // scoped to this fragment, used here only through StreamEventListener.
        presenter = ViewModelProvider(this, PresenterViewModelFactory()).get(DelegatingViewModel::class.java) as StreamEventListener
        activity?.setTitle(SupportResources.string.pocket_geek_support_remote_support_screen_label)
        // Bound to this fragment's lifecycle, so it receives back presses only while the fragment
        // is started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            clearState()
            router.handle.parentFragmentManager.beginTransaction().apply {
                replace(SupportResources.id.container, BackDestinationFragment(), "com.garvimex.sdk.support.remote.FRAGMENT_TAG")
                commit()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onStart always runs before onResume, so the event handler is already set when onReady
        // runs.
        presenter.onReady()
    }

    override fun onStart() {
        super.onStart()
        (activity as? ZaltaRoActivity)?.getToolbar()?.run {
            ToolbarStyler.style(this)
            // Same as system back: the callback registered in onCreate clears the state and goes back.
            // (The shared ClickDispatcher's last kind does the same, but that class stays out of the
            // build for its other kinds' libraries.)
            setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }
        // The handler only lives between onStart and onStop, so navigation transactions are not
        // committed after the fragment has stopped.
        presenter.onEvent { event ->
            when (event) {
                RequestScreenCapture -> projectionLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
                NavigateForward -> router.handle.parentFragmentManager.beginTransaction().apply {
                    replace(SupportResources.id.container, ForwardDestinationFragment(), "com.garvimex.sdk.support.remote.FRAGMENT_TAG")
                    commit()
                }
                // Same steps as the back callback in onCreate, so both back paths leave the shared
                // state identical.
                NavigateBack -> {
                    clearState()
                    router.handle.parentFragmentManager.beginTransaction().apply {
                        replace(SupportResources.id.container, BackDestinationFragment(), "com.garvimex.sdk.support.remote.FRAGMENT_TAG")
                        commit()
                    }
                }
            }
        }
    }

    override fun onStop() {
        // Clearing the handler and the toolbar listener keeps neither holding a reference to this
        // stopped fragment.
        presenter.onEvent(null)
        (activity as? ZaltaRoActivity)?.getToolbar()?.run {
            setNavigationOnClickListener(null)
        }
        super.onStop()
    }
}
