package sync.dataclass

import com.bridato.syncdrive.android.model.util.LogImpl
import com.minonia.android.cloud.sdk.dataclasses.DataClass
import com.minonia.android.cloud.sdk.dataclasses.DataClassCache
import com.minonia.android.cloud.sdk.dataclasses.DataClassManager
import com.minonia.android.cloud.sdk.dataclasses.Utils
import com.minonia.mobilecomponents.android.backup.BackUpObserverWrapper
import com.minonia.nab.sync.NabSyncInformationImpl
import com.minonia.nab.sync.NabSyncInformationResult

/**
 *
 *  0: DataClassManager
 *  1: BackupObserverWrapper
 *
 */
class SyncInformationCallback(
    val manager: Any,
    val kind: Int,
) : NabSyncInformationResult {
    override fun onSyncInformation(result: NabSyncInformationImpl) {
        when (kind) {
            // DataClassManager
            0 -> {
                val dataClassManager = manager as DataClassManager

                // The flag set before the request (BackUpObserverWrapper.refreshData) is cleared
                // before anything else, so it resets even when data class 2 is absent.
                dataClassManager.inProgress.set(false)

                // Only data class 2 is updated. When there is no entry for it, nothing is written.
                val dataClass = dataClassManager.getDataClass(2L)
                if (dataClass != null) {
                    // Shared preferences.
                    val cache = DataClassCache(dataClassManager.context)
                    val dataClassId = dataClass.dataClassId
                    val key = "dataclass$dataClassId"

                    // Get the stored count from the shared preferences.
                    var itemsCount = cache.preferences.getInt(key, 0)

                    // A non-negative count from the sync result takes precedence.
                    if (result.itemCount >= 0) {
                        // A negative itemCount keeps the stored value. For example, a stored 12
                        // with itemCount -1 writes 12 back, while itemCount 0 writes 0.
                        itemsCount = result.itemCount
                    }

                    // Info.
                    val label = Utils.Companion.typeName(dataClassId)
                    val logMessage = "updating dataclass $label with value $itemsCount"
                    (dataClassManager.log as LogImpl).log(DataClassManager.logTag, logMessage)

                    // Commit the updated value to local storage.
                    // 1. shared preferences.
                    val editor = cache.preferences.edit()
                    // This is the same key as the earlier read, so the next read returns this
                    // count.
                    val preferenceKey = "dataclass$dataClassId"
                    editor.putInt(preferenceKey, itemsCount)
                    // apply writes to disk asynchronously, and the storage update below does not
                    // wait for it.
                    editor.apply()
                    // 2. Data class storage.
                    dataClass.storage.update(itemsCount, -1L)
                }
            }

            // BackupObserverWrapper
            else -> {
                val wrapper = manager as BackUpObserverWrapper

                val dataClass = wrapper.dataClasses.get(2L) as DataClass?

                // Data class storage.
                if (dataClass != null) {
                    val cache = dataClass.storage
                    // Unlike the DataClassManager branch, the stored contacts count is passed as is,
                    // with no negative check, and shared preferences are not touched.
                    cache?.update(result.contactsCount, -1L)
                }
            }
        }
    }
}
