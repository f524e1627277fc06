/*
 * Holds a network type (default -1) and flags (default 0), plus a callback that accepts or rejects
 * a network type.
 */
package com.bridato.syncdrive.android.model.transport;

public class AllowedNetworks {

	public interface Callback {

		public boolean isAllowed(int networkType);

	}

	public int networkType = -1;

	public int networkFlags = 0;

}
