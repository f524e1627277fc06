package com.bridato.syncdrive.android.model.util;

/**
 * The interface allows pause/resume operation.
 *
 */
public interface Pauseable {

	public interface Callback {
		/**
		 * Reports a change of pause state for the item identified by id.
		 */
		public void onPauseChanged(int id, boolean isPaused);
	}

	
}
