/*
 * Base for the display services: getDisplay builds a new Display on each call from the width and
 * height its subclass supplies, plus rotation and bit depth read from the default display.
 */
package com.mivilin.rescuesdk.internal.util.display;

import android.view.WindowManager;

public abstract class DisplayServiceImpl implements DisplayService {

	protected final WindowManager windowManager;

	public DisplayServiceImpl(WindowManager windowManager) {
		this.windowManager = windowManager;
	}

	/**
	 * Maps the platform pixel format code to bits per pixel, with unlisted codes giving 32.
	 * Display.pixelFormat holds this depth, not the raw code.
	 */
	private int getBitsPerPixel() {

		switch (windowManager.getDefaultDisplay().getPixelFormat()) {
			case 3:
				return 24;
			case 11:
				return 8;
			case 4:
			case 6:
			case 7:
				return 16;
		}

		// all other options
		return 32;
	}

	public abstract int getHeight2();

	private int getRotation2() {
		return windowManager.getDefaultDisplay().getRotation();
	}

	public abstract int getWidth2();

	@Override
	public Display getDisplay() {

		Display display = new Display();
		display.setWidth(getWidth2());
		display.setHeight(getHeight2());
		display.setPixelFormat(getBitsPerPixel());
		display.setRotation(getRotation2());

		return display;
	}

}
