/*
 * Estimates battery energy per app uid and per hardware component (voice calls, screen, WiFi,
 * Bluetooth, idle CPU, mobile standby) by multiplying times and counts from a BatteryStatsProxy by
 * average power figures from a PowerProfileProxy. The constructor stores the stats and calls
 * recalculate, which resets all totals and lists, builds the proxies through initProxies, walks
 * every uid to build APP users, then appends one aggregate user per component through addUser and
 * sorts the list. Energy of uid 1010 and 1002 is held in systemUsers and bluetoothUsers and in
 * their power sums, and enters the totals only through the WiFi and Bluetooth aggregate users.
 * getUsers hands out the live users list, which each recalculate clears and refills.
 */
package com.garvimex.diagnostic.data.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.util.SparseArray;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garvimex.StringBuilders;
import com.garvimex.diagnostic.data.provider.battery.BatteryUsageSource;
import com.garvimex.diagnostic.data.proxy.BatteryStatsProxy;
import com.garvimex.diagnostic.data.proxy.BatteryStatsProxyFactory;
import com.garvimex.diagnostic.data.proxy.BatteryStatsType;
import com.garvimex.diagnostic.data.proxy.BatteryUser;
import com.garvimex.diagnostic.data.proxy.KitKatBatteryStatsProxy;
import com.garvimex.diagnostic.data.proxy.PowerProfileProxy;
import com.garvimex.diagnostic.data.proxy.PowerProfileProxyFactory;
import com.garvimex.diagnostic.data.proxy.ProcessProxy;
import com.garvimex.diagnostic.data.proxy.ProcessProxyFactory;
import com.garvimex.diagnostic.data.proxy.SensorProxy;
import com.garvimex.diagnostic.data.proxy.TimerProxy;
import com.garvimex.diagnostic.data.proxy.WakelockProxy;
import com.garvimex.diagnostic.data.proxy.uid.KitKatUidProxy;
import com.garvimex.diagnostic.data.proxy.uid.UidProxy;
import com.garvimex.diagnostic.data.proxy.uid.UidProxyFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BatteryUsageEstimator estimates the power used by each app and by the
 * hardware components, calculated from the received BatteryStats and PowerProfile.
 */
public final class BatteryUsageEstimator implements BatteryUsageSource {

    public static final LogHelper LOG = new LogHelper("e");

    /**
     * Holds every APP user except uid 1010 and 1002, plus the component users; getUsers returns
     * this same list object, so callers see it cleared and refilled on each recalculate.
     */
    public final ArrayList<BatteryUser> users = new ArrayList<BatteryUser>();
    /**
     * APP users with uid 1010; their times are folded into the WiFi aggregate by accumulateTimes
     * and their energy into systemPower.
     */
    public final ArrayList<BatteryUser> systemUsers = new ArrayList<BatteryUser>();
    /**
     * APP users with uid 1002, folded into the Bluetooth aggregate the same way, with their energy
     * in bluetoothPower.
     */
    public final ArrayList<BatteryUser> bluetoothUsers = new ArrayList<BatteryUser>();

    public Context context;
    public PowerProfileProxy powerProfile;
    public BatteryStatsProxy batteryStats;
    public BatteryStatsType statsType;

    /**
     * Largest single energy seen; starts at 1.0 but recalculate resets it to 0.0 before taking the
     * maximum over apps and component users.
     */
    public double maxPower = 1.0;
    /**
     * Sum of energy for users in the users list; uid 1010 and 1002 energy joins it only through
     * addUser for the WiFi and Bluetooth users, so it is not counted twice.
     */
    public double totalPower;
    public double systemPower;
    public double bluetoothPower;
    public long lastWifiRunningTime;

    public UidProxy uidProxy = null;
    public ProcessProxy processProxy = null;
    public TimerProxy timerProxy = null;
    public WakelockProxy wakelockProxy = null;
    public SensorProxy sensorProxy = null;

