/*
 * Holds client configuration that Gson decodes from JSON, one field per top-level key, with each
 * nested block typed by its own model class. Most block getters create and store a default
 * instance when the JSON left that block out. Callers and the many flat accessors can therefore
 * reach into a block without null checks, and later writes land in that stored instance. The flat
 * accessors, such as setOttEnabled or getMaxChunkSizeKb, forward into those blocks, so a value
 * read or written through Config matches the same value read through the block. A second group of
 * plain top-level fields near the end has getters that return them unchanged, and toString calls
 * many lazy getters, so formatting a Config fills in every block it touches.
 */
package com.bridato.syncdrive.android.network.model.snc;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.bridato.syncdrive.android.network.model.snc.config.Atp;
import com.bridato.syncdrive.android.network.model.snc.config.ClientLogging;
import com.bridato.syncdrive.android.network.model.snc.config.CloudShare;
import com.bridato.syncdrive.android.network.model.snc.config.Connections;
import com.bridato.syncdrive.android.network.model.snc.config.Core;
import com.bridato.syncdrive.android.network.model.snc.config.DataClasses;
import com.bridato.syncdrive.android.network.model.snc.config.DataRecovery;
import com.bridato.syncdrive.android.network.model.snc.config.DigitalVault;
import com.bridato.syncdrive.android.network.model.snc.config.Download;
import com.bridato.syncdrive.android.network.model.snc.config.Feature;
import com.bridato.syncdrive.android.network.model.snc.config.FeatureCodeReporting;
import com.bridato.syncdrive.android.network.model.snc.config.Feedback;
import com.bridato.syncdrive.android.network.model.snc.config.FileExtensions;
import com.bridato.syncdrive.android.network.model.snc.config.ImageEnrichment;
import com.bridato.syncdrive.android.network.model.snc.config.Info;
import com.bridato.syncdrive.android.network.model.snc.config.Ott;
import com.bridato.syncdrive.android.network.model.snc.config.PageSize;
import com.bridato.syncdrive.android.network.model.snc.config.PasswordManager;
import com.bridato.syncdrive.android.network.model.snc.config.Pins;
import com.bridato.syncdrive.android.network.model.snc.config.PrintService;
import com.minonia.mobilecomponents.android.snc.model.config.Rcs;
import com.bridato.syncdrive.android.network.model.snc.config.RealTimes;
import com.bridato.syncdrive.android.network.model.snc.config.Recipe;
import com.bridato.syncdrive.android.network.model.snc.config.Salt;
import com.bridato.syncdrive.android.network.model.snc.config.Saml;
import com.bridato.syncdrive.android.network.model.snc.config.ServiceLevelUploadSizeLimit;
import com.bridato.syncdrive.android.network.model.snc.config.ShareAs;
import com.bridato.syncdrive.android.network.model.snc.config.Spm;
import com.bridato.syncdrive.android.network.model.snc.config.Storage;
import com.bridato.syncdrive.android.network.model.snc.config.Stories;
import com.bridato.syncdrive.android.network.model.snc.config.TaggingManager;
import com.bridato.syncdrive.android.network.model.snc.config.Trash;
import com.bridato.syncdrive.android.network.model.snc.config.Upload;
import com.bridato.syncdrive.android.network.model.snc.config.Urls;
import com.bridato.syncdrive.android.network.model.snc.config.UserExperience;
import com.bridato.syncdrive.android.network.model.snc.config.Verizon;
import com.bridato.syncdrive.android.network.model.snc.config.att.AttAuth;
import com.bridato.syncdrive.android.network.model.snc.config.promocard.PromoCardConfig;
import com.bridato.syncdrive.android.network.model.snc.config.slideshow.SlideShow;

import java.util.Collections;
import java.util.List;

/**
 * Mutable model with public fields. Gson fills the annotated fields by their serialized names and
 * the two unannotated ones, offlineStorageLimitKb and cloudRevokeApi, by their Java field names.
 */
public class Config {

	/**
	 * Read through getStories, which creates it on demand. The setStories... and
	 * setSmartAlbumsSavedStoriesVideoUrl forwards below write notification day, randomization
	 * hours, location reminder interval and saved video URL into this one instance.
	 */
	@SerializedName("stories")
	public Stories stories;

	/**
	 * The most used block here. Message backup day counts, average message sizes, folder and
	 * upload failure limits, the API key, artwork and TV app URLs all forward into it, and
	 * getPageSize and getRcs read from it.
	 */
	@SerializedName("connections")
	public Connections connections;

	/**
	 * Holds the upgrade percentages, initial size and premium reminder interval that the storage
	 * accessors forward to; getStorage creates it when absent.
	 */
	@SerializedName("storage")
	public Storage storage;

	/**
	 * Identity values such as country, operator code, mcc, name, service and licence date are set
	 * here through the flat setters; toString prints this block first.
	 */
	@SerializedName("info")
	public Info info;
	
	/**
	 * Only exposed through getDataRecovery, which creates an empty instance on first use so
	 * toString always has something to print.
	 */
	@SerializedName("dataRecovery")
	public DataRecovery dataRecovery;

	@SerializedName("passwordManager")
	public PasswordManager passwordManager;

	/**
	 * setPins does not replace this object: it copies the argument's pin list into the instance
	 * getPins returns, so references other code already holds to this Pins see the change.
	 */
	@SerializedName("pins")
	public Pins pins;

	/**
	 * Has no getter or forward in this class; it stays as Gson left it, null when the key is
	 * absent.
	 */
	@SerializedName("spm")
	public Spm spm;

	/**
	 * Has no SerializedName, so Gson matches a JSON key spelled exactly like the field. It stays 0
	 * when absent, and its getter substitutes nothing.
	 */
	public long offlineStorageLimitKb;

	/**
	 * Target of the many URL setters below; setUrls can swap the whole object, after which those
	 * setters write into the new one.
	 */
	@SerializedName("urls")
	public Urls urls;

	/**
	 * Root of the backup schedule, size limit and local include or exclude path accessors;
	 * getUpload guards only this first step of those chains.
	 */
	@SerializedName("upload")
	public Upload upload;

	@SerializedName("fileExtensions")
	public FileExtensions fileExtensions;

	/**
	 * Holds the recipe list that the three-argument findRecipe searches, plus transcode size, mime
	 * types and the media-stream flag.
	 */
	@SerializedName("salt")
	public Salt salt;

	@SerializedName("core")
	public Core core;

	@SerializedName("download")
	public Download download;

	/**
	 * May stay null after parsing. getFeatures hides that by returning an empty list, while
	 * toString prints the raw field.
	 */
	@SerializedName("features")
	public List<Feature> features;

	@SerializedName("taggingManager")
	public TaggingManager taggingManager;

	/**
	 * Entry point for repository names, timeline and initial-sync settings, and, through its
	 * DvUpload sub-block, all chunk, timeout and poll values.
	 */
	@SerializedName("digitalVault")
	public DigitalVault digitalVault;

	@SerializedName("printService")
	public PrintService printService;

	@SerializedName("trash")
	public Trash trash;

	@SerializedName("clientLogging")
	public ClientLogging clientLogging;

	@SerializedName("userExperience")
	public UserExperience userExperience;

	@SerializedName("cloudShare")
	public CloudShare cloudShare;

	@SerializedName("shareAs")
	public ShareAs shareAs;

	/**
	 * Serialized under the key csURL, spelled differently from the field. It has a setter but no
	 * getter, and no lazy default, so toString may print null for it.
	 */
	@SerializedName("csURL")
	public String csUrl;

	/**
	 * Reached through getAtp, which guarantees a non-null block for getAtpUrl and setAtpUrl.
	 */
	@SerializedName("atp")
	public Atp atp;

	@SerializedName("ott")
	public Ott ott;

	@SerializedName("featureCodeReporting")
	public FeatureCodeReporting featureCodeReporting;

	@SerializedName("realTimes")
	public RealTimes realTimes;

	@SerializedName("imageEnrichment")
	public ImageEnrichment imageEnrichment;

	/**
	 * Unlike its neighbours it is not created empty: getPageSize borrows the value held by
	 * Connections when this field is null.
	 */
	@SerializedName("pageSize")
	public PageSize pageSize;

	/**
	 * Holds the service-level upload size limit list that getUploadSizeLimitKbList reads and
	 * setServiceLevelUploadSizeLimits writes.
	 */
	@SerializedName("verizon")
	public Verizon verizon;

	@SerializedName("saml")
	public Saml saml;

	/**
	 * setDataClasses may store null. getDataClasses then creates an empty instance on its next
	 * call, but toString reads the field directly and prints null.
	 */
	@SerializedName("dataClasses")
	public DataClasses dataClasses;

