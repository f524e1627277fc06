/*
 * Event carrying the ChatCommand that produced it, so listeners can read the command's name and
 * arguments.
 */
package com.mivilin.rescuesdk.internal.chat.commands.events;

import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.internal.chat.commands.ChatCommand;

public class UnknownCommandEvent extends Event
{
  private final ChatCommand command;

  public UnknownCommandEvent(ChatCommand command)
  {
    this.command = command;
  }

  public ChatCommand getCommand()
  {
    return command;
  }
}
