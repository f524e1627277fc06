package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * What a data connector supports, as the sync engine asks it; every flag starts false.
 */
public class TConnectorCapabilities {
    public boolean batchModeSupported;
    public boolean deleteSupported;
    public boolean removeSupported;
    public boolean hashSupported;
    public boolean listIdsSupported;
    public boolean mapSupported;
    public boolean mappingRequired;
    public boolean serverMapping;
    public boolean sendServerIds;
    public boolean softDelete;
    public boolean useSoftDelete;
    public boolean maxBusy;
    public boolean supportsAdd;
    public boolean supportsReplace;
    public boolean supportsDoubleContact;
    public boolean supportsIdUpdate;
    public boolean supportsLargeObjects;
}