	/**
	 * getAttAuth creates it on demand, which is what lets that getter carry its NonNull
	 * annotation.
	 */
	@SerializedName("attAuth")
	public AttAuth attAuth;

	/**
	 * Has a setter but no lazy getter, so it stays null until the JSON or setSlideShow supplies
	 * it.
	 */
	@SerializedName("slideShow")
	public SlideShow slideShow;

	/**
	 * Like slideShow, only a setter exists and toString reads the field directly, so an absent
	 * block prints as null.
	 */
	@SerializedName("promoCardConfig")
	public PromoCardConfig promoCardConfig;

	@SerializedName("feedback")
	public Feedback feedback;

	/**
	 * Starts true. Gson builds Config through its no-argument constructor, so this initializer
	 * survives when the JSON omits the key, and only an explicit false in the JSON or via the
	 * setter turns it off.
	 */
	public boolean cloudRevokeApi = true;

    /**
     * Same rule as cloudRevokeApi: a missing key leaves it true, and only a JSON false or
     * setAppenrichEnabled(false) clears it.
     */
    @SerializedName("appenrichEnabled")
    public boolean appenrichEnabled = true;

	/**
	 * Goes through getAtp, so a config with no atp block returns whatever a fresh Atp holds
	 * instead of throwing NullPointerException.
	 */
	public String getAtpUrl() {
		return getAtp().getAtpUrl();
	}
	/**
	 * Creates the Atp block on first use and writes into it, so a value set before any JSON block
	 * exists is still there for later getAtpUrl calls.
	 */
	public void setAtpUrl(String paramString) {
		getAtp().setAtpUrl(paramString);
	}

	/**
	 * Lazy-default pattern used by most block getters: the first call that finds the field null
	 * stores a new instance, and every later call returns that same object, so setters and getters
	 * share it.
	 */
	public Atp getAtp() {
		if (atp == null) {
			atp = new Atp();
		}
		return atp;
	}
	/**
	 * Plain assignment with no block behind it, matching the flat csUrl field.
	 */
	public void setCsUrl(String csUrl) {
		this.csUrl = csUrl;
	}

	/**
	 * Lazily created so the stories setters and getters further down can forward into it without a
	 * null check.
	 */
	public Stories getStories() {
		if (stories == null) {
			stories = new Stories();
		}
		return stories;
	}
	/**
	 * @return offlineStorage
	 */
	public long getOfflineStorageLimitKb() {
		// Returns the field as parsed. Unlike the block getters it substitutes nothing, so a
		// missing key yields 0.
		return offlineStorageLimitKb;
	}

	/**
	 * Lazily created. setUrls can later replace this instance, so callers that keep the returned
	 * Urls may end up holding a detached object.
	 */
	public Urls getUrls() {
		if (urls == null) {
			urls = new Urls();
		}
		return urls;
	}

	/**
	 * Overrides the true default or the parsed value; toString reports whatever is set last.
	 */
	public void setCloudRevokeApi(boolean cloudRevokeApi) {
		this.cloudRevokeApi = cloudRevokeApi;
	}

	public Upload getUpload() {
		if (upload == null) {
			upload = new Upload();
		}
		return upload;
	}

	public Ott getOtt() {
		if (ott == null) {
			ott = new Ott();
		}
		return ott;
	}

	public ShareAs getShareAs() {
		if (shareAs == null) {
			shareAs = new ShareAs();
		}
		return shareAs;
	}

	/**
	 * Creates the Pins block on demand; setPins relies on this and copies into the returned
	 * instance rather than assigning the field.
	 */
	public Pins getPins() {
		if (pins == null) {
			pins = new Pins();
		}
		return pins;
	}

	public Saml getSaml() {
		if (saml == null) {
			saml = new Saml();
		}
		return saml;
	}

	/**
	 * A null set by setDataClasses is replaced here by a new empty instance on the next call.
	 */
	public DataClasses getDataClasses() {
		if (dataClasses == null) {
			dataClasses = new DataClasses();
		}
		return dataClasses;
	}

	/**
	 * Stores the reference as given, null included; see getDataClasses for how a null is later
	 * filled in.
	 */
	public void setDataClasses(final DataClasses dataClasses) {
		this.dataClasses = dataClasses;
	}

	/**
	 * @return the fujiPrintService
	 */
	public PrintService getPrintService() {
		// Creates an empty block on first use so the max-photos and base-URL forwards further down
		// never call a method on null.
		if (printService == null) {
			printService = new PrintService();
		}
		return printService;
	}

	public Info getInfo() {
		if (info == null) {
			info = new Info();
		}
		return info;
	}

	public Storage getStorage() {
		if (storage == null) {
			storage = new Storage();
		}
		return storage;
	}

	public Trash getTrash() {
		if (trash == null) {
			trash = new Trash();
		}
		return trash;
	}
	public CloudShare getCloudShare() {
		if (cloudShare == null) {
			cloudShare = new CloudShare();
		}
		return cloudShare;
	}

	/**
	 * @return list of supported Features
	 */
	public List<Feature> getFeatures() {
		// Collections.emptyList is immutable, so when no features were parsed, a caller that adds
		// to the result gets UnsupportedOperationException. When the field is set, the caller gets
		// the stored list itself and can change it.
		return features != null ? features : Collections.<Feature> emptyList();
	}

	/**
	 * Stores the list reference as given; passing null makes getFeatures fall back to the empty
	 * list again.
	 */
	public void setFeatures(final List<Feature> features) {
		this.features = features;
	}

	/**
	 * Goes through getDigitalVault, so a missing digitalVault block yields the default instance's
	 * name rather than an exception; the tablet variant below works the same way.
	 */
	public String getDefaultRepositoryName() {
		return getDigitalVault().getDefaultRepositoryName();
	}

	public String getDefaultTabletRepositoryName() {
		return getDigitalVault().getDefaultTabletRepositoryName();
	}

	/**
	 * Reads from Connections, not Urls, even though it is a URL; its setter further down writes to
	 * the same block.
	 */
	public String getDefaultMusicArtworkUrl() {
		return getConnections().getDefaultMusicArtworkUrl();
	}

	/**
	 * @return the digitalVault
	 */
	public DigitalVault getDigitalVault() {
		if (digitalVault == null) {
			digitalVault = new DigitalVault();
		}
		return digitalVault;
	}

	/**
	 * @return the download
	 */
	public Download getDownload() {
		if (download == null) {
			download = new Download();
		}
		return download;
	}

	/**
	 * @return user experience related parameters
	 */
	public UserExperience getUserExperience() {
		if (userExperience == null) {
			userExperience = new UserExperience();
		}
		return userExperience;
	}

	/**
	 * @return connection related parameters
	 */
	public Connections getConnections() {
		if (connections == null) {
			connections = new Connections();
		}
		return connections;
	}

	/**
	 * @return core related parameters
	 */
	public Core getCore() {
		if (core == null) {
			core = new Core();
		}
		return core;
	}

	/**
	 * Lazily created like the other blocks; no flat accessor in this class forwards into it.
	 */
	public RealTimes getRealTimes() {
		if (realTimes == null) {
			realTimes = new RealTimes();
		}
		return realTimes;
	}

	public PasswordManager getPasswordManager() {
		if (passwordManager == null) {
			passwordManager = new PasswordManager();
		}
		return passwordManager;
	}

	/**
	 * @return the imageEnrichment
	 */
	public ImageEnrichment getImageEnrichment() {
		if (imageEnrichment == null) {
			imageEnrichment = new ImageEnrichment();
		}
		return imageEnrichment;
	}

	public void setAppenrichEnabled(boolean appenrichEnabled) {
		this.appenrichEnabled = appenrichEnabled;
	}

	/**
	 * @return the featureCodeReporting
	 */
	public FeatureCodeReporting getFeatureCodeReporting() {
		if (featureCodeReporting == null) {
			featureCodeReporting = new FeatureCodeReporting();
		}
		return featureCodeReporting;
	}

	/**
	 * If the JSON had a pageSize block, that block wins. Otherwise the first call copies whatever
	 * reference Connections returns into this field; if that is null the field stays null and the
	 * next call asks Connections again.
	 */
	public PageSize getPageSize() {
		if (pageSize == null) {
			pageSize = getConnections().getPageSize();
		}
		return pageSize;
	}

	/**
	 * The annotation holds because a null field is replaced with a new AttAuth before the return.
	 */
	@NonNull
	public AttAuth getAttAuth() {
		if (attAuth == null) {
			attAuth = new AttAuth();
		}
		return attAuth;
	}

	public Feedback getFeedback() {
		if (feedback == null) {
			feedback = new Feedback();
		}
		return feedback;
	}

	public void setFeedback(final Feedback feedback) {
		this.feedback = feedback;
	}

	public Verizon getVerizon() {
		if (verizon == null) {
			verizon = new Verizon();
		}
		return verizon;
	}

