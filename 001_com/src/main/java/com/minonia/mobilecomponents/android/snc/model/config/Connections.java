package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * Connection and sync limits read by Gson. The initializers are the defaults used when a JSON key
 * is missing.
 */
public class Connections {

	/**
	 * mmUrl, osgUrl and gcsUrl have no initializer, so they are null when absent. acraUrl and
	 * udUrl instead default to "".
	 */
	@SerializedName("mmUrl")
	public String mmUrl;

	@SerializedName("osgUrl")
	public String osgUrl;

	@SerializedName("gcsUrl")
	public String gcsUrl;

	@SerializedName("acraUrl")
	public String acraUrl = "";

	@SerializedName("smsBackupDaysSince")
	public int smsBackupDaysSince = 90;

	@SerializedName("mmsBackupDaysSince")
	public int mmsBackupDaysSince = 90;

	/**
	 * 256 * 1000 = 256000. averageRcsSize uses the same product but stores it as a long.
	 */
	@SerializedName("averageMmsSize")
	public int averageMmsSize = 256 * 1000;

	/**
	 * 256 * 10 = 2560, which is also the default for averageCallSize.
	 */
	@SerializedName("averageSmsSize")
	public int averageSmsSize = 256 * 10;

	@SerializedName("averageCallSize")
	public int averageCallSize = 256 * 10;

	/**
	 * Defaults are 6 syncs per day, notices shown for 24 hours, and a threshold of 20.
	 */
	@SerializedName("numberOfContactSyncsAllowedInADay")
	public int numberOfContactSyncsAllowedInADay = 6;

	@SerializedName("numberOfHoursContactsDisplayNotification")
	public int numberOfHoursContactsDisplayNotification = 24;

	@SerializedName("contactsDeleteNotificationThreshold")
	public int contactsDeleteNotificationThreshold = 20;

	@SerializedName("estimatedMmDownloadRate")
	public int estimatedMmDownloadRate = 15203;

	/**
	 * This nested object is null when absent from JSON, until getPageSize creates a default.
	 */
	@SerializedName("pageSize")
	public PageSize pageSize;

	/**
	 * Upper bound in minutes, defaulting to 30.
	 */
	@SerializedName("maxUpgradeContactSyncRandomizeTimeMinutes")
	public int maxUpgradeContactSyncRandomizeTimeMinutes = 30;

	@SerializedName("udUrl")
	public String udUrl = "";

	@SerializedName("pvaUrl")
	public String pvaUrl;

	/**
	 * Stored as long, unlike the int limits around it. Defaults to 60000.
	 */
	@SerializedName("messageDateDelta")
	public long messageDateDelta = 60000;

	/**
	 * Both caps default to 50.
	 */
	@SerializedName("maxFolderCreates")
	public int maxFolderCreates = 50;

	@SerializedName("maxFailedUploadPerBackup")
	public int maxFailedUploadPerBackup = 50;

	@SerializedName("localyticsApiKey")
	public String localyticsApiKey;

	@SerializedName("smartTVAppUrl")
	public String smartTVAppUrl;

    @SerializedName("defaultMusicArtworkUrl")
    public String defaultMusicArtworkUrl;

    @SerializedName("rcsBackupDaysSince")
    public int rcsBackupDaysSince = 90;

    /**
     * The product is computed in int and widened to long, so values set through JSON may exceed
     * the int range.
     */
    @SerializedName("averageRcsSize")
    public long averageRcsSize = 256 * 1000;
    
    @SerializedName("rcs")
    public Rcs rcs;
   
	/**
	 * @return the acraUrl
	 */
	public String getAcraUrl() {
		return acraUrl;
	}

	public String getDefaultMusicArtworkUrl() {
        return defaultMusicArtworkUrl;
    }

	public String getLocalyticsApiKey() {
		return localyticsApiKey;
	}

	public int getMaxFailedUploadPerBackup() {
		return maxFailedUploadPerBackup;
	}

