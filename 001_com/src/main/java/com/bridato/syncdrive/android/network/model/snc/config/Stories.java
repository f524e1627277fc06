/*
 * Holds settings for a stories feature from JSON: a video URL, a start and an end hour, a
 * notification day and a reminder interval.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class Stories {
    @SerializedName("savedStoriesVideoUrl")
    public String savedStoriesVideoUrl;

    /**
     * The defaults of 12 and 20 put the start before the end, but the setters check neither that
     * order nor a 0 to 23 range, so callers must handle a start at or after the end.
     */
    @SerializedName("randomizationStartHourOfDay")
    public int randomizationStartHourOfDay = 12;

    @SerializedName("randomizationEndHourOfDay")
    public int randomizationEndHourOfDay = 20;

    @SerializedName("notificationDay")
    public int notificationDay = 3;

    @SerializedName("locationReminderInterval")
    public int locationReminderInterval = 15;

    /**
     * Returns the int field widened to long, so this getter's type differs from the field and from
     * its setter.
     */
    public long getLocationReminderInterval() {
        return locationReminderInterval;
    }

    public int getNotificationDay() {
        return notificationDay;
    }

    public int getRandomizationEndHourOfDay() {
        return randomizationEndHourOfDay;
    }

    public int getRandomizationStartHourOfDay() {
        return randomizationStartHourOfDay;
    }

    public String getSavedStoriesVideoUrl() {
        return savedStoriesVideoUrl;
    }

    public void setLocationReminderInterval(int location) {
        locationReminderInterval = location;
    }

    public void setNotificationDay(int day) {
        notificationDay = day;
    }

    public void setRandomizationEndHourOfDay(int endHour) {
        randomizationEndHourOfDay = endHour;
    }

    public void setRandomizationStartHourOfDay(int startHour) {
        randomizationStartHourOfDay = startHour;
    }

    public void setSavedStoriesVideoUrl(String videoUrl) {
        savedStoriesVideoUrl = videoUrl;
    }

}
