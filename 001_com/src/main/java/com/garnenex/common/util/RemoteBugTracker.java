package com.garnenex.common.util;

/**
 * Installed through BugTracker.setRemoteBugTracker. It receives every report made while it is
 * installed.
 */
public interface RemoteBugTracker {

	/**
	 * Allows the bug tracker implementation to report a bug/exception with a message.
	 */
	void report(String strMessage, Throwable t);

	/**
	 * Allows the bug tracker implementation to report a bug/exception.
	 */
	void report(Throwable t);

	/**
	 * Allows the bug tracker implementation to record a breadcrumb that later reports carry.
	 */
	void addBreadcrumb(String category, String message);
}
