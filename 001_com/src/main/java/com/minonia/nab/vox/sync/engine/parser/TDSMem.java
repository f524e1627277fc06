/*
 * Empty class with no fields or methods; its instances carry nothing.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TDSMem {
   }
