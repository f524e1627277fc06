package com.garvimex.sdk.support

import android.os.Looper
import app.share.ShareType
import app.zaltaro.events.StateChangeToStarted
import com.garvimex.android.JsListeningContext
import com.garvimex.android.RecordingPromise
import com.garvimex.android.RnTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import events.EventBroadcaster
import org.robolectric.shadows.ShadowLooper

/**
 * The JS side asks the support module before the SDK has fetched its configuration: support reads
 * as unavailable and every feature as disabled, and starting one is refused. Initializing then
 * fetches the configuration from the support server (this machine, port 18090) and turns on the
 * features it names.
 */
@RunWith(RobolectricTestRunner::class)
class RnGarviMexSupportModuleTest {

    @Test
    fun featuresAreRefusedUntilInitializationFetchesTheConfiguration() {
        val module = RnTestSupport.module<RnGarviMexSupportPackage, RnGarviMexSupportModule>()
        assertEquals("RnGarviMexSupport", module.name)

        val state = RecordingPromise()
        module.getState(state)
        assertEquals("unavailable", state.value)

        for (check in listOf(module::isCallFeatureEnabled, module::isChatFeatureEnabled,
                module::isZaltaRoFeatureEnabled, module::isAppCalloutFeatureEnabled)) {
            val enabled = RecordingPromise()
            check(enabled)
            assertEquals(false, enabled.value)
        }

        val call = RecordingPromise()
        module.startCall(call)
        assertFalse(call.resolved)
        assertEquals("EUNSPECIFIED", call.rejectCode)

        // Chat and remote support need a foreground activity; with none they are refused too.
        val chat = RecordingPromise()
        module.startChat("a@example.com", "5551234567", chat)
        assertTrue(chat.rejectCode != null && !chat.resolved)

        val keys = mutableListOf<String?>()
        val server = HttpServer.create(InetSocketAddress("localhost", 18090), 0)
        server.createContext("/configuration") { exchange ->
            keys.add(exchange.requestHeaders.getFirst("x-api-key"))
            val body = """{"callCenterInformation": {"timeZone": "America/New_York",
                "openHours": [{"startDay": 1, "startTime": [9, 0, 0], "closeDay": 5, "closeTime": [17, 0, 0]}],
                "overrideDays": ["2026-12-25"]},
                "call": {"phoneNumber": "+15551234567"}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val initialized = RecordingPromise()
            module.initialize("key1", initialized)
            val deadline = System.currentTimeMillis() + 10_000
            while (!initialized.resolved && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            assertEquals(true, initialized.value)
        } finally {
            server.stop(0)
        }
        assertEquals(listOf<String?>("key1"), keys)
        assertEquals("2026-12-25", GarviMexSupport.config.hours.datesUnavailable.single())
        val callEnabled = RecordingPromise()
        module.isCallFeatureEnabled(callEnabled)
        assertEquals(true, callEnabled.value)
        val chatEnabled = RecordingPromise()
        module.isChatFeatureEnabled(chatEnabled)
        assertEquals(false, chatEnabled.value)
    }

    @Test
    fun supportEventsReachJsOnceAndStopAfterRemoveEventListener() {
        val js = JsListeningContext()
        val module = RnTestSupport.module<RnGarviMexSupportPackage, RnGarviMexSupportModule>(js)
        val sdkEvents = EventBroadcaster(RnTestSupport.app)

        // JS adds its listener twice (a screen mounted again): each event still arrives once.
        module.addEventListener()
        module.addEventListener()
        sdkEvents.sendEvent(StateChangeToStarted(ShareType.SCREEN_SHARE))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("PGSupportEvents"), js.events.map { it.first })

        module.removeEventListener()
        sdkEvents.sendEvent(StateChangeToStarted(ShareType.SCREEN_SHARE))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, js.events.size)
    }
}
