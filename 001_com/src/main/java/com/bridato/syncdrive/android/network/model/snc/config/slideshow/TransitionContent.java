/*
 * Describes one slideshow transition choice, its duration, title and type, each read by Gson from
 * its own key and left null when absent; SlideShowTransition holds a list of these.
 */
package com.bridato.syncdrive.android.network.model.snc.config.slideshow;

import com.google.gson.annotations.SerializedName;

public class TransitionContent {

    /**
     * Kept as a String, not a number, with no parsing or range check here, so a non-numeric value
     * reaches readers unchanged.
     */
    @SerializedName("transitionDuration")
    public String transitionDuration;

    @SerializedName("transitionTitle")
    public String transitionTitle;

    /**
     * Free text with no enum or validation here; any string in the JSON is accepted as is.
     */
    @SerializedName("transitionType")
    public String transitionType;

    public String getTransitionDuration() {
        return transitionDuration;
    }

    public String getTransitionTitle() {
        return transitionTitle;
    }

    public String getTransitionType() {
        return transitionType;
    }

    public void setTransitionDuration(String transitionDuration) {
        this.transitionDuration = transitionDuration;
    }

    public void setTransitionTitle(String transitionTitle) {
        this.transitionTitle = transitionTitle;
    }

    public void setTransitionType(String transitionType) {
        this.transitionType = transitionType;
    }

    @Override
    public String toString() {
        // Prints all three fields in declaration order; null values appear as the text null.
        return "TransitionContent [" + "transitionDuration = " + transitionDuration + ", "
                + "transitionTitle = " + transitionTitle + ", " + "transitionType = "
                + transitionType + "]";
    }
}
