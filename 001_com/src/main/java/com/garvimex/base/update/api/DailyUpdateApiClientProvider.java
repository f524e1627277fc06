/*
 * Fetches a DailyUpdateResponse for a ClientInfo; failures surface as the nested checked
 * Exception, which wraps an optional cause under a fixed message.
 */
package com.garvimex.base.update.api;

import com.garvimex.base.data.model.ClientInfo;
import com.garvimex.base.update.data.model.DailyUpdateResponse;

public interface DailyUpdateApiClientProvider {
  DailyUpdateResponse fetchDailyUpdate(ClientInfo clientInfo) throws Exception;

  /**
   * Shadows java.lang.Exception inside this interface, so the throws clause above refers to this
   * class and implementations must wrap other failures in it.
   */
  class Exception extends java.lang.Exception {
    public Exception() {
      // Delegates with a null cause, giving the fixed message and no cause.
      this(null);
    }

    public Exception(final java.lang.Exception exception) {
      super("Error in updating a client", exception);
    }
  }
}
