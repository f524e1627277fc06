/*
 * Empty interface; BluetoothStateProvider implements it but gains no methods.
 */
package com.garvimex.base.data.provider;

public interface DataProvider {
}
