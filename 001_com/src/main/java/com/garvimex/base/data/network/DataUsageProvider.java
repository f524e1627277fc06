/*
 * Serves mobile data usage and the user's data limit settings. Limit size, units, reset day, the
 * unlimited flag and an existing-usage baseline live in a dedicated preferences file, while the
 * next reset date goes to a FileKeyValueStore. The three usage readers share one pattern. Each
 * builds a map from interface index to TrafficType from the device's network interfaces, opens the
 * stats bucket file and streams records through a BucketReader. Only buckets lying wholly between
 * the start time and now are accepted. Each reader then closes the file whether or not the read
 * succeeded.
 */
package com.garvimex.base.data.network;

import android.content.Context;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.DataUnits;
import com.garnenex.common.util.IOUtil;
import com.garvimex.base.controller.SettingsRegistry;
import com.garvimex.base.data.netstats.buckets.BucketFile;
import com.garvimex.base.data.netstats.buckets.BucketFile.BucketReader;
import com.garvimex.base.data.netstats.buckets.IntParser;
import com.garvimex.base.data.netstats.source.StatsStoreFactory;
import com.garvimex.base.data.netstats.storage.NetStatsStore;
import com.garvimex.base.data.netstats.traffic.InterfaceTypeMapper;
import com.garvimex.base.data.netstats.traffic.InterfaceTypeMapperImpl;
import com.garvimex.base.data.appnetworkstats.classifier.TrafficType;
import com.garvimex.base.data.netstats.usage.DataUsageLimit;
import com.garvimex.base.data.storage.FileKeyValueStore;
import com.garvimex.base.helper.AndroidVersion;
import com.garvimex.base.helper.PermissionHelper;

