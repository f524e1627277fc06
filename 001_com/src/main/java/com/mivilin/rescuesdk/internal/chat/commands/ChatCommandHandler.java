/*
 * Handlers receive a parsed command and return whether they handled it.
 */
package com.mivilin.rescuesdk.internal.chat.commands;

public interface ChatCommandHandler
{
  boolean handle(ChatCommand command);
}
