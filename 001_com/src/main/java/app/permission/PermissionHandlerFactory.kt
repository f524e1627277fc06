/*
 * Builds a permission handler backed by an application ConfigStore: on API 33 (Tiramisu) and
 * above, one that also requests notification permission; otherwise the base handler.
 */
package app.permission

import android.os.Build
import androidx.fragment.app.Fragment
import support.storage.ConfigStore

internal object PermissionHandlerFactory {
    fun create(fragment: Fragment): PermissionHandler2 {
        val configStore = ConfigStore(fragment.requireActivity().application)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PostNotificationsPermissionHandler(fragment, configStore)
        } else {
            PermissionHandler2(fragment, configStore)
        }
    }
}