	public FileExtensions getFileExtensions() {
		if (fileExtensions == null) {
			fileExtensions = new FileExtensions();
		}
		return fileExtensions;
	}

	/**
	 * Returns the Salts.
	 */
	public Salt getSalt() {
		if (salt == null) {
			salt = new Salt();
		}
		return salt;
	}

	/**
	 * Pure forward into Connections; this class keeps no Rcs field of its own, so the result
	 * depends on that block alone.
	 */
	public Rcs getRcs() {
		return getConnections().getRcs();
	}

	public ClientLogging getClientLogging() {
		if (clientLogging == null) {
			clientLogging = new ClientLogging();
		}
		return clientLogging;
	}

	public void setSlideShow(final SlideShow slideShow) {
	    this.slideShow = slideShow;
	}

	public void setPromoCardConfig(final PromoCardConfig promoCardConfig) {
		this.promoCardConfig = promoCardConfig;
	}

	public void setStoriesNotificationDay(final int storiesNotificationDay) {
        getStories().setNotificationDay(storiesNotificationDay);
    }

    public void setStoriesNotificationRandomizationEndTime(final int storiesNotificationRandomizationEndTime) {
        getStories().setRandomizationEndHourOfDay(storiesNotificationRandomizationEndTime);
    }

    public void setStoriesNotificationRandomizationStartTime(final int storiesNotificationRandomizationStartTime) {
        getStories().setRandomizationStartHourOfDay(storiesNotificationRandomizationStartTime);
    }

    public void setStoriesLocationReminderInterval(final int storiesLocationReminderInterval) {
        getStories().setLocationReminderInterval(storiesLocationReminderInterval);
    }

    public void setSmartAlbumsSavedStoriesVideoUrl(final String smartAlbumsSavedStoriesVideoUrl) {
        getStories().setSavedStoriesVideoUrl(smartAlbumsSavedStoriesVideoUrl);
    }

	/**
	 * Many entries call getters, and most block getters store a new default block when one is
	 * missing, so formatting a sparse Config leaves it with those blocks filled in. Entries that
	 * read fields directly, such as csUrl, dataClasses, features, slideShow and promoCardConfig,
	 * print null instead.
	 */
	@Override
	public String toString() {
		// The API key entry shows **** whenever a key is set and null otherwise, so the key itself
		// does not appear in the string.
		return "Config [info = " + getInfo() + ", URls = " + getUrls() + ", atpUrl = " + getAtp().getAtpUrl()
				+ ", csURL = " + csUrl + ", dataClasses = " + dataClasses + ", whenToBackup = " + getUpload().getWhenToBackup() + ", saml = "+ getSaml()
				+ ", cloudRevokeApi = " + cloudRevokeApi + ", ott = " + getOtt() +", shareAs = " +
                getShareAs() +", pins = " + getPins() +", maxTranscodeSizeKb = " + getMaxTranscodeSizeKb() + ", upgradeStoragePercentagePersistent = " +
				getUpgradeStoragePercentagePersistent() + ", mmsBackupDaysSince = " +
				getMmsBackupDaysSince() + ", recipes = " + getSalt().getRecipes() +
				", forceMediaStreamOverHttp = " + isForceMediaStreamOverHttp() +
                ", backupDontStartSecs = " + getBackupDontStartSecs() +
                ", localIncludePathsMusic = " + getLocalIncludePathsMusic() +
                ", localExcludePathsPictures = " + getLocalExcludePathsPictures() +
                ", fileCreateSocketTimeoutSecs = " + getFileCreateSocketTimeoutSecs() +
                ", uploadSizeLimitKb = " + getUploadSizeLimitKbList() +
                ", localExcludePathsMusic = " + getLocalExcludePathsMusic() +
                ", httpInitialRetryIntervalMilliSecs = " + getHttpInitialRetryIntervalMilliSecs() +
                ", videoMimeType = " + getVideoMimeType() +
                ", batteryLevel = " + getBatteryLevel() +
                ", localIncludePathsVideos = " + getLocalIncludePathsVideos() +
                ", feature = " + features +
                ", fileExtensions = " + getFileExtensions() +
                ", offlineStorageLimitKb = " + getOfflineStorageLimitKb() +
                ", maxDownloadSizeKb = " + getMaxDownloadSizeKb() +
                ", localIncludePathsDocuments = " + getLocalIncludePathsDocuments() +
                ", audioMimeType = " + getAudioMimeType() +
                ", smsBackupDaysSince = " + getSmsBackupDaysSince() +
                ", urls = " + getUrls() +
                ", minChunkSizeKb = " + getMinChunkSizeKb() +
                ", maxChunkSizeKb = " + getMaxChunkSizeKb() +
                ", pageSize = " + getPageSize() +
                ", concurrentChunks = " + getConcurrentChunks() +
                ", nightlyBackupWindowStartSecOfDay = " + getNightlyBackupWindowStartSecOfDay() +
                ", timelineDateUnknown = " + getTimelineDateUnknown() +
                ", nightlyBackupWindowEndSecOfDay = " + getNightlyBackupWindowEndSecOfDay() +
                ", httpMaxAttempts = " + getHttpMaxAttempts() +
                ", defaultRepositoryName = " + getDefaultRepositoryName() +
                ", defaultTabletRepositoryName = " + getDefaultTabletRepositoryName() +
                ", localIncludePathsPictures = " + getLocalIncludePathsPictures() +
                ", localExcludePathsVideos = " + getLocalExcludePathsVideos() +
                ", videoTranscodeRecipe = " + getVideoTranscodeRecipe() +
                ", confirmAfterMobileUploadSizeKb = " + getConfirmAfterMobileUploadSizeKb() +
                ", localExcludePathsDocuments = " + getLocalExcludePathsDocuments() +
                ", upgradeStoragePercentage = " + getUpgradeStoragePercentage() +
                ", initialStorageSize = " + getInitialStorageSize() +
                ", imageDimensionEnrichmentBatchSize = " + getImageDimensionEnrichmentBatchSize() +
                ", dataRecovery = " + getDataRecovery() +
                ", timeIntervalForAppBackgrounding = " + getTimeIntervalForAppBackgrounding() +
                ", storiesNotificationDay = " + getStoriesNotificationDayValue() +
                ", storiesNotificationRandomizationEndTime = " + getStoriesNotificationRandomizationEndValue() +
                ", storiesNotificationRandomizationStartTime = " + getStoriesNotificationRandomizationStartValue() +
                ", premiumStorageRemindMeInterval = " + getPremiumStorageRemindMeInterval() +
                ", storiesLocationReminderInterval = " + getStoriesLocationReminderInterval() +
                ", carouselAutoScrollInterval = " + getCarouselAutoScrollInterval() +
                ", smartAlbumsSavedStoriesVideoUrl = " + getSmartAlbumsSavedStoriesVideoUrl() +
                ", cloudRevokeUrl = " + getCloudRevokeUrl() +
                ", fujiPrintServiceBaseUrl = " + getFujiPrintServiceBaseUrl() +
                ", clientLoggingEmailRecipient = " + getClientLoggingEmailRecipient() +
                ", clientLoggingEncryptionKey = " + getClientLoggingEncryptionKey() +
                ", clientLoggingTimeOut = " + getClientLoggingTimeOut() +
                ", fujiPrintServiceMaxPhotos = " + getFujiPrintServiceMaxPhotos() +
                ", contactsDeleteNotificationThreshold = " + getContactsDeleteNotificationThreshold() +
                ", maxUpgradeContactSyncRandomizeTime = " + getMaxUpgradeContactSyncRandomizeTime() +
                ", maxFileCreateJobPollCount = " + getMaxFileCreateJobPollCount() +
                ", numberOfHoursContactsDisplayNotification = " + getNumberOfHoursContactsDisplayNotification() +
                ", backgroundInitialSync = " + isBackgroundInitialSync() +
                ", averageSmsSize = " + getAverageSmsSize() +
                ", averageMmsSize = " + getAverageMmsSize() +
                ", averageCallSize = " + getAverageCallSize() +
                ", estimatedDvDownloadRate = " + getEstimatedDvDownloadRate() +
                ", estimatedMmDownloadRate = " + getEstimatedMmDownloadRate() +
                ", acraServerUrl = " + getAcraUrl() +
                ", feedbackPoints = " + getFeedback() +
                ", feedbackServerUrl = " + getFeedbackPointsUrl() +
                ", serviceLevelUploadSizeLimitsKbList = " + getUploadSizeLimitKbList() +
                ", downloadFolder = " + getDownloadFolder() +
                ", promoCardConfig = " + promoCardConfig +
                ", remindMeLaterIntervalHours = " + getRemindMeLaterIntervalHours() +
                ", messageDateDelta = " + getMessageDateDelta() +
                ", maxFolderCreates = " + getMaxFolderCreates() +
                ", maxFailedUploadPerBackup = " + getMaxFailedUploadPerBackup() +
                ", localyticsApiKey = " + (getLocalyticsApiKey() == null ? null : "****") +
                ", googleSourceDelayIntervalHours = " + getGoogleSourceDelayIntervalHours() +
                ", carouselAutoScrollInterval = " + getCarouselAutoScrollInterval() +
                ", smartTVAppUrl = " + getSmartTVAppUrl() +
                ", chromeCastAppId = " + getChromeCastAppId() +
                ", defaultMusicArtworkUrl = " + getDefaultMusicArtworkUrl() +
                ", fullSyncBigRepoOptimisation = " + isFullSyncBigRepoOptimisation() +
                ", slideShow = " + slideShow +
                ", features = " + features +
                ", featureCodeReporting = " + getFeatureCodeReporting() +
                ", attAuth = " + getAttAuth() +
                "]";
	}

