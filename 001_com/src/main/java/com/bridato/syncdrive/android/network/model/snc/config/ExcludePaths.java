/*
 * Holds lists of path fragments and file names per content category, bound by Gson from JSON
 * string arrays. A JSON array replaces the whole default array rather than adding to it. Getters
 * return the stored array itself, so a caller that writes into it changes this config for every
 * other reader.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class ExcludePaths {

	/**
	 * The default holds one element, so the array's length is 1, not 0.
	 */
	@SerializedName("documents")
	public String[] documents = new String[] { "" };

	/**
	 * Has no getter or setter; it is read through the public field or toString.
	 */
	@SerializedName("local")
	public String[] local = new String[] { "//Android/", "//Notifications/", "//Ringtones/", "/cache/", "/Cache/",
			"/thumbs/", "//bugreports/", "//zedge/", "//openfeint/", "/beautifulwidgets/", "facebook_ringtone_pop.m4a", ".qcp" };

	@SerializedName("music")
	public String[] music = new String[] { ".qcp" };

	/**
	 * Pictures and videos share identical default contents but are separate arrays, so changing
	 * one leaves the other intact.
	 */
	@SerializedName("pictures")
	public String[] pictures = new String[] { "/cache/", "/Cache/", "/thumbs/", "/thumbnails/", "/.thumbnails/",
			"//Android/", "//openfeint/", "/beautifulwidgets/" };

	@SerializedName("videos")
	public String[] videos = new String[] { "/cache/", "/Cache/", "/thumbs/", "/thumbnails/", "/.thumbnails/",
			"//Android/", "//openfeint/", "/beautifulwidgets/" };

	/**
	 * @return the documents
	 */
	public String[] getDocuments() {
		return documents;
	}

	/**
	 * @return the music
	 */
	public String[] getMusic() {
		return music;
	}

	/**
	 * @return the pictures
	 */
	public String[] getPictures() {
		return pictures;
	}

	/**
	 * @return the videos
	 */
	public String[] getVideos() {
		return videos;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("ExcludePaths{");
		// Arrays.toString prints the elements; appending the array itself would print only its
		// type and hash code.
		sb.append("documents=").append(Arrays.toString(documents));
		sb.append(", local=").append(Arrays.toString(local));
		sb.append(", music=").append(Arrays.toString(music));
		sb.append(", pictures=").append(Arrays.toString(pictures));
		sb.append(", videos=").append(Arrays.toString(videos));
		sb.append('}');
		return sb.toString();
	}

	public void setDocuments(String[] documents) {
		this.documents = documents;
	}

	/**
	 * @param music
	 *            the music to set
	 */
	public void setMusic(String[] music) {
		this.music = music;
	}

	/**
	 * @param pictures
	 *            the pictures to set
	 */
	public void setPictures(String[] pictures) {
		this.pictures = pictures;
	}

	/**
	 * @param videos
	 *            the videos to set
	 */
	public void setVideos(String[] videos) {
		this.videos = videos;
	}
}
