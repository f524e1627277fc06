/*
 * Turns any command into an UnknownCommandEvent on the injected dispatcher, whatever its name or
 * arguments.
 */
package com.mivilin.rescuesdk.internal.chat.commands;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.chat.commands.events.UnknownCommandEvent;

public class UnknownCommandHandler implements ChatCommandHandler
{
  private final EventDispatcher dispatcher;

  @Inject
  public UnknownCommandHandler(EventDispatcher dispatcher)
  {
    this.dispatcher = dispatcher;
  }

  @Override
  public boolean handle(ChatCommand command)
  {
    this.dispatcher.dispatch(new UnknownCommandEvent(command));
    // Always reports the command as handled, since it accepts every command.
    return true;
  }
}
