package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * Plain data holder. hash is a String here, while TSyncId.hash is a long.
 */
public class TSyncItem {

  // Item data
  public byte[] data;

  // ClientId (local id)
  public String clientId;

  // ServerId (UID)
  public String serverId;

  // Item modification date
  public long timestamp;

  // Path of item
  public String path;

  // Size of item
  public long size;

  // Change kind the data manager gives: 1 new, 2 updated
  public int kind;

  // Has been modified
  public boolean modified;

  // Has been deleted
  public boolean deleted;

  // MimeType
  public String mimeType;

  // Item name
  public String name;

  // Item hashcode
  public String hash;

  // Parent folder (client or server id), source and target ids of a received item
  public String parentId;
  public String sourceId;
  public String targetId;

  // Format of the data (meta format), text shown for the item in the progress
  public String format;
  public String info;

  // Offset of this chunk in a large item sent in several chunks, more chunks follow
  public int offset;
  public boolean moreData;
  public boolean noResponse;

  // Passed to BContact.saveContact with a received contact: when set, a stored photo is kept
  // although the item carries none
  public boolean account;
  
}
