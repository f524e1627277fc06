/*
 * Message kinds, each matched against the leading characters of a gateway text.
 */
package com.mivilin.rescuesdk.internal.comm.gateway.messages;

public enum Type {
	UNKNOWN,

	PING,

	PONG,

	REQRAWSSLSOCK,

	REQDATASOCK,

	TIMEOUT,

	GWFULL
}
