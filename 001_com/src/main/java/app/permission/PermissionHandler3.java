/*
 * Contract for handling a permission request result, deciding whether to show a rationale, and
 * reporting a PermissionState.
 */
package app.permission;

import app.permission.Permission;

public interface PermissionHandler3 {
	boolean handleRequestResult(int requestCode, Permission permission);

	boolean shouldShowRationale(Permission permission);

	PermissionState getPermissionState(Permission permission);
}
