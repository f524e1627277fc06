/*
 * Declares a logger and a nested checked exception that shadows java.lang.Exception's simple name
 * here.
 */
package com.garnenex.diagnostic.data.proxy;

import com.garnenex.base.helper.LogTag;

public class PackageManagerProxy {

	/** The class logger */
	private static final LogTag logger = new LogTag("PackageManagerProxy");

	public static class Exception extends java.lang.Exception {

	}
}
