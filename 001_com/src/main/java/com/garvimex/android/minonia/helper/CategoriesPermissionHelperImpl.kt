/*
 * Reports which backup categories are enabled in the cloud SDK. It keeps a fixed table from
 * numeric data class ids to the category names defined in RestoreCategoryHelperImpl. For each id
 * it asks the SDK's data class manager for that data class, and it keeps the name only when the
 * data class exists and its primary transfer is enabled.
 */
package com.garvimex.android.minonia.helper

import android.app.Application
import com.garvimex.android.minonia.helper.RestoreCategoryHelperImpl.Companion.CATEGORY_CALL_LOG
import com.garvimex.android.minonia.helper.RestoreCategoryHelperImpl.Companion.CATEGORY_CONTACT
import com.garvimex.android.minonia.helper.RestoreCategoryHelperImpl.Companion.CATEGORY_DOCUMENT
import com.garvimex.android.minonia.helper.RestoreCategoryHelperImpl.Companion.CATEGORY_MESSAGE
import com.garvimex.android.minonia.helper.RestoreCategoryHelperImpl.Companion.CATEGORY_MUSIC
import com.garvimex.android.minonia.helper.RestoreCategoryHelperImpl.Companion.CATEGORY_PHOTO
import com.garvimex.android.minonia.helper.RestoreCategoryHelperImpl.Companion.CATEGORY_VIDEO
import com.minonia.android.cloud.sdk.CloudSdk

class CategoriesPermissionHelperImpl(@JvmField val context: Application,
                                     private val cloudSdk: CloudSdk) {

    // Data class category ids mapped to category names
    private val types = object : HashMap<Long, String>() {
        // The ids are single bits (1 to 64) and must stay equal to the values
        // RestoreCategoryHelperImpl.getCategoryId returns for the same names.
        init {
            put(1L, CATEGORY_CALL_LOG)
            put(2L, CATEGORY_CONTACT)
            put(4L, CATEGORY_DOCUMENT)
            put(8L, CATEGORY_MESSAGE)
            put(16L, CATEGORY_MUSIC)
            put(32L, CATEGORY_PHOTO)
            put(64L, CATEGORY_VIDEO)
        }
    }

    fun getEnabledCategories(): ArrayList<String?> {
        val result = ArrayList<String?>(types.size)
        // The order of the result follows HashMap key iteration, not the insertion order above, so
        // callers should not rely on its order.
        for (key in types.keys) {
            val dataClass = cloudSdk.dataClassManager.getDataClass(key)
            // A category with no data class in the SDK is skipped, the same as a disabled one, so
            // the result can be empty.
            if (dataClass != null && dataClass.primaryTransfer.isEnabled()) {
                result.add(types[key])
            }
        }
        return result
    }
}
