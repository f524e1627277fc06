/*
 * Declares the contract between the sync engine and one local data store. The engine adds,
 * fetches, stores and deletes items keyed by TSyncId or client id. The engine also walks ids with
 * getFirstId and drives a lifecycle through initialize, open and terminate. State is persisted
 * through writeState and readState, and batch mode is entered with startBatchMode and read back
 * with getBatchModeResult.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.engine.parser.TDataStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public interface IDataConnector {

  TSyncId addItem(TSyncItem item) throws SyncException;
  
  /**
   * Raw ArrayList and HashMap types mean the compiler checks neither the command elements nor the
   * status entries.
   */
  void applyChanges(ArrayList cmds, HashMap statusList);

  TSyncItem getItem(TSyncId id) throws SyncException;

  String getLocalName();

  String getParameters();

  int getCount() throws SyncException;

  void initialize(Context context, Log log, int aDbId, Map properties, HashMap content);

  void terminate();
  
  void reset();

  void readState(HashMap map, DataInputStream dataStream);

  void writeState(DataOutputStream dataStream);

  void deleteItem(String id) throws SyncException;

  void setPaused(boolean isPause) throws SyncException;

  TSyncId getFirstId(boolean init) throws SyncException;

  /**
   * Unlike addItem, which returns a TSyncId, storeItem returns a long.
   */
  long storeItem(TSyncId id, TSyncItem item) throws SyncException;

  void removeItems(ArrayList items);

  void startBatchMode();

  IBatchModeCollector.BatchModeResult getBatchModeResult();

  TConnectorCapabilities getCapabilities();

  boolean open(int mode) throws SyncException;

  boolean isEnabled();

  boolean isBusy();

  boolean hasStoredInfo();

  void setItemStatus(TSyncId id, String mimeType, int status);

  void setDataStore(TDataStore dataStore);

  TDataStore getDataStore();
}
