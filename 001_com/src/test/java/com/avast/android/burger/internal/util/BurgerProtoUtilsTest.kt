package com.avast.android.burger.internal.util

import com.avast.analytics.sender.proto.Envelope
import com.avast.analytics.sender.proto.Event
import com.avast.analytics.sender.proto.Record
import okio.ByteString.Companion.toByteString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An envelope too big for one upload is split into parts the telemetry sender posts one by one;
 * every record's events end up in some part.
 */
@RunWith(RobolectricTestRunner::class)
class BurgerProtoUtilsTest {

    private fun event(type: Int, size: Int) = Event(type = listOf(type), blob = ByteArray(size).toByteString())

    @Test
    fun aSmallRecordPendingWhenABigOneIsSplitIsStillSent() {
        // Guards: splitting out a record of 950000 bytes or more overwrote the small records already pending.
        val envelope = Envelope(listOf(
            Record(event = listOf(event(1, 10))),
            Record(event = listOf(event(2, 400_000), event(3, 400_000), event(4, 400_000))),
            Record(event = listOf(event(5, 10)))))

        val parts = BurgerProtoUtils.splitEnvelope(envelope)

        assertEquals(listOf(1, 2, 3, 4, 5), parts.flatMap { it.record }.flatMap { it.event }.map { it.type.single() }.sorted())
    }
}
