/*
 * Builds a DisplayService bound to the given WindowManager, letting callers choose the size
 * strategy.
 */
package com.mivilin.rescuesdk.internal.util.display;

import android.view.WindowManager;

public interface DisplayServiceFactory {
	DisplayService createDisplayService(WindowManager windowManager);
}
