/*
 * Records one span of battery use: its start and end times, a count, and the users that drew power
 * in it. Each user added through addUser also adds its power to a running total. calculatePercents
 * should run after all users are added, so that each share uses the final total.
 */
package com.garvimex.diagnostic.data.model;

import com.garvimex.diagnostic.data.proxy.BatteryUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BatteryUsageSpan {
    public long startTime;
    public long endTime;
    public double totalPower;
    public int count;
    public List<BatteryUser> users;

    /**
     * Starts with an empty list sized for usersCount users.
     */
    public BatteryUsageSpan(long startTime, long endTime, int count, int usersCount) {
        this(startTime, endTime, count, new ArrayList<BatteryUser>(usersCount));
    }

    /**
     * The list is kept as given and totalPower starts at zero even if the list already holds
     * users, so only users added through addUser count toward the total.
     */
    public BatteryUsageSpan(long startTime, long endTime, int count, List<BatteryUser> users) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.count = count;
        this.users = users;
        this.totalPower = 0;
    }

    public final long getDuration() {
        return endTime - startTime;
    }

    public final void addUser(BatteryUser user) {
        totalPower += user.getPower();
        users.add(user);
    }

    public final void calculatePercents() {
        for (BatteryUser user : users) {
            // With no power recorded, every user gets 0 instead of a division by zero. Powers 3
            // and 1 give shares 0.75 and 0.25.
            if (totalPower > 0) {
                user.setPercent(user.getPower() / totalPower);
            } else {
                user.setPercent(0);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BatteryUsageSpan that = (BatteryUsageSpan) o;

        return count == that.count
                && endTime == that.endTime
                && Double.compare(that.totalPower, totalPower) == 0
                && startTime == that.startTime
                && !(users != null ? !users.equals(that.users) : that.users != null);

    }

    @Override
    public int hashCode() {
        int result = (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        long temp;
        temp = Double.doubleToLongBits(totalPower);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + count;
        result = 31 * result + (users != null ? users.hashCode() : 0);
        return result;
    }

    /**
     * Keeps the array order. Any element that is not an object makes getJSONObject throw
     * JSONException.
     */
    public static List<BatteryUser> parseUsers(JSONArray usersJson) throws JSONException {
        List<BatteryUser> users = new ArrayList<>(usersJson.length());

        for (int j = 0; j < usersJson.length(); j++) {
            JSONObject userJson = usersJson.getJSONObject(j);
            BatteryUser batteryUser = BatteryUser.fromJson(userJson);
            users.add(batteryUser);
        }

        return users;
    }
}
