package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.dispatcher

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreation
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreationDelegate
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.BatchFileCreateExecutor
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.FileCreateDvExceptionConverter
import com.minonia.mobilecomponents.android.dvtransfer.upload.job.BatchFileJobMonitor
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Files queued for batch creation are drained by one job at a time.
 */
@RunWith(RobolectricTestRunner::class)
class BatchProcessingDispatcherTest {

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ ->
            null
        } as T

    @Test
    fun filesQueuedFromTwoThreadsAtOnceStartOneDrainJob() {
        val startedJobs = ArrayList<Runnable>()
        lateinit var dispatcher: BatchProcessingDispatcher
        lateinit var otherThread: Thread
        // Holds the jobs unrun; while the first one is being started, a second thread queues a
        // file.
        val context = object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) {
                val first = synchronized(startedJobs) {
                    startedJobs.add(block)
                    startedJobs.size == 1
                }
                if (first) {
                    otherThread = Thread { dispatcher.enqueue(FileRequestItem()) }
                    otherThread.start()
                    otherThread.join(500)
                }
            }
        }
        val creation = BatchFileCreation(
            unused<BatchFileCreationDelegate>(), CoroutineContextProvider(),
            unused<BatchFileJobMonitor.Factory>(), unused<DvtConfigurable>(),
            FileCreateDvExceptionConverter(), unused<BatchFileCreateExecutor.Factory>()
        )
        dispatcher = BatchProcessingDispatcher(creation, 10, context)

        dispatcher.enqueue(FileRequestItem())
        otherThread.join()

        assertEquals(1, synchronized(startedJobs) { startedJobs.size })
    }
}