	/**
	 * Reads maxPhotos from the print-service block, creating that block first if the JSON left it
	 * out; the setter and URL pair below use the same block.
	 */
	public int getFujiPrintServiceMaxPhotos() {
		return getPrintService().getMaxPhotos();
	}

	public void setFujiPrintServiceMaxPhotos(final int maxPhotos) {
		getPrintService().setMaxPhotos(maxPhotos);
	}

	public String getFujiPrintServiceBaseUrl() {
		return getPrintService().getUrl();
	}

	public void setFujiPrintServiceBaseUrl(final String newUrl) {
	    getPrintService().setUrl(newUrl);
	}

	/**
	 * Comes from Urls and is separate from the cloudRevokeApi flag held on this class.
	 */
	public String getCloudRevokeUrl() {
		return getUrls().getCloudRevokeUrl();
	}

	/**
	 * Stored in Salt, next to the recipes and mime types, rather than in Connections or Core.
	 */
	public boolean isForceMediaStreamOverHttp() {
		return getSalt().isForceMediaStreamOverHttp();
	}

	public int getMmsBackupDaysSince() {
		return getConnections().getMmsBackupDaysSince();
	}

	public void setMmsBackupDaysSince(final int mmsBackupDaysSince) {
		getConnections().setMmsBackupDaysSince(mmsBackupDaysSince);
	}

	public long getUpgradeStoragePercentagePersistent() {
		return getStorage().getUpgradeStoragePercentagePersistent();
	}

	public long getMaxTranscodeSizeKb() {
		return getSalt().getMaxTranscodeSizeKb();
	}

	public void setMaxTranscodeSizeKb(final long maxTranscodeSizeKb) {
		getSalt().setMaxTranscodeSizeKb(maxTranscodeSizeKb);
	}

	public String getFeedbackPointsUrl() {
		return getFeedback().getFeedbackUrl();
	}

	public String getSmartTVAppUrl() {
		return getConnections().getSmartTVAppUrl();
	}

	public void setSmartTVAppUrl(final String smartTVAppUrl) {
		getConnections().setSmartTVAppUrl(smartTVAppUrl);
	}

	/**
	 * Returns long while setRemindMeLaterIntervalHours takes int; the setter passes its int
	 * argument on to Core unchanged.
	 */
	public long getRemindMeLaterIntervalHours() {
		return getCore().getRemindMeLaterIntervalHours();
	}

	public void setRemindMeLaterIntervalHours(final int remindMeLaterIntervalHours) {
		getCore().setRemindMeLaterIntervalHours(remindMeLaterIntervalHours);
	}

	public int getMaxUpgradeContactSyncRandomizeTime() {
		return getConnections().getMaxUpgradeContactSyncRandomizeTimeMinutes();
	}

	public void setMaxUpgradeContactSyncRandomizeTime(final int maxUpgradeContactSyncRandomizeTime) {
		getConnections().setMaxUpgradeContactSyncRandomizeTimeMinutes(maxUpgradeContactSyncRandomizeTime);
	}

	public int getGoogleSourceDelayIntervalHours() {
		return getCore().getGoogleSourceDelayIntervalHours();
	}

	public void setGoogleSourceDelayIntervalHours(final int googleSourceDelayIntervalHours) {
		getCore().setGoogleSourceDelayIntervalHours(googleSourceDelayIntervalHours);
	}

	/**
	 * Searches the recipe list Salt returns. getSalt guarantees a Salt exists, but the list is
	 * handed on as Salt gives it, and the four-argument overload iterates it directly.
	 */
	public Recipe findRecipe(final int width, final int height, final String mimeType) {
		return findRecipe(width, height, mimeType, getSalt().getRecipes());
	}

	public String getLocalyticsApiKey() {
		return getConnections().getLocalyticsApiKey();
	}

	public void setLocalyticsApiKey(final String localyticsApiKey) {
		getConnections().setLocalyticsApiKey(localyticsApiKey);
	}

	public int getRcsBackupDaysSince() {
		return getConnections().getRcsBackupDaysSince();
	}

	/**
	 * The DV rate lives in Download, while getEstimatedMmDownloadRate reads Connections, so these
	 * two similar getters and their setters touch different blocks.
	 */
	public long getEstimatedDvDownloadRate() {
		return getDownload().getEstimatedDvDownloadRate();
	}

	public long getEstimatedMmDownloadRate() {
		return getConnections().getEstimatedMmDownloadRate();
	}

	/**
	 * Takes int although the getter returns long; the value is passed straight to Connections.
	 */
	public void setEstimatedMmDownloadRate(final int estimatedMmDownloadRate) {
		getConnections().setEstimatedMmDownloadRate(estimatedMmDownloadRate);
	}

	public void setEstimatedDvDownloadRate(final long estimatedDvDownloadRate) {
		getDownload().setEstimatedDvDownloadRate(estimatedDvDownloadRate);
	}

	public int getAverageCallSize() {
		return getConnections().getAverageCallSize();
	}

	public void setAverageCallSize(final int averageCallSize) {
		getConnections().setAverageCallSize(averageCallSize);
	}

	public long getAverageSmsSize() {
		return getConnections().getAverageSmsSize();
	}

	/**
	 * Setter takes int while getAverageSmsSize returns long; the MMS pair below has the same
	 * shape.
	 */
	public void setAverageSmsSize(final int averageSmsSize) {
		getConnections().setAverageSmsSize(averageSmsSize);
	}

	public long getAverageMmsSize() {
		return getConnections().getAverageMmsSize();
	}

	public void setAverageMmsSize(final int averageMmsSize) {
		getConnections().setAverageMmsSize(averageMmsSize);
	}

	/**
	 * Stored in the digitalVault block and created with it on demand, so an absent block reads as
	 * a fresh DigitalVault's value.
	 */
	public boolean isBackgroundInitialSync() {
		return getDigitalVault().getBackgroundInitialSync();
	}

	public void setBackgroundInitialSync(final boolean backgroundInitialSync) {
		getDigitalVault().setBackgroundInitialSync(backgroundInitialSync);
	}

	public int getNumberOfHoursContactsDisplayNotification() {
		return getConnections().getNumberOfHoursContactsDisplayNotification();
	}

	public void setNumberOfHoursContactsDisplayNotification(
			final int numberOfHoursContactsDisplayNotification) {
		getConnections().setNumberOfHoursContactsDisplayNotification(
				numberOfHoursContactsDisplayNotification);
	}

	/**
	 * Two hops: getDigitalVault supplies the block if missing, then its DvUpload sub-block holds
	 * the value. The same path serves the chunk, timeout and poll accessors below, and only the
	 * first hop is guarded here.
	 */
	public int getMaxFileCreateJobPollCount() {
		return getDigitalVault().getDvUpload().getMaxFileCreateJobPollCount();
	}

	public void setMaxFileCreateJobPollCount(final int maxFileCreateJobPollCount) {
		getDigitalVault().getDvUpload().setMaxFileCreateJobPollCount(maxFileCreateJobPollCount);
	}

	public int getContactsDeleteNotificationThreshold() {
		return getConnections().getContactsDeleteNotificationThreshold();
	}

	public void setContactsDeleteNotificationThreshold(
			final int contactsDeleteNotificationThreshold) {
		getConnections().setContactsDeleteNotificationThreshold(contactsDeleteNotificationThreshold);
	}

	public String getClientLoggingEmailRecipient() {
		return getClientLogging().getEmailRecipient();
	}

	/**
	 * Forwards getTimeOutDays, so the value is whatever unit ClientLogging keeps under that name;
	 * the setter below writes the same field.
	 */
	public int getClientLoggingTimeOut() {
		return getClientLogging().getTimeOutDays();
	}

	public String getClientLoggingEncryptionKey() {
		return getClientLogging().getEncryptionKey();
	}

