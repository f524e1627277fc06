/*
 * Converts a remote list response into CloudFile objects and hands the outcome to a Result. On
 * success, each DescriptionItem becomes a CloudFile through the manager's factory. On error, the
 * exception is logged and passed on. In both cases the Result is called on the manager's main
 * dispatcher.
 */
package com.minonia.android.cloud.sdk.backup.recent

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractListGuiCallback
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.minonia.android.cloud.sdk.backup.recent.RecentBackUpItemsManager.Companion.TAG
import com.minonia.android.cloud.sdk.model.CloudFile
import com.minonia.android.cloud.sdk.model.callback.Result

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecentBackUpItemsCallback(
    private val manager: RecentBackUpItemsManager,
    private val result: Result<List<CloudFile>>
) : AbstractListGuiCallback<DescriptionContainer<DescriptionItem>>() {

    override fun onError(exception: Exception) {
            manager.log.e(TAG, "getCallBack().onError()", exception)
            // Delivery is launched in GlobalScope, so it is not tied to any lifecycle and runs
            // after onError has returned.
            GlobalScope.launch(manager.contextPool.mainDispatcher) {
                result.onError(exception)
            }
        }

        override fun onSuccess(response: DescriptionContainer<DescriptionItem>) {
            manager.log.d(TAG, "getCallBack().onSuccess(%s)", response)
            val descriptionItems: List<DescriptionItem> = response.items ?: emptyList()
            // An empty (or missing) item list still calls result.onSuccess, with an empty list.
            val cloudFiles = ArrayList<CloudFile>()
            for (item in descriptionItems) {
                // Each PictureDescriptionItem gets type 32 and every other item gets 64, in input
                // order. For example, a picture followed by another item yields types 32 then 64.
                val type = if (item is PictureDescriptionItem) {
                    32L
                } else {
                    64L
                }
                cloudFiles.add(
                    manager.cloudFileFactory.create(type, item)
                )
            }
            GlobalScope.launch(manager.contextPool.mainDispatcher) {
                result.onSuccess(cloudFiles)
            }
        }
}
