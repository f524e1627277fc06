/*
 * Wraps the "musicFile" array, which Gson maps into a list of MusicFile entries; a missing key
 * leaves the list null.
 */
package com.bridato.syncdrive.android.network.model.snc.config.slideshow;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SlideShowMusic {

    @SerializedName("musicFile")
    public List<MusicFile> musicFile;

    public void setMusicFile(List<MusicFile> musicFile) {
        this.musicFile = musicFile;
    }

    @Override
    public String toString() {
        return "SlideShowMusic [" + "musicFile = " + musicFile + "]";
    }
}
