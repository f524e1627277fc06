package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db

import android.app.Application
import androidx.room.Room
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.UploadQueueEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The resumable upload queue as DvtDaggerModule opens it: Room finds the generated database by
 * name, creates upload_queue, and the DAO keeps one request per request id.
 */
@RunWith(RobolectricTestRunner::class)
class UploadQueueDatabaseTest {

    private lateinit var database: UploadQueueDatabase

    @Before
    fun open() {
        val application: Application = RuntimeEnvironment.getApplication()
        database = Room.databaseBuilder(application, UploadQueueDatabase::class.java, "upload_queue.db")
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() {
        database.close()
    }

    @Test
    fun queuedUploadIsFoundByChecksumUntilDeleted() {
        val dao = database.uploadQueueDao()
        dao.insert(UploadQueueEntity("request-1", "sum-a", "/photos/a.jpg"))
        dao.insert(UploadQueueEntity("request-2", "sum-b", "/photos/b.jpg"))

        assertEquals("request-1", dao.getRequestIdByCheckSum("sum-a"))
        dao.deleteByCheckSum("sum-a")
        assertNull(dao.getRequestIdByCheckSum("sum-a"))
        assertEquals("request-2", dao.getRequestIdByCheckSum("sum-b"))
    }

    @Test
    fun sameRequestIdReplacesTheQueuedChecksum() {
        val dao = database.uploadQueueDao()
        dao.insert(UploadQueueEntity("request-1", "sum-a", "/photos/a.jpg"))
        dao.insert(UploadQueueEntity("request-1", "sum-c", "/photos/a.jpg"))

        assertNull(dao.getRequestIdByCheckSum("sum-a"))
        assertEquals("request-1", dao.getRequestIdByCheckSum("sum-c"))
    }
}
