/*
 * Handles the videoquality command by checking the name and reading the first argument as a
 * lower-case quality. It maps that argument to the VideoQuality enum and dispatches that level's
 * change event, returning false if any step fails.
 */
package com.mivilin.rescuesdk.internal.chat.commands;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;

import java.util.Locale;

public class VideoQualityCommandHandler implements ChatCommandHandler
{
  private static final String COMMAND_NAME = "videoquality";

  private final EventDispatcher dispatcher;

  @Inject
  public VideoQualityCommandHandler(EventDispatcher dispatcher)
  {
    this.dispatcher = dispatcher;
  }

  @Override
  public boolean handle(ChatCommand command)
  {
    // The name match is exact and case-sensitive, so other names fall through to false.
    if (command.getName().equals(COMMAND_NAME))
    {
      int argc = command.getArgumentCount();

      if (argc < 1)
      {
        return false;
      }

      String paramString = command.getArgument(0);

      // Only lower-case quality values are accepted.
      if (!paramString.toLowerCase(Locale.US).equals(paramString))
      {
        return false;
      }

      try
      {
        // For "low", upper-casing gives "LOW", which matches LOW, while "ultra" makes valueOf
        // throw. Locale.US keeps case mapping independent of the device locale, and arguments
        // after the first are ignored.
        VideoQuality paramValue = VideoQuality.valueOf(paramString.toUpperCase(Locale.US));
        this.dispatcher.dispatch(paramValue.createEvent());
        return true;
      }
      catch (IllegalArgumentException ignored)
      {
        // Unknown quality value; the command is not handled.
      }
    }

    return false;
  }
}
