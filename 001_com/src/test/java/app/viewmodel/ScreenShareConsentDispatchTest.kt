package app.viewmodel

import app.listener.StreamEventListener
import app.objects.DispatchedEvent
import app.objects.NavigateBack
import app.objects.NavigateForward
import app.objects.RequestScreenCapture
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The screen share consent screen's events, through the presenter its fragment makes.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenShareConsentDispatchTest {

    private fun presenter() =
        PresenterViewModelFactory().create(DelegatingViewModel::class.java) as StreamEventListener

    @Test
    fun consentIsAskedOnceAndEventsWaitForTheScreen() {
        val presenter = presenter()
        val events = mutableListOf<DispatchedEvent>()

        // Events raised while no screen listens are kept and handed on in order.
        presenter.onReady()
        presenter.onReady()
        presenter.onEnabledChanged(true)
        presenter.onEvent { events += it }
        assertEquals(listOf(RequestScreenCapture, NavigateForward), events)

        presenter.onEvent(null)
        presenter.onEnabledChanged(false)
        assertEquals(2, events.size)
        presenter.onEvent { events += it }
        assertEquals(listOf(RequestScreenCapture, NavigateForward, NavigateBack), events)
    }
}
