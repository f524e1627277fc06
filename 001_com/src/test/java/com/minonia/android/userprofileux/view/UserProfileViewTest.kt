package com.minonia.android.userprofileux.view

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.minonia.android.analytics.service.nop.NopAnalyticsService
import com.minonia.android.userprofilesdk.UserProfileAnalyticsHelper
import com.minonia.android.userprofilesdk.model.UserProfileModel
import com.minonia.android.userprofilesdk.model.data.UserProfileData
import com.minonia.android.userprofilesdk.presenter.UserProfilePresentable
import com.minonia.android.userprofilesdk.presenter.UserProfilePresenter
import com.minonia.android.userprofileux.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The profile screen as a host opens it, with the screen's action and mode in its arguments.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfileViewTest {

    /** The create screen asks the server for nothing, so the model is never reached. */
    private val noModel = object : UserProfileModel {
        override fun fetchUserProfile(onSuccess: (UserProfileData) -> Unit, onFailure: (Long) -> Unit) {}
        override fun updateUserProfile(self: UserProfilePresentable, userFirstName: String, userLastName: String) {}
        override fun saveUserProfile(userProfilePresentable: UserProfilePresentable, id: String, userFirstName: String, userLastName: String) {}
    }

    @Test
    fun theCreateProfileScreenOpensWithItsEnrolNote() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = UserProfileView()
        fragment.userProfilePresentable =
            UserProfilePresenter(noModel, fragment, UserProfileAnalyticsHelper(NopAnalyticsService()))
        fragment.arguments = Bundle().apply {
            putString("user_profile_view_action", "Create profile")
            putBoolean("create_profile", true)
        }

        // The screen threw on attach, so it was never shown.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertEquals(activity.getString(R.string.create_profile_enroll_info),
            fragment.requireView().findViewById<TextView>(R.id.id_profile_enroll_text).text.toString())
    }
}
