/*
 * Supplies the id that GatewayClientFactory puts into the login request.
 */
package com.mivilin.rescuesdk.internal.comm.gateway;

public interface HistoryId {
    String DEFAULT_ID = "0";

    String getId();
}
