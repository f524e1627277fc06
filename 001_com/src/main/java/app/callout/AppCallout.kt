/*
 * Acts as the support SDK's app callout feature: it always reports itself enabled, shows the
 * configured app name as its message, and on launch opens either the app URL or the store URL
 * through the application held by the gateway.
 */
package app.callout

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.ApplicationHolder
import app.AppCalloutGateway
import com.garvimex.sdk.support.GarviMexSupport

class AppCallout(
    private val gateway: AppCalloutGateway,
    private val appName: String,
    private val appUrl: String,
    private val appStoreUrl: String
) : GarviMexSupport.AppCalloutFeature {
    override fun isEnabled() = true

    override fun getCalloutMessage(): String {
        return appName
    }

    @Throws(GarviMexSupport.AppCalloutException::class)
    override fun launch() {
        // This cast throws ClassCastException unless the gateway also implements
        // ApplicationHolder.
        val androidGateway = gateway as ApplicationHolder
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appUrl))
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appStoreUrl))
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Open the app itself if it is installed, otherwise fall back to its store page
        androidGateway.application.run {
            // The branches are checked in order, so the store page opens only when nothing
            // resolves the app URL.
            when {
                packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null -> {
                    startActivity(intent)
                }

                packageManager.resolveActivity(storeIntent, PackageManager.MATCH_DEFAULT_ONLY) != null -> {
                    startActivity(storeIntent)
                }

                else -> {
                    // Reached when neither URL resolves to an activity, so the caller is told that
                    // nothing was opened.
                    throw GarviMexSupport.AppCalloutException()
                }
            }
        }
    }
}
