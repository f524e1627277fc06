/*
 * Asks for and reports runtime permissions through a fragment, and records in a ConfigStore each
 * permission it has marked as requested. shouldShowRationale sets that mark and
 * handleRequestResult starts the system request; getPermissionState later reads the mark back to
 * tell a lasting denial from an ordinary one. Notification permission is never requested here and
 * is always reported as granted, so it needs no name mapping.
 */
package app.permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.permission.Permission
import support.storage.ConfigStore

open class PermissionHandler2(
    protected val fragment: Fragment,
    protected val permissionStore: ConfigStore
) : PermissionHandler3 {

    override fun handleRequestResult(requestCode: Int, permission: Permission): Boolean {
        if (permission == Permission.POST_NOTIFICATIONS) return false
        val permissions = arrayOf(getPermissionName(permission))
        fragment.requestPermissions(permissions, requestCode)
        return true
    }

    override fun shouldShowRationale(permission: Permission): Boolean {
        if (permission == Permission.POST_NOTIFICATIONS) return false
        permissionStore.saveSetting(getRequestKey(permission), "true")
        return true
    }

    override fun getPermissionState(permission: Permission): PermissionState {
        if (permission == Permission.POST_NOTIFICATIONS) return PermissionState.GRANTED
        val context = fragment.requireContext()
        return when {
            ContextCompat.checkSelfPermission(context, getPermissionName(permission)) == PackageManager.PERMISSION_GRANTED -> {
                PermissionState.GRANTED
            }
            // The system also shows no rationale for a permission that was never asked for, so
            // only the stored mark lets a denial count as indefinite.
            !fragment.shouldShowRequestPermissionRationale(getPermissionName(permission)) &&
                permissionStore.prefs.getString(getRequestKey(permission), null) != null -> {
                PermissionState.DENIED_INDEFINITELY
            }
            else -> PermissionState.DENIED
        }
    }

    /**
     * For CAMERA this gives have_requested_android.permission.CAMERA_permission.
     */
    fun getRequestKey(permission: Permission) = "have_requested_${getPermissionName(permission)}_permission"

    open fun getPermissionName(permission: Permission) =
        when (permission) {
            Permission.CAMERA -> Manifest.permission.CAMERA
            Permission.POST_NOTIFICATIONS -> throw UnsupportedOperationException()
        }
}
