/*
 * Drives the local side of syncing one database: a connector reads and writes the items, and a
 * BMapping keeps each item's client id, server id, hash and status between syncs. open decides
 * between a full refresh and an incremental pass and opens the connector; it must run before
 * checkModificationsWithMapping, which reads the refresh flag and lastModificationDate that open
 * sets. checkModificationsWithMapping enumerates the connector and queues new, updated and deleted
 * ids in iterators that getNextReplaced drains. Items from the server go through applyItem, status
 * replies go through applyStatus, which commits buffered changes into the mapping, and close saves
 * the sync times and the connector state.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.connector.BConnectorFactory;
import com.minonia.nab.vox.sync.engine.parser.PARSERENUM;
import com.minonia.nab.vox.sync.engine.parser.PARSERENUM.SyncMode;
import com.minonia.nab.vox.sync.engine.parser.TItem;
import com.minonia.nab.vox.sync.engine.parser.TMetaInf;
import com.minonia.nab.vox.sync.engine.parser.TStatus;
import com.minonia.nab.vox.sync.provider.Sync;
import com.minonia.nab.vox.sync.provider.Sync.Ids;
import com.minonia.nab.vox.sync.tools.database.BatchModeCollector;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class BDataManager {

    /**
     * Built by the factory in the constructor and set back to null when initialization throws
     * anything but a SyncException, in which case the constructor throws SyncException(22); after
     * construction it is never null.
     */
    public IDataConnector connector;
    public final ISyncEvent eventListener;
    public final BMapping mapping;
    public long startTime;
    /**
     * Copied from the mapping's lastEndSync in open when no refresh is chosen; when hashes are not
     * supported, an id whose modificationDate is later than this value is treated as updated.
     */
    public long lastModificationDate;
    /**
     * When true every connector item is sent as new (flags 1) and nothing is compared with the
     * stored mapping.
     */
    public boolean refresh;
    /**
     * Set when the connector state cannot be resumed (error 26); the next open then turns into a
     * refresh and returns true.
     */
    public boolean forceRefresh;
    public boolean mappingReady;
    public boolean ready;
    public boolean resume;
    public int syncMode;
    /**
     * Queue of ids with flags 1 or 2 built by checkModificationsWithMapping and drained by
     * getNextReplaced; null when there is nothing to send.
     */
    public Iterator replacedIterator;
    /**
     * Queue of ids to delete (flags 3, or 5 from the connector-flag path); only assigned when at
     * least one deletion was found.
     */
    public Iterator deletedIterator;
    public boolean cancelled;
    public TSyncInf syncInfo;
    /**
     * Number of changes to send: one per queued new, updated or deleted id, or the connector's
     * item count on a refresh.
     */
    public int totalCount;
    public boolean suspended;
    public int deletedCount;
    /**
     * Reset to false by the constructor and open; close sets it to connector.isEnabled() after the
     * state has been written.
     */
    public boolean dirty;
    // Set once an item received from the server has been written to the local store, so the
    // engines of the databases synced after this one count their changes again.
    public boolean changesDuringSync;
	public final boolean verbose;
    public final int dbId;
	public final Log log;
	/**
	 * Read from the connector at the end of the constructor; it chooses between the mapping path
	 * and the connector-flag path, and between hash and date comparison.
	 */
	public final TConnectorCapabilities capabilities;

	public final void release() {
		// Nothing to do.
		if (capabilities.mappingRequired) {
		}
	}
	
	
    /**
     * Create the connector of the database and its mapping.
     *
     * @param context
     */
	public BDataManager(Log log, BConnectorFactory builder, ISyncEvent eventListener, int dbId, HashMap params, DataInputStream iStream, Context context, boolean verbose) throws SyncException {
        this.dirty = false;
		this.log = log;
		this.verbose = verbose;
        this.dbId = dbId;
		this.eventListener = eventListener;

		this.connector = builder.newConnector(dbId, context);
		if (connector != null) {
            
			try {
				// The suspended flag comes before the connector state in the stream, the same
				// order close writes them, so it must be read first.
				if (iStream != null) {
					suspended = iStream.readBoolean();
				}
				connector.readState(params, iStream);

			} catch (SyncException e) {
				// Only error 26 is recovered from: it becomes a warning and a forced refresh
				// instead of a failed construction; any other SyncException is rethrown.
				if (e.errorCode == 26) {
					((LogImpl) log).warn("NabCoreServices", "SYNC DataManager: error while resuming the database. Slow sync requested.");
					forceRefresh = true;
				} else {
					((LogImpl) log).error("NabCoreServices", "SYNC DataManager: sync exception while initializing connector.", e);
					throw e;
				}

			} catch (Exception e) {
				// Dropping the connector makes the null check below throw SyncException(22)
				// instead of leaving a half-initialized manager.
				this.connector = null;
				((LogImpl) log).error("NabCoreServices", "SYNC DataManager: error while initializing connector.", e);
			}

		}

		if (this.connector == null) {
			((LogImpl) this.log).error("NabCoreServices", "SYNC" + " -  BDataManager: failed to initialise connector for db " + dbId);
			throw new SyncException(22);
		}

        // Initialize the mapping class
        this.mapping = new BMapping(context, this.log, dbId, this.verbose);

		this.totalCount = 0;
		capabilities = connector.getCapabilities();
	}
	

  /**
     * Store all the modifications done in a transaction to the database.
     */
    public final void batchApply() {
        ((LogImpl) this.log).debug("NabCoreServices", "SYNC" + " -  BDataManager - batchApply");
        final BMapping mapping = this.mapping;
        ((LogImpl) mapping.log).debug("NabCoreServices", "SYNC - batchApply.");
        final BatchModeCollector collector = mapping.batchCollector;
        // The collector is committed at most once and then cleared, so calling this again does
        // nothing until the mapping gets a new collector.
        if (collector != null) {
            collector.commit();
            mapping.batchCollector = null;
        }
    }
    
    
    /**
     * Collect the new, updated and deleted items, completing the connector information with the mapping when needed.
     */
    public final void checkModificationsWithMapping(boolean stateOnly) throws SyncException {
    	final ISyncEvent event = eventListener;
    	final LogImpl log = (LogImpl) this.log;

		// Four paths: with a mapping and no refresh, connector ids are compared with the stored
		// mapping; with a mapping and a refresh, only the count is taken; without a mapping, the
		// connector's own flags are used; otherwise a plain refresh is prepared.
		if (capabilities.mappingRequired) {
			final long start = System.currentTimeMillis();
			log.debug("NabCoreServices", "SYNC" + " -  checkModificationsWithMapping, Start at : " + start);
			if (!refresh) {
                // In state-only mode the in-memory mapping is thrown away and reloaded from
                // storage before the comparison.
                if (stateOnly) {
					log.debug("NabCoreServices", "SYNC" + " -  checkModificationsWithMapping, reload mapping ");
				
					mapping.removeAll();
					mapping.loadMapping();
				}
				// ids returned by the connector
				final ArrayList<String> deleted = new ArrayList<>();
				final ArrayList<TSyncId> replaced = new ArrayList<>();
				prepareConnector();
				log.debug("NabCoreServices", "SYNC" + " -  checkModificationsWithMapping, Last modification date = " + lastModificationDate);

                TSyncInf progress = new TSyncInf();
                progress.count = connector.getCount();
				if (event != null) {
					((SyncLauncher) event).event(19, dbId, progress);
				}
				// Stops when the connector is no longer busy, when the sync is cancelled, or when
				// getFirstId returns null.
				while (connector.isBusy() && !cancelled) {
					final TSyncId temp = connector.getFirstId(false);
					// The counter grows before the null check, so the final empty read is counted
					// too; event 20 fires at progress 5, 10, 15 and so on.
					if (++progress.progress % 5 == 0) {
						if (event != null) {
							((SyncLauncher) event).event(20, dbId, progress);
						}
					}
					if (temp == null) {
						break;
					}
					deleted.add(temp.clientId);
					if (!mapping.empty) {
						final HashMap loadedIds = this.mapping.loadedIds;
						TSyncId mapping;
						if (loadedIds == null) {
							mapping = null;
						} else {
							// Taking each seen id out of loadedIds leaves in it only the stored
							// ids that the connector no longer returns, which become the deletion
							// candidates below.
							mapping = (TSyncId) loadedIds.remove(temp.clientId);
						}

						if (mapping != null) {
							// Id exist, check if it was modified
							temp.serverId = mapping.serverId;

							if (capabilities.hashSupported) {
								final String msg = "SYNC" + " -  checkModificationsWithMapping() - Id = " + temp.clientId
										+ " Old hash code = " + mapping.hash
										+ " New hash code = " + temp.hash;
                                log.debug("NabCoreServices", msg);
							}
						} else {
							// New id
							if (capabilities.hashSupported) {
								final String msg = "SYNC" + " -  checkModificationsWithMapping() - New Id = " + temp.clientId
										+ " New hash code = " + temp.hash;
                                log.debug("NabCoreServices", msg);
							}
						}

						// Hash comparison: no stored entry gives flags 1 (new); a different hash
						// gives 2; an equal hash gives 2 only when the stored status is 2,
						// otherwise 0.
						if (capabilities.hashSupported) {
							if (mapping == null) {
								this.mapping.bufferInsert(temp);
								temp.flags = 1;
							} else {
								if (mapping.hash != temp.hash) {
									// Id exist, so store the new hash code
									final String msg = "SYNC" + " -  checkModificationsWithMapping() - " + mapping.clientId
											+ " UPDATED, Old hashcode = " + mapping.hash + ", new hashcode = " + temp.hash;
									log.debug("NabCoreServices", msg);
									this.mapping.bufferUpdate(temp);
									temp.flags = 2;
								} else {
                                    if (mapping.status == 2) {
										// the previous sync of this id failed, send it again
										this.mapping.bufferUpdate(temp);
										temp.flags = 2;

										String msg = "SYNC" + " -  checkModificationsWithMapping() - Id = " + temp.clientId + " hashcode = "
												+ temp.hash + " STATE_UPDATED (TRY AGAIN)";
                                        log.debug("NabCoreServices", msg);
									} else {
										temp.flags = 0;
									}
								}
							}
						} else {
							// Date comparison: with lastModificationDate 1000, an item dated 1500
							// gets flags 2, while one dated 1000 is not later and stays 0 unless
							// its stored status is 2.
							if (mapping != null) {
								if (temp.modificationDate > lastModificationDate) {
									// Id exist and was modified since the last sync
									this.mapping.bufferUpdate(temp);
									temp.flags = 2;
									final String msg = "SYNC" + " -  checkModificationsWithMapping() - Id = " + temp.clientId + " Modification date = "
											+ temp.modificationDate + " STATE_UPDATED";
                                    log.debug("NabCoreServices", msg);
								} else {
									if (mapping.status == 2) {
										// the previous sync of this id failed, send it again
										this.mapping.bufferUpdate(temp);
										temp.flags = 2;

										String msg = "SYNC" + " -  checkModificationsWithMapping() - Id = " + temp.clientId + " Modification date = "
												+ temp.modificationDate + " STATE_UPDATED (TRY AGAIN)";
                                        log.debug("NabCoreServices", msg);
									} else {
										temp.flags = 0;

										final String msg = "SYNC" + " -  checkModificationsWithMapping() - Id = " + temp.clientId + " Modification date = "
												+ temp.modificationDate + " STATE_NO_CHANGE";
                                        log.debug("NabCoreServices", msg);
									}
								}
							} else {
								// New id detected, let's store it in the mapping.
								this.mapping.bufferInsert(temp);
								temp.flags = 1;
								final String msg = "SYNC" + " -  checkModificationsWithMapping() - Id = " + temp.clientId + " Modification date = "
										+ temp.modificationDate + " STATE_NEW";
                                log.debug("NabCoreServices", msg);
							}
						}
					} else {
						// mapping is empty, all ids are new
						this.mapping.bufferInsert(temp);

						temp.flags = 1;

						final String msg = "SYNC" + " -  checkModificationsWithMapping() - Id = " + temp.clientId + " Modification date = "
								+ temp.modificationDate + " STATE_NEW";
                        log.debug("NabCoreServices", msg);
					}
					// Only in-filter ids with a change are queued and counted; out-of-filter ids
					// were still added to the seen list above, so they are not taken for
					// deletions.
					if (temp.inFilter) {
						if (temp.flags != 0) {
							totalCount++;
							replaced.add(temp);
						}
					}
				} // while

				// A null iterator tells getNextReplaced there is nothing to send.
				if (replaced.size() > 0) {
					replacedIterator = replaced.iterator();
				} else {
					replacedIterator = null;
				}

				// A final progress event reports the last count even when it is not a multiple of
				// 5.
				if (event != null) {
					((SyncLauncher) event).event(20, dbId, progress);
				}

				// Look for deleted items
				if (!cancelled && !mapping.empty) {
					// The deletion search is skipped when a response-mode sync is being resumed.
					if (!resume || !PARSERENUM.SyncMode.isResponseMode(syncMode)) {
						final ArrayList<TSyncId> deletedIds = new ArrayList<>();
						final Iterator iterator;
						// loadedIds is dropped once its leftover values are being iterated, so a
						// second pass finds no candidates.
						if (mapping.loadedIds != null && mapping.loadedIds.size() != 0) {
							iterator = mapping.loadedIds.values().iterator();
							// done to release memory
							mapping.loadedIds = null;
						} else {
							iterator = null;
						}
						if (iterator != null) {
							// copy of the ids returned by the connector
							final String[] localDeletedIds = new String[deleted.size()];
							// The seen ids are copied into an array so that each matched slot can
							// be set to null and never matched twice.
							deleted.toArray(localDeletedIds);
							boolean foundId = false;
							TSyncId id;
							final int remainingDeletedIdsSize = localDeletedIds.length;
							while (iterator.hasNext()) {
								id = (TSyncId) iterator.next();
								// Each candidate is compared with every remaining seen id, so the
								// cost grows with the number of candidates times the number of
								// seen ids.
								for (int i = 0; i < remainingDeletedIdsSize; i++) {
									if (localDeletedIds[i] != null) {
										if (localDeletedIds[i].compareTo(id.clientId) == 0) {
											localDeletedIds[i] = null;
											foundId = true;
											break;
										}
									}
								}
								// An id the connector did not return gets flags 3 and is buffered,
								// so a later status reply for it commits the removal of its
								// mapping row.
								if (!foundId) {
									totalCount++;
									deletedIds.add(id);
									id.flags = 3;

									mapping.buffered.put(id.clientId, id);
									final String msg = "SYNC - BMapping - delete() - Buffered, Delete Id = " + id.clientId + " Hash code = " + id.hash;
                                    ((LogImpl) mapping.log).debug("NabCoreServices", msg);
								} else {
									// Reset for the next candidate, since foundId is declared
									// outside the loop.
									foundId = false;
								}
							}
						}
						// deletedCount is set even when it is zero; deletedIterator is only
						// replaced when deletions were found.
						deletedCount = deletedIds.size();
						if (deletedIds.size() > 0) {
							// The connector is asked to remove the items only when it supports it,
							// but the deletion queue is built in both cases.
							if (capabilities.removeSupported) {
								this.connector.removeItems(deletedIds);
							}
							deletedIterator = deletedIds.iterator();
						}
					} // if
				}
				final long end = System.currentTimeMillis();
				log.debug("NabCoreServices", "SYNC" + " -  checkModificationsWithMapping, end at : " + end);
				log.debug("NabCoreServices", "SYNC" + " -  checkModificationsWithMapping, Duration (in ms) : " + (end - start));
			} else {
				// On a refresh the mapping is not compared; the count comes straight from the
				// connector.
				totalCount = connector.getCount();
				log.debug("NabCoreServices", "SYNC" + " -  checkModificationsWithMapping, Refresh (" + (refresh ? "_refresh" : "no mapping") + ")");
			}
		} else if (!refresh) {
			final ArrayList<TSyncId> deleted = new ArrayList<>();
			final ArrayList<TSyncId> replaced = new ArrayList<>();

			prepareConnector();

			TSyncInf progressinfo = new TSyncInf();
            progressinfo.count = connector.getCount();
			if (event != null) {
				((SyncLauncher) event).event(19, dbId, progressinfo);
			}
			while (connector.isBusy()) {
				final TSyncId id = connector.getFirstId(false);
				if (++progressinfo.progress % 5 == 0) {
					if (event != null) {
						((SyncLauncher) event).event(20, dbId, progressinfo);
					}
				}
				if (id == null) {
					// end of the enumeration.
					break;
				}
				if (id.inFilter) {
					switch (id.flags) {
						case 1:
						case 2:
							replaced.add(id);
							totalCount++;
							break;

						case 3:
						case 5:
							deleted.add(id);
							totalCount++;
							break;

						default:
							break;
					}
				}
			}
			if (replaced.size() > 0) {
				replacedIterator = replaced.iterator();
				
			} else {
				replacedIterator = null;
			}

			if (event != null) {
				((SyncLauncher) event).event(20, dbId, progressinfo);
			}
			deletedCount = deleted.size();
			if (deleted.size() > 0) {
				deletedIterator = deleted.iterator();
			} else {
				deletedIterator = null;
			}
		} else {
			// A resumed refresh keeps the totalCount it already had.
			if (!resume) {
				// get the count only if not resuming
				totalCount = connector.getCount();
			}
			prepareConnector();
			log.debug("NabCoreServices", "SYNC" + " -  checkModificationsWithConnector, Refresh");
		}
		// load the sync information stored for this database
		final Cursor cursor = mapping.context.getContentResolver().query(Sync.Ids.CONTENT_URI, BMapping.COLUMNS, "dbId=?", new String[] { mapping.dbId }, null);
		// Rebuilds mapping.ids from every stored row of this database; exist() answers from this
		// map, and if the query returns null the previous map stays.
		if (cursor != null) {
			try {
				mapping.ids = new HashMap<>(cursor.getCount());
				String clientId;
				long hashcode;
				String serverId;
				int status;
				long accountId;
				while (cursor.moveToNext()) {
					// Columns are read by position, so their order must match BMapping.COLUMNS:
					// client id, hash, status, server id, account id.
					clientId = cursor.getString(0);
					hashcode = cursor.getLong(1);
					status = cursor.getInt(2);
					serverId = cursor.getString(3);
					accountId = cursor.getLong(4);
					((LogImpl) mapping.log).debug("NabCoreServices", "SYNC" + " - loadSyncInf()" + " - Read Id = " + clientId + " syncId = " + serverId +
							" Hash code = " + hashcode +
							" status = " + status);

					final TSyncId id = new TSyncId(status, hashcode, clientId, serverId);
					id.accountId = accountId;
					mapping.ids.put(clientId, id);
				}
			} finally {
				cursor.close();
			}
		}
	}
    

    /**
     * Close the connector and the mapping database.
     *
     * @param cancelledResults
     * @param suspendResults *
     * @param closeType
     */
	public final void close(int closeType, LinkedHashMap suspendResults, LinkedHashMap cancelledResults, DataOutputStream oStream) {
	    final LogImpl log = (LogImpl) this.log;
       
	    // 1. update mapping info
		if (mapping != null) {
		    // Type 0 removes the rows named in the suspended and cancelled results, then stores
		    // the start and end times; type 2 only saves the sync info; type 1 clears the whole
		    // mapping; any other value leaves the mapping untouched.
		    switch (closeType) {
			    case 0:
				    // do default behavior
				    if (suspendResults != null) {
					    log.debug("NabCoreServices", "SYNC -  close(): SAVE: suspend info");
					    final Iterator it = suspendResults.keySet().iterator();
					    Object key;
					    TSyncResult result;
					    int statusCode;

					    while (it.hasNext()) {
						    key = it.next();
						    result = (TSyncResult) suspendResults.get(key);
						    // The result's count is used as the status code and its message as the
						    // client id whose row is removed when that code is 2 or 213.
						    statusCode = result.count;
						    switch (statusCode) {
							    case 2:
							    case 213:
							    log.debug("NabCoreServices", "SYNC -  close(): SAVE: suspend info: remove " + result.message);
							    mapping.removeSyncInf(result.message, false);
							    break;
						    }
					    }
				    }
				    if (cancelledResults != null) {
					    // remove all the invalid sync inf
					    Object key;
					    Iterator it = cancelledResults.keySet().iterator();
					    TSyncResult result;
					    int statusCode;
					    while (it.hasNext()) {
						    key = it.next();
						    result = (TSyncResult) cancelledResults.get(key);
						    statusCode = result.count;
						    switch (statusCode) {
							    case 2:
							    case 213:
							    mapping.removeSyncInf(result.message, false);
									break;
						    }
					    }
				    }
				    // Storing the start time set by open replaces the 0 that open wrote, so the
				    // next open does not fall back to a refresh.
				    mapping.lastStartSync = startTime;
				    mapping.lastEndSync = System.currentTimeMillis();
				    mapping.saveLastSyncInf();
				    break;
			    case 2:
				    log.debug("NabCoreServices", "SYNC -  BDataManager close(): NOTHING");
				    mapping.saveLastSyncInf();
				    break;
			    case 1:
				    log.debug("NabCoreServices", "SYNC" + " -  BDataManager close(): CLEAR");
				    mapping.removeAll();
				    break;
		    }
		}
        
	    // 2. save state / connector state
        try {
	        // Written before the connector state, matching the read order in the constructor.
	        if (oStream != null) {
		        oStream.writeBoolean(suspended);
	        }
            connector.writeState(oStream);
	        // Only reached when the state was written without an exception.
	        this.dirty = this.connector.isEnabled();
        } catch (SyncException e) {
            log.error("NabCoreServices", "SYNC", e);
        } catch (IOException e) {
            log.error("NabCoreServices", "SYNC", e);
        }
        // The connector is terminated and suspended cleared even when saving the state failed.
        connector.terminate();
        suspended = false;
    }
    
    /**
     * Get next new or updated item.
     *
     * @param statusCode
     * @return the next item, or null if there is no more item
     */
	public final TSyncItem getNextReplaced(int statusCode) throws SyncException {
        final LogImpl loc = (LogImpl) this.log;
        final BMapping mapp = this.mapping;

        // On a refresh the items come straight from the connector; each in-filter item is buffered
        // as new (flags 1) and returned with kind 1.
        if (refresh) {
            while (connector.isBusy()) {
                final TSyncId id = connector.getFirstId(true);

                if (id != null && id.inFilter) {
                    if (eventListener != null) {
	                    TSyncInf progressinfo = new TSyncInf();
                        progressinfo.id = id.clientId;
	                    ((SyncLauncher) eventListener).event(15, dbId, progressinfo);
                    }
                    final TSyncItem it = this.connector.getItem(id);
                    // An id whose item the connector cannot load is skipped and the next one is
                    // tried.
                    if (it != null) {
	                    id.flags = 1;
                        mapp.bufferInsert(id);

	                    it.kind = 1;
                        return it;
                    }
                    // Items the connector cannot load are skipped, and the next id is tried.
                }
            }
        } else if (replacedIterator != null) {
            while (replacedIterator.hasNext()) {
	            final TSyncId id = (TSyncId) replacedIterator.next();
                if (eventListener != null) {
	                TSyncInf progressinfo = new TSyncInf();
                    progressinfo.id = id.clientId;
	                ((SyncLauncher) eventListener).event(15, dbId, progressinfo);
                }
		        final TSyncItem it = this.connector.getItem(id);
                if (it != null) {
	                // kind takes the id's flags (1 new, 2 updated) and serverId comes from the
	                // mapping entry found during the comparison.
	                it.kind = id.flags;
	                it.serverId = id.serverId;
                    return it;
		        }
            }
	    }
        loc.debug("NabCoreServices", "SYNC -  getNextReplaced - no more id");
	    // Once exhausted the iterator is cleared, so later calls outside a refresh return null at
	    // once.
	    this.replacedIterator = null;
	    return null;
    }

    /**
     * Determine if an Id is mapped with a server Id.
     *
     * @param conId
     * @return true if the id is mapped,otherwise false
     */
    public final boolean exist(String conId) {
        // A null or empty id is never mapped; without the mapping capability any other id counts
        // as mapped.
        if (!TextUtils.isEmpty(conId)) {
            // Looks the id up in mapping.ids as loaded at the end of
            // checkModificationsWithMapping.
            if (capabilities.mappingRequired) {
                final BMapping mapping = this.mapping;
                final HashMap ids = mapping.ids;
                final boolean found = ids != null && ids.containsKey(conId);
                ((LogImpl) mapping.log).debug("NabCoreServices", "SYNC - exist() - Id = " + conId + " => " + found);
                return found;
            }
            return true;
       }

       return false;
   }

    /**
     * Apply a status received for an item.
     *
     * @param ids
     */
	public final void applyStatus(TStatus ids) {
		final LogImpl log = (LogImpl) this.log;
		
		// For a delete command (3) a throwaway id with flags 3 is given to the connector, then
		// commit removes the buffered entry for the source reference, if any, with no server id.
		if (ids.cmd == 3) {
			final TSyncId deletedId = new TSyncId();
			deletedId.clientId = ids.sourceRef;
			deletedId.inFilter = true;
			deletedId.contact = null;
			deletedId.flags = 3;
			deletedId.status = 0;
			connector.setItemStatus(deletedId, ids.targetRef, ids.code);
			commit(ids.sourceRef, null);
	    } else {
		    BMapping mapp = this.mapping;
		    final HashMap buffered = mapp.buffered;
		    TSyncId id;
		    // The buffered change recorded during the comparison, if any, carries the flags that
		    // commit uses.
		    if (buffered == null) {
			    id = null;
		    } else {
			    id = (TSyncId) buffered.get(ids.sourceRef);
		    }
		    // An id with no buffered change is treated as new (flags 1); on a refresh every id is
		    // forced to new so commit adds a row.
		    if (id == null) {
			    id = new TSyncId(ids.sourceRef, null);
			    id.flags = 1;
		    } else if (this.refresh) {
			    id.flags = 1;
		    }
		    // Code 611 sets status 2, which makes the next comparison resend the item even if
		    // unchanged; other codes of 500 and up set status 1; for example 611 gives 2, 500
		    // gives 1 and 200 leaves the status as it was.
		    if (ids.code == 611) {
			    id.status = 2;
		    } else if (ids.code >= 500) {
			    id.status = 1;
		    }

		    // Codes 215 and 213 leave the buffered change uncommitted; for 420 the flags become 0,
		    // so commit drops the buffered entry without writing a row.
		    if (ids.code != 215 && ids.code != 213) {
			    if (ids.code == 420) {
				    id.flags = 0;
			    }
			    commit(ids.sourceRef, ids.targetRef);
		    }

		    if (ids.items != null && ids.items.length > 0) {
			    TItem item;
			    for (final TItem tItem : ids.items) {
				    item = tItem;

				    if (item != null) {
					    final TMetaInf metaInf = item.meta;

					    if (metaInf != null) {
						    final String type = metaInf.type;
						    if (type != null) {
							    if (type.equals("voxmobili/stream-hash")) {
								    final byte[] bytedata = item.data;

								    if (bytedata != null) {
									    try {
										    final String id_hash = new String(bytedata, "UTF-8");
									    } catch (NumberFormatException e) {
										    log.error("NabCoreServices", "SYNC", e);
									    } catch (UnsupportedEncodingException e) {
										    log.error("NabCoreServices", "SYNC", e);
									    }
								    }
							    }
						    }
					    }
				    }
			    }
		    }
		    // The connector gets the status after the mapping has been updated.
		    connector.setItemStatus(id, ids.targetRef, ids.code);
	    }
    }


    /**
     * Open the connector and the mapping database.
     *
     * @param resume if it is a suspend synchronization
     * @return true if a refresh was forced
     */
	public final boolean open(int syncTask, boolean resume) throws SyncException {
	    boolean changeFound = false;
        dirty = false;
	    boolean forced;
        this.resume = resume;
	    syncMode = syncTask;
	    final LogImpl log = (LogImpl) this.log;
	    BMapping mapp;

	    log.debug("NabCoreServices","SYNC -  open() begin for dbids "+dbId+", syncTask="+syncTask+", resume="+resume);
        if (this.connector == null) {
                throw new SyncException(5);
        }
        
        // A fresh (not resumed) response-mode sync always refreshes and does not count as forced;
        // otherwise only forceRefresh causes a refresh.
        if (!this.resume && PARSERENUM.SyncMode.isResponseMode(syncTask)) {
            refresh = true;
	        forced = false;
        } else {
            if (forceRefresh) {
                log.debug("NabCoreServices", "SYNC -  DataManager open(): force refresh.");
                refresh = true;            	
	            forced = true;
            } else {
            	refresh = false;
	            forced = false;
            }
        }

        
        startTime = System.currentTimeMillis();

       // Without a refresh the stored mapping and its last sync times are loaded; a stored start
       // time of 0 makes this sync a refresh and clears the mapping.
       if (!refresh) { 
            mapp = this.mapping;
            mapp.loadMapping();
			final long lastStartTime = mapp.lastStartSync;
			if (lastStartTime == 0L) {
                refresh = true;
                this.mapping.removeAll();
				log.debug("NabCoreServices", "SYNC -  DataManager open(): force refresh. lastStartSyncDate " + lastStartTime);

            } else {
				// The end of the last sync becomes the limit for the date comparison in
				// checkModificationsWithMapping.
				this.lastModificationDate = this.mapping.lastEndSync;
            }
			// Storing 0 while keeping the old value in memory means that if this sync ends without
			// close saving the sync info, the next open reads 0 and refreshes.
			this.mapping.lastStartSync = 0L;
            this.mapping.saveLastSyncInf();
			this.mapping.lastStartSync = lastStartTime;
       } else {
	       this.mapping.lastStartSync = 0L;
       }

        // A refresh opens the connector in the matching response mode; a resumed incremental sync
        // opens it with task 225.
        if (refresh) {
            syncTask = PARSERENUM.SyncMode.toResponseMode(syncTask);
        } else if (this.resume) {
            syncTask = 225;
        }

       
        try
        {
            final boolean supported = connector.open(syncTask);

            // When not already refreshing, a true result from connector.open turns this sync into
            // a refresh and marks changeFound.
            if (!refresh) {
                refresh = supported;
                changeFound = supported;
            }
        } catch (Exception e) {
            log.error("NabCoreServices", " Error opening database " + connector.getLocalName(), e);
            throw new SyncException(5);
        }
        
		// mappingReady is false only when the connector asked for a refresh and the mapping was
		// empty; in every refresh case the mapping is then cleared.
		if (refresh) {
			if (changeFound) {
				mappingReady = !this.mapping.empty;
			} else {
				mappingReady = true;
			}
			mapping.removeAll();
		}

        // True only when forceRefresh caused the refresh.
        return forced;
    }
    
    
    
    
    /**
     * Called by the engine before it takes or applies the next item. Once the sync is cancelled
     * (BSyncManager.stopFromClient), the queued new, updated and deleted ids are dropped, so no
     * further local change is handed out; they stay uncommitted in the mapping and are found again
     * by the next sync.
     */
    public final void checkState() {
        // Runs only while an iterator is still set, so after a cancel the queues are dropped and
        // logged once.
        if (cancelled && (replacedIterator != null || deletedIterator != null)) {
            ((LogImpl) log).debug("NabCoreServices", "SYNC -  BDataManager checkState(): cancelled, no more items for db " + dbId);
            replacedIterator = null;
            deletedIterator = null;
        }
    }

    /**
     * A slow sync sends every item as new: the stored mapping rows and anchors of this database
     * are dropped, and no deletion is left to send. A resumed slow sync keeps the rows of the
     * items sent before it was suspended.
     */
    public final void resetForSlowSync() {
        // A resumed slow sync returns here without touching the mapping or the deletion queue.
        if (resume) {
            return;
        }
        ((LogImpl) log).debug("NabCoreServices", "SYNC -  BDataManager resetForSlowSync() for db " + dbId);
        mapping.removeAll();
        // Clearing loadedIds leaves the deletion search no stored ids to treat as deleted.
        mapping.loadedIds = null;
        deletedIterator = null;
        deletedCount = 0;
    }

    /**
     * Takes an item that could not be read out of this sync: its buffered change is dropped, so no
     * status commits it, and its mapping entry is removed, so the next sync sends it as new.
     *
     * @param clientId the local id of the item
     * @param serverId its server id when known (only logged)
     */
    public final void removeEntry(String clientId, String serverId) {
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        ((LogImpl) log).debug("NabCoreServices", "SYNC -  BDataManager removeEntry() - Id = " + clientId + " server Id = " + serverId);
        // The buffered change goes first, so a later status for this id finds nothing to commit.
        mapping.buffered.remove(clientId);
        mapping.removeSyncInf(clientId, false);
    }

    /**
     * Prepare for the synchronization with the connector.
     */
	public final void prepareConnector() throws SyncException {
        if (!refresh) {
			if (!ready) {
			}
        }
        // The refresh flag is passed to setPaused.
        connector.setPaused(refresh);
    }
    

    

    /**
     * Commit a record to the mapping database.
     *
     * @param clientId The local id of the item to commit
     * @param syncId
     */
	public final void commit( String clientId, String syncId ) {
        final BMapping mapping = this.mapping;
        final LogImpl log = (LogImpl) mapping.log;
        final String sere = "SYNC - BMapping, commit() - Id = " + clientId;
        log.debug("NabCoreServices", sere);
        // An empty or null id commits nothing.
        if (!TextUtils.isEmpty(clientId)) {
			final TSyncId item;
	        // Removing the change from the buffer means each buffered change is committed at most
	        // once; a second status for the same id only logs that it does not exist.
	        item = (TSyncId) mapping.buffered.remove(clientId);
	        if (item == null) {
		        // Id not exist in the mapping
		        log.debug("NabCoreServices", "SYNC" + " - BMapping, commit() - Id = " + clientId + " doesn't exist");
	        } else {
		        // The commit time and the server id from the status are set on the id before its
		        // row is written.
		        item.timestamp = System.currentTimeMillis();
		        item.serverId = syncId;
		        // Flags 1 add a row, 2 update it, 3 or 5 remove it; 0 or any other value writes
		        // nothing.
		        switch (item.flags) {
			        case 1:
				        mapping.addSyncInf(item, true);
				        break;
			        case 2:
				        // The hash is cast to int before it is stored.
				        mapping.updateSyncInf(item.clientId, syncId, (int) item.hash, item.status, item.timestamp, true);
				        break;
			        case 5:
			        case 3:
				        mapping.removeSyncInf(item.clientId, true);
				        break;

			        default:
				        log.debug("NabCoreServices", "SYNC" + " - BMapping, commit() - unknown state");
				        break;
		        }
	        }
        }
    }

    /**
     * Load a sync item.
     *
     * @param item The sync item to save
     * @return the status of the operation.
     */
    public final int applyItem(final TSyncItem item) {
	    boolean isMapped;
		// The mapping lookup decides between updating a local item and adding a new one.
		isMapped = exist(item.name);
		final LogImpl log = (LogImpl) this.log;
		final BMapping mapp;
		mapp = this.mapping;
	    long syncDate;

        if (isMapped) {
            try {
                // storeItem's result goes where commit passes the hash, with status 0, and only
                // when hashes are supported.
                syncDate = connector.storeItem(null, item);
				final TConnectorCapabilities caps = capabilities;
	            if (caps != null) {
		            if (caps.hashSupported) {
						mapp.updateSyncInf(item.name, item.serverId, syncDate, 0, System.currentTimeMillis(), false);
                    }
                }
                changesDuringSync = true;

                return 200;

            } catch (SyncException se) {
                log.error("NabCoreServices", "SYNC", se);
                // Error 18 gives 420; error 21 also removes the item's mapping row; every other
                // error gives 500.
                if (se.errorCode == 18) {
                    return 420;
                } else
                    if (se.errorCode == 21) {
                        // Remove the mapping
						mapp.removeSyncInf(item.name, false);
                        return 500;
                    } else {
                        return 500;
                     }
            } // catch
        } else {
	        TSyncId syncid;
            try {
                syncid = connector.addItem(item);
            } catch (SyncException e) {
                log.error("NabCoreServices", "SYNC", e);
                if (e.errorCode == 18) {
                    return 420;
                } else {
                     return 500;
                }
            }
            
            // A new local id is copied back into the item's name and a mapping row is added at
            // once, giving 201.
            if (syncid != null) {
                item.name = syncid.clientId;

                syncDate = System.currentTimeMillis();
            	syncid.timestamp = syncDate;
				mapp.addSyncInf(syncid, false);
                changesDuringSync = true;
                return 201;
            }
			// When the connector returns no id, a modified item gives 213 and any other gives 500.
			if (item.modified) {
                    return 213;
			}
            return 500;
        }
    } // applyItem
}