	public void setClientLoggingTimeOut(final int clientLoggingTimeOutDays) {
		getClientLogging().setTimeOutDays(clientLoggingTimeOutDays);
	}

	/**
	 * Core holds the overall attempt count here and separate GET and POST attempt counts below;
	 * setting one does not change the others.
	 */
	public int getHttpMaxAttempts() {
		return getCore().getHttpMaxAttempts();
	}

	/**
	 * Pairs with getHttpInitialRetryIntervalMilliSecs further down, which reads the same Core
	 * value under a longer name.
	 */
	public void setHttpInitialRetryInterval(final long httpInitialRetryInterval) {
		getCore().setHttpInitialRetryInterval(httpInitialRetryInterval);
	}

	public void setHttpMaxAttempts(final int httpMaxAttempts) {
		getCore().setHttpMaxAttempts(httpMaxAttempts);
	}

	public int getMaxAttemptsForGetRequest() {
		return getCore().getMaxAttemptsForGetRequest();
	}

	public void setMaxAttemptsForGetRequest(final int maxAttemptsForGetRequest) {
		getCore().setMaxAttemptsForGetRequest(maxAttemptsForGetRequest);
	}

	public int getMaxAttemptsForPostRequest() {
		return getCore().getMaxAttemptsForPostRequest();
	}

	public void setMaxAttemptsForPostRequest(final int maxAttemptsForPostRequest) {
		getCore().setMaxAttemptsForPostRequest(maxAttemptsForPostRequest);
	}

	/**
	 * Core holds the polling interval as a long; the setter below writes the same field, with no
	 * range check in this class.
	 */
	public long getPollingInterval() {
		return getCore().getPollingInterval();
	}

	public void setPollingInterval(final long pollingInterval) {
		getCore().setPollingInterval(pollingInterval);
	}

	public long getConnectivityRetryIntervalMilliSecs() {
		return getCore().getConnectivityRetryIntervalMilliSecs();
	}

	public void setConnectivityRetryIntervalMilliSecs(final long connectivityRetryIntervalMilliSecs) {
		getCore().setConnectivityRetryIntervalMilliSecs(connectivityRetryIntervalMilliSecs);
	}

	public boolean isFullSyncBigRepoOptimisation() {
		return getCore().getFullSyncBigRepoOptimisation();
	}

	public void setFullSyncBigRepoOptimisation(final boolean fullSyncBigRepoOptimisation) {
		getCore().setFullSyncBigRepoOptimisation(fullSyncBigRepoOptimisation);
	}

	/**
	 * Reads through DvUpload, like setConcurrentChunksEnabled and the chunk-count pair below.
	 */
	public boolean isConcurrentChunksEnabled() {
		return getDigitalVault().getDvUpload().isConcurrentChunksEnabled();
	}

	public void setChromeCastAppId(final String chromeCastAppId) {
		getCore().setChromeCastAppId(chromeCastAppId);
	}

	public String getChromeCastAppId() {
		return getCore().getChromeCastAppId();
	}

	/**
	 * Linear search that returns the first recipe whose width, height and mime type all match
	 * exactly. For 1280, 720, "video/mp4" and the list [640x360 video/mp4, 1280x720 video/webm,
	 * 1280x720 video/mp4], the first fails on width, the second on mime type, and the third is
	 * returned. A null recipes list throws NullPointerException from the loop.
	 */
	public Recipe findRecipe(final int width,
                             final int height,
                             final String mimeType,
                             final List<Recipe> recipes) {
        // Order matters: when several entries match, the earliest in the list wins.
        for(final Recipe recipe : recipes) {
            // The && checks short-circuit, so mime types are compared only after both sizes match.
            // At that point a null mimeType argument throws NullPointerException, because it is
            // the receiver of equals, while a recipe with a null mime type simply fails the match.
            if(recipe.getWidth() == width
                    && recipe.getHeight() == height
                    && mimeType.equals(recipe.getMimeType())) {
                return recipe;
            }
        }
        // Reached for an empty list or when nothing matches exactly; no nearest size is chosen.
        return null;
    }

    /**
     * Writes the list into the block behind getVerizon, which getUploadSizeLimitKbList reads back.
     */
    public void setServiceLevelUploadSizeLimits(final List<ServiceLevelUploadSizeLimit> serviceLevelUploadSizeLimits) {
	    getVerizon().setServiceLevelUploadSizeLimits(serviceLevelUploadSizeLimits);
	}

    /**
     * Core keeps the battery level as a float, and getBatteryLevel returns it unchanged.
     */
    public void setBatteryLevel(final float batteryLevel) {
	    getCore().setBatteryLevel(batteryLevel);
	}

    public void setCarouselAutoScrollInterval(final long carouselAutoScrollInterval) {
	    getUserExperience().setCarouselAutoScrollInterval(carouselAutoScrollInterval);
	}

    /**
     * Start and end are stored separately as seconds of day in Upload; this class neither orders
     * nor limits them, so a window that wraps past midnight is left as given.
     */
    public void setNightlyBackupWindowStartSecOfDay(final int nightlyBackupWindowStartSecOfDay) {
        getUpload().setNightlyBackupWindowStartSecOfDay(nightlyBackupWindowStartSecOfDay);
    }

    public void setNightlyBackupWindowEndSecOfDay(final int nightlyBackupWindowEndSecOfDay) {
        getUpload().setNightlyBackupWindowEndSecOfDay(nightlyBackupWindowEndSecOfDay);
    }

    public void setVideoTranscodeRecipe(final String videoTranscodeRecipe) {
	    getSalt().setVideoTranscodeRecipe(videoTranscodeRecipe);
	}

    public void setBackupDontStartSecs(int backupDontStartSecs) {
        getUpload().setBackupDontStartSecs(backupDontStartSecs);
    }

    /**
     * Upload stores the whenToBackup string; toString prints it through
     * getUpload().getWhenToBackup().
     */
    public void setWhenToBackup(final String whenToBackup) {
        getUpload().setWhenToBackup(whenToBackup);
    }

    public void setLicencePublished(final String licencePublished) {
        getInfo().setLicencePublished(licencePublished);
    }

    public void setCountry(final String country) {
        getInfo().setCountry(country);
    }

	public void setMessageDateDelta(final int messageDateDelta) {
		getConnections().setMessageDateDelta(messageDateDelta);
	}

	public long getMessageDateDelta() {
		return getConnections().getMessageDateDelta();
	}

	/**
	 * Walks Upload, its search paths and exclude paths. Only the Upload step is guarded here by
	 * the lazy getter, so the inner objects must already exist. The other three exclude getters
	 * and their setters follow the same chain.
	 */
	public String[] getLocalExcludePathsVideos() {
		return getUpload().getSearchPaths().getExcludePaths().getVideos();
	}

	public String[] getLocalExcludePathsPictures() {
		return getUpload().getSearchPaths().getExcludePaths().getPictures();
	}

	public String[] getLocalExcludePathsMusic() {
		return getUpload().getSearchPaths().getExcludePaths().getMusic();
	}

	public String[] getLocalExcludePathsDocuments() {
		return getUpload().getSearchPaths().getExcludePaths().getDocuments();
	}

	/**
	 * SAML login settings are all forwarded into getSaml, which creates the block on first use.
	 */
	public void setResponseUrlPath(final String responseUrlPath) {
        getSaml().setResponseUrlPath(responseUrlPath);
    }

    public void setLoginUrlPath(final String loginUrlPath) {
        getSaml().setLoginUrlPath(loginUrlPath);
    }

    public void setTimeoutValue(final long timeoutValue) {
        getSaml().setTimeoutValue(timeoutValue);
    }

    /**
     * Writes setSamlFeatureEnabled on Saml; the flag name differs between the two classes.
     */
    public void setSamlEnabled(final boolean samlEnabled) {
        getSaml().setSamlFeatureEnabled(samlEnabled);
    }

    public void setUpgradeStoragePercentage(final long upgradeStoragePercentage) {
	    getStorage().setUpgradeStoragePercentage(upgradeStoragePercentage);
	}

    public void setInitialStorageSize(final long initialStorageSize) {
	    getStorage().setInitialStorageSize(initialStorageSize);
	}

    public void setPremiumStorageRemindMeInterval(final long storageRemindMeInterval) {
	    getStorage().setPremiumStorageRemindMeInterval(storageRemindMeInterval);
	}

    /**
     * Goes into Info, and getOpCo further down reads it back from the same block.
     */
    public void setOpCo(final String opCo) {
        getInfo().setOpCo(opCo);
    }

    public void setMaxDownloadSizeKb(final long maxDownloadSizeKb) {
        getDownload().setMaxDownloadSizeKb(maxDownloadSizeKb);
    }

