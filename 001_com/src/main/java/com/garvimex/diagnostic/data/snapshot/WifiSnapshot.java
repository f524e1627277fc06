/*
 * Records the device's current Wi-Fi state under wifi_* keys: whether Wi-Fi is on, the connected
 * network's hashed SSID, signal level and RSSI, frequency, link speeds, standard, and the static
 * IP settings. The WifiManager and the static IP configuration are looked up once in the
 * constructor, and collect() reads them on every call. The static helpers mirror the predicates
 * collect() passes to recordValidated and recordCallable.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;

import com.garnenex.common.util.Maybe;
import com.garvimex.diagnostic.data.provider.wifi.WifiConfigurationFinder;
import com.garvimex.diagnostic.data.provider.wifi.WifiIpConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

public final class WifiSnapshot extends ThrottledSnapshot {

    @NonNull
    public Maybe<WifiManager> wifiManager;
    @NonNull
    public Maybe<WifiIpConfig> staticIpConfig;

    public WifiSnapshot(@NonNull final Context context,
                        @NonNull final Date collectedAt) {
        super(context, collectedAt);
        wifiManager = Maybe.just((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        // Resolved once here, so a configuration change after construction is not seen by
        // collect(); it is left empty when there is no WifiManager.
        staticIpConfig =
                wifiManager.hasValue()
                        ? Maybe.just(new WifiConfigurationFinder(context, wifiManager.getValue()).getCurrentConfiguration())
                        : Maybe.nothing();
    }

    @Override
    public void collect() {
        // Without a WifiManager no key at all is written, not even wifi_enabled.
        if (wifiManager.hasValue()) {
            putValue("wifi_enabled", wifiManager.getValue().isWifiEnabled() ? "1" : "0");
            WifiInfo wifiInfo = wifiManager.getValue().getConnectionInfo();
            // getConnectionInfo() may return null; then only wifi_ssid and wifi_signal_strength
            // are written, as empty strings, and every other connection key is absent.
            if (wifiInfo != null) {
                int wifiLevel = wifiInfo.getRssi();
                int maxLevel = wifiManager.getValue().getMaxSignalLevel();
                String wifiName = wifiInfo.getSSID();
                // the SSID is only recorded as an MD5 hex digest
                if (wifiName != null && !wifiName.isEmpty() && !"<unknown ssid>".equals(wifiName)) {
                    MessageDigest m;
                    try {
                        m = MessageDigest.getInstance("MD5");
                        // getBytes() uses the platform default charset and hashes the name exactly
                        // as getSSID() returned it, including any surrounding quotes, so the
                        // digest changes if either differs.
                        byte[] digest = m.digest(wifiName.getBytes());
                        StringBuilder sb = new StringBuilder(digest.length * 2);
                        // %02x writes each byte as two lowercase hex digits and treats negative
                        // bytes as unsigned (-1 gives "ff"), so the 16-byte digest becomes 32
                        // characters.
                        for (byte b: digest) sb.append(String.format("%02x", b));
                        wifiName = sb.toString();
                    } catch (NoSuchAlgorithmException e) {
                        // Without MD5 the name becomes an empty string rather than being recorded
                        // in plain text.
                        wifiName = "";
                    }
                }
                // A null, empty or "<unknown ssid>" name skipped the hash and is passed through
                // unchanged; only null fails the check.
                recordValidated("wifi_ssid", wifiName, value -> value != null);
                // The static five-bucket calculation returns 0 to 4, mapped to labels below;
                // wifi_signal_level uses the instance method and its own 0..maxLevel scale.
                int level = WifiManager.calculateSignalLevel(wifiLevel, 5);
                String ss;
                switch(level) {
                    case 4: ss = "excellent"; break;
                    case 3: ss = "good"; break;
                    case 2: ss = "fair"; break;
                    case 1: ss = "very weak"; break;
                    case 0: default: ss = "no signal";
                }
                recordValidated("wifi_signal_strength", ss, value -> value != null);
                recordValidated("wifi_signal_level", wifiManager.getValue().calculateSignalLevel(wifiLevel),
                        value -> value >= 0 && value <= maxLevel);
                recordValidated("wifi_signal_max_level", maxLevel, value -> value >= 0 && value <= maxLevel);
                // -127 is the invalid RSSI reading
                recordValidated("wifi_signal_rssi", wifiLevel, value -> value != -127);

                recordCallable("wifi_frequency", wifiInfo::getFrequency, value -> value != -1);
                recordValidated("wifi_frequency_units", "MHz", value -> value != null);
                recordCallable("wifi_link_speed", wifiInfo::getLinkSpeed, value -> value != -1);
                recordValidated("wifi_link_speed_units", "Mbps", value -> value != null);
                recordCallable("wifi_link_speed_rx", wifiInfo::getRxLinkSpeedMbps, value -> value != -1);
                recordCallable("wifi_link_speed_tx", wifiInfo::getTxLinkSpeedMbps, value -> value != -1);
                recordCallable("wifi_max_link_speed_rx", wifiInfo::getMaxSupportedRxLinkSpeedMbps, value -> value != -1);
                recordCallable("wifi_max_link_speed_tx", wifiInfo::getMaxSupportedTxLinkSpeedMbps, value -> value != -1);
                // wifi_standard_id keeps only positive ids, while wifi_standard below always
                // yields a label: "Unknown" for any id outside the four checks, including 0.
                recordCallable("wifi_standard_id", wifiInfo::getWifiStandard, value -> value > 0);
                int wifiStandard = wifiInfo.getWifiStandard();
                recordValidated("wifi_standard",
                    wifiStandard == ScanResult.WIFI_STANDARD_11AX
                        ? "11AX"
                        : wifiStandard == ScanResult.WIFI_STANDARD_11AC
                            ? "11AC"
                            : wifiStandard == ScanResult.WIFI_STANDARD_11N
                                ? "11N"
                                : wifiStandard == ScanResult.WIFI_STANDARD_LEGACY
                                    ? "Legacy"
                                    : "Unknown", value -> value != null);
            } else {
                putValue("wifi_ssid", "");
                putValue("wifi_signal_strength", "");
            }
            // Static IP keys are written whenever a WifiManager exists, independent of the
            // connection info; with no configuration they are all empty strings.
            if (staticIpConfig.hasValue()) {
                putValue("wifi_use_static_ip", staticIpConfig.getValue().isStaticIp() ? "1" : "0");
                putValue("wifi_static_gateway", staticIpConfig.getValue().getGateway());
                putValue("wifi_static_netmask", staticIpConfig.getValue().getNetmask());
                putValue("wifi_static_dns1", staticIpConfig.getValue().getDnsPrimary());
                putValue("wifi_static_dns2", staticIpConfig.getValue().getDnsSecondary());
            } else {
                putValue("wifi_use_static_ip", "");
                putValue("wifi_static_gateway", "");
                putValue("wifi_static_netmask", "");
                putValue("wifi_static_dns1", "");
                putValue("wifi_static_dns2", "");
            }
        }
    }

    /**
     * The checks collect() applies before a reading is recorded, for callers outside it.
     * Frequency and link speeds report -1 when unknown.
     */
    public static Boolean isReported(Integer value) {
        return value != -1;
    }

    /**
     * Keeps positive ids only; 0 and negatives are rejected, and a null id throws on unboxing.
     */
    public static Boolean isValidWifiStandard(Integer id) {
        return id > 0;
    }

    /**
     * A null rssi throws NullPointerException; every other value except -127 passes.
     */
    public static Boolean isKnownRssi(Integer rssi) {
        return rssi != -127;
    }

    /**
     * Inclusive at both ends: with maxLevel 4, levels 0 and 4 pass and 5 fails.
     */
    public static Boolean isInRange(int maxLevel, Integer level) {
        return level >= 0 && level <= maxLevel;
    }
}
