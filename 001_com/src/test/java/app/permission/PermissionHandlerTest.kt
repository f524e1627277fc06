package app.permission

import android.Manifest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The permission gateway that the support screens get from PermissionHandlerFactory.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionHandlerTest {

    private fun startedFragment(): Pair<FragmentActivity, Fragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        return activity to fragment
    }

    @Test
    fun cameraDeniedAfterAskingIsTakenAsDeniedForGood() {
        val (activity, fragment) = startedFragment()
        val handler = PermissionHandlerFactory.create(fragment)

        // Never asked: an ordinary denial.
        assertEquals(PermissionState.DENIED, handler.getPermissionState(Permission.CAMERA))

        // Once asked, no rationale left means the user blocked the prompt.
        handler.shouldShowRationale(Permission.CAMERA)
        assertEquals(PermissionState.DENIED_INDEFINITELY, handler.getPermissionState(Permission.CAMERA))

        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        assertEquals(PermissionState.GRANTED, handler.getPermissionState(Permission.CAMERA))
    }

    @Test
    fun notificationsNeedNoRequestBeforeAndroid13() {
        val (_, fragment) = startedFragment()
        val handler = PermissionHandler2(fragment, support.storage.ConfigStore(fragment.requireActivity().application))

        assertEquals(PermissionState.GRANTED, handler.getPermissionState(Permission.POST_NOTIFICATIONS))
        assertFalse(handler.handleRequestResult(7, Permission.POST_NOTIFICATIONS))
    }
}
