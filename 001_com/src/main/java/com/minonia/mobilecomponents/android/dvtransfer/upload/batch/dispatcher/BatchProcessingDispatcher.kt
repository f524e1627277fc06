package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.dispatcher

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreation
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.data.FileBatch

import java.util.concurrent.LinkedBlockingQueue

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class BatchProcessingDispatcher(
    private val batchFileCreation: BatchFileCreation,
    private val batchSize: Int,
    coroutineContext: CoroutineDispatcher,
    ) {

    private val scope = CoroutineScope(coroutineContext)

    private val pendingItems = LinkedBlockingQueue<FileRequestItem>()
    var job: Job? = null

    @Synchronized
    fun enqueue(fileMetadata: FileRequestItem) {
        pendingItems.put(fileMetadata)

        // A new drain job starts only when none is active; otherwise the running loop picks up the
        // item just queued.
        if (job == null || !job!!.isActive) {
            job = scope.launch {
                do {
                    // Take up to batchSize pending items for the next batch
                    val files = ArrayList<FileRequestItem>()
                    // Taken under enqueue's lock, so an item queued meanwhile is either taken here
                    // or finds the job cleared and starts a new one.
                    val batch = synchronized(this@BatchProcessingDispatcher) {
                        for (i in 0 until batchSize) {
                            // poll never blocks: null means the queue is empty and closes this
                            // batch early. For example, batchSize 10 with 3 pending gives one
                            // batch of 3.
                            val item = pendingItems.poll() ?: break
                            files.add(item)
                        }
                        // An empty batch ends the loop, so the job finishes once the queue is
                        // drained.
                        if (files.isEmpty()) { job = null; null } else FileBatch(files)
                    }

                    batchFileCreation.processBatch(batch ?: break)
                    yield() // let other coroutines on same thread do work
                } while (true)
            }
        }
    }
}
