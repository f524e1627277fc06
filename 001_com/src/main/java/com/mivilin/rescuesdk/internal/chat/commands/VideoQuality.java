/*
 * Maps each video quality level to a factory for its matching change event, so a handler can turn
 * a parsed quality into an event to dispatch.
 */
package com.mivilin.rescuesdk.internal.chat.commands;

import com.annimon.stream.function.Supplier;
import com.mivilin.rescuesdk.internal.chat.commands.events.VideoQualityChangeEvent;
import com.mivilin.rescuesdk.internal.chat.commands.events.VideoQualityHighEvent;
import com.mivilin.rescuesdk.internal.chat.commands.events.VideoQualityLowEvent;
import com.mivilin.rescuesdk.internal.chat.commands.events.VideoQualityMediumEvent;

public enum VideoQuality
{
  LOW(VideoQualityLowEvent::new),
  MEDIUM(VideoQualityMediumEvent::new),
  HIGH(VideoQualityHighEvent::new);

  /**
   * Each constant holds a constructor reference, and createEvent calls it. Each call therefore
   * returns a new event; for example, LOW gives a new VideoQualityLowEvent.
   */
  final Supplier<VideoQualityChangeEvent> factory;

  VideoQuality(Supplier<VideoQualityChangeEvent> factory)
  {
    this.factory = factory;
  }

  public VideoQualityChangeEvent createEvent()
  {
    return factory.get();
  }
}