    public void setDownloadFolder(final String downloadFolder) {
        getDownload().setDownloadFolder(downloadFolder);
    }

    public void setEmailRecipient(final String emailRecipient) {
        getClientLogging().setEmailRecipient(emailRecipient);
    }

    public void setEncryptionKey(final String encryptionKey) {
        getClientLogging().setEncryptionKey(encryptionKey);
    }

    public void setAudioMimeType(final String audioMimeType) {
        getSalt().setAudioMimeType(audioMimeType);
    }

    public void setVideoMimeType(final String videoMimeType) {
        getSalt().setVideoMimeType(videoMimeType);
    }

    public void setDefaultRepositoryName(final String defaultRepositoryName) {
        getDigitalVault().setDefaultRepositoryName(defaultRepositoryName);
    }

    public void setDefaultTabletRepositoryName(final String defaultTabletRepositoryName) {
        getDigitalVault().setDefaultTabletRepositoryName(defaultTabletRepositoryName);
    }

    public void setTimelineDateUnknown(final long timelineDateUnknown) {
        getDigitalVault().setTimelineDateUnknown(timelineDateUnknown);
    }

    public void setDefaultMusicArtworkUrl(final String defaultMusicArtworkUrl) {
        getConnections().setDefaultMusicArtworkUrl(defaultMusicArtworkUrl);
    }

    public void setConcurrentChunksEnabled(final boolean concurrentChunksEnabled) {
        getDigitalVault().getDvUpload().setConcurrentChunksEnabled(concurrentChunksEnabled);
    }

    public void setConcurrentChunks(final int concurrentChunks) {
        getDigitalVault().getDvUpload().setConcurrentChunks(concurrentChunks);
    }

    public void setDvConnectionTimeoutSecs(final int connectionTimeoutSecs) {
        getDigitalVault().getDvUpload().setConnectionTimeoutSecs(connectionTimeoutSecs);
    }

    public void setDvFileCreateJobPollIntervalSecs(final int fileCreateJobPollIntervalSecs) {
        getDigitalVault().getDvUpload().setFileCreateJobPollIntervalSecs(fileCreateJobPollIntervalSecs);
    }

    /**
     * Although written through DvUpload as int, getFileCreateSocketTimeoutSecs returns long.
     */
    public void setFileCreateSocketTimeoutSecs(final int fileCreateSocketTimeoutSecs) {
        getDigitalVault().getDvUpload().setFileCreateSocketTimeoutSecs(fileCreateSocketTimeoutSecs);
    }

    public int getDvConnectionTimeoutSecs() {
	    return getDigitalVault().getDvUpload().getConnectionTimeoutSecs();
	}

    public int getDvFileCreateJobPollIntervalSecs() {
	    return getDigitalVault().getDvUpload().getFileCreateJobPollIntervalSecs();
	}

    public void setMaxFailedUploadPerBackup(final int maxFailedUploadPerBackup) {
	    getConnections().setMaxFailedUploadPerBackup(maxFailedUploadPerBackup);
	}

    public void setImageDimensionEnrichmentBatchSize(final int batchSize) {
	    getImageEnrichment().setBatchSize(batchSize);
	}

    public void setMinChunkSizeKb(final int minChunkSizeKb) {
	    getDigitalVault().getDvUpload().setMinChunkSizeKb(minChunkSizeKb);
	}

    public void setMaxChunkSizeKb(final int maxChunkSizeKb) {
	    getDigitalVault().getDvUpload().setMaxChunkSizeKb(maxChunkSizeKb);
	}

    public void setAcraUrl(final String acraUrl) {
        getConnections().setAcraUrl(acraUrl);
    }

    public String getAcraUrl() {
        return getConnections().getAcraUrl();
    }

    /**
     * Writes the single size limit in Upload; getUploadSizeLimitKbList reads a separate
     * per-service list.
     */
    public void setUploadSizeLimitKb(final long sizeLimitKb) {
        getUpload().setSizeLimitKb(sizeLimitKb);
    }

    public long getUploadSizeLimitKb() {
        return getUpload().getSizeLimitKb();
    }

    public void setConfirmAfterMobileUploadSizeKb(final long confirmAfterMobileUploadSizeKb) {
        getUpload().setConfirmAfterMobileUploadSizeKb(confirmAfterMobileUploadSizeKb);
    }

    public void setLocalExcludePathsDocuments(final String[] localExcludePathsDocuments) {
        getUpload().getSearchPaths().getExcludePaths().setDocuments(localExcludePathsDocuments);
    }

    public void setLocalExcludePathsMusic(final String[] localExcludePathsMusic) {
        getUpload().getSearchPaths().getExcludePaths().setMusic(localExcludePathsMusic);
    }

    public void setLocalExcludePathsPictures(final String[] localExcludePathsPictures) {
        getUpload().getSearchPaths().getExcludePaths().setPictures(localExcludePathsPictures);
    }

    public void setLocalExcludePathsVideos(final String[] localExcludePathsVideos) {
        getUpload().getSearchPaths().getExcludePaths().setVideos(localExcludePathsVideos);
    }

    public void setTimeIntervalForAppBackgrounding(final long timeIntervalForAppBackgrounding) {
        getCore().setTimeIntervalForAppBackgrounding(timeIntervalForAppBackgrounding);
    }

    /**
     * The OTT values from here to setOttRegistrationUrl all go into the lazily created Ott block.
     */
    public void setOttTokenExpiry(final long ottTokenExpiry) {
        getOtt().setTokenExpiry(ottTokenExpiry);
    }

    public void setOttEnabled(final boolean ottEnabled) {
        getOtt().setEnabled(ottEnabled);
    }

    public void setOttAuthUrl(final String ottAuthUrl) {
        getOtt().setAuthUrl(ottAuthUrl);
    }

    public void setOttClientId(final String ottClientId) {
        getOtt().setClientId(ottClientId);
    }

    public void setOttLoginUrl(final String ottLoginUrl) {
        getOtt().setLoginUrl(ottLoginUrl);
    }

    public void setOttRedirectUri(final String ottRedirectUri) {
        getOtt().setRedirectUri(ottRedirectUri);
    }

    /**
     * Assigns Ott's public fields directly instead of calling setters, so any logic a setter in
     * Ott might add is bypassed; the next three methods do the same.
     */
    public void setOttCloudForLifeEnabled(final boolean ottCloudForLifeEnabled) {
        getOtt().cloudForLifeEnabled = ottCloudForLifeEnabled;
    }

    public void setOttResponseUrlPath(final String ottResponseUrlPath) {
        getOtt().responseUrlPath = ottResponseUrlPath;
    }

    public void setOttRegistrationUrlPath(final String ottRegistrationUrlPath) {
        getOtt().registrationUrlPath = ottRegistrationUrlPath;
    }

    public void setOttPaymentUrl(final String ottPaymentUrl) {
        getOtt().paymentUrl = ottPaymentUrl;
    }

    public void setOttRegistrationUrl(final String ottRegistrationUrl) {
        getOtt().registrationUrl = ottRegistrationUrl;
    }

    /**
     * Direct write to a public field of DigitalVault, like the Ott field writes above.
     */
    public void setDvDefaultEmptyAccountUsageInBytes(final long dvDefaultEmptyAccountUsageInBytes) {
        getDigitalVault().defaultEmptyAccountUsageInBytes = dvDefaultEmptyAccountUsageInBytes;
    }

    public void setMcc(final long mcc) {
        getInfo().setMcc(mcc);
    }

    public void setName(final String name) {
        getInfo().setName(name);
    }

    public void setService(final String service) {
        getInfo().setService(service);
    }

    public String getService() {
        return getInfo().getService();
    }

    public String getOpCo() {
        return getInfo().getOpCo();
    }

    public void setMaxFolderCreates(final int maxFolderCreates) {
        getConnections().setMaxFolderCreates(maxFolderCreates);
    }

    public void setSmsBackupDaysSince(final int smsBackupDaysSince) {
        getConnections().setSmsBackupDaysSince(smsBackupDaysSince);
    }
    
    /**
     * Replaces the whole Urls block. Passing null makes the next getUrls call, including the one
     * inside each URL setter below, start from a new empty Urls.
     */
    public void setUrls(final Urls newUrls) {
        this.urls = newUrls;
    }

    public void setSearchAndTagLearnMoreUrl(final String searchAndTagLearnMoreUrl) {
        getUrls().setSearchAndTagLearnMoreUrl(searchAndTagLearnMoreUrl);
    }

    public void setHelpUrl(String helpUrl) {
        getUrls().setHelpUrl(helpUrl);
    }

    public void setFaqUrl(String faqUrl) {
        getUrls().setFaqUrl(faqUrl);
    }

    public void setFaqsUrl(String faqsUrl) {
        getUrls().setFaqsUrl(faqsUrl);
    }

