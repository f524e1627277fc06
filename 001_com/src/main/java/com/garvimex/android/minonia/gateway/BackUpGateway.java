/*
 * Empty interface declaring no methods, so implementations need no behavior.
 */
package com.garvimex.android.minonia.gateway;

public interface BackUpGateway {
}
