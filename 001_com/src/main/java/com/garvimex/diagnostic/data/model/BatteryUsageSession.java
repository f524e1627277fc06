/*
 * Holds one battery usage session: its start and end timestamps, the battery level drop, the list
 * of battery users and their summed power. Build the session with a list, add users through
 * addUser so their power is summed, then call distributeTotalPower so every user receives the
 * session total. toJson writes the fields and each user's own JSON. parseUsageList turns such a
 * user array back into BatteryUser objects. equals and hashCode cover all five fields.
 */
package com.garvimex.diagnostic.data.model;

import com.garvimex.diagnostic.data.proxy.BatteryUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BatteryUsageSession {

    public long startTimestamp;
    public long endTimestamp;
    public double power;
    public int levelDifference;
    public List<BatteryUser> usageList;

    /**
     * Uses the same unit as the timestamps and is negative if end comes before start.
     */
    public final long getDuration() {
        return endTimestamp - startTimestamp;
    }

    /**
     * Appends to the list held by the session, so the list passed to the constructor must be
     * non-null and mutable. Only users added here count toward power.
     */
    public final void addUser(BatteryUser user) {
        power += user.getPower();
        usageList.add(user);
    }

    public BatteryUsageSession(long startTimestamp, long endTimestamp, int levelDifference, List<BatteryUser> usageList) {
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.levelDifference = levelDifference;
        this.usageList = usageList;
        // Power starts at zero even when the given list already has users, so their power is not
        // counted unless they are added again through addUser.
        this.power = 0;
    }

    public final void distributeTotalPower() {
        for (BatteryUser user : usageList) {
            // Every user gets the same session total, clamped at 0. For example, after adding
            // users with power 2.0 and 3.0, each one receives 5.0, and a total of -1.0 gives each
            // 0.
            user.setTotalPower(power > 0 ? power : 0);
        }
    }

    /**
     * Parses a JSON array of usage entries into battery users.
     *
     * @param usageList json array with usage info
     * @return parsed list of battery users
     * @throws JSONException exception while reading an item from the JsonArray
     */
    public static List<BatteryUser> parseUsageList(final JSONArray usageList) throws JSONException {
        // Presized to the array length, because every entry yields exactly one user.
        final List<BatteryUser> usages = new ArrayList<>(usageList.length());

        for (int i = 0; i < usageList.length(); i++) {
            // An entry that is not a JSON object makes getJSONObject throw, which stops the whole
            // parse and returns no partial list.
            final JSONObject usage = usageList.getJSONObject(i);

            usages.add(BatteryUser.fromJson(usage));
        }

        return usages;
    }

    public final JSONObject toJson() throws JSONException {
        JSONArray users = new JSONArray();
        for (BatteryUser user : usageList) {
            users.put(user.toJson());
        }
        // The "usage_list" value has the shape that parseUsageList reads back.
        return new JSONObject()
                .put("start_timestamp", startTimestamp)
                .put("end_timestamp", endTimestamp)
                .put("level_difference", levelDifference)
                .put("power", power)
                .put("usage_list", users);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BatteryUsageSession session = (BatteryUsageSession) o;

        if (levelDifference != session.levelDifference) return false;
        if (endTimestamp != session.endTimestamp) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with the doubleToLongBits hash below.
        if (Double.compare(session.power, power) != 0) return false;
        if (startTimestamp != session.startTimestamp) return false;
        if (!Objects.equals(usageList, session.usageList)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result;
        long temp;
        // Each long is folded into an int by XOR-ing its upper and lower 32 bits.
        result = (int) (startTimestamp ^ (startTimestamp >>> 32));
        result = 31 * result + (int) (endTimestamp ^ (endTimestamp >>> 32));
        temp = Double.doubleToLongBits(power);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + levelDifference;
        result = 31 * result + (usageList != null ? usageList.hashCode() : 0);
        return result;
    }
}
