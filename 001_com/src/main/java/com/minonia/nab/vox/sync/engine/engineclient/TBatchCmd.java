package com.minonia.nab.vox.sync.engine.engineclient;

/*************************************************************************
 * BatchCmd details
 *************************************************************************/
public class TBatchCmd {

  // Command type
  final public int type;

  // Name
  final public String name;

  // Item
  final public TSyncItem item;

  // Id
  public TSyncId syncId;

  // Error message
  public String errorMessage;

  // Retry nb
  public int retryCount;

  // Status code of the command once applied, and the client id an insert got
  public int code;
  public String newClientId;

  // Construct batchCmd
  public TBatchCmd(int type, String name, TSyncItem item) {
    // type, name and item are fixed at creation. syncId starts null and may be set later;
    // errorMessage and retryCount keep their defaults until assigned.
    this.type = type;
    this.syncId = null;
    this.name = name;
    this.item = item;
  }
}
