/*
 * Holds media streaming and transcoding settings from JSON: a URL, a flag for streaming over HTTP,
 * audio and video MIME types, the name of the video transcode recipe, a transcode size limit and a
 * list of Recipe entries. Scalar fields carry defaults that stand when a key is missing, while url
 * and recipes start null.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class Salt {
    
    @SerializedName("url")
    public String url;
    
    @SerializedName("forceMediaStreamOverHttp")
    public boolean forceMediaStreamOverHttp = true;
    
    @SerializedName("audioMimeType")
    public String audioMimeType = "audio/mpeg";
    
    @SerializedName("videoMimeType")
    public String videoMimeType = "video/mp4";
    
    /**
     * The recipe name is a plain string; nothing here checks that a Recipe with that name exists
     * in recipes.
     */
    @SerializedName("videoTranscodeRecipe")
    public String videoTranscodeRecipe = "MPEG4w480f20h360AAC";
    
    /**
     * 358400 equals 350 × 1024, and getMaxTranscodeSizeKb returns it unchanged.
     */
    @SerializedName("maxTranscodeSizeKb")
    public long maxTranscodeSizeKb = 358400;
    
    @SerializedName("recipes")
    public List<Recipe> recipes;

    
    public void setRecipes(List<Recipe> recipeList) {
        recipes = recipeList;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns an immutable empty list when recipes is null, so callers can loop without checking;
     * otherwise it returns the same list reference that was stored, without copying it.
     */
    public List<Recipe> getRecipes() {
        return recipes != null ? recipes : Collections.<Recipe>emptyList();
    }

    public String getUrl() {
        return url;
    }

    public String getVideoMimeType() {
        return videoMimeType;
    }

    public String getVideoTranscodeRecipe() {
        return videoTranscodeRecipe;
    }

    public boolean isForceMediaStreamOverHttp() {
        return forceMediaStreamOverHttp;
    }

    @Override
    public String toString() {
        return 
            "Salt [" +
            "url = "                      + url                      + ", " +
            "forceMediaStreamOverHttp = " + forceMediaStreamOverHttp + ", " +
            "audioMimeType = "            + audioMimeType            + ", " +
            "videoMimeType = "            + videoMimeType            + ", " +
            "videoTranscodeRecipe = "     + videoTranscodeRecipe     + ", " +
            "maxTranscodeSizeKb = "       + maxTranscodeSizeKb       + ", " + 
            "recipes = "                  + recipes                  +
            "]";
    }

    public void setMaxTranscodeSizeKb(long maxSize){
        maxTranscodeSizeKb = maxSize;
    }

    public long getMaxTranscodeSizeKb() {
        return maxTranscodeSizeKb;
    }

    public void setVideoTranscodeRecipe(String videoTranscodeRecipe){
        this.videoTranscodeRecipe = videoTranscodeRecipe;
    }

    public String getAudioMimeType() {
        return audioMimeType;
    }

    public void setVideoMimeType(String videoMimeType) {
        this.videoMimeType = videoMimeType;
    }
    public void setAudioMimeType(String audioMimeType){
        this.audioMimeType = audioMimeType;
    }
}
