/*
 * Answers a storage request by getting mount infos from the collector, turning them into data
 * items and wrapping them in a StorageActionData. If reading fails, an error result is returned in
 * place of the data.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.storage;

import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionDataService;
import com.mivilin.rescuesdk.internal.deviceinfo.ErrorChatActionData;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.IOException;

import javax.inject.Inject;

import org.slf4j.Logger;

/**
 * Provides the storage data sent to the chat command on request.
 */
public class StorageAction implements ChatActionDataService {

	/**
	 * Logger instance
	 */
	private final Logger log = InternalLoggerFactory.getClassLogger(this.getClass());

	/**
	 * Storage info collector device abstraction
	 */
	private final StorageInfoCollector collector;

	/**
	 * Constructor
	 *
	 * @param collector Storage info collector
	 */
	@Inject
	public StorageAction(StorageInfoCollector collector) {
		this.collector = collector;
	}

	@Override
	public ChatActionData getData() {
		try {
			// getMountInfos declares IOException, which is the only failure caught here.
			final StorageActionDataItem[] actionDataItems = StorageActionDataItem.fromMountInfos(this.collector.getMountInfos());
			StorageActionData storageActionData = new StorageActionData();
			storageActionData.setItems(actionDataItems);
			return storageActionData;
		} catch (IOException e) {
			// The exception is not passed to the log, and the caller gets an ErrorChatActionData,
			// not a thrown exception.
			log.info("Failed to read storage list");
			return new ErrorChatActionData();
		}
	}
}
