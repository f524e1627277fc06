/*
 * Turns the tag, text and opaque-data callbacks of a WBXML parser into SyncML command objects and
 * hands each finished command to a BSyncManager. Opening tags create the object for an element;
 * nested elements such as items, meta data, source, target and credentials first push the
 * enclosing object onto the inherited stack, and their closing tags pop it and attach the child to
 * it. Text is routed by the tag of current and by lastTag, the most recently opened tag, which
 * every closing tag resets to 0, so only text directly after an opening tag is stored. Closing a
 * header, StartSync, command, Get, Alert, Status, Results or Put element passes the assembled
 * object to the manager, its engines or its status queue, then clears current. Device information
 * inside items is parsed by a nested WbXmlParser pass that feeds a BDevInfReader.
 */
package com.minonia.nab.vox.sync.engine.parser;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.engine.engineclient.BCmdsEngine;
import com.minonia.nab.vox.sync.engine.engineclient.BSyncEngine;
import com.minonia.nab.vox.sync.engine.engineclient.BSyncManager;
import com.minonia.nab.vox.sync.engine.engineclient.ISyncEvent;
import com.minonia.nab.vox.sync.engine.engineclient.SyncException;
import com.minonia.nab.vox.sync.engine.engineclient.SyncLauncher;
import com.minonia.nab.vox.sync.engine.engineclient.TDataBaseParameters;
import com.minonia.nab.vox.sync.engine.engineclient.TSyncInf;
import com.minonia.nab.vox.sync.engine.engineclient.TSyncItem;
import com.minonia.nab.vox.sync.engine.engineclient.TSyncResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * Parse state is shared by the four callbacks: current is the object being built, stack holds the
 * objects enclosing it, and the flags below record which elements are open. Some flags are reset
 * only by particular opening tags (finalReceived by tag 42, startSyncPending by tag 40), so their
 * values carry over between elements until then.
 */
public class BSyncMLReader extends BSyncMLCommonReader implements IWbXmlEvent {
  /**
   * The constructor leaves this null, but closing headers, commands, statuses, results and Put
   * elements all call into it, so it has to be assigned before a message is parsed.
   */
  public BSyncManager manager;
  /**
   * Set when tag 15 opens and cleared when a new header (tag 42) opens; closing tag 41 passes it
   * to flushEngines, so it tells whether tag 15 has appeared since the header started.
   */
  public boolean finalReceived;
  /**
   * True once a StartSync has been handed to the manager early because a command opened inside it;
   * the StartSync close then skips a second startSync call. Cleared when the next tag 40 opens.
   */
  public boolean startSyncPending;
  /**
   * True from the opening to the closing of a tag-12 element; together with inItem it makes
   * onBytes keep opaque data as raw bytes or hand it to the device-information readers.
   */
  public boolean inDevInfo;
  public byte[] dataBuffer;
  /**
   * Set when a tag-17 element opens and cleared when any tag-17 element closes.
   */
  public boolean inItem;
  public int pendingLength;

  /**
   * Only the log is stored here; manager must be set separately before parsing.
   */
  public BSyncMLReader(Log log) {
    super(log);
  }

  /**
   * Receives opaque WBXML data. While an item and a tag-12 element are both open, the bytes are
   * routed by the tag of current: a tag-17 item keeps them unconverted as its data, and the
   * device-information readers (tags 70 and 109) get them as a String. Outside that context the
   * bytes are decoded with the platform default charset and go through processValue like text.
   * Null or empty data is ignored, and inside that context any other tag of current drops the
   * bytes.
   */
  @Override
  public final void onBytes(byte[] data) {
    if (data != null && data.length > 0) {
      if (this.inItem && this.inDevInfo) {
        TObject o = this.current;
        switch (o.tag) {
        case 17:
          // lastTag is still 12 only if no element has closed since the data element opened, which
          // is what marks the bytes as the item's own data.
          if (this.lastTag == 12) {
            TItem i = (TItem) o.value;
            i.data = data;
          }
          break;
        case 70:
          BDevInfReader dir = (BDevInfReader) o.value;
          dir.setValue(new String(data));
          break;
        case 109:
          BDevInfPropertyReader dpr = (BDevInfPropertyReader) o.value;
          dpr.handleText(new String(data));
          break;
        }
      }
      else {
        String s = new String(data);
        this.processValue(s);
      }
    }

  }