	public int getMaxFolderCreates() {
		return maxFolderCreates;
	}

	public int getMaxUpgradeContactSyncRandomizeTimeMinutes() {
		return maxUpgradeContactSyncRandomizeTimeMinutes;
	}

	/**
	 * @return the messageDateDelta
	 */
	public long getMessageDateDelta() {
		return messageDateDelta;
	}

	public String getMmUrl() {
		return mmUrl;
	}

	public int getMmsBackupDaysSince() {
		return mmsBackupDaysSince;
	}

	public int getNumberOfHoursContactsDisplayNotification() {
		return numberOfHoursContactsDisplayNotification;
	}

	/**
	 * @return the osgUrl
	 */
	public String getOsgUrl() {
		return osgUrl;
	}

	/**
	 * @return the pageSize
	 */
	public PageSize getPageSize() {
		// Creates and keeps a default PageSize on first read. Callers never get null, and changes
		// made to it persist on this object.
		if (pageSize == null) {
			pageSize = new PageSize();
		}
		return pageSize;
	}

	/**
	 * @return the pvaUrl
	 */
	public String getPvaUrl() {
		return pvaUrl;
	}

    /**
     * @return the rcs
     */
    public Rcs getRcs() {
        // Same lazy default as getPageSize: this never returns null, and the created Rcs is
        // stored.
        if (rcs == null) {
            rcs = new Rcs();
        }
        return rcs;
    }

    public int getRcsBackupDaysSince() {
        return rcsBackupDaysSince;
    }

	@Override
	public String toString() {
		// Appends the fields directly, so pageSize and rcs print as null if their getters have not
		// created them yet.
		final StringBuilder sb = new StringBuilder("Connections{");
		sb.append("mmUrl='").append(mmUrl).append('\'');
		sb.append(", osgUrl='").append(osgUrl).append('\'');
		sb.append(", gcsUrl='").append(gcsUrl).append('\'');
		sb.append(", acraUrl='").append(acraUrl).append('\'');
		sb.append(", smsBackupDaysSince=").append(smsBackupDaysSince);
		sb.append(", mmsBackupDaysSince=").append(mmsBackupDaysSince);
		sb.append(", averageMmsSize=").append(averageMmsSize);
		sb.append(", averageSmsSize=").append(averageSmsSize);
		sb.append(", averageCallSize=").append(averageCallSize);
		sb.append(", numberOfContactSyncsAllowedInADay=").append(numberOfContactSyncsAllowedInADay);
		sb.append(", numberOfHoursContactsDisplayNotification=").append(numberOfHoursContactsDisplayNotification);
		sb.append(", contactsDeleteNotificationThreshold=").append(contactsDeleteNotificationThreshold);
		sb.append(", estimatedMmDownloadRate=").append(estimatedMmDownloadRate);
		sb.append(", pageSize=").append(pageSize);
		sb.append(", maxUpgradeContactSyncRandomizeTime=").append(maxUpgradeContactSyncRandomizeTimeMinutes);
		sb.append(", udUrl='").append(udUrl).append('\'');
		sb.append(", pvaUrl='").append(pvaUrl).append('\'');
		sb.append(", messageDateDelta=").append(messageDateDelta);
		sb.append(", maxFolderCreates=").append(maxFolderCreates);
		sb.append(", maxFailedUploadPerBackup=").append(maxFailedUploadPerBackup);
		sb.append(", localyticsApiKey='").append(localyticsApiKey).append('\'');
		sb.append(", smartTVAppUrl='").append(smartTVAppUrl).append('\'');
        sb.append(", defaultMusicArtworkUrl='").append(defaultMusicArtworkUrl).append('\'');
        sb.append(", rcsBackupDaysSince=").append(rcsBackupDaysSince);
        sb.append(", averageRcsSize=").append(averageRcsSize);
        sb.append(", rcs=").append(rcs);
		sb.append('}');
		return sb.toString();
	}

