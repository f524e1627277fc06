package com.minonia.mobilecomponents.android.common.backup.manager

import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.minonia.mobilecomponents.android.backup.BackUpObserverWrapper
import com.minonia.mobilecomponents.android.backup.ServiceType
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import javax.inject.Inject

/**
 * Manager responsible for back up operations in the project (ex: start observing all back up processes)
 */
class BackUpSdk @Inject constructor(
    val backUpManager: BackUpManager,
) {
    /**
     * Observe all backup services.
     */
    fun registerObserver(backUpObserving: BackUpObserving) {
        // Iterating a synchronizedMap's views is only thread-safe while holding the map's own
        // lock.
        synchronized(backUpManager.services) {
            backUpManager.services.values.forEach { it.addObserver(backUpObserving) }
        }
    }

    /** One observer per wrapper, so registering the same wrapper again adds nothing. */
    private val wrapperObservers = HashMap<BackUpObserverWrapper, BackUpObserving>()

    /**
     * Observe all backup services for the wrapper, as Files backups. Only start and error are
     * handed on: progress, pause and completion reach the wrapper through the upload action, so
     * they are not sent twice.
     */
    fun registerObserver(wrapper: BackUpObserverWrapper) {
        val observer = synchronized(wrapperObservers) {
            wrapperObservers.getOrPut(wrapper) {
                object : BackUpObserving {
                    override fun onProgress(service: BackUpService, progress: Float) {}
                    override fun onStarted(service: BackUpService) =
                        wrapper.onBackUpStarted(ServiceType.Files, service)
                    override fun onCompleted(service: BackUpService) {}
                    override fun onError(service: BackUpService, errorCode: Int) =
                        wrapper.onBackUpFailed(ServiceType.Files, service, errorCode)
                    override fun onCancelled(service: BackUpService) {}
                }
            }
        }
        synchronized(backUpManager.services) {
            backUpManager.services.values.forEach {
                it.removeObserver(observer)
                it.addObserver(observer)
            }
        }
    }

    /**
     * Detaches the action from every service as an observer; it holds the same lock as
     * registerObserver.
     */
    fun forwardUpload(action: UploadFileAction) {
        synchronized(backUpManager.services) {
            backUpManager.services.values.forEach { it.removeObserver(action) }
        }
    }
}
