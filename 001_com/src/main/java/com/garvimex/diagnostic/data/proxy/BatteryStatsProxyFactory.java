/*
 * Builds a version-specific BatteryStatsProxy for the running device from a stats file, from a
 * Parcel, or from a fresh snapshot taken from the system battery stats service. Both create
 * methods share one decision order: API level first, then vendor and device checks, then a fixed
 * build-fingerprint list for older releases. fromBindToService finds the service binder through
 * reflection, fetches the raw stats bytes, unmarshalls them into a Parcel and hands that to
 * create. fromBinder does the same with bytes from the given DiagnosticDataService.
 */
package com.garvimex.diagnostic.data.proxy;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.MemoryFile;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garvimex.base.helper.AndroidVersion;
import com.garvimex.diagnostic.data.proxy.uid.SamsungNougatBatteryStatsProxy;
import com.garvimex.diagnostic.data.proxy.uid.SamsungS8NougatBatteryStatsProxy;
import com.garvimex.diagnostic.service.DiagnosticDataService;

import java.io.File;
import java.io.FileDescriptor;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Locale;

/**
 * BatteryStatsProxyFactory for creating BatteryStats proxy objects depending on the target device/android version.
 */
public class BatteryStatsProxyFactory {
    public static LogHelper log = new LogHelper(BatteryStatsProxyFactory.class.toString());
    public static final AndroidVersion androidVersion = new AndroidVersion();
    /**
     * Entries are matched as substrings of Build.FINGERPRINT. A match selects the Lollipop MR1
     * vendor proxy, but only on releases below Marshmallow.
     */
    public static final HashSet<String> fingerprintWhitelist = new HashSet<String>() {{
        add("samsung/noblelteusc/noblelteusc:5.1.1/LMY47X/N920R4TYU");
        add("samsung/zenlteusc/zenlteusc:5.1.1/LMY47X/G928R4TYU");
        add("samsung/kminilteusc/kminilteusc:5.1.1/LMY47X/G800R4VXU");
    }};

    /**
     * Branch order matters. Nougat and Marshmallow are tested before the fingerprint list, so a
     * listed build counts only below Marshmallow. The list is tested before the generic Lollipop
     * check, so a listed Lollipop device gets the vendor MR1 proxy rather than
     * LollipopBatteryStatsProxy.
     */
    public static BatteryStatsProxy create(Context context, File path) throws ClassNotFoundException {
        if (androidVersion.isGreaterThanOrEqualToNougat()) {
            // The narrower device check must come first, because any device it accepts also passes
            // the broader vendor check below.
            if (isSamsungDream()) {
                return new SamsungS8NougatBatteryStatsProxy(context, path);
            } else if (isSamsung()) {
                return new SamsungNougatBatteryStatsProxy(context, path);
            } else {
                return new NougatBatteryStatsProxy(context, path);
            }
        } else if (androidVersion.isGreaterThanOrEqualToMarshmallow()) {
            // AndroidVersion decides whether this is the first Marshmallow release or a later
            // maintenance release.
            if (androidVersion.isOriginalMarshmallowRelease()) {
                return new MarshmallowBatteryStatsProxy(context, path);
            } else {
                return new MarshmallowMR1BatteryStatsProxy(context, path);
            }
        } else if (isFingerprintWhiteListed(Build.FINGERPRINT)) {
            return new SamsungLollipopMR1BatteryStatsProxy(context, path);
        } else if (androidVersion.isGreaterThanOrEqualToLollipop()) {
            return new LollipopBatteryStatsProxy(context, path);
        } else if (androidVersion.isGreaterThanOrEqualToKitkat()) {
            return new KitKatBatteryStatsProxy(context, path);
        } else {
            return new BatteryStatsProxy(context, path);
        }
    }

