/*
 * Treats notification permission like any other runtime permission, for Android 13 and later. Its
 * three interface methods drop the base class's POST_NOTIFICATIONS shortcuts and otherwise repeat
 * its request, marking and state logic. The name mapping adds the notification manifest permission
 * and passes every other value to the base class.
 */
package app.permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.permission.Permission
import support.storage.ConfigStore

internal class PostNotificationsPermissionHandler(
    fragment: Fragment,
    configStore: ConfigStore
) : PermissionHandler2(fragment, configStore) {

    override fun handleRequestResult(requestCode: Int, permission: Permission): Boolean {
        val permissions = arrayOf(getPermissionName(permission))
        fragment.requestPermissions(permissions, requestCode)
        return true
    }

    override fun shouldShowRationale(permission: Permission): Boolean {
        permissionStore.saveSetting(getRequestKey(permission), "true")
        return true
    }

    override fun getPermissionState(permission: Permission): PermissionState {
        val context = fragment.requireContext()
        return when {
            ContextCompat.checkSelfPermission(
                context,
                getPermissionName(permission)
            ) == PackageManager.PERMISSION_GRANTED -> {
                PermissionState.GRANTED
            }
            // As in the base class, the saved request mark separates a lasting denial from a
            // permission never asked for, because both report no rationale.
            !fragment.shouldShowRequestPermissionRationale(getPermissionName(permission)) &&
                permissionStore.prefs.getString(getRequestKey(permission), null) != null -> {
                PermissionState.DENIED_INDEFINITELY
            }
            else -> PermissionState.DENIED
        }
    }

    override fun getPermissionName(permission: Permission) =
        when (permission) {
            Permission.POST_NOTIFICATIONS -> Manifest.permission.POST_NOTIFICATIONS
            else -> super.getPermissionName(permission)
        }
}
