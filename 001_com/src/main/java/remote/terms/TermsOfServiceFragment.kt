/*
 * Shows the terms-of-service screen inside the remote-support flow. onCreate fetches the
 * ZaltaRoManager from SessionHolder and registers a back handler. onCreateView builds the
 * TermsOfServicePresenter from the manager's terms URL and connects it to the view, a navigator,
 * an event broadcaster and the activity-scoped view model. onStart loads the URL into the web view
 * and connects the toolbar's back arrow; onStop disconnects the arrow.
 */
package remote.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.model.ConsentChoice
import app.navigation.FragmentNavigator
import app.permission.PermissionHandlerFactory
import app.zaltaro.events.ZaltaRoTermsButtonTap
import app.session.ZaltaRoManager
import app.session.SessionHolder
import app.switchmap.TermsOfServicePresenter
import app.termsofservice.TermsOfServiceView
import app.ui.support.ZaltaRoViewModel
import com.garvimex.sdk.support.R
import com.garvimex.sdk.support.remote.ui.ZaltaRoActivity
import events.EventBroadcaster

class TermsOfServiceFragment : Fragment() {
    private lateinit var sessionManager: ZaltaRoManager
    private lateinit var presenter: TermsOfServicePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment cannot work without a session manager, so creation fails at once with
        // IllegalStateException if SessionHolder has none.
        sessionManager = SessionHolder.instance
            ?: throw IllegalStateException("Remote support session manager must be initialized")
        // The callback reads presenter, which is assigned only in onCreateView. It records a
        // CANCEL choice only when the shared model has a shareType set, then pops the back stack.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            presenter.model.shareType?.let {
                presenter.eventsGateway.sendEvent(
                    ZaltaRoTermsButtonTap(it, ConsentChoice.CANCEL)
                )
            }
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // activityViewModels gives the same ZaltaRoViewModel instance that other fragments of this
        // activity see, so shareType set elsewhere is visible here.
        val sharedModel: ZaltaRoViewModel by activityViewModels()
        activity?.setTitle(R.string.pocket_geek_support_terms_of_service)
        presenter = TermsOfServicePresenter(sessionManager.termsOfServiceUrl)
        val navigator = FragmentNavigator(
            parentFragmentManager,
            PermissionHandlerFactory.create(this)
        )
        return TermsOfServiceView(requireContext()).also {
            presenter.view = it
            presenter.router = navigator
            // The application context is used, so the broadcaster does not keep a reference to
            // this fragment's activity.
            presenter.eventsGateway = EventBroadcaster(requireContext().applicationContext)
            presenter.model = sharedModel
            it.presenter = presenter
        }
    }

    override fun onStart() {
        super.onStart()
        (activity as? ZaltaRoActivity)?.getToolbar()?.setNavigationOnClickListener { activity?.onBackPressed() }
        // The page is loaded again on every start, so returning to the screen reloads the terms.
        presenter.view.termsWebView.loadUrl(presenter.termsOfServiceUrl)
    }

    override fun onStop() {
        (activity as? ZaltaRoActivity)?.getToolbar()?.setNavigationOnClickListener(null)
        super.onStop()
    }
}
