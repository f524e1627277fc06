/*
 * Empty interface with no methods, so implementing it adds no behavior.
 */
package com.minonia.nab.vox.sync.pim.api;

public interface IPIMFilterRecord {

}
