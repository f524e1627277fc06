package app.switchmap

import app.navigation.FragmentNavigator
import app.termsofservice.TermsOfServiceView
import app.ui.support.ZaltaRoViewModel
import events.EventBroadcaster

class TermsOfServicePresenter(private val termsOfServiceUrl: String) : TermsOfServiceContract {

    /**
     * Reading any of these lateinit fields before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var termsTracker: FragmentNavigator

    private lateinit var termsStore: TermsOfServiceView

    private lateinit var termsListener: EventBroadcaster

    private lateinit var termsRequest: ZaltaRoViewModel
}