    /**
     * Create a BatteryUsageEstimator for KITKAT and newer.
     *
     * @param context
     * @param stats current battery stats
     * @param statsType which stats period to use
     */
    public BatteryUsageEstimator(Context context, BatteryStatsProxy stats, BatteryStatsType statsType) {
        // A null stats is rejected up front; the other arguments are used without a null check.
        if (stats == null) {
            throw new IllegalArgumentException("stats can not be null.");
        }

        this.context = context;
        this.batteryStats = stats;
        this.statsType = statsType;

        // A failure while creating the power profile or recalculating is reported and swallowed,
        // so the object can exist with partly filled lists, or with a null powerProfile if
        // creation failed, in which case recalculate never ran.
        try {
            powerProfile = PowerProfileProxyFactory.create(context);
            recalculate();
        } catch (Exception e) {
            BugTracker.report("Error initializing PowerProfile.", e);
        }
    }

    @Override
    public final List<BatteryUser> getUsers() {
        return users;
    }

    /**
     * Creates the five proxies the per-uid pass needs; returns false if any creation throws,
     * leaving those assigned before the failure in place. On false, recalculate skips the per-uid
     * pass but still computes the component users.
     */
    public final boolean initProxies() {
        boolean success = true;

        try {
            uidProxy = UidProxyFactory.create(context);
            processProxy = ProcessProxyFactory.create(context);
            timerProxy = new TimerProxy(context);
            wakelockProxy = new WakelockProxy(context);
            sensorProxy = new SensorProxy(context);
        } catch (Exception e) {
            LOG.error("Error initializing proxies.", e);
            success = false;
        }

        return success;
    }

