package app.navigation

import androidx.fragment.app.FragmentManager
import app.permission.PermissionHandler2

/**
 * What the PIN entry screen's listeners navigate with: the fragment manager that swaps the remote
 * support screens, and the permission checks that pick the next one.
 */
internal class ScreenRouter(
    val fragmentManager: FragmentManager?,
    val permissionsGateway: PermissionHandler2,
)
