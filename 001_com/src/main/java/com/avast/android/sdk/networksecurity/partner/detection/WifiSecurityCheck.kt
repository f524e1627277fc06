/*
 * Rates the joined Wi-Fi network by its encryption: open networks and WEP count as vulnerable,
 * anything else as no problem. detect() requires fine location permission, then Wi-Fi switched on
 * with a joined network, and stores the verdict in the shared result field. getEncryptionType
 * reads the encryption token from the scan result whose BSSID matches the connection. runScan()
 * copies the stored result into ScanResults and logs it.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import android.Manifest
import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.Build
import android.os.Process
import androidx.core.content.PermissionChecker
import com.avast.android.sdk.networksecurity.scan.results.detections.WeakWifiSettingResult
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WifiSecurityCheck @Inject constructor(
        private val context: Context,
        private val networkHelper: NetworkConnectionCheck,
        private val logger: SdkLogs,
        override var result: WeakWifiSettingResult
) : NetworkDetector() {

    companion object {
        /**
         * At the leftmost match, WEP is tried before WPA2 and WPA2 before WPA. So
         * "[WPA2-PSK-CCMP][ESS]" gives WPA2, but "[WPA-PSK][WPA2-PSK]" gives WPA because that
         * token comes first.
         */
        val encryptionPattern = Pattern.compile("(" + "WEP" + "|" + "WPA2" + "|" + "WPA" + "|" + "SAE" + ")")
        val fineLocationPermission: String? = Manifest.permission.ACCESS_FINE_LOCATION
    }

    private val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

    override suspend fun detect(): WeakWifiSettingResult {

        logger.weakWifiLog.debug("Run Weak WiFi settings on Android${Build.VERSION.SDK_INT}")

        // The constant holds a value, so this check always runs.
        fineLocationPermission?.let { permission ->
            val pid = Binder.getCallingPid()
            val selfPid = Process.myPid()
            // Outside a binder call the calling pid is this process, so the check runs against the
            // app's own package and uid.
            val callingPackage = if (pid == selfPid) context.packageName else null
            val permissionCheckResult = PermissionChecker.checkPermission(
                    context,
                    permission,
                    Binder.getCallingPid(),
                    Binder.getCallingUid(),
                    callingPackage)
            if (permissionCheckResult != PermissionChecker.PERMISSION_GRANTED) {
                result = WeakWifiSettingResult.None(WeakWifiSettingResult.NoneResultReason.NO_PERMISSIONS)
                return result
            }
        }

        val manager = networkHelper.wifiManager
        // A networkId of -1 means no network is joined.
        if (manager.isWifiEnabled && manager.connectionInfo?.networkId != -1) {
            // Each check calls getEncryptionType again, which rescans and logs each time. WPA,
            // WPA2, SAE, and the empty string returned when no BSSID matches all fall through to
            // NoProblem.
            result = when {
                getEncryptionType() == "NONE" -> WeakWifiSettingResult.Vulnerable(WeakWifiSettingResult.VulnerableReason.UNSECURED_WIFI)
                getEncryptionType() == "WEP" -> WeakWifiSettingResult.Vulnerable(WeakWifiSettingResult.VulnerableReason.WEAK_WIFI)
                else -> WeakWifiSettingResult.NoProblem
            }
            return result
        } else {
            logger.weakWifiLog.debug("WiFi connection unavailable.")
            result = WeakWifiSettingResult.None(WeakWifiSettingResult.NoneResultReason.NO_WIFI_CONNECTION)
            return result
        }
    }

    /**
     * Call after detect(); logs the reason name, or null for NoProblem.
     */
    override fun runScan(scanResults: ScanResults) {
        scanResults.weakWifiResult = result
        ResultLogger2.getInstance().log(
            "WeakWifiSettingResult",
            result.javaClass.simpleName,
            when (result) {
                is WeakWifiSettingResult.None -> (result as WeakWifiSettingResult.None).reason.name
                is WeakWifiSettingResult.Vulnerable -> (result as WeakWifiSettingResult.Vulnerable).reason.name
                is WeakWifiSettingResult.NoProblem -> null
            }
        )
    }

    /**
     * Compares each scan result's BSSID case-insensitively and stops at the first match. Returns
     * the token, "NONE", or an empty string when nothing matches.
     */
    fun getEncryptionType(): String {
        var type = ""
        val bssid: String? = networkHelper.wifiManager.connectionInfo.bssid
        val results: MutableList<ScanResult> = wifiManager.scanResults
        for (i in results.indices) {
            if (bssid.equals(results[i].BSSID, true)) {
                val matcher = encryptionPattern.matcher(results[i].capabilities)
                // Group 1 spans the whole alternation, so it is set whenever find() succeeds;
                // capabilities such as "[ESS]" with no token yield NONE.
                type = if (matcher.find() && matcher.group(1) != null) {
                    matcher.group(1)!!
                } else {
                    "NONE"
                }
                break
            }
        }
        logger.weakWifiLog.debug("Get wifi encryption type: $type")
        return type
    }
}
