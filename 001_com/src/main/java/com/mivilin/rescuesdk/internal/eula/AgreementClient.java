package com.mivilin.rescuesdk.internal.eula;

/**
 * Implemented by Agreement and by the delegate it forwards to.
 */
public interface AgreementClient {
  /**
   * Tell EULA and Custom ToS that the client accepted its URL
   */
  void accept();

  /**
   * Tell Custom ToS that the client declined the URL
   */
  void decline();
}
