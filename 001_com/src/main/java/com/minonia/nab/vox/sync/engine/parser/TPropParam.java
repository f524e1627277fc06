/*
 * Plain data for one property parameter: name, value, dataType and a values array.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TPropParam {   
     public String name;
     public String value;
     public String dataType;
     public String values[];
}
