package com.mivilin.rescuesdk.internal.chat.event;

/** Chat event for logfile requesting */
public class ChatReqLogFileEvent extends ChatEvent {}
