package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * Progress of one database sync as the engine reports it to its sync event listener: counters for
 * the whole sync and the item being transferred. reset() clears the item, its progress counters
 * and the totals (the manager moves an engine on only once totalItems and totalErrors are also
 * zero); the counters are set again by the engine before each event.
 */
public class TSyncInf {
    public int result;
    public int errorDetail;
    public int httpStatusCode;
    public int nbChanges;
    public int count;
    public int progress;
    public int itemIndex;
    public int itemCount;
    public int totalItems;
    public int errors;
    public int totalErrors;
    public int sendedItem;
    public long sendedSize;
    public long size;
    public long totalSize;
    public long itemSize;
    public long transferredBytes;
    public String id;
    public String name;
    public String display;
    public String sourceId;
    public String serverId;
    public String currentItemId;
    public String itemInfo;
    public String itemHash;

    public TSyncInf() {
    }

    public TSyncInf(int result) {
        this.result = result;
    }

    public final void reset() {
        id = null;
        name = null;
        sourceId = null;
        serverId = null;
        currentItemId = null;
        itemInfo = null;
        itemHash = null;
        size = 0L;
        totalSize = 0L;
        itemSize = 0L;
        transferredBytes = 0L;
        progress = 0;
        itemIndex = 0;
        itemCount = 0;
        totalItems = 0;
        errors = 0;
        totalErrors = 0;
    }
}
