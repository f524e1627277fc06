package com.minonia.android.userprofilesdk.model.db

import com.bridato.syncdrive.android.model.util.LogImpl
import com.minonia.android.userprofilesdk.model.data.UserProfileDataModel
import com.minonia.mockable.java.lang.ThreadUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The user's profile as the app keeps it in its own database, built as UserProfileComponentModule
 * builds the helper and the handler.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfileDataBaseHandlerTest {

    @Test
    fun aSavedProfileKeepsItsAvatar() {
        val context = RuntimeEnvironment.getApplication()
        val log = LogImpl(ThreadUtils(), context, "test")
        val handler = UserProfileDataBaseHandler(UserProfileDatabaseHelper(context, log), log)

        handler.saveUserProfile(UserProfileDataModel("user1", "Ann", "Lee", true, "1700000000", "hash-1"))

        // The user's profile picture was shown as missing after it was saved.
        assertEquals(true, handler.getUserProfile("user1")!!.getHasAvatarImage())
    }
}
