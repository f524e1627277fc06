/*
 * Takes the display size from the default display's getWidth and getHeight, which can leave out
 * system decoration areas.
 */
package com.mivilin.rescuesdk.internal.util.display;

import android.view.WindowManager;

public class Api8DisplayService extends DisplayServiceImpl {

	public Api8DisplayService(WindowManager windowManager) {
		super(windowManager);
	}

	@Override
	public int getHeight2() {
		return windowManager.getDefaultDisplay().getHeight();
	}

	@Override
	public int getWidth2() {
		return windowManager.getDefaultDisplay().getWidth();
	}

}
