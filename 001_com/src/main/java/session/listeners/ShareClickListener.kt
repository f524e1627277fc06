/*
 * Opens the terms of service for a share type on click: index 0 means screen sharing, and any
 * other index means camera sharing.
 */
package session.listeners

import android.view.View
import app.permissions.holder.PinEntryView
import app.share.ShareType

internal class ShareClickListener(
    private val fragment: PinEntryView,
    private val index: Int
): View.OnClickListener{
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                fragment.showTermsOfService(ShareType.SCREEN_SHARE)
            }
            else -> {
                fragment.showTermsOfService(ShareType.CAMERA_SHARE)
            }
        }
    }

}
