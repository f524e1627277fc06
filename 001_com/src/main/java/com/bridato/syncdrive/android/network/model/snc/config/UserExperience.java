/*
 * Holds the carousel auto-scroll interval in milliseconds, read by Gson from
 * "carouselAutoScrollInterval" and kept at 3000 when the key is absent.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class UserExperience {

    @SerializedName("carouselAutoScrollInterval")
    public long carouselAutoScrollInterval = 3 * 1000L; // default value is 3 sec

    public long getCarouselAutoScrollInterval() {
        return carouselAutoScrollInterval;
    }

    /**
     * Stores any value unchecked, including zero or negative numbers.
     */
    public void setCarouselAutoScrollInterval(long carouselAutoScrollInterval) {
        this.carouselAutoScrollInterval = carouselAutoScrollInterval;
    }
}
