/*
 * Plain data for one property: name, type, size, its parameters and valEnums.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TProperty {   
     public String propName;
     public String propType;
     public int    size;
     public TPropParam[] params;
     public String[] valEnums;
}
