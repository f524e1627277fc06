package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * Plain data holder. hash is a String here, while TSyncId.hash is a long.
 */
public class TSyncItem {

  // Item data
  public byte[] data;

  // ClientId (local id)
  public String localId;

  // ServerId (UID)
  public String serverId;

  // Item modification date
  public long timestamp;

  // Path of item
  public String path;

  // Size of item
  public long size;

  // Kind: folder or file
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
  
}
