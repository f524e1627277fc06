/*
 * Factory that ignores the API level and always returns the getRealSize-based implementation.
 */
package com.mivilin.rescuesdk.internal.util.display;

import android.view.WindowManager;

public class ApiLevelDependentDisplayServiceFactory implements DisplayServiceFactory {

	@Override
	public DisplayService createDisplayService(WindowManager windowManager) {
		return new Api17DisplayService(windowManager);
	}

}
