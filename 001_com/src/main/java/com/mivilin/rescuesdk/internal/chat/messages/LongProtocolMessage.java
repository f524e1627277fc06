/*
 * Groups the messages whose body follows a length-prefixed header line, without adding any
 * methods.
 */
package com.mivilin.rescuesdk.internal.chat.messages;

public interface LongProtocolMessage extends ProtocolMessage {}
