package com.avast.android.sdk.antivirus.partner.internal

import java.util.LinkedList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * How the scan engine trims the findings for one scanned item: one entry per threat name, the
 * weaker findings dropped once a threat is found, the strongest first.
 */
@RunWith(RobolectricTestRunner::class)
class ResultUtilsTest {

    private fun entries(vararg items: Pair<ScanResultCode, String?>) =
        LinkedList(items.map { AppEntry(it.first, it.second) })

    private fun LinkedList<AppEntry>.described() = map { "${it.result}:${it.text}" }

    @Test
    fun aThreatNameIsKeptOnceWhateverItsCase() {
        val results = entries(
            ScanResultCode.RESULT_INFECTED to "Android:Evil [Trj]",
            ScanResultCode.RESULT_OK to null,
            ScanResultCode.RESULT_INFECTED to "android:evil [trj]",
            ScanResultCode.RESULT_OK to null,
            ScanResultCode.RESULT_SUSPICIOUS to "Android:Odd [Susp]"
        )

        ResultUtils.removeDuplicates(results)

        assertEquals(
            listOf("RESULT_INFECTED:Android:Evil [Trj]", "RESULT_OK:null", "RESULT_SUSPICIOUS:Android:Odd [Susp]"),
            results.described()
        )
    }

    @Test
    fun aCleanFindingRepeatedUnderOneNameIsKeptOnce() {
        // Guards: the repeat, dropped for its result code, was removed again for its name (IllegalStateException).
        val results = entries(ScanResultCode.RESULT_OK to "Clean", ScanResultCode.RESULT_OK to "Clean")

        ResultUtils.removeDuplicates(results)

        assertEquals(listOf("RESULT_OK:Clean"), results.described())
    }

    @Test
    fun aThreatDropsEveryFindingUpToTheGivenSeverity() {
        val results = entries(
            ScanResultCode.RESULT_OK to null,
            ScanResultCode.RESULT_SUSPICIOUS to "Android:Odd [Susp]",
            ScanResultCode.RESULT_UNKNOWN_ERROR to null,
            ScanResultCode.RESULT_INFECTED to "Android:Evil [Trj]"
        )

        ResultUtils.filterBySeverity(results, ScanResultCode.RESULT_SUSPICIOUS)

        assertEquals(listOf("RESULT_INFECTED:Android:Evil [Trj]"), results.described())
    }

    @Test
    fun findingsOfEqualSeverityPutPotentiallyUnwantedOnesLast() {
        val results = entries(
            ScanResultCode.RESULT_SUSPICIOUS to "Android:Odd [Susp]",
            ScanResultCode.RESULT_INFECTED to "Android:Adware [PUP]",
            ScanResultCode.RESULT_INFECTED to "Android:Evil [Trj]"
        )

        results.sortWith(ResultUtils.resultOrder)

        assertEquals(
            listOf("RESULT_INFECTED:Android:Evil [Trj]", "RESULT_INFECTED:Android:Adware [PUP]", "RESULT_SUSPICIOUS:Android:Odd [Susp]"),
            results.described()
        )
    }
}