    /**
     * Keeps the same decision order as the file-based create. A change to one branch must be
     * repeated in the other so both entry points choose the same class.
     */
    public static BatteryStatsProxy create(Context context, Parcel parcel) throws ClassNotFoundException {
        if (androidVersion.isGreaterThanOrEqualToNougat()) {
            if (isSamsungDream()) {
                return new SamsungS8NougatBatteryStatsProxy(context, parcel);
            } else if (isSamsung()) {
                return new SamsungNougatBatteryStatsProxy(context, parcel);
            } else {
                return new NougatBatteryStatsProxy(context, parcel);
            }
        } else if (androidVersion.isGreaterThanOrEqualToMarshmallow()) {
            if (androidVersion.isOriginalMarshmallowRelease()) {
                return new MarshmallowBatteryStatsProxy(context, parcel);
            } else {
                return new MarshmallowMR1BatteryStatsProxy(context, parcel);
            }
        } else if (isFingerprintWhiteListed(Build.FINGERPRINT)) {
            return new SamsungLollipopMR1BatteryStatsProxy(context, parcel);
        } else if (androidVersion.isGreaterThanOrEqualToLollipop()) {
            return new LollipopBatteryStatsProxy(context, parcel);
        } else if (androidVersion.isGreaterThanOrEqualToKitkat()) {
            return new KitKatBatteryStatsProxy(context, parcel);
        } else {
            return new BatteryStatsProxy(context, parcel);
        }
    }

    public static boolean isSamsung() {
        // Brand or manufacturer is enough. Lower-casing with Locale.ROOT keeps the comparison
        // independent of the device's default locale.
        return Build.BRAND.toLowerCase(Locale.ROOT).equals("samsung")
                || Build.MANUFACTURER.toLowerCase(Locale.ROOT).equals("samsung");
    }

    public static boolean isSamsungDream() {
        // Requires the vendor match plus a device code name containing that substring.
        return isSamsung() && Build.DEVICE.toLowerCase(Locale.ROOT).contains("dream");
    }

