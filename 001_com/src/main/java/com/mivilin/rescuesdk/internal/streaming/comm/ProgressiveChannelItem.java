/*
 * A channel item registered under a type code packed from four characters, one per byte; it
 * discards any data it receives.
 */
package com.mivilin.rescuesdk.internal.streaming.comm;

import com.mivilin.rescuesdk.internal.comm.VChannelItemImpl;

public class ProgressiveChannelItem extends VChannelItemImpl {
	private static final int CHANNEL_TYPE = ('P' << 24) | ('R' << 16) | ('O' << 8) | 'G';

	public ProgressiveChannelItem() {
		super(true, CHANNEL_TYPE);
	}

	@Override
	public void onReceive(byte[] buffer) {
	}
}