    public void setWebpageUrl(String webpageUrl) {
        getUrls().setWebpageUrl(webpageUrl);
    }

    public void setUpgradeUrl(String upgradeUrl) {
        getUrls().setUpgradeUrl(upgradeUrl);
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        getUrls().setPrivacyPolicyUrl(privacyPolicyUrl);
    }

    public void setPrivpolFullUrl(String privPolFullUrl) {
        getUrls().setPrivpolFullUrl(privPolFullUrl);
    }

    public void setTermsAndConditionsUrl(String termsAndConditionsUrl) {
        getUrls().setTermsAndConditionsUrl(termsAndConditionsUrl);
    }

    public void setForgotPasswordUrl(String forgotPasswordUrl) {
        getUrls().setForgotPasswordUrl(forgotPasswordUrl);
    }

    public void setRegistrationUrl(String registrationUrl) {
        getUrls().setRegistrationUrl(registrationUrl);
    }

    public void setRestoreUrl(String restoreUrl) {
        getUrls().setRestoreUrl(restoreUrl);
    }

    public void setSignUpUrl(String signUpUrl) {
        getUrls().setSignUpUrl(signUpUrl);
    }

    public void setCloudRevokeUrl(String cloudRevokeUrl) {
        getUrls().setCloudRevokeUrl(cloudRevokeUrl);
    }

    public void setLicenseUrl(String licenseUrl) {
        getUrls().setLicenseUrl(licenseUrl);
    }

    public void setSsoLoginUrl(String ssoLoginUrl) {
        getUrls().setSsoLoginUrl(ssoLoginUrl);
    }

    public void setNabUrl(String nabUrl) {
        getUrls().setNabUrl(nabUrl);
    }

    /**
     * Reads through getUrls, so it returns a fresh Urls value after setUrls(null) rather than
     * throwing.
     */
    public String getNabUrl() {
        return getUrls().getNabUrl();
    }

    /**
     * Include paths use IncludePaths' setDocumentPaths-style names, while the exclude setters
     * above use setDocuments-style names on ExcludePaths.
     */
    public void setLocalIncludePathsDocuments(final String[] systemDocuments) {
        getUpload().getSearchPaths().getIncludePaths().setDocumentPaths(systemDocuments);
    }

    public void setLocalIncludePathsVideos(final String[] systemVideos) {
        getUpload().getSearchPaths().getIncludePaths().setVideoPaths(systemVideos);
    }

    public void setLocalIncludePathsMusic(final String[] systemMusic) {
        getUpload().getSearchPaths().getIncludePaths().setMusicPaths(systemMusic);
    }

    public void setLocalIncludePathsPictures(final String[] systemImages) {
        getUpload().getSearchPaths().getIncludePaths().setPicturePaths(systemImages);
    }

    public DataRecovery getDataRecovery() {
        if (dataRecovery == null) {
            dataRecovery = new DataRecovery();
        }
        return dataRecovery;
    }

    /**
     * Copies the argument's pin list into the existing Pins instance, created on demand, instead
     * of storing the argument. A null argument throws NullPointerException when getPins() is
     * called on it.
     */
    public void setPins(final Pins pins) {
        getPins().setPins(pins.getPins());
    }

    public float getBatteryLevel() {
        return getCore().getBatteryLevel();
    }

    public long getUpgradeStoragePercentage() {
        return getStorage().getUpgradeStoragePercentage();
    }

    public long getTimeIntervalForAppBackgrounding() {
        return getCore().getTimeIntervalForAppBackgrounding();
    }

    public long getStoriesLocationReminderInterval() {
        return getStories().getLocationReminderInterval();
    }

    public String getSmartAlbumsSavedStoriesVideoUrl() {
        return getStories().getSavedStoriesVideoUrl();
    }

    public long getPremiumStorageRemindMeInterval() {
        return getStorage().getPremiumStorageRemindMeInterval();
    }

    public long getInitialStorageSize() {
        return getStorage().getInitialStorageSize();
    }

    public int getStoriesNotificationRandomizationStartValue() {
        return getStories().getRandomizationStartHourOfDay();
    }

    public int getStoriesNotificationRandomizationEndValue() {
        return getStories().getRandomizationEndHourOfDay();
    }

    public int getStoriesNotificationDayValue() {
        return getStories().getNotificationDay();
    }

    /**
     * Returns long, widened from whatever ImageEnrichment gives, while
     * setImageDimensionEnrichmentBatchSize takes int.
     */
    public long getImageDimensionEnrichmentBatchSize() {
        return getImageEnrichment().getBatchSize();
    }

    public int getBackupDontStartSecs() {
        return getUpload().getBackupDontStartSecs();
    }

    public int getNightlyBackupWindowStartSecOfDay() {
        return getUpload().getNightlyBackupWindowStartSecOfDay();
    }

    public int getNightlyBackupWindowEndSecOfDay() {
        return getUpload().getNightlyBackupWindowEndSecOfDay();
    }

    public long getConfirmAfterMobileUploadSizeKb() {
        return getUpload().getConfirmAfterMobileUploadSizeKb();
    }

    public String getAudioMimeType(){
        return getSalt().getAudioMimeType();
    }

    public String getDownloadFolder() {
        return getDownload().getDownloadFolder();
    }

    public long getMaxDownloadSizeKb() {
        return getDownload().getMaxDownloadSizeKb();
    }

    public String[] getLocalIncludePathsVideos() {
        return getUpload().getSearchPaths().getIncludePaths().getVideoPaths();
    }

    public String[] getLocalIncludePathsPictures() {
        return getUpload().getSearchPaths().getIncludePaths().getPicturePaths();
    }

    public String[] getLocalIncludePathsMusic() {
        return getUpload().getSearchPaths().getIncludePaths().getMusicPaths();
    }

    public String[] getLocalIncludePathsDocuments() {
        return getUpload().getSearchPaths().getIncludePaths().getDocumentPaths();
    }

    public int getMaxFolderCreates() {
        return getConnections().getMaxFolderCreates();
    }

    public long getTimelineDateUnknown() {
        return getDigitalVault().getTimelineDateUnknown();
    }

    public int getMaxChunkSizeKb() {
        return getDigitalVault().getDvUpload().getMaxChunkSizeKb();
    }

    public int getMinChunkSizeKb() {
        return getDigitalVault().getDvUpload().getMinChunkSizeKb();
    }

    public int getConcurrentChunks() {
        return getDigitalVault().getDvUpload().getConcurrentChunks();
    }

    public String getVideoMimeType() {
        return getSalt().getVideoMimeType();
    }

    public int getSmsBackupDaysSince() {
        return getConnections().getSmsBackupDaysSince();
    }

    public long getCarouselAutoScrollInterval() {
        return getUserExperience().getCarouselAutoScrollInterval();
    }

    public String getVideoTranscodeRecipe() {
        return getSalt().getVideoTranscodeRecipe();
    }

    /**
     * Returned as long, although setFileCreateSocketTimeoutSecs accepts int.
     */
    public long getFileCreateSocketTimeoutSecs() {
        return getDigitalVault().getDvUpload().getFileCreateSocketTimeoutSecs();
    }

    public long getHttpInitialRetryIntervalMilliSecs() {
        return getCore().getHttpInitialRetryInterval();
    }

    /**
     * Never returns null: a missing list becomes an immutable empty list, so iteration works but
     * additions throw UnsupportedOperationException; a present list is returned as stored.
     */
    public List<ServiceLevelUploadSizeLimit> getUploadSizeLimitKbList() {
        final List<ServiceLevelUploadSizeLimit> serviceLevelUploadSizeLimits = getVerizon().getServiceLevelUploadSizeLimits();
        return serviceLevelUploadSizeLimits != null ? serviceLevelUploadSizeLimits : Collections.<ServiceLevelUploadSizeLimit>emptyList();
    }

    public int getMaxFailedUploadPerBackup() {
        return getConnections().getMaxFailedUploadPerBackup();
    }

    // Sync client settings that SncConfiguration reads, each under its own name as key. A missing key
    // leaves 0, false or null, or the starting value that SncConfiguration's field of the same name
    // had (read timeout, retry delay, cache TTL, download chunk, retry count, storage and file sizes).

    @SerializedName("maxThumbnailCount")
    public int maxThumbnailCount;

    /**
     * Like every field in this group without an initializer, a missing key leaves the Java
     * default, here 0L.
     */
    @SerializedName("maxShareSize")
    public long maxShareSize;

    @SerializedName("minPhotoCount")
    public int minPhotoCount;

    @SerializedName("maxPhotoCount")
    public int maxPhotoCount;

    @SerializedName("minVideoCount")
    public int minVideoCount;

    @SerializedName("minContactCount")
    public int minContactCount;

    @SerializedName("minAudioCount")
    public int minAudioCount;

