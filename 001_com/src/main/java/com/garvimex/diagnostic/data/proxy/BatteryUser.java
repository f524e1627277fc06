package com.garvimex.diagnostic.data.proxy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BatteryUser class to hold all BatteryStats information.
 */
public class BatteryUser implements Comparable<BatteryUser> {
    /**
     * Labels and package names resolved by loadNames, keyed by uid as a decimal string and shared
     * by all instances. Entries are never removed.
     */
    public static final HashMap<String, CachedLabel> labelCache = new HashMap<>();

    public long wakeLockTime;
    public long cpuTime;
    public long usageTime;
    public long gpsTime;
    public double power;  // Power used by app
    public double noCoveragePercent;
    public int uid;
    public DrainType drainType;
    public double totalPower;
    public String name;  // Name of the app or service
    public String defaultPackageName;

    public long tcpBytesSent;
    public long tcpBytesReceived;

    public long[][] cpuSpeedStepTimes;

    public long wifiRunningTime;
    public long cpuFgTime;
    public long audioOnTime;
    public long videoOnTime;

    public int wakeLockCount;
    public long cpuSystemTime;
    public long cpuUserTime;
    public long wifiMulticastTime;

    public long scanWifiLockTime;
    public long fullWifiLockTime;

    public Context context;

    /**
     * Get power consumed by the app
     * @return power consumed by the app
     */
    public Double getPower() {
        return power;
    }

    /**
     * Get total wake lock time
     * @return total wake lock time
     */
    public long getWakeLockTime() {
        return wakeLockTime;
    }

    /**
     * Get total CPU time
     * @return total CPU time
     */
    public long getCpuTime() {
        return cpuTime;
    }

    /**
     * Get total amount of time app was visible to user
     * @return total amount of time app was visible to user
     */
    public long getUsageTime () { return usageTime; }

    /**
     * Get the total amount of time GPS was on
     * @return total amount of time GPS was on
     */
    public long getGpsTime() { return gpsTime; }

    /**
     * Get drain type for the app
     * @return DrainType object for the app
     */
    public DrainType getDrainType() {
        return drainType;
    }

    /**
     * Get no coverage percent for the app
     */
    public double getNoCoveragePercent() {
        return noCoveragePercent;
    }

    /**
     * Get total power
     * @return total power
     */
    public double getTotalPower () { return totalPower; }

    /**
     * Get package name of app
     * @return package name of app
     */
    public String getDefaultPackageName() { return defaultPackageName; }

    /**
     * Get name of app
     * @return name of app
     */
    public String getName() { return name;}

    /**
     * Set power
     */
    public void setPower(double power) {
        this.power = power;
    }

    /**
     * Set wake lock time
     */
    public void setWakeLockTime(final long wakeLockTime) {
        this.wakeLockTime = wakeLockTime;
    }

    /**
     * Set CPU time
     */
    public void setCpuTime(final long cpuTime) {
        this.cpuTime = cpuTime;
    }

    /**
     * Set time GPS was on
     */
    public void setGpsTime(final long gpsTime) {
        this.gpsTime = gpsTime;
    }

    /**
     * Set drain type of app
     */
    public void setDrainType(final DrainType drainType ) {
        this.drainType = drainType;
    }

    /**
     * Set no coverage percent of app
     */
    public void setNoCoveragePercent(final double noCoveragePercent) {
        this.noCoveragePercent = noCoveragePercent;
    }

    /**
     * Set amount of time app was visible on the screen
     */
    public void setUsageTime(final long usageTime ) {
        this.usageTime = usageTime;
    }

    /**
     * Set the total power.
     */
    public void setTotalPower (final double totalPower) { this.totalPower = totalPower; }

    /**
     * The share is kept as the total it implies, as fromJson does: power 2.0 and percent 0.25 give
     * a totalPower of 8.0. A share of zero or less leaves a totalPower of 0.
     */
    public void setPercent (final double percent) { this.totalPower = percent > 0 ? power / percent : 0; }

    /**
     * Set the package name of the app
     */
    public void setDefaultPackageName(final String defaultPackageName) { this.defaultPackageName = defaultPackageName; }

    /**
     * Set the app name to attribute power usage to.
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Set the number of bytes sent by this app.
     */
    public void setTcpBytesSent(final long tcpBytesSent) { this.tcpBytesSent = tcpBytesSent; }

    /**
     * Set the number of bytes received by this app.
     */
    public void setTcpBytesReceived(final long tcpBytesReceived) { this.tcpBytesReceived = tcpBytesReceived; }

    /**
     * Set the stats of the CPU speed times
     */
    public void setCpuSpeedStepTimes(final long[][] cpuSpeedStepTimes){ this.cpuSpeedStepTimes = cpuSpeedStepTimes; }

    public long getCpuFgTime () {return cpuFgTime;}

