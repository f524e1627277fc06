/*
 * Session screen view that inflates screen_session_view into itself and keeps references to the
 * instructions and connection panels. It wires the end-session and cancel buttons to
 * SessionViewClickListener with indices 0 and 1. The three observer properties start null and are
 * assigned from outside.
 */
package session.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.garvimex.sdk.support.R
import session.handlers.SessionViewClickListener

class SessionView (context: Context): FrameLayout(context), SessionViewListener {

    override var errorOkayTapsObserver: (() -> Unit)? = null
    override var endButtonTapsObserver: (() -> Unit)? = null
    override var cancelButtonTapsObserver: (() -> Unit)? = null

    val instructionsLayout: ConstraintLayout

    val instructionsIcon: ImageView
    val instructionsTitle: TextView
    val instructionsDescription: TextView

    val connectionLayout: ConstraintLayout

    val connectionTitle: TextView
    val connectionIcon: ImageView
    
    val connectionCancelButton: MaterialButton

    init {
        // Inflation must come first, because every findViewById below looks up children of this
        // layout and would find nothing before it.
        inflate(context, R.layout.screen_session_view, this)

        instructionsLayout = findViewById(R.id.instructionsLayout)
        instructionsIcon = findViewById(R.id.instructionsIcon)
        // The end-session button is held only in a local variable, so after init it can be reached
        // through the view tree but not as a property.
        val instructionsEndSessionButton = findViewById<MaterialButton>(R.id.instructionsEndSessionButton)
        instructionsTitle = findViewById(R.id.instructionsTitle)
        instructionsDescription = findViewById(R.id.instructionsDescription)
        instructionsEndSessionButton.setOnClickListener(SessionViewClickListener(this, 0))

        connectionLayout = findViewById(R.id.connectionLayout)
        connectionTitle = findViewById(R.id.connectionTitle)
        connectionIcon = findViewById(R.id.connectionIcon)
        connectionCancelButton = findViewById(R.id.connectionCancelButton)
        connectionCancelButton.setOnClickListener(SessionViewClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