    /**
     * Computes power usage for all users and sorts the user list.
     */
    public final void recalculate() {
        // reset stats
        maxPower = 0.0;
        totalPower = 0.0;
        systemPower = 0.0;
        bluetoothPower = 0.0;
        lastWifiRunningTime = 0L;
        // Clearing all three lists first keeps repeated calls from stacking duplicate users.
        users.clear();
        systemUsers.clear();
        bluetoothUsers.clear();

        if (initProxies()) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            BatteryStatsType which = statsType;
            final int which_int = which.getValue();
            // Reads the average power of every speed step of every CPU cluster into
            // powerCpuNormal, one row per cluster sized by that cluster's step count.
            final int NU = powerProfile.getNumCpuClusters();
            final int[] nSpeedSteps = new int[NU];
            final double[][] powerCpuNormal = new double[NU][];
            for (int p = 0; p < NU; p++) {
                nSpeedSteps[p] = powerProfile.getNumSpeedSteps(p);
                powerCpuNormal[p] = new double[nSpeedSteps[p]];
                for (int ps = 0; ps < powerCpuNormal[p].length; ps++) {
                    powerCpuNormal[p][ps] = powerProfile.getAveragePowerForCpu(p, ps);
                }
            }

            final int networkWhich = statsType.getValue();
            // Dividing by 3600 turns the hourly radio.active figure into a per-second one, which
            // is then spread over the measured byte rate.
            double mobilePowerPerSecond = powerProfile.getAveragePower("radio.active") / 3600.0;
            // These casts require the stats to be a KitKatBatteryStatsProxy; any other
            // implementation throws ClassCastException, which the constructor catches and reports.
            KitKatBatteryStatsProxy kitKatStats = (KitKatBatteryStatsProxy) batteryStats;
            long mobileRxCount = kitKatStats.getNetworkActivityCount(
                    kitKatStats.getNetworkActivityValue(KitKatBatteryStatsProxy.NetworkActivityType.MOBILE_RX), networkWhich);
            KitKatBatteryStatsProxy kitKatStatsTx = (KitKatBatteryStatsProxy) batteryStats;
            long mobileData = kitKatStatsTx.getNetworkActivityCount(
                    kitKatStatsTx.getNetworkActivityValue(KitKatBatteryStatsProxy.NetworkActivityType.MOBILE_TX), networkWhich)
                    + mobileRxCount;
            long totalRadioDataUptimeMs = batteryStats.getRadioDataUptime() / 1000L;
            // Bits per second are bytes times 8000 over the uptime divisor: 1,000,000 bytes over
            // 100,000 gives 80,000, then 80,000 / 8 = 10,000 bytes per second, so each byte costs
            // one ten-thousandth of the per-second rate. A zero divisor yields 0 rather than
            // dividing by zero.
            long mobileBitsPerSecond = totalRadioDataUptimeMs != 0L ? mobileData * 8000L / totalRadioDataUptimeMs : 0L;
            // 200000 bits per second is assumed when no radio uptime was recorded or the recorded
            // rate is under one byte per second
            double mobilePowerPerByte = mobilePowerPerSecond
                    / ((mobileBitsPerSecond >= 8L ? mobileBitsPerSecond : 200000L) / 8L);
            // Same hourly-to-per-second conversion for WiFi, but divided by a fixed 125000 instead
            // of a measured rate.
            double wifiPowerPerByte = powerProfile.getAveragePower("wifi.active") / 3600.0 / 125000.0;
            double cpuSuspendPower = powerProfile.getAveragePower("cpu.suspend");
            double cpuIdlePower = powerProfile.getAveragePower("cpu.idle") + cpuSuspendPower;
            double cpuAwakePower = powerProfile.getAveragePower("cpu.awake") + cpuIdlePower;
            // Each level adds the one below: with suspend 5, idle 10, awake 40 and active 100,
            // idle becomes 15, awake 55 and the rate 155; any sum under 50 is raised to 50.
            double cpuPowerPerMs = Math.max(powerProfile.getAveragePower("cpu.active") + cpuAwakePower, 50.0);
            // elapsedRealtime is in milliseconds, so times 1000 passes microseconds; the timers
            // below are read against this value and divided by 1000 to give milliseconds.
            long batteryRealtime = batteryStats.computeBatteryRealtime(SystemClock.elapsedRealtime() * 1000L, which);

            // Calculate how much power apps use.
            SparseArray<? extends Object> uidStats = batteryStats.getUidStats();
            int iu_c = uidStats.size();
            BatteryUser osUser = null;
            long totalWakelockTime = 0L;

            // Each uid entry becomes at most one APP user; null entries are skipped.
            for (int iu = 0; iu < iu_c; iu++) {
                long[][] cpuSpeedStepTimes = new long[NU][];
                final Object uid = uidStats.valueAt(iu);
                if (uid == null) continue;
                int user_uid = uidProxy.getUid(uid);
                Map<String, ? extends Object> processStats = uidProxy.getProcessStats(uid);
                HashMap<String, Long> wakelockTimes = new HashMap<String, Long>();
                HashMap<Integer, Long> sensorTimes = new HashMap<Integer, Long>();
                String packageName = null;
                double cpuPower = 0.0;
                long cpuTime = 0L;
                long cpuUserTime = 0L;
                long cpuSystemTime = 0L;
                long cpuFgTime = 0L;
                int starts = 0;
                int excessivePowerCount = 0;

                // Per process, user, system and foreground times are each scaled by 10 and summed,
                // along with starts and excessive-power counts; CPU energy is the scaled user plus
                // system time times cpuPowerPerMs.
                if (processStats.size() > 0) {
                    double highestDrainTime = 0.0;
                    for (Map.Entry<String, ? extends Object> ent : processStats.entrySet()) {
                        Object ps = ent.getValue();
                        long userTime = processProxy.getUserTime(ps, which_int);
                        long systemTime = processProxy.getSystemTime(ps, which_int);
                        long foregroundTime = processProxy.getForegroundTime(ps, which_int);
                        cpuUserTime += userTime * 10L;
                        cpuSystemTime += systemTime * 10L;
                        cpuFgTime += foregroundTime * 10L;
                        starts += processProxy.getStarts(ps, which_int);
                        excessivePowerCount += processProxy.countExcessivePowers(ps);
                        long processCpuTime = userTime + systemTime;
                        long tmpCpuTime = processCpuTime * 10L;
                        cpuTime += tmpCpuTime;
                        cpuPower += tmpCpuTime * cpuPowerPerMs;
                        // The unscaled user, system and foreground time is used only to choose
                        // which process names the package.
                        long total_time = processCpuTime + foregroundTime;
                        // The package is named after the process with the highest drain, preferring names not starting with "*"
                        if (packageName != null && !packageName.startsWith("*")) {
                            if (highestDrainTime < (double) total_time && !ent.getKey().startsWith("*")) {
                                packageName = ent.getKey();
                                highestDrainTime = total_time;
                            }
                        } else {
                            highestDrainTime = total_time;
                            packageName = ent.getKey();
                        }
                    }
                }

                // When scaled foreground time exceeds scaled CPU time, cpuTime is raised to match;
                // cpuPower is not recomputed, so the energy still reflects the process times.
                if (cpuFgTime > cpuTime) {
                    LOG.info("WARNING! Cputime is more than 10 seconds behind Foreground time");
                    cpuTime = cpuFgTime;
                }
                // Dividing by 1000 puts the CPU term on the same basis as the other terms, which
                // are a rate times milliseconds over 1000.
                double processPower = cpuPower / 1000.0;

                int wakelockCount = 0;
                long wakelockTime = 0L;
                Map<String, ? extends Object> wakelockStats = uidProxy.getWakelockStats(uid);
                for (Map.Entry<String, ? extends Object> ent : wakelockStats.entrySet()) {
                    String name = ent.getKey();
                    Object wakelock = ent.getValue();
                    // Only wake type 0 is read; a wakelock with no timer of that type adds nothing
                    // to time, count or the per-name map.
                    Object timer = wakelockProxy.getWakeTime(wakelock, 0);
                    if (timer != null) {
                        long timerTime = timerProxy.getTotalTimeLocked(timer, batteryRealtime, which);
                        wakelockTime = timerTime + wakelockTime;
                        wakelockCount += timerProxy.getCountLocked(timer, which);
                        // Per-name times are stored in milliseconds, while wakelockTime stays in
                        // microseconds until it is divided below.
                        wakelockTimes.put(name, timerTime / 1000L);
                    }
                }
                long wakelockTimeMs = wakelockTime / 1000L;
                totalWakelockTime += wakelockTimeMs;
                // Wakelock energy uses cpu.awake alone, for example 40 over 30,000 ms gives 1200,
                // and the process CPU energy is added on top.
                double wakePower = powerProfile.getAveragePower("cpu.awake") * wakelockTimeMs / 1000.0 + processPower;

                long wifiRunningTime = uidProxy.getWifiRunningTime(uid, batteryRealtime, which_int) / 1000L;

                // These casts require uidProxy to be a KitKatUidProxy. Mobile and WiFi counts are
                // summed into the byte totals stored on the user, but each kind is priced with its
                // own per-byte rate below.
                long rx = ((KitKatUidProxy) uidProxy).getNetworkActivityCount(uid,
                        ((KitKatBatteryStatsProxy) batteryStats).getNetworkActivityValue(KitKatBatteryStatsProxy.NetworkActivityType.MOBILE_RX), which_int);
                long tx = ((KitKatUidProxy) uidProxy).getNetworkActivityCount(uid,
                        ((KitKatBatteryStatsProxy) batteryStats).getNetworkActivityValue(KitKatBatteryStatsProxy.NetworkActivityType.MOBILE_TX), which_int);
                long wifiRx = ((KitKatUidProxy) uidProxy).getNetworkActivityCount(uid,
                        ((KitKatBatteryStatsProxy) batteryStats).getNetworkActivityValue(KitKatBatteryStatsProxy.NetworkActivityType.WIFI_RX), which_int);
                long wifiTx = ((KitKatUidProxy) uidProxy).getNetworkActivityCount(uid,
                        ((KitKatBatteryStatsProxy) batteryStats).getNetworkActivityValue(KitKatBatteryStatsProxy.NetworkActivityType.WIFI_TX), which_int);
                long bytesReceived = rx + wifiRx;
                long bytesSent = tx + wifiTx;

                long wifiScanTime = uidProxy.getWifiScanTime(uid, batteryRealtime, which_int) / 1000L;
                // Uid energy is wifi.scan power times scan milliseconds over 1000, WiFi bytes at
                // wifiPowerPerByte, mobile bytes at mobilePowerPerByte, plus wake and CPU energy;
                // sensor energy is added in the loop below.
                double uidEnergy = powerProfile.getAveragePower("wifi.scan") * wifiScanTime / 1000.0
                        + ((wifiRx + wifiTx) * wifiPowerPerByte + ((rx + tx) * mobilePowerPerByte + wakePower));
                // Full-lock, multicast, audio and video times are stored on the user but add no
                // energy.
                long fullWifiLockTime = uidProxy.getFullWifiLockTime(uid, batteryRealtime, which_int) / 1000L;
                long wifiMulticastTime = uidProxy.getWifiMulticastTime(uid, batteryRealtime, which_int) / 1000L;
                long audioOnTime = uidProxy.getAudioTurnedOnTime(uid, batteryRealtime, which) / 1000L;
                long videoOnTime = uidProxy.getVideoTurnedOnTime(uid, batteryRealtime, which) / 1000L;

                // sensor usage
                Object[] sensorStats = uidProxy.getSensorStats(uid);
                long gpsTime = 0L;
                // GPS entries are priced with gps.on, and gpsTime keeps the last GPS entry's time
                // rather than a sum. Other sensors use the platform Sensor.getPower value, and
                // their times are summed per sensor type, so two sensors of one type share a map
                // entry. Handles the SensorManager cannot resolve add no energy.
                for (Object sensorStat : sensorStats) {
                    int handle = sensorProxy.getHandle(sensorStat);
                    Object sensorTimer = sensorProxy.getSensorTime(sensorStat);
                    long sensorTime = timerProxy.getTotalTimeLocked(sensorTimer, batteryRealtime, which) / 1000L;
                    double sensorPower;
                    if (sensorProxy.isGPS(handle)) {
                        sensorPower = powerProfile.getAveragePower("gps.on");
                        gpsTime = sensorTime;
                    } else {
                        Sensor sensor = sensorManager.getDefaultSensor(handle);
                        if (sensor != null) {
                            sensorPower = sensor.getPower();
                            Integer sensorType = sensor.getType();
                            Long previousTime = sensorTimes.get(sensorType);
                            if (previousTime == null) {
                                sensorTimes.put(sensorType, sensorTime);
                            } else {
                                sensorTimes.put(sensorType, previousTime + sensorTime);
                            }
                        } else {
                            sensorPower = 0.0;
                        }
                    }
                    // Each sensor adds its power times milliseconds over 1000 to the uid energy.
                    uidEnergy += sensorPower * sensorTime / 1000.0;
                }

                // doubleToRawLongBits is zero only for positive 0.0, so a uid is kept when its
                // energy is anything else. Uid 0 is kept even at zero so it can receive the
                // uncovered awake time below.
                if (Double.doubleToRawLongBits(uidEnergy) != 0L || user_uid == 0) {
                    BatteryUser app = new BatteryUser(context, packageName, user_uid, BatteryUser.DrainType.APP, uidEnergy);
                    app.setCpuTime(cpuTime);
                    app.setCpuUserTime(cpuUserTime);
                    app.setCpuSystemTime(cpuSystemTime);
                    app.setCpuSpeedStepTimes(cpuSpeedStepTimes);
                    app.setGpsTime(gpsTime);
                    app.setWifiRunningTime(wifiRunningTime);
                    app.setCpuFgTime(cpuFgTime);
                    app.setWakeLockTime(wakelockTimeMs);
                    app.setWakeLockCount(wakelockCount);
                    app.setWakelockTimes(wakelockTimes);
                    app.setTcpBytesReceived(bytesReceived);
                    app.setTcpBytesSent(bytesSent);
                    app.setSensorTime(sensorTimes);
                    app.setScanWifiLockTime(wifiScanTime);
                    app.setFullWifiLockTime(fullWifiLockTime);
                    app.setWifiMulticastTime(wifiMulticastTime);
                    app.setAudioOnTime(audioOnTime);
                    app.setVideoOnTime(videoOnTime);
                    app.setStarts(starts);
                    app.setExcessivePowerCounts(excessivePowerCount);

                    // uid 1010 is accounted to WiFi, uid 1002 to Bluetooth
                    if (user_uid == 1010) {
                        systemUsers.add(app);
                    } else if (user_uid == 1002) {
                        bluetoothUsers.add(app);
                    } else {
                        users.add(app);
                    }

                    // The last uid 0 entry seen becomes osUser.
                    if (user_uid == 0) {
                        osUser = app;
                    }
                }

                // Kept energy feeds the sums: uid 1010 and 1002 go to systemPower and
                // bluetoothPower and stay out of maxPower and totalPower until their aggregate
                // users are added.
                if (Double.doubleToRawLongBits(uidEnergy) != 0L) {
                    if (user_uid == 1010) {
                        systemPower += uidEnergy;
                    } else if (user_uid == 1002) {
                        bluetoothPower += uidEnergy;
                    } else {
                        if (uidEnergy > maxPower) {
                            maxPower = uidEnergy;
                        }
                        totalPower += uidEnergy;
                    }
                }
            }

            // Without the BATTERY_STATS permission the awake time not covered by wakelocks is given to the OS user.
            if (osUser != null && !BatteryStatsProxyFactory.hasPermission(context, "android.permission.BATTERY_STATS")) {
                // Awake time covered by neither the screen nor any wakelock is battery uptime
                // minus screen-on time minus summed wakelock milliseconds. For example, 600,000 −
                // (200,000 + 150,000) = 250,000 ms, which is priced at cpu.awake over 1000 and
                // added to the OS user's wakelock time and power. A non-positive result changes
                // nothing.
                long appRunningTime = batteryStats.computeBatteryUptime(SystemClock.uptimeMillis() * 1000L, which) / 1000L
                        - (batteryStats.getScreenOnTime(batteryRealtime, which) / 1000L + totalWakelockTime);

                if (appRunningTime > 0L) {
                    final double awakeTimePower = powerProfile.getAveragePower("cpu.awake") * appRunningTime / 1000.0;
                    osUser.setWakeLockTime(osUser.getWakeLockTime() + appRunningTime);
                    osUser.setPower(osUser.getPower() + awakeTimePower);

                    if (osUser.getPower() > maxPower) {
                        maxPower = osUser.getPower();
                    }
                    // The extra energy goes straight into totalPower because osUser was already
                    // counted there when it was kept.
                    totalPower += awakeTimePower;
                }
            }
        }

