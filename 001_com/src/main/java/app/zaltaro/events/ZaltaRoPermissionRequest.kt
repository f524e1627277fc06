/*
 * Permission event whose session type is always CAMERA_SHARE, because callers can only use the
 * one-argument constructor.
 */
package app.zaltaro.events

import app.permission.PermissionState
import app.share.ShareType

internal data class ZaltaRoPermissionRequest private constructor(
    val sessionType: ShareType,
    val permissionState: PermissionState
) : PermissionAction() {
    constructor(permissionState: PermissionState) : this(ShareType.CAMERA_SHARE, permissionState)
}
