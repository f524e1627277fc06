/*
 * Stands in for Intercom by writing each call and the current state flags to a debug log, without
 * contacting any service. Its initialized and registered flags are kept in static fields, so
 * isInitialized and isRegistered answer like the real gateway. This lets LeanFeatureListener run
 * its initialize-then-register path against it. None of its methods throws the gateway's checked
 * exceptions: registerUser and updateUser succeed even before initialize, and reset works in any
 * state.
 */
package com.garnenex.lean.intercom;

import android.app.Application;

import com.garnenex.common.helper.LogHelper;

import io.intercom.android.sdk.UserAttributes;

import java.util.Map;

public class IntercomStubGateway extends IntercomGateway {
	private static final LogHelper logger = new LogHelper(IntercomStubGateway.class);

	private static boolean initialized = false;
	private static boolean registeredWithUser = false;
	private static boolean registeredWithGcm = false;

	IntercomStubGateway() {
	}

	@Override
	public void initialize(String apiKey, String appId, Application application) {
		// The API key is not written to the log
		logger.debug("initialize() called" +
				" - apiKey=" + (apiKey == null ? "null" : "***") +
				", appKey=" + appId +
				", isInitialized=" + initialized +
				", isRegisteredWithGcm=" + registeredWithGcm +
				", isRegisteredWithUser=" + registeredWithUser);
		// A repeated call is logged and sets the flag again, unlike the SDK gateway, which ignores
		// repeats.
		initialized = true;
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	@Override
	public void registerUser(String email, String id) throws UninitializedException {
		logger.debug("registerUser() called" +
				" - email=" + email +
				", userId=" + id +
				", isInitialized=" + initialized +
				", isRegisteredWithGcm=" + registeredWithGcm +
				", isRegisteredWithUser=" + registeredWithUser);
		// The initialized flag is not checked, so calling registerUser before initialize still
		// makes isRegistered return true.
		registeredWithUser = true;
	}

	@Override
	public boolean isRegistered() {
		return registeredWithUser;
	}

	@Override
	public void updateUser(UserAttributes userAttributes) throws UninitializedException, UnregisteredException {
		logger.debug("updateUser() called " +
				", isInitialized=" + initialized +
				", isRegisteredWithGcm=" + registeredWithGcm +
				", isRegisteredWithUser=" + registeredWithUser);
	}

	@Override
	public void startNewConversation() throws UninitializedException {
		logger.debug("startNewConversation() called " +
				", isInitialized=" + initialized +
				", isRegisteredWithGcm=" + registeredWithGcm +
				", isRegisteredWithUser=" + registeredWithUser);
	}

	@Override
	public void logEvent(String eventName) throws UninitializedException {
		logger.debug("logEvent() called" +
				" - event=" + eventName +
				", isInitialized=" + initialized +
				", isRegisteredWithGcm=" + registeredWithGcm +
				", isRegisteredWithUser=" + registeredWithUser);
	}

	@Override
	public void logEventWithProperties(String eventName, Map<String, ?> eventData) throws UninitializedException {
		logger.debug("logEvent() called" +
				" - event=" + eventName +
				", properties=" + eventData.toString() +
				", isInitialized=" + initialized +
				", isRegisteredWithGcm=" + registeredWithGcm +
				", isRegisteredWithUser=" + registeredWithUser);
	}

	@Override
	public void reset() {
		logger.debug("reset() called " +
				", isInitialized=" + initialized +
				", isRegisteredWithGcm=" + registeredWithGcm +
				", isRegisteredWithUser=" + registeredWithUser);
		// All three flags are cleared, so after LeanFeatureListener resets the stub it reports
		// uninitialized and unregistered until initialize and registerUser run again.
		initialized = false;
		registeredWithGcm = false;
		registeredWithUser = false;
	}
}
