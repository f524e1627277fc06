/*
 * Holds no state or behaviour; the class has only an empty constructor.
 */
package com.mivilin.rescuesdk.internal.session;

class EventLogger {

	public EventLogger() {
	}
}
