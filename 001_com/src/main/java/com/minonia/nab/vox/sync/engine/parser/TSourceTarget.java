/*
 * Names one endpoint by locUri and locName; the other classes here reuse it for source and target.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TSourceTarget {   
    public String locUri;
    public String locName;
}