        // The component users below are computed whether or not initProxies succeeded, against a
        // fresh realtime read here.
        final BatteryStatsType tw = statsType;

        long rawRealtime = SystemClock.elapsedRealtime();
        long fullRealtime = rawRealtime * 1000L;
        final long batteryRealtime = batteryStats.computeBatteryRealtime(fullRealtime, tw);
        final long phoneOnTime = batteryStats.getPhoneOnTime(batteryRealtime, tw) / 1000L;
        // Voice call energy uses the radio.active rate times call milliseconds over 1000.
        double phoneOnPower = powerProfile.getAveragePower("radio.active") * (double) phoneOnTime / 1000.0D;
        addUser("Voice calls", BatteryUser.DrainType.PHONE, phoneOnTime, phoneOnPower);

        final long screenOnTime = batteryStats.getScreenOnTime(batteryRealtime, tw) / 1000L;
        // Base screen energy is screen.on times on-time. The loop adds screen.full weighted by
        // brightness bin, so bin b gets (b + 0.5) / 5 of the full rate: 0.1 for bin 0 and 0.9 for
        // bin 4. The whole sum is divided by 1000 once afterwards.
        double screenPower = powerProfile.getAveragePower("screen.on") * (double) screenOnTime + 0.0;

        double screenFullPower = powerProfile.getAveragePower("screen.full");
        for (int screenPowerTime = 0; screenPowerTime < 5; ++screenPowerTime) {
            screenPower += (screenPowerTime + 0.5F) * screenFullPower / 5.0
                    * (batteryStats.getScreenBrightnessTime(screenPowerTime, batteryRealtime, tw) / 1000L);
        }