    @SerializedName("minDocumentCount")
    public int minDocumentCount;

    @SerializedName("photoBatchSize")
    public int photoBatchSize;

    @SerializedName("videoBatchSize")
    public int videoBatchSize;

    @SerializedName("audioBatchSize")
    public int audioBatchSize;

    @SerializedName("maxPathLength")
    public int maxPathLength;

    @SerializedName("maxFileNameLength")
    public int maxFileNameLength;

    @SerializedName("minSyncInterval")
    public int minSyncInterval;

    @SerializedName("syncRetryLimit")
    public int syncRetryLimit;

    @SerializedName("maxCacheSize")
    public long maxCacheSize;

    @SerializedName("maxTransferSize")
    public long maxTransferSize;

    @SerializedName("storageLimit")
    public int storageLimit;

    /**
     * Array fields in this group stay null when the key is absent; their getters return them as
     * is.
     */
    @SerializedName("includedFileTypes")
    public String[] includedFileTypes;

    @SerializedName("excludedFileTypes")
    public String[] excludedFileTypes;

    @SerializedName("allowedPaths")
    public String[] allowedPaths;

    @SerializedName("maxConcurrentUploads")
    public int maxConcurrentUploads;

    /**
     * No initializer, so a missing key reads as false; this differs from cloudRevokeApi above,
     * which defaults to true.
     */
    @SerializedName("sharingEnabled")
    public boolean sharingEnabled;

    @SerializedName("autoSyncEnabled")
    public boolean autoSyncEnabled;

    @SerializedName("downloadEnabled")
    public boolean downloadEnabled;

    @SerializedName("maxSyncThreads")
    public int maxSyncThreads;

    @SerializedName("minSyncThreads")
    public int minSyncThreads;

    @SerializedName("maxUploadThreads")
    public int maxUploadThreads;

    @SerializedName("maxDownloadThreads")
    public int maxDownloadThreads;

    @SerializedName("maxBatchCount")
    public int maxBatchCount;

    @SerializedName("maxPinCount")
    public int maxPinCount;

    @SerializedName("maxPinAttempts")
    public int maxPinAttempts;

    @SerializedName("maxSyncBatch")
    public int maxSyncBatch;

    @SerializedName("maxUploadBatch")
    public int maxUploadBatch;

    @SerializedName("maxDownloadBatch")
    public int maxDownloadBatch;

    @SerializedName("maxQueueSize")
    public int maxQueueSize;

    @SerializedName("maxContactBatch")
    public int maxContactBatch;

    /**
     * Stays null when absent; this class does not check the value against any set of allowed
     * strings.
     */
    @SerializedName("locationMode")
    public String locationMode;

    /**
     * Starts at 90. Like the other initialized fields below, it keeps that value when Gson parses
     * JSON without this key, because Gson calls the no-argument constructor. Its unit is not set
     * by this class.
     */
    @SerializedName("readTimeout")
    public int readTimeout = 90;

    /**
     * Starts at -1 rather than the zero its neighbours get, so a missing key and an explicit 0
     * give different values.
     */
    @SerializedName("maxRetryDelay")
    public int maxRetryDelay = -1;

    /**
     * A missing key leaves 0.0f.
     */
    @SerializedName("uploadSpeedFactor")
    public float uploadSpeedFactor;

    @SerializedName("excludedPaths")
    public String[] excludedPaths;

    @SerializedName("excludedNames")
    public String[] excludedNames;

    @SerializedName("ignoredFolders")
    public String[] ignoredFolders;

    @SerializedName("ignoredFileNames")
    public String[] ignoredFileNames;

    /**
     * Starts at 168 hours, which is 7 × 24, or seven days, when the key is missing.
     */
    @SerializedName("cacheTtlHours")
    public long cacheTtlHours = 168L;

    /**
     * Starts at 512 kilobytes per chunk when the key is missing.
     */
    @SerializedName("maxDownloadChunkSizeKb")
    public int maxDownloadChunkSizeKb = 512;

    /**
     * Starts at 3 when the key is missing; a JSON value of 0 replaces it, because only absence
     * keeps the initializer.
     */
    @SerializedName("retryCount")
    public int retryCount = 3;

    /**
     * Starts at 358400 bytes, which is 350 × 1024, when the key is missing.
     */
    @SerializedName("minStorageBytes")
    public long minStorageBytes = 358400L;

    /**
     * Starts at 52428800 bytes, which is 50 × 1024 × 1024, when the key is missing.
     */
    @SerializedName("maxFileSizeBytes")
    public long maxFileSizeBytes = 52428800L;

    /**
     * Getters from here to the end return fields as stored, with no lazy default. A missing key
     * reads as 0, false or null unless the field has an initializer.
     */
    public int getMaxThumbnailCount() {
        return maxThumbnailCount;
    }

    public long getMaxShareSize() {
        return maxShareSize;
    }

    public int getMinPhotoCount() {
        return minPhotoCount;
    }

    public int getMaxPhotoCount() {
        return maxPhotoCount;
    }

    public int getMinVideoCount() {
        return minVideoCount;
    }

    public int getMinContactCount() {
        return minContactCount;
    }

    public int getMinAudioCount() {
        return minAudioCount;
    }

    public int getMinDocumentCount() {
        return minDocumentCount;
    }

    public int getPhotoBatchSize() {
        return photoBatchSize;
    }

    public int getVideoBatchSize() {
        return videoBatchSize;
    }

    public int getAudioBatchSize() {
        return audioBatchSize;
    }

    public int getMaxPathLength() {
        return maxPathLength;
    }

    public int getMaxFileNameLength() {
        return maxFileNameLength;
    }

    public int getMinSyncInterval() {
        return minSyncInterval;
    }

    public int getSyncRetryLimit() {
        return syncRetryLimit;
    }

    public long getMaxCacheSize() {
        return maxCacheSize;
    }

    public long getMaxTransferSize() {
        return maxTransferSize;
    }

    public int getStorageLimit() {
        return storageLimit;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this Config's value; the
     * other array getters below behave the same.
     */
    public String[] getIncludedFileTypes() {
        return includedFileTypes;
    }

    public String[] getExcludedFileTypes() {
        return excludedFileTypes;
    }

    public String[] getAllowedPaths() {
        return allowedPaths;
    }

    public int getMaxConcurrentUploads() {
        return maxConcurrentUploads;
    }

    public boolean isSharingEnabled() {
        return sharingEnabled;
    }

    public boolean isAutoSyncEnabled() {
        return autoSyncEnabled;
    }

    public boolean isDownloadEnabled() {
        return downloadEnabled;
    }

    public int getMaxSyncThreads() {
        return maxSyncThreads;
    }

    public int getMinSyncThreads() {
        return minSyncThreads;
    }

    public int getMaxUploadThreads() {
        return maxUploadThreads;
    }

    public int getMaxDownloadThreads() {
        return maxDownloadThreads;
    }

    public int getMaxBatchCount() {
        return maxBatchCount;
    }

    public int getMaxPinCount() {
        return maxPinCount;
    }

    public int getMaxPinAttempts() {
        return maxPinAttempts;
    }

    public int getMaxSyncBatch() {
        return maxSyncBatch;
    }

    public int getMaxUploadBatch() {
        return maxUploadBatch;
    }

    public int getMaxDownloadBatch() {
        return maxDownloadBatch;
    }

    public int getMaxQueueSize() {
        return maxQueueSize;
    }

    public int getMaxContactBatch() {
        return maxContactBatch;
    }

    public String getLocationMode() {
        return locationMode;
    }

    /**
     * Returns 90 unless the JSON supplied readTimeout.
     */
    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     * Returns -1 unless the JSON supplied maxRetryDelay.
     */
    public int getMaxRetryDelay() {
        return maxRetryDelay;
    }

    public float getUploadSpeedFactor() {
        return uploadSpeedFactor;
    }

    public String[] getExcludedPaths() {
        return excludedPaths;
    }

    public String[] getExcludedNames() {
        return excludedNames;
    }

    public String[] getIgnoredFolders() {
        return ignoredFolders;
    }

    public String[] getIgnoredFileNames() {
        return ignoredFileNames;
    }

    /**
     * Returns 168 unless the JSON supplied cacheTtlHours.
     */
    public long getCacheTtlHours() {
        return cacheTtlHours;
    }

    public int getMaxDownloadChunkSizeKb() {
        return maxDownloadChunkSizeKb;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Returns 358400 unless the JSON supplied minStorageBytes.
     */
    public long getMinStorageBytes() {
        return minStorageBytes;
    }

    /**
     * Returns 52428800 unless the JSON supplied maxFileSizeBytes; no check against the other size
     * limits in this class is made.
     */
    public long getMaxFileSizeBytes() {
        return maxFileSizeBytes;
    }
}
