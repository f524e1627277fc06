/*
 * Keeps a rolling battery history of level, time, temperature, health and voltage samples, plus
 * plug state and when it last changed. All of it is persisted as one JSON string in the key-value
 * DAO under a caller-given key. record turns a battery intent into a sample, trims samples older
 * than the window and saves. load replaces the in-memory lists with the stored ones. The five
 * lists are parallel: index i in each belongs to the same sample, and each method that adds or
 * removes keeps them the same length. Since record saves the in-memory state, calling it on a
 * fresh instance without load replaces what was stored.
 */
package com.garnenex.diagnostic.battery;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.DateUtils;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.StringUtils;
import com.garnenex.diagnostic.data.collector.BatterySnapshotMetrics;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatteryHistory2 {
	protected static LogTag log = new LogTag("BatteryHistory");

	/**
	 * How much history, beyond the recording interval, we keep (in milliseconds).
	 */
	private static final long MAX_HISTORY_TIME = 1000L * 60L * 2L;

	/**
	 * History lists are maintained in order from oldest to newest.
	 */
	private LinkedList<Integer> levels = new LinkedList<Integer>();
	private LinkedList<Long> timestamps = new LinkedList<Long>();
	private LinkedList<Integer> temperatures = new LinkedList<Integer>();
	private LinkedList<Integer> healths = new LinkedList<Integer>();
	private LinkedList<Integer> voltages = new LinkedList<Integer>();
	
	/**
	 * Time of the last switch between plugged and unplugged. record never lets it fall before the
	 * oldest kept sample.
	 */
	private long lastChangeTime = 0;
	/**
	 * Starts false, so the first recorded unplugged sample counts as a change and sets
	 * lastChangeTime.
	 */
	private boolean unplugged = false;
	private String plugType = null;
	
	private FileKeyValueDao dao;
	private Context context;
	private String key;

	public BatteryHistory2(Context ctx, String key) {
		this.context = ctx;
		// The DAO comes from the shared CoreDatabaseHelper instance. key picks which stored
		// history this object reads and writes.
		dao = CoreDatabaseHelper.getInstance(ctx).getKeyValueDao();
		this.key = key;
	}

	/**
	 * Returns the live list, not a copy, so changes by the caller alter what the next save writes.
	 */
	public LinkedList<Integer> getLevels() {
		return levels;
	}
	public LinkedList<Long> getTimestamps() {
		return timestamps;
	}

	/**
	 * Records a battery sample from the intent, drops samples older than the history window and saves.
	 * @param intent that originated the battery update
	 * @param interval recording interval in milliseconds
	 * @return this history
	 */
	public BatteryHistory2 record(Intent intent, long interval) {
		long now = System.currentTimeMillis();
		// The window is two minutes beyond the larger of the interval and ten minutes: an interval
		// of 5 min gives 10 + 2 = 12 min, and 30 min gives 32 min.
		long maxTime = MAX_HISTORY_TIME + Math.max(interval, DateUtils.MINUTE_IN_MILLIS * 10L);

		int level = batteryPercent(intent);
		// A -1 level means the intent lacked a usable level or scale. In that case nothing is
		// added, trimmed or saved.
		if (level != -1) {
			// add new sample to lists
			levels.add(level);
			timestamps.add(now);
			temperatures.add(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));
			int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
			healths.add(health);
			voltages.add(intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0));

			// cleanup old entries if needed
			Iterator<Integer> itLevels = levels.iterator();
			Iterator<Long> itTimestamps = timestamps.iterator();
			Iterator<Integer> itTemps = temperatures.iterator();
			Iterator<Integer> itHealths = healths.iterator();
			Iterator<Integer> itVoltages = voltages.iterator();

			// The size test runs before each removal, so trimming never takes the history below
			// two samples. With three stale samples, one is removed and the loop ends.
			while (itLevels.hasNext() &&
					itTimestamps.hasNext() &&
					itTemps.hasNext() &&
					itHealths.hasNext() &&
					itVoltages.hasNext() &&
					(levels.size() > 2)) {
				Long ts = itTimestamps.next();
				itLevels.next();
				itTemps.next();
				itHealths.next();
				itVoltages.next();

				// remove samples older than the history window; stop at the first recent one
				if ((now > ts) && (now - maxTime > ts)) {
					itLevels.remove();
					itTimestamps.remove();
					itTemps.remove();
					itHealths.remove();
					itVoltages.remove();
				} else {
					break;
				}
			}

			int charger = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
			// An EXTRA_PLUGGED value of 0 means running on battery; any other value counts as
			// plugged.
			boolean unplug = (charger == 0);
			this.plugType = BatterySnapshotMetrics.chargerTypeName(charger);
			if (unplugged != unplug) {
				unplugged = unplug;
				lastChangeTime = now;
			}
			// A sample was just added, so getFirst cannot fail. If the last change predates the
			// oldest kept sample, that sample's time is used instead, e.g. a change at 10:00 with
			// the oldest sample at 10:20 gives 10:20.
			lastChangeTime = Math.max(timestamps.getFirst(), lastChangeTime);

			// Every accepted sample is persisted at once. notifyUpdate is not called here, so
			// listeners hear of it only when the caller sends it.
			save();
		}
		return this;
	}
	public void notifyUpdate() {
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("battery_history_update"));
	}

	public BatteryHistory2 load() {
		// The lists are emptied first, so an empty or missing stored value leaves an empty
		// history. unplugged, plugType and lastChangeTime keep their previous values in that case.
		clearLists();
		String json = dao.readValue(key);
		if (StringUtils.notEmpty(json)) {
			try {
				JSONObject recordObject = new JSONObject(json);
				unplugged = recordObject.getBoolean("ds");
				plugType = recordObject.getString("ch");
				lastChangeTime = recordObject.getLong("run");
				
				JSONArray levelsArray = recordObject.getJSONArray("l");
				JSONArray timestampsArray = recordObject.getJSONArray("ts");
				JSONArray temperaturesArray = recordObject.getJSONArray("t");
				JSONArray healthArray = recordObject.getJSONArray("h");
				JSONArray voltagesArray = recordObject.getJSONArray("v");
				
				// Uses the shortest array's length so the five lists stay aligned even when stored
				// arrays differ in size, e.g. 5 levels and 4 voltages load 4 samples.
				int size = Math.min(
						levelsArray.length(), Math.min(
								timestampsArray.length(), Math.min(
										temperaturesArray.length(), Math.min(
												voltagesArray.length(),
												healthArray.length()))));
				
				for (int i = 0; i < size; i++) {
					levels.add(levelsArray.getInt(i));
					timestamps.add(timestampsArray.getLong(i));
					temperatures.add(temperaturesArray.getInt(i));
					healths.add(healthArray.getInt(i));
					voltages.add(voltagesArray.getInt(i));
				}
			} catch (JSONException je) {
				ErrorReporter2.getInstance().logError("Failed to parse BatteryHistory record json:" + json, je);
				// On bad JSON the lists are emptied again, so no half-loaded samples remain; plug
				// fields already read stay set.
				clearLists();
			}
		}
		return this;
	}
	/**
	 * Only the sample lists are cleared; plug state and lastChangeTime are left as they are.
	 */
	public void clearLists() {
		timestamps.clear();
		levels.clear();
		temperatures.clear();
		healths.clear();
		voltages.clear();
	}

	public BatteryHistory2 save() {
		try {
			// Writes the whole state under the short keys that load reads back. A failure,
			// including a JSON error while building, is logged rather than thrown, and nothing is
			// written if building fails.
			JSONObject snapshot = new JSONObject()
					.put("ds", unplugged)
					.put("ch", plugType)
					.put("run", lastChangeTime)
					.put("l", new JSONArray(levels))
					.put("ts", new JSONArray(timestamps))
					.put("t", new JSONArray(temperatures))
					.put("h", new JSONArray(healths))
					.put("v", new JSONArray(voltages))
					;
			dao.putString(key, snapshot.toString());
		} catch (Exception e) {
			ErrorReporter2.getInstance().logError("Failed to save battery history!", e);
		}
		return this;
	}

	public static int batteryPercent(Intent intent) {
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		// Rounds level as a percentage of scale: level 45 of 50 gives 90, and level 1 of 3 gives
		// 33. Returns -1 when scale is missing or 0, level is missing, or level exceeds scale.
		return (scale == 0 || level == -1 || level > scale) ? -1 : (int) Math.round((double) (level * 100) / scale);
	}

}
