/*
 * Declares a public interface with no methods or constants.
 */
package com.garvimex.android.avast.manual_scan;

public interface ScanGateway {
}
