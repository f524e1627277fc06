/*
 * Chat feature that reports itself as disabled and throws FeatureDisabledException with the text
 * "Chat" for every startChat call, whatever arguments are passed.
 */
package e

import android.app.Activity
import com.garvimex.sdk.support.GarviMexSupport

internal class DisabledChatFeature : GarviMexSupport.ChatFeature {
    override fun isEnabled() = false

    @Throws(GarviMexSupport.FeatureDisabledException::class)
    override fun startChat(
        activity: Activity,
        email: String?,
        phoneNumber: String?,
        accountNumber: String?,
        customerBrand: String?,
        customerManufacturer: String?,
        customerModelNumber: String?,
        customerVariationName: String?,
        customerCategory: String?
    ) = throw GarviMexSupport.FeatureDisabledException("Chat")
}
