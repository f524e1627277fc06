/*
 * ConnectException subtype; its simple name matches javax.net.ssl.SSLException, so imports must
 * pick one.
 */
package com.mivilin.rescuesdk.internal.session;

public class SSLException extends ConnectException {

  private static final long serialVersionUID = 6681618023963236224L;

}
