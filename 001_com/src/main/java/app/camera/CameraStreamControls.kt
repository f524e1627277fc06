package app.camera

import com.mivilin.rescuesdk.api.ext.CameraStreamView

/**
 * The camera share session view: its stream view plus one tap observer per control, each a
 * no-argument function. (CameraStreamControls.java holds the setters alone, which a Kotlin view's
 * properties can't implement; this copy is the one built.)
 */
interface CameraStreamControls {
    val cameraStreamView: CameraStreamView
    var cancelButtonTapsObserver: (() -> Unit)?
    var endButtonTapsObserver: (() -> Unit)?
    var errorOkayTapsObserver: (() -> Unit)?
    var flashlightButtonTapsObserver: (() -> Unit)?
    var pauseResumeButtonTapsObserver: (() -> Unit)?
}