import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class DataUsageProvider implements DataUsageSource {
	protected static LogHelper log = new LogHelper("DataUsageProvider");
	private PreferenceHelper prefs;
	private FileKeyValueStore store;
	private StatsStoreFactory statsSource;
	private InterfaceTypeMapper interfaceMapper;
	private Context context;
	private AndroidVersion androidVersion;
	private PermissionHelper permissions;

	public DataUsageProvider(Context context) {
		// Every limit setting is namespaced in this preferences file, so other preference users
		// cannot collide with these keys.
		this.prefs = new PreferenceHelper(context, "com_garvimex_sdk_data_usage");
		this.store = new FileKeyValueStore(context);
		this.statsSource = NetStatsStore.create(context);
		this.interfaceMapper = new InterfaceTypeMapperImpl();
		this.context = context;
		this.androidVersion = new AndroidVersion();
		this.permissions = PermissionHelper.Factory.create(this.context);
	}

	@Override
	public final double getLimitSize() {
		// Returns -1.0 when nothing is saved, and DataUsageTracker treats that as an unset limit.
		// The value is stored as a string by setLimitSize and parsed back here.
		return this.prefs.parseDouble("data_limit_size", -1.0D);
	}

	@Override
	public final void setLimitSize(double limit) {
		this.prefs.setString("data_limit_size", Double.toString(limit));
	}

	@Override
	public final boolean isUnlimited() {
		return this.prefs.getBoolean("data_limit_unlimited", false);
	}

	@Override
	public final void setUnlimited(boolean u) {
		this.prefs.setBoolean("data_limit_unlimited", u);
	}

	@Override
	public final DataUnits getUnits() {
		return DataUnits.fromKey(this.prefs.getString("data_limit_units"));
	}

	@Override
	public final void setUnits(DataUnits u) {
		this.prefs.setString("data_limit_units", u.getKey());
	}

	@Override
	public final int getResetDay() {
		// Returns -1 when no reset day has been saved. The day is stored as a string and parsed
		// back.
		return this.prefs.parseInt("data_limit_reset_date", -1);
	}

	@Override
	public final void setResetDay(int r) {
		this.prefs.setString("data_limit_reset_date", Integer.toString(r));
	}

	@Override
	public final void setNextResetDate(long date) {
		// Unlike the other settings, this goes to the file-backed store rather than the
		// preferences file.
		this.store.putString("next_recorded_reset_date", Long.toString(date));
	}

	@Override
	public Map<Integer, DataUsageLimit> getStatsByUid(final long start) throws IOException {
		// The interface map is built before the file is opened, so a SocketException from
		// enumerating interfaces propagates without touching the stats file.
		final Map interfaceTypes = this.getInterfaceTypes();
		final long now = System.currentTimeMillis();
		BucketFile file = null;

		Map uidUsage;
		try {
			uidUsage = new HashMap();
			file = this.statsSource.open();
			// finish returns null and the return value of read is ignored. The totals are gathered
			// into uidUsage, which the anonymous reader captures from the enclosing method.
			file.read(new BucketReader() {
				@Override
				public final Object finish() throws IOException {
					return null;
				}

				@Override
				public final boolean shouldReadBucket(long bucketStart, long end) throws IOException {
					// A bucket that straddles start or ends after now is skipped entirely, not
					// counted in part.
					return bucketStart >= start && end <= now;
				}

				@Override
				public final void onRecord(int uid, int ifaceIndex, boolean tag, long rx, long tx) throws IOException {
					TrafficType type = (TrafficType)interfaceTypes.get(Integer.valueOf(ifaceIndex));
					// A record counts as data usage in two cases. The first is when androidVersion
					// passes the Marshmallow check, also passes the Nougat check or has the usage
					// permission, and the record's interface index is 0. The second is when the
					// interface maps to TrafficType.DATA.
					if (((androidVersion.isGreaterThanOrEqualToMarshmallow() && (androidVersion.isGreaterThanOrEqualToNougat() ||
							permissions.isUsagePermissionGranted())) && (ifaceIndex == 0)) || type == TrafficType.DATA) {
						DataUsageLimit usage = (DataUsageLimit)uidUsage.get(Integer.valueOf(uid));
						if (usage == null) {
							usage = new DataUsageLimit(0, 0);
							uidUsage.put(Integer.valueOf(uid), usage);
						}

						usage.addRxBytes(rx);
						usage.addTxBytes(tx);
					}

				}
			});
		} finally {
			// file is still null if open threw, and the close happens here in both the success and
			// failure paths.
			IOUtil.closeQuietly(file);
		}

		return uidUsage;
	}

	@Override
	public final long getUsedBytes(long start) {
		final long now = System.currentTimeMillis();
		long existingTime = this.prefs.getLong("data_limit_existing_time", 0L);

		// The stored baseline covers usage up to existingTime. It is added only when the requested
		// window starts at or before that time. For a later start the baseline lies outside the
		// window and is dropped.
		long existingUpto = start <= existingTime?this.prefs.getLong("data_limit_existing_bytes", 0L):0L;

		// Reading begins at the later of start and existingTime, so the baseline's bytes are not
		// counted twice. For example, with start 1000, existingTime 5000 and a 300-byte baseline,
		// the result is 300 plus the buckets from 5000 to now.
		final long readFrom = Math.max(start, existingTime);
		BucketFile file = null;

		long usedBytes;
		try {
			final Map interfaceTypes = this.getInterfaceTypes();
			file = this.statsSource.open();
			Long current = file.read(new BucketReader<Long>() {
				long total = 0L;

				@Override
				public final Long finish() throws IOException {
					return total;
				}

				@Override
				public final boolean shouldReadBucket(long bucketStart, long bucketEnd) throws IOException {
					return bucketStart >= readFrom && bucketEnd <= now;
				}

				@Override
				public final void onRecord(int uid, int ifaceIndex, boolean tag, long rx, long tx) throws IOException {
					TrafficType type = (TrafficType)interfaceTypes.get(ifaceIndex);
                    if (((androidVersion.isGreaterThanOrEqualToMarshmallow() && (androidVersion.isGreaterThanOrEqualToNougat() ||
                            permissions.isUsagePermissionGranted())) && (ifaceIndex == 0)) || type == TrafficType.DATA) {
                        this.total += rx;
                        this.total += tx;
                    }
				}
			});
			// current is the reader's running total of rx plus tx bytes across every qualifying
			// record.
			existingUpto += current.longValue();
		} catch (IOException ex) {
			BugTracker.report("Error reading network stats file", ex);
			usedBytes = existingUpto;
			return usedBytes;
		} finally {
			IOUtil.closeQuietly(file);
		}

		usedBytes = existingUpto;
		return usedBytes;
	}

	@Override
	public final SettingsRegistry getUsageDetails(final long start) throws IOException {
		final Map interfaceTypes = this.getInterfaceTypes();
		final long now = System.currentTimeMillis();
		BucketFile file = null;

		try {
			file = this.statsSource.open();
			SettingsRegistry result = file.read(new BucketReader<SettingsRegistry>() {
                // byType and byUid count traffic on every interface. dataByUid counts only records
                // that pass the same data rule as the other readers.
                Map<TrafficType, DataUsageLimit> byType = new HashMap<>();
                Map<Integer, DataUsageLimit> byUid = new HashMap<>();
                Map<Integer, DataUsageLimit> dataByUid = new HashMap<>();

                @Override
                public final SettingsRegistry finish() throws IOException {
                    // The constructor receives the per-type totals first, then the data-only
                    // per-UID totals, then the all-interface per-UID totals.
                    return new SettingsRegistry(byType, dataByUid, this.byUid);
                }

                @Override
                public final boolean shouldReadBucket(long startT, long endT) throws IOException {
                    return startT >= start && endT <= now;
                }

                @Override
                public final void onRecord(int uid, int ifaceIndex, boolean tag, long rx, long tx) throws IOException {
                    // type is null when the interface index has no entry in interfaceTypes.
                    // HashMap accepts a null key, so that traffic is grouped under null in byType.
                    TrafficType type = (TrafficType) interfaceTypes.get(ifaceIndex);
                    DataUsageLimit t = this.byType.get(type);
                    if (t == null) {
                        t = new DataUsageLimit(0, 0);
                        this.byType.put(type, t);
                    }

                    t.addRxBytes(rx);
                    t.addTxBytes(tx);
                    DataUsageLimit u = this.byUid.get(uid);
                    if (u == null) {
                        u = new DataUsageLimit(0, 0);
                        this.byUid.put(uid, u);
                    }

                    u.addRxBytes(rx);
                    u.addTxBytes(tx);
                    // This is the same data rule as in getStatsByUid and getUsedBytes. Keep the
                    // three in step, or the totals will disagree.
                    if (((androidVersion.isGreaterThanOrEqualToMarshmallow() && (androidVersion.isGreaterThanOrEqualToNougat() ||
                            permissions.isUsagePermissionGranted())) && (ifaceIndex == 0)) || type == TrafficType.DATA) {
                        DataUsageLimit uidUsage = this.dataByUid.get(uid);
                        if (uidUsage == null) {
                            uidUsage = new DataUsageLimit(0, 0);
                            this.dataByUid.put(uid, uidUsage);
                        }

                        uidUsage.addRxBytes(rx);
                        uidUsage.addTxBytes(tx);
					}

                }
			});
			return result;
		} finally {
			IOUtil.closeQuietly(file);
		}
	}

	@Override
	public final void setExistingUsage(long bytes, long time) {
		this.prefs.setLong("data_limit_existing_bytes", bytes);
		this.prefs.setLong("data_limit_existing_time", time);
	}

	/**
	 * Builds the interface map keyed by IntParser.parse of each interface name, with the value
	 * from interfaceMapper for the same name. If two names parse to the same key, the later
	 * interface overwrites the earlier one.
	 */
	private Map<Integer, TrafficType> getInterfaceTypes() throws SocketException {
		HashMap interfaceTypes = new HashMap();

		NetworkInterface iface;
		// The put sits in the loop's update clause, so it runs after each nextElement assignment
		// in the body and records that interface.
		for(Enumeration interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements(); interfaceTypes.put(Integer.valueOf(IntParser.parse(iface.getName())), this.interfaceMapper.typeOf(iface.getName()))) {
			iface = (NetworkInterface)interfaces.nextElement();
		}

		return interfaceTypes;
	}
}
