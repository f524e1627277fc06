/*
 * Coordinates data class scans: it triggers the media manager's scan and checks the non-media
 * categories itself in a coroutine on the default dispatcher, reporting start, completion and
 * error for each class to registered observers. Counts and sizes come from NonMediaScanningResult
 * for the four non-media codes and from LocalMediaManager for all other codes. At construction it
 * adds itself to the media manager's listeners through a weak reference, unless it is already
 * there. A new non-media job is created only while scanJob is null, and that job clears scanJob
 * after its last data class.
 */
package com.minonia.android.cloud.sdk.scan

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionChecker
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager
import com.bridato.syncdrive.android.model.util.LogImpl
import com.minonia.android.cloud.sdk.dataclasses.DataClass
import com.minonia.android.cloud.sdk.dataclasses.Utils
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader.MediaType
import java.lang.ref.WeakReference
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Tracks scanning progress and scanning results.
 *
 * Provides callbacks for requested data classes to registered [ScanningObserver]s.
 *
 * @property log instance of Log client
 *
 */
@Singleton
class ScanningManager @Inject constructor(
        val log: Log,
        val localMediaManager: LocalMediaManager,
        private val localDescriptionChecker: LocalDescriptionChecker,
        private val nonMediaScanningResult: NonMediaScanningResult,
        private val contextPool: CoroutineContextProvider
) : LocalMediaManager.OnLocalMediaListener, CoroutineScope {

    /**
     * The notify methods and register lock this list explicitly, because a synchronized list
     * guards only single calls and not iteration; no code here removes observers.
     */
    val observers = Collections.synchronizedList(mutableListOf<ScanningObserver>())

    /**
     * Non-null while a non-media scan coroutine exists; it is read and written only under the
     * ScanningManager lock.
     */
    private var scanJob: Job? = null

    /**
     * The scan coroutine launched from this scope runs on the provider's default dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = contextPool.defaultDispatcher

    companion object {

        private const val TAG = "ScanningManager"

        // Data class type codes: 1 call logs, 2 contacts, 4 documents, 8 messages,
        // 16 audio, 32 images, 64 videos.

        internal fun dataClassToName(dataClassType: Long): String {
            // Only the four non-media codes get names, and these match the keys
            // NonMediaScanningResult.getContentsInfo accepts; any other code yields a name that
            // matches no key, so lookups return null.
            return when (dataClassType) {
                2L -> "CONTACTS"
                1L -> "CALL_LOGS"
                8L -> "MESSAGES"
                4L -> "DOCUMENT"
                else -> ""
            }
        }

        @JvmStatic
        fun mediaTypeToDataClass(mediaType: MediaType?): Long {
            return when (mediaType) {
                MediaType.OTHER -> 4L
                MediaType.VIDEO -> 64L
                MediaType.PICTURE -> 32L
                MediaType.AUDIO -> 16L
                else -> -1L
            }
        }

        /**
         * Unknown codes fall back to OTHER; for example, 128 queries the OTHER counts.
         */
        internal fun dataClassToMediaType(mediaType: Long): MediaType {
            return when (mediaType) {
                4L -> MediaType.OTHER
                64L -> MediaType.VIDEO
                32L -> MediaType.PICTURE
                16L -> MediaType.AUDIO
                else -> MediaType.OTHER
            }
        }

        /**
         * Code 4 counts as non-media here, so document counts and sizes come from
         * NonMediaScanningResult and not from the media manager's OTHER counts.
         */
        private fun isNonMediaDataClass(dataClassType: Long) =
                when (dataClassType) {
                    4L, 1L, 2L, 8L -> true
                    else -> false
                }
    }

    /**
     * The weak reference keeps the listener list from holding this singleton alive; the duplicate
     * check compares referents while holding the list's lock.
     */
    init {
        with(localMediaManager.listeners) {
            synchronized(this) {
                if (none { it.get() == this@ScanningManager }) {
                    add(WeakReference<LocalMediaManager.OnLocalMediaListener>(this@ScanningManager))
                } else {
                    (localMediaManager.log as LogImpl).d("LocalMediaManager", "listener: %s, already exists, return", this@ScanningManager)
                }
            }
        }
    }

    /**
     * Observers are called on the caller's thread, which during a scan is the default dispatcher,
     * and the list lock is held meanwhile, so register on another thread waits until the loop
     * ends.
     */
    fun notifyScanCompleted(dataClassType: Long) {
        (log as LogImpl).d(TAG, "onScanCompleted(), dataClassType: %s", Utils.typeName(dataClassType))
        with(observers) {
            synchronized(this) {
                for (observer in observers) {
                    observer.onScanCompleted(this@ScanningManager, dataClassType)
                }
            }
        }
    }

    /**
     * Same locking and calling thread as notifyScanCompleted; errorCode is one of 700 to 703 from
     * the scan code below.
     */
    fun notifyScanError(dataClassType: Long, errorCode: Long) {
        (log as LogImpl).w(TAG, "onScanError(%s, %d)", Utils.typeName(dataClassType), errorCode)
        with(observers) {
            synchronized(this) {
                for (observer in observers) {
                    observer.onScanError(this@ScanningManager, dataClassType, errorCode)
                }
            }
        }
    }

    /**
     * Called right before each non-media class is checked, with the same locking as the other
     * notify methods.
     */
    fun notifyScanStarted(dataClassType: Long) {
        (log as LogImpl).d(TAG, "onScanStarted(%s)", Utils.typeName(dataClassType))
        with(observers) {
            synchronized(this) {
                for (observer in observers) {
                    observer.onScanStarted(this@ScanningManager, dataClassType)
                }
            }
        }
    }

    /**
     * Get currently scanned number of items for given data class.
     *
     * @param dataClassType for which number of scanned items should be returned.
     * @return number of scanned items so far
     */
    fun getCountFor(dataClassType: Long): Int {
        // For example, 8 (messages) reads messagesInfo.pendingCount, or 0 before any info exists,
        // while 32 (images) reads the PICTURE counts.
        return if (isNonMediaDataClass(dataClassType)) {
            nonMediaScanningResult.getContentsInfo(dataClassToName(dataClassType))?.pendingCount ?: 0
        } else {
            val counts = localMediaManager.getCounts(dataClassToMediaType(dataClassType))
            // index 0 holds the number of items
            counts[0].toInt()
        }
    }

    /**
     * Get currently scanned total assets size for given data class.
     *
     * @param dataClassType for which assets size should be returned.
     * @return total size of scanned assets so far
     */
    fun getSizeFor(dataClassType: Long): Long {
        // For example, 4 (documents) reads documentInfo.pendingSize, or 0 when absent, while 64
        // (videos) reads the VIDEO counts.
        return if (isNonMediaDataClass(dataClassType)) {
            nonMediaScanningResult.getContentsInfo(dataClassToName(dataClassType))?.pendingSize ?: 0L
        } else {
            val counts = localMediaManager.getCounts(dataClassToMediaType(dataClassType))
            // index 2 holds the total size
            counts[2]
        }
    }

    /**
     * Register observer for scanning states.
     *
     * @param observer ScanningObserver instance that receives scanning state updates
     */
    fun register(observer: ScanningObserver) {
        (log as LogImpl).d(TAG, "register(%s)", observer)
        with(observers) {
            synchronized(this) {
                // The check uses equals, so registering the same observer again has no effect.
                if (!observers.contains(observer)) {
                    observers.add(observer)
                }
            }
        }
    }

    /**
     * Trigger a local media scan and start scanning the requested data classes. Function returns
     * synchronously, however observers will get notified on state changes in an asynchronous way.
     *
     * @param requestedDataClasses list of data classes to scan
     */
    fun scan(requestedDataClasses: ArrayList<DataClass?>) {
        log.d(TAG, "scan(%s)", requestedDataClasses)
        // The media scan is triggered unconditionally, even when no non-media class is enabled or
        // a scan job is already running.
        localMediaManager.triggerScan()
        scanNonMediaDataClasses(requestedDataClasses)
    }

    private fun scanNonMediaDataClasses(requestedDataClasses: ArrayList<DataClass?>) {
        log.d(TAG, "scanNonMediaDataClasses(%s)", requestedDataClasses)
        // The loop only looks for the first non-null enabled entry; that entry starts one job
        // covering the whole list, and the return skips the 701 reporting.
        for (dataClass in requestedDataClasses) {
            dataClass?.let {
                if (it.primaryTransfer.isEnabled()) {
                    // The check and assignment of scanJob share one lock, so two concurrent calls
                    // cannot both create a job; LAZY defers the body until job.start() runs after
                    // the lock is released.
                    val job = synchronized(this@ScanningManager) {
                        if (scanJob != null) null else launch(start = CoroutineStart.LAZY) {
                            // Entries are checked one after another in list order; null or
                            // disabled entries are skipped without any notification.
                            requestedDataClasses.forEach {
                                it?.let { dc ->
                                    val dataClassId = dc.dataClassId
                                    if (dc.primaryTransfer.isEnabled()) {
                                        try {
                                            notifyScanStarted(dataClassId)
                                            // The returned info is used only for the log line
                                            // below; getCountFor and getSizeFor read values
                                            // through NonMediaScanningResult instead.
                                            val info: LocalDescriptionChecker.LocalContentsInfo = localDescriptionChecker.checkLocalContents(dataClassToName(dataClassId))
                                            notifyScanCompleted(dataClassId)
                                            log.d(TAG, "onScanCompleted(%s, %d)", Utils.typeName(dataClassId), info.pendingCount)
                                        } catch (exception: ModelException) {
                                            log.e(TAG, "ERROR in scanNonMediaDataClasses()", exception)
                                            // A failure in one class does not stop the loop, so
                                            // the remaining classes are still checked.
                                            if ("err_no_permission_granted" == exception.code) {
                                                // 700: no read permission
                                                notifyScanError(dataClassId, 700L)
                                            } else {
                                                // 702: scan failed
                                                notifyScanError(dataClassId, 702L)
                                            }
                                        }
                                    }
                                }
                            }
                            // All scans are completed.
                            synchronized(this@ScanningManager) { scanJob = null }
                        }.also { scanJob = it }
                    }
                    // When a job already exists, every non-null entry, enabled or not, gets 703,
                    // and the running job continues unchanged.
                    if (job != null) {
                        job.start()
                    } else {
                        requestedDataClasses.forEach {
                            it?.let { dc ->
                                // 703: a scan is already running
                                notifyScanError(dc.dataClassId, 703L)
                            }
                        }
                    }
                    return
                }
            }
        }

        // 701: no enabled data class was requested
        requestedDataClasses.forEach {
            // Reached only when no entry is both non-null and enabled; an empty list notifies
            // nothing, and a list of only disabled classes gets 701 for each entry.
            it?.let { dc ->
                notifyScanError(dataClassType = dc.dataClassId, errorCode = 701L)
            }
        }
    }
}
