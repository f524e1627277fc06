/*
 * Empty marker type that connectivity sources such as WifiCapabilities implement.
 */
package com.garvimex.base.provider;

public interface ConnectivityProvider {

}
