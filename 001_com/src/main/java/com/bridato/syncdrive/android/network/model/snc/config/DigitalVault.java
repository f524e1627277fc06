/*
 * Holds vault settings bound by Gson: the service and extension URLs, default repository names,
 * nested upload settings, a timeline date default and a background initial sync switch. The URL
 * and name fields have no initializer and are null when absent. getDvUpload creates and stores an
 * empty DVUpload the first time it finds none, so callers get the DVUpload defaults when the JSON
 * lacks that section.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class DigitalVault {

	@SerializedName("url")
	public String url;

	@SerializedName("dvUpload")
	public DVUpload dvUpload;

	@SerializedName("extensionUrl")
	public String extensionUrl;

	@SerializedName("defaultRepositoryName")
	public String defaultRepositoryName;

	@SerializedName("defaultTabletRepositoryName")
	public String defaultTabletRepositoryName;

	/**
	 * Has no getter or setter; null when the key is absent.
	 */
	@SerializedName("defaultCameraRepositoryName")
	public String defaultCameraRepositoryName;

	/**
	 * The default is a large negative long, stored and returned unchanged by its accessors.
	 */
	@SerializedName("timelineDateUnknown")
	public long timelineDateUnknown = -65000000000000L;

	@SerializedName("backgroundInitialSync")
	public boolean backgroundInitialSync =true;

	/** The usage, in bytes, that an account with no content reports. */
	@SerializedName("dvDefaultEmptyAccountUsageInBytes")
	public long defaultEmptyAccountUsageInBytes;

	public String getDefaultRepositoryName() {
		return defaultRepositoryName;
	}

	public String getDefaultTabletRepositoryName() {
		return defaultTabletRepositoryName;
	}

	/**
	 * @return the extensionUrl
	 */
	public String getExtensionUrl() {
		return extensionUrl;
	}

	public void setUrl(String url){
		this.url = url;
	}

	/**
	 * @return the dvUpload
	 */
	public DVUpload getDvUpload() {
		// Lazy creation: when the JSON had no dvUpload key, the first call stores a new DVUpload
		// carrying its initializer defaults, and later calls return that same object.
		if (dvUpload == null) {
			dvUpload = new DVUpload();
		}
		return dvUpload;
	}

	public String getUrl(){
		return this.url;
	}

	public boolean getBackgroundInitialSync() {
		return backgroundInitialSync;
	}

	public void setDefaultRepositoryName(String defaultRepositoryName) {
		this.defaultRepositoryName = defaultRepositoryName;
	}

	public void setDefaultTabletRepositoryName(String defaultTabletRepositoryName) {
        this.defaultTabletRepositoryName = defaultTabletRepositoryName;
    }

	/**
	 * @param extensionUrl the extensionUrl to set
	 */
	public void setExtensionUrl(String extensionUrl) {
		this.extensionUrl = extensionUrl;
	}

	public long getTimelineDateUnknown() {
		return timelineDateUnknown;
	}

	public void setTimelineDateUnknown(long timelineDateUnknown) {
		this.timelineDateUnknown = timelineDateUnknown;
	}

	public void setBackgroundInitialSync(boolean backgroundInitialSync) {
		this.backgroundInitialSync = backgroundInitialSync;
	}
}