        screenPower /= 1000.0D;
        addUser("Screen", BatteryUser.DrainType.SCREEN, screenOnTime, screenPower);

        batteryStats.getWifiOnTime(batteryRealtime, tw);
        final long wifiRunningTime = batteryStats.getGlobalWifiRunningTime(batteryRealtime, tw) / 1000L;
        long wifiRunningTimeDiff = wifiRunningTime;
        wifiRunningTimeDiff -= lastWifiRunningTime;
        // A negative difference is clamped to zero so WiFi energy never goes negative.
        if (wifiRunningTimeDiff < 0L) {
            wifiRunningTimeDiff = 0L;
        }

        // The idle time is fixed at zero, so WiFi energy is just wifi.on times running
        // milliseconds over 1000.
        double wifiIdleTime = 0L;
        double wifiIdlePower = powerProfile.getAveragePower("wifi.on") * wifiIdleTime;
        double wifiPower = (powerProfile.getAveragePower("wifi.on") * (double) wifiRunningTimeDiff + wifiIdlePower) / 1000.0D;
        // The WiFi user carries the uid 1010 energy from systemPower, so that energy reaches
        // totalPower here; accumulateTimes then adds those users' times onto it.
        BatteryUser wifiUser = addUser("WiFi", BatteryUser.DrainType.WIFI, wifiRunningTimeDiff, wifiPower + systemPower);
        accumulateTimes(wifiUser, systemUsers);