    public HashMap<String, Long> wakelockTimes;
    public HashMap<Integer, Long> sensorTime;
    public int excessivePowerCounts;
    public int starts;

    /**
     * Returns a fraction, not a percentage: power 2.0 with totalPower 8.0 gives 0.25. A totalPower
     * of zero or less yields 0 instead of dividing.
     */
    public double getPercent() {
        if (totalPower > 0) {
            return power / totalPower;
        }
        return 0;
    }

    public HashMap<String, Long> getWakelockTimes() {
        return wakelockTimes;
    }

    public int getWakeLockCount() {
        return wakeLockCount;
    }

    public long getCpuSystemTime() {
        return cpuSystemTime;
    }

    public long getCpuUserTime() {
        return cpuUserTime;
    }

    public long[][] getCpuSpeedStepTimes() {
        return cpuSpeedStepTimes;
    }

    public long getTcpBytesSent() {
            return tcpBytesSent;
    }

    public long getTcpBytesReceived() {
        return tcpBytesReceived;
    }

    public long getAudioOnTime() {
        return audioOnTime;
    }

    public long getVideoOnTime() {
        return videoOnTime;
    }

    public HashMap<Integer, Long> getSensorTime() {
        return sensorTime;
    }

    public long getWifiMulticastTime() {
        return wifiMulticastTime;
    }

    public int getUid() {
        return uid;
    }

    public long getWifiRunningTime() {
        return wifiRunningTime;
    }

    public int getExcessivePowerCounts() {
        return excessivePowerCounts;
    }

    public int getStarts() {
        return starts;
    }

    public long getScanWifiLockTime() {
        return scanWifiLockTime;
    }

    public long getFullWifiLockTime() {
        return fullWifiLockTime;
    }

    public void setWakelockTimes(final HashMap<String, Long> wakelockTimes) {
        this.wakelockTimes = wakelockTimes;
    }

    public void setWakeLockCount(final int wakeLockCount) {
        this.wakeLockCount = wakeLockCount;
    }

    public void setCpuSystemTime(final long cpuSystemTime) {
        this.cpuSystemTime = cpuSystemTime;
    }

    public void setCpuUserTime(final long cpuUserTime) {
        this.cpuUserTime = cpuUserTime;
    }

    public void setWifiRunningTime(final long wifiRunningTime) {
        this.wifiRunningTime = wifiRunningTime;
    }

    public void setSensorTime(final HashMap<Integer, Long> sensorTime) {
        this.sensorTime = sensorTime;
    }

    public void setWifiMulticastTime(final long wifiMulticastTime) {
        this.wifiMulticastTime = wifiMulticastTime;
    }

    public void setExcessivePowerCounts(final int excessivePowerCounts) {
        this.excessivePowerCounts = excessivePowerCounts;
    }

    public void setStarts(final int starts) {
        this.starts = starts;
    }

    public void setUid(final int uid) {
        this.uid = uid;
    }

    public void setScanWifiLockTime(final long scanWifiLockTime) {
        this.scanWifiLockTime = scanWifiLockTime;
    }

    public void setFullWifiLockTime(final long fullWifiLockTime) {
        this.fullWifiLockTime = fullWifiLockTime;
    }

    public void setCpuFgTime(final long cpuFgTime) {
        this.cpuFgTime = cpuFgTime;
    }

    public void setAudioOnTime(final long audioOnTime) {
        this.audioOnTime = audioOnTime;
    }

    public void setVideoOnTime(final long videoOnTime) {
        this.videoOnTime = videoOnTime;
    }

    public static final class CachedLabel {
        public String label;
        public String packageName;
    }

    public enum DrainType {IDLE, CELL, PHONE, WIFI, BLUETOOTH, SCREEN, APP, OS}

    public BatteryUser(final Context context, final String name, final int uid, final DrainType drainType, final double power) {
        // context is assigned before loadNames runs because the lookup needs its PackageManager. A
        // uid of -1 skips the lookup and keeps the name as given.
        super();
        this.context = context;
        this.name = name;
        this.uid = uid;
        this.drainType = drainType;
        this.power = power;
        if( uid != -1 ) {
            loadNames(uid);
        }
    }

    /**
     * The reversed operands sort users by descending power, so the biggest consumers come first.
     */
    @Override
    public int compareTo(final BatteryUser that) {
        return Double.compare(that.power, this.power);
    }

