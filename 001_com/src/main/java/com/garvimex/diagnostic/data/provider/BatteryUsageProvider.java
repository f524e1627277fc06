/*
 * Loads saved battery usage data as JSON from a key-value store and keeps it in memory.
 * getLastUsageRecord reads the last usage session from one key and caches it, so later calls
 * return the cached object without reading the store. loadSinceFullCharge fills lastTimestamp,
 * lastBatteryLevel and usersSinceFullCharge from a second key. Both build the user list with
 * BatteryUsageSession.parseUsageList, and both log malformed JSON as a warning instead of
 * throwing.
 */
package com.garvimex.diagnostic.data.provider;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.StringUtils;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.diagnostic.data.model.BatteryUsageSession;
import com.garvimex.diagnostic.data.provider.battery.BatteryUsageSource;
import com.garvimex.diagnostic.data.proxy.BatteryUser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BatteryUsageProvider {
    public static final LogHelper logger = new LogHelper("a");
    public BatteryUsageSource source;
    public KeyValueDao store;

    public BatteryUsageSession lastUsageRecord;

    /**
     * The cache is set only after the whole session is built. An empty stored value or a JSON
     * error leaves it null, so this returns null and reads the store again on the next call.
     */
    public BatteryUsageSession getLastUsageRecord() {
        if (this.lastUsageRecord != null) {
            return this.lastUsageRecord;
        }
        try {
            String jsonLastUsageRecord = this.store.readValue("battery_usage_provider_last_usage_record");
            if (StringUtils.notEmpty(jsonLastUsageRecord)) {
                JSONObject jsonObject = new JSONObject(jsonLastUsageRecord);
                this.lastUsageRecord = new BatteryUsageSession(jsonObject.getLong("start_timestamp"), jsonObject.getLong("end_timestamp"), jsonObject.getInt("level_difference"), BatteryUsageSession.parseUsageList(jsonObject.getJSONArray("usage_list")));
            }
        } catch (JSONException e) {
            logger.warn("Failed to load last usage record", e);
        }
        return this.lastUsageRecord;
    }

    public long lastTimestamp = 0;
    /**
     * Integer.MIN_VALUE means no battery level has been loaded; lastTimestamp 0 and a null user
     * list mean the same for their fields.
     */
    public int lastBatteryLevel = Integer.MIN_VALUE;
    public List<BatteryUser> usersSinceFullCharge = null;

    /**
     * Fields are assigned one by one, so a partial failure keeps earlier updates. For example, a
     * valid timestamp with no battery_level updates lastTimestamp but leaves lastBatteryLevel and
     * the user list as they were.
     */
    public final void loadSinceFullCharge() {
        try {
            String jsonUsageTime = this.store.readValue("battery_usage_provider_last_usage_since_full_charge");
            if (StringUtils.notEmpty(jsonUsageTime)) {
                JSONObject jsonObject = new JSONObject(jsonUsageTime);
                this.lastTimestamp = jsonObject.getLong("timestamp");
                this.lastBatteryLevel = jsonObject.getInt("battery_level");
                this.usersSinceFullCharge = BatteryUsageSession.parseUsageList(jsonObject.getJSONArray("usage_list"));
            }
        } catch (JSONException e) {
            logger.warn("Failed to load last usage record", e);
        }
    }

    public BatteryUsageProvider(BatteryUsageSource batteryUsageSource, KeyValueDao keyValueDao) {
        this.source = batteryUsageSource;
        this.store = keyValueDao;
    }
}