  /**
   * Finishes the element named by codePage and token. The pair is mapped to an internal tag; 0
   * means unknown and the call does nothing at all, not even resetting lastTag. Nested elements
   * pop their parent from the stack and hand themselves to it, while top-level commands are
   * dispatched and current is set to null ready for the next command.
   */
  @Override
  public final void onEndTag(int codePage, int token) throws SyncException {
    TObject o2 = null;

    int tag = SYNCMLENUM.TagTable.getTagToken(codePage, token);
    if (tag != 0) {
      switch (tag) {
      case 23:
        this.closeMetaInf();
        break;
      case 41:
        // finalReceived tells the manager whether tag 15 has opened since the last header began.
        this.manager.flushEngines(this.finalReceived);
        break;
      // Matches each data store announced in the Put's device information with a local engine,
      // then answers the Put with a queued status unless it asked for no response.
      case 28: {
        TPut p = (TPut) this.current.value;
        int code = 200;
        if (p.devInf != null && p.devInf.dataStores != null && p.devInf.dataStores.length > 0) {
          // code stays 200 only if every store finds an engine; once any store, including a null
          // entry, finds none it becomes 12295 and is not reset for later stores. Example: two
          // stores where only the first sourceUri equals a local name give 12295.
          for (int n = 0; n < p.devInf.dataStores.length; n++) {
            int m = 0;
            while (true) {
              if (m >= this.manager.engines.length) {
                // no local engine serves this data store
                code = 12295;
                break;
              }
              String localName = this.manager.engines[m].dataManager.connector.getLocalName();
              if (localName != null) {
                TDataStore store = p.devInf.dataStores[n];
                if (store != null && localName.equals(store.sourceUri)) {
                  BSyncEngine engine = this.manager.engines[m];
                  // The search for this store stops at the first engine whose connector local name
                  // matches, so later engines with the same name are not given it.
                  engine.dataManager.connector.setDataStore(p.devInf.dataStores[n]);
                  break;
                }
              }
              m++;
            }
          }
        }
        if (!p.noResponse) {
          TStatus status = new TStatus();
          // Status cmd 6 is the number processValue gives the command name Put, and cmdRef points
          // back to the Put's own cmdId.
          status.cmd = 6;
          status.msgRef = this.manager.messageId;
          status.cmdRef = p.cmdId;
          status.code = code;
          if (p.source != null) {
            status.sourceRef = p.source.locUri;
          }
          this.manager.statusQueue.add(status);
        }
        this.current = null;
        break;
      }

      // Moves the collected child items into the status and routes it by s.cmd, the number
      // processValue derived from the status's command name.
      case 39: {
        TStatus s = (TStatus) this.current.value;
        s.items = new TItem[this.current.children.size()];
        this.current.children.toArray(s.items);
        this.current.children.clear();
        ISyncEvent listener = this.manager.syncEvent;
        Log log = this.manager.logger;
        // Command 1 is Alert in processValue's table; takeEngineForItem looks up the engine for
        // this cmdRef and msgRef pair, which then receives the status.
        if (s.cmd == 1) {
          BSyncEngine engine = this.manager.takeEngineForItem(s.cmdRef, s.msgRef);
          if (engine != null) {
            engine.handleStatus(s);
          }
          // Any code of 400 or more except 508 is logged; event 25 is raised only when an engine
          // was found, because the account id comes from its parameters. Example: 404 with an
          // engine fires event 25, while 508 fires nothing.
          if (s.code != 508 && s.code >= 400) {
            LogImpl impl = (LogImpl) log;
            impl.info("NabCoreServices", "SYNC - Handling status for cmd Alert - RetCode =" + s.code, new Object[0]);
            if (engine != null) {
              TDataBaseParameters params = engine.dbParameters;
              impl.info("NabCoreServices", "SYNC - Handling status for cmd Alert - send event ALERT_ERROR");
              ((SyncLauncher) listener).event(25, params.accountId, null);
            }
          }
        }
        else if (s.cmd == 2 || s.cmd == 3 || s.cmd == 4 || s.cmd == 5 || s.cmd == 8 || s.cmd == 9) {
          // Sync, Delete, Replace, Map, Add and Results statuses (2, 3, 4, 5, 8, 9 in
          // processValue's table) are only forwarded; when no engine matches the status goes
          // nowhere.
          BSyncEngine engine = this.manager.takeEngineForItem(s.cmdRef, s.msgRef);
          if (engine != null) {
            engine.handleStatus(s);
          }
        }
        else if (s.cmd == 10) {
          // Command 10 is the status answering the message header; its code decides
          // manager.authenticated and manager.errorCode.
          LogImpl impl = (LogImpl) log;
          impl.debug("NabCoreServices", "SYNC - Handling status for cmd : StartMessage - cmdId :\t" + s.cmdId
              + " - retcode : " + s.code, new Object[0]);
          boolean authenticated = this.manager.authenticated;
          // Each outcome leaves this labelled block with break handled once its state is set, so
          // the branches below never run for the same status.
          handled: {
            // Before authentication, codes 212 and 217 authenticate the session unless an item
            // flags a critical update.
            if (!authenticated && (s.code == 212 || s.code == 217)) {
              // the server may announce an application update in the status items
              int update = 0;
              if (s.items != null && s.items.length > 0) {
                // The first item with format x-update-app whose type is available or critical ends
                // the scan; items of that format with another or a null type are skipped. Example:
                // items typed other and then critical give update 2.
                for (TItem item : s.items) {
                  if (item != null && item.meta != null && item.meta.format != null
                      && item.meta.format.equals("x-update-app")) {
                    String type = item.meta.type;
                    if (type != null) {
                      if (type.equals("available")) {
                        update = 1;
                        break;
                      }
                      if (item.meta.type.equals("critical")) {
                        update = 2;
                        break;
                      }
                    }
                  }
                }
              }
              // A critical update sets errorCode 8215 and returns with the session still
              // unauthenticated and no event raised.
              if (update == 2) {
                this.manager.errorCode = 8215;
                break handled;
              }
              // An available update raises event 22 instead of event 23, which needs code 217
              // without an update; in both cases authenticated is then set and event 21 follows if
              // a listener exists.
              if (update == 1) {
                ((SyncLauncher) listener).event(22, -1, null);
              }
              else if (s.code == 217) {
                ((SyncLauncher) listener).event(23, -1, null);
              }
              this.manager.authenticated = true;
              if (listener != null) {
                ((SyncLauncher) listener).event(21, 0, null);
              }
              break handled;
            }
            // Once authenticated, any header code other than 200 or 212 ends authentication, apart
            // from the 407 cases that the block below keeps.
            if (authenticated && s.code != 212 && s.code != 200) {
              deauthenticate: {
                if (s.code == 407) {
                  // a 407 only ends the session while other work is still outstanding
                  if (this.manager.errorCode == 0) {
                    // Outstanding work means any of: more than one queued status before the header
                    // status has been sent, or any queued status after it; an unfinished sync
                    // engine not in state 2 or not of type 202 or 203; or any unfinished command
                    // engine. Each of these breaks out to the deauthentication below.
                    boolean headerStatusSent = this.manager.headerStatusSent;
                    if (!headerStatusSent && this.manager.statusQueue.size() > 1
                        || this.manager.headerStatusSent && this.manager.statusQueue.size() > 0) {
                      break deauthenticate;
                    }
                    if (this.manager.engines != null) {
                      for (BSyncEngine engine : this.manager.engines) {
                        if (!engine.isTerminated()) {
                          if (engine.state != 2) {
                            break deauthenticate;
                          }
                          int mode = engine.dbParameters.type;
                          if (mode != 202 && mode != 203) {
                            break deauthenticate;
                          }
                        }
                      }
                    }
                    if (this.manager.cmdsEngines != null) {
                      for (BCmdsEngine engine : this.manager.cmdsEngines) {
                        if (!engine.isTerminated()) {
                          break deauthenticate;
                        }
                      }
                    }
                  }
                  // Reached for a 407 when no work is outstanding or when errorCode was already
                  // nonzero: the code is only logged and authentication is kept.
                  impl.debug("NabCoreServices", "SYNC - internal error: SyncHdr response code = " + s.code);
                  break handled;
                }
              }
              // 406 maps to errorCode 8210; 407 and every other code map to 8194.
              this.manager.authenticated = false;
              if (s.code == 406) {
                this.manager.errorCode = 8210;
              }
              else if (s.code == 407) {
                this.manager.errorCode = 8194;
              }
              else {
                this.manager.errorCode = 8194;
              }
              impl.warn("NabCoreServices",
                  "SYNC - internal error: SyncHdr response code = " + s.code + " (was authenticated)");
            }
            else {
              // Reached when not authenticated with a code other than 212 or 217, or when
              // authenticated with 200 or 212. Codes 200 and 212 leave errorCode untouched, listed
              // codes get their own value and any other code becomes 8194. Example: 403 gives
              // 8206.
              int code = s.code;
              if (code == 401) {
                this.manager.errorCode = 8209;
              }
              else if (code == 406) {
                this.manager.errorCode = 8210;
              }
              else if (code == 403) {
                this.manager.errorCode = 8206;
              }
              else if (code == 405) {
                this.manager.errorCode = 8223;
              }
              else if (code == 503) {
                this.manager.errorCode = 8226;
              }
              else if (code == 601) {
                this.manager.errorCode = 8220;
              }
              else if (code == 425) {
                this.manager.errorCode = 8208;
              }
              else if (code == 602) {
                this.manager.errorCode = 8221;
              }
              else if (code == 603) {
                this.manager.errorCode = 8229;
              }
              else if (code == 504) {
                this.manager.errorCode = 8231;
              }
              else if (code != 200 && code != 212) {
                this.manager.errorCode = 8194;
                impl.debug("NabCoreServices", "SYNC - internal error: SyncHdr response code = " + s.code);
              }
            }
          }
        }
        // Statuses whose cmd matched none of the branches, including the 0 processValue leaves for
        // an unknown command name, only receive their items before current is cleared.
        this.current = null;

        break;
      }
      // Copies the child items into the results and parses device information out of them, then
      // either applies the server's data stores and acknowledges the results, or, when a command
      // engine requested them, feeds them to that engine.
      case 31: {
        int i = this.current.children.size();
        ((TResults) this.current.value).items = new TItem[i];
        for (int k = 0; k < i; k++) {
          TResults results = (TResults) this.current.value;
          results.items[k] = (TItem) this.current.children.get(k);

          // only device information results carry a document to parse
          if (results.meta == null || results.meta.type == null
              || !results.meta.type.equals("application/vnd.syncml-devinf+wbxml")) {
            // The test looks at the Results' own meta type, and otherwise at the first item's,
            // which is already set from k = 0, so it gives the same answer for every k.
            if (results.items == null || results.items.length <= 0 || results.items[0] == null
                || results.items[0].meta == null || results.items[0].meta.type == null
                || !results.items[0].meta.type.equals("application/vnd.syncml-devinf+wbxml")) {
              continue;
            }
          }

          TItem item = results.items[k];
          // A fresh TDevInf is filled by a nested WbXmlParser pass over the item's bytes; an
          // IOException is logged and the loop carries on with the next item.
          if (item.data != null) {
            item.devInf = new TDevInf();
            BDevInfReader dir = new BDevInfReader(this.log, results.items[k].devInf);
            byte[] data = results.items[k].data;
            WbXmlParser parser = new WbXmlParser(this.log, dir, SYNCMLENUM.syncMl12PublicId);
            try {
              parser.dataLength = data.length;
              parser.bytesRead = 0;
              parser.parse(new ByteArrayInputStream(data, 0, data.length));
            }
            catch (IOException e) {
              ((LogImpl) this.log).error("NabCoreServices", "SYNC - processData: exception", e, new Object[0]);
            }
          }
        }

        this.current.children.clear();
        TResults results = (TResults) this.current.value;
        if (results != null) {
          // The engine is the command engine whose cmdId and msgId equal the results' cmdRef and
          // msgRef; it stays null when none matches or no command engines exist.
          BCmdsEngine engine = null;
          if (this.manager.cmdsEngines != null) {
            for (int n = 0; n < this.manager.cmdsEngines.length; n++) {
              BCmdsEngine candidate = this.manager.cmdsEngines[n];
              if (candidate.cmdId == results.cmdRef && candidate.msgId == results.msgRef) {
                engine = candidate;
                break;
              }
            }
          }
          TItem[] items = results.items;
          // Results without items do nothing more here than clear current below.
          if (items != null && items.length > 0) {
            if (engine == null) {
              // no command engine waits for these results: apply the server's data stores
              for (int n = 0; n < results.items.length; n++) {
                TItem item = results.items[n];
                // Only the first item that carries data stores is used, because of the break
                // below; within it each local engine takes the first store whose sourceUri equals
                // its local name.
                if (item != null && item.devInf != null && item.devInf.dataStores != null
                    && item.devInf.dataStores.length > 0) {
                  for (int m = 0; m < this.manager.engines.length; m++) {
                    String localName = this.manager.engines[m].dataManager.connector.getLocalName();
                    if (localName != null) {
                      for (int p = 0; p < results.items[n].devInf.dataStores.length; p++) {
                        TDataStore store = results.items[n].devInf.dataStores[p];
                        if (store != null && localName.equals(store.sourceUri)) {
                          BSyncEngine syncEngine = this.manager.engines[m];
                          syncEngine.dataManager.connector.setDataStore(results.items[n].devInf.dataStores[p]);
                          break;
                        }
                      }
                    }
                  }
                  break;
                }
              }
              // The acknowledgement has cmd 9, processValue's number for Results, code 200, and
              // refers to the first item's target and source.
              if (!results.noResponse) {
                TStatus status = new TStatus();
                status.cmd = 9;
                status.msgRef = this.manager.messageId;
                status.cmdRef = results.cmdId;
                status.code = 200;
                TItem first = results.items[0];
                if (first.target != null) {
                  status.targetRef = first.target.locUri;
                }
                if (first.source != null) {
                  status.sourceRef = first.source.locUri;
                }
                this.manager.statusQueue.add(status);
              }
            }
            else {
              // Type 2001 turns the first item into a TSyncItem applied locally, type 2002 reads
              // totals only on its first results, and other types leave the results unused.
              TDataBaseParameters params = engine.dbParameters;
              int mode = params.type;
              TSyncInf info = engine.syncInfo;
              ISyncEvent listener = engine.syncEvent;
              if (mode == 2001) {
                // On the first results for this engine, totalItems is the number of requested uids
                // and event 13 announces the start.
                if (!engine.started) {
                  engine.started = true;
                  info.totalItems = params.uids.length;
                  if (listener != null) {
                    ((SyncLauncher) listener).event(13, params.accountId, info);
                  }
                }
                // When the first item lacks a target locUri, it is recovered from pendingTargets
                // by its source locUri; a source with no entry gives a null locUri, and the map is
                // set to null once empty.
                if (engine.pendingTargets != null) {
                  TItem first = results.items[0];
                  if (first.source != null && first.source.locUri != null) {
                    if (first.target == null || first.target.locUri == null) {
                      if (first.target == null) {
                        first.target = new TSourceTarget();
                      }
                      TItem item = results.items[0];
                      item.target.locUri = (String) engine.pendingTargets.remove(item.source.locUri);
                      if (engine.pendingTargets.size() == 0) {
                        engine.pendingTargets = null;
                      }
                    }
                  }
                }
                // Only the first item is read; the target id falls back to the results' targetRef
                // when the item has no target.
                TSyncItem syncItem = new TSyncItem();
                TItem first = results.items[0];
                if (first.target != null) {
                  syncItem.targetId = first.target.locUri;
                }
                else {
                  syncItem.targetId = results.targetRef;
                }
                if (first.source != null) {
                  syncItem.sourceId = first.source.locUri;
                }
                if (first.targetParent != null) {
                  syncItem.parentId = first.targetParent.locUri;
                }
                // Precondition: the first item has meta, since its type, emi and size are read
                // without a null check.
                TMetaInf meta = first.meta;
                syncItem.mimeType = meta.type;
                syncItem.data = first.data;
                syncItem.moreData = first.moreData;
                if (meta.emi != null) {
                  // syncItem.size comes from the emi text, while meta.size below feeds info.size
                  // instead.
                  syncItem.size = Integer.parseInt(meta.emi);
                }
                // Once applyItem has returned 420, params.errorCode becomes 8212 and later items
                // are no longer applied but recorded with result 420. Example: items A, B and C
                // where B returns 420 leave C unapplied with 420.
                int result = 420;
                if (params.errorCode != 8212) {
                  result = engine.dataManager.applyItem(syncItem);
                  if (result == 420) {
                    params.errorCode = 8212;
                  }
                }
                // A chunk with moreData set leaves itemCount unchanged and calls
                // dataManager.release(); only an item's last chunk increments itemCounter.
                if (!results.items[0].moreData) {
                  info.itemCount = ++engine.itemCounter;
                }
                else {
                  info.itemCount = engine.itemCounter;
                  engine.dataManager.release();
                }
                String size = results.items[0].meta.size;
                if (size != null) {
                  info.size = Long.parseLong(size);
                }
                info.name = syncItem.name;
                info.sourceId = syncItem.sourceId;
                // When transferredBytes is 0 it first takes the declared size from emi, then each
                // chunk adds its data length. Example: emi 1000 and a 300-byte chunk give 1300.
                if (info.transferredBytes == 0L) {
                  info.transferredBytes = syncItem.size;
                }
                byte[] data = results.items[0].data;
                if (data != null) {
                  info.transferredBytes += (long) data.length;
                }
                info.totalItems = params.uids.length;
                if (listener != null) {
                  ((SyncLauncher) listener).event(5, params.accountId, info);
                }
                // info is reset only after the last chunk, so the same object accumulates across
                // the chunks of one item.
                if (!syncItem.moreData) {
                  info.reset();
                }
                // A 201 result records a map item pairing the server id (targetId) as source with
                // the local sourceId as target; without a target id the result becomes 500.
                if (result == 201) {
                  String id = syncItem.targetId;
                  if (id != null && id.length() != 0) {
                    TMapItem mapItem = new TMapItem();
                    (mapItem.source = new TSourceTarget()).locUri = syncItem.targetId;
                    (mapItem.target = new TSourceTarget()).locUri = syncItem.sourceId;
                    engine.mapItems.add(mapItem);
                  }
                  else {
                    result = 500;
                  }
                }
                // Every result except 213 is stored in uidMap under the target id with count
                // holding the result; a later result for the same id replaces the value while
                // LinkedHashMap keeps the key's first insertion position.
                if (result != 213) {
                  String id = syncItem.targetId;
                  if (id != null) {
                    String msg = "SYNC - addSyncResult() - DbId = " + params.accountId + " Type = 1 Id = " + id
                        + " Error = " + result;
                    ((LogImpl) engine.log).debug("NabCoreServices", msg, new Object[0]);
                    TSyncResult r = new TSyncResult();
                    r.message = id;
                    r.count = result;
                    r.code = 1;
                    if (params.uidMap == null) {
                      params.uidMap = new LinkedHashMap<>();
                    }
                    params.uidMap.put(r.message, r);
                  }
                }
              }
              else if (mode == 2002 && !engine.started) {
                // Type 2002 reads the first item's data as the item total and the second's as the
                // size, both as decimal text; with fewer than two items only started is set, so
                // later results are ignored.
                engine.started = true;
                if (items.length > 1) {
                  info.totalItems = Integer.parseInt(new String(items[0].data));
                  info.size = Integer.parseInt(new String(results.items[1].data));
                  if (listener != null) {
                    ((SyncLauncher) listener).event(13, params.accountId, info);
                  }
                }
              }
            }
          }
        }
        this.current = null;
        break;
      }
      // The Map keeps its items but is neither dispatched nor removed from current here.
      case 21: {
        int childCount = this.current.children.size();
        ((TMap) this.current.value).items = new TMapItem[childCount];
        for (int k = 0; k < childCount; k++) {
          TMapItem mapItem = (TMapItem) this.current.children.get(k);
          ((TMap) this.current.value).items[k] = mapItem;
        }
        this.current.children.clear();
        break;
      }
      // The collected items become the Get's items before manager.handleGet runs; Alert below
      // follows the same pattern with handleAlert.
      case 16: {
        int childCount = this.current.children.size();
        ((TGet) this.current.value).items = new TItem[childCount];
        for (int k = 0; k < childCount; k++) {
          TItem item = (TItem) this.current.children.get(k);
          ((TGet) this.current.value).items[k] = item;
        }
        this.current.children.clear();
        this.manager.handleGet((TGet) this.current.value);
        this.current = null;
        break;
      }
      case 2: {
        TAlert alert = (TAlert) this.current.value;
        alert.items = new TItem[this.current.children.size()];
        this.current.children.toArray(alert.items);
        this.current.children.clear();
        this.manager.handleAlert(alert);
        this.current = null;
        break;
      }
      // Tag 26 does nothing when it opens, so current is still the enclosing command when it
      // closes; only Get, Put, Results and StartSync take the flag.
      case 26:
        if (this.current != null) {
          switch (this.current.tag) {
          case 16:
            ((TGet) this.current.value).noResponse = true;
            break;
          case 28:
            ((TPut) this.current.value).noResponse = true;
            break;
          case 31:
            ((TResults) this.current.value).noResponse = true;
            break;
          case 40:
            ((TStartSync) this.current.value).noResponse = true;
            break;
          }
        }
        break;
      // The popped parent becomes current again only when it is a header (tag 42), which receives
      // the credential.
      case 11:
        o2 = (TObject) this.stack.pop();
        switch (o2.tag) {
        case 42:
          ((TSyncHeader) o2.value).credential = (TCredential) this.current.value;
          this.current = o2;
          break;
        }
        ;
        break;
      // Source- and target-like elements (tags 45, 37, 119, 120) hand their TSourceTarget to the
      // parent field chosen by both tags; current moves back only for the parent tags listed in
      // each switch.
      case 45:
        o2 = (TObject) this.stack.pop();
        switch (o2.tag) {
        case 17:
          ((TItem) o2.value).target = (TSourceTarget) this.current.value;
          this.current = o2;
          break;
        case 21:
          ((TMap) o2.value).target = (TSourceTarget) this.current.value;
          this.current = o2;
          break;
        case 40:
          ((TStartSync) o2.value).target = (TSourceTarget) this.current.value;
          this.current = o2;
          break;
        case 22:
          ((TMapItem) o2.value).target = (TSourceTarget) this.current.value;
          this.current = o2;
          break;
        case 42:
          ((TSyncHeader) o2.value).target = (TSourceTarget) this.current.value;
          this.current = o2;
          break;
        }
        ;
        break;
      case 119:
        o2 = (TObject) this.stack.pop();
        switch (o2.tag) {
        case 17:
          ((TItem) o2.value).sourceParent = (TSourceTarget) this.current.value;
          this.current = o2;
          break;
        }
        ;
        break;
      case 120:
        o2 = (TObject) this.stack.pop();
        switch (o2.tag) {
        case 17:
          ((TItem) o2.value).targetParent = (TSourceTarget) this.current.value;
          this.current = o2;
          break;
        }
        ;
        break;
      case 37:
        o2 = (TObject) this.stack.pop();
        switch (o2.tag) {
        case 17:
          ((TItem) o2.value).source = (TSourceTarget) this.current.value;
          this.current = o2;
          break;
        case 21:
          ((TMap) o2.value).source = (TSourceTarget) this.current.value;
          this.current = o2;
          break;
        case 40:
          ((TStartSync) o2.value).source = (TSourceTarget) this.current.value;
          this.current = o2;
          break;
        case 22:
          ((TMapItem) o2.value).source = (TSourceTarget) this.current.value;
          this.current = o2;
          break;
        case 42:
          ((TSyncHeader) o2.value).source = (TSourceTarget) this.current.value;
          this.current = o2;
          break;
        }
        ;
        break;
      case 40:

        // When a command inside the StartSync already triggered startSync, it is not called again;
        // at that point current holds no StartSync, because the command replaced it without
        // pushing it.
        if (!this.startSyncPending) {
          this.manager.startSync((TStartSync) this.current.value);
        }
        this.manager.currentEngine = null;
        this.current = null;
        break;
      case 121:
      case 13:
      case 29:
      // Every item gets a TMetaInf if it has none, so the command's defaults below can be applied,
      // and the finished command goes to manager.handleCommand. Example: an item with its own type
      // but no version keeps its type and takes the command's version.
      case 1: {
        int i = this.current.children.size();
        ((TSyncCmd) this.current.value).items = new TItem[i];
        for (int k = 0; k < i; k++) {
          TSyncCmd cmd = (TSyncCmd) this.current.value;
          cmd.items[k] = (TItem) this.current.children.get(k);
          if (cmd.items[k].meta == null) {
            cmd.items[k].meta = new TMetaInf();
          }
          // items inherit the command's type and version unless they carry their own
          TMetaInf meta = cmd.items[k].meta;
          if (meta.type == null) {
            meta.type = cmd.metaType;
          }
          if (meta.version == null) {
            meta.version = cmd.version;
          }
        }
        this.current.children.clear();
        this.manager.handleCommand((TSyncCmd) this.current.value);
        this.current = null;
        break;
      }
      // A map item is added to the popped Map's children; closing the Map later turns them into
      // its items.
      case 22:
        o2 = (TObject) this.stack.pop();
        o2.children.add(this.current.value);
        this.current = o2;
        break;
      // Items join the children of their enclosing command, Get, Alert, status or results; a Put
      // parent is handled separately, and for any other parent current stays on the item.
      case 17:
        o2 = (TObject) this.stack.pop();
        switch (o2.tag) {
        case 29:
        case 31:
        case 39:
          o2.children.add(this.current.value);
          this.current = o2;
          break;
        case 1:
          o2.children.add(this.current.value);
          this.current = o2;
          break;
        case 121:
          o2.children.add(this.current.value);
          this.current = o2;
          break;
        case 16:
          o2.children.add(this.current.value);
          this.current = o2;
          break;
        case 13:
          o2.children.add(this.current.value);
          this.current = o2;
          break;
        case 2:
          o2.children.add(this.current.value);
          this.current = o2;
          break;
        // A Put keeps no item list: it takes the item's source and parses the item's data as
        // device information into p.devInf.
        case 28: {
          TPut p = (TPut) o2.value;
          TItem temp = (TItem) this.current.value;
          p.source = temp.source;
          if (temp.data != null) {
            BDevInfReader dir = new BDevInfReader(this.log, p.devInf);
            byte[] data = ((TItem) this.current.value).data;
            WbXmlParser parser = new WbXmlParser(this.log, dir, SYNCMLENUM.syncMl12PublicId);
            try {
              parser.dataLength = data.length;
              parser.bytesRead = 0;
              parser.parse(new ByteArrayInputStream(data, 0, data.length));
            }
            catch (IOException e) {
              ((LogImpl) this.log).error("NabCoreServices", "SYNC - processData: exception", e, new Object[0]);
            }
          }
          this.current = o2;
          break;
        }
        }
        break;
      // Closing tag 12 leaves a device-information context: a tag-70 reader simply returns to its
      // parent, while a tag-109 property reader hands its collected properties to an item parent
      // and is cleared for reuse.
      case 12:
        if (this.current.tag == 70) {
          this.current = (TObject) this.stack.pop();
        }
        else if (this.current.tag == 109) {
          o2 = (TObject) this.stack.pop();
          // The check is true when the parent value's class is TItem or one of its supertypes.
          if (o2.value.getClass().isAssignableFrom(TItem.class)) {
            TItem item = (TItem) o2.value;
            BDevInfPropertyReader dpr = (BDevInfPropertyReader) this.current.value;
            TProperty[] props = null;
            // With no collected properties the item gets null rather than an empty array.
            if (dpr.properties.size() != 0) {
              props = new TProperty[dpr.properties.size()];
              dpr.properties.toArray(props);

              dpr.properties.clear();
              dpr.propParams.clear();
            }
            item.properties = props;
          }
          this.current = o2;
        }
        break;
      // The finished header goes to manager.startMessage before any command of the message is
      // handled.
      case 42:
        this.manager.startMessage((TSyncHeader) this.current.value);
        this.current = null;
        break;
      default:
        // any other tag closes an element inside a device information document
        if (this.current != null) {
          if (this.current.tag == 70) {
            ((BDevInfReader) this.current.value).closeTag(tag);
          }
          else if (this.current.tag == 109) {
            ((BDevInfPropertyReader) this.current.value).endElement(tag);
          }
        }
        break;
      }

      // Resetting lastTag keeps text that arrives after any close from being stored. Example: in a
      // status, text following the close of the tag-8 element reaches processValue with lastTag 0
      // and matches no field.
      this.lastTag = 0;

      if (tag == 12) {
        this.inDevInfo = false;
      }
      else if (tag == 17) {
        this.inItem = false;
      }
    }
  }

