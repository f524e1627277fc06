/*
 * Roots the slideshow config tree: Gson fills its music, duration and transition parts from nested
 * JSON objects, each mapped to its own class in this package. A part missing from the JSON stays
 * null, so callers must check before descending. toString nests each part's own toString output.
 */
package com.bridato.syncdrive.android.network.model.snc.config.slideshow;

import com.google.gson.annotations.SerializedName;

public class SlideShow {

    @SerializedName("slideShowMusic")
    public SlideShowMusic slideShowMusic;

    @SerializedName("slideShowDuration")
    public SlideShowDuration slideShowDuration;

    @SerializedName("slideShowTransition")
    public SlideShowTransition slideShowTransition;

    public void setSlideShowMusic(SlideShowMusic slideShowMusic) {
        this.slideShowMusic = slideShowMusic;
    }

    @Override
    public String toString() {
        return "SlideShow [" + "slideShowMusic = " + slideShowMusic + ", "
                + "slideShowDuration = " + slideShowDuration + ", "
                + "slideShowTransition = " + slideShowTransition + "]";
    }

    public void setSlideShowDuration(SlideShowDuration slideShowDuration) {
        this.slideShowDuration = slideShowDuration;
    }

    public void setSlideShowTransition(SlideShowTransition slideShowTransition) {
        this.slideShowTransition = slideShowTransition;
    }
}
