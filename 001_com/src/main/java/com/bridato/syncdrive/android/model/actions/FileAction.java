package com.bridato.syncdrive.android.model.actions;

import android.os.Bundle;

import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper;

/**
 * One operation on a file. The caller learns only success or failure from the boolean.
 */
public interface FileAction {
	
	/**
	 * Processes an action over a File
	 * @param params - execution parameters
	 * @return true if the action processed successfully
	 */
	public boolean execute(Bundle params, DownloadHelper downloadHelper);

}
