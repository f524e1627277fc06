/*
 * Holds the PIN screen's view, model, router and event broadcaster as lateinit fields, which must
 * be set before they are first read.
 */
package app.mvp

import app.navigation.ScreenRouter
import app.permissions.holder.PinEntryView
import app.ui.support.ZaltaRoViewModel
import events.EventBroadcaster

internal class PinPresenterImpl : PinPresenter {

    override lateinit var view: PinEntryView
    lateinit var model: ZaltaRoViewModel
    lateinit var router: ScreenRouter
    lateinit var eventsGateway: EventBroadcaster
}