    /**
     * Get a BatteryStatsProxy object from the service.
     * @param context application context
     * @return BatteryStatsProxy object
     * @throws Exception
     */
    public static BatteryStatsProxy fromBindToService(Context context) throws Exception {
        BatteryStatsProxy batteryStatsProxy = null;
        // Without the battery stats permission nothing is fetched, and the method returns null
        // instead of throwing.
        if (hasPermission(context, "android.permission.BATTERY_STATS")) {
            byte[] charged;
            ClassLoader classLoader = context.getClassLoader();
            // ServiceManager is a hidden platform class, so its static getService is reached
            // through reflection. The receiver passed to invoke is ignored for static methods.
            Class<?> serviceManagerClass = classLoader
                    .loadClass("android.os.ServiceManager");
            Method getService = serviceManagerClass.getMethod("getService",
                    String.class);
            Object[] getServiceArgs = new Object[1];

            // Try for batterystats first
            getServiceArgs[0] = "batterystats";
            log.info("invoking android.os.ServiceManager.getService(\"batterystats\")");

            IBinder batteryStatsBinder = (IBinder) getService.invoke(
                    serviceManagerClass, getServiceArgs);

            // If batterystats failed for some reason, try for batteryinfo
            if (batteryStatsBinder == null) {
                getServiceArgs[0] = "batteryinfo";
                log.info("invoking android.os.ServiceManager.getService(\"batteryinfo\")");
                batteryStatsBinder = (IBinder) getService.invoke(serviceManagerClass, getServiceArgs);
            }
            // Neither service name produced a binder.
            if (batteryStatsBinder == null) {
                throw new Exception(
                        "Unable to get BatteryStatsService.");
            }

            Class<?> batteryStatsServiceStubClass = classLoader
                    .loadClass("com.android.internal.app.IBatteryStats$Stub");
            // asInterface wraps the raw binder in the IBatteryStats interface so its methods can
            // be invoked.
            Method asInterface = batteryStatsServiceStubClass.getMethod(
                    "asInterface", IBinder.class);
            Object[] asInterfaceArgs = new Object[1];
            asInterfaceArgs[0] = batteryStatsBinder;
            log.info("invoking com.android.internal.app.IBatteryStats$Stub.asInterface");

            Object batteryStatsService = asInterface.invoke(
                    batteryStatsServiceStubClass, asInterfaceArgs);

            // get battery stats data
            Class<?> batteryStatsServiceClass = classLoader
                    .loadClass("com.android.internal.app.IBatteryStats");

            Method getStatisticsStream;
            // getStatistics returns the marshalled stats as a byte array. If it is absent or fails
            // for any reason, the stream variant is tried.
            try {
                // try to use getStatistics first
                getStatisticsStream = batteryStatsServiceClass.getMethod(
                        "getStatistics");
                log.info("invoking getStatistics");
                charged = (byte[]) getStatisticsStream.invoke(batteryStatsService);
            } catch (Exception e) {
                getStatisticsStream = batteryStatsServiceClass.getMethod(
                        "getStatisticsStream");

                log.info("invoking getStatisticsStream");
                // A null descriptor leaves charged null, which becomes an exception after this
                // block.
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) getStatisticsStream.invoke(batteryStatsService);
                charged = null;
                if (parcelFileDescriptor != null) {
                    ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream = new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
                    try {
                    int pos = 0;
                    log.info("retrieving parcel");
                    // The buffer is first sized from the shared memory region. The size comes from
                    // a non-public MemoryFile method made accessible by reflection.
                    Method getMemoryFileSize = MemoryFile.class.getMethod("getSize", FileDescriptor.class);
                    getMemoryFileSize.setAccessible(true);
                    int memoryFileSize = (Integer) getMemoryFileSize.invoke(null, parcelFileDescriptor.getFileDescriptor());
                    charged = new byte[memoryFileSize];
                    // Reads until read returns zero or less. If the stream reports more bytes than
                    // the buffer has room for, the buffer grows to exactly pos plus available.
                    // Example: a 100-byte buffer filled in one read with 20 bytes still available
                    // becomes 120 bytes. Once the buffer is full and nothing is available, a
                    // zero-length read returns zero and ends the loop.
                    for (; ; ) {
                        int read = autoCloseInputStream.read(charged, pos, charged.length - pos);
                        log.info("Read " + read + " bytes at " + pos + " of avail "
                                + charged.length);
                        if (read <= 0) {
                            log.info("**** FINISHED READING: pos=" + pos + " len=" + charged.length);
                            break;
                        }
                        pos += read;
                        int avail = autoCloseInputStream.available();
                        if (avail > charged.length - pos) {
                            byte[] newData = new byte[pos + avail];
                            System.arraycopy(charged, 0, newData, 0, pos);
                            charged = newData;
                        }

                    }
                    } finally {
                        // Closing the auto-close stream also closes the descriptor, on normal and
                        // exceptional exit alike.
                        autoCloseInputStream.close();
                    }
                }
            }

            if (charged == null) {
                throw new Exception("Unable to get battery stats data.");
            }
            // The Parcel is rewound to position zero so the proxy constructor reads from the start
            // of the data.
            Parcel battery = Parcel.obtain();
            battery.unmarshall(charged, 0, charged.length);
            battery.setDataPosition(0);

            // generate a BatteryStats object from the byte array
            batteryStatsProxy = create(context, battery);
        }
        return batteryStatsProxy;
    }

    /**
     * Any failure, including null data, is reported and yields null rather than propagating.
     */
    public static BatteryStatsProxy fromBinder(Context context, DiagnosticDataService self) {
        try {
            Parcel mechParcel = Parcel.obtain();
            byte[] bstatsbytes = self.getData();

            mechParcel.unmarshall(bstatsbytes, 0, bstatsbytes.length);
            mechParcel.setDataPosition(0);

            return create(context, mechParcel);
        } catch (Exception ex) {
            BugTracker.report(ex);
            return null;
        }
    }

    /**
     * Checks this app's own package. Any package manager failure is reported and treated as not
     * granted.
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean result = false;
        PackageManager pm = context.getPackageManager();
        try {
            result = pm.checkPermission(permission, context.getApplicationContext().getPackageName())
                    == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            BugTracker.report("No package found error", e);
        }
        return result;
    }

    /**
     * Returns true as soon as the fingerprint contains any listed entry, so longer fingerprints
     * that extend an entry also match.
     */
    public static boolean isFingerprintWhiteListed(String fingerprint) {
        for (String f : fingerprintWhitelist) {
            if (fingerprint.contains(f)) {
                return true;
            }
        }
        return false;
    }
}
