/*
 * Builds the camera streaming screen from a single inflated layout. Property initializers and init
 * blocks run top to bottom, so every view lookup sits after the inflate block. Taps on the
 * pause/resume, flashlight, disconnect and connection cancel buttons each get a ViewClickListener
 * tagged with a different number. The observer properties are hooks that callers assign.
 */
package app.camera

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.ViewClickListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mivilin.rescuesdk.api.ext.CameraStreamView
import com.garvimex.sdk.support.R

class CameraSessionView(context: Context) : FrameLayout(context), CameraStreamControls {

    /**
     * Each observer starts null until a caller sets it.
     */
    override var cancelButtonTapsObserver: (() -> Unit)? = null
    override var pauseResumeButtonTapsObserver: (() -> Unit)? = null
    override var flashlightButtonTapsObserver: (() -> Unit)? = null
    override var endButtonTapsObserver: (() -> Unit)? = null
    override var errorOkayTapsObserver: (() -> Unit)? = null

    // The layout has to be inflated before any of the views below are looked up
    init {
        inflate(context, R.layout.camera_session_view, this)
    }

    /**
     * If the layout lacks this id, the non-null property makes construction throw.
     */
    override val cameraStreamView: CameraStreamView = findViewById(R.id.cameraStreamView)
    val cameraStreamControlButtonLayout: View = findViewById(R.id.cameraStreamControlButtonLayout)
    val pauseMessage: TextView = findViewById(R.id.pauseMessage)
    val pauseResumeButton: FloatingActionButton = findViewById(R.id.pauseResumeButton)
    val pauseResumeButtonLabel: TextView = findViewById(R.id.pauseResumeButtonLabel)
    val flashlightButton: FloatingActionButton = findViewById(R.id.flashlightButton)
    val flashlightButtonLabel: TextView = findViewById(R.id.flashlightButtonLabel)

    init {
        // Kept local because only its click listener is needed here.
        val disconnectButton: FloatingActionButton = findViewById(R.id.disconnectButton)

        // CENTER_CROP fills the view with the stream and trims the edges when the aspect ratios
        // differ.
        cameraStreamView.setScaleType(CameraStreamView.ScaleType.CENTER_CROP)

        // The second argument tells which button was tapped: 0 pause/resume, 1 flashlight, 2
        // disconnect and 3 connection cancel.
        pauseResumeButton.setOnClickListener(ViewClickListener(this, 0))
        flashlightButton.setOnClickListener(ViewClickListener(this, 1))
        disconnectButton.setOnClickListener(ViewClickListener(this, 2))
    }

    val connectionLayout: ConstraintLayout = findViewById(R.id.connectionLayout)
    val connectionTitle: TextView = findViewById(R.id.connectionTitle)
    val connectionIcon: ImageView = findViewById(R.id.connectionIcon)
    val connectionCancelButton: MaterialButton = findViewById(R.id.connectionCancelButton)

    /**
     * This block must stay below connectionCancelButton, because that property is still unset in
     * earlier initializers.
     */
    init {
        connectionCancelButton.setOnClickListener(ViewClickListener(this, 3))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
