/*
 * Has no members; TDataBaseParameters holds an array of it.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

public class TUids {
}
