/*
 * Chooses, for the whole process, between an SDK-backed Intercom gateway and a logging-only one,
 * and defines the operations both implement. Both instances are created once in static fields, and
 * setMode only changes which one getInstance returns. Callers should therefore fetch the instance
 * again after a switch instead of keeping a reference. Operations that need an initialized or
 * registered user declare checked exceptions, so both implementations share the same signatures.
 */
package com.garnenex.lean.intercom;

import android.app.Application;

import io.intercom.android.sdk.UserAttributes;

import java.util.Map;

abstract public class IntercomGateway {
	private static final IntercomGateway realGateway = new IntercomSdkGateway();
	private static final IntercomGateway stubGateway = new IntercomStubGateway();
	/**
	 * Starts as the stub, so every call is only logged until setMode(REAL) is called.
	 */
	private static IntercomGateway current = stubGateway;

	public static IntercomGateway getInstance() {
		return current;
	}

	public static void setMode(final Mode mode) {
		current = mode == Mode.STUB ? stubGateway : realGateway;
	}

	public static Mode getMode() {
		// The mode is derived from the type of current rather than stored separately, so it always
		// agrees with getInstance.
		return current instanceof IntercomSdkGateway ? Mode.REAL : Mode.STUB;
	}

	/**
	 * A package-private constructor means only classes in this package can subclass this class.
	 */
	IntercomGateway() {
	}

	public enum Mode {REAL, STUB}

	/**
	 * Inside this class the simple name Exception refers to this nested type, which is why the
	 * classes below extend java.lang.Exception by its full name.
	 */
	public static class Exception extends java.lang.Exception {
	}

	public static class UninitializedException extends java.lang.Exception {
		public UninitializedException(String message) {
			super(message);
		}
	}

	public static class UnregisteredException extends java.lang.Exception {
		public UnregisteredException(String message) {
			super(message);
		}
	}

	abstract public void initialize(String apiKey, String appId, Application application);

	abstract public boolean isInitialized();

	abstract public void registerUser(String email, String id) throws UninitializedException;

	abstract public boolean isRegistered();

	abstract public void updateUser(UserAttributes attributes) throws UninitializedException, UnregisteredException;

	abstract public void startNewConversation() throws UninitializedException;

	abstract public void logEvent(String eventName) throws UninitializedException;

	abstract public void logEventWithProperties(String eventName, Map<String, ?> eventData) throws UninitializedException;

	abstract public void reset() throws UninitializedException;
}
