package com.mivilin.rescuesdk.internal.chat.event;

/** An event to indicate a change in the state of the chat channel connection */
public class ChatChannelConnectionStateEvent extends ChatEvent {}
