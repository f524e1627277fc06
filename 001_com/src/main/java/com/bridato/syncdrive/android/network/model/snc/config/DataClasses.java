package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

/**
 * One Dataclass per data type. Each getter creates a default, enabled and selected, when the field
 * is null.
 */
public class DataClasses {

	@SerializedName("photos")
	public Dataclass photos;

	@SerializedName("videos")
	public Dataclass videos;

	@SerializedName("music")
	public Dataclass music;

	@SerializedName("documents")
	public Dataclass documents;

	@SerializedName("contacts")
	public Dataclass contacts;

	@SerializedName("messages")
	public Dataclass messages;

	@SerializedName("calls")
	public Dataclass calls;

	/**
	 * @return the calls
	 */
	public Dataclass getCalls() {
		// The created default is stored, so later changes through the returned object stick.
		// Setting null brings back a fresh default on the next get.
		if (calls == null) {
			calls = new Dataclass();
		}
		return calls;
	}

	/**
	 * @param calls
	 *            the calls to set
	 */
	public void setCalls(Dataclass calls) {
		this.calls = calls;
	}

	/**
	 * @return the contacts
	 */
	public Dataclass getContacts() {
		if (contacts == null) {
			contacts = new Dataclass();
		}
		return contacts;
	}

	/**
	 * @param contacts
	 *            the contacts to set
	 */
	public void setContacts(Dataclass contacts) {
		this.contacts = contacts;
	}

	/**
	 * @return the documents
	 */
	public Dataclass getDocuments() {
		if (documents == null) {
			documents = new Dataclass();
		}
		return documents;
	}

	/**
	 * @param documents
	 *            the documents to set
	 */
	public void setDocuments(Dataclass documents) {
		this.documents = documents;
	}

	/**
	 * @return the messages
	 */
	public Dataclass getMessages() {
		if (messages == null) {
			messages = new Dataclass();
		}
		return messages;
	}

	/**
	 * @param messages
	 *            the messages to set
	 */
	public void setMessages(Dataclass messages) {
		this.messages = messages;
	}

	/**
	 * @return the music
	 */
	public Dataclass getMusic() {
		if (music == null) {
			music = new Dataclass();
		}
		return music;
	}

	/**
	 * @param music
	 *            the music to set
	 */
	public void setMusic(Dataclass music) {
		this.music = music;
	}

	/**
	 * @return the photos
	 */
	public Dataclass getPhotos() {
		if (photos == null) {
			photos = new Dataclass();
		}
		return photos;
	}

	/**
	 * @param photos
	 *            the photos to set
	 */
	public void setPhotos(Dataclass photos) {
		this.photos = photos;
	}

	/**
	 * @return the videos
	 */
	public Dataclass getVideos() {
		if (videos == null) {
			videos = new Dataclass();
		}
		return videos;
	}

	/**
	 * @param videos
	 *            the videos to set
	 */
	public void setVideos(Dataclass videos) {
		this.videos = videos;
	}

	@Override
	public String toString() {
		// Reads the fields directly, so types never fetched through a getter print as null.
		final StringBuilder sb = new StringBuilder("DataClasses{");
		sb.append("photos=").append(photos);
		sb.append(", videos=").append(videos);
		sb.append(", music=").append(music);
		sb.append(", documents=").append(documents);
		sb.append(", contacts=").append(contacts);
		sb.append(", messages=").append(messages);
		sb.append(", calls=").append(calls);
		sb.append('}');
		return sb.toString();
	}
}