  /**
   * Text nodes take the same route as decoded opaque data; null or empty text is dropped.
   */
  @Override
  public final void onText(String value) {
    if (value != null && value.length() > 0) {
      this.processValue(value);
    }
  }

  /**
   * Stores a value in the field of current chosen by current's tag and lastTag; nothing happens
   * when current is null or the pair matches no field. Numeric fields use Integer.parseInt, so
   * non-numeric text throws NumberFormatException out of the callback. Example: in a status the
   * tag-8 element opens (lastTag 8), text 5 sets cmdId to 5, and its close resets lastTag.
   */
  public final void processValue(String s) {
    if (this.current == null) {
      return; }
    switch (this.current.tag) {
    case 17:
      // Item text becomes data only when it sits directly in tag 12, encoded with the platform
      // default charset.
      byte[] bytes = s.getBytes();
      if (this.lastTag == 12) {
        ((TItem) this.current.value).data = bytes;
      }
      break;
    case 40:
      TStartSync ss = (TStartSync) this.current.value;
      if (this.lastTag == 8) {
        ss.cmdId = Integer.parseInt(s);
      }
      else if (this.lastTag == 100) {
        ss.numberOfChanges = Integer.parseInt(s);
      }
      break;

    case 42:
      // Header fields are told apart only by lastTag; msgId is the one parsed as a number.
      if (this.lastTag == 24) {
        ((TSyncHeader) this.current.value).msgId = Integer.parseInt(s);
      }
      else if (this.lastTag == 47) {
        ((TSyncHeader) this.current.value).verDtd = s; }
      else if (this.lastTag == 35) {
        ((TSyncHeader) this.current.value).sessionId = s; }
      else if (this.lastTag == 30) {
        ((TSyncHeader) this.current.value).respUri = s; }
      else if (this.lastTag == 48) {
        ((TSyncHeader) this.current.value).verProto = s; }
      break;

    case 16:
      if (this.lastTag == 8) {
        ((TGet) this.current.value).cmdId = Integer.parseInt(s);
      }
      break;

    case 31:
      if (this.lastTag == 8) {
        ((TResults) this.current.value).cmdId = Integer.parseInt(s);
      }
      else if (this.lastTag == 9) {
        ((TResults) this.current.value).cmdRef = Integer.parseInt(s);
      }
      else if (this.lastTag == 25) {
        ((TResults) this.current.value).msgRef = Integer.parseInt(s);
      }
      else if (this.lastTag == 46) {
        ((TResults) this.current.value).targetRef = s;
      }
      break;
    case 21:

      if (this.lastTag == 8) {
        ((TMap) this.current.value).cmdId = Integer.parseInt(s);
      }
      break;
    case 2:

      // In an Alert, tag-8 text is read as alertCode and tag-12 text as alertData, both as
      // integers.
      if (this.lastTag == 8) {
        ((TAlert) this.current.value).alertCode = Integer.parseInt(s);
      }
      else if (this.lastTag == 12) {
        ((TAlert) this.current.value).alertData = Integer.parseInt(s);
      }
      break;
    case 11:
      if (this.lastTag == 12) {
        ((TCredential) this.current.value).data = s;
      }
      break;
    case 23:
      // Meta fields stay as text here; closeMetaInf parses the numeric ones when the meta element
      // closes.
      TMetaInf meta = (TMetaInf) this.current.value;
      if (this.lastTag == 50) {
        meta.emi = s;
      }
      else if (this.lastTag == 51) {
        meta.format = s;
      }
      else if (this.lastTag == 54) {
        meta.last = s;
      }
      else if (this.lastTag == 56) {
        meta.maxMsgSize = s;
      }
      else if (this.lastTag == 102) {
        meta.maxObjSize = s;
      }
      else if (this.lastTag == 59) {
        meta.next = s;
      }
      else if (this.lastTag == 60) {
        meta.nextNonce = s;
      }
      else if (this.lastTag == 62) {
        meta.size = s;
      }
      else if (this.lastTag == 63) {
        meta.type = s;
      }
      else if (this.lastTag == 64) {
        meta.version = s;
      }
      break;
    case 37:
    case 45:
    case 119:
    case 120:
      // All four source- and target-like tags fill a TSourceTarget the same way: tag 19 sets
      // locName, tag 20 locUri.
      if (this.lastTag == 19) {
        ((TSourceTarget) this.current.value).locName = s;
      }
      else if (this.lastTag == 20) {
        ((TSourceTarget) this.current.value).locUri = s;
      }
      break;
    case 70:
      // Device-information readers receive every text regardless of lastTag.
      BDevInfReader dir = (BDevInfReader) this.current.value;
      dir.setValue(s);
      break;
    case 109:
      BDevInfPropertyReader dpr = (BDevInfPropertyReader) this.current.value;
      dpr.handleText(s);
      break;
    case 28:
      if (this.lastTag == 8) {
        ((TPut) this.current.value).cmdId = Integer.parseInt(s);
      }
      break;
    case 39:
      if (this.lastTag == 8) {
        ((TStatus) this.current.value).cmdId = Integer.parseInt(s);
      }
      else if (this.lastTag == 25) {
        ((TStatus) this.current.value).msgRef = Integer.parseInt(s);
      }
      else if (this.lastTag == 12) {
        ((TStatus) this.current.value).code = Integer.parseInt(s);
      }
      else if (this.lastTag == 9) {
        ((TStatus) this.current.value).cmdRef = Integer.parseInt(s);
      }
      else if (this.lastTag == 46) {
        ((TStatus) this.current.value).targetRef = s;
      }
      else if (this.lastTag == 38) {
        ((TStatus) this.current.value).sourceRef = s;
      }

      else if (this.lastTag == 7) {
        // Command names map to the numbers tested when the status closes, and an unknown name
        // leaves 0. Example: Replace gives 4.
        int command = 0;
        if (s.compareTo("SyncHdr") == 0) {
          command = 10; }
        else if (s.compareTo("Alert") == 0) {
          command = 1; }
        else if (s.compareTo("Put") == 0) {
          command = 6; }
        else if (s.compareTo("Results") == 0) {
          command = 9; }
        else if (s.compareTo("Get") == 0) {
          command = 7; }
        else if (s.compareTo("Add") == 0) {
          command = 8; }
        else if (s.compareTo("Replace") == 0) {
          command = 4; }
        else if (s.compareTo("Delete") == 0) {
          command = 3; }
        else if (s.compareTo("Move") == 0) {
          command = 14; }
        else if (s.compareTo("Sync") == 0) {
          command = 2; }
        else if (s.compareTo("Search") == 0) {
          command = 15; }
        else if (s.compareTo("Map") == 0) {
          command = 5; }
        ((TStatus) this.current.value).cmd = command;
      }
      break;

    case 1:
    case 13:
    case 29:
    case 121:
      if (this.lastTag == 8) {
        ((TSyncCmd) this.current.value).cmdId = Integer.parseInt(s); }
      break;

    }
    ;
  }

