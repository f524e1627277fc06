/*
 * Holds extension lists for documents, audio, images and video, bound by Gson. The document and
 * audio lists carry defaults; the image and video lists have none, so their getters return null
 * when the JSON omits those keys and callers must check. The default extensions are stored without
 * a leading dot.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class FileExtensions {

	@SerializedName("documentExtensions")
	public String[] documentExtensions = { "doc", "docx", "pdf", "ppt", "pptx", "xls", "xlsx" };

	@SerializedName("audioExtensions")
	public String[] audioExtensions = { "aiff", "aif", "aifc", "m4a", "flac", "mp3", "mp2", "ogv", "oga", "ogx",
			"ogg", "spx", "wav", "wma", "dcf" };

	@SerializedName("imageExtensions")
	public String[] imageExtensions;

	@SerializedName("videoExtensions")
	public String[] videoExtensions;

	/**
	 * @return the audioExtensions
	 */
	public String[] getAudioExtensions() {
		return audioExtensions;
	}

	/**
	 * @return the documentExtensions
	 */
	public String[] getDocumentExtensions() {
		return documentExtensions;
	}

	@Override
	public String toString() {
		// Only the document and audio lists are printed, each through Arrays.toString so the
		// elements appear.
		final StringBuilder sb = new StringBuilder("FileExtensions [");
		sb.append("documentExtensions = ").append(Arrays.toString(documentExtensions));
		sb.append(", audioExtenions = ").append(Arrays.toString(audioExtensions));
		sb.append("]");

		return sb.toString();
	}

	/**
	 * @param audioExtensions
	 *            the audioExtensions to set
	 */
	public void setAudioExtensions(String[] audioExtensions) {
		this.audioExtensions = audioExtensions;
	}

	/**
	 * @param documentExtensions
	 *            the documentExtensions to set
	 */
	public void setDocumentExtensions(String[] documentExtensions) {
		this.documentExtensions = documentExtensions;
	}

	public String[] getImageExtensions() {
		return imageExtensions;
	}

	public String[] getVideoExtensions() {
		return videoExtensions;
	}
}
