/*
 * A NabCallback whose onComplete() does nothing, for callers that need no follow-up.
 */
package com.bridato.syncdrive.android.model.nab.callback;

public class EmptyNabCallback implements NabCallback {
	@Override
	public final void onComplete() {
		// do nothing.
	}
}
