package com.mivilin.rescuesdk.internal.chat.event;

/**
 * This event is sent when the chat channel has been disconnected.
 */
public class ChatChannelDisconnectedEvent extends ChatChannelConnectionStateEvent {}