    /**
     * Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        final BatteryUser that = (BatteryUser) other;

        return Double.compare(that.totalPower, totalPower) == 0 &&
                Double.compare(that.power, power) == 0 &&
                uid == that.uid &&
                Objects.equals(defaultPackageName, that.defaultPackageName) &&
                drainType == that.drainType &&
                Objects.equals(name, that.name);
    }

    /**
     * Hashes a subset of the fields compared in equals (uid is left out), so equal objects still
     * hash equally. drainType must be non-null here.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        result = name != null ? name.hashCode() : 0;
        temp = Double.doubleToLongBits(power);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + drainType.hashCode();
        temp = Double.doubleToLongBits(totalPower);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (defaultPackageName != null ? defaultPackageName.hashCode() : 0);
        return result;
    }

    public BatteryUser() {
    }

    /**
     * uid, power and drain_type are required, and a missing one throws JSONException. drain_type
     * must be an exact DrainType name, otherwise valueOf throws IllegalArgumentException.
     */
    public static BatteryUser fromJson(final JSONObject json) throws JSONException {
        final BatteryUser user = new BatteryUser();
        user.uid = json.getInt("uid");
        user.name = json.optString("name", null);
        user.defaultPackageName = json.optString("package_name", null);
        user.power = json.getDouble("power");
        double percent = json.optDouble("percent", 0);
        // When total_power is absent it is rebuilt from the stored fraction: power 2.0 and percent
        // 0.25 give 8.0. With neither present, totalPower is 0.
        user.totalPower = json.optDouble("total_power", percent > 0 ? user.power / percent : 0);
        user.drainType = DrainType.valueOf(json.getString("drain_type"));
        return user;
    }

    /**
     * Resolves name and defaultPackageName for a uid and caches the result. Uids with no packages
     * are not cached, so they are looked up again every time.
     */
    public final void loadNames(int uid) {
        final String uidString = Integer.toString(uid);

        // Load label from cache, if present
        if (labelCache.containsKey(uidString)) {
            final CachedLabel cachedLabel = labelCache.get(uidString);
            defaultPackageName = cachedLabel.packageName;
            name = cachedLabel.label;
            return;
        }

        final PackageManager packageManager = context.getPackageManager();

        final String[] packageNames = packageManager.getPackagesForUid(uid);

        // With no packages, uid 0 becomes the OS entry. Otherwise the only change is capitalizing
        // the mediaserver name.
        if (packageNames == null) {
            if (uid == 0) {
                drainType = DrainType.OS;
                name = "Android OS";
            } else if ("mediaserver".equals(name)) {
                name = "Mediaserver";
            }
            return;
        }

        final String[] uniqueStrs = packageNames;

        // Convert package names to user visible labels
        final String[] packageLabels = new String[uniqueStrs.length];
        System.arraycopy(uniqueStrs, 0, packageLabels, 0, packageNames.length);
        // Replaces package names with labels in order and stops at the first package with an icon,
        // which becomes defaultPackageName. Later entries and unknown packages keep their package
        // names.
        for (int packageNameIndex = 0; packageNameIndex < packageLabels.length; ++packageNameIndex) {
            final String uniqueStr = packageLabels[packageNameIndex];
            try {
                final ApplicationInfo ai = packageManager.getApplicationInfo(uniqueStr, 0);
                final CharSequence label = ai.loadLabel(packageManager);
                if (label != null) {
                    packageLabels[packageNameIndex] = label.toString();
                }

                if (ai.icon != 0) {
                    defaultPackageName = packageNames[packageNameIndex];
                    break;
                }
            } catch (PackageManager.NameNotFoundException ne) {
            }
        }

        // With a single package, its own name always replaces the icon-based choice above.
        if (packageLabels.length == 1) {
            // only one package in this shared uid.
            name = packageLabels[0];
            defaultPackageName =  packageNames[0];
        } else {
            // Multiple packages share this Uid, search for a package with a shared user label
            for (String candidatePackage : packageNames) {
                try {
                    final PackageInfo pi = packageManager.getPackageInfo(candidatePackage, 0);
                    // The first package with a sharedUserLabel names the uid, and it becomes the
                    // default package only if it has an icon. If no package has such a label, name
                    // stays as passed in.
                    if (pi.sharedUserLabel != 0) {
                        final CharSequence nm = packageManager.getText(candidatePackage, pi.sharedUserLabel, pi.applicationInfo);
                        if (nm != null) {
                            name = nm.toString();
                            if (pi.applicationInfo.icon != 0) {
                                defaultPackageName = candidatePackage;
                            }
                            break;
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }

        // The entry is stored under this.uid and records whatever name ended up set, including a
        // name passed in when no label was found.
        final String uidStr = Integer.toString(this.uid);
        final CachedLabel cachedLabel = new CachedLabel();
        cachedLabel.label = name;
        cachedLabel.packageName = defaultPackageName;
        labelCache.put(uidStr, cachedLabel);
    }

    /**
     * percent is written as the fraction from getPercent. fromJson prefers total_power and uses
     * percent only when total_power is missing.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("uid", uid).put("name", name).put("package_name", defaultPackageName)
                .put("power", power).put("total_power", totalPower).put("percent", getPercent()).put("drain_type", drainType.name());
    }
}
