package e

import android.app.Activity
import app.chat.ui.ApplicationContextHolder
import app.holder.ApplicationHolder
import app.phone.PhoneNumberHolder
import app.support.AvailabilityChecker
import com.garvimex.sdk.support.GarviMexSupport
import com.salesforce.android.chat.core.model.ChatSessionState
import com.salesforce.android.chat.ui.internal.client.InternalChatUIClient
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * The live chat that the support SDK hands out when its configuration has a chat section.
 */
@RunWith(RobolectricTestRunner::class)
class LiveChatFeatureTest {

    private fun feature(hours: GarviMexSupport.Hours): LiveChatFeature {
        val app = RuntimeEnvironment.getApplication()
        return LiveChatFeature(
            AvailabilityChecker(hours),
            ApplicationContextHolder(app),
            PhoneNumberHolder(ApplicationHolder(app), PhoneNumberUtil.createInstance(app)),
            "button", "deployment", "pod.example", "org", "record-type", "person-record-type", "mobile", "en"
        )
    }

    @Test
    fun openChatQueuesTheRequestAndShowsTheFeed() {
        val today = GarviMexSupport.Day.values()[ZonedDateTime.now(ZoneOffset.UTC).dayOfWeek.value % 7]
        val allDay = GarviMexSupport.HoursRange(
            today, GarviMexSupport.Time(0, 0, 0), today, GarviMexSupport.Time(23, 59, 59)
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        feature(GarviMexSupport.Hours("UTC", listOf(allDay), listOf()))
            .startChat(activity, "a@b.example", "+1 (555) 123-4567", null, null, null, null, null, null)

        val client = InternalChatUIClient.getInstance()
        assertEquals(InternalChatUIClient.FEED_ACTIVITY, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(ChatSessionState.InQueue, client.stateTracker.state)
        assertEquals("a@b.example", client.configuration.chatConfiguration.e.first { it.a == "Email" }.b)
        // The number goes as the digits of its national number, read with libphonenumber's metadata.
        assertEquals("5551234567", client.configuration.chatConfiguration.e.first { it.a == "Phone" }.b)
    }

    @Test(expected = GarviMexSupport.UnavailableException::class)
    fun closedHoursRefuseTheChat() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        feature(GarviMexSupport.Hours("UTC", listOf(), listOf()))
            .startChat(activity, null, null, null, null, null, null, null, null)
    }
}
