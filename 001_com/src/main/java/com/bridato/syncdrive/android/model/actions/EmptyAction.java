/*
 * Ignores the request parameters and the download helper, and reports success on every call to
 * execute.
 */
package com.bridato.syncdrive.android.model.actions;

import android.os.Bundle;

import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper;

public class EmptyAction implements FileAction {

	@Override
	public final boolean execute(Bundle requestParams, DownloadHelper downloadHelper) {
		return true;	
	}

}
