package app.dispatch2

import com.avast.android.shepherd2.Shepherd2Config
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.garvimex.android.util.AsyncStorageCallback
import com.garvimex.android.util.AsyncStorageUtil
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref

/**
 * Runnable that performs one of several deferred callbacks, selected by [variant],
 * on up to three captured values.
 */
class DispatchRunnable(val delegate: Any?, val runnable: Any?, val add: Any?, val variant: Int) : Runnable {

    /**
     * This takes add and runnable in swapped order, so a caller passing a String key second still
     * fills add. delegate and variant keep their places.
     */
    constructor(delegate: Any?, add: String?, runnable: Any?, variant: Int) : this(delegate, runnable, add as Any?, variant)

    override fun run() {
        // Each variant casts the three captured values to its own types. A mismatched value fails
        // with ClassCastException when run() executes, not when the object is built.
        when (variant) {
            0 -> {
                val storageUtil: AsyncStorageUtil = delegate as AsyncStorageUtil
                val key = add as String?
                val value = storageUtil.getValue(key)
                (runnable as AsyncStorageCallback).onItem(key, value)
            }
            5 -> {
                val reentrantLock: ReentrantLock = delegate as ReentrantLock
                val forceRequestLayout: Ref.BooleanRef = runnable as Ref.BooleanRef
                val condition: Condition = add as Condition
                // The flag is set and the condition is signalled under the same lock. signal()
                // fires only on the first false-to-true change, and later runs do nothing.
                reentrantLock.withLock {
                    if (!forceRequestLayout.element) {
                        forceRequestLayout.element = true
                        condition.signal()
                    }
                }
            }
            8 -> {
                (delegate as Shepherd2Config.OnConfigChangedListener).onError(runnable as Exception?, add as String?)
            }
            else -> {
                // Every variant not matched above, including negative values, lands here. An
                // unknown variant fails with ClassCastException unless delegate has this type.
                // (The libraries' own callbacks are in LibraryDispatchRunnable, which stays out of
                // the build.)
                val eventDispatcher: DrmSessionEventListener.EventDispatcher = delegate as DrmSessionEventListener.EventDispatcher
                val index: Int = eventDispatcher.windowIndex
                val listener = runnable as DrmSessionEventListener
                val exception: Exception = add as Exception
                listener.onDrmSessionManagerError(index, eventDispatcher.mediaPeriodId, exception)
            }
        }
    }
}
