/*
 * Declares fetching a URL, given as a URL or a string, into a byte array.
 */
package com.mivilin.rescuesdk.internal.comm;

import java.io.IOException;
import java.net.URL;

public  interface HttpRequest {

    byte[] fetchBytes(URL url) throws IOException;

    byte[] get(String url) throws IOException;
}
