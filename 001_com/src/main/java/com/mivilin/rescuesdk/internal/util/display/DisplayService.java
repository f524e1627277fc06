/*
 * Supplies a Display describing the current screen.
 */
package com.mivilin.rescuesdk.internal.util.display;

public interface DisplayService {
	Display getDisplay();
}
