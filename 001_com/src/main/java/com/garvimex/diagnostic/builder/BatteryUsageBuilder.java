/*
 * Assembles a BatteryUsageSpan of generated battery users for a time window and a battery level
 * change. Callers set the public fields and may chain normalizeLevels, setThirtyMinuteWindow and
 * addDrain before build. build adds one user per drain type, then either the named app or appCount
 * generated app users, then splits the capacity that is left across systemCount generated users,
 * and finally calls calculatePercents on the span.
 */
package com.garvimex.diagnostic.builder;

import com.garvimex.diagnostic.data.model.BatteryUsageSpan;
import com.garvimex.diagnostic.data.proxy.BatteryUser;

import java.util.HashMap;
import java.util.Map;

public final class BatteryUsageBuilder {

    public String packageName;
    public String appName;
    public int appCount;
    public int systemCount;
    public double percent;
    double totalPercent;
    long windowMillis;

    HashMap<BatteryUser.DrainType, Double> drainByType = new HashMap<>();

    int startLevel = Integer.MIN_VALUE;
    int endLevel = Integer.MIN_VALUE;
    /**
     * Fractions are scaled by this into power values, so a drain of 0.05 becomes 500.
     */
    double capacity = 10000;

    long startTime = 0;
    /**
     * Set when the builder is created; setThirtyMinuteWindow measures back from it.
     */
    long endTime = System.currentTimeMillis();

    /**
     * Leaves the levels exactly 10 apart. With neither level set, start becomes 100 and end 90.
     * With only start at 80, end becomes 70. Once endLevel is set, say to 40, startLevel is
     * overwritten with 50.
     */
    public final BatteryUsageBuilder normalizeLevels() {
        if (startLevel == Integer.MIN_VALUE) {
            startLevel = 100;
        }
        if (endLevel == Integer.MIN_VALUE) {
            endLevel = startLevel - 10;
        } else {
            startLevel = endLevel + 10;
        }
        return this;
    }

    public final BatteryUsageBuilder setThirtyMinuteWindow() {
        windowMillis = 30 * 60 * 1000;
        startTime = endTime - windowMillis;
        return this;
    }

    /**
     * A repeated type replaces its map entry, while totalPercent keeps both amounts.
     */
    public final BatteryUsageBuilder addDrain(BatteryUser.DrainType type, double drain) {
        drainByType.put(type, drain);
        totalPercent += drain;
        return this;
    }

    private static BatteryUser createAppUser(double power, int index) {
        BatteryUser user = new BatteryUser();
        user.setUid(10000 + index);
        user.setName("Name " + index);
        user.setPower(power);
        user.setDefaultPackageName("package" + index);
        user.setDrainType(BatteryUser.DrainType.APP);
        return user;
    }

    public final BatteryUsageSpan build() {
        // A named app counts as exactly one app user, so userCount and the capacity left for
        // system users both use appCount 1.
        if (packageName != null && appName != null) {
            appCount = 1;
        }

        int userCount = appCount + systemCount + drainByType.size();
        BatteryUsageSpan span = new BatteryUsageSpan(startTime, endTime,
                endLevel - startLevel, userCount);

        double appTotal = capacity * percent;
        double systemTotal = capacity * totalPercent;

        for (Map.Entry<BatteryUser.DrainType, Double> entry : drainByType.entrySet()) {
            double drain = entry.getValue();
            BatteryUser.DrainType type = entry.getKey();
            double power = drain * capacity;
            BatteryUser user = new BatteryUser();
            user.setName("System user " + type.name());
            user.setPower(power);
            user.setPercent(drain);
            user.setDrainType(type);
            span.addUser(user);
        }

        if (packageName != null && appName != null) {
            BatteryUser user = new BatteryUser();
            user.setUid(10000);
            user.setDrainType(BatteryUser.DrainType.APP);
            user.setName(appName);
            user.setDefaultPackageName(packageName);
            user.setPower(appTotal);
            user.setPercent(percent);
            span.addUser(user);
        } else {
            for (int i = 0; i < appCount; i++) {
                BatteryUser user = createAppUser(appTotal, i);
                span.addUser(user);
            }
        }

        // With capacity 10000, drains summing to 0.2, percent 0.1, one app and systemCount 2, each
        // user gets (10000 - 2000 - 1000) / 2 = 3500.
        if (systemCount > 0) {
            // The remaining capacity is split evenly across the extra users
            double systemPower = (capacity - systemTotal - appTotal * appCount) / systemCount;
            for (int i = 0; i < systemCount; i++) {
                // Indices continue after the app users, so with one app the first system user gets
                // uid 10001 and does not repeat the app's 10000.
                BatteryUser user = createAppUser(systemPower, appCount + i);
                span.addUser(user);
            }
        }
        span.calculatePercents();
        return span;
    }
}
