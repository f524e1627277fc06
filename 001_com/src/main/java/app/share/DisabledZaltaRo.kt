/*
 * Implements the remote support feature as switched off: isEnabled reports false, and start always
 * throws FeatureDisabledException.
 */
package app.share

import android.app.Activity
import com.garvimex.sdk.support.GarviMexSupport

class DisabledZaltaRo : GarviMexSupport.ZaltaRoFeature {
    @Throws(GarviMexSupport.FeatureDisabledException::class)
    override fun start(activity: Activity) {
        throw GarviMexSupport.FeatureDisabledException("Remote Support")
    }

    override fun isEnabled(): Boolean = false
}
