/*
 * Mutable holder whose only field carries a PinPresenterImpl reference for whatever code shares
 * the holder.
 */
package app.permissions.holder;

import app.mvp.PinPresenterImpl;

public final class StateHolder {
	public PinPresenterImpl store;
}
