/*
 * Builds HTTP header maps for DV requests from the app configuration. Client platform, identifier
 * and user agent are added only when set. A Feature-Code header is added only behind a feature
 * flag. Accept and Authorization come last. createHeaders returns a new insertion-ordered map that
 * also carries a fixed XML content-type, while addRequestHeaders fills the caller's map and picks
 * a JSON or XML Accept type instead.
 */
package com.minonia.mobilecomponents.android.dvtransfer.network

import android.text.TextUtils
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.WlUserAccount
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class RequestHeaderBuilder @Inject constructor(private val dvtConfigurable: DvtConfigurable,
                                                             private val featureManager: FeatureManager) {

    /**
     * TextUtils.isEmpty is true for both null and "", so an unset value leaves its header out
     * rather than sending an empty one.
     */
    fun addBaseHeaders(headerMap: HashMap<String, String>) {
        dvtConfigurable.clientPlatform.apply {
            if (!TextUtils.isEmpty(this)) {
                headerMap["X-Client-Platform"] = this
            }
        }

        dvtConfigurable.clientIdentifier.apply {
            if (!TextUtils.isEmpty(this)) {
                headerMap["X-Client-Identifier"] = this
            }
        }

        dvtConfigurable.userAgent.apply {
            if (!TextUtils.isEmpty(this)) {
                headerMap["User-Agent"] = this
            }
        }
        addFeatureCodeHeader(headerMap)
    }

    fun addFeatureCodeHeader(headerMap: HashMap<String, String>){
        val  featureIdentifier =  FeatureIdentifier("featureCodeReporting")
        if(featureManager.isFeatureEnabled(featureIdentifier)){
            // Precondition when the flag is on: userAccount must be a WlUserAccount, since a null
            // or other account makes this cast throw.
            val serviceLevel = (dvtConfigurable.userAccount as WlUserAccount).serviceLevel
            if (!serviceLevel.isNullOrEmpty())
                headerMap["Feature-Code"] = serviceLevel
        }
    }

    fun createHeaders(): LinkedHashMap<String, String> {
        val headerMap: LinkedHashMap<String, String> = LinkedHashMap()
        addBaseHeaders(headerMap)
        headerMap["Accept"] = "application/vnd.bridato.dv-1.24+xml"
        headerMap["content-type"] =
                "application/vnd.bridato.dv-1.0+xml"
        headerMap["Authorization"] = buildAuthorization()

        return headerMap
    }

    /**
     * Example: isSyncGet true gives Accept dv-1.29+json, false gives dv-1.24+xml. Unlike
     * createHeaders, no content-type is set here.
     */
    fun addRequestHeaders(headerMap: HashMap<String, String>, isSyncGet: Boolean) {
        val authorizationHeader: String = buildAuthorization()
        addBaseHeaders(headerMap)
        headerMap["Accept"] = "application/vnd.bridato.dv-1.24+xml"
        if (isSyncGet) {
            headerMap["Accept"] = "application/vnd.bridato.dv-1.29+json"
        } else {
            headerMap["Accept"] = "application/vnd.bridato.dv-1.24+xml"
        }
        headerMap["Authorization"] = authorizationHeader
    }

    /**
     * Example: token abc yields NWB token="abc" authVersion="1.0", with the quotes included
     * literally.
     */
    fun buildAuthorization(): String {
        return "NWB token=\"" + dvtConfigurable.shortLivedToken + "\" authVersion=\"1.0\""
    }
}
