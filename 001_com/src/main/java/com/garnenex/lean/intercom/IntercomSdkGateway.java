/*
 * Forwards gateway calls to the Intercom Android SDK, guarded by two static flags: initialized and
 * registered. Calls must run in the order initialize, registerUser, updateUser. Until initialize
 * runs, every operation except initialize and the two queries throws UninitializedException. reset
 * logs the SDK client out and clears both flags, so a later initialize calls Intercom.initialize
 * again.
 */
package com.garnenex.lean.intercom;

import android.app.Application;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.StringUtils;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import java.util.Map;

public class IntercomSdkGateway extends IntercomGateway {
	private static final LogHelper logger = new LogHelper(IntercomSdkGateway.class);

	/**
	 * These flags are static, so they are shared by all instances and survive switches between
	 * gateway modes.
	 */
	static boolean initialized = false;
	static boolean registered = false;

	IntercomSdkGateway() {
	}

	@Override
	public void initialize(String apiKey, String appId, Application application) {
		if (!initialized) {
			// A second call is logged and ignored, so new credentials take effect only after
			// reset.
			Intercom.initialize(application, apiKey, appId);
			initialized = true;
		} else {
			logger.debug("initialize() called, but already initialized");
		}
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	@Override
	public void registerUser(String email, String id) throws UninitializedException {
		if (!initialized) {
			throw new UninitializedException("Intercom must be initialized before registering a user");
		}
		if (!registered) {
			// Logging out first means the registration starts from a logged-out client.
			Intercom.client().logout();

			Registration registration = Registration.create();
			// Each identifier is added only when StringUtils.notEmpty accepts it, so if both are
			// rejected the registration carries neither.
			if (StringUtils.notEmpty(email)) {
				registration = registration.withEmail(email);
			}
			if (StringUtils.notEmpty(id)) {
				registration = registration.withUserId(id);
			}
			Intercom.client().registerIdentifiedUser(registration);
			// The flag is set only after the SDK call. Later calls are logged and ignored until
			// reset clears the flag.
			registered = true;
		} else {
			logger.debug("registerUser() called, but already registered");
		}
	}

	@Override
	public boolean isRegistered() {
		return registered;
	}

	@Override
	public void updateUser(UserAttributes userAttributes) throws UninitializedException, UnregisteredException {
		if (!initialized) {
			throw new UninitializedException("Intercom must be initialized before updating a user");
		}
		// The checks run in order, so an uninitialized gateway reports UninitializedException even
		// when no user is registered.
		if (!registered) {
			throw new UnregisteredException("A user must be registered with Intercom before updating it");
		}
		Intercom.client().updateUser(userAttributes);
	}

	@Override
	public void startNewConversation() throws UninitializedException {
		if (!initialized) {
			throw new UninitializedException("Intercom must be initialized before starting a new conversation");
		}
		Intercom.client().displayMessageComposer();
	}

	@Override
	public void logEvent(String eventName) throws UninitializedException {
		if (!initialized) {
			throw new UninitializedException("Intercom must be initialized before logging an event");
		}
		Intercom.client().logEvent(eventName);
	}

	@Override
	public void logEventWithProperties(String eventName, Map<String, ?> eventData) throws UninitializedException {
		if (!initialized) {
			throw new UninitializedException("Intercom must be initialized before logging an event with properties");
		}
		Intercom.client().logEvent(eventName, eventData);

	}

	@Override
	public void reset() throws UninitializedException {
		if (!initialized) {
			throw new UninitializedException("Intercom must be initialized before calling reset");
		}
		// After this, initialize must run again before any guarded call. LeanFeatureListener
		// relies on this when it re-initializes after each reset.
		Intercom.client().logout();
		initialized = false;
		registered = false;
	}
}
