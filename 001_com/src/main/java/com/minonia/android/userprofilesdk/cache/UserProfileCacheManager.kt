/*
 * Serves cached user profiles through a DAO: reads run synchronously on the caller's thread, while
 * each write is launched in GlobalScope on the main context and then moved to the background
 * context. Writers return before the write finishes, so a read made just after may not see it.
 */
package com.minonia.android.userprofilesdk.cache

import android.content.Context
import com.minonia.android.userprofilesdk.coroutines.CoroutineContextProvider
import com.minonia.android.userprofilesdk.model.data.UserProfileData
import com.minonia.android.userprofilesdk.model.data.UserProfileDataModel
import com.minonia.android.userprofilesdk.model.db.UserProfileDAO
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Manages user profile caching functionality.
 */
@Singleton
class UserProfileCacheManager @Inject constructor(
    var log:Log,
    context:Context,
    val dataBaseHandler: UserProfileDAO,
    val contextPool: CoroutineContextProvider
) : UserProfileCacheManageable {

    /**
     * Retrieves the user's profile from the cache.
     *
     * @param lcid The user's LCID.
     * @return The user profile or null if it's not cached.
     */
    override fun getProfile(lcid: String): UserProfileDataModel? {
        // The lookup runs on the calling thread, and null means no profile is stored for this
        // LCID.
        return dataBaseHandler.getUserProfile(lcid)
    }

    override fun saveField(userLcid: String, firstName: String, lastName: String) {
        GlobalScope.launch(contextPool.mainContext) {
            // Switching here keeps the DAO call off the main context.
            withContext(contextPool.backgroundContext) {
                dataBaseHandler.insertUserProfile(userLcid,firstName, lastName)
            }
        }
    }

    override fun saveProfile(userProfileDataModel: UserProfileData) {
        GlobalScope.launch(contextPool.mainContext) {
            withContext(contextPool.backgroundContext) {
                dataBaseHandler.saveUserProfile(userProfileDataModel)
            }
        }
    }

    override fun updateField(userLcid: String, firstName: String, lastName: String) {
        GlobalScope.launch(contextPool.mainContext) {
            withContext(contextPool.backgroundContext) {
                // As in saveField, no result or error from the DAO reaches the caller.
                dataBaseHandler.updateUserProfile(userLcid,firstName, lastName)
            }
        }
    }
}
