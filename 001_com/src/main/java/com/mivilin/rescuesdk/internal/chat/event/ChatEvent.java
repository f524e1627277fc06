package com.mivilin.rescuesdk.internal.chat.event;

import com.mivilin.rescuesdk.api.event.Event;

/** An event that is related to the chat channel */
public class ChatEvent extends Event {}
