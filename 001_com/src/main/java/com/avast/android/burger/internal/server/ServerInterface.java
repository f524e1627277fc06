package com.avast.android.burger.internal.server;

import com.avast.analytics.sender.proto.Envelope;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Data sending interface.
 */
public interface ServerInterface {

  /**
   * Sends the envelope to the receiver.
   *
   * @return Receiver acknowledgment response.
   */
  @POST("/receive3")
  Call<String> sendData(@Body Envelope eventsEnvelope);
}
