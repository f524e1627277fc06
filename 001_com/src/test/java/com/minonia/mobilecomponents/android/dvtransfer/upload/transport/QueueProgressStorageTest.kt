package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.bridato.syncdrive.android.model.util.LogImpl
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import com.minonia.mockable.java.lang.ThreadUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A resumable upload keeps each uploaded chunk's content token under the file's checksum, so a
 * restarted upload of the same file picks up the chunks the server already holds.
 */
@RunWith(RobolectricTestRunner::class)
class QueueProgressStorageTest {

    private val context = RuntimeEnvironment.getApplication()
    private val storage = QueueProgressStorage(context, LogImpl(ThreadUtils(), context, "test"))

    private fun status(checksum: String) = UploadTransferStatus(4096, 8192, 2, 10_000_000L, checksum)

    @Test
    fun storedTokensComeBackForTheSameChecksumOnly() {
        val first = status("sum-a")
        storage.storeChunk(first, TransportCallback.ChunkRef(0, "token-0"))
        storage.storeChunk(first, TransportCallback.ChunkRef(1, "token-1"))
        storage.storeChunk(status("sum-b"), TransportCallback.ChunkRef(0, "other-0"))

        val resumed = status("sum-a")
        storage.loadContentTokens(resumed)
        assertEquals(2, resumed.chunkStatuses.size())
        assertEquals("token-0", resumed.chunkStatuses[0])
        assertEquals("token-1", resumed.chunkStatuses[1])
        assertEquals(setOf("sum-a", "sum-b"), storage.readChecksums())
    }

    @Test
    fun deletedChecksumResumesFromNothing() {
        storage.storeChunk(status("sum-a"), TransportCallback.ChunkRef(0, "token-0"))
        storage.delete("sum-a")

        val resumed = status("sum-a")
        storage.loadContentTokens(resumed)
        assertEquals(0, resumed.chunkStatuses.size())
    }
}
