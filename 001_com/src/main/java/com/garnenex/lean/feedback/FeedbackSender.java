/*
 * Wraps feedback text in an IntercomMessage and hands it to a message sink, using a stock text
 * when the user wrote nothing. create wires the Intercom sender and the default text from a
 * Context. The public constructor lets tests pass their own sink and text.
 */
package com.garnenex.lean.feedback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.garnenex.base.voip.ZaltaRoMessage;
import com.garnenex.common.util.StringUtils;
import com.garnenex.lean.chat.api.IntercomMessageSender;
import com.garnenex.lean.chat.api.IntercomMessageSink;
import com.garnenex.lean.data.model.IntercomMessage;

public class FeedbackSender {
  private final IntercomMessageSink chatProvider;
  private final ZaltaRoMessage defaultText;

  @VisibleForTesting
  public FeedbackSender(IntercomMessageSink chatProvider, ZaltaRoMessage defaultText) {
    this.chatProvider = chatProvider;
    this.defaultText = defaultText;
  }

  public static FeedbackSender create(Context context) {
    IntercomMessageSender sender = new IntercomMessageSender(context);
    ZaltaRoMessage message = ZaltaRoMessage.create(context);
    return new FeedbackSender(sender, message);
  }

  private boolean sendMessage(@NonNull String message) {
    IntercomMessage m = new IntercomMessage(message);
    // The returned boolean is the sink's own result, passed through unchanged.
    return chatProvider.sendMessage(m);
  }

  public boolean sendFeedback(@NonNull String message) {
    // An empty message is replaced by the text from defaultText, so an empty submission still
    // sends something.
    return sendMessage(StringUtils.isEmpty(message) ? defaultText.getMessage() : message);
  }
}
