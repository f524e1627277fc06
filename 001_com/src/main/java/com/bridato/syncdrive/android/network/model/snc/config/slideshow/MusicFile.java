/*
 * Describes one slideshow music track, a display title and a file name, each filled by Gson from
 * its own key and left null when absent; SlideShowMusic holds a list of these.
 */
package com.bridato.syncdrive.android.network.model.snc.config.slideshow;

import com.google.gson.annotations.SerializedName;

public class MusicFile {

    @SerializedName("musicTitle")
    public String musicTitle;

    @SerializedName("fileName")
    public String fileName;

    public String getFileName() {
        return fileName;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    @Override
    public String toString() {
        // Prints fileName before musicTitle, the reverse of declaration order.
        return "MusicFile [" + "fileName = " + fileName + ", " + "musicTitle = " + musicTitle + "]";
    }

}
