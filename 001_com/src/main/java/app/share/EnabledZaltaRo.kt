/*
 * Implements the remote support feature as switched on: isEnabled reports true, and start launches
 * ZaltaRoActivity with an explicit Intent from the caller's activity.
 */
package app.share

import android.app.Activity
import android.content.Intent
import app.session.ZaltaRoGateway
import com.garvimex.sdk.support.GarviMexSupport
import com.garvimex.sdk.support.remote.ui.ZaltaRoActivity

class EnabledZaltaRo(
    val zaltaRoGateway: ZaltaRoGateway
) : GarviMexSupport.ZaltaRoFeature {
    override fun start(activity: Activity) {
        activity.startActivity(
            Intent(activity, ZaltaRoActivity::class.java)
        )
    }

    override fun isEnabled(): Boolean = true
}
