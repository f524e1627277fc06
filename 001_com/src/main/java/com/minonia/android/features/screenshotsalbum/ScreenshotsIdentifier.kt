/*
 * Writes a status string onto a picture description item as an attribute. The attribute key comes
 * from the API configuration manager, which is read on each call rather than captured when this
 * singleton is built.
 */
package com.minonia.android.features.screenshotsalbum

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScreenshotsIdentifier @Inject constructor(
    val log: Log,
    private val apiConfigManager: ApiConfigManager,
    val mediaStoreHelper: DvtMediaStoreHelper
) {

    fun updateStatus(item: PictureDescriptionItem, status: String) {
        item.putAttribute(apiConfigManager.screenshotKey, status)
    }

    companion object {
        const val TAG = "ScreenshotsIdentifier"
    }
}