        final long blueToothOnTime = batteryStats.getBluetoothOnTime(batteryRealtime, tw) / 1000L;
        double blueToothPower = powerProfile.getAveragePower("bluetooth.on") * (double) blueToothOnTime / 1000.0D;
        double pingCount = batteryStats.getBluetoothPingCount();
        double bluetoothPingPower = powerProfile.getAveragePower("bluetooth.at") * pingCount / 1000.0D;
        // Bluetooth energy is bluetooth.on for on-time plus bluetooth.at per ping, both over 1000,
        // plus the uid 1002 energy.
        BatteryUser bluetoothUser = addUser("Bluetooth", BatteryUser.DrainType.BLUETOOTH, blueToothOnTime, bluetoothPingPower + blueToothPower + bluetoothPower);
        accumulateTimes(bluetoothUser, bluetoothUsers);

        // Idle covers battery realtime not spent with the screen on; a single division by 1000
        // turns the microsecond difference into milliseconds, which are priced at cpu.idle over
        // 1000.
        long diffMillis = batteryRealtime - batteryStats.getScreenOnTime(batteryRealtime, tw);
        long diffSecs = diffMillis / 1000L;
        double idlePower = powerProfile.getAveragePower("cpu.idle") * (double) diffSecs / 1000.0D;
        addUser("Phone idle", BatteryUser.DrainType.IDLE, diffSecs, idlePower);

