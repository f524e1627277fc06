/*
 * Parses chat text into a ChatCommand holding a name and a fixed-size argument list, which callers
 * read back by name, by index and by count. Text that does not start with the prefix yields null
 * instead of a command.
 */
package com.mivilin.rescuesdk.internal.chat.commands;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.Arrays;
import java.util.List;

public class ChatCommand
{

  private static final String PREFIX = "_!";
  private static final String SEPARATOR = " ";

  private String name;
  private List<String> arguments;

  public ChatCommand(String name, String... arguments)
  {
    this.name = name;
    this.arguments = Arrays.asList(arguments);
  }

  // Commands look like "_!name arg1 arg2"; anything else is not a command.
  public static ChatCommand parse(String text)
  {
    // Whitespace is trimmed first, so "  _!videoquality low " still matches the prefix.
    text = text.trim();

    if (!text.startsWith(PREFIX))
    {
      return null;
    }

    text = text.substring(PREFIX.length());
    // Splitting on single spaces leaves empty strings wherever spaces repeat. The filter below
    // drops them, so "a  b" gives two tokens.
    String[] params = text.split(SEPARATOR);

    List<String> trimmedParams = Stream.of(params)
        .filter(s -> !s.isEmpty())
        .map(String::trim)
        .collect(Collectors.toList());

    // The first token becomes the name. A bare "_!" yields an empty name and no arguments.
    String commandName = trimmedParams.size() > 0 ? trimmedParams.remove(0) : "";

    return new ChatCommand(commandName, trimmedParams.toArray(new String[]{}));
  }

  public String getName()
  {
    return this.name;
  }

  public String getArgument(int index)
  {
    // An index past the end returns null instead of throwing.
    return index < this.arguments.size() ? this.arguments.get(index) : null;
  }

  public int getArgumentCount()
  {
    return this.arguments.size();
  }
}
