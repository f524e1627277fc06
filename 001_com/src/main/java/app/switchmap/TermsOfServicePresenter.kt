/*
 * Holds the terms-of-service URL plus lateinit navigator, view, broadcaster and model, and each of
 * these throws if it is read before it is assigned.
 */
package app.switchmap

import app.navigation.FragmentNavigator
import app.termsofservice.TermsOfServiceView
import app.ui.support.ZaltaRoViewModel
import events.EventBroadcaster

class TermsOfServicePresenter(val termsOfServiceUrl: String) : TermsOfServiceContract {

    internal lateinit var router: FragmentNavigator

    lateinit var view: TermsOfServiceView

    lateinit var eventsGateway: EventBroadcaster

    lateinit var model: ZaltaRoViewModel
}
