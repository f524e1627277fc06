/*
 * Empty class with no fields or methods, so its instances carry no state.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

public class TUnsupportedField {
}
