/*
 * Logs each sync event as one verbose line and reacts to a few states. Event state 25 on database
 * 1 stops the sync through stopSync. States 7 and 8 clear per-account flags in the stored
 * last-sync infos. stopSync forwards to the sync manager held by asyncLauncher. Both methods cast
 * the log field to LogImpl, so it must hold a LogImpl before either is called.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.connector.BConnectorFactory;

import java.util.ArrayList;

public class SyncLauncher implements ISyncEvent {

  /**
   * Starts as null and must be set before event or stopSync runs, because both dereference it.
   */
  public Log log = null;
  public Context context;
  public ASyncLauncher asyncLauncher;

  public BConnectorFactory connectorFactory;
  public BSyncInfos syncInfos;

  /*************************************************************************
   * Logs an event of the synchronization and reacts to its state.
   *
   * a_nSyncState - sync state, _nDbId - sync DB identifier, a_EventInf - the event
   * information (can be NULL)
   *************************************************************************/
  public final void event(int a_nSyncState, int _nDbId, TSyncInf a_EventInf) {

    // Stringbuffer to append the eventinf informations for logging
    StringBuffer sbLog = new StringBuffer("event(a_nSyncState=");
    sbLog.append(a_nSyncState);
    sbLog.append(", _nDbId=");
    sbLog.append(_nDbId);

    // Only these six TSyncInf fields are logged; when the info is null, a fixed marker is logged
    // instead.
    if (a_EventInf != null) {
      sbLog.append(", EventInf: SendedItem=");
      sbLog.append(a_EventInf.sendedItem);
      sbLog.append(", ItemCount=");
      sbLog.append(a_EventInf.itemCount);
      sbLog.append(", SendedSize=");
      sbLog.append(a_EventInf.sendedSize);
      sbLog.append(", Size=");
      sbLog.append(a_EventInf.size);
      sbLog.append(", Display=");
      sbLog.append(a_EventInf.display);
      sbLog.append(", HttpStatusCode=");
      sbLog.append(a_EventInf.httpStatusCode);
    } else {
      sbLog.append(", a_EventInf=null");
    }
    // The closing parenthesis is appended before toString. For example, state 7 on db 0 with no
    // info gives "SYNC - event(a_nSyncState=7, _nDbId=0, a_EventInf=null)".
    String message = "SYNC - " + sbLog.append(")").toString();
    Object[] values = new Object[0];
    LogImpl logImpl = (LogImpl) this.log;
    logImpl.verbose("NabCoreServices", message, values);

    switch (a_nSyncState) {
    case 25:
      // Alert error on the account database
      if (_nDbId == 1) {
        logImpl.warn("NabCoreServices", "SYNC - Alert error on SYNC_ACCOUNT => stop sync");
        stopSync(true);
      }
      break;
    case 7:
    case 8:
      // Manage local info : reset fields related to db detection status
      BSyncInfos infos = this.syncInfos;
      ArrayList parameters = infos.lastSyncInfos.databaseParameters;
      // A null parameter list counts as zero entries, so the loop is skipped.
      int fieldNb = (parameters == null ? 0 : parameters.size());
      for (int i = 0; i < fieldNb; i++) {
        // Only db id 0 changes anything; for any other id the loop runs but does nothing.
        if (_nDbId == 0) {
          // Index i walks databaseHistory, while the loop bound comes from the size of
          // databaseParameters.
          int iConnectorIndex =
              ((TDataBaseParameters) infos.lastSyncInfos.databaseHistory.get(i)).accountId;
          BLastSyncInfos lastSyncInfos = infos.lastSyncInfos;
          // The flag is cleared and save is called only when the flag was set, so save runs once
          // per flag actually cleared.
          if (lastSyncInfos.flags.get(iConnectorIndex)) {
            lastSyncInfos.flags.put(iConnectorIndex, false);
            lastSyncInfos.save(false);
          }
        }
      }
      break;
    default:
      break;
    }
  }

  /**********************************************************
   * Stop asynchronous sync
   *
   **********************************************************/
  public final void stopSync(boolean a_term) {
    Object[] values = new Object[0];
    ((LogImpl) this.log).i("NabCoreServices", "SYNC -  StopSync - errorCode : 8197", values);
    ASyncLauncher launcher = this.asyncLauncher;
    BSyncManager syncManager = launcher.syncManager;
    // With no sync manager only the log line is written. An exception from stopFromClient is
    // logged through the launcher's log and is not rethrown.
    if (syncManager != null) {
      try {
        syncManager.stopFromClient(a_term, false);
      } catch (Exception e) {
        ((LogImpl) launcher.log).error("NabCoreServices", "SYNC", e, new Object[0]);
      }
    }
  }

}
