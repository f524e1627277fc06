/*
 * Runs a task as a coroutine. onPreExecute2 runs on the main dispatcher, then doInBackground2 runs
 * on the default dispatcher, and then the result goes to onPostExecute2 on the main dispatcher.
 * The running flag blocks overlapping runs: execute throws while a run is active, and
 * executeIfIdle does nothing.
 */
package com.minonia.android.tasks

import com.minonia.android.coroutines.CoroutineContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

abstract class BackgroundTask<T>(private val contextProvider: CoroutineContextProvider) :
    CoroutineScope {

    private var running: Boolean = false
    var job: Job? = null
        private set

    fun isCancelled2(): Boolean {
        return job?.isCancelled ?: false
    }

    fun execute() {
        if (running) {
            throw IllegalStateException("Task is already running")
        }
        running = true
        job = launch(contextProvider.defaultDispatcher) {
            withContext(contextProvider.mainDispatcher) { onPreExecute2() }
            val result = doInBackground2()
            withContext(contextProvider.mainDispatcher) {
                // Cleared before onPostExecute2 runs, so that callback may start the task again.
                running = false
                onPostExecute2(result)
            }
        }
    }

    fun executeIfIdle() {
        if (!running) {
            running = true
            job = launch(contextProvider.defaultDispatcher) {
                withContext(contextProvider.mainDispatcher) { onPreExecute2() }
                val result = doInBackground2()
                withContext(contextProvider.mainDispatcher) {
                    running = false
                    onPostExecute2(result)
                }
            }
        }
    }

    /**
     * Clears running at once, so a new run may start while the old coroutine is still stopping;
     * the next withContext in a cancelled job throws, so onPostExecute2 is skipped.
     */
    fun cancel() {
        running = false
        onCancel2()
        job?.cancel()
    }

    protected open fun onPreExecute2() {
    }

    protected abstract fun doInBackground2(): T

    open fun onPostExecute2(result: T?) {
    }

    open fun onCancel2() {
    }

    /**
     * The context holds only a dispatcher and no Job, so each launched job has no parent, and
     * cancel stops only the stored job.
     */
    override val coroutineContext: CoroutineContext
    get() = contextProvider.defaultDispatcher
}