  /**
   * Pops the meta's parent, copies the fields that parent needs and makes it current again, for
   * every parent tag. Items, statuses and results keep the whole TMetaInf; commands, Put, Get,
   * credentials, StartSync and header copy chosen fields, parsing numeric ones from text.
   */
  public final void closeMetaInf() {
    TObject o2 = (TObject) this.stack.pop();
    switch (o2.tag) {
    // Tags 121 and 13 copy only type and version, while tags 29 and 1 below also take fieldLevel,
    // size and emi.
    case 121:
    case 13:
      TSyncCmd syncCmd = (TSyncCmd) o2.value;
      TMetaInf cmdMeta = (TMetaInf) this.current.value;
      syncCmd.metaType = cmdMeta.type;
      syncCmd.version = cmdMeta.version;
      this.current = o2;
      break;
    case 17:
      ((TItem) o2.value).meta = (TMetaInf) this.current.value;
      this.current = o2;
      break;
    case 39:
      ((TStatus) o2.value).meta = (TMetaInf) this.current.value;
      this.current = o2;
      break;
    case 28:
      ((TPut) o2.value).metaType = ((TMetaInf) this.current.value).type;
      this.current = o2;
      break;
    case 31:
      ((TResults) o2.value).meta = (TMetaInf) this.current.value;
      this.current = o2;
      break;
    case 29:
    case 1:
      TSyncCmd cmd = (TSyncCmd) o2.value;
      TMetaInf meta = (TMetaInf) this.current.value;
      cmd.metaType = meta.type;
      cmd.version = meta.version;
      cmd.fieldLevel = meta.fieldLevel;
      // size and emi are parsed only when present; non-numeric text throws NumberFormatException.
      if (meta.size != null) {
        cmd.size = Integer.parseInt(meta.size);
      }
      if (meta.emi != null) {
        cmd.emi = Integer.parseInt(meta.emi);
      }
      this.current = o2;
      break;
    case 11:
      TCredential cred = (TCredential) o2.value;
      TMetaInf meta2 = (TMetaInf) this.current.value;
      cred.type = meta2.type;
      cred.format = meta2.format;
      this.current = o2;
      break;
    case 16:
      ((TGet) o2.value).metaType = ((TMetaInf) this.current.value).type;
      this.current = o2;
      break;
    case 40:
      // A StartSync takes maxObjSize and size as integers, each only when the meta carried it.
      String sizeText = ((TMetaInf) this.current.value).maxObjSize;
      if (sizeText != null) {
        ((TStartSync) o2.value).maxObjSize = Integer.parseInt(sizeText);
      }
      sizeText = ((TMetaInf) this.current.value).size;
      if (sizeText != null) {
        ((TStartSync) o2.value).size = Integer.parseInt(sizeText);
      }
      this.current = o2;
      break;
    case 42:
      String maxMsgSizeText = ((TMetaInf) this.current.value).maxMsgSize;
      if (maxMsgSizeText != null) {
        ((TSyncHeader) o2.value).maxMsgSize = Integer.parseInt(maxMsgSizeText);
      }
      this.current = o2;
      break;
    // Any other parent gets nothing from the meta but is still restored as current.
    default:
      this.current = o2;
      break;
    }
  }

