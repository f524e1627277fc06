package com.minonia.nab.vox.sync.engine.engineclient;

@SuppressWarnings("serial")
public class SyncException extends BCoreException {

  /**
   * Stays null unless the three-argument constructor is used.
   */
  public String detail;
  // Client id of the item that failed, when the error concerns one item
  public String itemId;

  public SyncException(int a_nStatus, String a_sObject) {
    super(a_nStatus, a_sObject);
  }

  /**
   * Keeps the status and object of the base exception and adds a free-text detail.
   */
  public SyncException(int a_nStatus, String a_sObject, String a_sDetail) {
    super(a_nStatus, a_sObject);
    this.detail = a_sDetail; // Detailed description of a status
  }

  public SyncException(int a_nStatus) {
    this.errorCode = a_nStatus; // Resp. status
    new String();
  }
}
