package com.garvimex.diagnostic.data.proxy;

import android.content.Context;
import android.os.Parcel;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.ReflectionUtils;

import java.io.File;

/**
 * Android KitKat specific implementation of BatteryStatsProxy
 */
public class KitKatBatteryStatsProxy extends BatteryStatsProxy {
    public enum NetworkActivityType {MOBILE_RX, MOBILE_TX, WIFI_RX, WIFI_TX}

    /**
     * Fallback codes used when the platform constants can't be read. Only the Context-only
     * constructor tries to read them.
     */
    public int mobileRxBytes = 0;
    public int mobileTxBytes = 1;
    public int wifiRxBytes = 2;
    public int wifiTxBytes = 3;

    public KitKatBatteryStatsProxy(final Context context) throws ClassNotFoundException {
        super(context);
        loadNetworkActivityValues();

        try {
            addGetNetworkActivityCountMethod();
        } catch (NoSuchMethodException e) {
            BugTracker.report("Could not find method addGetNetworkActivityCountMethod through reflection", e);
        }
    }

    /**
     * Unlike the Context-only constructor, this one neither reads the platform network constants
     * nor registers getNetworkActivityCount, so the field defaults stay in place.
     */
    public KitKatBatteryStatsProxy(Context context, File file) throws ClassNotFoundException {
        super(context, file);
    }

    public KitKatBatteryStatsProxy(Context context, Parcel parcel) throws ClassNotFoundException {
        super(context, parcel);
    }

    /**
     * final keeps subclasses from registering a method through this hook.
     */
    @Override
    public final void registerGetTotalTcpBytesSent() throws NoSuchMethodException {
        // There is no method to support total TCP bytes sent
    }

    @Override
    public final void registerGetTotalTcpBytesReceived() throws NoSuchMethodException {
        // There is no method to support total TCP bytes received
    }

    @Override
    public final void registerGetMobileTcpBytesSent() throws NoSuchMethodException {
        // There is no method to support Mobile TCP bytes sent
    }

    @Override
    public final void registerGetMobileTcpBytesReceived() throws NoSuchMethodException {
        // There is no method to support Mobile TCP bytes received
    }

    /**
     * BatteryStatsImpl has a getNetworkActivityCount method, which we use for retrieving
     * network bytes.
     * @throws NoSuchMethodException
     */
    public void addGetNetworkActivityCountMethod() throws NoSuchMethodException{
        // Registered with (int, int) parameter types to match the type and uid arguments passed in
        // getNetworkActivityCount.
        Class<?>[] paramTypes = new Class<?>[2];
        paramTypes[0] = int.class;
        paramTypes[1] = int.class;
        cacheMethod(keyForTypes("getNetworkActivityCount", paramTypes), "getNetworkActivityCount", paramTypes);
    }

    /**
     * This attempts to use the network activity type values defined in the class, and falls back to default values
     * if they cannot be found.
     */
    public void loadNetworkActivityValues() {
        // All four values are read in one try. If a later field fails, the values already read
        // stay and the rest keep their defaults.
        try {
            mobileRxBytes = (Integer) ReflectionUtils.getStaticField(targetClass, "NETWORK_MOBILE_RX_BYTES");
            mobileTxBytes = (Integer) ReflectionUtils.getStaticField(targetClass, "NETWORK_MOBILE_TX_BYTES");
            wifiRxBytes = (Integer) ReflectionUtils.getStaticField(targetClass, "NETWORK_WIFI_RX_BYTES");
            wifiTxBytes = (Integer) ReflectionUtils.getStaticField(targetClass, "NETWORK_WIFI_TX_BYTES");
        } catch (Exception e) {
            // Fall back to defaults
            BugTracker.report("using default network activity type values", e);
        }
    }

    /**
     * Call getNetworkActivityCount on BatteryStatsImpl.
     * @param type See NETWORK_*
     * @param uid package uid
     * @return network traffic bytes
     */
    public long getNetworkActivityCount(final int type, final int uid) {
        // Any failure, including an unregistered method, is reported and yields 0, so 0 can mean
        // either no traffic or a failed call.
        try {
            Object[] args = new Object[2];
            args[0] = type;
            args[1] = uid;
            return (Long) invokeMethod(keyForArgs("getNetworkActivityCount", args),"getNetworkActivityCount", statsImpl, args);
        } catch (Exception ex) {
            BugTracker.report("Failed to call getNetworkActivityCount on BatteryStatsImpl", ex);
        }
        return 0;
    }

    /**
     * Return the value of the specified network activity type
     * @param type NetworkActivityType, such as WIFI_RX or MOBILE_TX
     * @return Value of the NetworkActivityType
     */
    public int getNetworkActivityValue(final NetworkActivityType type) {
        switch (type) {
            case MOBILE_RX:
                return mobileRxBytes;
            case MOBILE_TX:
                return mobileTxBytes;
            case WIFI_RX:
                return wifiRxBytes;
            case WIFI_TX:
                return wifiTxBytes;
        }

        // Not reached for the four current constants. A constant added to the enum ends here until
        // it gets its own case.
        throw new IllegalArgumentException("invalid network activity type");
    }
}
