package com.minonia.nab.vox.sync.engine.engineclient;

import com.minonia.nab.vox.sync.connector.contact.BContact;

/*************************************************************************
 * Id of one data item
 *************************************************************************/
public class TSyncId {

  // ClientId (local id)
  public String clientId;

  // ServerId (UID)
  public String serverId;

  // Item data status
  public int status;

  public int flags;

  public long timestamp;

  // Item modification date
  public long modificationDate;

  // Item hashcode
  public long hash;

  public long accountId;

  // Is the item in the filter
  public boolean inFilter;

  // Associated BContact
  public BContact contact;

  // Load request of a Get: the whole item, or only these fields; 1 once the item failed
  public boolean fullLoad;
  public com.minonia.nab.vox.sync.pim.BFields fields;
  public int errorState;

  /**
   * serverId stays null, status 0 and inFilter true.
   */
  public TSyncId(String aLocalId, BContact msg) {
    this.clientId = aLocalId;
    this.inFilter = true;
    this.contact = msg;
    status = 0;
  }

  /**
   * Argument order matters: _new becomes clientId, _old becomes serverId and _lFirstMemberId is
   * stored as hash.
   */
  public TSyncId(int status,long _lFirstMemberId, String _new, String _old) {
    this.clientId = _new;
        this.serverId = _old;
        this.hash = _lFirstMemberId;
        this.status = status;
        this.inFilter = true;
  }

  /**
   * The uid is stored as clientId, not serverId.
   */
  public TSyncId(String a_sUID, long a_sHash) {
    this.clientId = a_sUID;
    this.modificationDate = 0; // Item modification date
    this.hash = a_sHash; // Item hashcode
    this.inFilter = true;
    status = 0;
  }

  /**
   * Unlike the other constructors, inFilter stays false here.
   */
  public TSyncId() {
  }

  /**
   * flags, timestamp and contact are not printed.
   */
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("[id = ");
    sb.append(clientId);
    sb.append(" - serverId = ");
    sb.append(serverId);
    sb.append(" - modificationDate = ");
    sb.append(modificationDate); // Item modification date
    sb.append(" - accountId = ");
    sb.append(accountId);
    sb.append(" - inFilter = ");
    sb.append(this.inFilter);
    sb.append(" - hashcode = ");
    sb.append(hash); // Item hashcode
    sb.append(" - status = ");
    sb.append(status);
    sb.append("]");

    return sb.toString();
  }
}
