/*
 * Declares handling a server request to open a data socket, plus disconnect support.
 */
package com.mivilin.rescuesdk.internal.comm;

public interface DataSocketHandler extends Disconnectable {

    void handleSocketRequest(DataSockInfo dataSockInfo);
}
