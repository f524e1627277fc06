/*
 * Offers a call feature that opens the phone dialer with the number given at construction. Each
 * start first asks the availability checker about the current time. The call gateway must be an
 * ApplicationProvider, because its application is used to look up and launch the dialer activity.
 */
package app.dialer

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import d.ApplicationContainer
import d.ApplicationProvider
import app.support.AvailabilityChecker
import com.garvimex.sdk.support.GarviMexSupport
import java.time.ZonedDateTime

class PhoneDialFeature(
    private val availability: AvailabilityChecker,
    private val callGateway: ApplicationContainer,
    private val phoneNumber: String,
) : GarviMexSupport.CallFeature {

    override fun isEnabled(): Boolean = true

    @Throws(GarviMexSupport.UnavailableException::class)
    override fun start() {
        // Only UNAVAILABLE stops the call; every other state goes on to the dialer.
        when (availability.stateAt(ZonedDateTime.now())) {
            GarviMexSupport.State.UNAVAILABLE -> throw GarviMexSupport.UnavailableException()
            else -> with((callGateway as ApplicationProvider).application) {
                // Opens the dialer with the number prefilled, pinned to the package that resolves it.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                // If no activity handles ACTION_DIAL, the device cannot dial, and a separate
                // exception reports this.
                if (info != null)
                    startActivity(intent.setPackage(info.resolvePackageName))
                else
                    throw GarviMexSupport.CallNotSupportedException()
            }
        }
    }
}
