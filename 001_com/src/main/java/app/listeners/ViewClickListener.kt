/*
 * Forwards a click to one of four nullable tap observers on a CameraSessionView chosen by kind.
 * Any kind outside 0 to 2 fires the cancel observer, and a click does nothing while the chosen
 * observer is unset.
 */
package app.listeners

import android.view.View
import app.camera.CameraSessionView

class ViewClickListener(val owner: CameraSessionView, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                owner.pauseResumeButtonTapsObserver?.invoke()
            }
            1 -> {
                owner.flashlightButtonTapsObserver?.invoke()
            }
            2 -> {
                owner.endButtonTapsObserver?.invoke()
            }
            else -> {
                owner.cancelButtonTapsObserver?.invoke()
            }
        }
    }
}
