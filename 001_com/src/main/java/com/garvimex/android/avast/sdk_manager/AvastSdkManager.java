/*
 * Empty interface that declares no methods, so it imposes no contract.
 */
package com.garvimex.android.avast.sdk_manager;

public interface AvastSdkManager {
}
