/*
 * Plain holder for the server address and tokens used to open a data socket.
 */
package com.mivilin.rescuesdk.internal.comm;

public class DataSockInfo {

    public String serverAddress;
    public String dataToken;
    public String sslToken;
    public boolean rawSsl;
}
