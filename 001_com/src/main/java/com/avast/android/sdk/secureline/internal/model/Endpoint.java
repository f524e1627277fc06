/*
 * Immutable pair of a port number and a transport protocol; neither value is checked.
 */
package com.avast.android.sdk.secureline.internal.model;

import com.avast.android.sdk.secureline.model.TransportProtocol;

public class Endpoint {
	public final int port;
	public final TransportProtocol protocol;

	public Endpoint(int port, TransportProtocol protocol) {
		this.port = port;
		this.protocol = protocol;
	}
}