    public void setDefaultMusicArtworkUrl(String defaultMusicArtworkUrl) {
        this.defaultMusicArtworkUrl = defaultMusicArtworkUrl;
    }

	public String getSmartTVAppUrl() {
		return smartTVAppUrl;
	}

	public int getSmsBackupDaysSince() {
		return smsBackupDaysSince;
	}

	public String getUdUrl() {
		return udUrl;
	}

	/**
	 * @param acraUrl
	 *            the acraUrl to set
	 */
	public void setAcraUrl(String acraUrl) {
		this.acraUrl = acraUrl;
	}

	/**
	 * Setters store values as given. Nothing checks for negative or zero sizes and limits.
	 */
	public void setAverageMmsSize(int averageMmsSize) {
		this.averageMmsSize = averageMmsSize;
	}

	public int getAverageMmsSize() {
		return this.averageMmsSize;
	}

	public int getAverageSmsSize() {
		return this.averageSmsSize;
	}

	public int getContactsDeleteNotificationThreshold() {
		return contactsDeleteNotificationThreshold;
	}

	public void setLocalyticsApiKey(String localyticsApiKey) {
		this.localyticsApiKey = localyticsApiKey;
	}

	/**
	 * @param mmUrl
	 *            the mmUrl to set
	 */
	public void setMmUrl(String mmUrl) {
		this.mmUrl = mmUrl;
	}

	/**
	 * @param osgUrl
	 *            the osgUrl to set
	 */
	public void setOsgUrl(String osgUrl) {
		this.osgUrl = osgUrl;
	}

	/**
	 * @param pvaUrl
	 *            the pvaUrl to set
	 */
	public void setPvaUrl(String pvaUrl) {
		this.pvaUrl = pvaUrl;
	}

	public void setMaxFolderCreates(int maxFolderCreates) {
		this.maxFolderCreates = maxFolderCreates;
	}

	public void setUdUrl(String udUrl) {
		this.udUrl = udUrl;
	}

	public void setNumberOfHoursContactsDisplayNotification(int numberOfHoursContactsDisplayNotification) {
		this.numberOfHoursContactsDisplayNotification = numberOfHoursContactsDisplayNotification;
	}

	public void setSmsBackupDaysSince(int smsBackupDaysSince) {
		this.smsBackupDaysSince = smsBackupDaysSince;
	}

	public void setMessageDateDelta(long messageDateDelta) {
		this.messageDateDelta = messageDateDelta;
	}

	public int getAverageCallSize() {
		return averageCallSize;
	}

	public void setAverageSmsSize(int averageSmsSize) {
		this.averageSmsSize = averageSmsSize;
	}

	public void setContactsDeleteNotificationThreshold(int contactsDeleteNotificationThreshold) {
		this.contactsDeleteNotificationThreshold = contactsDeleteNotificationThreshold;
	}

	public void setEstimatedMmDownloadRate(int estimatedMmDownloadRate) {
		this.estimatedMmDownloadRate = estimatedMmDownloadRate;
	}

	public int getEstimatedMmDownloadRate() {
		return estimatedMmDownloadRate;
	}

	public void setMaxFailedUploadPerBackup(int maxFailedUploadPerBackup) {
		this.maxFailedUploadPerBackup = maxFailedUploadPerBackup;
	}

	public void setMaxUpgradeContactSyncRandomizeTimeMinutes(int maxUpgradeContactSyncRandomizeTimeMinutes) {
		this.maxUpgradeContactSyncRandomizeTimeMinutes = maxUpgradeContactSyncRandomizeTimeMinutes;
	}

	public void setMmsBackupDaysSince(int mmsBackupDaysSince) {
		this.mmsBackupDaysSince = mmsBackupDaysSince;
	}

	public void setAverageCallSize(int averageCallSize) {
		this.averageCallSize = averageCallSize;
	}

	public void setSmartTVAppUrl(String smartTVAppUrl) {
		this.smartTVAppUrl = smartTVAppUrl;
	}
    
}
