/*
 * Reads the raw display size through reflectively looked-up getRawWidth and getRawHeight. It falls
 * back to Display.getWidth or getHeight when the method is absent, the call fails, or the result
 * is zero or less.
 */
package com.mivilin.rescuesdk.internal.util.display;

import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Api14DisplayService extends DisplayServiceImpl {

	static Method getRawWidthMethod;
	static Method getRawHeightMethod;

	static {
		// Lookup runs once per class load; a missing method leaves the field null, which selects
		// the fallback.
		try {
			getRawWidthMethod = android.view.Display.class.getMethod("getRawWidth");
			getRawHeightMethod = android.view.Display.class.getMethod("getRawHeight");
		} catch (NoSuchMethodException ignored) {
		}
	}

	public Api14DisplayService(WindowManager windowManager) {
		super(windowManager);
	}

	@Override
	public int getHeight2() {

		android.view.Display display = windowManager.getDefaultDisplay();

		if (getRawHeightMethod != null) {
			try {
				// Unboxes the invoke result; a non-positive value is treated as unusable.
				int h = (Integer) getRawHeightMethod.invoke(display);
				if (h > 0) {
					return h;
				}
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ignored) {
			}
		}

		return display.getHeight();
	}

	@Override
	public int getWidth2() {

		android.view.Display display = windowManager.getDefaultDisplay();

		if (getRawHeightMethod != null) {
			try {
				int h = (Integer) getRawWidthMethod.invoke(display);
				if (h > 0) {
					return h;
				}
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ignored) {
			}
		}

		return display.getWidth();
	}

}
