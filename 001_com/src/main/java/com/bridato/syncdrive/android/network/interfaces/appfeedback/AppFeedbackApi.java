package com.bridato.syncdrive.android.network.interfaces.appfeedback;

/**
 * Retrofit interface of the app feedback service, built by AppFeedbackNetworkBuildService. The app
 * calls none of its requests yet.
 */
public interface AppFeedbackApi {
}
