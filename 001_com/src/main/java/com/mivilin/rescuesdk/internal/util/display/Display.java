/*
 * Mutable value object holding width, height, rotation and pixel depth as filled in by
 * DisplayServiceImpl, plus helpers for orientation and direction names.
 */
package com.mivilin.rescuesdk.internal.util.display;

import java.util.Locale;

public class Display {

	public static final int NORTH = 0;
	public static final int EAST = 1;
	public static final int SOUTH = 2;
	public static final int WEST = 3;
	public static final int UNKNOWN = 99;

	/**
	 * Indexed by the direction constants NORTH to WEST, so each array position equals its code.
	 */
	public static final String[] DIRECTION_NAMES = {
			"north", "east", "south", "west"
	};

	private int width;
	private int height;
	private int rotation;
	private int pixelFormat;

	/**
	 * Case-insensitive lookup that returns the array index, e.g. "East" gives 1. Unmatched names
	 * give UNKNOWN, and a null name throws.
	 */
	public static int parseDirection(String directionName) {
		for (int i = 0; i < DIRECTION_NAMES.length; i++) {
			if (directionName.toLowerCase(java.util.Locale.US).contentEquals(DIRECTION_NAMES[i])) {
				return i;
			}
		}
		return UNKNOWN;
	}

	public int getPixelFormat() {
		return pixelFormat;
	}

	public int getHeight() {
		return height;
	}

	public int getRotation() {
		return rotation;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * A square display counts as not landscape.
	 */
	public boolean isLandscape() {
		return (getWidth() > getHeight());
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setPixelFormat(int pixelFormat) {
		this.pixelFormat = pixelFormat;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
