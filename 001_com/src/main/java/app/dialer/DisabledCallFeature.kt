package app.dialer

import com.garvimex.sdk.support.GarviMexSupport

/**
 * The call feature when the configuration has no call section: never enabled, and start throws.
 */
class DisabledCallFeature : GarviMexSupport.CallFeature {
    override fun isEnabled(): Boolean = false

    @Throws(GarviMexSupport.FeatureDisabledException::class)
    override fun start() {
        throw GarviMexSupport.FeatureDisabledException("Call")
    }
}
