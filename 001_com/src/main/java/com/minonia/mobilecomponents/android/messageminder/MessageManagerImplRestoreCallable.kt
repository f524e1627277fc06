/*
 * Runs a restore as producer and consumer tasks, built by the RestorePauseable, on one thread
 * pool. All tasks share two bounded queues of the same capacity. The allowed network and the start
 * callback are set first. onRestoreFinished runs after all tasks end or the wait is interrupted.
 */
package com.minonia.mobilecomponents.android.messageminder

import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl
import com.minonia.mobilecomponents.android.messageminder.model.Message
import java.util.ArrayList
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.Executors

private const val TAG = "RestorePauseable"

internal class MessageManagerImplRestoreCallable(private val pauseable: RestorePauseable) : Callable<Boolean> {

    @Suppress("UNCHECKED_CAST")
    override fun call(): Boolean {
        pauseable.log.d(TAG, "MAX_RESTORE_CONSUMER_THREADS: %d", pauseable.maxConsumerThreads)
        if (pauseable.anyNetwork) {
            pauseable.setAllowedNetwork2("Any")
        } else {
            pauseable.setAllowedNetwork2("WiFi")
        }
        pauseable.onRestoreStarted()
        pauseable.finished = false
        // One thread per type plus one per consumer. Example: types [SMS, MMS] with 3 consumers
        // give 5 threads. In per-type mode that is also 5 tasks, so every task runs at once.
        val service = Executors.newFixedThreadPool(pauseable.types.size + pauseable.maxConsumerThreads)
        val queue = ArrayBlockingQueue<Message>(pauseable.queueCapacity)
        val statusQueue = ArrayBlockingQueue<Message>(pauseable.queueCapacity)
        val consumerCount = pauseable.maxConsumerThreads
        val tasks = ArrayList<Callable<Any?>>()
        // With the restoreNoMMCounters feature on, a single producer handles all types; otherwise
        // each type gets its own producer.
        val useSingleProducer = (pauseable.mmConfigurable as MmConfigurableImpl).isFeatureEnabled("restoreNoMMCounters")
        val types = pauseable.types
        if (useSingleProducer) {
            pauseable.log.d(TAG, "create one producer thread for all types")
            val producerTypes = ArrayList<MessageType>()
            for (i in 0 until types.size) {
                producerTypes.add(types[i] as MessageType)
            }
            tasks.add(pauseable.Producer(queue, statusQueue, producerTypes) as Callable<Any?>)
        } else {
            pauseable.log.d(TAG, "create seprate producer thread per type")
            for (i in 0 until types.size) {
                val producerTypes = ArrayList<MessageType>()
                producerTypes.add(types[i] as MessageType)
                tasks.add(pauseable.Producer(queue, statusQueue, producerTypes) as Callable<Any?>)
            }
        }
        var consumerId = 0
        while (consumerId < consumerCount) {
            // The pre-increment numbers the consumers from 1 to consumerCount.
            tasks.add(pauseable.Consumer(++consumerId, queue, statusQueue) as Callable<Any?>)
        }
        try {
            // invokeAll blocks until every task ends. Exceptions thrown by tasks stay in their
            // futures, so call returns true even when tasks fail.
            service.invokeAll(tasks)
        } catch (e: InterruptedException) {
            pauseable.log.w(TAG, "InterruptedException from executor")
        } finally {
            // shutdown lets running tasks finish. onRestoreFinished runs in every outcome,
            // interruption included.
            service.shutdown()
            pauseable.onRestoreFinished()
        }
        return true
    }
}