        double phoneSignalPower = 0.0D;
        long phoneSignallingTime = 0L;

        for (int strength = 0; strength < 5; ++strength) {
            long phoneSignalStrengthTime = batteryStats.getPhoneSignalStrengthTime(strength, batteryRealtime, tw) / 1000L;
            // Long division to whole seconds happens before the double conversion, so 2,500 ms
            // counts as 2 seconds; this term is not divided by 1000 again.
            double phoneSignalStrengthSecs = phoneSignalStrengthTime / 1000L;
            phoneSignalPower += powerProfile.getAveragePower("radio.on", strength) * phoneSignalStrengthSecs;
            phoneSignallingTime += phoneSignalStrengthTime;
        }

        // Scanning time is divided by 1000 twice in long arithmetic, giving whole seconds that are
        // multiplied by radio.scanning.
        double signalScanningTime = batteryStats.getPhoneSignalScanningTime(batteryRealtime, tw) / 1000L / 1000L;
        double mobileStandbyPower = powerProfile.getAveragePower("radio.scanning") * signalScanningTime + phoneSignalPower;
        BatteryUser mobileStandbyUser = addUser("Mobile standby", BatteryUser.DrainType.CELL, phoneSignallingTime, mobileStandbyPower);

        // The zero check avoids dividing by zero; the percent is strength bin 0's share of
        // signalling time, so 30,000 of 120,000 ms gives 25.0.
        if (phoneSignallingTime != 0L) {
            mobileStandbyUser.setNoCoveragePercent(batteryStats.getPhoneSignalStrengthTime(0, batteryRealtime, tw) / 1000L
                    * 100.0D / phoneSignallingTime);
        }