  /**
   * Opens an element. Top-level objects (header, StartSync, status, Put, results, Map, Get, Alert,
   * sync commands) replace current without being pushed, while nested objects (meta, item, source
   * and target, credential, map item, property reader) push current first so the matching close
   * can pop it. lastTag is then set to the new tag, including for tags that create nothing, such
   * as 8 or 12.
   */
  @Override
  public final void onStartTag(int codePage, int token) {
    int parsedTag = SYNCMLENUM.TagTable.getTagToken(codePage, token);
    if (parsedTag != 0) {
      switch (parsedTag) {
      // The softDelete flag goes to the object on top of the stack rather than to current, and
      // only when its class is TSyncCmd or a supertype of it.
      case 36:
        if (this.stack != null && this.stack.size() > 0) {
          TObject obj = (TObject) this.stack.peek();
          if (obj.value.getClass().isAssignableFrom(TSyncCmd.class)) {
            ((TSyncCmd) obj.value).softDelete = true;
          }
        }
        break;
      // moreData is set only when current holds an item.
      case 101:
        if (this.current != null && this.current.value.getClass().isAssignableFrom(TItem.class)) {
          ((TItem) this.current.value).moreData = true;
        }
        break;
      case 121:
        // a pending StartSync is handed over before the first command of the sync
        if (this.current != null && this.current.value.getClass().isAssignableFrom(TStartSync.class)) {
          // This has to happen before current is replaced below, because the StartSync is not on
          // the stack; startSyncPending then stops its close from calling startSync a second time.
          this.manager.startSync((TStartSync) this.current.value);
          this.startSyncPending = true;
        }
        // The TSyncCmd argument equals processValue's status number for the command's name: 14
        // here, 4 for tag 29, 3 for tag 13 and 8 for tag 1.
        this.current = new TObject(new TSyncCmd(14), parsedTag);
        break;
      case 119:
        this.stack.push(this.current);
        this.current = new TObject(new TSourceTarget(), parsedTag);
        break;
      case 120:
        this.stack.push(this.current);
        this.current = new TObject(new TSourceTarget(), parsedTag);
        break;
      // Tag 108 expects current to hold a TMetaInf.
      case 108:
        ((TMetaInf) this.current.value).fieldLevel = true;
        break;
      case 45:
        this.stack.push(this.current);
        this.current = new TObject(new TSourceTarget(), parsedTag);
        break;
      case 29:
        if (this.current != null && this.current.value.getClass().isAssignableFrom(TStartSync.class)) {
          this.manager.startSync((TStartSync) this.current.value);
          this.startSyncPending = true;
        }
        this.current = new TObject(new TSyncCmd(4), parsedTag);
        break;
      case 37:
        this.stack.push(this.current);
        this.current = new TObject(new TSourceTarget(), parsedTag);
        break;
      case 15:
        this.finalReceived = true;
        break;
      case 22:
        this.stack.push(this.current);
        this.current = new TObject(new TMapItem(), parsedTag);
        break;
      // Each StartSync begins with startSyncPending cleared, so the early hand-over is tracked per
      // StartSync.
      case 40:
        this.current = new TObject(new TStartSync(), parsedTag);
        this.startSyncPending = false;
        break;
      // A new header clears finalReceived for the message it starts.
      case 42:
        this.current = new TObject(new TSyncHeader(), parsedTag);
        this.finalReceived = false;
        break;
      case 39:
        this.current = new TObject(new TStatus(), parsedTag);
        break;
      case 28:
        this.current = new TObject(new TPut(), parsedTag);
        break;
      case 31:
        this.current = new TObject(new TResults(), parsedTag);
        break;
      case 109:
        // Outside a tag-70 reader, a tag-109 element pushes current under a new
        // BDevInfPropertyReader unless one is already current, and either way the reader gets
        // startElement; inside a tag-70 reader the tag is passed on with openTag, and with no
        // current nothing happens.
        if (this.current != null && this.current.tag != 70) {
          if (this.current.tag != 109) {
            this.stack.push(this.current);
            this.current = new TObject(new BDevInfPropertyReader(this.log), parsedTag);
          }
          ((BDevInfPropertyReader) this.current.value).startElement(parsedTag);
        }
        else if (this.current != null) {
          ((BDevInfReader) this.current.value).openTag(parsedTag);
        }
        break;
      case 11:
        this.stack.push(this.current);
        this.current = new TObject(new TCredential(), parsedTag);
        break;
      case 21:
        this.current = new TObject(new TMap(), parsedTag);
        break;
      case 16:
        TGet g = new TGet();
        this.current = new TObject(g, parsedTag);
        break;
      // Tag 12 creates nothing; its effect is the lastTag value and the inDevInfo flag set below.
      case 12:
        break;

      case 23:
        this.stack.push(this.current);
        this.current = new TObject(new TMetaInf(), parsedTag);
        break;
      case 17:
        this.stack.push(this.current);
        this.current = new TObject(new TItem(), parsedTag);
        break;
      case 13:
        if (this.current != null && this.current.value.getClass().isAssignableFrom(TStartSync.class)) {
          this.manager.startSync((TStartSync) this.current.value);
          this.startSyncPending = true;
        }
        this.current = new TObject(new TSyncCmd(3), parsedTag);
        break;
      case 1:
        if (this.current != null && this.current.value.getClass().isAssignableFrom(TStartSync.class)) {
          this.manager.startSync((TStartSync) this.current.value);
          this.startSyncPending = true;
        }
        this.current = new TObject(new TSyncCmd(8), parsedTag);
        break;
      case 2:
        this.current = new TObject(new TAlert(), parsedTag);
        break;
      default:
        // any other tag opens an element inside a device information document
        if (this.current != null) {
          if (this.current.tag == 70) {
            ((BDevInfReader) this.current.value).openTag(parsedTag);
          }
          else if (this.current.tag == 109) {
            ((BDevInfPropertyReader) this.current.value).startElement(parsedTag);
          }
        }
        break;
      }
      this.lastTag = parsedTag;
      if (parsedTag == 12) {
        inDevInfo = true;
      }
      else if (parsedTag == 17) {
        inItem = true;
      }
    }

  }

}
