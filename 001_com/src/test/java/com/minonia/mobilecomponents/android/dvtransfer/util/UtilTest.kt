package com.minonia.mobilecomponents.android.dvtransfer.util

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadTransferStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chunk size of a chunked upload: the file split over the upload threads, kept between the
 * configured smallest and largest chunk (given in KB, used in bytes).
 */
@RunWith(RobolectricTestRunner::class)
class UtilTest {

    private fun chunkSize(fileSize: Long) =
        Util.getChunkSize(UploadTransferStatus(4096, 8192, 2, fileSize, "sum"))

    @Test
    fun fileIsSplitOverTheThreadsWithinTheChunkBounds() {
        assertEquals(5_000_000, chunkSize(10_000_000L))
        assertEquals(4096 * 1024, chunkSize(1_000L))
        assertEquals(8192 * 1024, chunkSize(100_000_000L))
    }
}
