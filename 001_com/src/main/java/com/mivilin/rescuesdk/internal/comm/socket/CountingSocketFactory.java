/*
 * Decorates another VSocketFactory: every socket it creates is wrapped in a CountingSocket and
 * added to the shared AggregatingTrafficCounter before being returned.
 */
package com.mivilin.rescuesdk.internal.comm.socket;

import com.mivilin.rescuesdk.internal.comm.AggregatingTrafficCounter;
import com.mivilin.rescuesdk.internal.comm.VSocket;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * Wraps VSockets into a counting socket and collects it for counting the traffic.
 */
public class CountingSocketFactory implements VSocketFactory {

	private final VSocketFactory delegate;

	private AggregatingTrafficCounter trafficCounter;

	public CountingSocketFactory(VSocketFactory delegate, AggregatingTrafficCounter trafficCounter) {
		this.delegate = delegate;
		this.trafficCounter = trafficCounter;
	}

	@Override
	public VSocket createVSocket(String host, int port) throws IOException, UnknownHostException {
		// If the delegate throws, nothing is wrapped or registered and the exception reaches the
		// caller.
		CountingSocket vSocket = new CountingSocket(delegate.createVSocket(host, port));
		trafficCounter.addCounter(vSocket);
		return vSocket;
	}
}
