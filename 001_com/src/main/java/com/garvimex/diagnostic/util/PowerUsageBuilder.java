/*
 * Assembles a synthetic battery usage session from configured shares. Fields and addDrain set the
 * inputs, computeLevels fills in default battery levels, and build turns the shares into
 * BatteryUser entries scaled by batteryCapacity. build adds drain-type system users first, then
 * either one named app or placeholder apps, then placeholder other users. distributeTotalPower
 * runs only after all users are added.
 */
package com.garvimex.diagnostic.util;

import com.garvimex.diagnostic.data.model.BatteryUsageSession;
import com.garvimex.diagnostic.data.proxy.BatteryUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PowerUsageBuilder {

    public HashMap<BatteryUser.DrainType, Double> drainPowers = new HashMap<>();
    public String packageName;
    public String appName;
    public double appShare;
    public int appCount;
    public int otherUserCount;
    public long startTime = 0;
    public long createdTime = System.currentTimeMillis();
    /**
     * Integer.MIN_VALUE marks a level as unset, and computeLevels replaces it. build uses endLevel
     * minus startLevel as the session's level change.
     */
    public int startLevel = Integer.MIN_VALUE;
    public int endLevel = Integer.MIN_VALUE;
    public double totalPower;
    public double batteryCapacity = 10000.0;

    public final BatteryUser createPlaceholderUser(double power, int ind) {
        BatteryUser batteryUser = new BatteryUser();
        batteryUser.setName("Name " + ind);
        batteryUser.setPower(power);
        batteryUser.setDefaultPackageName("package" + ind);
        batteryUser.setDrainType(BatteryUser.DrainType.APP);
        batteryUser.setUid(ind+10000);

        return batteryUser;
    }

    /**
     * The share is a fraction of capacity. totalPower sums every share passed in, and build scales
     * that sum into the system portion.
     */
    public final PowerUsageBuilder addDrain(BatteryUser.DrainType device, double share) {
        this.drainPowers.put(device, share);
        this.totalPower += share;

        return this;
    }

    public final BatteryUsageSession build() {
        if (packageName != null && appName != null) {
            // A named app forces appCount to 1, whatever value was set before.
            appCount = 1;
        }
        int userCount = drainPowers.size() + appCount + otherUserCount;
        List<BatteryUser> users = new ArrayList<>(userCount);
        BatteryUsageSession usageSession = new BatteryUsageSession(startTime, createdTime, endLevel - startLevel, users);
        double otherSharedPower = appShare * batteryCapacity;
        double systemSharedPower = batteryCapacity * totalPower;
        for (Map.Entry<BatteryUser.DrainType, Double> e: drainPowers.entrySet()){
            double p = e.getValue();
            BatteryUser.DrainType device = e.getKey();
            double power = p * batteryCapacity;
            BatteryUser batteryUser = new BatteryUser();
            batteryUser.setName("System user " + device.name());
            batteryUser.setPower(power);
            // This guards the division when the share is zero; otherwise power / p equals
            // batteryCapacity.
            batteryUser.setTotalPower(p > 0 ? power / p : 0.0);
            batteryUser.setDrainType(device);
            usageSession.addUser(batteryUser);
        }
        if (packageName != null && appName != null) {
            BatteryUser batteryUser = new BatteryUser();
            batteryUser.setUid(10000);
            batteryUser.setDrainType(BatteryUser.DrainType.APP);
            batteryUser.setName(appName);
            batteryUser.setDefaultPackageName(packageName);
            batteryUser.setPower(otherSharedPower);
            batteryUser.setTotalPower(batteryCapacity);
            usageSession.addUser(batteryUser);
        } else { //fill user placeholder
            for (int i = 0; i < appCount; i++) {
                usageSession.addUser(createPlaceholderUser(otherSharedPower, i));
            }
        }

        if (otherUserCount > 0) {
            // Capacity left after the system and app users is split evenly. For example, with
            // capacity 10000, drains of 0.2 and 0.1 (3000), appShare 0.25 with two apps (5000) and
            // four other users, each other user gets 500.
            double restPower = ((batteryCapacity - systemSharedPower - otherSharedPower * appCount) / otherUserCount);
            for (int i = 0; i < otherUserCount; i++) {
                // Indices continue after appCount, so the names and uids of other users, counted
                // from 10000 upward, never repeat those of the app placeholders.
                usageSession.addUser(createPlaceholderUser(restPower, i + appCount));
            }
        }
        usageSession.distributeTotalPower();

        return usageSession;
    }


    public final PowerUsageBuilder computeLevels() {
        if (startLevel == Integer.MIN_VALUE) {
            startLevel = 100;
        }
        if (endLevel == Integer.MIN_VALUE) {
            endLevel = startLevel - 10;
        } else {
            // A set endLevel always wins, and start becomes end plus 10, so 50 gives 60. With both
            // levels unset the result is 100 and 90.
            startLevel = endLevel + 10;
        }
        return this;
    }


}
