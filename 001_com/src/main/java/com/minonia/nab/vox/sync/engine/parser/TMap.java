/*
 * Plain data for one map command: source and target, an items array with a separate itemCount, and
 * its cmdId.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TMap {   
    public TSourceTarget source;
    public TSourceTarget target;
    public TMapItem items[];
    public int itemCount;
    public int cmdId;     
}
