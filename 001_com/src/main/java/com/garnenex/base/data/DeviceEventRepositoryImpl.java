/*
 * Presents two event stores, the core database DAO and the alerts-package store, as one
 * DeviceEventRepository. New events are written only to the core DAO. Reads for syncing merge the
 * unsynced events from both stores, with ids remapped so they cannot clash. markSynced reverses
 * that mapping by parity, sending even ids back to the core DAO and odd ids to the syncer. This
 * works only if the ids returned by getEventsToSync reach markSynced unchanged.
 */
package com.garnenex.base.data;

import android.content.Context;

import com.garnenex.base.data.model.DeviceEvent;
import com.garvimex.alerts.data.dao.DeviceEventDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class DeviceEventRepositoryImpl implements DeviceEventRepository {

	/**
	 * The alerts-side DAO is used here only for clearing and stale deletion. Unsynced alerts
	 * events are read and marked through snapshotSource instead.
	 */
	private final DeviceEventDao alertsDao;
	private final com.garnenex.base.data.dao.DeviceEventDao eventDao;
	private final DeviceEventSyncer snapshotSource;

	protected DeviceEventRepositoryImpl(DeviceEventDao alertsDao,
										com.garnenex.base.data.dao.DeviceEventDao eventDao,
										DeviceEventSyncer snapshotSource) {
		this.alertsDao = alertsDao;
		this.eventDao = eventDao;
		this.snapshotSource = snapshotSource;
	}

	/**
	 * Each call builds new alerts-side objects but takes the core DAO from the CoreDatabaseHelper
	 * singleton, which returns null if ORMLite failed to create it.
	 */
	public static DeviceEventRepositoryImpl create(Context context) {
		DeviceEventDao alertsDao = new DeviceEventDao();
		com.garnenex.base.data.dao.DeviceEventDao eventDao =
				CoreDatabaseHelper.getInstance(context).getDeviceEventDao();
		DeviceEventSyncer snapshotSource = new DeviceEventSyncer();

		return new DeviceEventRepositoryImpl(alertsDao, eventDao, snapshotSource);
	}

	@Override
	public void recordEvent(String type) {
		eventDao.createDeviceEvent(type);
	}

	@Override
	public void recordEvent(String type, JSONObject data) {
		eventDao.createDeviceEvent(type, data);
	}

	@Override
	public void recordEvent(String type, JSONObject data, Date createdAt) {
		eventDao.createDeviceEvent(type, data, createdAt);
	}

	@Override
	public void clearEventsOfType(String type) {
		// Both stores are cleared, even though new events only ever go to the core DAO.
		alertsDao.clearEventsByType(type);
		eventDao.clearEventsByType(type);
	}

	/**
	 * Gets all of the device events that have not yet been synced and need to
	 * be synced.
	 *
	 * @return a list of DeviceEvents awaiting sync
	 */
	@Override
	public List<DeviceEvent> getEventsToSync() {
		List<DeviceEvent> events = new ArrayList<>();
		// Alerts events come first in the list, then core events, and both carry remapped ids.
		events.addAll(loadAlertsEvents());
		events.addAll(shiftIds(eventDao.getUnsynced()));

		return events;
	}

	@Override
	public void markSynced(List<DeviceEvent> events) {
		PendingSyncBatch batch = splitForSync(events);

		eventDao.markAsSynced(batch.localEvents);
		snapshotSource.markAsSynced(batch.remoteEvents);
	}

	@Override
	public void deleteStaleEvents() {
		eventDao.deleteStaleEvents();
		alertsDao.deleteStaleEvents();
	}


	private DeviceEvent toLocalEvent(com.garvimex.alerts.data.model.DeviceEvent remoteEvent) {
		DeviceEvent localEvent = new DeviceEvent();
		// Alerts id 3 becomes 7, while core id 3 becomes 6 in shiftIds.
		localEvent.setId(IndexMath.rightChild(remoteEvent.getId()));
		localEvent.setType(remoteEvent.getType());
		localEvent.setValue(remoteEvent.getValue());
		localEvent.setCreatedAt(remoteEvent.getCreatedAt());
		localEvent.setInSnapshot(remoteEvent.isInSnapshot());
		localEvent.setLastSyncedAt(remoteEvent.getLastSyncedAt());

		return localEvent;
	}

	private com.garvimex.alerts.data.model.DeviceEvent toAlertsEvent(DeviceEvent localEvent) {
		com.garvimex.alerts.data.model.DeviceEvent remoteEvent =
				new com.garvimex.alerts.data.model.DeviceEvent();
		// Reverses rightChild: 7 gives (7 - 1) / 2 = 3.
		remoteEvent.setId(IndexMath.parentOfChild(localEvent.getId()));
		remoteEvent.setType(localEvent.getType());
		remoteEvent.setValue(localEvent.getValue());
		remoteEvent.setCreatedAt(localEvent.getCreatedAt());
		remoteEvent.setInSnapshot(localEvent.isInSnapshot());
		remoteEvent.setLastSyncedAt(localEvent.getLastSyncedAt());

		return remoteEvent;
	}

	/**
	 * Used by splitForSync so the caller's events keep their remapped ids while the copy carries
	 * the original one.
	 */
	private DeviceEvent copyEvent(DeviceEvent event) {
		DeviceEvent copy = new DeviceEvent();
		copy.setId(event.getId());
		copy.setType(event.getType());
		copy.setValue(event.getValue());
		copy.setCreatedAt(event.getCreatedAt());
		copy.setLastSyncedAt(event.getLastSyncedAt());
		copy.setInSnapshot(event.isInSnapshot());

		return copy;
	}

	private List<DeviceEvent> toLocalEvents(List<com.garvimex.alerts.data.model.DeviceEvent> remoteEvents) {
		List<DeviceEvent> localEvents = new ArrayList<>(remoteEvents.size());
		for(com.garvimex.alerts.data.model.DeviceEvent remoteEvent: remoteEvents) {
			localEvents.add(toLocalEvent(remoteEvent));
		}

		return localEvents;
	}

	// To keep the device event ids from clashing, core event ids are mapped
	// to even ids (2i) and alerts event ids to odd ids (2i + 1)
	private List<DeviceEvent> shiftIds(List<DeviceEvent> events) {
		// The ids are changed on the objects returned by getUnsynced, not on copies.
		for (DeviceEvent e : events) {
			e.setId(IndexMath.leftChild(e.getId()));
		}

		return events;
	}

	/**
	 * Gets the unsynced device events of the alerts store, with their ids
	 * mapped to odd ids.
	 *
	 * @return a list of alerts device events that have not yet been synced
	 */
	private List<DeviceEvent> loadAlertsEvents() {
		List<com.garvimex.alerts.data.model.DeviceEvent> events =
				snapshotSource.getUnsyncedEvents();
		return toLocalEvents(events);
	}

	protected PendingSyncBatch splitForSync(List<DeviceEvent> events) {
		List<com.garvimex.alerts.data.model.DeviceEvent> remoteEvents = new ArrayList<>();
		List<DeviceEvent> localEvents = new ArrayList<>();
		for(DeviceEvent event: events) {
			// Parity picks the store. Id 6 is even, so it goes back to the core DAO as 6 / 2 = 3.
			// Id 7 is odd, so it goes to the alerts side as (7 - 1) / 2 = 3.
			if(IndexMath.isLeftChild(event.getId())) {
				// Convert the event id back before calling markAsSynced in the local DAO
				int parentId = IndexMath.parent(event.getId());
				DeviceEvent copy = copyEvent(event);
				copy.setId(parentId);
				localEvents.add(copy);
			} else {
				remoteEvents.add(toAlertsEvent(event));
			}
		}

		return new PendingSyncBatch(localEvents, remoteEvents);
	}

	/**
	 * Holds the result of splitForSync: core events with their original ids, and alerts events
	 * converted back to the alerts model.
	 */
	protected static class PendingSyncBatch {
		public final List<DeviceEvent> localEvents;
		public final List<com.garvimex.alerts.data.model.DeviceEvent> remoteEvents;

		public PendingSyncBatch(List<DeviceEvent> localEvents,
								List<com.garvimex.alerts.data.model.DeviceEvent> remoteEvents) {
			this.localEvents = localEvents;
			this.remoteEvents = remoteEvents;
		}
	}
}
