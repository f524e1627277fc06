/*
 * Answers questions about cellular connectivity: which mobile data technology is in use, as a
 * short lowercase label; whether the device supports mobile data; whether mobile data is switched
 * on; and whether a mobile or WiMAX network is up. Every answer is read through the three public
 * fields, and the empty constructor leaves them null, so callers must assign them first. A null
 * manager makes each method return "unknown" or false. The two checks that use reflection report
 * any reflection failure to BugTracker and then fall back to a simpler public signal.
 */
package com.garnenex.common.provider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.garnenex.common.util.BugTracker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings("unused")
class MobileNetworkInfoProviderImpl
        implements MobileNetworkInfoProvider
{
    /**
     * Assigned from outside after construction; context is read only for the READ_PHONE_STATE
     * permission check.
     */
    public Context context;
    public ConnectivityManager connectivityManager;
    public TelephonyManager telephonyManager;

    @SuppressLint("NewApi")
    @Override
    public final String getActiveMobileNetworkType()
    {
        // Both managers must be present even for the WiMAX answer, which needs only
        // connectivityManager; if either is missing the result is "unknown".
        if (connectivityManager != null &&
                telephonyManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                // WiMAX is decided from the active network alone and needs no phone-state
                // permission, which is why it is tested before the permission check.
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIMAX) {
                    return "wimax";
                }
                else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    // Any active network other than WiMAX reaches this switch, so the label
                    // describes the telephony data bearer rather than the active network's own
                    // type. Each known constant maps to a fixed label, for example HSPAP to
                    // "hspa+" and TD_SCDMA to "scdma".
                    switch (telephonyManager.getDataNetworkType()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            return "1xrtt";
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            return "cdma";
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            return "edge";
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            return "ehrpd";
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            return "evdo0";
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            return "evdoa";
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            return "evdob";
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            return "gprs";
                        case TelephonyManager.NETWORK_TYPE_GSM:
                            return "gsm";
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                            return "hsdpa";
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            return "hspa";
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            return "hspa+";
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                            return "hsupa";
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return "iden";
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            return "iwlan";
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return "lte";
                        case TelephonyManager.NETWORK_TYPE_NR:
                            return "nr";
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            return "scdma";
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            return "umts";
                        // Unlisted types, including NETWORK_TYPE_UNKNOWN, leave the switch and end
                        // as "unknown".
                        default:
                            break;
                    }
                }
            }
        }
        return "unknown";
    }

    @Override
    public final boolean isCapableOfMobileDataConnection()
    {
        // Without a ConnectivityManager the device is treated as unable to use mobile data.
        if (connectivityManager == null)
            return false;

        try {
            // getMethod sees only public methods, inherited ones included; the call is made with
            // TYPE_MOBILE, and the boxed Boolean it returns is cast and unboxed.
            Method method = ConnectivityManager.class.getMethod(
                    "isNetworkSupported", int.class);
            method.setAccessible(true);
            return (Boolean)method.invoke(connectivityManager, ConnectivityManager.TYPE_MOBILE);
        }
        catch (NoSuchMethodException e) {
            BugTracker.report("Error reflecting to determine if mobile data is supported", e);
            // Fallback when reflection fails: a SIM in the READY state counts as proof that mobile
            // data is possible, and with no TelephonyManager the answer is false. All three catch
            // blocks give the same answer.
            return (telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY);
        }
        catch (IllegalAccessException e) {
            BugTracker.report("Error reflecting to determine if mobile data is supported", e);
            return (telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY);
        }
        catch (InvocationTargetException e) {
            BugTracker.report("Error reflecting to determine if mobile data is supported", e);
            return (telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY);
        }
    }

    @Override
    public final boolean isMobileDataEnabled()
    {
        boolean result = false;
        if (connectivityManager != null) {
            try {
                // Unlike getMethod above, getDeclaredMethod also finds non-public methods, but
                // only those declared directly on ConnectivityManager; setAccessible is what
                // allows a non-public one to be invoked.
                Method getMobileDataEnabledMethod = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
                getMobileDataEnabledMethod.setAccessible(true);
                result = (Boolean)getMobileDataEnabledMethod.invoke(connectivityManager);
            }
            catch (NoSuchMethodException e) {
                BugTracker.report("Error reflecting to determine if mobile data is enabled", e);
                // If the setting can't be read, the answer becomes whether a mobile or WiMAX
                // network is live right now, so a radio that is switched on but not connected
                // reads as false.
                result = isMobileNetworkEnabled();
            }
            catch (IllegalAccessException e) {
                BugTracker.report("Error reflecting to determine if mobile data is enabled", e);
                result = isMobileNetworkEnabled();
            }
            catch (InvocationTargetException e) {
                BugTracker.report("Error reflecting to determine if mobile data is enabled", e);
                result = isMobileNetworkEnabled();
            }
        }
        return result;
    }

    @Override
    public final boolean isMobileNetworkEnabled()
    {
        boolean result = false;
        if (connectivityManager != null) {
            // Walks every network the manager knows and stops at the first one that is mobile or
            // WiMAX, available, and connected or connecting; a null NetworkInfo is skipped. For
            // example, with a Wi-Fi network and a connecting LTE network, the result becomes true
            // when the loop reaches the LTE entry.
            Network[] networks = connectivityManager.getAllNetworks();

            for (Network network : networks) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null &&
                        (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE ||
                                networkInfo.getType() == ConnectivityManager.TYPE_WIMAX) &&
                        networkInfo.isAvailable() &&
                        networkInfo.isConnectedOrConnecting()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Leaves all three fields null until a caller assigns them.
     */
    public MobileNetworkInfoProviderImpl()
    {
    }
}
