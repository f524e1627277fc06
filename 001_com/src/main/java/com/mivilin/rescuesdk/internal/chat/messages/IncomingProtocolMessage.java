package com.mivilin.rescuesdk.internal.chat.messages;

/** A marker interface for the incoming messages from the chat channel, which are interesting for the rest of the application */
public interface IncomingProtocolMessage {}
