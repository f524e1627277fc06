package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class Feedback {

	@SerializedName("feedbackUrl")
	public String feedbackUrl = "";

	@SerializedName("eventSyncEnabled")
	public boolean eventSyncEnabled = true;

	@SerializedName("points")
	public Points points;

	/**
	 * @return the feedbackUrl
	 */
	public String getFeedbackUrl() {
		return feedbackUrl;
	}

	/**
	 * @return the points
	 */
	public Points getPoints() {
		// Creates and keeps a default Points when none came from JSON, so this never returns null.
		if (points == null) {
			points = new Points();
		}
		return points;
	}

	/**
	 * The point values of the feedback triggers: the same section as getPoints().
	 */
	public Points getTriggers() {
		return getPoints();
	}
}
