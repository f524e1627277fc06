/*
 * Sends the in-process "alert changed" broadcast and records alert device events. createAlertEvent
 * builds a JSON extras object from the alert's stored data, adds alert fields and caller-supplied
 * key/value pairs, and hands the result to DeviceEventDao. The event is always created, even when
 * parsing or adding extras fails.
 */
package com.garvimex.base.helper;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.AndroidLocalBroadcastManager;
import com.garvimex.alerts.BroadcastManager;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.AlertData;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlertHelper {
    public static final LogHelper log = new LogHelper("AlertHelper");

    public static void sendAlertChangedBroadcast(Context context) {
        // LocalBroadcastManager delivers only to receivers registered in the same process, not
        // system-wide.
        BroadcastManager manager = new AndroidLocalBroadcastManager(LocalBroadcastManager.getInstance(context));
        Intent intent = new Intent();
        intent.setAction("com.garnenex.ALERT_CHANGED_EVENT");
        manager.sendBroadcast(intent);
    }

    public static void createAlertEvent(String eventName, DeviceEventDao deviceEventDao, AlertData data, Date logDate, Object... extras) {
        JSONObject extrasJSON = null;

        try {
            // Empty or missing alert data skips parsing, and the finally block supplies an empty
            // object instead.
            if (StringUtils.notEmpty(data.getData())) {
                extrasJSON = new JSONObject(data.getData());
            }
        } catch (JSONException e) {
            BugTracker.report("Error getting extras", e);
        } finally {
            // Runs after both a failed parse and a skipped parse, so extrasJSON is never null
            // below.
            if (extrasJSON == null) {
                extrasJSON = new JSONObject();
            }
        }

        try {
            // created_at is stored as epoch milliseconds.
            extrasJSON.put("created_at", data.getCreatedAt().getTime());
            extrasJSON.put("alert_type", data.getCode().toString());
            // putOpt skips a null instance id, so the key is missing rather than null.
            extrasJSON.putOpt("alert_instance_id", data.getInstanceId());

            // add optional extras (if present) in form key1, value1, key2, value2, ...
            for (int i = 0; i < extras.length - 1; i += 2) {
                extrasJSON.putOpt(extras[i].toString(), extras[i + 1]);
            }

        } catch (JSONException e) {
            BugTracker.report("Failed to create alert event extras", e);
        }

        // If a put above threw, the event is still created with the keys added before the failure.
        deviceEventDao.createDeviceEvent(eventName, extrasJSON, logDate);
        log.info("Create event " + eventName + " extras=" + extrasJSON.toString());
    }
}