        // The order comes from BatteryUser's own comparison; only users is sorted, not the uid
        // 1010 and 1002 lists.
        Collections.sort(this.users);

        final LogHelper app_power_usage = new LogHelper("AppBatteryConsumption");
        // Each user receives the final total so it can report a percent; with no positive total
        // this step is skipped and nothing is logged.
        if (this.totalPower > 0.0D) {
            for (BatteryUser user : this.users) {
                user.setTotalPower(this.totalPower);
                if (user.getPercent() > 0.0D) {
                    app_power_usage.debug(StringBuilders.newStringBuilder("PowerUsageHelper app: --> PackageName: ").append(user.getDefaultPackageName()).append(", Name: ").append(user.getName()).append(", DrainType: ").append(user.getDrainType()).append(", Percent: ").append(user.getPercent()).toString());
                }
            }
        }
    }

    /**
     * Adds the CPU, GPS, WiFi running, foreground, wakelock and byte totals of every listed user
     * onto the aggregate user. Power is untouched because the caller already passed it to addUser.
     * Used for both the WiFi and the Bluetooth aggregate.
     */
    public final void accumulateTimes(BatteryUser wifiUser, List<BatteryUser> systemUsers) {
        // Add the times of the given users to the aggregate user
        for (int i = 0; i < systemUsers.size(); i++) {
            BatteryUser user = systemUsers.get(i);
            wifiUser.setCpuTime(wifiUser.getCpuTime() + user.getCpuTime());
            wifiUser.setGpsTime(wifiUser.getGpsTime() + user.getGpsTime());
            wifiUser.setWifiRunningTime(wifiUser.getWifiRunningTime() + user.getWifiRunningTime());
            wifiUser.setCpuFgTime(wifiUser.getCpuFgTime() + user.getCpuFgTime());
            wifiUser.setWakeLockTime(wifiUser.getWakeLockTime() + user.getWakeLockTime());
            wifiUser.setTcpBytesReceived(wifiUser.getTcpBytesReceived() + user.getTcpBytesReceived());
            wifiUser.setTcpBytesSent(wifiUser.getTcpBytesSent() + user.getTcpBytesSent());
        }
    }

    /**
     * Builds a component user with uid -1, folds its power into maxPower and totalPower, and
     * appends it to users; callers use the returned object to add times or coverage afterwards.
     */
    public final BatteryUser addUser(String label, BatteryUser.DrainType type, final long use, final double power) {
        if (power > maxPower) maxPower = power;
        totalPower += power;
        BatteryUser batteryUser = new BatteryUser(context, label, -1, type, power);
        batteryUser.setUsageTime(use);
        users.add(batteryUser);
        return batteryUser;
    }
}
