package com.minonia.nab.vox.sync.engine.engineclient;

import java.util.LinkedHashMap;

/*************************************************************************
 * Info necessary for the detection of changes since the last synchronization
 *************************************************************************/
public class TDataBaseParameters {

  // format version
  public int version;

  // Id of each concerned database
  public int accountId;

  // Db type
  public int type;

  // Status flags
  public int flags;

  // Cookie
  public Object cookie;
  
  // count of items send for the current cookie
  public int count;
  
  public int[][] ranges;

  // For recovery
  public TUids[] uids;

  // Map of items id (item as key)
  public LinkedHashMap itemMap;

  // Map of items id (uid as key)
  public LinkedHashMap uidMap;

  // Result of the database's sync (0 or an 82xx code), and the anchors of the last and the next
  // sync
  public int errorCode;
  public String lastAnchor;
  public String nextAnchor;

  // Items in sync in all, and per account name
  public int itemsInSyncTotal;
  public LinkedHashMap accountItemCounts;

  /**
   * Only version is initialised, to 1. Cookie, maps and arrays stay null and counters stay 0 until
   * assigned.
   */
  public TDataBaseParameters() {
    version = 1;
  }
}
