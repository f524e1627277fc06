package com.avast.android.partner.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Immutable message: every field is final and set once from a Builder in the constructor. Under
 * the Java memory model, any thread that obtains an instance after construction sees the values
 * written there without locking. Encoding, decoding and size calculation go through ADAPTER, not
 * through code in this class.
 */
public final class PartnerMessage extends Message<PartnerMessage, PartnerMessage.Builder> {

    /**
     * One adapter is shared by every instance. Wire finds a message's adapter by reflection
     * through a public static field named ADAPTER. Renaming this field or reducing its visibility
     * breaks ProtoAdapter.get for this class. It is initialised when the class is, which is before
     * ordinary construction hands it to super.
     */
    public static final ClientParametersAdapter ADAPTER = new ClientParametersAdapter();

    /**
     * Scalar fields use boxed types so that null can mean "not set", which is distinct from 0.
     * Unboxing an unset field throws NullPointerException, for example `long v =
     * msg.product;`. Check for null, or supply a default, before using the value as a
     * primitive.
     */
    public final Long product;

    public final Long productVersionPrimary;

    public final Long productVersionSecondary;

    public final Long productBuildNumber;

    /**
     * Holds repeated values. After construction this reference is never null and never contains a
     * null element, because the constructor would have thrown instead. The list cannot be changed
     * through this field: mutating calls such as add or set throw UnsupportedOperationException.
     * The raw List type gives the compiler no element type, so reading an element needs a cast,
     * and a wrong cast fails only at run time.
     */
    public final List<String> buildNames;

    public final Long licensesCount;

    public final Long licenseSubscriptionLength;

    public final Long licensingStage;

    public final Long remainingDaysUntilExpiration;

    /**
     * String fields follow the same rule as the boxed numbers: null means the value was not set.
     * Callers must test for null before calling methods such as length or equals on the field.
     */
    public final String programLanguageIsoCode;

    public final String osRegionalSettings;

    public final List<Integer> osVersions;

    public final Long screenResolutionWidth;

    public final Long screenResolutionHeight;

    public final Long element;

    public final String isChromeInstalledByAvast;

    public final Long installationAge;

    public final Long virusesCount;

    public final Long webshieldVirusesCount;

    public final Long onDemandScansCount;

    public final Long trialPeriodLength;

    public final Long programLanguage;

    public final String licenseNumber;

    public final Long creditAlertId;

    public final String creditMonitor;

    public final String userEmail;

    public final Long isConnectedToManagedConsole;

    public final Long expiringLincensesCount;

    public final String virusName;

    public final String processName;

    public final String blockedObject;

    public final Long licenseType;

    public final String wifiNetworkName;

    public final Long actionType;

    public final List<Integer> flashVersions;

    public final Long creditAlertStatus;

    public final String buildId;

    public final Long scannedFilesCount;

    public final Long infectedFilesCount;

    public final Long scannedMailsCount;

    public final Long infectedMailsCount;

    public final Long scannedWebsitesCount;

    public final Long infectedWebsitesCount;

    public final Long isMonthlyReportActive;

    public final Long onDemandScannedFilesCount;

    public final Long onDemandInfectedFilesCount;

    public final Long sizeOfScannedFiles;

    public final String userGroupId;

    public final String redirectUrl;

    public final Long softTrialExpirationDate;

    public final Long softTrialSwitchDate;

    public final Long avastAccountStatus;

    public final String avastAccountEmail;

    public final String avastAccountMachineId;

    public final String computerName;

    public final Long resellerId;

    public final String hardwareGuid;

    public final String registrationGuid;

    public final Long affinityBrandingId;

    public final String otherAvastProducts;

    public final String sessionId;

    public final String ramSize;

    public final String cpuRating;

    public final String windowsExperienceIndex;

    public final String activeDirectoryPcsCount;

    public final String franceBussinessRegistrationType;

    public final Long softTrialInstallationSource;

    public final Long installationDiscId;

    public final String secureLineLicenseId;

    public final Long secureLineLicenseStatus;

    public final Long secureLineExpirationDaysRemaining;

    public final Long secureLineLicenseType;

    public final Long secureLineConnectionStatus;

    public final String interstitialId;

    public final String activationCodeStatus;

    public final String redirectRefreshCode;

    public final String geoIp;

    public final String timezone;

    public final Long isChromeInstalled;

    public final Long gfBloatwareCount;

    public final Long gfServicesToDisableCount;

    public final Long gfToolbarsToRemoveCount;

    public final Long gfPerformanceTweaksCount;

    public final Long gfSpaceToBeFreed;

    public final Long gfPerformanceKarmaGained;

    public final Long gfExpirationDate;

    public final String grimeFighterId;

    public final Long gfPurchasedScansCount;

    public final String gfLicenseType;

    public final Long isGfFreeScanAvailable;

    public final String gfToken;

    public final Long gfRemainingScans;

    public final Long isGfCleanSuccessfull;

    public final Long gfErrorCode;

    public final Long gfAutoRenewalType;

    public final Long gfTutorialPageId;

    public final String bclSearchProviders;

    public final Long softonicProductId;

    public final Long secureLineSubscriptionLength;

    public final String wscString;

    public final String bclTemplateId;

    public final String bclWhitelabelingPartnerId;

    public final Long customerId;

    public final Long myAvastElementId;

    public final String purchasedProduct;

    public final Long bclExitCode;

    public final String bclToolbarsData;

    public final Long pushPinStatus;

    public final Long ieVersion;

    public final String googleAccount;

    public final Long purchaseProbability;

    public final String asuProductIdsToUpdate;

    public final String domain;

    public final Long secureLineFupLimit;

    public final Long secureLineFupLeft;

    public final Long isSalesOnlineContentEnabled;

    public final String vpsVersion;

    public final Long productVersionInternal;

    public final Long localeUserDefault;

    public final Long isAvastInCompatibleMode;

    public final Long windowsDevicesInNetworkCount;

    public final Long macDevicesInNetworkCount;

    public final String androidDevicesInNetwork;

    public final Long blacklisted;

    public final Long timeSinceLastUserAction;

    public final String dropBoxStatus;

    public final String traficSource;

    public final String campaign;

    public final String lineOfBusiness;

    public final String downloadName;

    public final String downloadServer;

    public final String programSource;

    public final String downloadSource;

    public final String setGeoIpRegion;

    public final String turnOffGeoFilter;

    public final String midex;

    public final Long windowsBootTime;

    public final Long gfScoring;

    public final String setClientIp;

    public final Long secureLineResetFupDaysRemaining;

    public final String omnitureSiteCatalystDlsource;

    public final String omnitureSiteCatalystCampaignId;

    public final String referer;

    public final Long runInDebug;

    public final String platform;

    public final Long homeNetworkConnected;

    public final String activeFrame;

    public final Long firstApplicationRunTimestamp;

    public final Long actualTimestamp;

    public final String preferScreenName;

    public final Long secureLineTriggerType;

    public final Long secureLineUserAction;

    public final Long showDebugBar;

    public final Long businessConsoleAdministrator;

    public final Long businessConsoleAdministratorLastLogin;

    public final Long secureLineWindowsDefenderStatus;

    public final Long unprotectedStateDetectionTime;

    public final String googleAdvertisingId;

    public final Long deviceType;

    public final String mobileCarrier;

    public final String deviceModel;

    public final String deviceManufacturer;

    public final Long screenDpi;

    public final String amsGuid;

    public final Long licenseSubscriptionDaysCount;

    public final List<String> installedAndroidPackages;

    /**
     * Boolean fields use the same convention, so null is distinct from false. Writing `if
     * (msg.googleAdvertisingLimitedTrackingEnabled)` throws NullPointerException when the value is unset. A comparison such
     * as `Boolean.TRUE.equals(msg.googleAdvertisingLimitedTrackingEnabled)` treats unset as false without throwing.
     */
    public final Boolean googleAdvertisingLimitedTrackingEnabled;

    public final String businessConsoleHelpId;

    public final Long secureLineExpiringLincensesCount;

    public final Boolean disableCookies;

    public final String activeAv;

    public final Long autoregistration;

    public final String configurationName;

    public final Long configurationVersion;

    public final String updateRepoId;

    public final String mobileHardwareId;

    public final Long timeSinceLastSalesMesage;

    public final Long secureLineRiskySitesTrigger;

    public final Long daysSinceSmartScan;

    public final String mobilePartnerId;

    public final String offerwallVersion;

    public final Long addonsRemoved;

    public final Long addonsIgnored;

    public final String marketingVersion;

    public final Long internalVersion;

    public final String safeZonePartnerId;

    public final String applicationId;

    public final Boolean thumbnailRequested;

    public final Long gfVersion;

    public final Long gfLastScanTime;

    public final String retargetingUrl;

    public final String marketingTestId;

    public final Long businessConsoleTotalNumberOfDevices;

    public final Long businessConsoleTotalUnapprovedDevices;

    public final Long businessConsoleFreeApprovedDevices;

    public final Long businessConsoleServerApprovedDevices;

    public final Long businessConsoleTrialDevices;

    public final Long businessConsolePremiumDevices;

    public final Long businessConsoleTrialAvailable;

    public final Long businessConsoleSlTrialAvailable;

    public final Long businessConsoleSlTrialActive;

    public final Long businessConsoleSlSubscriptionActive;

    public final Long businessConsoleMacDevices;

    public final List<String> businessConsoleSubscriptionTypes;

    public final Long businessConsoleCreationDateTimestamp;

    public final Long businessConsolePremiumSubscriptionTimestamp;

    public final Long businessConsoleRemainingDaysUntilExpiration;

    public final Long resultsCountJunk;

    public final String safeZoneLanguage;

    public final Long daysSinceSafezoneLaunched;

    public final String gfLicenseId;

    public final String bclPartnerDownload;

    public final Long asuProductCount;

    public final String secureLineInstallationSource;

    public final String configName;

    public final String secureLineVpnName;

    public final Long shepherdConfigName;

    public final Long passwordsExpirationDaysRemaining;

    public final String passwordsLicenseId;

    public final Long passwordsLicenseStatus;

    public final Long passwordsExpiringLincensesCount;

    public final Long passwordsSubscriptionLength;

    public final Long passwordsLicenseType;

    public final Long cleanupExpirationDaysRemaining;

    public final Long passwordsActivationStatus;

    public final Long passwordsBrowser;

    public final String btDeviceName;

    public final String usbDeviceName;

    public final Long passwordsVaultStatus;

    public final Long passwordsOnetouchLoginState;

    public final List<String> tags;

    // Fields of ClientParameters that the main declaration block above left out; tag order.
    public final List<String> usedSdks;
    public final String profileId;
    public final String rootClientId;
    public final String mobileReferer;
    public final String sdkApiKey;
    public final String androidBuildNumber;
    public final String androidBuildBrand;
    public final Long androidBuildApiLevel;
    public final Long questionProcess;
    public final Long questionReinstall;
    public final Long questionUninstall;
    public final Long questionUsageLenght;
    public final Long myAvastLoginStatus;
    public final Long firefoxStatus;
    public final Long passwordsPromt;
    public final Long passwordsSafeZoneBrowserIsActive;
    public final String passwordsKeyBackup;
    public final String mobileOsVersion;
    public final String serviceName;
    public final String safezoneInstalled;
    public final Long iexplorerExtensionAosStatus;
    public final Long firefoxExtensionAosStatus;
    public final Long chromeExtensionAosStatus;
    public final Long operaExtensionAosStatus;
    public final Long iexplorerExtensionPamStatus;
    public final Long firefoxExtensionPamStatus;
    public final Long chromeExtensionPamStatus;
    public final Long operaExtensionPamStatus;
    public final Long iexplorerExtensionSpStatus;
    public final Long firefoxExtensionSpStatus;
    public final Long chromeExtensionSpStatus;
    public final Long operaExtensionSpStatus;
    public final Long chromeStatus;
    public final Long passwordsInBrowsers;
    public final Long passwordsInVault;
    public final Long passwordsVaultAge;
    public final Long passwordsDaysSinceLastAutofill;
    public final Long alphaLicensingStatus;
    public final Long onlinePrivacyStatus;
    public final Long cleanupUninstalledFilesLeft;
    public final String cleanupUninstalledProgramName;
    public final Long daysSinceOpenMainWindow;
    public final Long cleanupLicensingStatus;
    public final Long passwordsRiskySitesTrigger;
    public final Long nitroUi;
    public final List<String> availableTrials;
    public final String defaultSearchProviders;
    public final String rewakeningAvailable;
    public final List<String> licensingSchema;
    public final Long passiveAvMode;
    public final Long businessConsoleVersionPrimary;
    public final Long businessConsoleVersionSecondary;
    public final Long expiringFeatureCount;
    public final Long productVersionUpdate;
    public final String visitedDomain;
    public final List<String> activeProducts;
    public final String vpsTriggeredUrl;
    public final String cleanupRiskySitesTrigger;
    public final String safeZoneVersionFrom;
    public final String safeZoneVersionTo;
    public final Long passwordsInBrowsersNumber;
    public final Long avgUpgrade;
    public final String zenNetworkConnectionStatus;
    public final Long zenSourceId;
    public final Long zenDeviceCountWin;
    public final Long zenDeviceCountMac;
    public final Long zenDeviceCountAnd;
    public final Long zenProductsRegistredToZenCount;
    public final String zenIdentifierZenId;
    public final String zenIdentifierUserId;
    public final String zenIdentifierMachineId;
    public final String zenOperatingSystem;
    public final String zenLanguage;
    public final String zenVersion;
    public final Long zenDaysAfterInstallation;
    public final Long zenFrequencyLimit;
    public final String zenId;
    public final String zenDeviceId;
    public final Boolean bavAppState;
    public final String bavLicState;
    public final String bavLicType;
    public final Long bavDaysLicToExpire;
    public final String bavProductType;
    public final Long bavVersionPrimary;
    public final Long bavVersionSecondary;
    public final Long bavBuildNumber;
    public final Long bavId;
    public final Boolean aavAppState;
    public final String aavLicState;
    public final String aavLicType;
    public final String aavProductType;
    public final Long aavInstalldDate;
    public final Long aavExpirationDate;
    public final Long aavDaysAfterInstallation;
    public final Long aavDaysLicToExpire;
    public final Long aavDaysLicToDeath;
    public final Long aavSourceId;
    public final String aavVersion;
    public final Boolean tuAppState;
    public final String tuLicState;
    public final String tuLicType;
    public final String tuProductType;
    public final Long tuInstallDate;
    public final Long tuExpirationDate;
    public final Long tuDaysAfterInstallation;
    public final Long tuDaysLicToExpire;
    public final Long tuSourceId;
    public final String tuVersion;
    public final Boolean wtuAppState;
    public final Boolean wtuGlobal;
    public final Boolean wtuSiteSafety;
    public final Boolean wtuDoNotTrack;
    public final Boolean wtuBrowserCleaner;
    public final Boolean wtuSecureSearch;
    public final Boolean vpnAppState;
    public final Boolean slvpnAppState;
    public final String avgAccountId;
    public final Boolean isItunesInstalled;
    public final String slvpnLicState;
    public final Boolean slvpnIsConnected;
    public final Long slvpnDaysLicToExpire;
    public final Boolean slvpnLicRenewal;
    public final Long secureLineInstalled;
    public final String browserExtensionStatus;
    public final String zenMarketingId;
    public final String messagingId;
    public final Long avRiskySitesTrigger;
    public final Long webCameraInstalled;
    public final Long webCameraStarted;
    public final Long webCameraUsedMinutes;
    public final Long hijackedDns;
    public final String recommendationId;
    public final Long numberOfLaunchedSmartScans;
    public final Long numberOfDisplayedPerformanceScans;
    public final Long numberOfDisplayedDataSensitiveScans;
    public final Long businessConsoleType;
    public final Long businessConsoleReseller;
    public final List<String> businessConsoleTrialProducts;
    public final String driverUpdaterStatus;
    public final Long macCleanupLastDuplicateScan;
    public final Long macCleanupDuplicateScanResults;
    public final Long macCleanupApplicationCaches;
    public final Long macCleanupLogFiles;
    public final Long macCleanupDownloads;
    public final Long macCleanupTrash;
    public final Long macCleanupXcodeTemporaries;
    public final Long macCleanupExternalDriveJunk;
    public final Long driverUpdaterLicenseStatus;
    public final Long cleanupStatus;
    public final String monitorName;
    public final Long ptsRiskySitesTrigger;
    public final Long secureBrowserInstalled;
    public final Long junkPrograms;
    public final Long pcHealthProblems;
    public final Long programsSlowingDown;
    public final Long applicationType;
    public final String windowsSecurityCenterStatus;
    public final String windowsSecurityCenterActive;
    public final Long numberOfSensitiveDataScanFiles;
    public final Long freeDiskSpace;
    public final Long triggeredByComponent;
    public final Long secureBrowserInstallTime;
    public final Long secureBrowserUninstallTime;
    public final String uuid;
    public final String activeCampaigns;
    public final String avgHardwareId;
    public final String activeTests;
    public final Boolean allowCaching;
    public final Long configurationId;
    public final String applicationGuid;
    public final String campaignCategory;
    public final Long cleanupScanOnlyMode;
    public final Long activePasswordsUser;
    public final Long trackOffStatus;
    public final Long leakedBrowserPasswords;
    public final String gaCustomerId;
    public final List<String> activeFeatures;
    public final Long daysFromLastOffer;
    public final String windowsSecurityCenterInformation;
    public final String windowsSecurityCenterAvCategory;
    public final String windowsSecurityCenterAvCategoryValues;
    public final List<String> antivirusIdRecordsValues;
    public final String antivirusIdRecords;
    public final List<String> vpnIdRecordsValues;
    public final Long operatingSystemType;
    public final String lastTipName;
    public final Long installedProductsId;
    public final String activeSegments;
    public final String extensionGuid;
    public final Long installationTimestamp;
    public final String cleanupBrowserName;
    public final Long cleanupBrowserHistory;
    public final Long cleanupTrackingCookies;
    public final Long cleanupDownloadHistory;
    public final Long cleanupOtherCookies;
    public final Long cleanupBrowserCache;
    public final Long cleanupSlowDownSeverity;
    public final Long isThirdPartyOfferEnabled;
    public final Long isProductDevelopmentResearchEnabled;
    public final String activeFireWall;
    public final Long browsingHistoryInLastSixtyDays;
    public final Long trackingCookiesInLastSixtyDays;
    public final Long downloadHistoryInLastSixtyDays;
    public final Long slowingDownAppsInLastSixtyDays;
    public final Long pcHealthProblemsInLastSixtyDays;
    public final Long brokenRegistryInLastSixtyDays;
    public final Long systemJunkInLastSixtyDays;
    public final Long browsingHistoryInLastYear;
    public final Long trackingCookiesInLastYear;
    public final Long downloadHistoryInLastYear;
    public final Long slowingDownAppsInLastYear;
    public final Long pcHealthProblemsInLastYear;
    public final Long brokenRegistryInLastYear;
    public final Long systemJunkInLastYear;
    public final Long highlySlowingDownAppsInLastSixtyDays;
    public final Long highlySlowingDownAppsInLastYear;
    public final String cleanupAppName;
    public final Long timeSinceLastCrossOfferMesage;
    public final Long numberOfGeekApps;
    public final Long daysSinceSecureBrowserLaunched;
    public final Long antiTrackLicenseStatus;
    public final Long antiTrackLicenseType;
    public final Long antiTrackExpirationDaysRemaining;
    public final Long antiTrackCookiesDeleted;
    public final Long antiTrackFingerPrintChanged;
    public final Long antiTrackDaysSinceLastUiOpen;
    public final Long antiTrackTotalCookiesOnDevice;
    public final Long antiTrackPrivacyScore;
    public final Long antiTrackTrackingAttempts;
    public final List<Integer> uiVersion;
    public final String renewalLink;
    public final Long secureLineLicenseCount;
    public final Boolean isCompetitorVpnInstalled;
    public final Long vpnStatus;
    public final List<String> otherAppsActiveFeatures;
    public final Long macCleanupClutterCleanedTotal;
    public final Long macCleanupDuplicatesCleanedTotal;
    public final Long macCleanupTrashCleanedTotal;
    public final Long macCleanupPhotosCleanedTotal;
    public final Long isThirdPartyAnalyticsEnabled;
    public final Long junkCleanedTotal;
    public final Long privacyCleanedTotal;
    public final String smartHomeIspContract;
    public final String routerVendor;
    public final String routerModel;
    public final String hardwareId;
    public final String smartHomeComponentName;
    public final List<Integer> applicationVersion;
    public final String smartHomeGroupId;
    public final String smartHomeNetworkId;
    public final Boolean isCompetitorAvInstalled;
    public final Long lastMicroUpdateNumber;
    public final Long secureLineEdition;
    public final Long cleanupFreeHardDiskSpace;
    public final Long cleanupHardDiskSize;
    public final Long cleanupPercentageFreeHardDiskSpace;
    public final Long brokenRegistryPotential;
    public final Long cachePotential;
    public final Long historyItemsPotential;
    public final Long pcHealthProblemsPotential;
    public final Long slowingDownAppsPotential;
    public final Long systemJunkPotential;
    public final Long trackingCookiesPotential;
    public final Long cacheInLastYear;
    public final Long cacheInLastSixtyDays;
    public final Long historyItemsInLastYear;
    public final Long historyItemsInLastSixtyDays;
    public final Boolean isAdvancedUser;
    public final Long performedCleansTotalNumber;
    public final Long secureBrowserCampaignId;
    public final Long browserWithExtension;
    public final String campaignMarker;
    public final Boolean quickCleanMode;
    public final String versionType;
    public final Long timeSinceLastTaskbarNotification;
    public final Long timeSinceLastTaskbarNotificationUserClick;
    public final String installedProductName;
    public final Long userBusinessScore;
    public final Long antiTrackTrackersDetected;
    public final Long applicationOffer;
    public final String antivirusState;
    public final Long antiTrackAutomaticCookieClearing;
    public final Long networkDeviceCount;
    public final Long networkIotDeviceCount;
    public final Long isHomeNetwork;
    public final Long isParentalControlSuitable;
    public final Long isSmartHome;
    public final Long isVulnerableHome;
    public final Long protocolVersion;
    public final Long secureLineConnectionsCount;
    public final Long secureLineDataTransferred;
    public final Long secureLineSecuredConnectionTime;
    public final Long secureLineConnectionsCountLastThirtyDays;
    public final Long secureLineDataTransferredLastThirtyDays;
    public final Long secureLineSecuredConnectionTimeLastThirtyDays;
    public final String secureLineConnectionError;
    public final Long secureLineSeatsNumber;
    public final String smartScanSteps;
    public final String documentPath;
    public final String dataSource;
    public final String documentTitle;
    public final String eventAction;
    public final String eventCategory;
    public final String hitLabel;
    public final Long driverUpdaterLicenseStatusStandalone;
    public final Boolean driverUpdaterLicenseType;
    public final Long driverUpdaterExpirationDaysRemaining;
    public final String driverUpdaterLicenseNumber;
    public final Long driverUpdaterSeatsNumber;
    public final Long driversOutdatedInLastSixtyDays;
    public final Long driversOutdatedInLastYear;
    public final Long driversUpdatedInLastSixtyDays;
    public final Long driversUpdatedInLastYear;
    public final Boolean softwareUpdaterMode;
    public final String component;
    public final Long trialSource;
    public final Long promoboxHost;
    public final Long daysSinceChromeLaunched;
    public final Long antivirusProductId;
    public final String androidAvSdkApiKey;
    public final String androidAatSdkApiKey;
    public final String androidHnsSdkApiKey;
    public final String androidAwfSdkApiKey;
    public final String androidFeedSdkApiKey;
    public final String androidUrlInfoSdkApiKey;
    public final Long windowsStoreOffer;
    public final String windowsStoreBuild;
    public final List<String> previousEditions;
    public final Long daysSinceLastVpnOffer;
    public final Long cleanupMemoryRamUsage;
    public final String interstitialIdOpm;
    public final Long privacySoftwareCount;
    public final Long securelineBrowserExtensionStatus;
    public final String networkType;
    public final List<String> networkVulnerabilities;
    public final String omniBoxEnvironment;
    public final String omniBoxLicenseType;
    public final List<Integer> omniBoxFirmwareVersion;
    public final Long vpsListId;
    public final String paymentUpdateLink;
    public final Long ccleanerSubscriptionStatus;
    public final String avAlphaLicensingType;
    public final Long familySpaceLicensingStatus;
    public final Boolean scheduledSmartScan;
    public final Long computerAge;
    public final List<Integer> avRunningVersion;
    public final String cleanupAlphaLicensingType;
    public final String securelineAlphaLicensingType;
    public final String batterySaverAlphaLicensingType;
    public final Boolean batterySaverLicenseType;
    public final Long batterySaverExpirationDaysRemaining;
    public final String batterySaverLicenseNumber;
    public final Long batterySaverSeatsNumber;
    public final Long daysSinceLastCcbOffer;
    public final Long healthCheckMode;
    public final String closeOfferPromotedProduct;
    public final Long macCleanupPhotosFound;
    public final Long macCleanupLastPhotoScan;
    public final Long remainingBatteryPercentage;
    public final Long remainingBatteryTime;
    public final Long batteryUnplugged;
    public final Boolean eulaAccepted;
    public final String closeOfferAdditionalInfo;
    public final Boolean browserExtensionStatusChrome;
    public final Boolean browserExtensionStatusFirefox;
    public final Boolean browserExtensionStatusEdge;
    public final Boolean browserExtensionStatusOpera;
    public final Long batterySaverLockedMode;
    public final Long antivirusUninstallTimestamp;
    public final Long batterySaverLicenseStatus;
    public final String openedBrowser;
    public final Long scannedFilesInBytes;
    public final Long scannedMailsInBytes;
    public final Long scannedWebsitesInBytes;
    public final Long subscriptionMode;
    public final Boolean silentModeStatus;
    public final String campaignTracking;
    public final String partnerId;
    public final Long daysSinceLastHnsScan;
    public final Boolean isUiTest;
    public final String antiTrackLicenseNumber;
    public final String driverUpdaterAlphaLicensingType;
    public final String breachGuardAlphaLicensingType;
    public final Boolean breachGuardLicenseType;
    public final Long breachGuardExpirationDaysRemaining;
    public final Long breachGuardDataRemovalRequestsPassed;
    public final Long breachGuardDataRemovalRequestsFailed;
    public final String breachGuardBreachNewsNumber;
    public final Long breachGuardUnresolvedBreaches;
    public final Boolean breachGuardScanBrowser;
    public final Long breachGuardAccountNumber;
    public final String previousAlphaLicensingType;
    public final Long breachGuardDaysSinceLastUiOpen;
    public final Long breachGuardDaysSinceDataRemoval;
    public final Long breachGuardDataRemovalRequestsNotRun;
    public final Long breachGuardDaysSinceScan;
    public final Long isThirdPartyTrackingEnabled;
    public final String osPrivacyRegistryCurrent;
    public final String osPrivacyRegistryPrevious;
    public final Long osPrivacyRegistryTimestamp;
    public final String ccleanerLicenseNumber;
    public final String ccleanerAlphaLicensingType;
    public final Long ccleanerLicensesCount;
    public final String flowId;
    public final Long driverUpdaterLockedMode;
    public final String windowsInstallDate;
    public final String shopperId;
    public final String myAppContext;
    public final Long numberOfMisusedLicenses;
    public final Long breachGuardStatus;
    public final String antiTrackAlphaLicensingType;
    public final Boolean isCompetitorVpnOn;
    public final Long macCleanupUnusedApps;
    public final Long macCleanupUnusedAppsBytes;
    public final Long macCleanupUnusedAppsDays;
    public final Long macCleanupLargeApps;
    public final Long macCleanupLargeAppsBytes;
    public final Long macCleanupSlowApps;
    public final Long macCleanupDuplicatePics;
    public final Long macCleanupDuplicateDocs;
    public final Long macCleanupDuplicateAudio;
    public final Long macCleanupDuplicateVideo;
    public final Long macCleanupDuplicateFolders;
    public final Long daysSinceLastEngaged;
    public final Long totalNumberOfEngagements;
    public final String avSdkVersion;
    public final String hnsSdkVersion;
    public final String aslblSdkVersion;
    public final Boolean smartVpnEnabled;
    public final Boolean activeSmartVpnUser;
    public final String debugTargeting;
    public final Long screenReaderId;
    public final String userName;
    public final Long scannedFilesCountTotal;
    public final Long licensesLeft;
    public final String cpuArchitecture;
    public final String skyAgentEngine;
    public final Long daysSinceLastEditionChange;
    public final Boolean isAdminApplication;
    public final Long chromeCriteriaChecker;
    public final Long daysSinceLastChromeOffer;
    public final Long cohortId;
    public final Boolean darkMode;
    public final Boolean sharedLicense;
    public final String segment;
    public final Long daysSinceLastKamoOffer;
    public final String breachGuardLicenseNumber;
    public final String placementName;
    public final Long darkWebMonitoringEmailEntered;
    public final List<String> migrationTargetEditions;
    public final List<String> componentsInstalled;
    public final String uiVisualStyle;
    public final Long activationAge;
    public final Long daysSinceLastBatterySaverOffer;
    public final Long brokenShortcutsInLastSixtyDays;
    public final Long brokenShortcutsInLastYear;
    public final Long brokenShortcutsPotential;
    public final String androidUrlInfoSdkVersion;
    public final String mobileAppAlphaLicenseType;
    public final Long avastOneAge;
    public final Long outdatedApps;
    public final Long driversOutdatedInLastScan;
    public final Long driversScannedInLastScan;
    public final Long uiOpenedInLastThirtyDays;
    public final Long cleanupActivationAge;
    public final Long driverUpdaterActivationAge;
    public final Long batterySaverActivationAge;
    public final Long icarus;
    public final Long antiTrackActivationAge;
    public final Long secureLineActivationAge;
    public final Long advancedCleansCount;
    public final String appsFlyerId;
    public final Long daysSinceLastCcProOffer;
    public final Long googleChromeCriteriaChecker;
    public final Long breachGuardBreachesNumber;
    public final List<String> nonActiveProducts;
    public final Long taskbarNotificationReason;
    public final Boolean doNotDisturbModeOn;
    public final List<String> doNotDisturbReason;
    public final Boolean disablePersonalization;
    public final Long smartScanResolvedBrowserAddon;
    public final Long smartScanUnresolvedBrowserAddon;
    public final Long smartScanResolvedTrackers;
    public final Long smartScanUnresolvedTrackers;
    public final Long smartScanResolvedVirus;
    public final Long smartScanUnresolvedVirus;
    public final Long smartScanResolvedJunk;
    public final Long smartScanUnresolvedJunk;
    public final Long smartScanResolvedShortcuts;
    public final Long smartScanUnresolvedShortcuts;
    public final Long smartScanResolvedRegistry;
    public final Long smartScanUnresolvedRegistry;
    public final String smartScanLastStep;
    public final Long timeOfMigration;
    public final List<String> unsupportedApps;
    public final Long programUpdatesCount;
    public final String hnsSolution;
    public final Long macCleanupPhotosSizeFound;
    public final Long installationTime;
    public final Boolean newFirewall;
    public final Long opmConfigVersion;
    public final Long macCleanupBrowserDataCleanedTotal;
    public final Long macCleanupBrowserCookiesCleanedTotal;
    public final List<String> externallyCountedInformationAboutUser1;
    public final List<String> externallyCountedInformationAboutUser2;
    public final List<String> externallyCountedInformationAboutUser3;
    public final List<String> avastOneCompatibilityProducts;
    public final List<String> avastOneCompatibilityLicenses;
    public final Long macCleanupOptimizedAppsTotal;
    public final Long macCleanupOptimizedAppsRevertedTotal;
    public final Long macCleanupOptimizedSystemImpactTotal;
    public final Long appsUpdated;
    public final String mobileSku;
    public final Long vulnerableDriversInLastScan;
    public final Long daysSinceLastPayment;
    public final List<Integer> campaignLibrary;
    public final Long secureLineConnectionsCountLastSevenDays;
    public final String accountMenuRecommendedProducts;

    // Copies every value from the builder; repeated values are stored as immutable lists.
    public PartnerMessage(Builder builder, ByteString unknownFields) {
        // Java requires this call to come first. It hands the shared adapter and the unknown-field
        // bytes to Message, which rejects a null unknownFields with NullPointerException. A caller
        // with nothing unknown passes ByteString.EMPTY. Keeping these bytes means a decoded
        // message that is encoded again still carries data for which this class has no field.
        super(ADAPTER, unknownFields);
        // Scalar values are assigned by reference. Long, String and Boolean are immutable, so
        // later changes to the builder's fields cannot alter this instance. A null in the builder
        // stays null here, meaning "not set", and is never replaced with a default. Apart from the
        // super call, these assignments do not depend on one another, so their order carries no
        // meaning.
        product = builder.product;
        productVersionPrimary = builder.productVersionPrimary;
        productVersionSecondary = builder.productVersionSecondary;
        productBuildNumber = builder.productBuildNumber;
        // Internal.immutableCopyOf throws NullPointerException if the builder's list is null. It
        // throws IllegalArgumentException if the list contains a null element. Either way the
        // constructor fails and no partly filled instance is returned. The string argument only
        // labels that exception, so it should keep matching the field name to point at the right
        // list.
        buildNames = Internal.immutableCopyOf("BuildName", builder.buildNames);
        licensesCount = builder.licensesCount;
        licenseSubscriptionLength = builder.licenseSubscriptionLength;
        licensingStage = builder.licensingStage;
        remainingDaysUntilExpiration = builder.remainingDaysUntilExpiration;
        programLanguageIsoCode = builder.programLanguageIsoCode;
        osRegionalSettings = builder.osRegionalSettings;
        // osVersions is handled under the same null and immutability rules as buildNames. A null
        // list or null element in the builder aborts construction, and the label string must
        // follow any rename of the field.
        osVersions = Internal.immutableCopyOf("OSVersion", builder.osVersions);
        screenResolutionWidth = builder.screenResolutionWidth;
        screenResolutionHeight = builder.screenResolutionHeight;
        element = builder.element;
        isChromeInstalledByAvast = builder.isChromeInstalledByAvast;
        installationAge = builder.installationAge;
        virusesCount = builder.virusesCount;
        webshieldVirusesCount = builder.webshieldVirusesCount;
        onDemandScansCount = builder.onDemandScansCount;
        trialPeriodLength = builder.trialPeriodLength;
        programLanguage = builder.programLanguage;
        licenseNumber = builder.licenseNumber;
        creditAlertId = builder.creditAlertId;
        creditMonitor = builder.creditMonitor;
        userEmail = builder.userEmail;
        isConnectedToManagedConsole = builder.isConnectedToManagedConsole;
        expiringLincensesCount = builder.expiringLincensesCount;
        virusName = builder.virusName;
        processName = builder.processName;
        blockedObject = builder.blockedObject;
        licenseType = builder.licenseType;
        wifiNetworkName = builder.wifiNetworkName;
        actionType = builder.actionType;
        flashVersions = Internal.immutableCopyOf("FlashVersion", builder.flashVersions);
        creditAlertStatus = builder.creditAlertStatus;
        buildId = builder.buildId;
        scannedFilesCount = builder.scannedFilesCount;
        infectedFilesCount = builder.infectedFilesCount;
        scannedMailsCount = builder.scannedMailsCount;
        infectedMailsCount = builder.infectedMailsCount;
        scannedWebsitesCount = builder.scannedWebsitesCount;
        infectedWebsitesCount = builder.infectedWebsitesCount;
        isMonthlyReportActive = builder.isMonthlyReportActive;
        onDemandScannedFilesCount = builder.onDemandScannedFilesCount;
        onDemandInfectedFilesCount = builder.onDemandInfectedFilesCount;
        sizeOfScannedFiles = builder.sizeOfScannedFiles;
        userGroupId = builder.userGroupId;
        redirectUrl = builder.redirectUrl;
        softTrialExpirationDate = builder.softTrialExpirationDate;
        softTrialSwitchDate = builder.softTrialSwitchDate;
        avastAccountStatus = builder.avastAccountStatus;
        avastAccountEmail = builder.avastAccountEmail;
        avastAccountMachineId = builder.avastAccountMachineId;
        computerName = builder.computerName;
        resellerId = builder.resellerId;
        hardwareGuid = builder.hardwareGuid;
        registrationGuid = builder.registrationGuid;
        affinityBrandingId = builder.affinityBrandingId;
        otherAvastProducts = builder.otherAvastProducts;
        sessionId = builder.sessionId;
        ramSize = builder.ramSize;
        cpuRating = builder.cpuRating;
        windowsExperienceIndex = builder.windowsExperienceIndex;
        activeDirectoryPcsCount = builder.activeDirectoryPcsCount;
        franceBussinessRegistrationType = builder.franceBussinessRegistrationType;
        softTrialInstallationSource = builder.softTrialInstallationSource;
        installationDiscId = builder.installationDiscId;
        secureLineLicenseId = builder.secureLineLicenseId;
        secureLineLicenseStatus = builder.secureLineLicenseStatus;
        secureLineExpirationDaysRemaining = builder.secureLineExpirationDaysRemaining;
        secureLineLicenseType = builder.secureLineLicenseType;
        secureLineConnectionStatus = builder.secureLineConnectionStatus;
        interstitialId = builder.interstitialId;
        activationCodeStatus = builder.activationCodeStatus;
        redirectRefreshCode = builder.redirectRefreshCode;
        geoIp = builder.geoIp;
        timezone = builder.timezone;
        isChromeInstalled = builder.isChromeInstalled;
        gfBloatwareCount = builder.gfBloatwareCount;
        gfServicesToDisableCount = builder.gfServicesToDisableCount;
        gfToolbarsToRemoveCount = builder.gfToolbarsToRemoveCount;
        gfPerformanceTweaksCount = builder.gfPerformanceTweaksCount;
        gfSpaceToBeFreed = builder.gfSpaceToBeFreed;
        gfPerformanceKarmaGained = builder.gfPerformanceKarmaGained;
        gfExpirationDate = builder.gfExpirationDate;
        grimeFighterId = builder.grimeFighterId;
        gfPurchasedScansCount = builder.gfPurchasedScansCount;
        gfLicenseType = builder.gfLicenseType;
        isGfFreeScanAvailable = builder.isGfFreeScanAvailable;
        gfToken = builder.gfToken;
        gfRemainingScans = builder.gfRemainingScans;
        isGfCleanSuccessfull = builder.isGfCleanSuccessfull;
        gfErrorCode = builder.gfErrorCode;
        gfAutoRenewalType = builder.gfAutoRenewalType;
        gfTutorialPageId = builder.gfTutorialPageId;
        bclSearchProviders = builder.bclSearchProviders;
        softonicProductId = builder.softonicProductId;
        secureLineSubscriptionLength = builder.secureLineSubscriptionLength;
        wscString = builder.wscString;
        bclTemplateId = builder.bclTemplateId;
        bclWhitelabelingPartnerId = builder.bclWhitelabelingPartnerId;
        customerId = builder.customerId;
        myAvastElementId = builder.myAvastElementId;
        purchasedProduct = builder.purchasedProduct;
        bclExitCode = builder.bclExitCode;
        bclToolbarsData = builder.bclToolbarsData;
        pushPinStatus = builder.pushPinStatus;
        ieVersion = builder.ieVersion;
        googleAccount = builder.googleAccount;
        purchaseProbability = builder.purchaseProbability;
        asuProductIdsToUpdate = builder.asuProductIdsToUpdate;
        domain = builder.domain;
        secureLineFupLimit = builder.secureLineFupLimit;
        secureLineFupLeft = builder.secureLineFupLeft;
        isSalesOnlineContentEnabled = builder.isSalesOnlineContentEnabled;
        vpsVersion = builder.vpsVersion;
        productVersionInternal = builder.productVersionInternal;
        localeUserDefault = builder.localeUserDefault;
        isAvastInCompatibleMode = builder.isAvastInCompatibleMode;
        windowsDevicesInNetworkCount = builder.windowsDevicesInNetworkCount;
        macDevicesInNetworkCount = builder.macDevicesInNetworkCount;
        androidDevicesInNetwork = builder.androidDevicesInNetwork;
        blacklisted = builder.blacklisted;
        timeSinceLastUserAction = builder.timeSinceLastUserAction;
        dropBoxStatus = builder.dropBoxStatus;
        traficSource = builder.traficSource;
        campaign = builder.campaign;
        lineOfBusiness = builder.lineOfBusiness;
        downloadName = builder.downloadName;
        downloadServer = builder.downloadServer;
        programSource = builder.programSource;
        downloadSource = builder.downloadSource;
        setGeoIpRegion = builder.setGeoIpRegion;
        turnOffGeoFilter = builder.turnOffGeoFilter;
        midex = builder.midex;
        windowsBootTime = builder.windowsBootTime;
        gfScoring = builder.gfScoring;
        setClientIp = builder.setClientIp;
        secureLineResetFupDaysRemaining = builder.secureLineResetFupDaysRemaining;
        omnitureSiteCatalystDlsource = builder.omnitureSiteCatalystDlsource;
        omnitureSiteCatalystCampaignId = builder.omnitureSiteCatalystCampaignId;
        referer = builder.referer;
        runInDebug = builder.runInDebug;
        platform = builder.platform;
        homeNetworkConnected = builder.homeNetworkConnected;
        activeFrame = builder.activeFrame;
        firstApplicationRunTimestamp = builder.firstApplicationRunTimestamp;
        actualTimestamp = builder.actualTimestamp;
        preferScreenName = builder.preferScreenName;
        secureLineTriggerType = builder.secureLineTriggerType;
        secureLineUserAction = builder.secureLineUserAction;
        showDebugBar = builder.showDebugBar;
        businessConsoleAdministrator = builder.businessConsoleAdministrator;
        businessConsoleAdministratorLastLogin = builder.businessConsoleAdministratorLastLogin;
        secureLineWindowsDefenderStatus = builder.secureLineWindowsDefenderStatus;
        unprotectedStateDetectionTime = builder.unprotectedStateDetectionTime;
        googleAdvertisingId = builder.googleAdvertisingId;
        deviceType = builder.deviceType;
        mobileCarrier = builder.mobileCarrier;
        deviceModel = builder.deviceModel;
        deviceManufacturer = builder.deviceManufacturer;
        screenDpi = builder.screenDpi;
        amsGuid = builder.amsGuid;
        licenseSubscriptionDaysCount = builder.licenseSubscriptionDaysCount;
        // installedAndroidPackages also goes through immutableCopyOf. Everything read from this
        // field is therefore a list that cannot be changed through it, even when the builder's
        // list is later modified or reused for another message.
        installedAndroidPackages = Internal.immutableCopyOf("InstalledAndroidPackages", builder.installedAndroidPackages);
        googleAdvertisingLimitedTrackingEnabled = builder.googleAdvertisingLimitedTrackingEnabled;
        businessConsoleHelpId = builder.businessConsoleHelpId;
        secureLineExpiringLincensesCount = builder.secureLineExpiringLincensesCount;
        disableCookies = builder.disableCookies;
        activeAv = builder.activeAv;
        autoregistration = builder.autoregistration;
        configurationName = builder.configurationName;
        configurationVersion = builder.configurationVersion;
        updateRepoId = builder.updateRepoId;
        mobileHardwareId = builder.mobileHardwareId;
        timeSinceLastSalesMesage = builder.timeSinceLastSalesMesage;
        secureLineRiskySitesTrigger = builder.secureLineRiskySitesTrigger;
        daysSinceSmartScan = builder.daysSinceSmartScan;
        mobilePartnerId = builder.mobilePartnerId;
        offerwallVersion = builder.offerwallVersion;
        addonsRemoved = builder.addonsRemoved;
        addonsIgnored = builder.addonsIgnored;
        marketingVersion = builder.marketingVersion;
        internalVersion = builder.internalVersion;
        safeZonePartnerId = builder.safeZonePartnerId;
        applicationId = builder.applicationId;
        thumbnailRequested = builder.thumbnailRequested;
        gfVersion = builder.gfVersion;
        gfLastScanTime = builder.gfLastScanTime;
        retargetingUrl = builder.retargetingUrl;
        marketingTestId = builder.marketingTestId;
        businessConsoleTotalNumberOfDevices = builder.businessConsoleTotalNumberOfDevices;
        businessConsoleTotalUnapprovedDevices = builder.businessConsoleTotalUnapprovedDevices;
        businessConsoleFreeApprovedDevices = builder.businessConsoleFreeApprovedDevices;
        businessConsoleServerApprovedDevices = builder.businessConsoleServerApprovedDevices;
        businessConsoleTrialDevices = builder.businessConsoleTrialDevices;
        businessConsolePremiumDevices = builder.businessConsolePremiumDevices;
        businessConsoleTrialAvailable = builder.businessConsoleTrialAvailable;
        businessConsoleSlTrialAvailable = builder.businessConsoleSlTrialAvailable;
        businessConsoleSlTrialActive = builder.businessConsoleSlTrialActive;
        businessConsoleSlSubscriptionActive = builder.businessConsoleSlSubscriptionActive;
        businessConsoleMacDevices = builder.businessConsoleMacDevices;
        businessConsoleSubscriptionTypes = Internal.immutableCopyOf("BusinessConsoleSubcriptionType", builder.businessConsoleSubscriptionTypes);
        businessConsoleCreationDateTimestamp = builder.businessConsoleCreationDateTimestamp;
        businessConsolePremiumSubscriptionTimestamp = builder.businessConsolePremiumSubscriptionTimestamp;
        businessConsoleRemainingDaysUntilExpiration = builder.businessConsoleRemainingDaysUntilExpiration;
        resultsCountJunk = builder.resultsCountJunk;
        safeZoneLanguage = builder.safeZoneLanguage;
        daysSinceSafezoneLaunched = builder.daysSinceSafezoneLaunched;
        gfLicenseId = builder.gfLicenseId;
        bclPartnerDownload = builder.bclPartnerDownload;
        asuProductCount = builder.asuProductCount;
        secureLineInstallationSource = builder.secureLineInstallationSource;
        configName = builder.configName;
        secureLineVpnName = builder.secureLineVpnName;
        shepherdConfigName = builder.shepherdConfigName;
        passwordsExpirationDaysRemaining = builder.passwordsExpirationDaysRemaining;
        passwordsLicenseId = builder.passwordsLicenseId;
        passwordsLicenseStatus = builder.passwordsLicenseStatus;
        passwordsExpiringLincensesCount = builder.passwordsExpiringLincensesCount;
        passwordsSubscriptionLength = builder.passwordsSubscriptionLength;
        passwordsLicenseType = builder.passwordsLicenseType;
        cleanupExpirationDaysRemaining = builder.cleanupExpirationDaysRemaining;
        passwordsActivationStatus = builder.passwordsActivationStatus;
        passwordsBrowser = builder.passwordsBrowser;
        btDeviceName = builder.btDeviceName;
        usbDeviceName = builder.usbDeviceName;
        passwordsVaultStatus = builder.passwordsVaultStatus;
        passwordsOnetouchLoginState = builder.passwordsOnetouchLoginState;
        // tags gets the same treatment as the other repeated fields. Nothing checks that the label
        // string matches the field, so a rename that misses the string leaves exceptions naming
        // the old field.
        tags = Internal.immutableCopyOf("Tags", builder.tags);
        usedSdks = Internal.immutableCopyOf("UsedSdks", builder.usedSdks);
        profileId = builder.profileId;
        rootClientId = builder.rootClientId;
        mobileReferer = builder.mobileReferer;
        sdkApiKey = builder.sdkApiKey;
        androidBuildNumber = builder.androidBuildNumber;
        androidBuildBrand = builder.androidBuildBrand;
        androidBuildApiLevel = builder.androidBuildApiLevel;
        questionProcess = builder.questionProcess;
        questionReinstall = builder.questionReinstall;
        questionUninstall = builder.questionUninstall;
        questionUsageLenght = builder.questionUsageLenght;
        myAvastLoginStatus = builder.myAvastLoginStatus;
        firefoxStatus = builder.firefoxStatus;
        passwordsPromt = builder.passwordsPromt;
        passwordsSafeZoneBrowserIsActive = builder.passwordsSafeZoneBrowserIsActive;
        passwordsKeyBackup = builder.passwordsKeyBackup;
        mobileOsVersion = builder.mobileOsVersion;
        serviceName = builder.serviceName;
        safezoneInstalled = builder.safezoneInstalled;
        iexplorerExtensionAosStatus = builder.iexplorerExtensionAosStatus;
        firefoxExtensionAosStatus = builder.firefoxExtensionAosStatus;
        chromeExtensionAosStatus = builder.chromeExtensionAosStatus;
        operaExtensionAosStatus = builder.operaExtensionAosStatus;
        iexplorerExtensionPamStatus = builder.iexplorerExtensionPamStatus;
        firefoxExtensionPamStatus = builder.firefoxExtensionPamStatus;
        chromeExtensionPamStatus = builder.chromeExtensionPamStatus;
        operaExtensionPamStatus = builder.operaExtensionPamStatus;
        iexplorerExtensionSpStatus = builder.iexplorerExtensionSpStatus;
        firefoxExtensionSpStatus = builder.firefoxExtensionSpStatus;
        chromeExtensionSpStatus = builder.chromeExtensionSpStatus;
        operaExtensionSpStatus = builder.operaExtensionSpStatus;
        chromeStatus = builder.chromeStatus;
        passwordsInBrowsers = builder.passwordsInBrowsers;
        passwordsInVault = builder.passwordsInVault;
        passwordsVaultAge = builder.passwordsVaultAge;
        passwordsDaysSinceLastAutofill = builder.passwordsDaysSinceLastAutofill;
        alphaLicensingStatus = builder.alphaLicensingStatus;
        onlinePrivacyStatus = builder.onlinePrivacyStatus;
        cleanupUninstalledFilesLeft = builder.cleanupUninstalledFilesLeft;
        cleanupUninstalledProgramName = builder.cleanupUninstalledProgramName;
        daysSinceOpenMainWindow = builder.daysSinceOpenMainWindow;
        cleanupLicensingStatus = builder.cleanupLicensingStatus;
        passwordsRiskySitesTrigger = builder.passwordsRiskySitesTrigger;
        nitroUi = builder.nitroUi;
        availableTrials = Internal.immutableCopyOf("AvailableTrials", builder.availableTrials);
        defaultSearchProviders = builder.defaultSearchProviders;
        rewakeningAvailable = builder.rewakeningAvailable;
        licensingSchema = Internal.immutableCopyOf("LicensingSchema", builder.licensingSchema);
        passiveAvMode = builder.passiveAvMode;
        businessConsoleVersionPrimary = builder.businessConsoleVersionPrimary;
        businessConsoleVersionSecondary = builder.businessConsoleVersionSecondary;
        expiringFeatureCount = builder.expiringFeatureCount;
        productVersionUpdate = builder.productVersionUpdate;
        visitedDomain = builder.visitedDomain;
        activeProducts = Internal.immutableCopyOf("ActiveProducts", builder.activeProducts);
        vpsTriggeredUrl = builder.vpsTriggeredUrl;
        cleanupRiskySitesTrigger = builder.cleanupRiskySitesTrigger;
        safeZoneVersionFrom = builder.safeZoneVersionFrom;
        safeZoneVersionTo = builder.safeZoneVersionTo;
        passwordsInBrowsersNumber = builder.passwordsInBrowsersNumber;
        avgUpgrade = builder.avgUpgrade;
        zenNetworkConnectionStatus = builder.zenNetworkConnectionStatus;
        zenSourceId = builder.zenSourceId;
        zenDeviceCountWin = builder.zenDeviceCountWin;
        zenDeviceCountMac = builder.zenDeviceCountMac;
        zenDeviceCountAnd = builder.zenDeviceCountAnd;
        zenProductsRegistredToZenCount = builder.zenProductsRegistredToZenCount;
        zenIdentifierZenId = builder.zenIdentifierZenId;
        zenIdentifierUserId = builder.zenIdentifierUserId;
        zenIdentifierMachineId = builder.zenIdentifierMachineId;
        zenOperatingSystem = builder.zenOperatingSystem;
        zenLanguage = builder.zenLanguage;
        zenVersion = builder.zenVersion;
        zenDaysAfterInstallation = builder.zenDaysAfterInstallation;
        zenFrequencyLimit = builder.zenFrequencyLimit;
        zenId = builder.zenId;
        zenDeviceId = builder.zenDeviceId;
        bavAppState = builder.bavAppState;
        bavLicState = builder.bavLicState;
        bavLicType = builder.bavLicType;
        bavDaysLicToExpire = builder.bavDaysLicToExpire;
        bavProductType = builder.bavProductType;
        bavVersionPrimary = builder.bavVersionPrimary;
        bavVersionSecondary = builder.bavVersionSecondary;
        bavBuildNumber = builder.bavBuildNumber;
        bavId = builder.bavId;
        aavAppState = builder.aavAppState;
        aavLicState = builder.aavLicState;
        aavLicType = builder.aavLicType;
        aavProductType = builder.aavProductType;
        aavInstalldDate = builder.aavInstalldDate;
        aavExpirationDate = builder.aavExpirationDate;
        aavDaysAfterInstallation = builder.aavDaysAfterInstallation;
        aavDaysLicToExpire = builder.aavDaysLicToExpire;
        aavDaysLicToDeath = builder.aavDaysLicToDeath;
        aavSourceId = builder.aavSourceId;
        aavVersion = builder.aavVersion;
        tuAppState = builder.tuAppState;
        tuLicState = builder.tuLicState;
        tuLicType = builder.tuLicType;
        tuProductType = builder.tuProductType;
        tuInstallDate = builder.tuInstallDate;
        tuExpirationDate = builder.tuExpirationDate;
        tuDaysAfterInstallation = builder.tuDaysAfterInstallation;
        tuDaysLicToExpire = builder.tuDaysLicToExpire;
        tuSourceId = builder.tuSourceId;
        tuVersion = builder.tuVersion;
        wtuAppState = builder.wtuAppState;
        wtuGlobal = builder.wtuGlobal;
        wtuSiteSafety = builder.wtuSiteSafety;
        wtuDoNotTrack = builder.wtuDoNotTrack;
        wtuBrowserCleaner = builder.wtuBrowserCleaner;
        wtuSecureSearch = builder.wtuSecureSearch;
        vpnAppState = builder.vpnAppState;
        slvpnAppState = builder.slvpnAppState;
        avgAccountId = builder.avgAccountId;
        isItunesInstalled = builder.isItunesInstalled;
        slvpnLicState = builder.slvpnLicState;
        slvpnIsConnected = builder.slvpnIsConnected;
        slvpnDaysLicToExpire = builder.slvpnDaysLicToExpire;
        slvpnLicRenewal = builder.slvpnLicRenewal;
        secureLineInstalled = builder.secureLineInstalled;
        browserExtensionStatus = builder.browserExtensionStatus;
        zenMarketingId = builder.zenMarketingId;
        messagingId = builder.messagingId;
        avRiskySitesTrigger = builder.avRiskySitesTrigger;
        webCameraInstalled = builder.webCameraInstalled;
        webCameraStarted = builder.webCameraStarted;
        webCameraUsedMinutes = builder.webCameraUsedMinutes;
        hijackedDns = builder.hijackedDns;
        recommendationId = builder.recommendationId;
        numberOfLaunchedSmartScans = builder.numberOfLaunchedSmartScans;
        numberOfDisplayedPerformanceScans = builder.numberOfDisplayedPerformanceScans;
        numberOfDisplayedDataSensitiveScans = builder.numberOfDisplayedDataSensitiveScans;
        businessConsoleType = builder.businessConsoleType;
        businessConsoleReseller = builder.businessConsoleReseller;
        businessConsoleTrialProducts = Internal.immutableCopyOf("BusinessConsoleTrialProducts", builder.businessConsoleTrialProducts);
        driverUpdaterStatus = builder.driverUpdaterStatus;
        macCleanupLastDuplicateScan = builder.macCleanupLastDuplicateScan;
        macCleanupDuplicateScanResults = builder.macCleanupDuplicateScanResults;
        macCleanupApplicationCaches = builder.macCleanupApplicationCaches;
        macCleanupLogFiles = builder.macCleanupLogFiles;
        macCleanupDownloads = builder.macCleanupDownloads;
        macCleanupTrash = builder.macCleanupTrash;
        macCleanupXcodeTemporaries = builder.macCleanupXcodeTemporaries;
        macCleanupExternalDriveJunk = builder.macCleanupExternalDriveJunk;
        driverUpdaterLicenseStatus = builder.driverUpdaterLicenseStatus;
        cleanupStatus = builder.cleanupStatus;
        monitorName = builder.monitorName;
        ptsRiskySitesTrigger = builder.ptsRiskySitesTrigger;
        secureBrowserInstalled = builder.secureBrowserInstalled;
        junkPrograms = builder.junkPrograms;
        pcHealthProblems = builder.pcHealthProblems;
        programsSlowingDown = builder.programsSlowingDown;
        applicationType = builder.applicationType;
        windowsSecurityCenterStatus = builder.windowsSecurityCenterStatus;
        windowsSecurityCenterActive = builder.windowsSecurityCenterActive;
        numberOfSensitiveDataScanFiles = builder.numberOfSensitiveDataScanFiles;
        freeDiskSpace = builder.freeDiskSpace;
        triggeredByComponent = builder.triggeredByComponent;
        secureBrowserInstallTime = builder.secureBrowserInstallTime;
        secureBrowserUninstallTime = builder.secureBrowserUninstallTime;
        uuid = builder.uuid;
        activeCampaigns = builder.activeCampaigns;
        avgHardwareId = builder.avgHardwareId;
        activeTests = builder.activeTests;
        allowCaching = builder.allowCaching;
        configurationId = builder.configurationId;
        applicationGuid = builder.applicationGuid;
        campaignCategory = builder.campaignCategory;
        cleanupScanOnlyMode = builder.cleanupScanOnlyMode;
        activePasswordsUser = builder.activePasswordsUser;
        trackOffStatus = builder.trackOffStatus;
        leakedBrowserPasswords = builder.leakedBrowserPasswords;
        gaCustomerId = builder.gaCustomerId;
        activeFeatures = Internal.immutableCopyOf("ActiveFeatures", builder.activeFeatures);
        daysFromLastOffer = builder.daysFromLastOffer;
        windowsSecurityCenterInformation = builder.windowsSecurityCenterInformation;
        windowsSecurityCenterAvCategory = builder.windowsSecurityCenterAvCategory;
        windowsSecurityCenterAvCategoryValues = builder.windowsSecurityCenterAvCategoryValues;
        antivirusIdRecordsValues = Internal.immutableCopyOf("AntivirusIDRecordsValues", builder.antivirusIdRecordsValues);
        antivirusIdRecords = builder.antivirusIdRecords;
        vpnIdRecordsValues = Internal.immutableCopyOf("VpnIDRecordsValues", builder.vpnIdRecordsValues);
        operatingSystemType = builder.operatingSystemType;
        lastTipName = builder.lastTipName;
        installedProductsId = builder.installedProductsId;
        activeSegments = builder.activeSegments;
        extensionGuid = builder.extensionGuid;
        installationTimestamp = builder.installationTimestamp;
        cleanupBrowserName = builder.cleanupBrowserName;
        cleanupBrowserHistory = builder.cleanupBrowserHistory;
        cleanupTrackingCookies = builder.cleanupTrackingCookies;
        cleanupDownloadHistory = builder.cleanupDownloadHistory;
        cleanupOtherCookies = builder.cleanupOtherCookies;
        cleanupBrowserCache = builder.cleanupBrowserCache;
        cleanupSlowDownSeverity = builder.cleanupSlowDownSeverity;
        isThirdPartyOfferEnabled = builder.isThirdPartyOfferEnabled;
        isProductDevelopmentResearchEnabled = builder.isProductDevelopmentResearchEnabled;
        activeFireWall = builder.activeFireWall;
        browsingHistoryInLastSixtyDays = builder.browsingHistoryInLastSixtyDays;
        trackingCookiesInLastSixtyDays = builder.trackingCookiesInLastSixtyDays;
        downloadHistoryInLastSixtyDays = builder.downloadHistoryInLastSixtyDays;
        slowingDownAppsInLastSixtyDays = builder.slowingDownAppsInLastSixtyDays;
        pcHealthProblemsInLastSixtyDays = builder.pcHealthProblemsInLastSixtyDays;
        brokenRegistryInLastSixtyDays = builder.brokenRegistryInLastSixtyDays;
        systemJunkInLastSixtyDays = builder.systemJunkInLastSixtyDays;
        browsingHistoryInLastYear = builder.browsingHistoryInLastYear;
        trackingCookiesInLastYear = builder.trackingCookiesInLastYear;
        downloadHistoryInLastYear = builder.downloadHistoryInLastYear;
        slowingDownAppsInLastYear = builder.slowingDownAppsInLastYear;
        pcHealthProblemsInLastYear = builder.pcHealthProblemsInLastYear;
        brokenRegistryInLastYear = builder.brokenRegistryInLastYear;
        systemJunkInLastYear = builder.systemJunkInLastYear;
        highlySlowingDownAppsInLastSixtyDays = builder.highlySlowingDownAppsInLastSixtyDays;
        highlySlowingDownAppsInLastYear = builder.highlySlowingDownAppsInLastYear;
        cleanupAppName = builder.cleanupAppName;
        timeSinceLastCrossOfferMesage = builder.timeSinceLastCrossOfferMesage;
        numberOfGeekApps = builder.numberOfGeekApps;
        daysSinceSecureBrowserLaunched = builder.daysSinceSecureBrowserLaunched;
        antiTrackLicenseStatus = builder.antiTrackLicenseStatus;
        antiTrackLicenseType = builder.antiTrackLicenseType;
        antiTrackExpirationDaysRemaining = builder.antiTrackExpirationDaysRemaining;
        antiTrackCookiesDeleted = builder.antiTrackCookiesDeleted;
        antiTrackFingerPrintChanged = builder.antiTrackFingerPrintChanged;
        antiTrackDaysSinceLastUiOpen = builder.antiTrackDaysSinceLastUiOpen;
        antiTrackTotalCookiesOnDevice = builder.antiTrackTotalCookiesOnDevice;
        antiTrackPrivacyScore = builder.antiTrackPrivacyScore;
        antiTrackTrackingAttempts = builder.antiTrackTrackingAttempts;
        uiVersion = Internal.immutableCopyOf("UIVersion", builder.uiVersion);
        renewalLink = builder.renewalLink;
        secureLineLicenseCount = builder.secureLineLicenseCount;
        isCompetitorVpnInstalled = builder.isCompetitorVpnInstalled;
        vpnStatus = builder.vpnStatus;
        otherAppsActiveFeatures = Internal.immutableCopyOf("OtherAppsActiveFeatures", builder.otherAppsActiveFeatures);
        macCleanupClutterCleanedTotal = builder.macCleanupClutterCleanedTotal;
        macCleanupDuplicatesCleanedTotal = builder.macCleanupDuplicatesCleanedTotal;
        macCleanupTrashCleanedTotal = builder.macCleanupTrashCleanedTotal;
        macCleanupPhotosCleanedTotal = builder.macCleanupPhotosCleanedTotal;
        isThirdPartyAnalyticsEnabled = builder.isThirdPartyAnalyticsEnabled;
        junkCleanedTotal = builder.junkCleanedTotal;
        privacyCleanedTotal = builder.privacyCleanedTotal;
        smartHomeIspContract = builder.smartHomeIspContract;
        routerVendor = builder.routerVendor;
        routerModel = builder.routerModel;
        hardwareId = builder.hardwareId;
        smartHomeComponentName = builder.smartHomeComponentName;
        applicationVersion = Internal.immutableCopyOf("ApplicationVersion", builder.applicationVersion);
        smartHomeGroupId = builder.smartHomeGroupId;
        smartHomeNetworkId = builder.smartHomeNetworkId;
        isCompetitorAvInstalled = builder.isCompetitorAvInstalled;
        lastMicroUpdateNumber = builder.lastMicroUpdateNumber;
        secureLineEdition = builder.secureLineEdition;
        cleanupFreeHardDiskSpace = builder.cleanupFreeHardDiskSpace;
        cleanupHardDiskSize = builder.cleanupHardDiskSize;
        cleanupPercentageFreeHardDiskSpace = builder.cleanupPercentageFreeHardDiskSpace;
        brokenRegistryPotential = builder.brokenRegistryPotential;
        cachePotential = builder.cachePotential;
        historyItemsPotential = builder.historyItemsPotential;
        pcHealthProblemsPotential = builder.pcHealthProblemsPotential;
        slowingDownAppsPotential = builder.slowingDownAppsPotential;
        systemJunkPotential = builder.systemJunkPotential;
        trackingCookiesPotential = builder.trackingCookiesPotential;
        cacheInLastYear = builder.cacheInLastYear;
        cacheInLastSixtyDays = builder.cacheInLastSixtyDays;
        historyItemsInLastYear = builder.historyItemsInLastYear;
        historyItemsInLastSixtyDays = builder.historyItemsInLastSixtyDays;
        isAdvancedUser = builder.isAdvancedUser;
        performedCleansTotalNumber = builder.performedCleansTotalNumber;
        secureBrowserCampaignId = builder.secureBrowserCampaignId;
        browserWithExtension = builder.browserWithExtension;
        campaignMarker = builder.campaignMarker;
        quickCleanMode = builder.quickCleanMode;
        versionType = builder.versionType;
        timeSinceLastTaskbarNotification = builder.timeSinceLastTaskbarNotification;
        timeSinceLastTaskbarNotificationUserClick = builder.timeSinceLastTaskbarNotificationUserClick;
        installedProductName = builder.installedProductName;
        userBusinessScore = builder.userBusinessScore;
        antiTrackTrackersDetected = builder.antiTrackTrackersDetected;
        applicationOffer = builder.applicationOffer;
        antivirusState = builder.antivirusState;
        antiTrackAutomaticCookieClearing = builder.antiTrackAutomaticCookieClearing;
        networkDeviceCount = builder.networkDeviceCount;
        networkIotDeviceCount = builder.networkIotDeviceCount;
        isHomeNetwork = builder.isHomeNetwork;
        isParentalControlSuitable = builder.isParentalControlSuitable;
        isSmartHome = builder.isSmartHome;
        isVulnerableHome = builder.isVulnerableHome;
        protocolVersion = builder.protocolVersion;
        secureLineConnectionsCount = builder.secureLineConnectionsCount;
        secureLineDataTransferred = builder.secureLineDataTransferred;
        secureLineSecuredConnectionTime = builder.secureLineSecuredConnectionTime;
        secureLineConnectionsCountLastThirtyDays = builder.secureLineConnectionsCountLastThirtyDays;
        secureLineDataTransferredLastThirtyDays = builder.secureLineDataTransferredLastThirtyDays;
        secureLineSecuredConnectionTimeLastThirtyDays = builder.secureLineSecuredConnectionTimeLastThirtyDays;
        secureLineConnectionError = builder.secureLineConnectionError;
        secureLineSeatsNumber = builder.secureLineSeatsNumber;
        smartScanSteps = builder.smartScanSteps;
        documentPath = builder.documentPath;
        dataSource = builder.dataSource;
        documentTitle = builder.documentTitle;
        eventAction = builder.eventAction;
        eventCategory = builder.eventCategory;
        hitLabel = builder.hitLabel;
        driverUpdaterLicenseStatusStandalone = builder.driverUpdaterLicenseStatusStandalone;
        driverUpdaterLicenseType = builder.driverUpdaterLicenseType;
        driverUpdaterExpirationDaysRemaining = builder.driverUpdaterExpirationDaysRemaining;
        driverUpdaterLicenseNumber = builder.driverUpdaterLicenseNumber;
        driverUpdaterSeatsNumber = builder.driverUpdaterSeatsNumber;
        driversOutdatedInLastSixtyDays = builder.driversOutdatedInLastSixtyDays;
        driversOutdatedInLastYear = builder.driversOutdatedInLastYear;
        driversUpdatedInLastSixtyDays = builder.driversUpdatedInLastSixtyDays;
        driversUpdatedInLastYear = builder.driversUpdatedInLastYear;
        softwareUpdaterMode = builder.softwareUpdaterMode;
        component = builder.component;
        trialSource = builder.trialSource;
        promoboxHost = builder.promoboxHost;
        daysSinceChromeLaunched = builder.daysSinceChromeLaunched;
        antivirusProductId = builder.antivirusProductId;
        androidAvSdkApiKey = builder.androidAvSdkApiKey;
        androidAatSdkApiKey = builder.androidAatSdkApiKey;
        androidHnsSdkApiKey = builder.androidHnsSdkApiKey;
        androidAwfSdkApiKey = builder.androidAwfSdkApiKey;
        androidFeedSdkApiKey = builder.androidFeedSdkApiKey;
        androidUrlInfoSdkApiKey = builder.androidUrlInfoSdkApiKey;
        windowsStoreOffer = builder.windowsStoreOffer;
        windowsStoreBuild = builder.windowsStoreBuild;
        previousEditions = Internal.immutableCopyOf("PreviousEditions", builder.previousEditions);
        daysSinceLastVpnOffer = builder.daysSinceLastVpnOffer;
        cleanupMemoryRamUsage = builder.cleanupMemoryRamUsage;
        interstitialIdOpm = builder.interstitialIdOpm;
        privacySoftwareCount = builder.privacySoftwareCount;
        securelineBrowserExtensionStatus = builder.securelineBrowserExtensionStatus;
        networkType = builder.networkType;
        networkVulnerabilities = Internal.immutableCopyOf("NetworkVulnerabilities", builder.networkVulnerabilities);
        omniBoxEnvironment = builder.omniBoxEnvironment;
        omniBoxLicenseType = builder.omniBoxLicenseType;
        omniBoxFirmwareVersion = Internal.immutableCopyOf("OmniBoxFirmwareVersion", builder.omniBoxFirmwareVersion);
        vpsListId = builder.vpsListId;
        paymentUpdateLink = builder.paymentUpdateLink;
        ccleanerSubscriptionStatus = builder.ccleanerSubscriptionStatus;
        avAlphaLicensingType = builder.avAlphaLicensingType;
        familySpaceLicensingStatus = builder.familySpaceLicensingStatus;
        scheduledSmartScan = builder.scheduledSmartScan;
        computerAge = builder.computerAge;
        avRunningVersion = Internal.immutableCopyOf("AVRunningVersion", builder.avRunningVersion);
        cleanupAlphaLicensingType = builder.cleanupAlphaLicensingType;
        securelineAlphaLicensingType = builder.securelineAlphaLicensingType;
        batterySaverAlphaLicensingType = builder.batterySaverAlphaLicensingType;
        batterySaverLicenseType = builder.batterySaverLicenseType;
        batterySaverExpirationDaysRemaining = builder.batterySaverExpirationDaysRemaining;
        batterySaverLicenseNumber = builder.batterySaverLicenseNumber;
        batterySaverSeatsNumber = builder.batterySaverSeatsNumber;
        daysSinceLastCcbOffer = builder.daysSinceLastCcbOffer;
        healthCheckMode = builder.healthCheckMode;
        closeOfferPromotedProduct = builder.closeOfferPromotedProduct;
        macCleanupPhotosFound = builder.macCleanupPhotosFound;
        macCleanupLastPhotoScan = builder.macCleanupLastPhotoScan;
        remainingBatteryPercentage = builder.remainingBatteryPercentage;
        remainingBatteryTime = builder.remainingBatteryTime;
        batteryUnplugged = builder.batteryUnplugged;
        eulaAccepted = builder.eulaAccepted;
        closeOfferAdditionalInfo = builder.closeOfferAdditionalInfo;
        browserExtensionStatusChrome = builder.browserExtensionStatusChrome;
        browserExtensionStatusFirefox = builder.browserExtensionStatusFirefox;
        browserExtensionStatusEdge = builder.browserExtensionStatusEdge;
        browserExtensionStatusOpera = builder.browserExtensionStatusOpera;
        batterySaverLockedMode = builder.batterySaverLockedMode;
        antivirusUninstallTimestamp = builder.antivirusUninstallTimestamp;
        batterySaverLicenseStatus = builder.batterySaverLicenseStatus;
        openedBrowser = builder.openedBrowser;
        scannedFilesInBytes = builder.scannedFilesInBytes;
        scannedMailsInBytes = builder.scannedMailsInBytes;
        scannedWebsitesInBytes = builder.scannedWebsitesInBytes;
        subscriptionMode = builder.subscriptionMode;
        silentModeStatus = builder.silentModeStatus;
        campaignTracking = builder.campaignTracking;
        partnerId = builder.partnerId;
        daysSinceLastHnsScan = builder.daysSinceLastHnsScan;
        isUiTest = builder.isUiTest;
        antiTrackLicenseNumber = builder.antiTrackLicenseNumber;
        driverUpdaterAlphaLicensingType = builder.driverUpdaterAlphaLicensingType;
        breachGuardAlphaLicensingType = builder.breachGuardAlphaLicensingType;
        breachGuardLicenseType = builder.breachGuardLicenseType;
        breachGuardExpirationDaysRemaining = builder.breachGuardExpirationDaysRemaining;
        breachGuardDataRemovalRequestsPassed = builder.breachGuardDataRemovalRequestsPassed;
        breachGuardDataRemovalRequestsFailed = builder.breachGuardDataRemovalRequestsFailed;
        breachGuardBreachNewsNumber = builder.breachGuardBreachNewsNumber;
        breachGuardUnresolvedBreaches = builder.breachGuardUnresolvedBreaches;
        breachGuardScanBrowser = builder.breachGuardScanBrowser;
        breachGuardAccountNumber = builder.breachGuardAccountNumber;
        previousAlphaLicensingType = builder.previousAlphaLicensingType;
        breachGuardDaysSinceLastUiOpen = builder.breachGuardDaysSinceLastUiOpen;
        breachGuardDaysSinceDataRemoval = builder.breachGuardDaysSinceDataRemoval;
        breachGuardDataRemovalRequestsNotRun = builder.breachGuardDataRemovalRequestsNotRun;
        breachGuardDaysSinceScan = builder.breachGuardDaysSinceScan;
        isThirdPartyTrackingEnabled = builder.isThirdPartyTrackingEnabled;
        osPrivacyRegistryCurrent = builder.osPrivacyRegistryCurrent;
        osPrivacyRegistryPrevious = builder.osPrivacyRegistryPrevious;
        osPrivacyRegistryTimestamp = builder.osPrivacyRegistryTimestamp;
        ccleanerLicenseNumber = builder.ccleanerLicenseNumber;
        ccleanerAlphaLicensingType = builder.ccleanerAlphaLicensingType;
        ccleanerLicensesCount = builder.ccleanerLicensesCount;
        flowId = builder.flowId;
        driverUpdaterLockedMode = builder.driverUpdaterLockedMode;
        windowsInstallDate = builder.windowsInstallDate;
        shopperId = builder.shopperId;
        myAppContext = builder.myAppContext;
        numberOfMisusedLicenses = builder.numberOfMisusedLicenses;
        breachGuardStatus = builder.breachGuardStatus;
        antiTrackAlphaLicensingType = builder.antiTrackAlphaLicensingType;
        isCompetitorVpnOn = builder.isCompetitorVpnOn;
        macCleanupUnusedApps = builder.macCleanupUnusedApps;
        macCleanupUnusedAppsBytes = builder.macCleanupUnusedAppsBytes;
        macCleanupUnusedAppsDays = builder.macCleanupUnusedAppsDays;
        macCleanupLargeApps = builder.macCleanupLargeApps;
        macCleanupLargeAppsBytes = builder.macCleanupLargeAppsBytes;
        macCleanupSlowApps = builder.macCleanupSlowApps;
        macCleanupDuplicatePics = builder.macCleanupDuplicatePics;
        macCleanupDuplicateDocs = builder.macCleanupDuplicateDocs;
        macCleanupDuplicateAudio = builder.macCleanupDuplicateAudio;
        macCleanupDuplicateVideo = builder.macCleanupDuplicateVideo;
        macCleanupDuplicateFolders = builder.macCleanupDuplicateFolders;
        daysSinceLastEngaged = builder.daysSinceLastEngaged;
        totalNumberOfEngagements = builder.totalNumberOfEngagements;
        avSdkVersion = builder.avSdkVersion;
        hnsSdkVersion = builder.hnsSdkVersion;
        aslblSdkVersion = builder.aslblSdkVersion;
        smartVpnEnabled = builder.smartVpnEnabled;
        activeSmartVpnUser = builder.activeSmartVpnUser;
        debugTargeting = builder.debugTargeting;
        screenReaderId = builder.screenReaderId;
        userName = builder.userName;
        scannedFilesCountTotal = builder.scannedFilesCountTotal;
        licensesLeft = builder.licensesLeft;
        cpuArchitecture = builder.cpuArchitecture;
        skyAgentEngine = builder.skyAgentEngine;
        daysSinceLastEditionChange = builder.daysSinceLastEditionChange;
        isAdminApplication = builder.isAdminApplication;
        chromeCriteriaChecker = builder.chromeCriteriaChecker;
        daysSinceLastChromeOffer = builder.daysSinceLastChromeOffer;
        cohortId = builder.cohortId;
        darkMode = builder.darkMode;
        sharedLicense = builder.sharedLicense;
        segment = builder.segment;
        daysSinceLastKamoOffer = builder.daysSinceLastKamoOffer;
        breachGuardLicenseNumber = builder.breachGuardLicenseNumber;
        placementName = builder.placementName;
        darkWebMonitoringEmailEntered = builder.darkWebMonitoringEmailEntered;
        migrationTargetEditions = Internal.immutableCopyOf("MigrationTargetEditions", builder.migrationTargetEditions);
        componentsInstalled = Internal.immutableCopyOf("ComponentsInstalled", builder.componentsInstalled);
        uiVisualStyle = builder.uiVisualStyle;
        activationAge = builder.activationAge;
        daysSinceLastBatterySaverOffer = builder.daysSinceLastBatterySaverOffer;
        brokenShortcutsInLastSixtyDays = builder.brokenShortcutsInLastSixtyDays;
        brokenShortcutsInLastYear = builder.brokenShortcutsInLastYear;
        brokenShortcutsPotential = builder.brokenShortcutsPotential;
        androidUrlInfoSdkVersion = builder.androidUrlInfoSdkVersion;
        mobileAppAlphaLicenseType = builder.mobileAppAlphaLicenseType;
        avastOneAge = builder.avastOneAge;
        outdatedApps = builder.outdatedApps;
        driversOutdatedInLastScan = builder.driversOutdatedInLastScan;
        driversScannedInLastScan = builder.driversScannedInLastScan;
        uiOpenedInLastThirtyDays = builder.uiOpenedInLastThirtyDays;
        cleanupActivationAge = builder.cleanupActivationAge;
        driverUpdaterActivationAge = builder.driverUpdaterActivationAge;
        batterySaverActivationAge = builder.batterySaverActivationAge;
        icarus = builder.icarus;
        antiTrackActivationAge = builder.antiTrackActivationAge;
        secureLineActivationAge = builder.secureLineActivationAge;
        advancedCleansCount = builder.advancedCleansCount;
        appsFlyerId = builder.appsFlyerId;
        daysSinceLastCcProOffer = builder.daysSinceLastCcProOffer;
        googleChromeCriteriaChecker = builder.googleChromeCriteriaChecker;
        breachGuardBreachesNumber = builder.breachGuardBreachesNumber;
        nonActiveProducts = Internal.immutableCopyOf("NonActiveProducts", builder.nonActiveProducts);
        taskbarNotificationReason = builder.taskbarNotificationReason;
        doNotDisturbModeOn = builder.doNotDisturbModeOn;
        doNotDisturbReason = Internal.immutableCopyOf("DoNotDisturbReason", builder.doNotDisturbReason);
        disablePersonalization = builder.disablePersonalization;
        smartScanResolvedBrowserAddon = builder.smartScanResolvedBrowserAddon;
        smartScanUnresolvedBrowserAddon = builder.smartScanUnresolvedBrowserAddon;
        smartScanResolvedTrackers = builder.smartScanResolvedTrackers;
        smartScanUnresolvedTrackers = builder.smartScanUnresolvedTrackers;
        smartScanResolvedVirus = builder.smartScanResolvedVirus;
        smartScanUnresolvedVirus = builder.smartScanUnresolvedVirus;
        smartScanResolvedJunk = builder.smartScanResolvedJunk;
        smartScanUnresolvedJunk = builder.smartScanUnresolvedJunk;
        smartScanResolvedShortcuts = builder.smartScanResolvedShortcuts;
        smartScanUnresolvedShortcuts = builder.smartScanUnresolvedShortcuts;
        smartScanResolvedRegistry = builder.smartScanResolvedRegistry;
        smartScanUnresolvedRegistry = builder.smartScanUnresolvedRegistry;
        smartScanLastStep = builder.smartScanLastStep;
        timeOfMigration = builder.timeOfMigration;
        unsupportedApps = Internal.immutableCopyOf("UnsupportedApps", builder.unsupportedApps);
        programUpdatesCount = builder.programUpdatesCount;
        hnsSolution = builder.hnsSolution;
        macCleanupPhotosSizeFound = builder.macCleanupPhotosSizeFound;
        installationTime = builder.installationTime;
        newFirewall = builder.newFirewall;
        opmConfigVersion = builder.opmConfigVersion;
        macCleanupBrowserDataCleanedTotal = builder.macCleanupBrowserDataCleanedTotal;
        macCleanupBrowserCookiesCleanedTotal = builder.macCleanupBrowserCookiesCleanedTotal;
        externallyCountedInformationAboutUser1 = Internal.immutableCopyOf("ExternallyCountedInformationAboutUser1", builder.externallyCountedInformationAboutUser1);
        externallyCountedInformationAboutUser2 = Internal.immutableCopyOf("ExternallyCountedInformationAboutUser2", builder.externallyCountedInformationAboutUser2);
        externallyCountedInformationAboutUser3 = Internal.immutableCopyOf("ExternallyCountedInformationAboutUser3", builder.externallyCountedInformationAboutUser3);
        avastOneCompatibilityProducts = Internal.immutableCopyOf("AvastOneCompatibilityProducts", builder.avastOneCompatibilityProducts);
        avastOneCompatibilityLicenses = Internal.immutableCopyOf("AvastOneCompatibilityLicenses", builder.avastOneCompatibilityLicenses);
        macCleanupOptimizedAppsTotal = builder.macCleanupOptimizedAppsTotal;
        macCleanupOptimizedAppsRevertedTotal = builder.macCleanupOptimizedAppsRevertedTotal;
        macCleanupOptimizedSystemImpactTotal = builder.macCleanupOptimizedSystemImpactTotal;
        appsUpdated = builder.appsUpdated;
        mobileSku = builder.mobileSku;
        vulnerableDriversInLastScan = builder.vulnerableDriversInLastScan;
        daysSinceLastPayment = builder.daysSinceLastPayment;
        campaignLibrary = Internal.immutableCopyOf("CampaignLibrary", builder.campaignLibrary);
        secureLineConnectionsCountLastSevenDays = builder.secureLineConnectionsCountLastSevenDays;
        accountMenuRecommendedProducts = builder.accountMenuRecommendedProducts;
    }

    /**
     * Returns a Builder pre-filled with every field of this message plus its unknown fields, so
     * that newBuilder().build() yields a message with the same content. This method is the only
     * place where fields are carried into a Builder. A field added to the class but not assigned
     * here is silently dropped whenever a message is rebuilt. For example,
     * msg.newBuilder().product(5L).build() would keep field 1's new value but lose the omitted
     * field. Every field therefore needs exactly one assignment below, and list fields need the
     * Internal.copyOf form.
     */
    @Override
    public final Builder newBuilder() {
        // A fresh Builder per call keeps two callers of newBuilder() on the same message from
        // sharing mutable state. Each gets its own Builder and its own list copies.
        Builder builder = new Builder();
        // Long, String and Boolean values are immutable in Java, so assigning the same reference
        // to the Builder is enough. No later change through the Builder can reach back into this
        // message. The same holds for every plain assignment in this method.
        builder.product = product;
        builder.productVersionPrimary = productVersionPrimary;
        builder.productVersionSecondary = productVersionSecondary;
        builder.productBuildNumber = productBuildNumber;
        // Lists are the one mutable kind of value here, so they are copied instead of shared. With
        // a direct assignment, builder.buildNames.add(x) would also change buildNames on this
        // supposedly immutable message and on every other holder of it. Each list assignment in
        // this method follows the same rule.
        builder.buildNames = Internal.copyOf(buildNames);
        builder.licensesCount = licensesCount;
        builder.licenseSubscriptionLength = licenseSubscriptionLength;
        builder.licensingStage = licensingStage;
        builder.remainingDaysUntilExpiration = remainingDaysUntilExpiration;
        builder.programLanguageIsoCode = programLanguageIsoCode;
        builder.osRegionalSettings = osRegionalSettings;
        builder.osVersions = Internal.copyOf(osVersions);
        builder.screenResolutionWidth = screenResolutionWidth;
        builder.screenResolutionHeight = screenResolutionHeight;
        builder.element = element;
        builder.isChromeInstalledByAvast = isChromeInstalledByAvast;
        builder.installationAge = installationAge;
        builder.virusesCount = virusesCount;
        builder.webshieldVirusesCount = webshieldVirusesCount;
        builder.onDemandScansCount = onDemandScansCount;
        builder.trialPeriodLength = trialPeriodLength;
        builder.programLanguage = programLanguage;
        builder.licenseNumber = licenseNumber;
        builder.creditAlertId = creditAlertId;
        builder.creditMonitor = creditMonitor;
        builder.userEmail = userEmail;
        builder.isConnectedToManagedConsole = isConnectedToManagedConsole;
        builder.expiringLincensesCount = expiringLincensesCount;
        builder.virusName = virusName;
        builder.processName = processName;
        builder.blockedObject = blockedObject;
        builder.licenseType = licenseType;
        builder.wifiNetworkName = wifiNetworkName;
        builder.actionType = actionType;
        builder.flashVersions = Internal.copyOf(flashVersions);
        builder.creditAlertStatus = creditAlertStatus;
        builder.buildId = buildId;
        builder.scannedFilesCount = scannedFilesCount;
        builder.infectedFilesCount = infectedFilesCount;
        builder.scannedMailsCount = scannedMailsCount;
        builder.infectedMailsCount = infectedMailsCount;
        builder.scannedWebsitesCount = scannedWebsitesCount;
        builder.infectedWebsitesCount = infectedWebsitesCount;
        builder.isMonthlyReportActive = isMonthlyReportActive;
        builder.onDemandScannedFilesCount = onDemandScannedFilesCount;
        builder.onDemandInfectedFilesCount = onDemandInfectedFilesCount;
        builder.sizeOfScannedFiles = sizeOfScannedFiles;
        builder.userGroupId = userGroupId;
        builder.redirectUrl = redirectUrl;
        builder.softTrialExpirationDate = softTrialExpirationDate;
        builder.softTrialSwitchDate = softTrialSwitchDate;
        builder.avastAccountStatus = avastAccountStatus;
        builder.avastAccountEmail = avastAccountEmail;
        builder.avastAccountMachineId = avastAccountMachineId;
        builder.computerName = computerName;
        builder.resellerId = resellerId;
        builder.hardwareGuid = hardwareGuid;
        builder.registrationGuid = registrationGuid;
        builder.affinityBrandingId = affinityBrandingId;
        builder.otherAvastProducts = otherAvastProducts;
        builder.sessionId = sessionId;
        builder.ramSize = ramSize;
        builder.cpuRating = cpuRating;
        builder.windowsExperienceIndex = windowsExperienceIndex;
        builder.activeDirectoryPcsCount = activeDirectoryPcsCount;
        builder.franceBussinessRegistrationType = franceBussinessRegistrationType;
        builder.softTrialInstallationSource = softTrialInstallationSource;
        builder.installationDiscId = installationDiscId;
        builder.secureLineLicenseId = secureLineLicenseId;
        builder.secureLineLicenseStatus = secureLineLicenseStatus;
        builder.secureLineExpirationDaysRemaining = secureLineExpirationDaysRemaining;
        builder.secureLineLicenseType = secureLineLicenseType;
        builder.secureLineConnectionStatus = secureLineConnectionStatus;
        builder.interstitialId = interstitialId;
        builder.activationCodeStatus = activationCodeStatus;
        builder.redirectRefreshCode = redirectRefreshCode;
        builder.geoIp = geoIp;
        builder.timezone = timezone;
        builder.isChromeInstalled = isChromeInstalled;
        builder.gfBloatwareCount = gfBloatwareCount;
        builder.gfServicesToDisableCount = gfServicesToDisableCount;
        builder.gfToolbarsToRemoveCount = gfToolbarsToRemoveCount;
        builder.gfPerformanceTweaksCount = gfPerformanceTweaksCount;
        builder.gfSpaceToBeFreed = gfSpaceToBeFreed;
        builder.gfPerformanceKarmaGained = gfPerformanceKarmaGained;
        builder.gfExpirationDate = gfExpirationDate;
        builder.grimeFighterId = grimeFighterId;
        builder.gfPurchasedScansCount = gfPurchasedScansCount;
        builder.gfLicenseType = gfLicenseType;
        builder.isGfFreeScanAvailable = isGfFreeScanAvailable;
        builder.gfToken = gfToken;
        builder.gfRemainingScans = gfRemainingScans;
        builder.isGfCleanSuccessfull = isGfCleanSuccessfull;
        builder.gfErrorCode = gfErrorCode;
        builder.gfAutoRenewalType = gfAutoRenewalType;
        builder.gfTutorialPageId = gfTutorialPageId;
        builder.bclSearchProviders = bclSearchProviders;
        builder.softonicProductId = softonicProductId;
        builder.secureLineSubscriptionLength = secureLineSubscriptionLength;
        builder.wscString = wscString;
        builder.bclTemplateId = bclTemplateId;
        builder.bclWhitelabelingPartnerId = bclWhitelabelingPartnerId;
        builder.customerId = customerId;
        builder.myAvastElementId = myAvastElementId;
        builder.purchasedProduct = purchasedProduct;
        builder.bclExitCode = bclExitCode;
        builder.bclToolbarsData = bclToolbarsData;
        builder.pushPinStatus = pushPinStatus;
        builder.ieVersion = ieVersion;
        builder.googleAccount = googleAccount;
        builder.purchaseProbability = purchaseProbability;
        builder.asuProductIdsToUpdate = asuProductIdsToUpdate;
        builder.domain = domain;
        builder.secureLineFupLimit = secureLineFupLimit;
        builder.secureLineFupLeft = secureLineFupLeft;
        builder.isSalesOnlineContentEnabled = isSalesOnlineContentEnabled;
        builder.vpsVersion = vpsVersion;
        builder.productVersionInternal = productVersionInternal;
        builder.localeUserDefault = localeUserDefault;
        builder.isAvastInCompatibleMode = isAvastInCompatibleMode;
        builder.windowsDevicesInNetworkCount = windowsDevicesInNetworkCount;
        builder.macDevicesInNetworkCount = macDevicesInNetworkCount;
        builder.androidDevicesInNetwork = androidDevicesInNetwork;
        builder.blacklisted = blacklisted;
        builder.timeSinceLastUserAction = timeSinceLastUserAction;
        builder.dropBoxStatus = dropBoxStatus;
        builder.traficSource = traficSource;
        builder.campaign = campaign;
        builder.lineOfBusiness = lineOfBusiness;
        builder.downloadName = downloadName;
        builder.downloadServer = downloadServer;
        builder.programSource = programSource;
        builder.downloadSource = downloadSource;
        builder.setGeoIpRegion = setGeoIpRegion;
        builder.turnOffGeoFilter = turnOffGeoFilter;
        builder.midex = midex;
        builder.windowsBootTime = windowsBootTime;
        builder.gfScoring = gfScoring;
        builder.setClientIp = setClientIp;
        builder.secureLineResetFupDaysRemaining = secureLineResetFupDaysRemaining;
        builder.omnitureSiteCatalystDlsource = omnitureSiteCatalystDlsource;
        builder.omnitureSiteCatalystCampaignId = omnitureSiteCatalystCampaignId;
        builder.referer = referer;
        builder.runInDebug = runInDebug;
        builder.platform = platform;
        builder.homeNetworkConnected = homeNetworkConnected;
        builder.activeFrame = activeFrame;
        builder.firstApplicationRunTimestamp = firstApplicationRunTimestamp;
        builder.actualTimestamp = actualTimestamp;
        builder.preferScreenName = preferScreenName;
        builder.secureLineTriggerType = secureLineTriggerType;
        builder.secureLineUserAction = secureLineUserAction;
        builder.showDebugBar = showDebugBar;
        builder.businessConsoleAdministrator = businessConsoleAdministrator;
        builder.businessConsoleAdministratorLastLogin = businessConsoleAdministratorLastLogin;
        builder.secureLineWindowsDefenderStatus = secureLineWindowsDefenderStatus;
        builder.unprotectedStateDetectionTime = unprotectedStateDetectionTime;
        builder.googleAdvertisingId = googleAdvertisingId;
        builder.deviceType = deviceType;
        builder.mobileCarrier = mobileCarrier;
        builder.deviceModel = deviceModel;
        builder.deviceManufacturer = deviceManufacturer;
        builder.screenDpi = screenDpi;
        builder.amsGuid = amsGuid;
        builder.licenseSubscriptionDaysCount = licenseSubscriptionDaysCount;
        // Same copying rule as the other lists. Builder edits to this list must not show through
        // in the message it was taken from.
        builder.installedAndroidPackages = Internal.copyOf(installedAndroidPackages);
        builder.googleAdvertisingLimitedTrackingEnabled = googleAdvertisingLimitedTrackingEnabled;
        builder.businessConsoleHelpId = businessConsoleHelpId;
        builder.secureLineExpiringLincensesCount = secureLineExpiringLincensesCount;
        builder.disableCookies = disableCookies;
        builder.activeAv = activeAv;
        builder.autoregistration = autoregistration;
        builder.configurationName = configurationName;
        builder.configurationVersion = configurationVersion;
        builder.updateRepoId = updateRepoId;
        builder.mobileHardwareId = mobileHardwareId;
        builder.timeSinceLastSalesMesage = timeSinceLastSalesMesage;
        builder.secureLineRiskySitesTrigger = secureLineRiskySitesTrigger;
        builder.daysSinceSmartScan = daysSinceSmartScan;
        builder.mobilePartnerId = mobilePartnerId;
        builder.offerwallVersion = offerwallVersion;
        builder.addonsRemoved = addonsRemoved;
        builder.addonsIgnored = addonsIgnored;
        builder.marketingVersion = marketingVersion;
        builder.internalVersion = internalVersion;
        builder.safeZonePartnerId = safeZonePartnerId;
        builder.applicationId = applicationId;
        builder.thumbnailRequested = thumbnailRequested;
        builder.gfVersion = gfVersion;
        builder.gfLastScanTime = gfLastScanTime;
        builder.retargetingUrl = retargetingUrl;
        builder.marketingTestId = marketingTestId;
        builder.businessConsoleTotalNumberOfDevices = businessConsoleTotalNumberOfDevices;
        builder.businessConsoleTotalUnapprovedDevices = businessConsoleTotalUnapprovedDevices;
        builder.businessConsoleFreeApprovedDevices = businessConsoleFreeApprovedDevices;
        builder.businessConsoleServerApprovedDevices = businessConsoleServerApprovedDevices;
        builder.businessConsoleTrialDevices = businessConsoleTrialDevices;
        builder.businessConsolePremiumDevices = businessConsolePremiumDevices;
        builder.businessConsoleTrialAvailable = businessConsoleTrialAvailable;
        builder.businessConsoleSlTrialAvailable = businessConsoleSlTrialAvailable;
        builder.businessConsoleSlTrialActive = businessConsoleSlTrialActive;
        builder.businessConsoleSlSubscriptionActive = businessConsoleSlSubscriptionActive;
        builder.businessConsoleMacDevices = businessConsoleMacDevices;
        // Copied rather than shared, for the same reason as the lists above.
        builder.businessConsoleSubscriptionTypes = Internal.copyOf(businessConsoleSubscriptionTypes);
        builder.businessConsoleCreationDateTimestamp = businessConsoleCreationDateTimestamp;
        builder.businessConsolePremiumSubscriptionTimestamp = businessConsolePremiumSubscriptionTimestamp;
        builder.businessConsoleRemainingDaysUntilExpiration = businessConsoleRemainingDaysUntilExpiration;
        builder.resultsCountJunk = resultsCountJunk;
        builder.safeZoneLanguage = safeZoneLanguage;
        builder.daysSinceSafezoneLaunched = daysSinceSafezoneLaunched;
        builder.gfLicenseId = gfLicenseId;
        builder.bclPartnerDownload = bclPartnerDownload;
        builder.asuProductCount = asuProductCount;
        builder.secureLineInstallationSource = secureLineInstallationSource;
        builder.configName = configName;
        builder.secureLineVpnName = secureLineVpnName;
        builder.shepherdConfigName = shepherdConfigName;
        builder.passwordsExpirationDaysRemaining = passwordsExpirationDaysRemaining;
        builder.passwordsLicenseId = passwordsLicenseId;
        builder.passwordsLicenseStatus = passwordsLicenseStatus;
        builder.passwordsExpiringLincensesCount = passwordsExpiringLincensesCount;
        builder.passwordsSubscriptionLength = passwordsSubscriptionLength;
        builder.passwordsLicenseType = passwordsLicenseType;
        builder.cleanupExpirationDaysRemaining = cleanupExpirationDaysRemaining;
        builder.passwordsActivationStatus = passwordsActivationStatus;
        builder.passwordsBrowser = passwordsBrowser;
        builder.btDeviceName = btDeviceName;
        builder.usbDeviceName = usbDeviceName;
        builder.passwordsVaultStatus = passwordsVaultStatus;
        builder.passwordsOnetouchLoginState = passwordsOnetouchLoginState;
        // Two list fields in a row, each copied on its own. Sharing one copy between them would
        // link their contents.
        builder.tags = Internal.copyOf(tags);
        builder.usedSdks = Internal.copyOf(usedSdks);
        builder.profileId = profileId;
        builder.rootClientId = rootClientId;
        builder.mobileReferer = mobileReferer;
        builder.sdkApiKey = sdkApiKey;
        builder.androidBuildNumber = androidBuildNumber;
        builder.androidBuildBrand = androidBuildBrand;
        builder.androidBuildApiLevel = androidBuildApiLevel;
        builder.questionProcess = questionProcess;
        builder.questionReinstall = questionReinstall;
        builder.questionUninstall = questionUninstall;
        builder.questionUsageLenght = questionUsageLenght;
        builder.myAvastLoginStatus = myAvastLoginStatus;
        builder.firefoxStatus = firefoxStatus;
        builder.passwordsPromt = passwordsPromt;
        builder.passwordsSafeZoneBrowserIsActive = passwordsSafeZoneBrowserIsActive;
        builder.passwordsKeyBackup = passwordsKeyBackup;
        builder.mobileOsVersion = mobileOsVersion;
        builder.serviceName = serviceName;
        builder.safezoneInstalled = safezoneInstalled;
        builder.iexplorerExtensionAosStatus = iexplorerExtensionAosStatus;
        builder.firefoxExtensionAosStatus = firefoxExtensionAosStatus;
        builder.chromeExtensionAosStatus = chromeExtensionAosStatus;
        builder.operaExtensionAosStatus = operaExtensionAosStatus;
        builder.iexplorerExtensionPamStatus = iexplorerExtensionPamStatus;
        builder.firefoxExtensionPamStatus = firefoxExtensionPamStatus;
        builder.chromeExtensionPamStatus = chromeExtensionPamStatus;
        builder.operaExtensionPamStatus = operaExtensionPamStatus;
        builder.iexplorerExtensionSpStatus = iexplorerExtensionSpStatus;
        builder.firefoxExtensionSpStatus = firefoxExtensionSpStatus;
        builder.chromeExtensionSpStatus = chromeExtensionSpStatus;
        builder.operaExtensionSpStatus = operaExtensionSpStatus;
        builder.chromeStatus = chromeStatus;
        builder.passwordsInBrowsers = passwordsInBrowsers;
        builder.passwordsInVault = passwordsInVault;
        builder.passwordsVaultAge = passwordsVaultAge;
        builder.passwordsDaysSinceLastAutofill = passwordsDaysSinceLastAutofill;
        builder.alphaLicensingStatus = alphaLicensingStatus;
        builder.onlinePrivacyStatus = onlinePrivacyStatus;
        builder.cleanupUninstalledFilesLeft = cleanupUninstalledFilesLeft;
        builder.cleanupUninstalledProgramName = cleanupUninstalledProgramName;
        builder.daysSinceOpenMainWindow = daysSinceOpenMainWindow;
        builder.cleanupLicensingStatus = cleanupLicensingStatus;
        builder.passwordsRiskySitesTrigger = passwordsRiskySitesTrigger;
        builder.nitroUi = nitroUi;
        // Lists further down keep the same pattern. Each is run through Internal.copyOf before the
        // Builder may mutate it.
        builder.availableTrials = Internal.copyOf(availableTrials);
        builder.defaultSearchProviders = defaultSearchProviders;
        builder.rewakeningAvailable = rewakeningAvailable;
        builder.licensingSchema = Internal.copyOf(licensingSchema);
        builder.passiveAvMode = passiveAvMode;
        builder.businessConsoleVersionPrimary = businessConsoleVersionPrimary;
        builder.businessConsoleVersionSecondary = businessConsoleVersionSecondary;
        builder.expiringFeatureCount = expiringFeatureCount;
        builder.productVersionUpdate = productVersionUpdate;
        builder.visitedDomain = visitedDomain;
        builder.activeProducts = Internal.copyOf(activeProducts);
        builder.vpsTriggeredUrl = vpsTriggeredUrl;
        builder.cleanupRiskySitesTrigger = cleanupRiskySitesTrigger;
        builder.safeZoneVersionFrom = safeZoneVersionFrom;
        builder.safeZoneVersionTo = safeZoneVersionTo;
        builder.passwordsInBrowsersNumber = passwordsInBrowsersNumber;
        builder.avgUpgrade = avgUpgrade;
        builder.zenNetworkConnectionStatus = zenNetworkConnectionStatus;
        builder.zenSourceId = zenSourceId;
        builder.zenDeviceCountWin = zenDeviceCountWin;
        builder.zenDeviceCountMac = zenDeviceCountMac;
        builder.zenDeviceCountAnd = zenDeviceCountAnd;
        builder.zenProductsRegistredToZenCount = zenProductsRegistredToZenCount;
        builder.zenIdentifierZenId = zenIdentifierZenId;
        builder.zenIdentifierUserId = zenIdentifierUserId;
        builder.zenIdentifierMachineId = zenIdentifierMachineId;
        builder.zenOperatingSystem = zenOperatingSystem;
        builder.zenLanguage = zenLanguage;
        builder.zenVersion = zenVersion;
        builder.zenDaysAfterInstallation = zenDaysAfterInstallation;
        builder.zenFrequencyLimit = zenFrequencyLimit;
        builder.zenId = zenId;
        builder.zenDeviceId = zenDeviceId;
        builder.bavAppState = bavAppState;
        builder.bavLicState = bavLicState;
        builder.bavLicType = bavLicType;
        builder.bavDaysLicToExpire = bavDaysLicToExpire;
        builder.bavProductType = bavProductType;
        builder.bavVersionPrimary = bavVersionPrimary;
        builder.bavVersionSecondary = bavVersionSecondary;
        builder.bavBuildNumber = bavBuildNumber;
        builder.bavId = bavId;
        builder.aavAppState = aavAppState;
        builder.aavLicState = aavLicState;
        builder.aavLicType = aavLicType;
        builder.aavProductType = aavProductType;
        builder.aavInstalldDate = aavInstalldDate;
        builder.aavExpirationDate = aavExpirationDate;
        builder.aavDaysAfterInstallation = aavDaysAfterInstallation;
        builder.aavDaysLicToExpire = aavDaysLicToExpire;
        builder.aavDaysLicToDeath = aavDaysLicToDeath;
        builder.aavSourceId = aavSourceId;
        builder.aavVersion = aavVersion;
        builder.tuAppState = tuAppState;
        builder.tuLicState = tuLicState;
        builder.tuLicType = tuLicType;
        builder.tuProductType = tuProductType;
        builder.tuInstallDate = tuInstallDate;
        builder.tuExpirationDate = tuExpirationDate;
        builder.tuDaysAfterInstallation = tuDaysAfterInstallation;
        builder.tuDaysLicToExpire = tuDaysLicToExpire;
        builder.tuSourceId = tuSourceId;
        builder.tuVersion = tuVersion;
        builder.wtuAppState = wtuAppState;
        builder.wtuGlobal = wtuGlobal;
        builder.wtuSiteSafety = wtuSiteSafety;
        builder.wtuDoNotTrack = wtuDoNotTrack;
        builder.wtuBrowserCleaner = wtuBrowserCleaner;
        builder.wtuSecureSearch = wtuSecureSearch;
        builder.vpnAppState = vpnAppState;
        builder.slvpnAppState = slvpnAppState;
        builder.avgAccountId = avgAccountId;
        builder.isItunesInstalled = isItunesInstalled;
        builder.slvpnLicState = slvpnLicState;
        builder.slvpnIsConnected = slvpnIsConnected;
        builder.slvpnDaysLicToExpire = slvpnDaysLicToExpire;
        builder.slvpnLicRenewal = slvpnLicRenewal;
        builder.secureLineInstalled = secureLineInstalled;
        builder.browserExtensionStatus = browserExtensionStatus;
        builder.zenMarketingId = zenMarketingId;
        builder.messagingId = messagingId;
        builder.avRiskySitesTrigger = avRiskySitesTrigger;
        builder.webCameraInstalled = webCameraInstalled;
        builder.webCameraStarted = webCameraStarted;
        builder.webCameraUsedMinutes = webCameraUsedMinutes;
        builder.hijackedDns = hijackedDns;
        builder.recommendationId = recommendationId;
        builder.numberOfLaunchedSmartScans = numberOfLaunchedSmartScans;
        builder.numberOfDisplayedPerformanceScans = numberOfDisplayedPerformanceScans;
        builder.numberOfDisplayedDataSensitiveScans = numberOfDisplayedDataSensitiveScans;
        builder.businessConsoleType = businessConsoleType;
        builder.businessConsoleReseller = businessConsoleReseller;
        builder.businessConsoleTrialProducts = Internal.copyOf(businessConsoleTrialProducts);
        builder.driverUpdaterStatus = driverUpdaterStatus;
        builder.macCleanupLastDuplicateScan = macCleanupLastDuplicateScan;
        builder.macCleanupDuplicateScanResults = macCleanupDuplicateScanResults;
        builder.macCleanupApplicationCaches = macCleanupApplicationCaches;
        builder.macCleanupLogFiles = macCleanupLogFiles;
        builder.macCleanupDownloads = macCleanupDownloads;
        builder.macCleanupTrash = macCleanupTrash;
        builder.macCleanupXcodeTemporaries = macCleanupXcodeTemporaries;
        builder.macCleanupExternalDriveJunk = macCleanupExternalDriveJunk;
        builder.driverUpdaterLicenseStatus = driverUpdaterLicenseStatus;
        builder.cleanupStatus = cleanupStatus;
        builder.monitorName = monitorName;
        builder.ptsRiskySitesTrigger = ptsRiskySitesTrigger;
        builder.secureBrowserInstalled = secureBrowserInstalled;
        builder.junkPrograms = junkPrograms;
        builder.pcHealthProblems = pcHealthProblems;
        builder.programsSlowingDown = programsSlowingDown;
        builder.applicationType = applicationType;
        builder.windowsSecurityCenterStatus = windowsSecurityCenterStatus;
        builder.windowsSecurityCenterActive = windowsSecurityCenterActive;
        builder.numberOfSensitiveDataScanFiles = numberOfSensitiveDataScanFiles;
        builder.freeDiskSpace = freeDiskSpace;
        builder.triggeredByComponent = triggeredByComponent;
        builder.secureBrowserInstallTime = secureBrowserInstallTime;
        builder.secureBrowserUninstallTime = secureBrowserUninstallTime;
        builder.uuid = uuid;
        builder.activeCampaigns = activeCampaigns;
        builder.avgHardwareId = avgHardwareId;
        builder.activeTests = activeTests;
        builder.allowCaching = allowCaching;
        builder.configurationId = configurationId;
        builder.applicationGuid = applicationGuid;
        builder.campaignCategory = campaignCategory;
        builder.cleanupScanOnlyMode = cleanupScanOnlyMode;
        builder.activePasswordsUser = activePasswordsUser;
        builder.trackOffStatus = trackOffStatus;
        builder.leakedBrowserPasswords = leakedBrowserPasswords;
        builder.gaCustomerId = gaCustomerId;
        builder.activeFeatures = Internal.copyOf(activeFeatures);
        builder.daysFromLastOffer = daysFromLastOffer;
        builder.windowsSecurityCenterInformation = windowsSecurityCenterInformation;
        builder.windowsSecurityCenterAvCategory = windowsSecurityCenterAvCategory;
        builder.windowsSecurityCenterAvCategoryValues = windowsSecurityCenterAvCategoryValues;
        builder.antivirusIdRecordsValues = Internal.copyOf(antivirusIdRecordsValues);
        builder.antivirusIdRecords = antivirusIdRecords;
        builder.vpnIdRecordsValues = Internal.copyOf(vpnIdRecordsValues);
        builder.operatingSystemType = operatingSystemType;
        builder.lastTipName = lastTipName;
        builder.installedProductsId = installedProductsId;
        builder.activeSegments = activeSegments;
        builder.extensionGuid = extensionGuid;
        builder.installationTimestamp = installationTimestamp;
        builder.cleanupBrowserName = cleanupBrowserName;
        builder.cleanupBrowserHistory = cleanupBrowserHistory;
        builder.cleanupTrackingCookies = cleanupTrackingCookies;
        builder.cleanupDownloadHistory = cleanupDownloadHistory;
        builder.cleanupOtherCookies = cleanupOtherCookies;
        builder.cleanupBrowserCache = cleanupBrowserCache;
        builder.cleanupSlowDownSeverity = cleanupSlowDownSeverity;
        builder.isThirdPartyOfferEnabled = isThirdPartyOfferEnabled;
        builder.isProductDevelopmentResearchEnabled = isProductDevelopmentResearchEnabled;
        builder.activeFireWall = activeFireWall;
        builder.browsingHistoryInLastSixtyDays = browsingHistoryInLastSixtyDays;
        builder.trackingCookiesInLastSixtyDays = trackingCookiesInLastSixtyDays;
        builder.downloadHistoryInLastSixtyDays = downloadHistoryInLastSixtyDays;
        builder.slowingDownAppsInLastSixtyDays = slowingDownAppsInLastSixtyDays;
        builder.pcHealthProblemsInLastSixtyDays = pcHealthProblemsInLastSixtyDays;
        builder.brokenRegistryInLastSixtyDays = brokenRegistryInLastSixtyDays;
        builder.systemJunkInLastSixtyDays = systemJunkInLastSixtyDays;
        builder.browsingHistoryInLastYear = browsingHistoryInLastYear;
        builder.trackingCookiesInLastYear = trackingCookiesInLastYear;
        builder.downloadHistoryInLastYear = downloadHistoryInLastYear;
        builder.slowingDownAppsInLastYear = slowingDownAppsInLastYear;
        builder.pcHealthProblemsInLastYear = pcHealthProblemsInLastYear;
        builder.brokenRegistryInLastYear = brokenRegistryInLastYear;
        builder.systemJunkInLastYear = systemJunkInLastYear;
        builder.highlySlowingDownAppsInLastSixtyDays = highlySlowingDownAppsInLastSixtyDays;
        builder.highlySlowingDownAppsInLastYear = highlySlowingDownAppsInLastYear;
        builder.cleanupAppName = cleanupAppName;
        builder.timeSinceLastCrossOfferMesage = timeSinceLastCrossOfferMesage;
        builder.numberOfGeekApps = numberOfGeekApps;
        builder.daysSinceSecureBrowserLaunched = daysSinceSecureBrowserLaunched;
        builder.antiTrackLicenseStatus = antiTrackLicenseStatus;
        builder.antiTrackLicenseType = antiTrackLicenseType;
        builder.antiTrackExpirationDaysRemaining = antiTrackExpirationDaysRemaining;
        builder.antiTrackCookiesDeleted = antiTrackCookiesDeleted;
        builder.antiTrackFingerPrintChanged = antiTrackFingerPrintChanged;
        builder.antiTrackDaysSinceLastUiOpen = antiTrackDaysSinceLastUiOpen;
        builder.antiTrackTotalCookiesOnDevice = antiTrackTotalCookiesOnDevice;
        builder.antiTrackPrivacyScore = antiTrackPrivacyScore;
        builder.antiTrackTrackingAttempts = antiTrackTrackingAttempts;
        builder.uiVersion = Internal.copyOf(uiVersion);
        builder.renewalLink = renewalLink;
        builder.secureLineLicenseCount = secureLineLicenseCount;
        builder.isCompetitorVpnInstalled = isCompetitorVpnInstalled;
        builder.vpnStatus = vpnStatus;
        builder.otherAppsActiveFeatures = Internal.copyOf(otherAppsActiveFeatures);
        builder.macCleanupClutterCleanedTotal = macCleanupClutterCleanedTotal;
        builder.macCleanupDuplicatesCleanedTotal = macCleanupDuplicatesCleanedTotal;
        builder.macCleanupTrashCleanedTotal = macCleanupTrashCleanedTotal;
        builder.macCleanupPhotosCleanedTotal = macCleanupPhotosCleanedTotal;
        builder.isThirdPartyAnalyticsEnabled = isThirdPartyAnalyticsEnabled;
        builder.junkCleanedTotal = junkCleanedTotal;
        builder.privacyCleanedTotal = privacyCleanedTotal;
        builder.smartHomeIspContract = smartHomeIspContract;
        builder.routerVendor = routerVendor;
        builder.routerModel = routerModel;
        builder.hardwareId = hardwareId;
        builder.smartHomeComponentName = smartHomeComponentName;
        builder.applicationVersion = Internal.copyOf(applicationVersion);
        builder.smartHomeGroupId = smartHomeGroupId;
        builder.smartHomeNetworkId = smartHomeNetworkId;
        builder.isCompetitorAvInstalled = isCompetitorAvInstalled;
        builder.lastMicroUpdateNumber = lastMicroUpdateNumber;
        builder.secureLineEdition = secureLineEdition;
        builder.cleanupFreeHardDiskSpace = cleanupFreeHardDiskSpace;
        builder.cleanupHardDiskSize = cleanupHardDiskSize;
        builder.cleanupPercentageFreeHardDiskSpace = cleanupPercentageFreeHardDiskSpace;
        builder.brokenRegistryPotential = brokenRegistryPotential;
        // Five consecutive list fields. Each gets an independent copy so that changing one in the
        // Builder cannot affect another, nor the message's own lists.
        builder.cachePotential = cachePotential;
        builder.historyItemsPotential = historyItemsPotential;
        builder.pcHealthProblemsPotential = pcHealthProblemsPotential;
        builder.slowingDownAppsPotential = slowingDownAppsPotential;
        builder.systemJunkPotential = systemJunkPotential;
        builder.trackingCookiesPotential = trackingCookiesPotential;
        builder.cacheInLastYear = cacheInLastYear;
        builder.cacheInLastSixtyDays = cacheInLastSixtyDays;
        builder.historyItemsInLastYear = historyItemsInLastYear;
        builder.historyItemsInLastSixtyDays = historyItemsInLastSixtyDays;
        builder.isAdvancedUser = isAdvancedUser;
        builder.performedCleansTotalNumber = performedCleansTotalNumber;
        builder.secureBrowserCampaignId = secureBrowserCampaignId;
        builder.browserWithExtension = browserWithExtension;
        builder.campaignMarker = campaignMarker;
        builder.quickCleanMode = quickCleanMode;
        builder.versionType = versionType;
        builder.timeSinceLastTaskbarNotification = timeSinceLastTaskbarNotification;
        builder.timeSinceLastTaskbarNotificationUserClick = timeSinceLastTaskbarNotificationUserClick;
        builder.installedProductName = installedProductName;
        builder.userBusinessScore = userBusinessScore;
        builder.antiTrackTrackersDetected = antiTrackTrackersDetected;
        builder.applicationOffer = applicationOffer;
        builder.antivirusState = antivirusState;
        builder.antiTrackAutomaticCookieClearing = antiTrackAutomaticCookieClearing;
        builder.networkDeviceCount = networkDeviceCount;
        builder.networkIotDeviceCount = networkIotDeviceCount;
        builder.isHomeNetwork = isHomeNetwork;
        builder.isParentalControlSuitable = isParentalControlSuitable;
        builder.isSmartHome = isSmartHome;
        builder.isVulnerableHome = isVulnerableHome;
        builder.protocolVersion = protocolVersion;
        builder.secureLineConnectionsCount = secureLineConnectionsCount;
        builder.secureLineDataTransferred = secureLineDataTransferred;
        builder.secureLineSecuredConnectionTime = secureLineSecuredConnectionTime;
        builder.secureLineConnectionsCountLastThirtyDays = secureLineConnectionsCountLastThirtyDays;
        builder.secureLineDataTransferredLastThirtyDays = secureLineDataTransferredLastThirtyDays;
        builder.secureLineSecuredConnectionTimeLastThirtyDays = secureLineSecuredConnectionTimeLastThirtyDays;
        builder.secureLineConnectionError = secureLineConnectionError;
        builder.secureLineSeatsNumber = secureLineSeatsNumber;
        builder.smartScanSteps = smartScanSteps;
        builder.documentPath = documentPath;
        builder.dataSource = dataSource;
        builder.documentTitle = documentTitle;
        builder.eventAction = eventAction;
        builder.eventCategory = eventCategory;
        builder.hitLabel = hitLabel;
        builder.driverUpdaterLicenseStatusStandalone = driverUpdaterLicenseStatusStandalone;
        builder.driverUpdaterLicenseType = driverUpdaterLicenseType;
        builder.driverUpdaterExpirationDaysRemaining = driverUpdaterExpirationDaysRemaining;
        builder.driverUpdaterLicenseNumber = driverUpdaterLicenseNumber;
        builder.driverUpdaterSeatsNumber = driverUpdaterSeatsNumber;
        builder.driversOutdatedInLastSixtyDays = driversOutdatedInLastSixtyDays;
        builder.driversOutdatedInLastYear = driversOutdatedInLastYear;
        builder.driversUpdatedInLastSixtyDays = driversUpdatedInLastSixtyDays;
        builder.driversUpdatedInLastYear = driversUpdatedInLastYear;
        builder.softwareUpdaterMode = softwareUpdaterMode;
        builder.component = component;
        builder.trialSource = trialSource;
        builder.promoboxHost = promoboxHost;
        builder.daysSinceChromeLaunched = daysSinceChromeLaunched;
        builder.antivirusProductId = antivirusProductId;
        builder.androidAvSdkApiKey = androidAvSdkApiKey;
        builder.androidAatSdkApiKey = androidAatSdkApiKey;
        builder.androidHnsSdkApiKey = androidHnsSdkApiKey;
        builder.androidAwfSdkApiKey = androidAwfSdkApiKey;
        builder.androidFeedSdkApiKey = androidFeedSdkApiKey;
        builder.androidUrlInfoSdkApiKey = androidUrlInfoSdkApiKey;
        builder.windowsStoreOffer = windowsStoreOffer;
        builder.windowsStoreBuild = windowsStoreBuild;
        builder.previousEditions = Internal.copyOf(previousEditions);
        builder.daysSinceLastVpnOffer = daysSinceLastVpnOffer;
        builder.cleanupMemoryRamUsage = cleanupMemoryRamUsage;
        builder.interstitialIdOpm = interstitialIdOpm;
        builder.privacySoftwareCount = privacySoftwareCount;
        builder.securelineBrowserExtensionStatus = securelineBrowserExtensionStatus;
        builder.networkType = networkType;
        builder.networkVulnerabilities = Internal.copyOf(networkVulnerabilities);
        builder.omniBoxEnvironment = omniBoxEnvironment;
        builder.omniBoxLicenseType = omniBoxLicenseType;
        builder.omniBoxFirmwareVersion = Internal.copyOf(omniBoxFirmwareVersion);
        builder.vpsListId = vpsListId;
        builder.paymentUpdateLink = paymentUpdateLink;
        builder.ccleanerSubscriptionStatus = ccleanerSubscriptionStatus;
        builder.avAlphaLicensingType = avAlphaLicensingType;
        builder.familySpaceLicensingStatus = familySpaceLicensingStatus;
        builder.scheduledSmartScan = scheduledSmartScan;
        builder.computerAge = computerAge;
        builder.avRunningVersion = Internal.copyOf(avRunningVersion);
        builder.cleanupAlphaLicensingType = cleanupAlphaLicensingType;
        builder.securelineAlphaLicensingType = securelineAlphaLicensingType;
        builder.batterySaverAlphaLicensingType = batterySaverAlphaLicensingType;
        builder.batterySaverLicenseType = batterySaverLicenseType;
        builder.batterySaverExpirationDaysRemaining = batterySaverExpirationDaysRemaining;
        builder.batterySaverLicenseNumber = batterySaverLicenseNumber;
        builder.batterySaverSeatsNumber = batterySaverSeatsNumber;
        builder.daysSinceLastCcbOffer = daysSinceLastCcbOffer;
        builder.healthCheckMode = healthCheckMode;
        builder.closeOfferPromotedProduct = closeOfferPromotedProduct;
        builder.macCleanupPhotosFound = macCleanupPhotosFound;
        builder.macCleanupLastPhotoScan = macCleanupLastPhotoScan;
        builder.remainingBatteryPercentage = remainingBatteryPercentage;
        builder.remainingBatteryTime = remainingBatteryTime;
        builder.batteryUnplugged = batteryUnplugged;
        builder.eulaAccepted = eulaAccepted;
        builder.closeOfferAdditionalInfo = closeOfferAdditionalInfo;
        builder.browserExtensionStatusChrome = browserExtensionStatusChrome;
        builder.browserExtensionStatusFirefox = browserExtensionStatusFirefox;
        builder.browserExtensionStatusEdge = browserExtensionStatusEdge;
        builder.browserExtensionStatusOpera = browserExtensionStatusOpera;
        builder.batterySaverLockedMode = batterySaverLockedMode;
        builder.antivirusUninstallTimestamp = antivirusUninstallTimestamp;
        builder.batterySaverLicenseStatus = batterySaverLicenseStatus;
        builder.openedBrowser = openedBrowser;
        builder.scannedFilesInBytes = scannedFilesInBytes;
        builder.scannedMailsInBytes = scannedMailsInBytes;
        builder.scannedWebsitesInBytes = scannedWebsitesInBytes;
        builder.subscriptionMode = subscriptionMode;
        builder.silentModeStatus = silentModeStatus;
        builder.campaignTracking = campaignTracking;
        builder.partnerId = partnerId;
        builder.daysSinceLastHnsScan = daysSinceLastHnsScan;
        builder.isUiTest = isUiTest;
        builder.antiTrackLicenseNumber = antiTrackLicenseNumber;
        builder.driverUpdaterAlphaLicensingType = driverUpdaterAlphaLicensingType;
        builder.breachGuardAlphaLicensingType = breachGuardAlphaLicensingType;
        builder.breachGuardLicenseType = breachGuardLicenseType;
        builder.breachGuardExpirationDaysRemaining = breachGuardExpirationDaysRemaining;
        builder.breachGuardDataRemovalRequestsPassed = breachGuardDataRemovalRequestsPassed;
        builder.breachGuardDataRemovalRequestsFailed = breachGuardDataRemovalRequestsFailed;
        builder.breachGuardBreachNewsNumber = breachGuardBreachNewsNumber;
        builder.breachGuardUnresolvedBreaches = breachGuardUnresolvedBreaches;
        builder.breachGuardScanBrowser = breachGuardScanBrowser;
        builder.breachGuardAccountNumber = breachGuardAccountNumber;
        builder.previousAlphaLicensingType = previousAlphaLicensingType;
        builder.breachGuardDaysSinceLastUiOpen = breachGuardDaysSinceLastUiOpen;
        builder.breachGuardDaysSinceDataRemoval = breachGuardDaysSinceDataRemoval;
        builder.breachGuardDataRemovalRequestsNotRun = breachGuardDataRemovalRequestsNotRun;
        builder.breachGuardDaysSinceScan = breachGuardDaysSinceScan;
        builder.isThirdPartyTrackingEnabled = isThirdPartyTrackingEnabled;
        builder.osPrivacyRegistryCurrent = osPrivacyRegistryCurrent;
        builder.osPrivacyRegistryPrevious = osPrivacyRegistryPrevious;
        builder.osPrivacyRegistryTimestamp = osPrivacyRegistryTimestamp;
        builder.ccleanerLicenseNumber = ccleanerLicenseNumber;
        builder.ccleanerAlphaLicensingType = ccleanerAlphaLicensingType;
        builder.ccleanerLicensesCount = ccleanerLicensesCount;
        builder.flowId = flowId;
        builder.driverUpdaterLockedMode = driverUpdaterLockedMode;
        builder.windowsInstallDate = windowsInstallDate;
        builder.shopperId = shopperId;
        builder.myAppContext = myAppContext;
        builder.numberOfMisusedLicenses = numberOfMisusedLicenses;
        builder.breachGuardStatus = breachGuardStatus;
        builder.antiTrackAlphaLicensingType = antiTrackAlphaLicensingType;
        builder.isCompetitorVpnOn = isCompetitorVpnOn;
        builder.macCleanupUnusedApps = macCleanupUnusedApps;
        builder.macCleanupUnusedAppsBytes = macCleanupUnusedAppsBytes;
        builder.macCleanupUnusedAppsDays = macCleanupUnusedAppsDays;
        builder.macCleanupLargeApps = macCleanupLargeApps;
        builder.macCleanupLargeAppsBytes = macCleanupLargeAppsBytes;
        builder.macCleanupSlowApps = macCleanupSlowApps;
        builder.macCleanupDuplicatePics = macCleanupDuplicatePics;
        builder.macCleanupDuplicateDocs = macCleanupDuplicateDocs;
        builder.macCleanupDuplicateAudio = macCleanupDuplicateAudio;
        builder.macCleanupDuplicateVideo = macCleanupDuplicateVideo;
        builder.macCleanupDuplicateFolders = macCleanupDuplicateFolders;
        builder.daysSinceLastEngaged = daysSinceLastEngaged;
        builder.totalNumberOfEngagements = totalNumberOfEngagements;
        builder.avSdkVersion = avSdkVersion;
        builder.hnsSdkVersion = hnsSdkVersion;
        builder.aslblSdkVersion = aslblSdkVersion;
        builder.smartVpnEnabled = smartVpnEnabled;
        builder.activeSmartVpnUser = activeSmartVpnUser;
        builder.debugTargeting = debugTargeting;
        builder.screenReaderId = screenReaderId;
        builder.userName = userName;
        builder.scannedFilesCountTotal = scannedFilesCountTotal;
        builder.licensesLeft = licensesLeft;
        builder.cpuArchitecture = cpuArchitecture;
        builder.skyAgentEngine = skyAgentEngine;
        builder.daysSinceLastEditionChange = daysSinceLastEditionChange;
        builder.isAdminApplication = isAdminApplication;
        builder.chromeCriteriaChecker = chromeCriteriaChecker;
        builder.daysSinceLastChromeOffer = daysSinceLastChromeOffer;
        builder.cohortId = cohortId;
        builder.darkMode = darkMode;
        builder.sharedLicense = sharedLicense;
        builder.segment = segment;
        builder.daysSinceLastKamoOffer = daysSinceLastKamoOffer;
        builder.breachGuardLicenseNumber = breachGuardLicenseNumber;
        builder.placementName = placementName;
        builder.darkWebMonitoringEmailEntered = darkWebMonitoringEmailEntered;
        builder.migrationTargetEditions = Internal.copyOf(migrationTargetEditions);
        builder.componentsInstalled = Internal.copyOf(componentsInstalled);
        builder.uiVisualStyle = uiVisualStyle;
        builder.activationAge = activationAge;
        builder.daysSinceLastBatterySaverOffer = daysSinceLastBatterySaverOffer;
        builder.brokenShortcutsInLastSixtyDays = brokenShortcutsInLastSixtyDays;
        builder.brokenShortcutsInLastYear = brokenShortcutsInLastYear;
        builder.brokenShortcutsPotential = brokenShortcutsPotential;
        builder.androidUrlInfoSdkVersion = androidUrlInfoSdkVersion;
        builder.mobileAppAlphaLicenseType = mobileAppAlphaLicenseType;
        builder.avastOneAge = avastOneAge;
        builder.outdatedApps = outdatedApps;
        builder.driversOutdatedInLastScan = driversOutdatedInLastScan;
        builder.driversScannedInLastScan = driversScannedInLastScan;
        builder.uiOpenedInLastThirtyDays = uiOpenedInLastThirtyDays;
        builder.cleanupActivationAge = cleanupActivationAge;
        builder.driverUpdaterActivationAge = driverUpdaterActivationAge;
        builder.batterySaverActivationAge = batterySaverActivationAge;
        builder.icarus = icarus;
        builder.antiTrackActivationAge = antiTrackActivationAge;
        builder.secureLineActivationAge = secureLineActivationAge;
        builder.advancedCleansCount = advancedCleansCount;
        builder.appsFlyerId = appsFlyerId;
        builder.daysSinceLastCcProOffer = daysSinceLastCcProOffer;
        builder.googleChromeCriteriaChecker = googleChromeCriteriaChecker;
        builder.breachGuardBreachesNumber = breachGuardBreachesNumber;
        builder.nonActiveProducts = Internal.copyOf(nonActiveProducts);
        builder.taskbarNotificationReason = taskbarNotificationReason;
        builder.doNotDisturbModeOn = doNotDisturbModeOn;
        builder.doNotDisturbReason = Internal.copyOf(doNotDisturbReason);
        builder.disablePersonalization = disablePersonalization;
        builder.smartScanResolvedBrowserAddon = smartScanResolvedBrowserAddon;
        builder.smartScanUnresolvedBrowserAddon = smartScanUnresolvedBrowserAddon;
        builder.smartScanResolvedTrackers = smartScanResolvedTrackers;
        builder.smartScanUnresolvedTrackers = smartScanUnresolvedTrackers;
        builder.smartScanResolvedVirus = smartScanResolvedVirus;
        builder.smartScanUnresolvedVirus = smartScanUnresolvedVirus;
        builder.smartScanResolvedJunk = smartScanResolvedJunk;
        builder.smartScanUnresolvedJunk = smartScanUnresolvedJunk;
        builder.smartScanResolvedShortcuts = smartScanResolvedShortcuts;
        builder.smartScanUnresolvedShortcuts = smartScanUnresolvedShortcuts;
        builder.smartScanResolvedRegistry = smartScanResolvedRegistry;
        builder.smartScanUnresolvedRegistry = smartScanUnresolvedRegistry;
        builder.smartScanLastStep = smartScanLastStep;
        builder.timeOfMigration = timeOfMigration;
        builder.unsupportedApps = Internal.copyOf(unsupportedApps);
        builder.programUpdatesCount = programUpdatesCount;
        builder.hnsSolution = hnsSolution;
        builder.macCleanupPhotosSizeFound = macCleanupPhotosSizeFound;
        builder.installationTime = installationTime;
        builder.newFirewall = newFirewall;
        builder.opmConfigVersion = opmConfigVersion;
        builder.macCleanupBrowserDataCleanedTotal = macCleanupBrowserDataCleanedTotal;
        builder.macCleanupBrowserCookiesCleanedTotal = macCleanupBrowserCookiesCleanedTotal;
        builder.externallyCountedInformationAboutUser1 = Internal.copyOf(externallyCountedInformationAboutUser1);
        builder.externallyCountedInformationAboutUser2 = Internal.copyOf(externallyCountedInformationAboutUser2);
        builder.externallyCountedInformationAboutUser3 = Internal.copyOf(externallyCountedInformationAboutUser3);
        builder.avastOneCompatibilityProducts = Internal.copyOf(avastOneCompatibilityProducts);
        builder.avastOneCompatibilityLicenses = Internal.copyOf(avastOneCompatibilityLicenses);
        builder.macCleanupOptimizedAppsTotal = macCleanupOptimizedAppsTotal;
        builder.macCleanupOptimizedAppsRevertedTotal = macCleanupOptimizedAppsRevertedTotal;
        builder.macCleanupOptimizedSystemImpactTotal = macCleanupOptimizedSystemImpactTotal;
        builder.appsUpdated = appsUpdated;
        builder.mobileSku = mobileSku;
        builder.vulnerableDriversInLastScan = vulnerableDriversInLastScan;
        builder.daysSinceLastPayment = daysSinceLastPayment;
        builder.campaignLibrary = Internal.copyOf(campaignLibrary);
        builder.secureLineConnectionsCountLastSevenDays = secureLineConnectionsCountLastSevenDays;
        builder.accountMenuRecommendedProducts = accountMenuRecommendedProducts;
        // Carries over the encoded bytes of any tags this class does not declare. Without this
        // step a message decoded from newer data and then rebuilt would lose those tags on
        // re-encoding, and so would any message passed along after a newBuilder()/build() round
        // trip. It adds to the Builder's unknown-field buffer rather than replacing it. On a fresh
        // Builder that buffer starts empty, so the result equals this message's unknown fields.
        builder.addUnknownFields(unknownFields());
        // The Builder now reflects this message in full. Mutations made on it from here on affect
        // only messages built from it later.
        return builder;
    }


    /**
     * Value equality over the whole message. It also covers fields that Wire kept as unknown
     * bytes, so two messages are equal only when they agree on every known field and carry the
     * same unrecognised data. A field added to the class must also be added to the chain below. A
     * field left out would let two messages that differ only in it compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        // Identity shortcut. It returns at once for the same instance and skips several hundred
        // field comparisons. The chain below would give the same answer, just more slowly.
        if (obj == this) {
            return true;
        }
        // instanceof is false for null, so this step also handles equals(null) without a separate
        // check. No other type can be equal, even one with matching field values.
        if (!(obj instanceof PartnerMessage)) {
            return false;
        }
        // The cast cannot fail, because the instanceof check above already rejected every other
        // type.
        PartnerMessage other = (PartnerMessage)obj;
        // The first mismatch ends the check because || short-circuits. Unknown fields go first, so
        // messages whose unrecognised data differs are rejected before any known field is read.
        // Scalar and string fields go through Internal.equals, which accepts null on either side.
        // List and other collection fields call .equals on this message's value directly, so that
        // value must never be null. A mismatch can show up as an unequal result, or, for a null
        // collection, as an exception from this line. Each term compares one member with the
        // member of the same name on the other message. Swapping two names in one term would
        // quietly compare unrelated data.
        if ((!unknownFields().equals(other.unknownFields())
                    || !Internal.equals(product, other.product)
                    || !Internal.equals(productVersionPrimary, other.productVersionPrimary)
                    || !Internal.equals(productVersionSecondary, other.productVersionSecondary)
                    || !Internal.equals(productBuildNumber, other.productBuildNumber)
                    || !buildNames.equals(other.buildNames)
                    || !Internal.equals(licensesCount, other.licensesCount)
                    || !Internal.equals(licenseSubscriptionLength, other.licenseSubscriptionLength)
                    || !Internal.equals(licensingStage, other.licensingStage)
                    || !Internal.equals(remainingDaysUntilExpiration, other.remainingDaysUntilExpiration)
                    || !Internal.equals(programLanguageIsoCode, other.programLanguageIsoCode)
                    || !Internal.equals(osRegionalSettings, other.osRegionalSettings)
                    || !osVersions.equals(other.osVersions)
                    || !Internal.equals(screenResolutionWidth, other.screenResolutionWidth)
                    || !Internal.equals(screenResolutionHeight, other.screenResolutionHeight)
                    || !Internal.equals(element, other.element)
                    || !Internal.equals(isChromeInstalledByAvast, other.isChromeInstalledByAvast)
                    || !Internal.equals(installationAge, other.installationAge)
                    || !Internal.equals(virusesCount, other.virusesCount)
                    || !Internal.equals(webshieldVirusesCount, other.webshieldVirusesCount)
                    || !Internal.equals(onDemandScansCount, other.onDemandScansCount)
                    || !Internal.equals(trialPeriodLength, other.trialPeriodLength)
                    || !Internal.equals(programLanguage, other.programLanguage)
                    || !Internal.equals(licenseNumber, other.licenseNumber)
                    || !Internal.equals(creditAlertId, other.creditAlertId)
                    || !Internal.equals(creditMonitor, other.creditMonitor)
                    || !Internal.equals(userEmail, other.userEmail)
                    || !Internal.equals(isConnectedToManagedConsole, other.isConnectedToManagedConsole)
                    || !Internal.equals(expiringLincensesCount, other.expiringLincensesCount)
                    || !Internal.equals(virusName, other.virusName)
                    || !Internal.equals(processName, other.processName)
                    || !Internal.equals(blockedObject, other.blockedObject)
                    || !Internal.equals(licenseType, other.licenseType)
                    || !Internal.equals(wifiNetworkName, other.wifiNetworkName)
                    || !Internal.equals(actionType, other.actionType)
                    || !flashVersions.equals(other.flashVersions)
                    || !Internal.equals(creditAlertStatus, other.creditAlertStatus)
                    || !Internal.equals(buildId, other.buildId)
                    || !Internal.equals(scannedFilesCount, other.scannedFilesCount)
                    || !Internal.equals(infectedFilesCount, other.infectedFilesCount)
                    || !Internal.equals(scannedMailsCount, other.scannedMailsCount)
                    || !Internal.equals(infectedMailsCount, other.infectedMailsCount)
                    || !Internal.equals(scannedWebsitesCount, other.scannedWebsitesCount)
                    || !Internal.equals(infectedWebsitesCount, other.infectedWebsitesCount)
                    || !Internal.equals(isMonthlyReportActive, other.isMonthlyReportActive)
                    || !Internal.equals(onDemandScannedFilesCount, other.onDemandScannedFilesCount)
                    || !Internal.equals(onDemandInfectedFilesCount, other.onDemandInfectedFilesCount)
                    || !Internal.equals(sizeOfScannedFiles, other.sizeOfScannedFiles)
                    || !Internal.equals(userGroupId, other.userGroupId)
                    || !Internal.equals(redirectUrl, other.redirectUrl)
                    || !Internal.equals(softTrialExpirationDate, other.softTrialExpirationDate)
                    || !Internal.equals(softTrialSwitchDate, other.softTrialSwitchDate)
                    || !Internal.equals(avastAccountStatus, other.avastAccountStatus)
                    || !Internal.equals(avastAccountEmail, other.avastAccountEmail)
                    || !Internal.equals(avastAccountMachineId, other.avastAccountMachineId)
                    || !Internal.equals(computerName, other.computerName)
                    || !Internal.equals(resellerId, other.resellerId)
                    || !Internal.equals(hardwareGuid, other.hardwareGuid)
                    || !Internal.equals(registrationGuid, other.registrationGuid)
                    || !Internal.equals(affinityBrandingId, other.affinityBrandingId)
                    || !Internal.equals(otherAvastProducts, other.otherAvastProducts)
                    || !Internal.equals(sessionId, other.sessionId)
                    || !Internal.equals(ramSize, other.ramSize)
                    || !Internal.equals(cpuRating, other.cpuRating)
                    || !Internal.equals(windowsExperienceIndex, other.windowsExperienceIndex)
                    || !Internal.equals(activeDirectoryPcsCount, other.activeDirectoryPcsCount)
                    || !Internal.equals(franceBussinessRegistrationType, other.franceBussinessRegistrationType)
                    || !Internal.equals(softTrialInstallationSource, other.softTrialInstallationSource)
                    || !Internal.equals(installationDiscId, other.installationDiscId)
                    || !Internal.equals(secureLineLicenseId, other.secureLineLicenseId)
                    || !Internal.equals(secureLineLicenseStatus, other.secureLineLicenseStatus)
                    || !Internal.equals(secureLineExpirationDaysRemaining, other.secureLineExpirationDaysRemaining)
                    || !Internal.equals(secureLineLicenseType, other.secureLineLicenseType)
                    || !Internal.equals(secureLineConnectionStatus, other.secureLineConnectionStatus)
                    || !Internal.equals(interstitialId, other.interstitialId)
                    || !Internal.equals(activationCodeStatus, other.activationCodeStatus)
                    || !Internal.equals(redirectRefreshCode, other.redirectRefreshCode)
                    || !Internal.equals(geoIp, other.geoIp)
                    || !Internal.equals(timezone, other.timezone)
                    || !Internal.equals(isChromeInstalled, other.isChromeInstalled)
                    || !Internal.equals(gfBloatwareCount, other.gfBloatwareCount)
                    || !Internal.equals(gfServicesToDisableCount, other.gfServicesToDisableCount)
                    || !Internal.equals(gfToolbarsToRemoveCount, other.gfToolbarsToRemoveCount)
                    || !Internal.equals(gfPerformanceTweaksCount, other.gfPerformanceTweaksCount)
                    || !Internal.equals(gfSpaceToBeFreed, other.gfSpaceToBeFreed)
                    || !Internal.equals(gfPerformanceKarmaGained, other.gfPerformanceKarmaGained)
                    || !Internal.equals(gfExpirationDate, other.gfExpirationDate)
                    || !Internal.equals(grimeFighterId, other.grimeFighterId)
                    || !Internal.equals(gfPurchasedScansCount, other.gfPurchasedScansCount)
                    || !Internal.equals(gfLicenseType, other.gfLicenseType)
                    || !Internal.equals(isGfFreeScanAvailable, other.isGfFreeScanAvailable)
                    || !Internal.equals(gfToken, other.gfToken)
                    || !Internal.equals(gfRemainingScans, other.gfRemainingScans)
                    || !Internal.equals(isGfCleanSuccessfull, other.isGfCleanSuccessfull)
                    || !Internal.equals(gfErrorCode, other.gfErrorCode)
                    || !Internal.equals(gfAutoRenewalType, other.gfAutoRenewalType)
                    || !Internal.equals(gfTutorialPageId, other.gfTutorialPageId)
                    || !Internal.equals(bclSearchProviders, other.bclSearchProviders)
                    || !Internal.equals(softonicProductId, other.softonicProductId)
                    || !Internal.equals(secureLineSubscriptionLength, other.secureLineSubscriptionLength)
                    || !Internal.equals(wscString, other.wscString)
                    || !Internal.equals(bclTemplateId, other.bclTemplateId)
                    || !Internal.equals(bclWhitelabelingPartnerId, other.bclWhitelabelingPartnerId)
                    || !Internal.equals(customerId, other.customerId)
                    || !Internal.equals(myAvastElementId, other.myAvastElementId)
                    || !Internal.equals(purchasedProduct, other.purchasedProduct)
                    || !Internal.equals(bclExitCode, other.bclExitCode)
                    || !Internal.equals(bclToolbarsData, other.bclToolbarsData)
                    || !Internal.equals(pushPinStatus, other.pushPinStatus)
                    || !Internal.equals(ieVersion, other.ieVersion)
                    || !Internal.equals(googleAccount, other.googleAccount)
                    || !Internal.equals(purchaseProbability, other.purchaseProbability)
                    || !Internal.equals(asuProductIdsToUpdate, other.asuProductIdsToUpdate)
                    || !Internal.equals(domain, other.domain)
                    || !Internal.equals(secureLineFupLimit, other.secureLineFupLimit)
                    || !Internal.equals(secureLineFupLeft, other.secureLineFupLeft)
                    || !Internal.equals(isSalesOnlineContentEnabled, other.isSalesOnlineContentEnabled)
                    || !Internal.equals(vpsVersion, other.vpsVersion)
                    || !Internal.equals(productVersionInternal, other.productVersionInternal)
                    || !Internal.equals(localeUserDefault, other.localeUserDefault)
                    || !Internal.equals(isAvastInCompatibleMode, other.isAvastInCompatibleMode)
                    || !Internal.equals(windowsDevicesInNetworkCount, other.windowsDevicesInNetworkCount)
                    || !Internal.equals(macDevicesInNetworkCount, other.macDevicesInNetworkCount)
                    || !Internal.equals(androidDevicesInNetwork, other.androidDevicesInNetwork)
                    || !Internal.equals(blacklisted, other.blacklisted)
                    || !Internal.equals(timeSinceLastUserAction, other.timeSinceLastUserAction)
                    || !Internal.equals(dropBoxStatus, other.dropBoxStatus)
                    || !Internal.equals(traficSource, other.traficSource)
                    || !Internal.equals(campaign, other.campaign)
                    || !Internal.equals(lineOfBusiness, other.lineOfBusiness)
                    || !Internal.equals(downloadName, other.downloadName)
                    || !Internal.equals(downloadServer, other.downloadServer)
                    || !Internal.equals(programSource, other.programSource)
                    || !Internal.equals(downloadSource, other.downloadSource)
                    || !Internal.equals(setGeoIpRegion, other.setGeoIpRegion)
                    || !Internal.equals(turnOffGeoFilter, other.turnOffGeoFilter)
                    || !Internal.equals(midex, other.midex)
                    || !Internal.equals(windowsBootTime, other.windowsBootTime)
                    || !Internal.equals(gfScoring, other.gfScoring)
                    || !Internal.equals(setClientIp, other.setClientIp)
                    || !Internal.equals(secureLineResetFupDaysRemaining, other.secureLineResetFupDaysRemaining)
                    || !Internal.equals(omnitureSiteCatalystDlsource, other.omnitureSiteCatalystDlsource)
                    || !Internal.equals(omnitureSiteCatalystCampaignId, other.omnitureSiteCatalystCampaignId)
                    || !Internal.equals(referer, other.referer)
                    || !Internal.equals(runInDebug, other.runInDebug)
                    || !Internal.equals(platform, other.platform)
                    || !Internal.equals(homeNetworkConnected, other.homeNetworkConnected)
                    || !Internal.equals(activeFrame, other.activeFrame)
                    || !Internal.equals(firstApplicationRunTimestamp, other.firstApplicationRunTimestamp)
                    || !Internal.equals(actualTimestamp, other.actualTimestamp)
                    || !Internal.equals(preferScreenName, other.preferScreenName)
                    || !Internal.equals(secureLineTriggerType, other.secureLineTriggerType)
                    || !Internal.equals(secureLineUserAction, other.secureLineUserAction)
                    || !Internal.equals(showDebugBar, other.showDebugBar)
                    || !Internal.equals(businessConsoleAdministrator, other.businessConsoleAdministrator)
                    || !Internal.equals(businessConsoleAdministratorLastLogin, other.businessConsoleAdministratorLastLogin)
                    || !Internal.equals(secureLineWindowsDefenderStatus, other.secureLineWindowsDefenderStatus)
                    || !Internal.equals(unprotectedStateDetectionTime, other.unprotectedStateDetectionTime)
                    || !Internal.equals(googleAdvertisingId, other.googleAdvertisingId)
                    || !Internal.equals(deviceType, other.deviceType)
                    || !Internal.equals(mobileCarrier, other.mobileCarrier)
                    || !Internal.equals(deviceModel, other.deviceModel)
                    || !Internal.equals(deviceManufacturer, other.deviceManufacturer)
                    || !Internal.equals(screenDpi, other.screenDpi)
                    || !Internal.equals(amsGuid, other.amsGuid)
                    || !Internal.equals(licenseSubscriptionDaysCount, other.licenseSubscriptionDaysCount)
                    || !installedAndroidPackages.equals(other.installedAndroidPackages)
                    || !Internal.equals(googleAdvertisingLimitedTrackingEnabled, other.googleAdvertisingLimitedTrackingEnabled)
                    || !Internal.equals(businessConsoleHelpId, other.businessConsoleHelpId)
                    || !Internal.equals(secureLineExpiringLincensesCount, other.secureLineExpiringLincensesCount)
                    || !Internal.equals(disableCookies, other.disableCookies)
                    || !Internal.equals(activeAv, other.activeAv)
                    || !Internal.equals(autoregistration, other.autoregistration)
                    || !Internal.equals(configurationName, other.configurationName)
                    || !Internal.equals(configurationVersion, other.configurationVersion)
                    || !Internal.equals(updateRepoId, other.updateRepoId)
                    || !Internal.equals(mobileHardwareId, other.mobileHardwareId)
                    || !Internal.equals(timeSinceLastSalesMesage, other.timeSinceLastSalesMesage)
                    || !Internal.equals(secureLineRiskySitesTrigger, other.secureLineRiskySitesTrigger)
                    || !Internal.equals(daysSinceSmartScan, other.daysSinceSmartScan)
                    || !Internal.equals(mobilePartnerId, other.mobilePartnerId)
                    || !Internal.equals(offerwallVersion, other.offerwallVersion)
                    || !Internal.equals(addonsRemoved, other.addonsRemoved)
                    || !Internal.equals(addonsIgnored, other.addonsIgnored)
                    || !Internal.equals(marketingVersion, other.marketingVersion)
                    || !Internal.equals(internalVersion, other.internalVersion)
                    || !Internal.equals(safeZonePartnerId, other.safeZonePartnerId)
                    || !Internal.equals(applicationId, other.applicationId)
                    || !Internal.equals(thumbnailRequested, other.thumbnailRequested)
                    || !Internal.equals(gfVersion, other.gfVersion)
                    || !Internal.equals(gfLastScanTime, other.gfLastScanTime)
                    || !Internal.equals(retargetingUrl, other.retargetingUrl)
                    || !Internal.equals(marketingTestId, other.marketingTestId)
                    || !Internal.equals(businessConsoleTotalNumberOfDevices, other.businessConsoleTotalNumberOfDevices)
                    || !Internal.equals(businessConsoleTotalUnapprovedDevices, other.businessConsoleTotalUnapprovedDevices)
                    || !Internal.equals(businessConsoleFreeApprovedDevices, other.businessConsoleFreeApprovedDevices)
                    || !Internal.equals(businessConsoleServerApprovedDevices, other.businessConsoleServerApprovedDevices)
                    || !Internal.equals(businessConsoleTrialDevices, other.businessConsoleTrialDevices)
                    || !Internal.equals(businessConsolePremiumDevices, other.businessConsolePremiumDevices)
                    || !Internal.equals(businessConsoleTrialAvailable, other.businessConsoleTrialAvailable)
                    || !Internal.equals(businessConsoleSlTrialAvailable, other.businessConsoleSlTrialAvailable)
                    || !Internal.equals(businessConsoleSlTrialActive, other.businessConsoleSlTrialActive)
                    || !Internal.equals(businessConsoleSlSubscriptionActive, other.businessConsoleSlSubscriptionActive)
                    || !Internal.equals(businessConsoleMacDevices, other.businessConsoleMacDevices)
                    || !businessConsoleSubscriptionTypes.equals(other.businessConsoleSubscriptionTypes)
                    || !Internal.equals(businessConsoleCreationDateTimestamp, other.businessConsoleCreationDateTimestamp)
                    || !Internal.equals(businessConsolePremiumSubscriptionTimestamp, other.businessConsolePremiumSubscriptionTimestamp)
                    || !Internal.equals(businessConsoleRemainingDaysUntilExpiration, other.businessConsoleRemainingDaysUntilExpiration)
                    || !Internal.equals(resultsCountJunk, other.resultsCountJunk)
                    || !Internal.equals(safeZoneLanguage, other.safeZoneLanguage)
                    || !Internal.equals(daysSinceSafezoneLaunched, other.daysSinceSafezoneLaunched)
                    || !Internal.equals(gfLicenseId, other.gfLicenseId)
                    || !Internal.equals(bclPartnerDownload, other.bclPartnerDownload)
                    || !Internal.equals(asuProductCount, other.asuProductCount)
                    || !Internal.equals(secureLineInstallationSource, other.secureLineInstallationSource)
                    || !Internal.equals(configName, other.configName)
                    || !Internal.equals(secureLineVpnName, other.secureLineVpnName)
                    || !Internal.equals(shepherdConfigName, other.shepherdConfigName)
                    || !Internal.equals(passwordsExpirationDaysRemaining, other.passwordsExpirationDaysRemaining)
                    || !Internal.equals(passwordsLicenseId, other.passwordsLicenseId)
                    || !Internal.equals(passwordsLicenseStatus, other.passwordsLicenseStatus)
                    || !Internal.equals(passwordsExpiringLincensesCount, other.passwordsExpiringLincensesCount)
                    || !Internal.equals(passwordsSubscriptionLength, other.passwordsSubscriptionLength)
                    || !Internal.equals(passwordsLicenseType, other.passwordsLicenseType)
                    || !Internal.equals(cleanupExpirationDaysRemaining, other.cleanupExpirationDaysRemaining)
                    || !Internal.equals(passwordsActivationStatus, other.passwordsActivationStatus)
                    || !Internal.equals(passwordsBrowser, other.passwordsBrowser)
                    || !Internal.equals(btDeviceName, other.btDeviceName)
                    || !Internal.equals(usbDeviceName, other.usbDeviceName)
                    || !Internal.equals(passwordsVaultStatus, other.passwordsVaultStatus)
                    || !Internal.equals(passwordsOnetouchLoginState, other.passwordsOnetouchLoginState)
                    || !tags.equals(other.tags)
                    || !usedSdks.equals(other.usedSdks)
                    || !Internal.equals(profileId, other.profileId)
                    || !Internal.equals(rootClientId, other.rootClientId)
                    || !Internal.equals(mobileReferer, other.mobileReferer)
                    || !Internal.equals(sdkApiKey, other.sdkApiKey)
                    || !Internal.equals(androidBuildNumber, other.androidBuildNumber)
                    || !Internal.equals(androidBuildBrand, other.androidBuildBrand)
                    || !Internal.equals(androidBuildApiLevel, other.androidBuildApiLevel)
                    || !Internal.equals(questionProcess, other.questionProcess)
                    || !Internal.equals(questionReinstall, other.questionReinstall)
                    || !Internal.equals(questionUninstall, other.questionUninstall)
                    || !Internal.equals(questionUsageLenght, other.questionUsageLenght)
                    || !Internal.equals(myAvastLoginStatus, other.myAvastLoginStatus)
                    || !Internal.equals(firefoxStatus, other.firefoxStatus)
                    || !Internal.equals(passwordsPromt, other.passwordsPromt)
                    || !Internal.equals(passwordsSafeZoneBrowserIsActive, other.passwordsSafeZoneBrowserIsActive)
                    || !Internal.equals(passwordsKeyBackup, other.passwordsKeyBackup)
                    || !Internal.equals(mobileOsVersion, other.mobileOsVersion)
                    || !Internal.equals(serviceName, other.serviceName)
                    || !Internal.equals(safezoneInstalled, other.safezoneInstalled)
                    || !Internal.equals(iexplorerExtensionAosStatus, other.iexplorerExtensionAosStatus)
                    || !Internal.equals(firefoxExtensionAosStatus, other.firefoxExtensionAosStatus)
                    || !Internal.equals(chromeExtensionAosStatus, other.chromeExtensionAosStatus)
                    || !Internal.equals(operaExtensionAosStatus, other.operaExtensionAosStatus)
                    || !Internal.equals(iexplorerExtensionPamStatus, other.iexplorerExtensionPamStatus)
                    || !Internal.equals(firefoxExtensionPamStatus, other.firefoxExtensionPamStatus)
                    || !Internal.equals(chromeExtensionPamStatus, other.chromeExtensionPamStatus)
                    || !Internal.equals(operaExtensionPamStatus, other.operaExtensionPamStatus)
                    || !Internal.equals(iexplorerExtensionSpStatus, other.iexplorerExtensionSpStatus)
                    || !Internal.equals(firefoxExtensionSpStatus, other.firefoxExtensionSpStatus)
                    || !Internal.equals(chromeExtensionSpStatus, other.chromeExtensionSpStatus)
                    || !Internal.equals(operaExtensionSpStatus, other.operaExtensionSpStatus)
                    || !Internal.equals(chromeStatus, other.chromeStatus)
                    || !Internal.equals(passwordsInBrowsers, other.passwordsInBrowsers)
                    || !Internal.equals(passwordsInVault, other.passwordsInVault)
                    || !Internal.equals(passwordsVaultAge, other.passwordsVaultAge)
                    || !Internal.equals(passwordsDaysSinceLastAutofill, other.passwordsDaysSinceLastAutofill)
                    || !Internal.equals(alphaLicensingStatus, other.alphaLicensingStatus)
                    || !Internal.equals(onlinePrivacyStatus, other.onlinePrivacyStatus)
                    || !Internal.equals(cleanupUninstalledFilesLeft, other.cleanupUninstalledFilesLeft)
                    || !Internal.equals(cleanupUninstalledProgramName, other.cleanupUninstalledProgramName)
                    || !Internal.equals(daysSinceOpenMainWindow, other.daysSinceOpenMainWindow)
                    || !Internal.equals(cleanupLicensingStatus, other.cleanupLicensingStatus)
                    || !Internal.equals(passwordsRiskySitesTrigger, other.passwordsRiskySitesTrigger)
                    || !Internal.equals(nitroUi, other.nitroUi)
                    || !availableTrials.equals(other.availableTrials)
                    || !Internal.equals(defaultSearchProviders, other.defaultSearchProviders)
                    || !Internal.equals(rewakeningAvailable, other.rewakeningAvailable)
                    || !licensingSchema.equals(other.licensingSchema)
                    || !Internal.equals(passiveAvMode, other.passiveAvMode)
                    || !Internal.equals(businessConsoleVersionPrimary, other.businessConsoleVersionPrimary)
                    || !Internal.equals(businessConsoleVersionSecondary, other.businessConsoleVersionSecondary)
                    || !Internal.equals(expiringFeatureCount, other.expiringFeatureCount)
                    || !Internal.equals(productVersionUpdate, other.productVersionUpdate)
                    || !Internal.equals(visitedDomain, other.visitedDomain)
                    || !activeProducts.equals(other.activeProducts)
                    || !Internal.equals(vpsTriggeredUrl, other.vpsTriggeredUrl)
                    || !Internal.equals(cleanupRiskySitesTrigger, other.cleanupRiskySitesTrigger)
                    || !Internal.equals(safeZoneVersionFrom, other.safeZoneVersionFrom)
                    || !Internal.equals(safeZoneVersionTo, other.safeZoneVersionTo)
                    || !Internal.equals(passwordsInBrowsersNumber, other.passwordsInBrowsersNumber)
                    || !Internal.equals(avgUpgrade, other.avgUpgrade)
                    || !Internal.equals(zenNetworkConnectionStatus, other.zenNetworkConnectionStatus)
                    || !Internal.equals(zenSourceId, other.zenSourceId)
                    || !Internal.equals(zenDeviceCountWin, other.zenDeviceCountWin)
                    || !Internal.equals(zenDeviceCountMac, other.zenDeviceCountMac)
                    || !Internal.equals(zenDeviceCountAnd, other.zenDeviceCountAnd)
                    || !Internal.equals(zenProductsRegistredToZenCount, other.zenProductsRegistredToZenCount)
                    || !Internal.equals(zenIdentifierZenId, other.zenIdentifierZenId)
                    || !Internal.equals(zenIdentifierUserId, other.zenIdentifierUserId)
                    || !Internal.equals(zenIdentifierMachineId, other.zenIdentifierMachineId)
                    || !Internal.equals(zenOperatingSystem, other.zenOperatingSystem)
                    || !Internal.equals(zenLanguage, other.zenLanguage)
                    || !Internal.equals(zenVersion, other.zenVersion)
                    || !Internal.equals(zenDaysAfterInstallation, other.zenDaysAfterInstallation)
                    || !Internal.equals(zenFrequencyLimit, other.zenFrequencyLimit)
                    || !Internal.equals(zenId, other.zenId)
                    || !Internal.equals(zenDeviceId, other.zenDeviceId)
                    || !Internal.equals(bavAppState, other.bavAppState)
                    || !Internal.equals(bavLicState, other.bavLicState)
                    || !Internal.equals(bavLicType, other.bavLicType)
                    || !Internal.equals(bavDaysLicToExpire, other.bavDaysLicToExpire)
                    || !Internal.equals(bavProductType, other.bavProductType)
                    || !Internal.equals(bavVersionPrimary, other.bavVersionPrimary)
                    || !Internal.equals(bavVersionSecondary, other.bavVersionSecondary)
                    || !Internal.equals(bavBuildNumber, other.bavBuildNumber)
                    || !Internal.equals(bavId, other.bavId)
                    || !Internal.equals(aavAppState, other.aavAppState)
                    || !Internal.equals(aavLicState, other.aavLicState)
                    || !Internal.equals(aavLicType, other.aavLicType)
                    || !Internal.equals(aavProductType, other.aavProductType)
                    || !Internal.equals(aavInstalldDate, other.aavInstalldDate)
                    || !Internal.equals(aavExpirationDate, other.aavExpirationDate)
                    || !Internal.equals(aavDaysAfterInstallation, other.aavDaysAfterInstallation)
                    || !Internal.equals(aavDaysLicToExpire, other.aavDaysLicToExpire)
                    || !Internal.equals(aavDaysLicToDeath, other.aavDaysLicToDeath)
                    || !Internal.equals(aavSourceId, other.aavSourceId)
                    || !Internal.equals(aavVersion, other.aavVersion)
                    || !Internal.equals(tuAppState, other.tuAppState)
                    || !Internal.equals(tuLicState, other.tuLicState)
                    || !Internal.equals(tuLicType, other.tuLicType)
                    || !Internal.equals(tuProductType, other.tuProductType)
                    || !Internal.equals(tuInstallDate, other.tuInstallDate)
                    || !Internal.equals(tuExpirationDate, other.tuExpirationDate)
                    || !Internal.equals(tuDaysAfterInstallation, other.tuDaysAfterInstallation)
                    || !Internal.equals(tuDaysLicToExpire, other.tuDaysLicToExpire)
                    || !Internal.equals(tuSourceId, other.tuSourceId)
                    || !Internal.equals(tuVersion, other.tuVersion)
                    || !Internal.equals(wtuAppState, other.wtuAppState)
                    || !Internal.equals(wtuGlobal, other.wtuGlobal)
                    || !Internal.equals(wtuSiteSafety, other.wtuSiteSafety)
                    || !Internal.equals(wtuDoNotTrack, other.wtuDoNotTrack)
                    || !Internal.equals(wtuBrowserCleaner, other.wtuBrowserCleaner)
                    || !Internal.equals(wtuSecureSearch, other.wtuSecureSearch)
                    || !Internal.equals(vpnAppState, other.vpnAppState)
                    || !Internal.equals(slvpnAppState, other.slvpnAppState)
                    || !Internal.equals(avgAccountId, other.avgAccountId)
                    || !Internal.equals(isItunesInstalled, other.isItunesInstalled)
                    || !Internal.equals(slvpnLicState, other.slvpnLicState)
                    || !Internal.equals(slvpnIsConnected, other.slvpnIsConnected)
                    || !Internal.equals(slvpnDaysLicToExpire, other.slvpnDaysLicToExpire)
                    || !Internal.equals(slvpnLicRenewal, other.slvpnLicRenewal)
                    || !Internal.equals(secureLineInstalled, other.secureLineInstalled)
                    || !Internal.equals(browserExtensionStatus, other.browserExtensionStatus)
                    || !Internal.equals(zenMarketingId, other.zenMarketingId)
                    || !Internal.equals(messagingId, other.messagingId)
                    || !Internal.equals(avRiskySitesTrigger, other.avRiskySitesTrigger)
                    || !Internal.equals(webCameraInstalled, other.webCameraInstalled)
                    || !Internal.equals(webCameraStarted, other.webCameraStarted)
                    || !Internal.equals(webCameraUsedMinutes, other.webCameraUsedMinutes)
                    || !Internal.equals(hijackedDns, other.hijackedDns)
                    || !Internal.equals(recommendationId, other.recommendationId)
                    || !Internal.equals(numberOfLaunchedSmartScans, other.numberOfLaunchedSmartScans)
                    || !Internal.equals(numberOfDisplayedPerformanceScans, other.numberOfDisplayedPerformanceScans)
                    || !Internal.equals(numberOfDisplayedDataSensitiveScans, other.numberOfDisplayedDataSensitiveScans)
                    || !Internal.equals(businessConsoleType, other.businessConsoleType)
                    || !Internal.equals(businessConsoleReseller, other.businessConsoleReseller)
                    || !businessConsoleTrialProducts.equals(other.businessConsoleTrialProducts)
                    || !Internal.equals(driverUpdaterStatus, other.driverUpdaterStatus)
                    || !Internal.equals(macCleanupLastDuplicateScan, other.macCleanupLastDuplicateScan)
                    || !Internal.equals(macCleanupDuplicateScanResults, other.macCleanupDuplicateScanResults)
                    || !Internal.equals(macCleanupApplicationCaches, other.macCleanupApplicationCaches)
                    || !Internal.equals(macCleanupLogFiles, other.macCleanupLogFiles)
                    || !Internal.equals(macCleanupDownloads, other.macCleanupDownloads)
                    || !Internal.equals(macCleanupTrash, other.macCleanupTrash)
                    || !Internal.equals(macCleanupXcodeTemporaries, other.macCleanupXcodeTemporaries)
                    || !Internal.equals(macCleanupExternalDriveJunk, other.macCleanupExternalDriveJunk)
                    || !Internal.equals(driverUpdaterLicenseStatus, other.driverUpdaterLicenseStatus)
                    || !Internal.equals(cleanupStatus, other.cleanupStatus)
                    || !Internal.equals(monitorName, other.monitorName)
                    || !Internal.equals(ptsRiskySitesTrigger, other.ptsRiskySitesTrigger)
                    || !Internal.equals(secureBrowserInstalled, other.secureBrowserInstalled)
                    || !Internal.equals(junkPrograms, other.junkPrograms)
                    || !Internal.equals(pcHealthProblems, other.pcHealthProblems)
                    || !Internal.equals(programsSlowingDown, other.programsSlowingDown)
                    || !Internal.equals(applicationType, other.applicationType)
                    || !Internal.equals(windowsSecurityCenterStatus, other.windowsSecurityCenterStatus)
                    || !Internal.equals(windowsSecurityCenterActive, other.windowsSecurityCenterActive)
                    || !Internal.equals(numberOfSensitiveDataScanFiles, other.numberOfSensitiveDataScanFiles)
                    || !Internal.equals(freeDiskSpace, other.freeDiskSpace)
                    || !Internal.equals(triggeredByComponent, other.triggeredByComponent)
                    || !Internal.equals(secureBrowserInstallTime, other.secureBrowserInstallTime)
                    || !Internal.equals(secureBrowserUninstallTime, other.secureBrowserUninstallTime)
                    || !Internal.equals(uuid, other.uuid)
                    || !Internal.equals(activeCampaigns, other.activeCampaigns)
                    || !Internal.equals(avgHardwareId, other.avgHardwareId)
                    || !Internal.equals(activeTests, other.activeTests)
                    || !Internal.equals(allowCaching, other.allowCaching)
                    || !Internal.equals(configurationId, other.configurationId)
                    || !Internal.equals(applicationGuid, other.applicationGuid)
                    || !Internal.equals(campaignCategory, other.campaignCategory)
                    || !Internal.equals(cleanupScanOnlyMode, other.cleanupScanOnlyMode)
                    || !Internal.equals(activePasswordsUser, other.activePasswordsUser)
                    || !Internal.equals(trackOffStatus, other.trackOffStatus)
                    || !Internal.equals(leakedBrowserPasswords, other.leakedBrowserPasswords)
                    || !Internal.equals(gaCustomerId, other.gaCustomerId)
                    || !activeFeatures.equals(other.activeFeatures)
                    || !Internal.equals(daysFromLastOffer, other.daysFromLastOffer)
                    || !Internal.equals(windowsSecurityCenterInformation, other.windowsSecurityCenterInformation)
                    || !Internal.equals(windowsSecurityCenterAvCategory, other.windowsSecurityCenterAvCategory)
                    || !Internal.equals(windowsSecurityCenterAvCategoryValues, other.windowsSecurityCenterAvCategoryValues)
                    || !antivirusIdRecordsValues.equals(other.antivirusIdRecordsValues)
                    || !Internal.equals(antivirusIdRecords, other.antivirusIdRecords)
                    || !vpnIdRecordsValues.equals(other.vpnIdRecordsValues)
                    || !Internal.equals(operatingSystemType, other.operatingSystemType)
                    || !Internal.equals(lastTipName, other.lastTipName)
                    || !Internal.equals(installedProductsId, other.installedProductsId)
                    || !Internal.equals(activeSegments, other.activeSegments)
                    || !Internal.equals(extensionGuid, other.extensionGuid)
                    || !Internal.equals(installationTimestamp, other.installationTimestamp)
                    || !Internal.equals(cleanupBrowserName, other.cleanupBrowserName)
                    || !Internal.equals(cleanupBrowserHistory, other.cleanupBrowserHistory)
                    || !Internal.equals(cleanupTrackingCookies, other.cleanupTrackingCookies)
                    || !Internal.equals(cleanupDownloadHistory, other.cleanupDownloadHistory)
                    || !Internal.equals(cleanupOtherCookies, other.cleanupOtherCookies)
                    || !Internal.equals(cleanupBrowserCache, other.cleanupBrowserCache)
                    || !Internal.equals(cleanupSlowDownSeverity, other.cleanupSlowDownSeverity)
                    || !Internal.equals(isThirdPartyOfferEnabled, other.isThirdPartyOfferEnabled)
                    || !Internal.equals(isProductDevelopmentResearchEnabled, other.isProductDevelopmentResearchEnabled)
                    || !Internal.equals(activeFireWall, other.activeFireWall)
                    || !Internal.equals(browsingHistoryInLastSixtyDays, other.browsingHistoryInLastSixtyDays)
                    || !Internal.equals(trackingCookiesInLastSixtyDays, other.trackingCookiesInLastSixtyDays)
                    || !Internal.equals(downloadHistoryInLastSixtyDays, other.downloadHistoryInLastSixtyDays)
                    || !Internal.equals(slowingDownAppsInLastSixtyDays, other.slowingDownAppsInLastSixtyDays)
                    || !Internal.equals(pcHealthProblemsInLastSixtyDays, other.pcHealthProblemsInLastSixtyDays)
                    || !Internal.equals(brokenRegistryInLastSixtyDays, other.brokenRegistryInLastSixtyDays)
                    || !Internal.equals(systemJunkInLastSixtyDays, other.systemJunkInLastSixtyDays)
                    || !Internal.equals(browsingHistoryInLastYear, other.browsingHistoryInLastYear)
                    || !Internal.equals(trackingCookiesInLastYear, other.trackingCookiesInLastYear)
                    || !Internal.equals(downloadHistoryInLastYear, other.downloadHistoryInLastYear)
                    || !Internal.equals(slowingDownAppsInLastYear, other.slowingDownAppsInLastYear)
                    || !Internal.equals(pcHealthProblemsInLastYear, other.pcHealthProblemsInLastYear)
                    || !Internal.equals(brokenRegistryInLastYear, other.brokenRegistryInLastYear)
                    || !Internal.equals(systemJunkInLastYear, other.systemJunkInLastYear)
                    || !Internal.equals(highlySlowingDownAppsInLastSixtyDays, other.highlySlowingDownAppsInLastSixtyDays)
                    || !Internal.equals(highlySlowingDownAppsInLastYear, other.highlySlowingDownAppsInLastYear)
                    || !Internal.equals(cleanupAppName, other.cleanupAppName)
                    || !Internal.equals(timeSinceLastCrossOfferMesage, other.timeSinceLastCrossOfferMesage)
                    || !Internal.equals(numberOfGeekApps, other.numberOfGeekApps)
                    || !Internal.equals(daysSinceSecureBrowserLaunched, other.daysSinceSecureBrowserLaunched)
                    || !Internal.equals(antiTrackLicenseStatus, other.antiTrackLicenseStatus)
                    || !Internal.equals(antiTrackLicenseType, other.antiTrackLicenseType)
                    || !Internal.equals(antiTrackExpirationDaysRemaining, other.antiTrackExpirationDaysRemaining)
                    || !Internal.equals(antiTrackCookiesDeleted, other.antiTrackCookiesDeleted)
                    || !Internal.equals(antiTrackFingerPrintChanged, other.antiTrackFingerPrintChanged)
                    || !Internal.equals(antiTrackDaysSinceLastUiOpen, other.antiTrackDaysSinceLastUiOpen)
                    || !Internal.equals(antiTrackTotalCookiesOnDevice, other.antiTrackTotalCookiesOnDevice)
                    || !Internal.equals(antiTrackPrivacyScore, other.antiTrackPrivacyScore)
                    || !Internal.equals(antiTrackTrackingAttempts, other.antiTrackTrackingAttempts)
                    || !uiVersion.equals(other.uiVersion)
                    || !Internal.equals(renewalLink, other.renewalLink)
                    || !Internal.equals(secureLineLicenseCount, other.secureLineLicenseCount)
                    || !Internal.equals(isCompetitorVpnInstalled, other.isCompetitorVpnInstalled)
                    || !Internal.equals(vpnStatus, other.vpnStatus)
                    || !otherAppsActiveFeatures.equals(other.otherAppsActiveFeatures)
                    || !Internal.equals(macCleanupClutterCleanedTotal, other.macCleanupClutterCleanedTotal)
                    || !Internal.equals(macCleanupDuplicatesCleanedTotal, other.macCleanupDuplicatesCleanedTotal)
                    || !Internal.equals(macCleanupTrashCleanedTotal, other.macCleanupTrashCleanedTotal)
                    || !Internal.equals(macCleanupPhotosCleanedTotal, other.macCleanupPhotosCleanedTotal)
                    || !Internal.equals(isThirdPartyAnalyticsEnabled, other.isThirdPartyAnalyticsEnabled)
                    || !Internal.equals(junkCleanedTotal, other.junkCleanedTotal)
                    || !Internal.equals(privacyCleanedTotal, other.privacyCleanedTotal)
                    || !Internal.equals(smartHomeIspContract, other.smartHomeIspContract)
                    || !Internal.equals(routerVendor, other.routerVendor)
                    || !Internal.equals(routerModel, other.routerModel)
                    || !Internal.equals(hardwareId, other.hardwareId)
                    || !Internal.equals(smartHomeComponentName, other.smartHomeComponentName)
                    || !applicationVersion.equals(other.applicationVersion)
                    || !Internal.equals(smartHomeGroupId, other.smartHomeGroupId)
                    || !Internal.equals(smartHomeNetworkId, other.smartHomeNetworkId)
                    || !Internal.equals(isCompetitorAvInstalled, other.isCompetitorAvInstalled)
                    || !Internal.equals(lastMicroUpdateNumber, other.lastMicroUpdateNumber)
                    || !Internal.equals(secureLineEdition, other.secureLineEdition)
                    || !Internal.equals(cleanupFreeHardDiskSpace, other.cleanupFreeHardDiskSpace)
                    || !Internal.equals(cleanupHardDiskSize, other.cleanupHardDiskSize)
                    || !Internal.equals(cleanupPercentageFreeHardDiskSpace, other.cleanupPercentageFreeHardDiskSpace)
                    || !Internal.equals(brokenRegistryPotential, other.brokenRegistryPotential)
                    || !Internal.equals(cachePotential, other.cachePotential)
                    || !Internal.equals(historyItemsPotential, other.historyItemsPotential)
                    || !Internal.equals(pcHealthProblemsPotential, other.pcHealthProblemsPotential)
                    || !Internal.equals(slowingDownAppsPotential, other.slowingDownAppsPotential)
                    || !Internal.equals(systemJunkPotential, other.systemJunkPotential)
                    || !Internal.equals(trackingCookiesPotential, other.trackingCookiesPotential)
                    || !Internal.equals(cacheInLastYear, other.cacheInLastYear)
                    || !Internal.equals(cacheInLastSixtyDays, other.cacheInLastSixtyDays)
                    || !Internal.equals(historyItemsInLastYear, other.historyItemsInLastYear)
                    || !Internal.equals(historyItemsInLastSixtyDays, other.historyItemsInLastSixtyDays)
                    || !Internal.equals(isAdvancedUser, other.isAdvancedUser)
                    || !Internal.equals(performedCleansTotalNumber, other.performedCleansTotalNumber)
                    || !Internal.equals(secureBrowserCampaignId, other.secureBrowserCampaignId)
                    || !Internal.equals(browserWithExtension, other.browserWithExtension)
                    || !Internal.equals(campaignMarker, other.campaignMarker)
                    || !Internal.equals(quickCleanMode, other.quickCleanMode)
                    || !Internal.equals(versionType, other.versionType)
                    || !Internal.equals(timeSinceLastTaskbarNotification, other.timeSinceLastTaskbarNotification)
                    || !Internal.equals(timeSinceLastTaskbarNotificationUserClick, other.timeSinceLastTaskbarNotificationUserClick)
                    || !Internal.equals(installedProductName, other.installedProductName)
                    || !Internal.equals(userBusinessScore, other.userBusinessScore)
                    || !Internal.equals(antiTrackTrackersDetected, other.antiTrackTrackersDetected)
                    || !Internal.equals(applicationOffer, other.applicationOffer)
                    || !Internal.equals(antivirusState, other.antivirusState)
                    || !Internal.equals(antiTrackAutomaticCookieClearing, other.antiTrackAutomaticCookieClearing)
                    || !Internal.equals(networkDeviceCount, other.networkDeviceCount)
                    || !Internal.equals(networkIotDeviceCount, other.networkIotDeviceCount)
                    || !Internal.equals(isHomeNetwork, other.isHomeNetwork)
                    || !Internal.equals(isParentalControlSuitable, other.isParentalControlSuitable)
                    || !Internal.equals(isSmartHome, other.isSmartHome)
                    || !Internal.equals(isVulnerableHome, other.isVulnerableHome)
                    || !Internal.equals(protocolVersion, other.protocolVersion)
                    || !Internal.equals(secureLineConnectionsCount, other.secureLineConnectionsCount)
                    || !Internal.equals(secureLineDataTransferred, other.secureLineDataTransferred)
                    || !Internal.equals(secureLineSecuredConnectionTime, other.secureLineSecuredConnectionTime)
                    || !Internal.equals(secureLineConnectionsCountLastThirtyDays, other.secureLineConnectionsCountLastThirtyDays)
                    || !Internal.equals(secureLineDataTransferredLastThirtyDays, other.secureLineDataTransferredLastThirtyDays)
                    || !Internal.equals(secureLineSecuredConnectionTimeLastThirtyDays, other.secureLineSecuredConnectionTimeLastThirtyDays)
                    || !Internal.equals(secureLineConnectionError, other.secureLineConnectionError)
                    || !Internal.equals(secureLineSeatsNumber, other.secureLineSeatsNumber)
                    || !Internal.equals(smartScanSteps, other.smartScanSteps)
                    || !Internal.equals(documentPath, other.documentPath)
                    || !Internal.equals(dataSource, other.dataSource)
                    || !Internal.equals(documentTitle, other.documentTitle)
                    || !Internal.equals(eventAction, other.eventAction)
                    || !Internal.equals(eventCategory, other.eventCategory)
                    || !Internal.equals(hitLabel, other.hitLabel)
                    || !Internal.equals(driverUpdaterLicenseStatusStandalone, other.driverUpdaterLicenseStatusStandalone)
                    || !Internal.equals(driverUpdaterLicenseType, other.driverUpdaterLicenseType)
                    || !Internal.equals(driverUpdaterExpirationDaysRemaining, other.driverUpdaterExpirationDaysRemaining)
                    || !Internal.equals(driverUpdaterLicenseNumber, other.driverUpdaterLicenseNumber)
                    || !Internal.equals(driverUpdaterSeatsNumber, other.driverUpdaterSeatsNumber)
                    || !Internal.equals(driversOutdatedInLastSixtyDays, other.driversOutdatedInLastSixtyDays)
                    || !Internal.equals(driversOutdatedInLastYear, other.driversOutdatedInLastYear)
                    || !Internal.equals(driversUpdatedInLastSixtyDays, other.driversUpdatedInLastSixtyDays)
                    || !Internal.equals(driversUpdatedInLastYear, other.driversUpdatedInLastYear)
                    || !Internal.equals(softwareUpdaterMode, other.softwareUpdaterMode)
                    || !Internal.equals(component, other.component)
                    || !Internal.equals(trialSource, other.trialSource)
                    || !Internal.equals(promoboxHost, other.promoboxHost)
                    || !Internal.equals(daysSinceChromeLaunched, other.daysSinceChromeLaunched)
                    || !Internal.equals(antivirusProductId, other.antivirusProductId)
                    || !Internal.equals(androidAvSdkApiKey, other.androidAvSdkApiKey)
                    || !Internal.equals(androidAatSdkApiKey, other.androidAatSdkApiKey)
                    || !Internal.equals(androidHnsSdkApiKey, other.androidHnsSdkApiKey)
                    || !Internal.equals(androidAwfSdkApiKey, other.androidAwfSdkApiKey)
                    || !Internal.equals(androidFeedSdkApiKey, other.androidFeedSdkApiKey)
                    || !Internal.equals(androidUrlInfoSdkApiKey, other.androidUrlInfoSdkApiKey)
                    || !Internal.equals(windowsStoreOffer, other.windowsStoreOffer)
                    || !Internal.equals(windowsStoreBuild, other.windowsStoreBuild)
                    || !previousEditions.equals(other.previousEditions)
                    || !Internal.equals(daysSinceLastVpnOffer, other.daysSinceLastVpnOffer)
                    || !Internal.equals(cleanupMemoryRamUsage, other.cleanupMemoryRamUsage)
                    || !Internal.equals(interstitialIdOpm, other.interstitialIdOpm)
                    || !Internal.equals(privacySoftwareCount, other.privacySoftwareCount)
                    || !Internal.equals(securelineBrowserExtensionStatus, other.securelineBrowserExtensionStatus)
                    || !Internal.equals(networkType, other.networkType)
                    || !networkVulnerabilities.equals(other.networkVulnerabilities)
                    || !Internal.equals(omniBoxEnvironment, other.omniBoxEnvironment)
                    || !Internal.equals(omniBoxLicenseType, other.omniBoxLicenseType)
                    || !omniBoxFirmwareVersion.equals(other.omniBoxFirmwareVersion)
                    || !Internal.equals(vpsListId, other.vpsListId)
                    || !Internal.equals(paymentUpdateLink, other.paymentUpdateLink)
                    || !Internal.equals(ccleanerSubscriptionStatus, other.ccleanerSubscriptionStatus)
                    || !Internal.equals(avAlphaLicensingType, other.avAlphaLicensingType)
                    || !Internal.equals(familySpaceLicensingStatus, other.familySpaceLicensingStatus)
                    || !Internal.equals(scheduledSmartScan, other.scheduledSmartScan)
                    || !Internal.equals(computerAge, other.computerAge)
                    || !avRunningVersion.equals(other.avRunningVersion)
                    || !Internal.equals(cleanupAlphaLicensingType, other.cleanupAlphaLicensingType)
                    || !Internal.equals(securelineAlphaLicensingType, other.securelineAlphaLicensingType)
                    || !Internal.equals(batterySaverAlphaLicensingType, other.batterySaverAlphaLicensingType)
                    || !Internal.equals(batterySaverLicenseType, other.batterySaverLicenseType)
                    || !Internal.equals(batterySaverExpirationDaysRemaining, other.batterySaverExpirationDaysRemaining)
                    || !Internal.equals(batterySaverLicenseNumber, other.batterySaverLicenseNumber)
                    || !Internal.equals(batterySaverSeatsNumber, other.batterySaverSeatsNumber)
                    || !Internal.equals(daysSinceLastCcbOffer, other.daysSinceLastCcbOffer)
                    || !Internal.equals(healthCheckMode, other.healthCheckMode)
                    || !Internal.equals(closeOfferPromotedProduct, other.closeOfferPromotedProduct)
                    || !Internal.equals(macCleanupPhotosFound, other.macCleanupPhotosFound)
                    || !Internal.equals(macCleanupLastPhotoScan, other.macCleanupLastPhotoScan)
                    || !Internal.equals(remainingBatteryPercentage, other.remainingBatteryPercentage)
                    || !Internal.equals(remainingBatteryTime, other.remainingBatteryTime)
                    || !Internal.equals(batteryUnplugged, other.batteryUnplugged)
                    || !Internal.equals(eulaAccepted, other.eulaAccepted)
                    || !Internal.equals(closeOfferAdditionalInfo, other.closeOfferAdditionalInfo)
                    || !Internal.equals(browserExtensionStatusChrome, other.browserExtensionStatusChrome)
                    || !Internal.equals(browserExtensionStatusFirefox, other.browserExtensionStatusFirefox)
                    || !Internal.equals(browserExtensionStatusEdge, other.browserExtensionStatusEdge)
                    || !Internal.equals(browserExtensionStatusOpera, other.browserExtensionStatusOpera)
                    || !Internal.equals(batterySaverLockedMode, other.batterySaverLockedMode)
                    || !Internal.equals(antivirusUninstallTimestamp, other.antivirusUninstallTimestamp)
                    || !Internal.equals(batterySaverLicenseStatus, other.batterySaverLicenseStatus)
                    || !Internal.equals(openedBrowser, other.openedBrowser)
                    || !Internal.equals(scannedFilesInBytes, other.scannedFilesInBytes)
                    || !Internal.equals(scannedMailsInBytes, other.scannedMailsInBytes)
                    || !Internal.equals(scannedWebsitesInBytes, other.scannedWebsitesInBytes)
                    || !Internal.equals(subscriptionMode, other.subscriptionMode)
                    || !Internal.equals(silentModeStatus, other.silentModeStatus)
                    || !Internal.equals(campaignTracking, other.campaignTracking)
                    || !Internal.equals(partnerId, other.partnerId)
                    || !Internal.equals(daysSinceLastHnsScan, other.daysSinceLastHnsScan)
                    || !Internal.equals(isUiTest, other.isUiTest)
                    || !Internal.equals(antiTrackLicenseNumber, other.antiTrackLicenseNumber)
                    || !Internal.equals(driverUpdaterAlphaLicensingType, other.driverUpdaterAlphaLicensingType)
                    || !Internal.equals(breachGuardAlphaLicensingType, other.breachGuardAlphaLicensingType)
                    || !Internal.equals(breachGuardLicenseType, other.breachGuardLicenseType)
                    || !Internal.equals(breachGuardExpirationDaysRemaining, other.breachGuardExpirationDaysRemaining)
                    || !Internal.equals(breachGuardDataRemovalRequestsPassed, other.breachGuardDataRemovalRequestsPassed)
                    || !Internal.equals(breachGuardDataRemovalRequestsFailed, other.breachGuardDataRemovalRequestsFailed)
                    || !Internal.equals(breachGuardBreachNewsNumber, other.breachGuardBreachNewsNumber)
                    || !Internal.equals(breachGuardUnresolvedBreaches, other.breachGuardUnresolvedBreaches)
                    || !Internal.equals(breachGuardScanBrowser, other.breachGuardScanBrowser)
                    || !Internal.equals(breachGuardAccountNumber, other.breachGuardAccountNumber)
                    || !Internal.equals(previousAlphaLicensingType, other.previousAlphaLicensingType)
                    || !Internal.equals(breachGuardDaysSinceLastUiOpen, other.breachGuardDaysSinceLastUiOpen)
                    || !Internal.equals(breachGuardDaysSinceDataRemoval, other.breachGuardDaysSinceDataRemoval)
                    || !Internal.equals(breachGuardDataRemovalRequestsNotRun, other.breachGuardDataRemovalRequestsNotRun)
                    || !Internal.equals(breachGuardDaysSinceScan, other.breachGuardDaysSinceScan)
                    || !Internal.equals(isThirdPartyTrackingEnabled, other.isThirdPartyTrackingEnabled)
                    || !Internal.equals(osPrivacyRegistryCurrent, other.osPrivacyRegistryCurrent)
                    || !Internal.equals(osPrivacyRegistryPrevious, other.osPrivacyRegistryPrevious)
                    || !Internal.equals(osPrivacyRegistryTimestamp, other.osPrivacyRegistryTimestamp)
                    || !Internal.equals(ccleanerLicenseNumber, other.ccleanerLicenseNumber)
                    || !Internal.equals(ccleanerAlphaLicensingType, other.ccleanerAlphaLicensingType)
                    || !Internal.equals(ccleanerLicensesCount, other.ccleanerLicensesCount)
                    || !Internal.equals(flowId, other.flowId)
                    || !Internal.equals(driverUpdaterLockedMode, other.driverUpdaterLockedMode)
                    || !Internal.equals(windowsInstallDate, other.windowsInstallDate)
                    || !Internal.equals(shopperId, other.shopperId)
                    || !Internal.equals(myAppContext, other.myAppContext)
                    || !Internal.equals(numberOfMisusedLicenses, other.numberOfMisusedLicenses)
                    || !Internal.equals(breachGuardStatus, other.breachGuardStatus)
                    || !Internal.equals(antiTrackAlphaLicensingType, other.antiTrackAlphaLicensingType)
                    || !Internal.equals(isCompetitorVpnOn, other.isCompetitorVpnOn)
                    || !Internal.equals(macCleanupUnusedApps, other.macCleanupUnusedApps)
                    || !Internal.equals(macCleanupUnusedAppsBytes, other.macCleanupUnusedAppsBytes)
                    || !Internal.equals(macCleanupUnusedAppsDays, other.macCleanupUnusedAppsDays)
                    || !Internal.equals(macCleanupLargeApps, other.macCleanupLargeApps)
                    || !Internal.equals(macCleanupLargeAppsBytes, other.macCleanupLargeAppsBytes)
                    || !Internal.equals(macCleanupSlowApps, other.macCleanupSlowApps)
                    || !Internal.equals(macCleanupDuplicatePics, other.macCleanupDuplicatePics)
                    || !Internal.equals(macCleanupDuplicateDocs, other.macCleanupDuplicateDocs)
                    || !Internal.equals(macCleanupDuplicateAudio, other.macCleanupDuplicateAudio)
                    || !Internal.equals(macCleanupDuplicateVideo, other.macCleanupDuplicateVideo)
                    || !Internal.equals(macCleanupDuplicateFolders, other.macCleanupDuplicateFolders)
                    || !Internal.equals(daysSinceLastEngaged, other.daysSinceLastEngaged)
                    || !Internal.equals(totalNumberOfEngagements, other.totalNumberOfEngagements)
                    || !Internal.equals(avSdkVersion, other.avSdkVersion)
                    || !Internal.equals(hnsSdkVersion, other.hnsSdkVersion)
                    || !Internal.equals(aslblSdkVersion, other.aslblSdkVersion)
                    || !Internal.equals(smartVpnEnabled, other.smartVpnEnabled)
                    || !Internal.equals(activeSmartVpnUser, other.activeSmartVpnUser)
                    || !Internal.equals(debugTargeting, other.debugTargeting)
                    || !Internal.equals(screenReaderId, other.screenReaderId)
                    || !Internal.equals(userName, other.userName)
                    || !Internal.equals(scannedFilesCountTotal, other.scannedFilesCountTotal)
                    || !Internal.equals(licensesLeft, other.licensesLeft)
                    || !Internal.equals(cpuArchitecture, other.cpuArchitecture)
                    || !Internal.equals(skyAgentEngine, other.skyAgentEngine)
                    || !Internal.equals(daysSinceLastEditionChange, other.daysSinceLastEditionChange)
                    || !Internal.equals(isAdminApplication, other.isAdminApplication)
                    || !Internal.equals(chromeCriteriaChecker, other.chromeCriteriaChecker)
                    || !Internal.equals(daysSinceLastChromeOffer, other.daysSinceLastChromeOffer)
                    || !Internal.equals(cohortId, other.cohortId)
                    || !Internal.equals(darkMode, other.darkMode)
                    || !Internal.equals(sharedLicense, other.sharedLicense)
                    || !Internal.equals(segment, other.segment)
                    || !Internal.equals(daysSinceLastKamoOffer, other.daysSinceLastKamoOffer)
                    || !Internal.equals(breachGuardLicenseNumber, other.breachGuardLicenseNumber)
                    || !Internal.equals(placementName, other.placementName)
                    || !Internal.equals(darkWebMonitoringEmailEntered, other.darkWebMonitoringEmailEntered)
                    || !migrationTargetEditions.equals(other.migrationTargetEditions)
                    || !componentsInstalled.equals(other.componentsInstalled)
                    || !Internal.equals(uiVisualStyle, other.uiVisualStyle)
                    || !Internal.equals(activationAge, other.activationAge)
                    || !Internal.equals(daysSinceLastBatterySaverOffer, other.daysSinceLastBatterySaverOffer)
                    || !Internal.equals(brokenShortcutsInLastSixtyDays, other.brokenShortcutsInLastSixtyDays)
                    || !Internal.equals(brokenShortcutsInLastYear, other.brokenShortcutsInLastYear)
                    || !Internal.equals(brokenShortcutsPotential, other.brokenShortcutsPotential)
                    || !Internal.equals(androidUrlInfoSdkVersion, other.androidUrlInfoSdkVersion)
                    || !Internal.equals(mobileAppAlphaLicenseType, other.mobileAppAlphaLicenseType)
                    || !Internal.equals(avastOneAge, other.avastOneAge)
                    || !Internal.equals(outdatedApps, other.outdatedApps)
                    || !Internal.equals(driversOutdatedInLastScan, other.driversOutdatedInLastScan)
                    || !Internal.equals(driversScannedInLastScan, other.driversScannedInLastScan)
                    || !Internal.equals(uiOpenedInLastThirtyDays, other.uiOpenedInLastThirtyDays)
                    || !Internal.equals(cleanupActivationAge, other.cleanupActivationAge)
                    || !Internal.equals(driverUpdaterActivationAge, other.driverUpdaterActivationAge)
                    || !Internal.equals(batterySaverActivationAge, other.batterySaverActivationAge)
                    || !Internal.equals(icarus, other.icarus)
                    || !Internal.equals(antiTrackActivationAge, other.antiTrackActivationAge)
                    || !Internal.equals(secureLineActivationAge, other.secureLineActivationAge)
                    || !Internal.equals(advancedCleansCount, other.advancedCleansCount)
                    || !Internal.equals(appsFlyerId, other.appsFlyerId)
                    || !Internal.equals(daysSinceLastCcProOffer, other.daysSinceLastCcProOffer)
                    || !Internal.equals(googleChromeCriteriaChecker, other.googleChromeCriteriaChecker)
                    || !Internal.equals(breachGuardBreachesNumber, other.breachGuardBreachesNumber)
                    || !nonActiveProducts.equals(other.nonActiveProducts)
                    || !Internal.equals(taskbarNotificationReason, other.taskbarNotificationReason)
                    || !Internal.equals(doNotDisturbModeOn, other.doNotDisturbModeOn)
                    || !doNotDisturbReason.equals(other.doNotDisturbReason)
                    || !Internal.equals(disablePersonalization, other.disablePersonalization)
                    || !Internal.equals(smartScanResolvedBrowserAddon, other.smartScanResolvedBrowserAddon)
                    || !Internal.equals(smartScanUnresolvedBrowserAddon, other.smartScanUnresolvedBrowserAddon)
                    || !Internal.equals(smartScanResolvedTrackers, other.smartScanResolvedTrackers)
                    || !Internal.equals(smartScanUnresolvedTrackers, other.smartScanUnresolvedTrackers)
                    || !Internal.equals(smartScanResolvedVirus, other.smartScanResolvedVirus)
                    || !Internal.equals(smartScanUnresolvedVirus, other.smartScanUnresolvedVirus)
                    || !Internal.equals(smartScanResolvedJunk, other.smartScanResolvedJunk)
                    || !Internal.equals(smartScanUnresolvedJunk, other.smartScanUnresolvedJunk)
                    || !Internal.equals(smartScanResolvedShortcuts, other.smartScanResolvedShortcuts)
                    || !Internal.equals(smartScanUnresolvedShortcuts, other.smartScanUnresolvedShortcuts)
                    || !Internal.equals(smartScanResolvedRegistry, other.smartScanResolvedRegistry)
                    || !Internal.equals(smartScanUnresolvedRegistry, other.smartScanUnresolvedRegistry)
                    || !Internal.equals(smartScanLastStep, other.smartScanLastStep)
                    || !Internal.equals(timeOfMigration, other.timeOfMigration)
                    || !unsupportedApps.equals(other.unsupportedApps)
                    || !Internal.equals(programUpdatesCount, other.programUpdatesCount)
                    || !Internal.equals(hnsSolution, other.hnsSolution)
                    || !Internal.equals(macCleanupPhotosSizeFound, other.macCleanupPhotosSizeFound)
                    || !Internal.equals(installationTime, other.installationTime)
                    || !Internal.equals(newFirewall, other.newFirewall)
                    || !Internal.equals(opmConfigVersion, other.opmConfigVersion)
                    || !Internal.equals(macCleanupBrowserDataCleanedTotal, other.macCleanupBrowserDataCleanedTotal)
                    || !Internal.equals(macCleanupBrowserCookiesCleanedTotal, other.macCleanupBrowserCookiesCleanedTotal)
                    || !externallyCountedInformationAboutUser1.equals(other.externallyCountedInformationAboutUser1)
                    || !externallyCountedInformationAboutUser2.equals(other.externallyCountedInformationAboutUser2)
                    || !externallyCountedInformationAboutUser3.equals(other.externallyCountedInformationAboutUser3)
                    || !avastOneCompatibilityProducts.equals(other.avastOneCompatibilityProducts)
                    || !avastOneCompatibilityLicenses.equals(other.avastOneCompatibilityLicenses)
                    || !Internal.equals(macCleanupOptimizedAppsTotal, other.macCleanupOptimizedAppsTotal)
                    || !Internal.equals(macCleanupOptimizedAppsRevertedTotal, other.macCleanupOptimizedAppsRevertedTotal)
                    || !Internal.equals(macCleanupOptimizedSystemImpactTotal, other.macCleanupOptimizedSystemImpactTotal)
                    || !Internal.equals(appsUpdated, other.appsUpdated)
                    || !Internal.equals(mobileSku, other.mobileSku)
                    || !Internal.equals(vulnerableDriversInLastScan, other.vulnerableDriversInLastScan)
                    || !Internal.equals(daysSinceLastPayment, other.daysSinceLastPayment)
                    || !campaignLibrary.equals(other.campaignLibrary)
                    || !Internal.equals(secureLineConnectionsCountLastSevenDays, other.secureLineConnectionsCountLastSevenDays)
                    || !Internal.equals(accountMenuRecommendedProducts, other.accountMenuRecommendedProducts)))
                return false;
        // Reached only when the unknown fields and every listed member match, so the two messages
        // hold the same data.
        return true;
    }


    // The result is cached in Message.hashCode; 0 means it has not been computed yet.
    @Override
    public final int hashCode() {
        // The cache is read into a local once, so the zero check and the returned value come from
        // one read even if another thread writes this.hashCode in between.
        int result = this.hashCode;
        // A cached value of 0 means "not computed yet", so 0 cannot also serve as a stored answer.
        // A message whose terms happen to sum to exactly 0 stores 0 and runs the whole chain again
        // on every call. The value it returns is still the same each time; only the cost repeats.
        if (result == 0) {
            // unknownFields() is folded in first, so its hash ends up multiplied by 37 once for
            // every step after it. Any equals paired with this method must also compare
            // unknownFields(). If it did not, two messages it calls equal could return different
            // hashes and break hash-based collections.
            result = unknownFields().hashCode() * 37;
            result = (result + (product != null ? product.hashCode() : 0)) * 37;
            // All of this is plain int arithmetic, which wraps on overflow without error; only
            // determinism matters here. As a worked case, starting from 1 and multiplying by 37
            // six times gives 2,565,726,409. That exceeds 2,147,483,647 and wraps to
            // -1,729,240,887. Negative intermediate and final hashes are normal.
            result = (result + (productVersionPrimary != null ? productVersionPrimary.hashCode() : 0)) * 37;
            // The order of these lines is part of the hash. Each term is weighted by 37 raised to
            // the number of steps after it. Swapping two lines, or inserting one in the middle,
            // changes the hash of almost every message. Any hash values that were stored or
            // compared across builds would then stop matching.
            result = (result + (productVersionSecondary != null ? productVersionSecondary.hashCode() : 0)) * 37;
            result = (result + (productBuildNumber != null ? productBuildNumber.hashCode() : 0)) * 37;
            // List fields go through ListHash.combine instead of the inline pattern. The call
            // receives the running result and the same 37 multiplier, and its return value
            // replaces result. Nothing in this method checks buildNames for null before the call.
            // Its position between productBuildNumber and licensesCount is fixed like every other step.
            result = (result + buildNames.hashCode()) * 37;
            result = (result + (licensesCount != null ? licensesCount.hashCode() : 0)) * 37;
            result = (result + (licenseSubscriptionLength != null ? licenseSubscriptionLength.hashCode() : 0)) * 37;
            result = (result + (licensingStage != null ? licensingStage.hashCode() : 0)) * 37;
            result = (result + (remainingDaysUntilExpiration != null ? remainingDaysUntilExpiration.hashCode() : 0)) * 37;
            // String.hashCode is s[0]*31^(n-1) + ... + s[n-1] over the chars and is cached inside
            // the String. Long strings cost a full pass only the first time each instance is
            // hashed. "ab" hashes to 97 * 31 + 98 = 3105.
            result = (result + (programLanguageIsoCode != null ? programLanguageIsoCode.hashCode() : 0)) * 37;
            result = (result + (osRegionalSettings != null ? osRegionalSettings.hashCode() : 0)) * 37;
            // Same combine contract as buildNames: the running value goes in with 37 and comes
            // back replaced. osVersions is added after osRegionalSettings and before screenResolutionWidth.
            result = (result + osVersions.hashCode()) * 37;
            result = (result + (screenResolutionWidth != null ? screenResolutionWidth.hashCode() : 0)) * 37;
            result = (result + (screenResolutionHeight != null ? screenResolutionHeight.hashCode() : 0)) * 37;
            result = (result + (element != null ? element.hashCode() : 0)) * 37;
            result = (result + (isChromeInstalledByAvast != null ? isChromeInstalledByAvast.hashCode() : 0)) * 37;
            result = (result + (installationAge != null ? installationAge.hashCode() : 0)) * 37;
            result = (result + (virusesCount != null ? virusesCount.hashCode() : 0)) * 37;
            result = (result + (webshieldVirusesCount != null ? webshieldVirusesCount.hashCode() : 0)) * 37;
            result = (result + (onDemandScansCount != null ? onDemandScansCount.hashCode() : 0)) * 37;
            result = (result + (trialPeriodLength != null ? trialPeriodLength.hashCode() : 0)) * 37;
            result = (result + (programLanguage != null ? programLanguage.hashCode() : 0)) * 37;
            result = (result + (licenseNumber != null ? licenseNumber.hashCode() : 0)) * 37;
            result = (result + (creditAlertId != null ? creditAlertId.hashCode() : 0)) * 37;
            result = (result + (creditMonitor != null ? creditMonitor.hashCode() : 0)) * 37;
            result = (result + (userEmail != null ? userEmail.hashCode() : 0)) * 37;
            result = (result + (isConnectedToManagedConsole != null ? isConnectedToManagedConsole.hashCode() : 0)) * 37;
            result = (result + (expiringLincensesCount != null ? expiringLincensesCount.hashCode() : 0)) * 37;
            result = (result + (virusName != null ? virusName.hashCode() : 0)) * 37;
            result = (result + (processName != null ? processName.hashCode() : 0)) * 37;
            result = (result + (blockedObject != null ? blockedObject.hashCode() : 0)) * 37;
            result = (result + (licenseType != null ? licenseType.hashCode() : 0)) * 37;
            result = (result + (wifiNetworkName != null ? wifiNetworkName.hashCode() : 0)) * 37;
            result = (result + (actionType != null ? actionType.hashCode() : 0)) * 37;
            // flashVersions is folded in between actionType and creditAlertStatus. Its list hash
            // takes the weight of that position in the chain.
            result = (result + flashVersions.hashCode()) * 37;
            result = (result + (creditAlertStatus != null ? creditAlertStatus.hashCode() : 0)) * 37;
            result = (result + (buildId != null ? buildId.hashCode() : 0)) * 37;
            result = (result + (scannedFilesCount != null ? scannedFilesCount.hashCode() : 0)) * 37;
            result = (result + (infectedFilesCount != null ? infectedFilesCount.hashCode() : 0)) * 37;
            result = (result + (scannedMailsCount != null ? scannedMailsCount.hashCode() : 0)) * 37;
            result = (result + (infectedMailsCount != null ? infectedMailsCount.hashCode() : 0)) * 37;
            result = (result + (scannedWebsitesCount != null ? scannedWebsitesCount.hashCode() : 0)) * 37;
            result = (result + (infectedWebsitesCount != null ? infectedWebsitesCount.hashCode() : 0)) * 37;
            result = (result + (isMonthlyReportActive != null ? isMonthlyReportActive.hashCode() : 0)) * 37;
            result = (result + (onDemandScannedFilesCount != null ? onDemandScannedFilesCount.hashCode() : 0)) * 37;
            result = (result + (onDemandInfectedFilesCount != null ? onDemandInfectedFilesCount.hashCode() : 0)) * 37;
            result = (result + (sizeOfScannedFiles != null ? sizeOfScannedFiles.hashCode() : 0)) * 37;
            result = (result + (userGroupId != null ? userGroupId.hashCode() : 0)) * 37;
            result = (result + (redirectUrl != null ? redirectUrl.hashCode() : 0)) * 37;
            result = (result + (softTrialExpirationDate != null ? softTrialExpirationDate.hashCode() : 0)) * 37;
            result = (result + (softTrialSwitchDate != null ? softTrialSwitchDate.hashCode() : 0)) * 37;
            result = (result + (avastAccountStatus != null ? avastAccountStatus.hashCode() : 0)) * 37;
            result = (result + (avastAccountEmail != null ? avastAccountEmail.hashCode() : 0)) * 37;
            result = (result + (avastAccountMachineId != null ? avastAccountMachineId.hashCode() : 0)) * 37;
            result = (result + (computerName != null ? computerName.hashCode() : 0)) * 37;
            result = (result + (resellerId != null ? resellerId.hashCode() : 0)) * 37;
            result = (result + (hardwareGuid != null ? hardwareGuid.hashCode() : 0)) * 37;
            result = (result + (registrationGuid != null ? registrationGuid.hashCode() : 0)) * 37;
            result = (result + (affinityBrandingId != null ? affinityBrandingId.hashCode() : 0)) * 37;
            result = (result + (otherAvastProducts != null ? otherAvastProducts.hashCode() : 0)) * 37;
            result = (result + (sessionId != null ? sessionId.hashCode() : 0)) * 37;
            result = (result + (ramSize != null ? ramSize.hashCode() : 0)) * 37;
            result = (result + (cpuRating != null ? cpuRating.hashCode() : 0)) * 37;
            result = (result + (windowsExperienceIndex != null ? windowsExperienceIndex.hashCode() : 0)) * 37;
            result = (result + (activeDirectoryPcsCount != null ? activeDirectoryPcsCount.hashCode() : 0)) * 37;
            result = (result + (franceBussinessRegistrationType != null ? franceBussinessRegistrationType.hashCode() : 0)) * 37;
            result = (result + (softTrialInstallationSource != null ? softTrialInstallationSource.hashCode() : 0)) * 37;
            result = (result + (installationDiscId != null ? installationDiscId.hashCode() : 0)) * 37;
            result = (result + (secureLineLicenseId != null ? secureLineLicenseId.hashCode() : 0)) * 37;
            result = (result + (secureLineLicenseStatus != null ? secureLineLicenseStatus.hashCode() : 0)) * 37;
            result = (result + (secureLineExpirationDaysRemaining != null ? secureLineExpirationDaysRemaining.hashCode() : 0)) * 37;
            result = (result + (secureLineLicenseType != null ? secureLineLicenseType.hashCode() : 0)) * 37;
            result = (result + (secureLineConnectionStatus != null ? secureLineConnectionStatus.hashCode() : 0)) * 37;
            result = (result + (interstitialId != null ? interstitialId.hashCode() : 0)) * 37;
            result = (result + (activationCodeStatus != null ? activationCodeStatus.hashCode() : 0)) * 37;
            result = (result + (redirectRefreshCode != null ? redirectRefreshCode.hashCode() : 0)) * 37;
            result = (result + (geoIp != null ? geoIp.hashCode() : 0)) * 37;
            result = (result + (timezone != null ? timezone.hashCode() : 0)) * 37;
            result = (result + (isChromeInstalled != null ? isChromeInstalled.hashCode() : 0)) * 37;
            result = (result + (gfBloatwareCount != null ? gfBloatwareCount.hashCode() : 0)) * 37;
            result = (result + (gfServicesToDisableCount != null ? gfServicesToDisableCount.hashCode() : 0)) * 37;
            result = (result + (gfToolbarsToRemoveCount != null ? gfToolbarsToRemoveCount.hashCode() : 0)) * 37;
            result = (result + (gfPerformanceTweaksCount != null ? gfPerformanceTweaksCount.hashCode() : 0)) * 37;
            result = (result + (gfSpaceToBeFreed != null ? gfSpaceToBeFreed.hashCode() : 0)) * 37;
            result = (result + (gfPerformanceKarmaGained != null ? gfPerformanceKarmaGained.hashCode() : 0)) * 37;
            result = (result + (gfExpirationDate != null ? gfExpirationDate.hashCode() : 0)) * 37;
            result = (result + (grimeFighterId != null ? grimeFighterId.hashCode() : 0)) * 37;
            result = (result + (gfPurchasedScansCount != null ? gfPurchasedScansCount.hashCode() : 0)) * 37;
            result = (result + (gfLicenseType != null ? gfLicenseType.hashCode() : 0)) * 37;
            result = (result + (isGfFreeScanAvailable != null ? isGfFreeScanAvailable.hashCode() : 0)) * 37;
            result = (result + (gfToken != null ? gfToken.hashCode() : 0)) * 37;
            result = (result + (gfRemainingScans != null ? gfRemainingScans.hashCode() : 0)) * 37;
            result = (result + (isGfCleanSuccessfull != null ? isGfCleanSuccessfull.hashCode() : 0)) * 37;
            result = (result + (gfErrorCode != null ? gfErrorCode.hashCode() : 0)) * 37;
            result = (result + (gfAutoRenewalType != null ? gfAutoRenewalType.hashCode() : 0)) * 37;
            result = (result + (gfTutorialPageId != null ? gfTutorialPageId.hashCode() : 0)) * 37;
            result = (result + (bclSearchProviders != null ? bclSearchProviders.hashCode() : 0)) * 37;
            result = (result + (softonicProductId != null ? softonicProductId.hashCode() : 0)) * 37;
            result = (result + (secureLineSubscriptionLength != null ? secureLineSubscriptionLength.hashCode() : 0)) * 37;
            result = (result + (wscString != null ? wscString.hashCode() : 0)) * 37;
            result = (result + (bclTemplateId != null ? bclTemplateId.hashCode() : 0)) * 37;
            result = (result + (bclWhitelabelingPartnerId != null ? bclWhitelabelingPartnerId.hashCode() : 0)) * 37;
            result = (result + (customerId != null ? customerId.hashCode() : 0)) * 37;
            result = (result + (myAvastElementId != null ? myAvastElementId.hashCode() : 0)) * 37;
            result = (result + (purchasedProduct != null ? purchasedProduct.hashCode() : 0)) * 37;
            result = (result + (bclExitCode != null ? bclExitCode.hashCode() : 0)) * 37;
            result = (result + (bclToolbarsData != null ? bclToolbarsData.hashCode() : 0)) * 37;
            result = (result + (pushPinStatus != null ? pushPinStatus.hashCode() : 0)) * 37;
            result = (result + (ieVersion != null ? ieVersion.hashCode() : 0)) * 37;
            result = (result + (googleAccount != null ? googleAccount.hashCode() : 0)) * 37;
            result = (result + (purchaseProbability != null ? purchaseProbability.hashCode() : 0)) * 37;
            result = (result + (asuProductIdsToUpdate != null ? asuProductIdsToUpdate.hashCode() : 0)) * 37;
            result = (result + (domain != null ? domain.hashCode() : 0)) * 37;
            result = (result + (secureLineFupLimit != null ? secureLineFupLimit.hashCode() : 0)) * 37;
            result = (result + (secureLineFupLeft != null ? secureLineFupLeft.hashCode() : 0)) * 37;
            result = (result + (isSalesOnlineContentEnabled != null ? isSalesOnlineContentEnabled.hashCode() : 0)) * 37;
            result = (result + (vpsVersion != null ? vpsVersion.hashCode() : 0)) * 37;
            result = (result + (productVersionInternal != null ? productVersionInternal.hashCode() : 0)) * 37;
            result = (result + (localeUserDefault != null ? localeUserDefault.hashCode() : 0)) * 37;
            result = (result + (isAvastInCompatibleMode != null ? isAvastInCompatibleMode.hashCode() : 0)) * 37;
            result = (result + (windowsDevicesInNetworkCount != null ? windowsDevicesInNetworkCount.hashCode() : 0)) * 37;
            result = (result + (macDevicesInNetworkCount != null ? macDevicesInNetworkCount.hashCode() : 0)) * 37;
            result = (result + (androidDevicesInNetwork != null ? androidDevicesInNetwork.hashCode() : 0)) * 37;
            result = (result + (blacklisted != null ? blacklisted.hashCode() : 0)) * 37;
            result = (result + (timeSinceLastUserAction != null ? timeSinceLastUserAction.hashCode() : 0)) * 37;
            result = (result + (dropBoxStatus != null ? dropBoxStatus.hashCode() : 0)) * 37;
            result = (result + (traficSource != null ? traficSource.hashCode() : 0)) * 37;
            result = (result + (campaign != null ? campaign.hashCode() : 0)) * 37;
            result = (result + (lineOfBusiness != null ? lineOfBusiness.hashCode() : 0)) * 37;
            result = (result + (downloadName != null ? downloadName.hashCode() : 0)) * 37;
            result = (result + (downloadServer != null ? downloadServer.hashCode() : 0)) * 37;
            result = (result + (programSource != null ? programSource.hashCode() : 0)) * 37;
            result = (result + (downloadSource != null ? downloadSource.hashCode() : 0)) * 37;
            result = (result + (setGeoIpRegion != null ? setGeoIpRegion.hashCode() : 0)) * 37;
            result = (result + (turnOffGeoFilter != null ? turnOffGeoFilter.hashCode() : 0)) * 37;
            result = (result + (midex != null ? midex.hashCode() : 0)) * 37;
            result = (result + (windowsBootTime != null ? windowsBootTime.hashCode() : 0)) * 37;
            result = (result + (gfScoring != null ? gfScoring.hashCode() : 0)) * 37;
            result = (result + (setClientIp != null ? setClientIp.hashCode() : 0)) * 37;
            result = (result + (secureLineResetFupDaysRemaining != null ? secureLineResetFupDaysRemaining.hashCode() : 0)) * 37;
            result = (result + (omnitureSiteCatalystDlsource != null ? omnitureSiteCatalystDlsource.hashCode() : 0)) * 37;
            result = (result + (omnitureSiteCatalystCampaignId != null ? omnitureSiteCatalystCampaignId.hashCode() : 0)) * 37;
            result = (result + (referer != null ? referer.hashCode() : 0)) * 37;
            result = (result + (runInDebug != null ? runInDebug.hashCode() : 0)) * 37;
            result = (result + (platform != null ? platform.hashCode() : 0)) * 37;
            result = (result + (homeNetworkConnected != null ? homeNetworkConnected.hashCode() : 0)) * 37;
            result = (result + (activeFrame != null ? activeFrame.hashCode() : 0)) * 37;
            result = (result + (firstApplicationRunTimestamp != null ? firstApplicationRunTimestamp.hashCode() : 0)) * 37;
            result = (result + (actualTimestamp != null ? actualTimestamp.hashCode() : 0)) * 37;
            result = (result + (preferScreenName != null ? preferScreenName.hashCode() : 0)) * 37;
            result = (result + (secureLineTriggerType != null ? secureLineTriggerType.hashCode() : 0)) * 37;
            result = (result + (secureLineUserAction != null ? secureLineUserAction.hashCode() : 0)) * 37;
            result = (result + (showDebugBar != null ? showDebugBar.hashCode() : 0)) * 37;
            result = (result + (businessConsoleAdministrator != null ? businessConsoleAdministrator.hashCode() : 0)) * 37;
            result = (result + (businessConsoleAdministratorLastLogin != null ? businessConsoleAdministratorLastLogin.hashCode() : 0)) * 37;
            result = (result + (secureLineWindowsDefenderStatus != null ? secureLineWindowsDefenderStatus.hashCode() : 0)) * 37;
            result = (result + (unprotectedStateDetectionTime != null ? unprotectedStateDetectionTime.hashCode() : 0)) * 37;
            result = (result + (googleAdvertisingId != null ? googleAdvertisingId.hashCode() : 0)) * 37;
            result = (result + (deviceType != null ? deviceType.hashCode() : 0)) * 37;
            result = (result + (mobileCarrier != null ? mobileCarrier.hashCode() : 0)) * 37;
            result = (result + (deviceModel != null ? deviceModel.hashCode() : 0)) * 37;
            result = (result + (deviceManufacturer != null ? deviceManufacturer.hashCode() : 0)) * 37;
            result = (result + (screenDpi != null ? screenDpi.hashCode() : 0)) * 37;
            result = (result + (amsGuid != null ? amsGuid.hashCode() : 0)) * 37;
            result = (result + (licenseSubscriptionDaysCount != null ? licenseSubscriptionDaysCount.hashCode() : 0)) * 37;
            // installedAndroidPackages sits between licenseSubscriptionDaysCount and googleAdvertisingLimitedTrackingEnabled. That is the point
            // where Boolean terms, with their 1231 and 1237 values, first enter the chain.
            result = (result + installedAndroidPackages.hashCode()) * 37;
            // Boolean.hashCode returns 1231 for true and 1237 for false, and null adds 0 here.
            // Unlike the Long fields, where 0L and null both add 0, the three states of a Boolean
            // field therefore add three different terms.
            result = (result + (googleAdvertisingLimitedTrackingEnabled != null ? googleAdvertisingLimitedTrackingEnabled.hashCode() : 0)) * 37;
            result = (result + (businessConsoleHelpId != null ? businessConsoleHelpId.hashCode() : 0)) * 37;
            result = (result + (secureLineExpiringLincensesCount != null ? secureLineExpiringLincensesCount.hashCode() : 0)) * 37;
            // A Boolean again. True adds 1231 before the multiply, so with a running value R this
            // step gives (R + 1231) * 37.
            result = (result + (disableCookies != null ? disableCookies.hashCode() : 0)) * 37;
            result = (result + (activeAv != null ? activeAv.hashCode() : 0)) * 37;
            result = (result + (autoregistration != null ? autoregistration.hashCode() : 0)) * 37;
            result = (result + (configurationName != null ? configurationName.hashCode() : 0)) * 37;
            result = (result + (configurationVersion != null ? configurationVersion.hashCode() : 0)) * 37;
            result = (result + (updateRepoId != null ? updateRepoId.hashCode() : 0)) * 37;
            result = (result + (mobileHardwareId != null ? mobileHardwareId.hashCode() : 0)) * 37;
            result = (result + (timeSinceLastSalesMesage != null ? timeSinceLastSalesMesage.hashCode() : 0)) * 37;
            result = (result + (secureLineRiskySitesTrigger != null ? secureLineRiskySitesTrigger.hashCode() : 0)) * 37;
            result = (result + (daysSinceSmartScan != null ? daysSinceSmartScan.hashCode() : 0)) * 37;
            result = (result + (mobilePartnerId != null ? mobilePartnerId.hashCode() : 0)) * 37;
            result = (result + (offerwallVersion != null ? offerwallVersion.hashCode() : 0)) * 37;
            result = (result + (addonsRemoved != null ? addonsRemoved.hashCode() : 0)) * 37;
            result = (result + (addonsIgnored != null ? addonsIgnored.hashCode() : 0)) * 37;
            result = (result + (marketingVersion != null ? marketingVersion.hashCode() : 0)) * 37;
            result = (result + (internalVersion != null ? internalVersion.hashCode() : 0)) * 37;
            result = (result + (safeZonePartnerId != null ? safeZonePartnerId.hashCode() : 0)) * 37;
            result = (result + (applicationId != null ? applicationId.hashCode() : 0)) * 37;
            // A Boolean step. False adds 1237, so with a running value R it yields (R + 1237) *
            // 37, which differs from the true case by 6 * 37 = 222.
            result = (result + (thumbnailRequested != null ? thumbnailRequested.hashCode() : 0)) * 37;
            result = (result + (gfVersion != null ? gfVersion.hashCode() : 0)) * 37;
            result = (result + (gfLastScanTime != null ? gfLastScanTime.hashCode() : 0)) * 37;
            result = (result + (retargetingUrl != null ? retargetingUrl.hashCode() : 0)) * 37;
            result = (result + (marketingTestId != null ? marketingTestId.hashCode() : 0)) * 37;
            result = (result + (businessConsoleTotalNumberOfDevices != null ? businessConsoleTotalNumberOfDevices.hashCode() : 0)) * 37;
            result = (result + (businessConsoleTotalUnapprovedDevices != null ? businessConsoleTotalUnapprovedDevices.hashCode() : 0)) * 37;
            result = (result + (businessConsoleFreeApprovedDevices != null ? businessConsoleFreeApprovedDevices.hashCode() : 0)) * 37;
            result = (result + (businessConsoleServerApprovedDevices != null ? businessConsoleServerApprovedDevices.hashCode() : 0)) * 37;
            result = (result + (businessConsoleTrialDevices != null ? businessConsoleTrialDevices.hashCode() : 0)) * 37;
            result = (result + (businessConsolePremiumDevices != null ? businessConsolePremiumDevices.hashCode() : 0)) * 37;
            result = (result + (businessConsoleTrialAvailable != null ? businessConsoleTrialAvailable.hashCode() : 0)) * 37;
            result = (result + (businessConsoleSlTrialAvailable != null ? businessConsoleSlTrialAvailable.hashCode() : 0)) * 37;
            result = (result + (businessConsoleSlTrialActive != null ? businessConsoleSlTrialActive.hashCode() : 0)) * 37;
            result = (result + (businessConsoleSlSubscriptionActive != null ? businessConsoleSlSubscriptionActive.hashCode() : 0)) * 37;
            result = (result + (businessConsoleMacDevices != null ? businessConsoleMacDevices.hashCode() : 0)) * 37;
            // businessConsoleSubscriptionTypes is folded in after businessConsoleMacDevices. Reordering it
            // relative to its neighbours changes every stored hash.
            result = (result + businessConsoleSubscriptionTypes.hashCode()) * 37;
            result = (result + (businessConsoleCreationDateTimestamp != null ? businessConsoleCreationDateTimestamp.hashCode() : 0)) * 37;
            result = (result + (businessConsolePremiumSubscriptionTimestamp != null ? businessConsolePremiumSubscriptionTimestamp.hashCode() : 0)) * 37;
            result = (result + (businessConsoleRemainingDaysUntilExpiration != null ? businessConsoleRemainingDaysUntilExpiration.hashCode() : 0)) * 37;
            result = (result + (resultsCountJunk != null ? resultsCountJunk.hashCode() : 0)) * 37;
            result = (result + (safeZoneLanguage != null ? safeZoneLanguage.hashCode() : 0)) * 37;
            result = (result + (daysSinceSafezoneLaunched != null ? daysSinceSafezoneLaunched.hashCode() : 0)) * 37;
            result = (result + (gfLicenseId != null ? gfLicenseId.hashCode() : 0)) * 37;
            result = (result + (bclPartnerDownload != null ? bclPartnerDownload.hashCode() : 0)) * 37;
            result = (result + (asuProductCount != null ? asuProductCount.hashCode() : 0)) * 37;
            result = (result + (secureLineInstallationSource != null ? secureLineInstallationSource.hashCode() : 0)) * 37;
            result = (result + (configName != null ? configName.hashCode() : 0)) * 37;
            result = (result + (secureLineVpnName != null ? secureLineVpnName.hashCode() : 0)) * 37;
            result = (result + (shepherdConfigName != null ? shepherdConfigName.hashCode() : 0)) * 37;
            result = (result + (passwordsExpirationDaysRemaining != null ? passwordsExpirationDaysRemaining.hashCode() : 0)) * 37;
            result = (result + (passwordsLicenseId != null ? passwordsLicenseId.hashCode() : 0)) * 37;
            result = (result + (passwordsLicenseStatus != null ? passwordsLicenseStatus.hashCode() : 0)) * 37;
            result = (result + (passwordsExpiringLincensesCount != null ? passwordsExpiringLincensesCount.hashCode() : 0)) * 37;
            result = (result + (passwordsSubscriptionLength != null ? passwordsSubscriptionLength.hashCode() : 0)) * 37;
            result = (result + (passwordsLicenseType != null ? passwordsLicenseType.hashCode() : 0)) * 37;
            result = (result + (cleanupExpirationDaysRemaining != null ? cleanupExpirationDaysRemaining.hashCode() : 0)) * 37;
            result = (result + (passwordsActivationStatus != null ? passwordsActivationStatus.hashCode() : 0)) * 37;
            result = (result + (passwordsBrowser != null ? passwordsBrowser.hashCode() : 0)) * 37;
            result = (result + (btDeviceName != null ? btDeviceName.hashCode() : 0)) * 37;
            result = (result + (usbDeviceName != null ? usbDeviceName.hashCode() : 0)) * 37;
            result = (result + (passwordsVaultStatus != null ? passwordsVaultStatus.hashCode() : 0)) * 37;
            result = (result + (passwordsOnetouchLoginState != null ? passwordsOnetouchLoginState.hashCode() : 0)) * 37;
            // Two list steps follow back to back. Their order is part of the hash, so swapping the
            // tags and usedSdks calls can change the result whenever the two lists differ.
            result = (result + tags.hashCode()) * 37;
            // The second of the adjacent list steps. It must stay after tags and before
            // profileId.
            result = (result + usedSdks.hashCode()) * 37;
            result = (result + (profileId != null ? profileId.hashCode() : 0)) * 37;
            result = (result + (rootClientId != null ? rootClientId.hashCode() : 0)) * 37;
            result = (result + (mobileReferer != null ? mobileReferer.hashCode() : 0)) * 37;
            result = (result + (sdkApiKey != null ? sdkApiKey.hashCode() : 0)) * 37;
            result = (result + (androidBuildNumber != null ? androidBuildNumber.hashCode() : 0)) * 37;
            result = (result + (androidBuildBrand != null ? androidBuildBrand.hashCode() : 0)) * 37;
            result = (result + (androidBuildApiLevel != null ? androidBuildApiLevel.hashCode() : 0)) * 37;
            result = (result + (questionProcess != null ? questionProcess.hashCode() : 0)) * 37;
            result = (result + (questionReinstall != null ? questionReinstall.hashCode() : 0)) * 37;
            result = (result + (questionUninstall != null ? questionUninstall.hashCode() : 0)) * 37;
            result = (result + (questionUsageLenght != null ? questionUsageLenght.hashCode() : 0)) * 37;
            result = (result + (myAvastLoginStatus != null ? myAvastLoginStatus.hashCode() : 0)) * 37;
            result = (result + (firefoxStatus != null ? firefoxStatus.hashCode() : 0)) * 37;
            result = (result + (passwordsPromt != null ? passwordsPromt.hashCode() : 0)) * 37;
            result = (result + (passwordsSafeZoneBrowserIsActive != null ? passwordsSafeZoneBrowserIsActive.hashCode() : 0)) * 37;
            result = (result + (passwordsKeyBackup != null ? passwordsKeyBackup.hashCode() : 0)) * 37;
            result = (result + (mobileOsVersion != null ? mobileOsVersion.hashCode() : 0)) * 37;
            result = (result + (serviceName != null ? serviceName.hashCode() : 0)) * 37;
            result = (result + (safezoneInstalled != null ? safezoneInstalled.hashCode() : 0)) * 37;
            result = (result + (iexplorerExtensionAosStatus != null ? iexplorerExtensionAosStatus.hashCode() : 0)) * 37;
            result = (result + (firefoxExtensionAosStatus != null ? firefoxExtensionAosStatus.hashCode() : 0)) * 37;
            result = (result + (chromeExtensionAosStatus != null ? chromeExtensionAosStatus.hashCode() : 0)) * 37;
            result = (result + (operaExtensionAosStatus != null ? operaExtensionAosStatus.hashCode() : 0)) * 37;
            result = (result + (iexplorerExtensionPamStatus != null ? iexplorerExtensionPamStatus.hashCode() : 0)) * 37;
            result = (result + (firefoxExtensionPamStatus != null ? firefoxExtensionPamStatus.hashCode() : 0)) * 37;
            result = (result + (chromeExtensionPamStatus != null ? chromeExtensionPamStatus.hashCode() : 0)) * 37;
            result = (result + (operaExtensionPamStatus != null ? operaExtensionPamStatus.hashCode() : 0)) * 37;
            result = (result + (iexplorerExtensionSpStatus != null ? iexplorerExtensionSpStatus.hashCode() : 0)) * 37;
            result = (result + (firefoxExtensionSpStatus != null ? firefoxExtensionSpStatus.hashCode() : 0)) * 37;
            result = (result + (chromeExtensionSpStatus != null ? chromeExtensionSpStatus.hashCode() : 0)) * 37;
            result = (result + (operaExtensionSpStatus != null ? operaExtensionSpStatus.hashCode() : 0)) * 37;
            result = (result + (chromeStatus != null ? chromeStatus.hashCode() : 0)) * 37;
            result = (result + (passwordsInBrowsers != null ? passwordsInBrowsers.hashCode() : 0)) * 37;
            result = (result + (passwordsInVault != null ? passwordsInVault.hashCode() : 0)) * 37;
            result = (result + (passwordsVaultAge != null ? passwordsVaultAge.hashCode() : 0)) * 37;
            result = (result + (passwordsDaysSinceLastAutofill != null ? passwordsDaysSinceLastAutofill.hashCode() : 0)) * 37;
            result = (result + (alphaLicensingStatus != null ? alphaLicensingStatus.hashCode() : 0)) * 37;
            result = (result + (onlinePrivacyStatus != null ? onlinePrivacyStatus.hashCode() : 0)) * 37;
            result = (result + (cleanupUninstalledFilesLeft != null ? cleanupUninstalledFilesLeft.hashCode() : 0)) * 37;
            result = (result + (cleanupUninstalledProgramName != null ? cleanupUninstalledProgramName.hashCode() : 0)) * 37;
            result = (result + (daysSinceOpenMainWindow != null ? daysSinceOpenMainWindow.hashCode() : 0)) * 37;
            result = (result + (cleanupLicensingStatus != null ? cleanupLicensingStatus.hashCode() : 0)) * 37;
            result = (result + (passwordsRiskySitesTrigger != null ? passwordsRiskySitesTrigger.hashCode() : 0)) * 37;
            result = (result + (nitroUi != null ? nitroUi.hashCode() : 0)) * 37;
            // availableTrials is hashed in list form between nitroUi and defaultSearchProviders.
            // Only combine decides how its elements contribute.
            result = (result + availableTrials.hashCode()) * 37;
            result = (result + (defaultSearchProviders != null ? defaultSearchProviders.hashCode() : 0)) * 37;
            result = (result + (rewakeningAvailable != null ? rewakeningAvailable.hashCode() : 0)) * 37;
            // licensingSchema goes through combine with the same multiplier 37 as the inline
            // steps. That keeps every step in the chain scaled alike.
            result = (result + licensingSchema.hashCode()) * 37;
            result = (result + (passiveAvMode != null ? passiveAvMode.hashCode() : 0)) * 37;
            result = (result + (businessConsoleVersionPrimary != null ? businessConsoleVersionPrimary.hashCode() : 0)) * 37;
            result = (result + (businessConsoleVersionSecondary != null ? businessConsoleVersionSecondary.hashCode() : 0)) * 37;
            result = (result + (expiringFeatureCount != null ? expiringFeatureCount.hashCode() : 0)) * 37;
            result = (result + (productVersionUpdate != null ? productVersionUpdate.hashCode() : 0)) * 37;
            result = (result + (visitedDomain != null ? visitedDomain.hashCode() : 0)) * 37;
            // activeProducts is folded in after visitedDomain. The terms before it keep being
            // multiplied by 37 at each later step.
            result = (result + activeProducts.hashCode()) * 37;
            result = (result + (vpsTriggeredUrl != null ? vpsTriggeredUrl.hashCode() : 0)) * 37;
            result = (result + (cleanupRiskySitesTrigger != null ? cleanupRiskySitesTrigger.hashCode() : 0)) * 37;
            result = (result + (safeZoneVersionFrom != null ? safeZoneVersionFrom.hashCode() : 0)) * 37;
            result = (result + (safeZoneVersionTo != null ? safeZoneVersionTo.hashCode() : 0)) * 37;
            result = (result + (passwordsInBrowsersNumber != null ? passwordsInBrowsersNumber.hashCode() : 0)) * 37;
            result = (result + (avgUpgrade != null ? avgUpgrade.hashCode() : 0)) * 37;
            result = (result + (zenNetworkConnectionStatus != null ? zenNetworkConnectionStatus.hashCode() : 0)) * 37;
            result = (result + (zenSourceId != null ? zenSourceId.hashCode() : 0)) * 37;
            result = (result + (zenDeviceCountWin != null ? zenDeviceCountWin.hashCode() : 0)) * 37;
            result = (result + (zenDeviceCountMac != null ? zenDeviceCountMac.hashCode() : 0)) * 37;
            result = (result + (zenDeviceCountAnd != null ? zenDeviceCountAnd.hashCode() : 0)) * 37;
            result = (result + (zenProductsRegistredToZenCount != null ? zenProductsRegistredToZenCount.hashCode() : 0)) * 37;
            result = (result + (zenIdentifierZenId != null ? zenIdentifierZenId.hashCode() : 0)) * 37;
            result = (result + (zenIdentifierUserId != null ? zenIdentifierUserId.hashCode() : 0)) * 37;
            result = (result + (zenIdentifierMachineId != null ? zenIdentifierMachineId.hashCode() : 0)) * 37;
            result = (result + (zenOperatingSystem != null ? zenOperatingSystem.hashCode() : 0)) * 37;
            result = (result + (zenLanguage != null ? zenLanguage.hashCode() : 0)) * 37;
            result = (result + (zenVersion != null ? zenVersion.hashCode() : 0)) * 37;
            result = (result + (zenDaysAfterInstallation != null ? zenDaysAfterInstallation.hashCode() : 0)) * 37;
            result = (result + (zenFrequencyLimit != null ? zenFrequencyLimit.hashCode() : 0)) * 37;
            result = (result + (zenId != null ? zenId.hashCode() : 0)) * 37;
            result = (result + (zenDeviceId != null ? zenDeviceId.hashCode() : 0)) * 37;
            // A Boolean in a mostly String and Long stretch: it adds 0, 1231 or 1237 before the
            // multiply.
            result = (result + (bavAppState != null ? bavAppState.hashCode() : 0)) * 37;
            result = (result + (bavLicState != null ? bavLicState.hashCode() : 0)) * 37;
            result = (result + (bavLicType != null ? bavLicType.hashCode() : 0)) * 37;
            result = (result + (bavDaysLicToExpire != null ? bavDaysLicToExpire.hashCode() : 0)) * 37;
            result = (result + (bavProductType != null ? bavProductType.hashCode() : 0)) * 37;
            result = (result + (bavVersionPrimary != null ? bavVersionPrimary.hashCode() : 0)) * 37;
            result = (result + (bavVersionSecondary != null ? bavVersionSecondary.hashCode() : 0)) * 37;
            result = (result + (bavBuildNumber != null ? bavBuildNumber.hashCode() : 0)) * 37;
            result = (result + (bavId != null ? bavId.hashCode() : 0)) * 37;
            result = (result + (aavAppState != null ? aavAppState.hashCode() : 0)) * 37;
            result = (result + (aavLicState != null ? aavLicState.hashCode() : 0)) * 37;
            result = (result + (aavLicType != null ? aavLicType.hashCode() : 0)) * 37;
            result = (result + (aavProductType != null ? aavProductType.hashCode() : 0)) * 37;
            result = (result + (aavInstalldDate != null ? aavInstalldDate.hashCode() : 0)) * 37;
            result = (result + (aavExpirationDate != null ? aavExpirationDate.hashCode() : 0)) * 37;
            result = (result + (aavDaysAfterInstallation != null ? aavDaysAfterInstallation.hashCode() : 0)) * 37;
            result = (result + (aavDaysLicToExpire != null ? aavDaysLicToExpire.hashCode() : 0)) * 37;
            result = (result + (aavDaysLicToDeath != null ? aavDaysLicToDeath.hashCode() : 0)) * 37;
            result = (result + (aavSourceId != null ? aavSourceId.hashCode() : 0)) * 37;
            result = (result + (aavVersion != null ? aavVersion.hashCode() : 0)) * 37;
            result = (result + (tuAppState != null ? tuAppState.hashCode() : 0)) * 37;
            result = (result + (tuLicState != null ? tuLicState.hashCode() : 0)) * 37;
            result = (result + (tuLicType != null ? tuLicType.hashCode() : 0)) * 37;
            result = (result + (tuProductType != null ? tuProductType.hashCode() : 0)) * 37;
            result = (result + (tuInstallDate != null ? tuInstallDate.hashCode() : 0)) * 37;
            result = (result + (tuExpirationDate != null ? tuExpirationDate.hashCode() : 0)) * 37;
            result = (result + (tuDaysAfterInstallation != null ? tuDaysAfterInstallation.hashCode() : 0)) * 37;
            result = (result + (tuDaysLicToExpire != null ? tuDaysLicToExpire.hashCode() : 0)) * 37;
            result = (result + (tuSourceId != null ? tuSourceId.hashCode() : 0)) * 37;
            result = (result + (tuVersion != null ? tuVersion.hashCode() : 0)) * 37;
            // Eight Boolean steps run in a row from here. Each adds 0, 1231 or 1237 and is then
            // multiplied by 37. Their weights differ by powers of 37, so true/false patterns
            // across them do not simply cancel.
            result = (result + (wtuAppState != null ? wtuAppState.hashCode() : 0)) * 37;
            result = (result + (wtuGlobal != null ? wtuGlobal.hashCode() : 0)) * 37;
            result = (result + (wtuSiteSafety != null ? wtuSiteSafety.hashCode() : 0)) * 37;
            result = (result + (wtuDoNotTrack != null ? wtuDoNotTrack.hashCode() : 0)) * 37;
            result = (result + (wtuBrowserCleaner != null ? wtuBrowserCleaner.hashCode() : 0)) * 37;
            result = (result + (wtuSecureSearch != null ? wtuSecureSearch.hashCode() : 0)) * 37;
            result = (result + (vpnAppState != null ? vpnAppState.hashCode() : 0)) * 37;
            result = (result + (slvpnAppState != null ? slvpnAppState.hashCode() : 0)) * 37;
            result = (result + (avgAccountId != null ? avgAccountId.hashCode() : 0)) * 37;
            result = (result + (isItunesInstalled != null ? isItunesInstalled.hashCode() : 0)) * 37;
            result = (result + (slvpnLicState != null ? slvpnLicState.hashCode() : 0)) * 37;
            result = (result + (slvpnIsConnected != null ? slvpnIsConnected.hashCode() : 0)) * 37;
            result = (result + (slvpnDaysLicToExpire != null ? slvpnDaysLicToExpire.hashCode() : 0)) * 37;
            result = (result + (slvpnLicRenewal != null ? slvpnLicRenewal.hashCode() : 0)) * 37;
            result = (result + (secureLineInstalled != null ? secureLineInstalled.hashCode() : 0)) * 37;
            result = (result + (browserExtensionStatus != null ? browserExtensionStatus.hashCode() : 0)) * 37;
            result = (result + (zenMarketingId != null ? zenMarketingId.hashCode() : 0)) * 37;
            result = (result + (messagingId != null ? messagingId.hashCode() : 0)) * 37;
            result = (result + (avRiskySitesTrigger != null ? avRiskySitesTrigger.hashCode() : 0)) * 37;
            result = (result + (webCameraInstalled != null ? webCameraInstalled.hashCode() : 0)) * 37;
            result = (result + (webCameraStarted != null ? webCameraStarted.hashCode() : 0)) * 37;
            result = (result + (webCameraUsedMinutes != null ? webCameraUsedMinutes.hashCode() : 0)) * 37;
            result = (result + (hijackedDns != null ? hijackedDns.hashCode() : 0)) * 37;
            result = (result + (recommendationId != null ? recommendationId.hashCode() : 0)) * 37;
            result = (result + (numberOfLaunchedSmartScans != null ? numberOfLaunchedSmartScans.hashCode() : 0)) * 37;
            result = (result + (numberOfDisplayedPerformanceScans != null ? numberOfDisplayedPerformanceScans.hashCode() : 0)) * 37;
            result = (result + (numberOfDisplayedDataSensitiveScans != null ? numberOfDisplayedDataSensitiveScans.hashCode() : 0)) * 37;
            result = (result + (businessConsoleType != null ? businessConsoleType.hashCode() : 0)) * 37;
            result = (result + (businessConsoleReseller != null ? businessConsoleReseller.hashCode() : 0)) * 37;
            // businessConsoleTrialProducts is a list step placed between businessConsoleReseller and driverUpdaterStatus.
            result = (result + businessConsoleTrialProducts.hashCode()) * 37;
            result = (result + (driverUpdaterStatus != null ? driverUpdaterStatus.hashCode() : 0)) * 37;
            result = (result + (macCleanupLastDuplicateScan != null ? macCleanupLastDuplicateScan.hashCode() : 0)) * 37;
            result = (result + (macCleanupDuplicateScanResults != null ? macCleanupDuplicateScanResults.hashCode() : 0)) * 37;
            result = (result + (macCleanupApplicationCaches != null ? macCleanupApplicationCaches.hashCode() : 0)) * 37;
            result = (result + (macCleanupLogFiles != null ? macCleanupLogFiles.hashCode() : 0)) * 37;
            result = (result + (macCleanupDownloads != null ? macCleanupDownloads.hashCode() : 0)) * 37;
            result = (result + (macCleanupTrash != null ? macCleanupTrash.hashCode() : 0)) * 37;
            result = (result + (macCleanupXcodeTemporaries != null ? macCleanupXcodeTemporaries.hashCode() : 0)) * 37;
            result = (result + (macCleanupExternalDriveJunk != null ? macCleanupExternalDriveJunk.hashCode() : 0)) * 37;
            result = (result + (driverUpdaterLicenseStatus != null ? driverUpdaterLicenseStatus.hashCode() : 0)) * 37;
            result = (result + (cleanupStatus != null ? cleanupStatus.hashCode() : 0)) * 37;
            result = (result + (monitorName != null ? monitorName.hashCode() : 0)) * 37;
            result = (result + (ptsRiskySitesTrigger != null ? ptsRiskySitesTrigger.hashCode() : 0)) * 37;
            result = (result + (secureBrowserInstalled != null ? secureBrowserInstalled.hashCode() : 0)) * 37;
            result = (result + (junkPrograms != null ? junkPrograms.hashCode() : 0)) * 37;
            result = (result + (pcHealthProblems != null ? pcHealthProblems.hashCode() : 0)) * 37;
            result = (result + (programsSlowingDown != null ? programsSlowingDown.hashCode() : 0)) * 37;
            result = (result + (applicationType != null ? applicationType.hashCode() : 0)) * 37;
            result = (result + (windowsSecurityCenterStatus != null ? windowsSecurityCenterStatus.hashCode() : 0)) * 37;
            result = (result + (windowsSecurityCenterActive != null ? windowsSecurityCenterActive.hashCode() : 0)) * 37;
            result = (result + (numberOfSensitiveDataScanFiles != null ? numberOfSensitiveDataScanFiles.hashCode() : 0)) * 37;
            result = (result + (freeDiskSpace != null ? freeDiskSpace.hashCode() : 0)) * 37;
            result = (result + (triggeredByComponent != null ? triggeredByComponent.hashCode() : 0)) * 37;
            result = (result + (secureBrowserInstallTime != null ? secureBrowserInstallTime.hashCode() : 0)) * 37;
            result = (result + (secureBrowserUninstallTime != null ? secureBrowserUninstallTime.hashCode() : 0)) * 37;
            result = (result + (uuid != null ? uuid.hashCode() : 0)) * 37;
            result = (result + (activeCampaigns != null ? activeCampaigns.hashCode() : 0)) * 37;
            result = (result + (avgHardwareId != null ? avgHardwareId.hashCode() : 0)) * 37;
            result = (result + (activeTests != null ? activeTests.hashCode() : 0)) * 37;
            result = (result + (allowCaching != null ? allowCaching.hashCode() : 0)) * 37;
            result = (result + (configurationId != null ? configurationId.hashCode() : 0)) * 37;
            result = (result + (applicationGuid != null ? applicationGuid.hashCode() : 0)) * 37;
            result = (result + (campaignCategory != null ? campaignCategory.hashCode() : 0)) * 37;
            result = (result + (cleanupScanOnlyMode != null ? cleanupScanOnlyMode.hashCode() : 0)) * 37;
            result = (result + (activePasswordsUser != null ? activePasswordsUser.hashCode() : 0)) * 37;
            result = (result + (trackOffStatus != null ? trackOffStatus.hashCode() : 0)) * 37;
            result = (result + (leakedBrowserPasswords != null ? leakedBrowserPasswords.hashCode() : 0)) * 37;
            result = (result + (gaCustomerId != null ? gaCustomerId.hashCode() : 0)) * 37;
            // activeFeatures is hashed after gaCustomerId. Like every combine call, it replaces
            // result with what combine returns.
            result = (result + activeFeatures.hashCode()) * 37;
            result = (result + (daysFromLastOffer != null ? daysFromLastOffer.hashCode() : 0)) * 37;
            result = (result + (windowsSecurityCenterInformation != null ? windowsSecurityCenterInformation.hashCode() : 0)) * 37;
            result = (result + (windowsSecurityCenterAvCategory != null ? windowsSecurityCenterAvCategory.hashCode() : 0)) * 37;
            result = (result + (windowsSecurityCenterAvCategoryValues != null ? windowsSecurityCenterAvCategoryValues.hashCode() : 0)) * 37;
            // antivirusIdRecordsValues and vpnIdRecordsValues are separated by one String step,
            // and all three must keep this order.
            result = (result + antivirusIdRecordsValues.hashCode()) * 37;
            result = (result + (antivirusIdRecords != null ? antivirusIdRecords.hashCode() : 0)) * 37;
            // vpnIdRecordsValues follows antivirusIdRecords. The list's contribution is decided by
            // combine alone.
            result = (result + vpnIdRecordsValues.hashCode()) * 37;
            result = (result + (operatingSystemType != null ? operatingSystemType.hashCode() : 0)) * 37;
            result = (result + (lastTipName != null ? lastTipName.hashCode() : 0)) * 37;
            result = (result + (installedProductsId != null ? installedProductsId.hashCode() : 0)) * 37;
            result = (result + (activeSegments != null ? activeSegments.hashCode() : 0)) * 37;
            result = (result + (extensionGuid != null ? extensionGuid.hashCode() : 0)) * 37;
            result = (result + (installationTimestamp != null ? installationTimestamp.hashCode() : 0)) * 37;
            result = (result + (cleanupBrowserName != null ? cleanupBrowserName.hashCode() : 0)) * 37;
            result = (result + (cleanupBrowserHistory != null ? cleanupBrowserHistory.hashCode() : 0)) * 37;
            result = (result + (cleanupTrackingCookies != null ? cleanupTrackingCookies.hashCode() : 0)) * 37;
            result = (result + (cleanupDownloadHistory != null ? cleanupDownloadHistory.hashCode() : 0)) * 37;
            result = (result + (cleanupOtherCookies != null ? cleanupOtherCookies.hashCode() : 0)) * 37;
            result = (result + (cleanupBrowserCache != null ? cleanupBrowserCache.hashCode() : 0)) * 37;
            result = (result + (cleanupSlowDownSeverity != null ? cleanupSlowDownSeverity.hashCode() : 0)) * 37;
            result = (result + (isThirdPartyOfferEnabled != null ? isThirdPartyOfferEnabled.hashCode() : 0)) * 37;
            result = (result + (isProductDevelopmentResearchEnabled != null ? isProductDevelopmentResearchEnabled.hashCode() : 0)) * 37;
            result = (result + (activeFireWall != null ? activeFireWall.hashCode() : 0)) * 37;
            result = (result + (browsingHistoryInLastSixtyDays != null ? browsingHistoryInLastSixtyDays.hashCode() : 0)) * 37;
            result = (result + (trackingCookiesInLastSixtyDays != null ? trackingCookiesInLastSixtyDays.hashCode() : 0)) * 37;
            result = (result + (downloadHistoryInLastSixtyDays != null ? downloadHistoryInLastSixtyDays.hashCode() : 0)) * 37;
            result = (result + (slowingDownAppsInLastSixtyDays != null ? slowingDownAppsInLastSixtyDays.hashCode() : 0)) * 37;
            result = (result + (pcHealthProblemsInLastSixtyDays != null ? pcHealthProblemsInLastSixtyDays.hashCode() : 0)) * 37;
            result = (result + (brokenRegistryInLastSixtyDays != null ? brokenRegistryInLastSixtyDays.hashCode() : 0)) * 37;
            result = (result + (systemJunkInLastSixtyDays != null ? systemJunkInLastSixtyDays.hashCode() : 0)) * 37;
            result = (result + (browsingHistoryInLastYear != null ? browsingHistoryInLastYear.hashCode() : 0)) * 37;
            result = (result + (trackingCookiesInLastYear != null ? trackingCookiesInLastYear.hashCode() : 0)) * 37;
            result = (result + (downloadHistoryInLastYear != null ? downloadHistoryInLastYear.hashCode() : 0)) * 37;
            result = (result + (slowingDownAppsInLastYear != null ? slowingDownAppsInLastYear.hashCode() : 0)) * 37;
            result = (result + (pcHealthProblemsInLastYear != null ? pcHealthProblemsInLastYear.hashCode() : 0)) * 37;
            result = (result + (brokenRegistryInLastYear != null ? brokenRegistryInLastYear.hashCode() : 0)) * 37;
            result = (result + (systemJunkInLastYear != null ? systemJunkInLastYear.hashCode() : 0)) * 37;
            result = (result + (highlySlowingDownAppsInLastSixtyDays != null ? highlySlowingDownAppsInLastSixtyDays.hashCode() : 0)) * 37;
            result = (result + (highlySlowingDownAppsInLastYear != null ? highlySlowingDownAppsInLastYear.hashCode() : 0)) * 37;
            result = (result + (cleanupAppName != null ? cleanupAppName.hashCode() : 0)) * 37;
            result = (result + (timeSinceLastCrossOfferMesage != null ? timeSinceLastCrossOfferMesage.hashCode() : 0)) * 37;
            result = (result + (numberOfGeekApps != null ? numberOfGeekApps.hashCode() : 0)) * 37;
            result = (result + (daysSinceSecureBrowserLaunched != null ? daysSinceSecureBrowserLaunched.hashCode() : 0)) * 37;
            result = (result + (antiTrackLicenseStatus != null ? antiTrackLicenseStatus.hashCode() : 0)) * 37;
            result = (result + (antiTrackLicenseType != null ? antiTrackLicenseType.hashCode() : 0)) * 37;
            result = (result + (antiTrackExpirationDaysRemaining != null ? antiTrackExpirationDaysRemaining.hashCode() : 0)) * 37;
            result = (result + (antiTrackCookiesDeleted != null ? antiTrackCookiesDeleted.hashCode() : 0)) * 37;
            result = (result + (antiTrackFingerPrintChanged != null ? antiTrackFingerPrintChanged.hashCode() : 0)) * 37;
            result = (result + (antiTrackDaysSinceLastUiOpen != null ? antiTrackDaysSinceLastUiOpen.hashCode() : 0)) * 37;
            result = (result + (antiTrackTotalCookiesOnDevice != null ? antiTrackTotalCookiesOnDevice.hashCode() : 0)) * 37;
            result = (result + (antiTrackPrivacyScore != null ? antiTrackPrivacyScore.hashCode() : 0)) * 37;
            result = (result + (antiTrackTrackingAttempts != null ? antiTrackTrackingAttempts.hashCode() : 0)) * 37;
            // uiVersion is folded in through combine between antiTrackTrackingAttempts and renewalLink.
            result = (result + uiVersion.hashCode()) * 37;
            result = (result + (renewalLink != null ? renewalLink.hashCode() : 0)) * 37;
            result = (result + (secureLineLicenseCount != null ? secureLineLicenseCount.hashCode() : 0)) * 37;
            result = (result + (isCompetitorVpnInstalled != null ? isCompetitorVpnInstalled.hashCode() : 0)) * 37;
            result = (result + (vpnStatus != null ? vpnStatus.hashCode() : 0)) * 37;
            // otherAppsActiveFeatures sits between vpnStatus and macCleanupClutterCleanedTotal in the chain.
            result = (result + otherAppsActiveFeatures.hashCode()) * 37;
            result = (result + (macCleanupClutterCleanedTotal != null ? macCleanupClutterCleanedTotal.hashCode() : 0)) * 37;
            result = (result + (macCleanupDuplicatesCleanedTotal != null ? macCleanupDuplicatesCleanedTotal.hashCode() : 0)) * 37;
            result = (result + (macCleanupTrashCleanedTotal != null ? macCleanupTrashCleanedTotal.hashCode() : 0)) * 37;
            result = (result + (macCleanupPhotosCleanedTotal != null ? macCleanupPhotosCleanedTotal.hashCode() : 0)) * 37;
            result = (result + (isThirdPartyAnalyticsEnabled != null ? isThirdPartyAnalyticsEnabled.hashCode() : 0)) * 37;
            result = (result + (junkCleanedTotal != null ? junkCleanedTotal.hashCode() : 0)) * 37;
            result = (result + (privacyCleanedTotal != null ? privacyCleanedTotal.hashCode() : 0)) * 37;
            result = (result + (smartHomeIspContract != null ? smartHomeIspContract.hashCode() : 0)) * 37;
            result = (result + (routerVendor != null ? routerVendor.hashCode() : 0)) * 37;
            result = (result + (routerModel != null ? routerModel.hashCode() : 0)) * 37;
            result = (result + (hardwareId != null ? hardwareId.hashCode() : 0)) * 37;
            result = (result + (smartHomeComponentName != null ? smartHomeComponentName.hashCode() : 0)) * 37;
            // applicationVersion is hashed in list form after smartHomeComponentName.
            result = (result + applicationVersion.hashCode()) * 37;
            result = (result + (smartHomeGroupId != null ? smartHomeGroupId.hashCode() : 0)) * 37;
            result = (result + (smartHomeNetworkId != null ? smartHomeNetworkId.hashCode() : 0)) * 37;
            result = (result + (isCompetitorAvInstalled != null ? isCompetitorAvInstalled.hashCode() : 0)) * 37;
            result = (result + (lastMicroUpdateNumber != null ? lastMicroUpdateNumber.hashCode() : 0)) * 37;
            result = (result + (secureLineEdition != null ? secureLineEdition.hashCode() : 0)) * 37;
            result = (result + (cleanupFreeHardDiskSpace != null ? cleanupFreeHardDiskSpace.hashCode() : 0)) * 37;
            result = (result + (cleanupHardDiskSize != null ? cleanupHardDiskSize.hashCode() : 0)) * 37;
            result = (result + (cleanupPercentageFreeHardDiskSpace != null ? cleanupPercentageFreeHardDiskSpace.hashCode() : 0)) * 37;
            result = (result + (brokenRegistryPotential != null ? brokenRegistryPotential.hashCode() : 0)) * 37;
            result = (result + (cachePotential != null ? cachePotential.hashCode() : 0)) * 37;
            result = (result + (historyItemsPotential != null ? historyItemsPotential.hashCode() : 0)) * 37;
            result = (result + (pcHealthProblemsPotential != null ? pcHealthProblemsPotential.hashCode() : 0)) * 37;
            result = (result + (slowingDownAppsPotential != null ? slowingDownAppsPotential.hashCode() : 0)) * 37;
            result = (result + (systemJunkPotential != null ? systemJunkPotential.hashCode() : 0)) * 37;
            result = (result + (trackingCookiesPotential != null ? trackingCookiesPotential.hashCode() : 0)) * 37;
            result = (result + (cacheInLastYear != null ? cacheInLastYear.hashCode() : 0)) * 37;
            result = (result + (cacheInLastSixtyDays != null ? cacheInLastSixtyDays.hashCode() : 0)) * 37;
            result = (result + (historyItemsInLastYear != null ? historyItemsInLastYear.hashCode() : 0)) * 37;
            result = (result + (historyItemsInLastSixtyDays != null ? historyItemsInLastSixtyDays.hashCode() : 0)) * 37;
            // A Boolean step: 1231 for true, 1237 for false, 0 for null, then the multiply by 37.
            result = (result + (isAdvancedUser != null ? isAdvancedUser.hashCode() : 0)) * 37;
            result = (result + (performedCleansTotalNumber != null ? performedCleansTotalNumber.hashCode() : 0)) * 37;
            result = (result + (secureBrowserCampaignId != null ? secureBrowserCampaignId.hashCode() : 0)) * 37;
            result = (result + (browserWithExtension != null ? browserWithExtension.hashCode() : 0)) * 37;
            result = (result + (campaignMarker != null ? campaignMarker.hashCode() : 0)) * 37;
            result = (result + (quickCleanMode != null ? quickCleanMode.hashCode() : 0)) * 37;
            result = (result + (versionType != null ? versionType.hashCode() : 0)) * 37;
            result = (result + (timeSinceLastTaskbarNotification != null ? timeSinceLastTaskbarNotification.hashCode() : 0)) * 37;
            result = (result + (timeSinceLastTaskbarNotificationUserClick != null ? timeSinceLastTaskbarNotificationUserClick.hashCode() : 0)) * 37;
            result = (result + (installedProductName != null ? installedProductName.hashCode() : 0)) * 37;
            result = (result + (userBusinessScore != null ? userBusinessScore.hashCode() : 0)) * 37;
            result = (result + (antiTrackTrackersDetected != null ? antiTrackTrackersDetected.hashCode() : 0)) * 37;
            result = (result + (applicationOffer != null ? applicationOffer.hashCode() : 0)) * 37;
            result = (result + (antivirusState != null ? antivirusState.hashCode() : 0)) * 37;
            result = (result + (antiTrackAutomaticCookieClearing != null ? antiTrackAutomaticCookieClearing.hashCode() : 0)) * 37;
            result = (result + (networkDeviceCount != null ? networkDeviceCount.hashCode() : 0)) * 37;
            result = (result + (networkIotDeviceCount != null ? networkIotDeviceCount.hashCode() : 0)) * 37;
            result = (result + (isHomeNetwork != null ? isHomeNetwork.hashCode() : 0)) * 37;
            result = (result + (isParentalControlSuitable != null ? isParentalControlSuitable.hashCode() : 0)) * 37;
            result = (result + (isSmartHome != null ? isSmartHome.hashCode() : 0)) * 37;
            result = (result + (isVulnerableHome != null ? isVulnerableHome.hashCode() : 0)) * 37;
            result = (result + (protocolVersion != null ? protocolVersion.hashCode() : 0)) * 37;
            result = (result + (secureLineConnectionsCount != null ? secureLineConnectionsCount.hashCode() : 0)) * 37;
            result = (result + (secureLineDataTransferred != null ? secureLineDataTransferred.hashCode() : 0)) * 37;
            result = (result + (secureLineSecuredConnectionTime != null ? secureLineSecuredConnectionTime.hashCode() : 0)) * 37;
            result = (result + (secureLineConnectionsCountLastThirtyDays != null ? secureLineConnectionsCountLastThirtyDays.hashCode() : 0)) * 37;
            result = (result + (secureLineDataTransferredLastThirtyDays != null ? secureLineDataTransferredLastThirtyDays.hashCode() : 0)) * 37;
            result = (result + (secureLineSecuredConnectionTimeLastThirtyDays != null ? secureLineSecuredConnectionTimeLastThirtyDays.hashCode() : 0)) * 37;
            result = (result + (secureLineConnectionError != null ? secureLineConnectionError.hashCode() : 0)) * 37;
            result = (result + (secureLineSeatsNumber != null ? secureLineSeatsNumber.hashCode() : 0)) * 37;
            result = (result + (smartScanSteps != null ? smartScanSteps.hashCode() : 0)) * 37;
            result = (result + (documentPath != null ? documentPath.hashCode() : 0)) * 37;
            result = (result + (dataSource != null ? dataSource.hashCode() : 0)) * 37;
            result = (result + (documentTitle != null ? documentTitle.hashCode() : 0)) * 37;
            result = (result + (eventAction != null ? eventAction.hashCode() : 0)) * 37;
            result = (result + (eventCategory != null ? eventCategory.hashCode() : 0)) * 37;
            result = (result + (hitLabel != null ? hitLabel.hashCode() : 0)) * 37;
            result = (result + (driverUpdaterLicenseStatusStandalone != null ? driverUpdaterLicenseStatusStandalone.hashCode() : 0)) * 37;
            result = (result + (driverUpdaterLicenseType != null ? driverUpdaterLicenseType.hashCode() : 0)) * 37;
            result = (result + (driverUpdaterExpirationDaysRemaining != null ? driverUpdaterExpirationDaysRemaining.hashCode() : 0)) * 37;
            result = (result + (driverUpdaterLicenseNumber != null ? driverUpdaterLicenseNumber.hashCode() : 0)) * 37;
            result = (result + (driverUpdaterSeatsNumber != null ? driverUpdaterSeatsNumber.hashCode() : 0)) * 37;
            result = (result + (driversOutdatedInLastSixtyDays != null ? driversOutdatedInLastSixtyDays.hashCode() : 0)) * 37;
            result = (result + (driversOutdatedInLastYear != null ? driversOutdatedInLastYear.hashCode() : 0)) * 37;
            result = (result + (driversUpdatedInLastSixtyDays != null ? driversUpdatedInLastSixtyDays.hashCode() : 0)) * 37;
            result = (result + (driversUpdatedInLastYear != null ? driversUpdatedInLastYear.hashCode() : 0)) * 37;
            result = (result + (softwareUpdaterMode != null ? softwareUpdaterMode.hashCode() : 0)) * 37;
            result = (result + (component != null ? component.hashCode() : 0)) * 37;
            result = (result + (trialSource != null ? trialSource.hashCode() : 0)) * 37;
            result = (result + (promoboxHost != null ? promoboxHost.hashCode() : 0)) * 37;
            result = (result + (daysSinceChromeLaunched != null ? daysSinceChromeLaunched.hashCode() : 0)) * 37;
            result = (result + (antivirusProductId != null ? antivirusProductId.hashCode() : 0)) * 37;
            result = (result + (androidAvSdkApiKey != null ? androidAvSdkApiKey.hashCode() : 0)) * 37;
            result = (result + (androidAatSdkApiKey != null ? androidAatSdkApiKey.hashCode() : 0)) * 37;
            result = (result + (androidHnsSdkApiKey != null ? androidHnsSdkApiKey.hashCode() : 0)) * 37;
            result = (result + (androidAwfSdkApiKey != null ? androidAwfSdkApiKey.hashCode() : 0)) * 37;
            result = (result + (androidFeedSdkApiKey != null ? androidFeedSdkApiKey.hashCode() : 0)) * 37;
            result = (result + (androidUrlInfoSdkApiKey != null ? androidUrlInfoSdkApiKey.hashCode() : 0)) * 37;
            result = (result + (windowsStoreOffer != null ? windowsStoreOffer.hashCode() : 0)) * 37;
            result = (result + (windowsStoreBuild != null ? windowsStoreBuild.hashCode() : 0)) * 37;
            // previousEditions is a list step after windowsStoreBuild.
            result = (result + previousEditions.hashCode()) * 37;
            result = (result + (daysSinceLastVpnOffer != null ? daysSinceLastVpnOffer.hashCode() : 0)) * 37;
            result = (result + (cleanupMemoryRamUsage != null ? cleanupMemoryRamUsage.hashCode() : 0)) * 37;
            result = (result + (interstitialIdOpm != null ? interstitialIdOpm.hashCode() : 0)) * 37;
            result = (result + (privacySoftwareCount != null ? privacySoftwareCount.hashCode() : 0)) * 37;
            result = (result + (securelineBrowserExtensionStatus != null ? securelineBrowserExtensionStatus.hashCode() : 0)) * 37;
            result = (result + (networkType != null ? networkType.hashCode() : 0)) * 37;
            // networkVulnerabilities and omniBoxFirmwareVersion are two list steps separated by
            // two String steps. Changing any of the four positions changes the result.
            result = (result + networkVulnerabilities.hashCode()) * 37;
            result = (result + (omniBoxEnvironment != null ? omniBoxEnvironment.hashCode() : 0)) * 37;
            result = (result + (omniBoxLicenseType != null ? omniBoxLicenseType.hashCode() : 0)) * 37;
            // omniBoxFirmwareVersion is folded in after omniBoxLicenseType and before vpsListId.
            result = (result + omniBoxFirmwareVersion.hashCode()) * 37;
            result = (result + (vpsListId != null ? vpsListId.hashCode() : 0)) * 37;
            result = (result + (paymentUpdateLink != null ? paymentUpdateLink.hashCode() : 0)) * 37;
            result = (result + (ccleanerSubscriptionStatus != null ? ccleanerSubscriptionStatus.hashCode() : 0)) * 37;
            result = (result + (avAlphaLicensingType != null ? avAlphaLicensingType.hashCode() : 0)) * 37;
            result = (result + (familySpaceLicensingStatus != null ? familySpaceLicensingStatus.hashCode() : 0)) * 37;
            result = (result + (scheduledSmartScan != null ? scheduledSmartScan.hashCode() : 0)) * 37;
            result = (result + (computerAge != null ? computerAge.hashCode() : 0)) * 37;
            // avRunningVersion is hashed after computerAge. Its position must stay fixed.
            result = (result + avRunningVersion.hashCode()) * 37;
            result = (result + (cleanupAlphaLicensingType != null ? cleanupAlphaLicensingType.hashCode() : 0)) * 37;
            result = (result + (securelineAlphaLicensingType != null ? securelineAlphaLicensingType.hashCode() : 0)) * 37;
            result = (result + (batterySaverAlphaLicensingType != null ? batterySaverAlphaLicensingType.hashCode() : 0)) * 37;
            result = (result + (batterySaverLicenseType != null ? batterySaverLicenseType.hashCode() : 0)) * 37;
            result = (result + (batterySaverExpirationDaysRemaining != null ? batterySaverExpirationDaysRemaining.hashCode() : 0)) * 37;
            result = (result + (batterySaverLicenseNumber != null ? batterySaverLicenseNumber.hashCode() : 0)) * 37;
            result = (result + (batterySaverSeatsNumber != null ? batterySaverSeatsNumber.hashCode() : 0)) * 37;
            result = (result + (daysSinceLastCcbOffer != null ? daysSinceLastCcbOffer.hashCode() : 0)) * 37;
            result = (result + (healthCheckMode != null ? healthCheckMode.hashCode() : 0)) * 37;
            result = (result + (closeOfferPromotedProduct != null ? closeOfferPromotedProduct.hashCode() : 0)) * 37;
            result = (result + (macCleanupPhotosFound != null ? macCleanupPhotosFound.hashCode() : 0)) * 37;
            result = (result + (macCleanupLastPhotoScan != null ? macCleanupLastPhotoScan.hashCode() : 0)) * 37;
            result = (result + (remainingBatteryPercentage != null ? remainingBatteryPercentage.hashCode() : 0)) * 37;
            result = (result + (remainingBatteryTime != null ? remainingBatteryTime.hashCode() : 0)) * 37;
            result = (result + (batteryUnplugged != null ? batteryUnplugged.hashCode() : 0)) * 37;
            result = (result + (eulaAccepted != null ? eulaAccepted.hashCode() : 0)) * 37;
            result = (result + (closeOfferAdditionalInfo != null ? closeOfferAdditionalInfo.hashCode() : 0)) * 37;
            // Four Boolean steps in a row, each adding 0, 1231 or 1237 before its multiply by 37.
            result = (result + (browserExtensionStatusChrome != null ? browserExtensionStatusChrome.hashCode() : 0)) * 37;
            result = (result + (browserExtensionStatusFirefox != null ? browserExtensionStatusFirefox.hashCode() : 0)) * 37;
            result = (result + (browserExtensionStatusEdge != null ? browserExtensionStatusEdge.hashCode() : 0)) * 37;
            result = (result + (browserExtensionStatusOpera != null ? browserExtensionStatusOpera.hashCode() : 0)) * 37;
            result = (result + (batterySaverLockedMode != null ? batterySaverLockedMode.hashCode() : 0)) * 37;
            result = (result + (antivirusUninstallTimestamp != null ? antivirusUninstallTimestamp.hashCode() : 0)) * 37;
            result = (result + (batterySaverLicenseStatus != null ? batterySaverLicenseStatus.hashCode() : 0)) * 37;
            result = (result + (openedBrowser != null ? openedBrowser.hashCode() : 0)) * 37;
            result = (result + (scannedFilesInBytes != null ? scannedFilesInBytes.hashCode() : 0)) * 37;
            result = (result + (scannedMailsInBytes != null ? scannedMailsInBytes.hashCode() : 0)) * 37;
            result = (result + (scannedWebsitesInBytes != null ? scannedWebsitesInBytes.hashCode() : 0)) * 37;
            result = (result + (subscriptionMode != null ? subscriptionMode.hashCode() : 0)) * 37;
            result = (result + (silentModeStatus != null ? silentModeStatus.hashCode() : 0)) * 37;
            result = (result + (campaignTracking != null ? campaignTracking.hashCode() : 0)) * 37;
            result = (result + (partnerId != null ? partnerId.hashCode() : 0)) * 37;
            result = (result + (daysSinceLastHnsScan != null ? daysSinceLastHnsScan.hashCode() : 0)) * 37;
            result = (result + (isUiTest != null ? isUiTest.hashCode() : 0)) * 37;
            result = (result + (antiTrackLicenseNumber != null ? antiTrackLicenseNumber.hashCode() : 0)) * 37;
            result = (result + (driverUpdaterAlphaLicensingType != null ? driverUpdaterAlphaLicensingType.hashCode() : 0)) * 37;
            result = (result + (breachGuardAlphaLicensingType != null ? breachGuardAlphaLicensingType.hashCode() : 0)) * 37;
            result = (result + (breachGuardLicenseType != null ? breachGuardLicenseType.hashCode() : 0)) * 37;
            result = (result + (breachGuardExpirationDaysRemaining != null ? breachGuardExpirationDaysRemaining.hashCode() : 0)) * 37;
            result = (result + (breachGuardDataRemovalRequestsPassed != null ? breachGuardDataRemovalRequestsPassed.hashCode() : 0)) * 37;
            result = (result + (breachGuardDataRemovalRequestsFailed != null ? breachGuardDataRemovalRequestsFailed.hashCode() : 0)) * 37;
            result = (result + (breachGuardBreachNewsNumber != null ? breachGuardBreachNewsNumber.hashCode() : 0)) * 37;
            result = (result + (breachGuardUnresolvedBreaches != null ? breachGuardUnresolvedBreaches.hashCode() : 0)) * 37;
            result = (result + (breachGuardScanBrowser != null ? breachGuardScanBrowser.hashCode() : 0)) * 37;
            result = (result + (breachGuardAccountNumber != null ? breachGuardAccountNumber.hashCode() : 0)) * 37;
            result = (result + (previousAlphaLicensingType != null ? previousAlphaLicensingType.hashCode() : 0)) * 37;
            result = (result + (breachGuardDaysSinceLastUiOpen != null ? breachGuardDaysSinceLastUiOpen.hashCode() : 0)) * 37;
            result = (result + (breachGuardDaysSinceDataRemoval != null ? breachGuardDaysSinceDataRemoval.hashCode() : 0)) * 37;
            result = (result + (breachGuardDataRemovalRequestsNotRun != null ? breachGuardDataRemovalRequestsNotRun.hashCode() : 0)) * 37;
            result = (result + (breachGuardDaysSinceScan != null ? breachGuardDaysSinceScan.hashCode() : 0)) * 37;
            result = (result + (isThirdPartyTrackingEnabled != null ? isThirdPartyTrackingEnabled.hashCode() : 0)) * 37;
            result = (result + (osPrivacyRegistryCurrent != null ? osPrivacyRegistryCurrent.hashCode() : 0)) * 37;
            result = (result + (osPrivacyRegistryPrevious != null ? osPrivacyRegistryPrevious.hashCode() : 0)) * 37;
            result = (result + (osPrivacyRegistryTimestamp != null ? osPrivacyRegistryTimestamp.hashCode() : 0)) * 37;
            result = (result + (ccleanerLicenseNumber != null ? ccleanerLicenseNumber.hashCode() : 0)) * 37;
            result = (result + (ccleanerAlphaLicensingType != null ? ccleanerAlphaLicensingType.hashCode() : 0)) * 37;
            result = (result + (ccleanerLicensesCount != null ? ccleanerLicensesCount.hashCode() : 0)) * 37;
            result = (result + (flowId != null ? flowId.hashCode() : 0)) * 37;
            result = (result + (driverUpdaterLockedMode != null ? driverUpdaterLockedMode.hashCode() : 0)) * 37;
            result = (result + (windowsInstallDate != null ? windowsInstallDate.hashCode() : 0)) * 37;
            result = (result + (shopperId != null ? shopperId.hashCode() : 0)) * 37;
            result = (result + (myAppContext != null ? myAppContext.hashCode() : 0)) * 37;
            result = (result + (numberOfMisusedLicenses != null ? numberOfMisusedLicenses.hashCode() : 0)) * 37;
            result = (result + (breachGuardStatus != null ? breachGuardStatus.hashCode() : 0)) * 37;
            result = (result + (antiTrackAlphaLicensingType != null ? antiTrackAlphaLicensingType.hashCode() : 0)) * 37;
            result = (result + (isCompetitorVpnOn != null ? isCompetitorVpnOn.hashCode() : 0)) * 37;
            result = (result + (macCleanupUnusedApps != null ? macCleanupUnusedApps.hashCode() : 0)) * 37;
            result = (result + (macCleanupUnusedAppsBytes != null ? macCleanupUnusedAppsBytes.hashCode() : 0)) * 37;
            result = (result + (macCleanupUnusedAppsDays != null ? macCleanupUnusedAppsDays.hashCode() : 0)) * 37;
            result = (result + (macCleanupLargeApps != null ? macCleanupLargeApps.hashCode() : 0)) * 37;
            result = (result + (macCleanupLargeAppsBytes != null ? macCleanupLargeAppsBytes.hashCode() : 0)) * 37;
            result = (result + (macCleanupSlowApps != null ? macCleanupSlowApps.hashCode() : 0)) * 37;
            result = (result + (macCleanupDuplicatePics != null ? macCleanupDuplicatePics.hashCode() : 0)) * 37;
            result = (result + (macCleanupDuplicateDocs != null ? macCleanupDuplicateDocs.hashCode() : 0)) * 37;
            result = (result + (macCleanupDuplicateAudio != null ? macCleanupDuplicateAudio.hashCode() : 0)) * 37;
            result = (result + (macCleanupDuplicateVideo != null ? macCleanupDuplicateVideo.hashCode() : 0)) * 37;
            result = (result + (macCleanupDuplicateFolders != null ? macCleanupDuplicateFolders.hashCode() : 0)) * 37;
            result = (result + (daysSinceLastEngaged != null ? daysSinceLastEngaged.hashCode() : 0)) * 37;
            result = (result + (totalNumberOfEngagements != null ? totalNumberOfEngagements.hashCode() : 0)) * 37;
            result = (result + (avSdkVersion != null ? avSdkVersion.hashCode() : 0)) * 37;
            result = (result + (hnsSdkVersion != null ? hnsSdkVersion.hashCode() : 0)) * 37;
            result = (result + (aslblSdkVersion != null ? aslblSdkVersion.hashCode() : 0)) * 37;
            result = (result + (smartVpnEnabled != null ? smartVpnEnabled.hashCode() : 0)) * 37;
            result = (result + (activeSmartVpnUser != null ? activeSmartVpnUser.hashCode() : 0)) * 37;
            result = (result + (debugTargeting != null ? debugTargeting.hashCode() : 0)) * 37;
            result = (result + (screenReaderId != null ? screenReaderId.hashCode() : 0)) * 37;
            result = (result + (userName != null ? userName.hashCode() : 0)) * 37;
            result = (result + (scannedFilesCountTotal != null ? scannedFilesCountTotal.hashCode() : 0)) * 37;
            result = (result + (licensesLeft != null ? licensesLeft.hashCode() : 0)) * 37;
            result = (result + (cpuArchitecture != null ? cpuArchitecture.hashCode() : 0)) * 37;
            result = (result + (skyAgentEngine != null ? skyAgentEngine.hashCode() : 0)) * 37;
            result = (result + (daysSinceLastEditionChange != null ? daysSinceLastEditionChange.hashCode() : 0)) * 37;
            result = (result + (isAdminApplication != null ? isAdminApplication.hashCode() : 0)) * 37;
            result = (result + (chromeCriteriaChecker != null ? chromeCriteriaChecker.hashCode() : 0)) * 37;
            result = (result + (daysSinceLastChromeOffer != null ? daysSinceLastChromeOffer.hashCode() : 0)) * 37;
            result = (result + (cohortId != null ? cohortId.hashCode() : 0)) * 37;
            result = (result + (darkMode != null ? darkMode.hashCode() : 0)) * 37;
            result = (result + (sharedLicense != null ? sharedLicense.hashCode() : 0)) * 37;
            result = (result + (segment != null ? segment.hashCode() : 0)) * 37;
            result = (result + (daysSinceLastKamoOffer != null ? daysSinceLastKamoOffer.hashCode() : 0)) * 37;
            result = (result + (breachGuardLicenseNumber != null ? breachGuardLicenseNumber.hashCode() : 0)) * 37;
            result = (result + (placementName != null ? placementName.hashCode() : 0)) * 37;
            result = (result + (darkWebMonitoringEmailEntered != null ? darkWebMonitoringEmailEntered.hashCode() : 0)) * 37;
            // Two list steps in a row: migrationTargetEditions, then componentsInstalled. Keep
            // this order so existing hash values hold.
            result = (result + migrationTargetEditions.hashCode()) * 37;
            // componentsInstalled follows migrationTargetEditions directly and comes before
            // uiVisualStyle.
            result = (result + componentsInstalled.hashCode()) * 37;
            result = (result + (uiVisualStyle != null ? uiVisualStyle.hashCode() : 0)) * 37;
            result = (result + (activationAge != null ? activationAge.hashCode() : 0)) * 37;
            result = (result + (daysSinceLastBatterySaverOffer != null ? daysSinceLastBatterySaverOffer.hashCode() : 0)) * 37;
            result = (result + (brokenShortcutsInLastSixtyDays != null ? brokenShortcutsInLastSixtyDays.hashCode() : 0)) * 37;
            result = (result + (brokenShortcutsInLastYear != null ? brokenShortcutsInLastYear.hashCode() : 0)) * 37;
            result = (result + (brokenShortcutsPotential != null ? brokenShortcutsPotential.hashCode() : 0)) * 37;
            result = (result + (androidUrlInfoSdkVersion != null ? androidUrlInfoSdkVersion.hashCode() : 0)) * 37;
            result = (result + (mobileAppAlphaLicenseType != null ? mobileAppAlphaLicenseType.hashCode() : 0)) * 37;
            result = (result + (avastOneAge != null ? avastOneAge.hashCode() : 0)) * 37;
            result = (result + (outdatedApps != null ? outdatedApps.hashCode() : 0)) * 37;
            result = (result + (driversOutdatedInLastScan != null ? driversOutdatedInLastScan.hashCode() : 0)) * 37;
            result = (result + (driversScannedInLastScan != null ? driversScannedInLastScan.hashCode() : 0)) * 37;
            result = (result + (uiOpenedInLastThirtyDays != null ? uiOpenedInLastThirtyDays.hashCode() : 0)) * 37;
            result = (result + (cleanupActivationAge != null ? cleanupActivationAge.hashCode() : 0)) * 37;
            result = (result + (driverUpdaterActivationAge != null ? driverUpdaterActivationAge.hashCode() : 0)) * 37;
            result = (result + (batterySaverActivationAge != null ? batterySaverActivationAge.hashCode() : 0)) * 37;
            result = (result + (icarus != null ? icarus.hashCode() : 0)) * 37;
            result = (result + (antiTrackActivationAge != null ? antiTrackActivationAge.hashCode() : 0)) * 37;
            result = (result + (secureLineActivationAge != null ? secureLineActivationAge.hashCode() : 0)) * 37;
            result = (result + (advancedCleansCount != null ? advancedCleansCount.hashCode() : 0)) * 37;
            result = (result + (appsFlyerId != null ? appsFlyerId.hashCode() : 0)) * 37;
            result = (result + (daysSinceLastCcProOffer != null ? daysSinceLastCcProOffer.hashCode() : 0)) * 37;
            result = (result + (googleChromeCriteriaChecker != null ? googleChromeCriteriaChecker.hashCode() : 0)) * 37;
            result = (result + (breachGuardBreachesNumber != null ? breachGuardBreachesNumber.hashCode() : 0)) * 37;
            // nonActiveProducts is a list step between breachGuardBreachesNumber and taskbarNotificationReason.
            result = (result + nonActiveProducts.hashCode()) * 37;
            result = (result + (taskbarNotificationReason != null ? taskbarNotificationReason.hashCode() : 0)) * 37;
            result = (result + (doNotDisturbModeOn != null ? doNotDisturbModeOn.hashCode() : 0)) * 37;
            // doNotDisturbReason is folded in after doNotDisturbModeOn and before disablePersonalization, so two
            // Boolean terms sit on either side of it.
            result = (result + doNotDisturbReason.hashCode()) * 37;
            result = (result + (disablePersonalization != null ? disablePersonalization.hashCode() : 0)) * 37;
            result = (result + (smartScanResolvedBrowserAddon != null ? smartScanResolvedBrowserAddon.hashCode() : 0)) * 37;
            result = (result + (smartScanUnresolvedBrowserAddon != null ? smartScanUnresolvedBrowserAddon.hashCode() : 0)) * 37;
            result = (result + (smartScanResolvedTrackers != null ? smartScanResolvedTrackers.hashCode() : 0)) * 37;
            result = (result + (smartScanUnresolvedTrackers != null ? smartScanUnresolvedTrackers.hashCode() : 0)) * 37;
            result = (result + (smartScanResolvedVirus != null ? smartScanResolvedVirus.hashCode() : 0)) * 37;
            result = (result + (smartScanUnresolvedVirus != null ? smartScanUnresolvedVirus.hashCode() : 0)) * 37;
            result = (result + (smartScanResolvedJunk != null ? smartScanResolvedJunk.hashCode() : 0)) * 37;
            result = (result + (smartScanUnresolvedJunk != null ? smartScanUnresolvedJunk.hashCode() : 0)) * 37;
            result = (result + (smartScanResolvedShortcuts != null ? smartScanResolvedShortcuts.hashCode() : 0)) * 37;
            result = (result + (smartScanUnresolvedShortcuts != null ? smartScanUnresolvedShortcuts.hashCode() : 0)) * 37;
            result = (result + (smartScanResolvedRegistry != null ? smartScanResolvedRegistry.hashCode() : 0)) * 37;
            result = (result + (smartScanUnresolvedRegistry != null ? smartScanUnresolvedRegistry.hashCode() : 0)) * 37;
            result = (result + (smartScanLastStep != null ? smartScanLastStep.hashCode() : 0)) * 37;
            result = (result + (timeOfMigration != null ? timeOfMigration.hashCode() : 0)) * 37;
            // unsupportedApps is hashed after timeOfMigration.
            result = (result + unsupportedApps.hashCode()) * 37;
            result = (result + (programUpdatesCount != null ? programUpdatesCount.hashCode() : 0)) * 37;
            result = (result + (hnsSolution != null ? hnsSolution.hashCode() : 0)) * 37;
            result = (result + (macCleanupPhotosSizeFound != null ? macCleanupPhotosSizeFound.hashCode() : 0)) * 37;
            result = (result + (installationTime != null ? installationTime.hashCode() : 0)) * 37;
            result = (result + (newFirewall != null ? newFirewall.hashCode() : 0)) * 37;
            result = (result + (opmConfigVersion != null ? opmConfigVersion.hashCode() : 0)) * 37;
            result = (result + (macCleanupBrowserDataCleanedTotal != null ? macCleanupBrowserDataCleanedTotal.hashCode() : 0)) * 37;
            result = (result + (macCleanupBrowserCookiesCleanedTotal != null ? macCleanupBrowserCookiesCleanedTotal.hashCode() : 0)) * 37;
            // Five list steps run back to back from here. Each feeds combine's return into the
            // next, so their order is part of every hash value.
            result = (result + externallyCountedInformationAboutUser1.hashCode()) * 37;
            // externallyCountedInformationAboutUser2 is passed to combine like the other Lists, even though its
            // name is singular. The field is still treated as a List.
            result = (result + externallyCountedInformationAboutUser2.hashCode()) * 37;
            // externallyCountedInformationAboutUser3 is the third of the five consecutive list steps.
            result = (result + externallyCountedInformationAboutUser3.hashCode()) * 37;
            // avastOneCompatibilityProducts is the fourth consecutive list step and must stay before
            // avastOneCompatibilityLicenses.
            result = (result + avastOneCompatibilityProducts.hashCode()) * 37;
            // avastOneCompatibilityLicenses is the last of the five list steps and is followed by
            // macCleanupOptimizedAppsTotal.
            result = (result + avastOneCompatibilityLicenses.hashCode()) * 37;
            result = (result + (macCleanupOptimizedAppsTotal != null ? macCleanupOptimizedAppsTotal.hashCode() : 0)) * 37;
            result = (result + (macCleanupOptimizedAppsRevertedTotal != null ? macCleanupOptimizedAppsRevertedTotal.hashCode() : 0)) * 37;
            result = (result + (macCleanupOptimizedSystemImpactTotal != null ? macCleanupOptimizedSystemImpactTotal.hashCode() : 0)) * 37;
            result = (result + (appsUpdated != null ? appsUpdated.hashCode() : 0)) * 37;
            result = (result + (mobileSku != null ? mobileSku.hashCode() : 0)) * 37;
            result = (result + (vulnerableDriversInLastScan != null ? vulnerableDriversInLastScan.hashCode() : 0)) * 37;
            result = (result + (daysSinceLastPayment != null ? daysSinceLastPayment.hashCode() : 0)) * 37;
            // campaignLibrary is the final list step. Only two scalar steps follow it, so its
            // contribution is scaled far less than the early fields'.
            result = (result + campaignLibrary.hashCode()) * 37;
            // This is the only field multiplied by 37 just once before the end. One collision
            // follows directly from that: secureLineConnectionsCountLastSevenDays = 1L with accountMenuRecommendedProducts null gives (R +
            // 1) * 37 = 37R + 37. secureLineConnectionsCountLastSevenDays null with a accountMenuRecommendedProducts whose hash is 37 gives
            // R * 37 + 37, the same sum.
            result = (result + (secureLineConnectionsCountLastSevenDays != null ? secureLineConnectionsCountLastSevenDays.hashCode() : 0)) * 37;
            // Unlike every earlier step, this one adds without multiplying by 37, so
            // accountMenuRecommendedProducts's hash lands in the result unscaled. If a field is ever appended
            // after it, this line has to gain the "* 37" and the new last line has to drop it.
            // Otherwise accountMenuRecommendedProducts and the new field would both be multiplied by 37 exactly
            // once, and swapping their values could leave the hash unchanged. For example, if this
            // field's String hashes to 3105 (the value for "ab": 97 * 31 + 98), the result is
            // simply the running value plus 3105.
            result = result + (accountMenuRecommendedProducts != null ? accountMenuRecommendedProducts.hashCode() : 0);
            // This write is not synchronized. Two threads can both read 0 above and both run the
            // chain. Every field reference is final, and Long, Boolean and String are immutable,
            // so both threads store the same int and the second write changes nothing. That holds
            // only if the contents of the List fields also stay the same after construction.
            // Otherwise this cached value goes stale and a map or set holding the message can no
            // longer find it.
            this.hashCode = result;
        }
        // Returns the local value rather than re-reading this.hashCode, so a concurrent write
        // cannot change what this call returns.
        return result;
    }

  /**
   * Builds a readable dump of only the fields that are present. Scalars and strings are skipped
   * when null, and lists are skipped when empty. Entries appear in the order of the blocks below,
   * not in field declaration order, so moving a block moves its text in the output. The labels are
   * the names shown to readers and are written out by hand. They do not always match the Java
   * field names, so they must not be regenerated from those names without accepting changed
   * output.
   */
  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    // Fields are final, so reading through a local copy gives the same result as reading the field
    // directly, as the later blocks do. Either form is fine for new entries.
    Long product = this.product;
    if (product != null) {
      builder.append(", Product=");
      builder.append(product);
    }
    Long productVersionPrimary = this.productVersionPrimary;
    if (productVersionPrimary != null) {
      builder.append(", ProductVersionPrimary=");
      builder.append(productVersionPrimary);
    }
    Long productVersionSecondary = this.productVersionSecondary;
    if (productVersionSecondary != null) {
      builder.append(", ProductVersionSecondary=");
      builder.append(productVersionSecondary);
    }
    Long productBuildNumber = this.productBuildNumber;
    if (productBuildNumber != null) {
      builder.append(", ProductBuildNumber=");
      builder.append(productBuildNumber);
    }
    List buildNames = this.buildNames;
    // Lists are checked with isEmpty rather than against null. A null list would throw here, so
    // builders must supply an empty list for "not set". An empty list and a never-set list print
    // identically, because both are omitted.
    if (!buildNames.isEmpty()) {
      // The label is singular while the field is a list. The label is what appears in the output,
      // so keep it unless the output format is meant to change.
      builder.append(", BuildName=");
      // The list form of Internal.sanitize escapes each element and wraps the result in brackets.
      // For example, ["a,b", "c"] prints as [a\,b, c], so a comma inside a value cannot be
      // mistaken for the separator between elements.
      builder.append(Internal.sanitize(buildNames));
    }
    Long licensesCount = this.licensesCount;
    if (licensesCount != null) {
      builder.append(", LicensesCount=");
      builder.append(licensesCount);
    }
    Long licenseSubscriptionLength = this.licenseSubscriptionLength;
    if (licenseSubscriptionLength != null) {
      builder.append(", LicenseSubscriptionLength=");
      builder.append(licenseSubscriptionLength);
    }
    Long licensingStage = this.licensingStage;
    if (licensingStage != null) {
      builder.append(", LicensingStage=");
      builder.append(licensingStage);
    }
    Long remainingDaysUntilExpiration = this.remainingDaysUntilExpiration;
    if (remainingDaysUntilExpiration != null) {
      builder.append(", RemainingDaysUntilExpiration=");
      builder.append(remainingDaysUntilExpiration);
    }
    String programLanguageIsoCode = this.programLanguageIsoCode;
    if (programLanguageIsoCode != null) {
      builder.append(", ProgramLanguageIsoCode=");
      // Strings go through Internal.sanitize, which backslash-escapes commas, brackets, braces and
      // backslashes. A value of "en,US" prints as "en\,US", which keeps the ", Name=" boundaries
      // of this output unambiguous.
      builder.append(Internal.sanitize(programLanguageIsoCode));
    }
    String osRegionalSettings = this.osRegionalSettings;
    if (osRegionalSettings != null) {
      builder.append(", OSRegionalSettings=");
      builder.append(Internal.sanitize(osRegionalSettings));
    }
    List osVersions = this.osVersions;
    if (!osVersions.isEmpty()) {
      builder.append(", OSVersion=");
      // This list is appended with its own toString and without sanitize. Its elements are printed
      // as they are, and a comma inside an element is not escaped.
      builder.append(osVersions);
    }
    Long screenResolutionWidth = this.screenResolutionWidth;
    if (screenResolutionWidth != null) {
      builder.append(", ScreenResolutionWidth=");
      builder.append(screenResolutionWidth);
    }
    Long screenResolutionHeight = this.screenResolutionHeight;
    if (screenResolutionHeight != null) {
      builder.append(", ScreenResolutionHeight=");
      builder.append(screenResolutionHeight);
    }
    Long element = this.element;
    if (element != null) {
      builder.append(", Element=");
      builder.append(element);
    }
    String isChromeInstalledByAvast = this.isChromeInstalledByAvast;
    if (isChromeInstalledByAvast != null) {
      builder.append(", IsChromeInstalledByAvast=");
      builder.append(Internal.sanitize(isChromeInstalledByAvast));
    }
    Long installationAge = this.installationAge;
    if (installationAge != null) {
      builder.append(", InstallationAge=");
      builder.append(installationAge);
    }
    Long virusesCount = this.virusesCount;
    if (virusesCount != null) {
      builder.append(", VirusesCount=");
      builder.append(virusesCount);
    }
    Long webshieldVirusesCount = this.webshieldVirusesCount;
    if (webshieldVirusesCount != null) {
      builder.append(", WebshieldVirusesCount=");
      builder.append(webshieldVirusesCount);
    }
    Long onDemandScansCount = this.onDemandScansCount;
    if (onDemandScansCount != null) {
      builder.append(", OnDemandScansCount=");
      builder.append(onDemandScansCount);
    }
    Long trialPeriodLength = this.trialPeriodLength;
    if (trialPeriodLength != null) {
      builder.append(", TrialPeriodLength=");
      builder.append(trialPeriodLength);
    }
    Long programLanguage = this.programLanguage;
    if (programLanguage != null) {
      builder.append(", ProgramLanguage=");
      builder.append(programLanguage);
    }
    // From here on, fields are read directly. Because they are final, this behaves the same as the
    // local-copy form above.
    if (licenseNumber != null) {
      builder.append(", LicenseNumber=");
      // Sanitize escapes separator characters but prints the rest of the value unchanged.
      builder.append(Internal.sanitize(licenseNumber));
    }
    if (creditAlertId != null) {
      builder.append(", CreditAlertId=");
      builder.append(creditAlertId);
    }
    if (creditMonitor != null) {
      builder.append(", CreditMonitor=");
      builder.append(Internal.sanitize(creditMonitor));
    }
    if (userEmail != null) {
      builder.append(", UserEmail=");
      // The address appears in toString output apart from escaping.
      builder.append(Internal.sanitize(userEmail));
    }
    if (isConnectedToManagedConsole != null) {
      builder.append(", IsConnectedToManagedConsole=");
      builder.append(isConnectedToManagedConsole);
    }
    if (expiringLincensesCount != null) {
      builder.append(", ExpiringLincensesCount=");
      builder.append(expiringLincensesCount);
    }
    if (virusName != null) {
      builder.append(", VirusName=");
      builder.append(Internal.sanitize(virusName));
    }
    if (processName != null) {
      builder.append(", ProcessName=");
      builder.append(Internal.sanitize(processName));
    }
    if (blockedObject != null) {
      builder.append(", BlockedObject=");
      builder.append(Internal.sanitize(blockedObject));
    }
    if (licenseType != null) {
      builder.append(", LicenseType=");
      builder.append(licenseType);
    }
    if (wifiNetworkName != null) {
      builder.append(", WifiNetworkName=");
      builder.append(Internal.sanitize(wifiNetworkName));
    }
    if (actionType != null) {
      builder.append(", ActionType=");
      builder.append(actionType);
    }
    // Printed raw, without sanitize, like osVersions.
    if (!flashVersions.isEmpty()) {
      builder.append(", FlashVersion=");
      builder.append(flashVersions);
    }
    if (creditAlertStatus != null) {
      builder.append(", CreditAlertStatus=");
      builder.append(creditAlertStatus);
    }
    if (buildId != null) {
      builder.append(", BuildId=");
      builder.append(Internal.sanitize(buildId));
    }
    if (scannedFilesCount != null) {
      builder.append(", ScannedFilesCount=");
      builder.append(scannedFilesCount);
    }
    if (infectedFilesCount != null) {
      builder.append(", InfectedFilesCount=");
      builder.append(infectedFilesCount);
    }
    if (scannedMailsCount != null) {
      builder.append(", ScannedMailsCount=");
      builder.append(scannedMailsCount);
    }
    if (infectedMailsCount != null) {
      builder.append(", InfectedMailsCount=");
      builder.append(infectedMailsCount);
    }
    if (scannedWebsitesCount != null) {
      builder.append(", ScannedWebsitesCount=");
      builder.append(scannedWebsitesCount);
    }
    if (infectedWebsitesCount != null) {
      builder.append(", InfectedWebsitesCount=");
      builder.append(infectedWebsitesCount);
    }
    if (isMonthlyReportActive != null) {
      builder.append(", IsMonthlyReportActive=");
      builder.append(isMonthlyReportActive);
    }
    if (onDemandScannedFilesCount != null) {
      builder.append(", OnDemandScannedFilesCount=");
      builder.append(onDemandScannedFilesCount);
    }
    if (onDemandInfectedFilesCount != null) {
      builder.append(", OnDemandInfectedFilesCount=");
      builder.append(onDemandInfectedFilesCount);
    }
    if (sizeOfScannedFiles != null) {
      builder.append(", SizeOfScannedFiles=");
      builder.append(sizeOfScannedFiles);
    }
    if (userGroupId != null) {
      builder.append(", UserGroupId=");
      builder.append(Internal.sanitize(userGroupId));
    }
    if (redirectUrl != null) {
      builder.append(", RedirectUrl=");
      builder.append(Internal.sanitize(redirectUrl));
    }
    if (softTrialExpirationDate != null) {
      builder.append(", SoftTrialExpirationDate=");
      builder.append(softTrialExpirationDate);
    }
    if (softTrialSwitchDate != null) {
      builder.append(", SoftTrialSwitchDate=");
      builder.append(softTrialSwitchDate);
    }
    if (avastAccountStatus != null) {
      builder.append(", AvastAccountStatus=");
      builder.append(avastAccountStatus);
    }
    if (avastAccountEmail != null) {
      builder.append(", AvastAccountEmail=");
      builder.append(Internal.sanitize(avastAccountEmail));
    }
    if (avastAccountMachineId != null) {
      builder.append(", AvastAccountMachineId=");
      builder.append(Internal.sanitize(avastAccountMachineId));
    }
    if (computerName != null) {
      builder.append(", ComputerName=");
      builder.append(Internal.sanitize(computerName));
    }
    if (resellerId != null) {
      builder.append(", ResellerId=");
      builder.append(resellerId);
    }
    if (hardwareGuid != null) {
      builder.append(", HardwareGuid=");
      builder.append(Internal.sanitize(hardwareGuid));
    }
    if (registrationGuid != null) {
      builder.append(", RegistrationGuid=");
      builder.append(Internal.sanitize(registrationGuid));
    }
    if (affinityBrandingId != null) {
      builder.append(", AffinityBrandingId=");
      builder.append(affinityBrandingId);
    }
    if (otherAvastProducts != null) {
      builder.append(", OtherAvastProducts=");
      builder.append(Internal.sanitize(otherAvastProducts));
    }
    if (sessionId != null) {
      builder.append(", SessionId=");
      builder.append(Internal.sanitize(sessionId));
    }
    if (ramSize != null) {
      // The label uses the capitalisation "RAMSize" rather than the Java field name. Keep the
      // label as written so the output stays the same.
      builder.append(", RAMSize=");
      builder.append(Internal.sanitize(ramSize));
    }
    if (cpuRating != null) {
      builder.append(", CPURating=");
      builder.append(Internal.sanitize(cpuRating));
    }
    if (windowsExperienceIndex != null) {
      builder.append(", WindowsExperienceIndex=");
      builder.append(Internal.sanitize(windowsExperienceIndex));
    }
    if (activeDirectoryPcsCount != null) {
      builder.append(", ActiveDirectoryPCsCount=");
      builder.append(Internal.sanitize(activeDirectoryPcsCount));
    }
    if (franceBussinessRegistrationType != null) {
      builder.append(", FranceBussinessRegistrationType=");
      builder.append(Internal.sanitize(franceBussinessRegistrationType));
    }
    if (softTrialInstallationSource != null) {
      builder.append(", SoftTrialInstallationSource=");
      builder.append(softTrialInstallationSource);
    }
    if (installationDiscId != null) {
      builder.append(", InstallationDiscId=");
      builder.append(installationDiscId);
    }
    if (secureLineLicenseId != null) {
      builder.append(", SecureLineLicenseId=");
      builder.append(Internal.sanitize(secureLineLicenseId));
    }
    if (secureLineLicenseStatus != null) {
      builder.append(", SecureLineLicenseStatus=");
      builder.append(secureLineLicenseStatus);
    }
    if (secureLineExpirationDaysRemaining != null) {
      builder.append(", SecureLineExpirationDaysRemaining=");
      builder.append(secureLineExpirationDaysRemaining);
    }
    if (secureLineLicenseType != null) {
      builder.append(", SecureLineLicenseType=");
      builder.append(secureLineLicenseType);
    }
    if (secureLineConnectionStatus != null) {
      builder.append(", SecureLineConnectionStatus=");
      builder.append(secureLineConnectionStatus);
    }
    if (interstitialId != null) {
      builder.append(", InterstitialId=");
      builder.append(Internal.sanitize(interstitialId));
    }
    if (activationCodeStatus != null) {
      builder.append(", ActivationCodeStatus=");
      builder.append(Internal.sanitize(activationCodeStatus));
    }
    if (redirectRefreshCode != null) {
      builder.append(", RedirectRefreshCode=");
      builder.append(Internal.sanitize(redirectRefreshCode));
    }
    if (geoIp != null) {
      builder.append(", GeoIp=");
      builder.append(Internal.sanitize(geoIp));
    }
    if (timezone != null) {
      builder.append(", Timezone=");
      builder.append(Internal.sanitize(timezone));
    }
    if (isChromeInstalled != null) {
      builder.append(", IsChromeInstalled=");
      builder.append(isChromeInstalled);
    }
    if (gfBloatwareCount != null) {
      builder.append(", GfBloatwareCount=");
      builder.append(gfBloatwareCount);
    }
    if (gfServicesToDisableCount != null) {
      builder.append(", GfServicesToDisableCount=");
      builder.append(gfServicesToDisableCount);
    }
    if (gfToolbarsToRemoveCount != null) {
      builder.append(", GfToolbarsToRemoveCount=");
      builder.append(gfToolbarsToRemoveCount);
    }
    if (gfPerformanceTweaksCount != null) {
      builder.append(", GfPerformanceTweaksCount=");
      builder.append(gfPerformanceTweaksCount);
    }
    if (gfSpaceToBeFreed != null) {
      builder.append(", GfSpaceToBeFreed=");
      builder.append(gfSpaceToBeFreed);
    }
    if (gfPerformanceKarmaGained != null) {
      builder.append(", GfPerformanceKarmaGained=");
      builder.append(gfPerformanceKarmaGained);
    }
    if (gfExpirationDate != null) {
      builder.append(", GfExpirationDate=");
      builder.append(gfExpirationDate);
    }
    if (grimeFighterId != null) {
      builder.append(", GrimeFighterId=");
      builder.append(Internal.sanitize(grimeFighterId));
    }
    if (gfPurchasedScansCount != null) {
      builder.append(", GfPurchasedScansCount=");
      builder.append(gfPurchasedScansCount);
    }
    if (gfLicenseType != null) {
      builder.append(", GfLicenseType=");
      builder.append(Internal.sanitize(gfLicenseType));
    }
    if (isGfFreeScanAvailable != null) {
      builder.append(", IsGfFreeScanAvailable=");
      builder.append(isGfFreeScanAvailable);
    }
    if (gfToken != null) {
      builder.append(", GfToken=");
      // The token is printed in full apart from escaping.
      builder.append(Internal.sanitize(gfToken));
    }
    if (gfRemainingScans != null) {
      builder.append(", GfRemainingScans=");
      builder.append(gfRemainingScans);
    }
    if (isGfCleanSuccessfull != null) {
      builder.append(", IsGfCleanSuccessfull=");
      builder.append(isGfCleanSuccessfull);
    }
    if (gfErrorCode != null) {
      builder.append(", GfErrorCode=");
      builder.append(gfErrorCode);
    }
    if (gfAutoRenewalType != null) {
      builder.append(", GfAutoRenewalType=");
      builder.append(gfAutoRenewalType);
    }
    if (gfTutorialPageId != null) {
      builder.append(", GfTutorialPageId=");
      builder.append(gfTutorialPageId);
    }
    if (bclSearchProviders != null) {
      builder.append(", BclSearchProviders=");
      builder.append(Internal.sanitize(bclSearchProviders));
    }
    if (softonicProductId != null) {
      builder.append(", SoftonicProductId=");
      builder.append(softonicProductId);
    }
    if (secureLineSubscriptionLength != null) {
      builder.append(", SecureLineSubscriptionLength=");
      builder.append(secureLineSubscriptionLength);
    }
    if (wscString != null) {
      builder.append(", WscString=");
      builder.append(Internal.sanitize(wscString));
    }
    if (bclTemplateId != null) {
      builder.append(", BclTemplateId=");
      builder.append(Internal.sanitize(bclTemplateId));
    }
    if (bclWhitelabelingPartnerId != null) {
      builder.append(", BclWhitelabelingPartnerId=");
      builder.append(Internal.sanitize(bclWhitelabelingPartnerId));
    }
    if (customerId != null) {
      builder.append(", CustomerId=");
      builder.append(customerId);
    }
    if (myAvastElementId != null) {
      builder.append(", MyAvastElementId=");
      builder.append(myAvastElementId);
    }
    if (purchasedProduct != null) {
      builder.append(", PurchasedProduct=");
      builder.append(Internal.sanitize(purchasedProduct));
    }
    if (bclExitCode != null) {
      builder.append(", BclExitCode=");
      builder.append(bclExitCode);
    }
    if (bclToolbarsData != null) {
      builder.append(", BclToolbarsData=");
      builder.append(Internal.sanitize(bclToolbarsData));
    }
    if (pushPinStatus != null) {
      builder.append(", PushPinStatus=");
      builder.append(pushPinStatus);
    }
    if (ieVersion != null) {
      builder.append(", IEVersion=");
      builder.append(ieVersion);
    }
    if (googleAccount != null) {
      builder.append(", GoogleAccount=");
      builder.append(Internal.sanitize(googleAccount));
    }
    if (purchaseProbability != null) {
      builder.append(", PurchaseProbability=");
      builder.append(purchaseProbability);
    }
    if (asuProductIdsToUpdate != null) {
      builder.append(", ASUProductIdsToUpdate=");
      builder.append(Internal.sanitize(asuProductIdsToUpdate));
    }
    if (domain != null) {
      builder.append(", Domain=");
      builder.append(Internal.sanitize(domain));
    }
    if (secureLineFupLimit != null) {
      builder.append(", SecureLineFUPLimit=");
      builder.append(secureLineFupLimit);
    }
    if (secureLineFupLeft != null) {
      builder.append(", SecureLineFUPLeft=");
      builder.append(secureLineFupLeft);
    }
    if (isSalesOnlineContentEnabled != null) {
      builder.append(", IsSalesOnlineContentEnabled=");
      builder.append(isSalesOnlineContentEnabled);
    }
    if (vpsVersion != null) {
      builder.append(", VpsVersion=");
      builder.append(Internal.sanitize(vpsVersion));
    }
    if (productVersionInternal != null) {
      builder.append(", ProductVersionInternal=");
      builder.append(productVersionInternal);
    }
    if (localeUserDefault != null) {
      builder.append(", LocaleUserDefault=");
      builder.append(localeUserDefault);
    }
    if (isAvastInCompatibleMode != null) {
      builder.append(", IsAvastInCompatibleMode=");
      builder.append(isAvastInCompatibleMode);
    }
    if (windowsDevicesInNetworkCount != null) {
      builder.append(", WindowsDevicesInNetworkCount=");
      builder.append(windowsDevicesInNetworkCount);
    }
    if (macDevicesInNetworkCount != null) {
      builder.append(", MacDevicesInNetworkCount=");
      builder.append(macDevicesInNetworkCount);
    }
    if (androidDevicesInNetwork != null) {
      builder.append(", AndroidDevicesInNetwork=");
      builder.append(Internal.sanitize(androidDevicesInNetwork));
    }
    if (blacklisted != null) {
      builder.append(", Blacklisted=");
      builder.append(blacklisted);
    }
    if (timeSinceLastUserAction != null) {
      builder.append(", TimeSinceLastUserAction=");
      builder.append(timeSinceLastUserAction);
    }
    if (dropBoxStatus != null) {
      builder.append(", DropBoxStatus=");
      builder.append(Internal.sanitize(dropBoxStatus));
    }
    if (traficSource != null) {
      builder.append(", TraficSource=");
      builder.append(Internal.sanitize(traficSource));
    }
    if (campaign != null) {
      builder.append(", Campaign=");
      builder.append(Internal.sanitize(campaign));
    }
    if (lineOfBusiness != null) {
      builder.append(", LineOfBusiness=");
      builder.append(Internal.sanitize(lineOfBusiness));
    }
    if (downloadName != null) {
      builder.append(", DownloadName=");
      builder.append(Internal.sanitize(downloadName));
    }
    if (downloadServer != null) {
      builder.append(", DownloadServer=");
      builder.append(Internal.sanitize(downloadServer));
    }
    if (programSource != null) {
      builder.append(", ProgramSource=");
      builder.append(Internal.sanitize(programSource));
    }
    if (downloadSource != null) {
      builder.append(", DownloadSource=");
      builder.append(Internal.sanitize(downloadSource));
    }
    if (setGeoIpRegion != null) {
      builder.append(", SetGeoIpRegion=");
      builder.append(Internal.sanitize(setGeoIpRegion));
    }
    if (turnOffGeoFilter != null) {
      builder.append(", TurnOffGeoFilter=");
      builder.append(Internal.sanitize(turnOffGeoFilter));
    }
    if (midex != null) {
      builder.append(", Midex=");
      builder.append(Internal.sanitize(midex));
    }
    if (windowsBootTime != null) {
      builder.append(", WindowsBootTime=");
      builder.append(windowsBootTime);
    }
    if (gfScoring != null) {
      builder.append(", GfScoring=");
      builder.append(gfScoring);
    }
    if (setClientIp != null) {
      builder.append(", SetClientIp=");
      builder.append(Internal.sanitize(setClientIp));
    }
    if (secureLineResetFupDaysRemaining != null) {
      builder.append(", SecureLineResetFupDaysRemaining=");
      builder.append(secureLineResetFupDaysRemaining);
    }
    if (omnitureSiteCatalystDlsource != null) {
      builder.append(", OmnitureSiteCatalystDlsource=");
      builder.append(Internal.sanitize(omnitureSiteCatalystDlsource));
    }
    if (omnitureSiteCatalystCampaignId != null) {
      // The label ends in "ID" while the field ends in "Id". The label text is what the output
      // carries.
      builder.append(", OmnitureSiteCatalystCampaignID=");
      builder.append(Internal.sanitize(omnitureSiteCatalystCampaignId));
    }
    if (referer != null) {
      builder.append(", Referer=");
      builder.append(Internal.sanitize(referer));
    }
    if (runInDebug != null) {
      builder.append(", RunInDebug=");
      builder.append(runInDebug);
    }
    if (platform != null) {
      builder.append(", Platform=");
      builder.append(Internal.sanitize(platform));
    }
    if (homeNetworkConnected != null) {
      builder.append(", HomeNetworkConnected=");
      builder.append(homeNetworkConnected);
    }
    if (activeFrame != null) {
      builder.append(", ActiveFrame=");
      builder.append(Internal.sanitize(activeFrame));
    }
    if (firstApplicationRunTimestamp != null) {
      builder.append(", FirstApplicationRunTimestamp=");
      builder.append(firstApplicationRunTimestamp);
    }
    if (actualTimestamp != null) {
      builder.append(", ActualTimestamp=");
      builder.append(actualTimestamp);
    }
    if (preferScreenName != null) {
      builder.append(", PreferScreenName=");
      builder.append(Internal.sanitize(preferScreenName));
    }
    if (secureLineTriggerType != null) {
      builder.append(", SecureLineTriggerType=");
      builder.append(secureLineTriggerType);
    }
    if (secureLineUserAction != null) {
      builder.append(", SecureLineUserAction=");
      builder.append(secureLineUserAction);
    }
    if (showDebugBar != null) {
      builder.append(", ShowDebugBar=");
      builder.append(showDebugBar);
    }
    if (businessConsoleAdministrator != null) {
      builder.append(", BusinessConsoleAdministrator=");
      builder.append(businessConsoleAdministrator);
    }
    if (businessConsoleAdministratorLastLogin != null) {
      builder.append(", BusinessConsoleAdministratorLastLogin=");
      builder.append(businessConsoleAdministratorLastLogin);
    }
    if (secureLineWindowsDefenderStatus != null) {
      builder.append(", SecureLineWindowsDefenderStatus=");
      builder.append(secureLineWindowsDefenderStatus);
    }
    if (unprotectedStateDetectionTime != null) {
      builder.append(", UnprotectedStateDetectionTime=");
      builder.append(unprotectedStateDetectionTime);
    }
    if (googleAdvertisingId != null) {
      builder.append(", GoogleAdvertisingId=");
      builder.append(Internal.sanitize(googleAdvertisingId));
    }
    if (deviceType != null) {
      builder.append(", DeviceType=");
      builder.append(deviceType);
    }
    if (mobileCarrier != null) {
      builder.append(", MobileCarrier=");
      builder.append(Internal.sanitize(mobileCarrier));
    }
    if (deviceModel != null) {
      builder.append(", DeviceModel=");
      builder.append(Internal.sanitize(deviceModel));
    }
    if (deviceManufacturer != null) {
      builder.append(", DeviceManufacturer=");
      builder.append(Internal.sanitize(deviceManufacturer));
    }
    if (screenDpi != null) {
      builder.append(", ScreenDpi=");
      builder.append(screenDpi);
    }
    if (amsGuid != null) {
      builder.append(", AmsGuid=");
      builder.append(Internal.sanitize(amsGuid));
    }
    if (licenseSubscriptionDaysCount != null) {
      builder.append(", LicenseSubscriptionDaysCount=");
      builder.append(licenseSubscriptionDaysCount);
    }
    // Each package name is escaped, and the list is bracketed. ["a.b", "c"] prints as [a.b, c].
    if (!installedAndroidPackages.isEmpty()) {
      builder.append(", InstalledAndroidPackages=");
      builder.append(Internal.sanitize(installedAndroidPackages));
    }
    // A Boolean prints as true or false. Neighbouring flag-like fields that are Longs print as
    // numbers.
    if (googleAdvertisingLimitedTrackingEnabled != null) {
      builder.append(", GoogleAdvertisingLimitedTrackingEnabled=");
      builder.append(googleAdvertisingLimitedTrackingEnabled);
    }
    if (businessConsoleHelpId != null) {
      builder.append(", BusinessConsoleHelpID=");
      builder.append(Internal.sanitize(businessConsoleHelpId));
    }
    if (secureLineExpiringLincensesCount != null) {
      builder.append(", SecureLineExpiringLincensesCount=");
      builder.append(secureLineExpiringLincensesCount);
    }
    if (disableCookies != null) {
      builder.append(", DisableCookies=");
      builder.append(disableCookies);
    }
    if (activeAv != null) {
      builder.append(", ActiveAV=");
      builder.append(Internal.sanitize(activeAv));
    }
    if (autoregistration != null) {
      builder.append(", Autoregistration=");
      builder.append(autoregistration);
    }
    if (configurationName != null) {
      builder.append(", ConfigurationName=");
      builder.append(Internal.sanitize(configurationName));
    }
    if (configurationVersion != null) {
      builder.append(", ConfigurationVersion=");
      builder.append(configurationVersion);
    }
    if (updateRepoId != null) {
      builder.append(", UpdateRepoId=");
      builder.append(Internal.sanitize(updateRepoId));
    }
    if (mobileHardwareId != null) {
      builder.append(", MobileHardwareId=");
      builder.append(Internal.sanitize(mobileHardwareId));
    }
    if (timeSinceLastSalesMesage != null) {
      builder.append(", TimeSinceLastSalesMesage=");
      builder.append(timeSinceLastSalesMesage);
    }
    if (secureLineRiskySitesTrigger != null) {
      builder.append(", SecureLineRiskySitesTrigger=");
      builder.append(secureLineRiskySitesTrigger);
    }
    if (daysSinceSmartScan != null) {
      builder.append(", DaysSinceSmartScan=");
      builder.append(daysSinceSmartScan);
    }
    if (mobilePartnerId != null) {
      builder.append(", MobilePartnerID=");
      builder.append(Internal.sanitize(mobilePartnerId));
    }
    if (offerwallVersion != null) {
      builder.append(", OfferwallVersion=");
      builder.append(Internal.sanitize(offerwallVersion));
    }
    if (addonsRemoved != null) {
      builder.append(", AddonsRemoved=");
      builder.append(addonsRemoved);
    }
    if (addonsIgnored != null) {
      builder.append(", AddonsIgnored=");
      builder.append(addonsIgnored);
    }
    if (marketingVersion != null) {
      builder.append(", MarketingVersion=");
      builder.append(Internal.sanitize(marketingVersion));
    }
    if (internalVersion != null) {
      builder.append(", InternalVersion=");
      builder.append(internalVersion);
    }
    if (safeZonePartnerId != null) {
      builder.append(", SafeZonePartnerId=");
      builder.append(Internal.sanitize(safeZonePartnerId));
    }
    if (applicationId != null) {
      builder.append(", ApplicationId=");
      builder.append(Internal.sanitize(applicationId));
    }
    if (thumbnailRequested != null) {
      builder.append(", ThumbnailRequested=");
      builder.append(thumbnailRequested);
    }
    if (gfVersion != null) {
      builder.append(", GfVersion=");
      builder.append(gfVersion);
    }
    if (gfLastScanTime != null) {
      builder.append(", GfLastScanTime=");
      builder.append(gfLastScanTime);
    }
    if (retargetingUrl != null) {
      builder.append(", RetargetingUrl=");
      builder.append(Internal.sanitize(retargetingUrl));
    }
    if (marketingTestId != null) {
      builder.append(", MarketingTestId=");
      builder.append(Internal.sanitize(marketingTestId));
    }
    if (businessConsoleTotalNumberOfDevices != null) {
      builder.append(", BusinessConsoleTotalNumberOfDevices=");
      builder.append(businessConsoleTotalNumberOfDevices);
    }
    if (businessConsoleTotalUnapprovedDevices != null) {
      builder.append(", BusinessConsoleTotalUnapprovedDevices=");
      builder.append(businessConsoleTotalUnapprovedDevices);
    }
    if (businessConsoleFreeApprovedDevices != null) {
      builder.append(", BusinessConsoleFreeApprovedDevices=");
      builder.append(businessConsoleFreeApprovedDevices);
    }
    if (businessConsoleServerApprovedDevices != null) {
      builder.append(", BusinessConsoleServerApprovedDevices=");
      builder.append(businessConsoleServerApprovedDevices);
    }
    if (businessConsoleTrialDevices != null) {
      builder.append(", BusinessConsoleTrialDevices=");
      builder.append(businessConsoleTrialDevices);
    }
    if (businessConsolePremiumDevices != null) {
      builder.append(", BusinessConsolePremiumDevices=");
      builder.append(businessConsolePremiumDevices);
    }
    if (businessConsoleTrialAvailable != null) {
      builder.append(", BusinessConsoleTrialAvailable=");
      builder.append(businessConsoleTrialAvailable);
    }
    if (businessConsoleSlTrialAvailable != null) {
      builder.append(", BusinessConsoleSlTrialAvailable=");
      builder.append(businessConsoleSlTrialAvailable);
    }
    if (businessConsoleSlTrialActive != null) {
      builder.append(", BusinessConsoleSlTrialActive=");
      builder.append(businessConsoleSlTrialActive);
    }
    if (businessConsoleSlSubscriptionActive != null) {
      builder.append(", BusinessConsoleSlSubscriptionActive=");
      builder.append(businessConsoleSlSubscriptionActive);
    }
    if (businessConsoleMacDevices != null) {
      builder.append(", BusinessConsoleMacDevices=");
      builder.append(businessConsoleMacDevices);
    }
    if (!businessConsoleSubscriptionTypes.isEmpty()) {
      // The label text differs from the Java field name. Keep it as is unless the output is meant
      // to change.
      builder.append(", BusinessConsoleSubcriptionType=");
      builder.append(Internal.sanitize(businessConsoleSubscriptionTypes));
    }
    if (businessConsoleCreationDateTimestamp != null) {
      builder.append(", BusinessConsoleCreationDateTimestamp=");
      builder.append(businessConsoleCreationDateTimestamp);
    }
    if (businessConsolePremiumSubscriptionTimestamp != null) {
      builder.append(", BusinessConsolePremiumSubscriptionTimestamp=");
      builder.append(businessConsolePremiumSubscriptionTimestamp);
    }
    if (businessConsoleRemainingDaysUntilExpiration != null) {
      builder.append(", BusinessConsoleRemainingDaysUntilExpiration=");
      builder.append(businessConsoleRemainingDaysUntilExpiration);
    }
    if (resultsCountJunk != null) {
      builder.append(", ResultsCountJunk=");
      builder.append(resultsCountJunk);
    }
    if (safeZoneLanguage != null) {
      builder.append(", SafeZoneLanguage=");
      builder.append(Internal.sanitize(safeZoneLanguage));
    }
    if (daysSinceSafezoneLaunched != null) {
      builder.append(", DaysSinceSafezoneLaunched=");
      builder.append(daysSinceSafezoneLaunched);
    }
    if (gfLicenseId != null) {
      builder.append(", GfLicenseId=");
      builder.append(Internal.sanitize(gfLicenseId));
    }
    if (bclPartnerDownload != null) {
      builder.append(", BclPartnerDownload=");
      builder.append(Internal.sanitize(bclPartnerDownload));
    }
    if (asuProductCount != null) {
      builder.append(", AsuProductCount=");
      builder.append(asuProductCount);
    }
    if (secureLineInstallationSource != null) {
      builder.append(", SecureLineInstallationSource=");
      builder.append(Internal.sanitize(secureLineInstallationSource));
    }
    if (configName != null) {
      builder.append(", ConfigName=");
      builder.append(Internal.sanitize(configName));
    }
    if (secureLineVpnName != null) {
      builder.append(", SecureLineVpnName=");
      builder.append(Internal.sanitize(secureLineVpnName));
    }
    if (shepherdConfigName != null) {
      builder.append(", ShepherdConfigName=");
      builder.append(shepherdConfigName);
    }
    if (passwordsExpirationDaysRemaining != null) {
      builder.append(", PasswordsExpirationDaysRemaining=");
      builder.append(passwordsExpirationDaysRemaining);
    }
    if (passwordsLicenseId != null) {
      builder.append(", PasswordsLicenseId=");
      builder.append(Internal.sanitize(passwordsLicenseId));
    }
    if (passwordsLicenseStatus != null) {
      builder.append(", PasswordsLicenseStatus=");
      builder.append(passwordsLicenseStatus);
    }
    if (passwordsExpiringLincensesCount != null) {
      builder.append(", PasswordsExpiringLincensesCount=");
      builder.append(passwordsExpiringLincensesCount);
    }
    if (passwordsSubscriptionLength != null) {
      builder.append(", PasswordsSubscriptionLength=");
      builder.append(passwordsSubscriptionLength);
    }
    if (passwordsLicenseType != null) {
      builder.append(", PasswordsLicenseType=");
      builder.append(passwordsLicenseType);
    }
    if (cleanupExpirationDaysRemaining != null) {
      builder.append(", CleanupExpirationDaysRemaining=");
      builder.append(cleanupExpirationDaysRemaining);
    }
    if (passwordsActivationStatus != null) {
      builder.append(", PasswordsActivationStatus=");
      builder.append(passwordsActivationStatus);
    }
    if (passwordsBrowser != null) {
      builder.append(", PasswordsBrowser=");
      builder.append(passwordsBrowser);
    }
    if (btDeviceName != null) {
      builder.append(", BTDeviceName=");
      builder.append(Internal.sanitize(btDeviceName));
    }
    if (usbDeviceName != null) {
      builder.append(", USBDeviceName=");
      builder.append(Internal.sanitize(usbDeviceName));
    }
    if (passwordsVaultStatus != null) {
      builder.append(", PasswordsVaultStatus=");
      builder.append(passwordsVaultStatus);
    }
    if (passwordsOnetouchLoginState != null) {
      builder.append(", PasswordsOnetouchLoginState=");
      builder.append(passwordsOnetouchLoginState);
    }
    // Sanitize wraps the list in brackets and escapes each tag. A tag containing a comma prints
    // with a backslash before it.
    if (!tags.isEmpty()) {
      builder.append(", Tags=");
      builder.append(Internal.sanitize(tags));
    }
    if (!usedSdks.isEmpty()) {
      builder.append(", UsedSdks=");
      builder.append(Internal.sanitize(usedSdks));
    }
    if (profileId != null) {
      builder.append(", ProfileId=");
      builder.append(Internal.sanitize(profileId));
    }
    if (rootClientId != null) {
      builder.append(", RootClientId=");
      builder.append(Internal.sanitize(rootClientId));
    }
    if (mobileReferer != null) {
      builder.append(", MobileReferer=");
      builder.append(Internal.sanitize(mobileReferer));
    }
    if (sdkApiKey != null) {
      builder.append(", SdkApiKey=");
      // The key is printed in full apart from escaping.
      builder.append(Internal.sanitize(sdkApiKey));
    }
    if (androidBuildNumber != null) {
      builder.append(", AndroidBuildNumber=");
      builder.append(Internal.sanitize(androidBuildNumber));
    }
    if (androidBuildBrand != null) {
      builder.append(", AndroidBuildBrand=");
      builder.append(Internal.sanitize(androidBuildBrand));
    }
    if (androidBuildApiLevel != null) {
      builder.append(", AndroidBuildApiLevel=");
      builder.append(androidBuildApiLevel);
    }
    if (questionProcess != null) {
      builder.append(", QuestionProcess=");
      builder.append(questionProcess);
    }
    if (questionReinstall != null) {
      builder.append(", QuestionReinstall=");
      builder.append(questionReinstall);
    }
    if (questionUninstall != null) {
      builder.append(", QuestionUninstall=");
      builder.append(questionUninstall);
    }
    if (questionUsageLenght != null) {
      builder.append(", QuestionUsageLenght=");
      builder.append(questionUsageLenght);
    }
    if (myAvastLoginStatus != null) {
      builder.append(", MyAvastLoginStatus=");
      builder.append(myAvastLoginStatus);
    }
    if (firefoxStatus != null) {
      builder.append(", FirefoxStatus=");
      builder.append(firefoxStatus);
    }
    if (passwordsPromt != null) {
      builder.append(", PasswordsPromt=");
      builder.append(passwordsPromt);
    }
    if (passwordsSafeZoneBrowserIsActive != null) {
      builder.append(", PasswordsSafeZoneBrowserIsActive=");
      builder.append(passwordsSafeZoneBrowserIsActive);
    }
    if (passwordsKeyBackup != null) {
      builder.append(", PasswordsKeyBackup=");
      builder.append(Internal.sanitize(passwordsKeyBackup));
    }
    if (mobileOsVersion != null) {
      builder.append(", MobileOSVersion=");
      builder.append(Internal.sanitize(mobileOsVersion));
    }
    if (serviceName != null) {
      builder.append(", ServiceName=");
      builder.append(Internal.sanitize(serviceName));
    }
    if (safezoneInstalled != null) {
      builder.append(", SafezoneInstalled=");
      builder.append(Internal.sanitize(safezoneInstalled));
    }
    if (iexplorerExtensionAosStatus != null) {
      builder.append(", IexplorerExtensionAosStatus=");
      builder.append(iexplorerExtensionAosStatus);
    }
    if (firefoxExtensionAosStatus != null) {
      builder.append(", FirefoxExtensionAosStatus=");
      builder.append(firefoxExtensionAosStatus);
    }
    if (chromeExtensionAosStatus != null) {
      builder.append(", ChromeExtensionAosStatus=");
      builder.append(chromeExtensionAosStatus);
    }
    if (operaExtensionAosStatus != null) {
      builder.append(", OperaExtensionAosStatus=");
      builder.append(operaExtensionAosStatus);
    }
    if (iexplorerExtensionPamStatus != null) {
      builder.append(", IexplorerExtensionPamStatus=");
      builder.append(iexplorerExtensionPamStatus);
    }
    if (firefoxExtensionPamStatus != null) {
      builder.append(", FirefoxExtensionPamStatus=");
      builder.append(firefoxExtensionPamStatus);
    }
    if (chromeExtensionPamStatus != null) {
      builder.append(", ChromeExtensionPamStatus=");
      builder.append(chromeExtensionPamStatus);
    }
    if (operaExtensionPamStatus != null) {
      builder.append(", OperaExtensionPamStatus=");
      builder.append(operaExtensionPamStatus);
    }
    if (iexplorerExtensionSpStatus != null) {
      builder.append(", IexplorerExtensionSpStatus=");
      builder.append(iexplorerExtensionSpStatus);
    }
    if (firefoxExtensionSpStatus != null) {
      builder.append(", FirefoxExtensionSpStatus=");
      builder.append(firefoxExtensionSpStatus);
    }
    if (chromeExtensionSpStatus != null) {
      builder.append(", ChromeExtensionSpStatus=");
      builder.append(chromeExtensionSpStatus);
    }
    if (operaExtensionSpStatus != null) {
      builder.append(", OperaExtensionSpStatus=");
      builder.append(operaExtensionSpStatus);
    }
    if (chromeStatus != null) {
      builder.append(", ChromeStatus=");
      builder.append(chromeStatus);
    }
    if (passwordsInBrowsers != null) {
      builder.append(", PasswordsInBrowsers=");
      builder.append(passwordsInBrowsers);
    }
    if (passwordsInVault != null) {
      builder.append(", PasswordsInVault=");
      builder.append(passwordsInVault);
    }
    if (passwordsVaultAge != null) {
      builder.append(", PasswordsVaultAge=");
      builder.append(passwordsVaultAge);
    }
    if (passwordsDaysSinceLastAutofill != null) {
      builder.append(", PasswordsDaysSinceLastAutofill=");
      builder.append(passwordsDaysSinceLastAutofill);
    }
    if (alphaLicensingStatus != null) {
      builder.append(", AlphaLicensingStatus=");
      builder.append(alphaLicensingStatus);
    }
    if (onlinePrivacyStatus != null) {
      builder.append(", OnlinePrivacyStatus=");
      builder.append(onlinePrivacyStatus);
    }
    if (cleanupUninstalledFilesLeft != null) {
      builder.append(", CleanupUninstalledFilesLeft=");
      builder.append(cleanupUninstalledFilesLeft);
    }
    if (cleanupUninstalledProgramName != null) {
      builder.append(", CleanupUninstalledProgramName=");
      builder.append(Internal.sanitize(cleanupUninstalledProgramName));
    }
    if (daysSinceOpenMainWindow != null) {
      builder.append(", DaysSinceOpenMainWindow=");
      builder.append(daysSinceOpenMainWindow);
    }
    if (cleanupLicensingStatus != null) {
      builder.append(", CleanupLicensingStatus=");
      builder.append(cleanupLicensingStatus);
    }
    if (passwordsRiskySitesTrigger != null) {
      builder.append(", PasswordsRiskySitesTrigger=");
      builder.append(passwordsRiskySitesTrigger);
    }
    if (nitroUi != null) {
      builder.append(", NitroUI=");
      builder.append(nitroUi);
    }
    if (!availableTrials.isEmpty()) {
      builder.append(", AvailableTrials=");
      builder.append(Internal.sanitize(availableTrials));
    }
    if (defaultSearchProviders != null) {
      builder.append(", DefaultSearchProviders=");
      builder.append(Internal.sanitize(defaultSearchProviders));
    }
    if (rewakeningAvailable != null) {
      builder.append(", RewakeningAvailable=");
      builder.append(Internal.sanitize(rewakeningAvailable));
    }
    if (!licensingSchema.isEmpty()) {
      builder.append(", LicensingSchema=");
      builder.append(Internal.sanitize(licensingSchema));
    }
    if (passiveAvMode != null) {
      builder.append(", PassiveAvMode=");
      builder.append(passiveAvMode);
    }
    if (businessConsoleVersionPrimary != null) {
      builder.append(", BusinessConsoleVersionPrimary=");
      builder.append(businessConsoleVersionPrimary);
    }
    if (businessConsoleVersionSecondary != null) {
      builder.append(", BusinessConsoleVersionSecondary=");
      builder.append(businessConsoleVersionSecondary);
    }
    if (expiringFeatureCount != null) {
      builder.append(", ExpiringFeatureCount=");
      builder.append(expiringFeatureCount);
    }
    if (productVersionUpdate != null) {
      builder.append(", ProductVersionUpdate=");
      builder.append(productVersionUpdate);
    }
    if (visitedDomain != null) {
      builder.append(", VisitedDomain=");
      builder.append(Internal.sanitize(visitedDomain));
    }
    if (!activeProducts.isEmpty()) {
      builder.append(", ActiveProducts=");
      builder.append(Internal.sanitize(activeProducts));
    }
    if (vpsTriggeredUrl != null) {
      builder.append(", VpsTriggeredURL=");
      builder.append(Internal.sanitize(vpsTriggeredUrl));
    }
    if (cleanupRiskySitesTrigger != null) {
      builder.append(", CleanupRiskySitesTrigger=");
      builder.append(Internal.sanitize(cleanupRiskySitesTrigger));
    }
    if (safeZoneVersionFrom != null) {
      builder.append(", SafeZoneVersionFrom=");
      builder.append(Internal.sanitize(safeZoneVersionFrom));
    }
    if (safeZoneVersionTo != null) {
      builder.append(", SafeZoneVersionTo=");
      builder.append(Internal.sanitize(safeZoneVersionTo));
    }
    if (passwordsInBrowsersNumber != null) {
      builder.append(", PasswordsInBrowsersNumber=");
      builder.append(passwordsInBrowsersNumber);
    }
    if (avgUpgrade != null) {
      builder.append(", AvgUpgrade=");
      builder.append(avgUpgrade);
    }
    if (zenNetworkConnectionStatus != null) {
      builder.append(", ZenNetworkConnectionStatus=");
      builder.append(Internal.sanitize(zenNetworkConnectionStatus));
    }
    if (zenSourceId != null) {
      builder.append(", ZenSourceID=");
      builder.append(zenSourceId);
    }
    if (zenDeviceCountWin != null) {
      builder.append(", ZenDeviceCountWin=");
      builder.append(zenDeviceCountWin);
    }
    if (zenDeviceCountMac != null) {
      builder.append(", ZenDeviceCountMac=");
      builder.append(zenDeviceCountMac);
    }
    if (zenDeviceCountAnd != null) {
      builder.append(", ZenDeviceCountAnd=");
      builder.append(zenDeviceCountAnd);
    }
    if (zenProductsRegistredToZenCount != null) {
      builder.append(", ZenProductsRegistredToZenCount=");
      builder.append(zenProductsRegistredToZenCount);
    }
    if (zenIdentifierZenId != null) {
      builder.append(", ZenIdentifierZenId=");
      builder.append(Internal.sanitize(zenIdentifierZenId));
    }
    if (zenIdentifierUserId != null) {
      builder.append(", ZenIdentifierUserId=");
      builder.append(Internal.sanitize(zenIdentifierUserId));
    }
    if (zenIdentifierMachineId != null) {
      builder.append(", ZenIdentifierMachineId=");
      builder.append(Internal.sanitize(zenIdentifierMachineId));
    }
    if (zenOperatingSystem != null) {
      builder.append(", ZenOperatingSystem=");
      builder.append(Internal.sanitize(zenOperatingSystem));
    }
    if (zenLanguage != null) {
      builder.append(", ZenLanguage=");
      builder.append(Internal.sanitize(zenLanguage));
    }
    if (zenVersion != null) {
      builder.append(", ZenVersion=");
      builder.append(Internal.sanitize(zenVersion));
    }
    if (zenDaysAfterInstallation != null) {
      builder.append(", ZenDaysAfterInstallation=");
      builder.append(zenDaysAfterInstallation);
    }
    if (zenFrequencyLimit != null) {
      builder.append(", ZenFrequencyLimit=");
      builder.append(zenFrequencyLimit);
    }
    if (zenId != null) {
      builder.append(", ZenId=");
      builder.append(Internal.sanitize(zenId));
    }
    if (zenDeviceId != null) {
      builder.append(", ZenDeviceID=");
      builder.append(Internal.sanitize(zenDeviceId));
    }
    if (bavAppState != null) {
      builder.append(", BavAppState=");
      builder.append(bavAppState);
    }
    if (bavLicState != null) {
      builder.append(", BavLicState=");
      builder.append(Internal.sanitize(bavLicState));
    }
    if (bavLicType != null) {
      builder.append(", BavLicType=");
      builder.append(Internal.sanitize(bavLicType));
    }
    if (bavDaysLicToExpire != null) {
      builder.append(", BavDaysLicToExpire=");
      builder.append(bavDaysLicToExpire);
    }
    if (bavProductType != null) {
      builder.append(", BavProductType=");
      builder.append(Internal.sanitize(bavProductType));
    }
    if (bavVersionPrimary != null) {
      builder.append(", BavVersionPrimary=");
      builder.append(bavVersionPrimary);
    }
    if (bavVersionSecondary != null) {
      builder.append(", BavVersionSecondary=");
      builder.append(bavVersionSecondary);
    }
    if (bavBuildNumber != null) {
      builder.append(", BavBuildNumber=");
      builder.append(bavBuildNumber);
    }
    if (bavId != null) {
      builder.append(", BavId=");
      builder.append(bavId);
    }
    if (aavAppState != null) {
      builder.append(", AavAppState=");
      builder.append(aavAppState);
    }
    if (aavLicState != null) {
      builder.append(", AavLicState=");
      builder.append(Internal.sanitize(aavLicState));
    }
    if (aavLicType != null) {
      builder.append(", AavLicType=");
      builder.append(Internal.sanitize(aavLicType));
    }
    if (aavProductType != null) {
      builder.append(", AavProductType=");
      builder.append(Internal.sanitize(aavProductType));
    }
    if (aavInstalldDate != null) {
      builder.append(", AavInstalldDate=");
      builder.append(aavInstalldDate);
    }
    if (aavExpirationDate != null) {
      builder.append(", AavExpirationDate=");
      builder.append(aavExpirationDate);
    }
    if (aavDaysAfterInstallation != null) {
      builder.append(", AavDaysAfterInstallation=");
      builder.append(aavDaysAfterInstallation);
    }
    if (aavDaysLicToExpire != null) {
      builder.append(", AavDaysLicToExpire=");
      builder.append(aavDaysLicToExpire);
    }
    if (aavDaysLicToDeath != null) {
      builder.append(", AavDaysLicToDeath=");
      builder.append(aavDaysLicToDeath);
    }
    if (aavSourceId != null) {
      builder.append(", AavSourceID=");
      builder.append(aavSourceId);
    }
    if (aavVersion != null) {
      builder.append(", AavVersion=");
      builder.append(Internal.sanitize(aavVersion));
    }
    if (tuAppState != null) {
      builder.append(", TuAppState=");
      builder.append(tuAppState);
    }
    if (tuLicState != null) {
      builder.append(", TuLicState=");
      builder.append(Internal.sanitize(tuLicState));
    }
    if (tuLicType != null) {
      builder.append(", TuLicType=");
      builder.append(Internal.sanitize(tuLicType));
    }
    if (tuProductType != null) {
      builder.append(", TuProductType=");
      builder.append(Internal.sanitize(tuProductType));
    }
    if (tuInstallDate != null) {
      builder.append(", TuInstallDate=");
      builder.append(tuInstallDate);
    }
    if (tuExpirationDate != null) {
      builder.append(", TuExpirationDate=");
      builder.append(tuExpirationDate);
    }
    if (tuDaysAfterInstallation != null) {
      builder.append(", TuDaysAfterInstallation=");
      builder.append(tuDaysAfterInstallation);
    }
    if (tuDaysLicToExpire != null) {
      builder.append(", TuDaysLicToExpire=");
      builder.append(tuDaysLicToExpire);
    }
    if (tuSourceId != null) {
      builder.append(", TuSourceId=");
      builder.append(tuSourceId);
    }
    if (tuVersion != null) {
      builder.append(", TuVersion=");
      builder.append(Internal.sanitize(tuVersion));
    }
    if (wtuAppState != null) {
      builder.append(", WtuAppState=");
      builder.append(wtuAppState);
    }
    if (wtuGlobal != null) {
      builder.append(", WtuGlobal=");
      builder.append(wtuGlobal);
    }
    if (wtuSiteSafety != null) {
      builder.append(", WtuSiteSafety=");
      builder.append(wtuSiteSafety);
    }
    if (wtuDoNotTrack != null) {
      builder.append(", WtuDoNotTrack=");
      builder.append(wtuDoNotTrack);
    }
    if (wtuBrowserCleaner != null) {
      builder.append(", WtuBrowserCleaner=");
      builder.append(wtuBrowserCleaner);
    }
    if (wtuSecureSearch != null) {
      builder.append(", WtuSecureSearch=");
      builder.append(wtuSecureSearch);
    }
    if (vpnAppState != null) {
      builder.append(", VpnAppState=");
      builder.append(vpnAppState);
    }
    if (slvpnAppState != null) {
      builder.append(", SlvpnAppState=");
      builder.append(slvpnAppState);
    }
    if (avgAccountId != null) {
      builder.append(", AvgAccountId=");
      builder.append(Internal.sanitize(avgAccountId));
    }
    if (isItunesInstalled != null) {
      builder.append(", IsItunesInstalled=");
      builder.append(isItunesInstalled);
    }
    if (slvpnLicState != null) {
      builder.append(", SlvpnLicState=");
      builder.append(Internal.sanitize(slvpnLicState));
    }
    if (slvpnIsConnected != null) {
      builder.append(", SlvpnIsConnected=");
      builder.append(slvpnIsConnected);
    }
    if (slvpnDaysLicToExpire != null) {
      builder.append(", SlvpnDaysLicToExpire=");
      builder.append(slvpnDaysLicToExpire);
    }
    if (slvpnLicRenewal != null) {
      builder.append(", SlvpnLicRenewal=");
      builder.append(slvpnLicRenewal);
    }
    if (secureLineInstalled != null) {
      builder.append(", SecureLineInstalled=");
      builder.append(secureLineInstalled);
    }
    if (browserExtensionStatus != null) {
      builder.append(", BrowserExtensionStatus=");
      builder.append(Internal.sanitize(browserExtensionStatus));
    }
    if (zenMarketingId != null) {
      builder.append(", ZenMarketingId=");
      builder.append(Internal.sanitize(zenMarketingId));
    }
    if (messagingId != null) {
      builder.append(", MessagingId=");
      builder.append(Internal.sanitize(messagingId));
    }
    if (avRiskySitesTrigger != null) {
      builder.append(", AvRiskySitesTrigger=");
      builder.append(avRiskySitesTrigger);
    }
    if (webCameraInstalled != null) {
      builder.append(", WebCameraInstalled=");
      builder.append(webCameraInstalled);
    }
    if (webCameraStarted != null) {
      builder.append(", WebCameraStarted=");
      builder.append(webCameraStarted);
    }
    if (webCameraUsedMinutes != null) {
      builder.append(", WebCameraUsedMinutes=");
      builder.append(webCameraUsedMinutes);
    }
    if (hijackedDns != null) {
      builder.append(", HijackedDNS=");
      builder.append(hijackedDns);
    }
    if (recommendationId != null) {
      builder.append(", RecommendationId=");
      builder.append(Internal.sanitize(recommendationId));
    }
    if (numberOfLaunchedSmartScans != null) {
      builder.append(", NumberOfLaunchedSmartScans=");
      builder.append(numberOfLaunchedSmartScans);
    }
    if (numberOfDisplayedPerformanceScans != null) {
      builder.append(", NumberOfDisplayedPerformanceScans=");
      builder.append(numberOfDisplayedPerformanceScans);
    }
    if (numberOfDisplayedDataSensitiveScans != null) {
      builder.append(", NumberOfDisplayedDataSensitiveScans=");
      builder.append(numberOfDisplayedDataSensitiveScans);
    }
    if (businessConsoleType != null) {
      builder.append(", BusinessConsoleType=");
      builder.append(businessConsoleType);
    }
    if (businessConsoleReseller != null) {
      builder.append(", BusinessConsoleReseller=");
      builder.append(businessConsoleReseller);
    }
    if (!businessConsoleTrialProducts.isEmpty()) {
      builder.append(", BusinessConsoleTrialProducts=");
      builder.append(Internal.sanitize(businessConsoleTrialProducts));
    }
    if (driverUpdaterStatus != null) {
      builder.append(", DriverUpdaterStatus=");
      builder.append(Internal.sanitize(driverUpdaterStatus));
    }
    if (macCleanupLastDuplicateScan != null) {
      builder.append(", MacCleanupLastDuplicateScan=");
      builder.append(macCleanupLastDuplicateScan);
    }
    if (macCleanupDuplicateScanResults != null) {
      builder.append(", MacCleanupDuplicateScanResults=");
      builder.append(macCleanupDuplicateScanResults);
    }
    if (macCleanupApplicationCaches != null) {
      builder.append(", MacCleanupApplicationCaches=");
      builder.append(macCleanupApplicationCaches);
    }
    if (macCleanupLogFiles != null) {
      builder.append(", MacCleanupLogFiles=");
      builder.append(macCleanupLogFiles);
    }
    if (macCleanupDownloads != null) {
      builder.append(", MacCleanupDownloads=");
      builder.append(macCleanupDownloads);
    }
    if (macCleanupTrash != null) {
      builder.append(", MacCleanupTrash=");
      builder.append(macCleanupTrash);
    }
    if (macCleanupXcodeTemporaries != null) {
      builder.append(", MacCleanupXcodeTemporaries=");
      builder.append(macCleanupXcodeTemporaries);
    }
    if (macCleanupExternalDriveJunk != null) {
      builder.append(", MacCleanupExternalDriveJunk=");
      builder.append(macCleanupExternalDriveJunk);
    }
    if (driverUpdaterLicenseStatus != null) {
      builder.append(", DriverUpdaterLicenseStatus=");
      builder.append(driverUpdaterLicenseStatus);
    }
    if (cleanupStatus != null) {
      builder.append(", CleanupStatus=");
      builder.append(cleanupStatus);
    }
    if (monitorName != null) {
      builder.append(", MonitorName=");
      builder.append(Internal.sanitize(monitorName));
    }
    if (ptsRiskySitesTrigger != null) {
      builder.append(", PtsRiskySitesTrigger=");
      builder.append(ptsRiskySitesTrigger);
    }
    if (secureBrowserInstalled != null) {
      builder.append(", SecureBrowserInstalled=");
      builder.append(secureBrowserInstalled);
    }
    if (junkPrograms != null) {
      builder.append(", JunkPrograms=");
      builder.append(junkPrograms);
    }
    if (pcHealthProblems != null) {
      builder.append(", PCHealthProblems=");
      builder.append(pcHealthProblems);
    }
    if (programsSlowingDown != null) {
      builder.append(", ProgramsSlowingDown=");
      builder.append(programsSlowingDown);
    }
    if (applicationType != null) {
      builder.append(", ApplicationType=");
      builder.append(applicationType);
    }
    if (windowsSecurityCenterStatus != null) {
      builder.append(", WindowsSecurityCenterStatus=");
      builder.append(Internal.sanitize(windowsSecurityCenterStatus));
    }
    if (windowsSecurityCenterActive != null) {
      builder.append(", WindowsSecurityCenterActive=");
      builder.append(Internal.sanitize(windowsSecurityCenterActive));
    }
    if (numberOfSensitiveDataScanFiles != null) {
      builder.append(", NumberOfSensitiveDataScanFiles=");
      builder.append(numberOfSensitiveDataScanFiles);
    }
    if (freeDiskSpace != null) {
      builder.append(", FreeDiskSpace=");
      builder.append(freeDiskSpace);
    }
    if (triggeredByComponent != null) {
      builder.append(", TriggeredByComponent=");
      builder.append(triggeredByComponent);
    }
    if (secureBrowserInstallTime != null) {
      builder.append(", SecureBrowserInstallTime=");
      builder.append(secureBrowserInstallTime);
    }
    if (secureBrowserUninstallTime != null) {
      builder.append(", SecureBrowserUninstallTime=");
      builder.append(secureBrowserUninstallTime);
    }
    if (uuid != null) {
      // The label is all capitals while the field is lower case. The label is the output text.
      builder.append(", UUID=");
      builder.append(Internal.sanitize(uuid));
    }
    if (activeCampaigns != null) {
      builder.append(", ActiveCampaigns=");
      builder.append(Internal.sanitize(activeCampaigns));
    }
    if (avgHardwareId != null) {
      builder.append(", AvgHardwareId=");
      builder.append(Internal.sanitize(avgHardwareId));
    }
    if (activeTests != null) {
      builder.append(", ActiveTests=");
      builder.append(Internal.sanitize(activeTests));
    }
    if (allowCaching != null) {
      builder.append(", AllowCaching=");
      builder.append(allowCaching);
    }
    if (configurationId != null) {
      builder.append(", ConfigurationId=");
      builder.append(configurationId);
    }
    if (applicationGuid != null) {
      builder.append(", ApplicationGuid=");
      builder.append(Internal.sanitize(applicationGuid));
    }
    if (campaignCategory != null) {
      builder.append(", CampaignCategory=");
      builder.append(Internal.sanitize(campaignCategory));
    }
    if (cleanupScanOnlyMode != null) {
      builder.append(", CleanupScanOnlyMode=");
      builder.append(cleanupScanOnlyMode);
    }
    if (activePasswordsUser != null) {
      builder.append(", ActivePasswordsUser=");
      builder.append(activePasswordsUser);
    }
    if (trackOffStatus != null) {
      builder.append(", TrackOffStatus=");
      builder.append(trackOffStatus);
    }
    if (leakedBrowserPasswords != null) {
      builder.append(", LeakedBrowserPasswords=");
      builder.append(leakedBrowserPasswords);
    }
    if (gaCustomerId != null) {
      builder.append(", GaCustomerId=");
      builder.append(Internal.sanitize(gaCustomerId));
    }
    if (!activeFeatures.isEmpty()) {
      builder.append(", ActiveFeatures=");
      builder.append(Internal.sanitize(activeFeatures));
    }
    if (daysFromLastOffer != null) {
      builder.append(", DaysFromLastOffer=");
      builder.append(daysFromLastOffer);
    }
    if (windowsSecurityCenterInformation != null) {
      builder.append(", WindowsSecurityCenterInformation=");
      builder.append(Internal.sanitize(windowsSecurityCenterInformation));
    }
    if (windowsSecurityCenterAvCategory != null) {
      builder.append(", WindowsSecurityCenterAvCategory=");
      builder.append(Internal.sanitize(windowsSecurityCenterAvCategory));
    }
    if (windowsSecurityCenterAvCategoryValues != null) {
      builder.append(", WindowsSecurityCenterAvCategoryValues=");
      builder.append(Internal.sanitize(windowsSecurityCenterAvCategoryValues));
    }
    if (!antivirusIdRecordsValues.isEmpty()) {
      builder.append(", AntivirusIDRecordsValues=");
      builder.append(Internal.sanitize(antivirusIdRecordsValues));
    }
    if (antivirusIdRecords != null) {
      builder.append(", AntivirusIDRecords=");
      builder.append(Internal.sanitize(antivirusIdRecords));
    }
    if (!vpnIdRecordsValues.isEmpty()) {
      builder.append(", VpnIDRecordsValues=");
      builder.append(Internal.sanitize(vpnIdRecordsValues));
    }
    if (operatingSystemType != null) {
      builder.append(", OperatingSystemType=");
      builder.append(operatingSystemType);
    }
    if (lastTipName != null) {
      builder.append(", LastTipName=");
      builder.append(Internal.sanitize(lastTipName));
    }
    if (installedProductsId != null) {
      builder.append(", InstalledProductsId=");
      builder.append(installedProductsId);
    }
    if (activeSegments != null) {
      builder.append(", ActiveSegments=");
      builder.append(Internal.sanitize(activeSegments));
    }
    if (extensionGuid != null) {
      builder.append(", ExtensionGuid=");
      builder.append(Internal.sanitize(extensionGuid));
    }
    if (installationTimestamp != null) {
      builder.append(", InstallationTimestamp=");
      builder.append(installationTimestamp);
    }
    if (cleanupBrowserName != null) {
      builder.append(", CleanupBrowserName=");
      builder.append(Internal.sanitize(cleanupBrowserName));
    }
    if (cleanupBrowserHistory != null) {
      builder.append(", CleanupBrowserHistory=");
      builder.append(cleanupBrowserHistory);
    }
    if (cleanupTrackingCookies != null) {
      builder.append(", CleanupTrackingCookies=");
      builder.append(cleanupTrackingCookies);
    }
    if (cleanupDownloadHistory != null) {
      builder.append(", CleanupDownloadHistory=");
      builder.append(cleanupDownloadHistory);
    }
    if (cleanupOtherCookies != null) {
      builder.append(", CleanupOtherCookies=");
      builder.append(cleanupOtherCookies);
    }
    if (cleanupBrowserCache != null) {
      builder.append(", CleanupBrowserCache=");
      builder.append(cleanupBrowserCache);
    }
    if (cleanupSlowDownSeverity != null) {
      builder.append(", CleanupSlowDownSeverity=");
      builder.append(cleanupSlowDownSeverity);
    }
    if (isThirdPartyOfferEnabled != null) {
      builder.append(", IsThirdPartyOfferEnabled=");
      builder.append(isThirdPartyOfferEnabled);
    }
    if (isProductDevelopmentResearchEnabled != null) {
      builder.append(", IsProductDevelopmentResearchEnabled=");
      builder.append(isProductDevelopmentResearchEnabled);
    }
    if (activeFireWall != null) {
      builder.append(", ActiveFireWall=");
      builder.append(Internal.sanitize(activeFireWall));
    }
    // The sixty-day and one-year counters are separate fields. Nothing here relates one to the
    // other; each is printed if it is non-null.
    if (browsingHistoryInLastSixtyDays != null) {
      builder.append(", BrowsingHistoryInLastSixtyDays=");
      builder.append(browsingHistoryInLastSixtyDays);
    }
    if (trackingCookiesInLastSixtyDays != null) {
      builder.append(", TrackingCookiesInLastSixtyDays=");
      builder.append(trackingCookiesInLastSixtyDays);
    }
    if (downloadHistoryInLastSixtyDays != null) {
      builder.append(", DownloadHistoryInLastSixtyDays=");
      builder.append(downloadHistoryInLastSixtyDays);
    }
    if (slowingDownAppsInLastSixtyDays != null) {
      builder.append(", SlowingDownAppsInLastSixtyDays=");
      builder.append(slowingDownAppsInLastSixtyDays);
    }
    if (pcHealthProblemsInLastSixtyDays != null) {
      builder.append(", PCHealthProblemsInLastSixtyDays=");
      builder.append(pcHealthProblemsInLastSixtyDays);
    }
    if (brokenRegistryInLastSixtyDays != null) {
      builder.append(", BrokenRegistryInLastSixtyDays=");
      builder.append(brokenRegistryInLastSixtyDays);
    }
    if (systemJunkInLastSixtyDays != null) {
      builder.append(", SystemJunkInLastSixtyDays=");
      builder.append(systemJunkInLastSixtyDays);
    }
    if (browsingHistoryInLastYear != null) {
      builder.append(", BrowsingHistoryInLastYear=");
      builder.append(browsingHistoryInLastYear);
    }
    if (trackingCookiesInLastYear != null) {
      builder.append(", TrackingCookiesInLastYear=");
      builder.append(trackingCookiesInLastYear);
    }
    if (downloadHistoryInLastYear != null) {
      builder.append(", DownloadHistoryInLastYear=");
      builder.append(downloadHistoryInLastYear);
    }
    if (slowingDownAppsInLastYear != null) {
      builder.append(", SlowingDownAppsInLastYear=");
      builder.append(slowingDownAppsInLastYear);
    }
    if (pcHealthProblemsInLastYear != null) {
      builder.append(", PCHealthProblemsInLastYear=");
      builder.append(pcHealthProblemsInLastYear);
    }
    if (brokenRegistryInLastYear != null) {
      builder.append(", BrokenRegistryInLastYear=");
      builder.append(brokenRegistryInLastYear);
    }
    if (systemJunkInLastYear != null) {
      builder.append(", SystemJunkInLastYear=");
      builder.append(systemJunkInLastYear);
    }
    if (highlySlowingDownAppsInLastSixtyDays != null) {
      builder.append(", HighlySlowingDownAppsInLastSixtyDays=");
      builder.append(highlySlowingDownAppsInLastSixtyDays);
    }
    if (highlySlowingDownAppsInLastYear != null) {
      builder.append(", HighlySlowingDownAppsInLastYear=");
      builder.append(highlySlowingDownAppsInLastYear);
    }
    if (cleanupAppName != null) {
      builder.append(", CleanupAppName=");
      builder.append(Internal.sanitize(cleanupAppName));
    }
    if (timeSinceLastCrossOfferMesage != null) {
      builder.append(", TimeSinceLastCrossOfferMesage=");
      builder.append(timeSinceLastCrossOfferMesage);
    }
    if (numberOfGeekApps != null) {
      builder.append(", NumberOfGeekApps=");
      builder.append(numberOfGeekApps);
    }
    if (daysSinceSecureBrowserLaunched != null) {
      builder.append(", DaysSinceSecureBrowserLaunched=");
      builder.append(daysSinceSecureBrowserLaunched);
    }
    if (antiTrackLicenseStatus != null) {
      builder.append(", AntiTrackLicenseStatus=");
      builder.append(antiTrackLicenseStatus);
    }
    if (antiTrackLicenseType != null) {
      builder.append(", AntiTrackLicenseType=");
      builder.append(antiTrackLicenseType);
    }
    if (antiTrackExpirationDaysRemaining != null) {
      builder.append(", AntiTrackExpirationDaysRemaining=");
      builder.append(antiTrackExpirationDaysRemaining);
    }
    if (antiTrackCookiesDeleted != null) {
      builder.append(", AntiTrackCookiesDeleted=");
      builder.append(antiTrackCookiesDeleted);
    }
    if (antiTrackFingerPrintChanged != null) {
      builder.append(", AntiTrackFingerPrintChanged=");
      builder.append(antiTrackFingerPrintChanged);
    }
    if (antiTrackDaysSinceLastUiOpen != null) {
      builder.append(", AntiTrackDaysSinceLastUIOpen=");
      builder.append(antiTrackDaysSinceLastUiOpen);
    }
    if (antiTrackTotalCookiesOnDevice != null) {
      builder.append(", AntiTrackTotalCookiesOnDevice=");
      builder.append(antiTrackTotalCookiesOnDevice);
    }
    if (antiTrackPrivacyScore != null) {
      builder.append(", AntiTrackPrivacyScore=");
      builder.append(antiTrackPrivacyScore);
    }
    if (antiTrackTrackingAttempts != null) {
      builder.append(", AntiTrackTrackingAttempts=");
      builder.append(antiTrackTrackingAttempts);
    }
    // This list is appended unsanitized, so its elements print through their own toString.
    if (!uiVersion.isEmpty()) {
      builder.append(", UIVersion=");
      builder.append(uiVersion);
    }
    if (renewalLink != null) {
      builder.append(", RenewalLink=");
      builder.append(Internal.sanitize(renewalLink));
    }
    if (secureLineLicenseCount != null) {
      builder.append(", SecureLineLicenseCount=");
      builder.append(secureLineLicenseCount);
    }
    if (isCompetitorVpnInstalled != null) {
      builder.append(", IsCompetitorVpnInstalled=");
      builder.append(isCompetitorVpnInstalled);
    }
    if (vpnStatus != null) {
      builder.append(", VpnStatus=");
      builder.append(vpnStatus);
    }
    if (!otherAppsActiveFeatures.isEmpty()) {
      builder.append(", OtherAppsActiveFeatures=");
      builder.append(Internal.sanitize(otherAppsActiveFeatures));
    }
    if (macCleanupClutterCleanedTotal != null) {
      builder.append(", MacCleanupClutterCleanedTotal=");
      builder.append(macCleanupClutterCleanedTotal);
    }
    if (macCleanupDuplicatesCleanedTotal != null) {
      builder.append(", MacCleanupDuplicatesCleanedTotal=");
      builder.append(macCleanupDuplicatesCleanedTotal);
    }
    if (macCleanupTrashCleanedTotal != null) {
      builder.append(", MacCleanupTrashCleanedTotal=");
      builder.append(macCleanupTrashCleanedTotal);
    }
    if (macCleanupPhotosCleanedTotal != null) {
      builder.append(", MacCleanupPhotosCleanedTotal=");
      builder.append(macCleanupPhotosCleanedTotal);
    }
    if (isThirdPartyAnalyticsEnabled != null) {
      builder.append(", IsThirdPartyAnalyticsEnabled=");
      builder.append(isThirdPartyAnalyticsEnabled);
    }
    if (junkCleanedTotal != null) {
      builder.append(", JunkCleanedTotal=");
      builder.append(junkCleanedTotal);
    }
    if (privacyCleanedTotal != null) {
      builder.append(", PrivacyCleanedTotal=");
      builder.append(privacyCleanedTotal);
    }
    if (smartHomeIspContract != null) {
      builder.append(", SmartHomeIspContract=");
      builder.append(Internal.sanitize(smartHomeIspContract));
    }
    if (routerVendor != null) {
      builder.append(", RouterVendor=");
      builder.append(Internal.sanitize(routerVendor));
    }
    if (routerModel != null) {
      builder.append(", RouterModel=");
      builder.append(Internal.sanitize(routerModel));
    }
    if (hardwareId != null) {
      builder.append(", HardwareId=");
      builder.append(Internal.sanitize(hardwareId));
    }
    if (smartHomeComponentName != null) {
      builder.append(", SmartHomeComponentName=");
      builder.append(Internal.sanitize(smartHomeComponentName));
    }
    // Printed raw without sanitize, like the other version lists.
    if (!applicationVersion.isEmpty()) {
      builder.append(", ApplicationVersion=");
      builder.append(applicationVersion);
    }
    if (smartHomeGroupId != null) {
      builder.append(", SmartHomeGroupId=");
      builder.append(Internal.sanitize(smartHomeGroupId));
    }
    if (smartHomeNetworkId != null) {
      builder.append(", SmartHomeNetworkId=");
      builder.append(Internal.sanitize(smartHomeNetworkId));
    }
    if (isCompetitorAvInstalled != null) {
      builder.append(", IsCompetitorAVInstalled=");
      builder.append(isCompetitorAvInstalled);
    }
    if (lastMicroUpdateNumber != null) {
      builder.append(", LastMicroUpdateNumber=");
      builder.append(lastMicroUpdateNumber);
    }
    if (secureLineEdition != null) {
      builder.append(", SecureLineEdition=");
      builder.append(secureLineEdition);
    }
    if (cleanupFreeHardDiskSpace != null) {
      builder.append(", CleanupFreeHardDiskSpace=");
      builder.append(cleanupFreeHardDiskSpace);
    }
    if (cleanupHardDiskSize != null) {
      builder.append(", CleanupHardDiskSize=");
      builder.append(cleanupHardDiskSize);
    }
    if (cleanupPercentageFreeHardDiskSpace != null) {
      builder.append(", CleanupPercentageFreeHardDiskSpace=");
      builder.append(cleanupPercentageFreeHardDiskSpace);
    }
    if (brokenRegistryPotential != null) {
      builder.append(", BrokenRegistryPotential=");
      builder.append(brokenRegistryPotential);
    }
    if (cachePotential != null) {
      builder.append(", CachePotential=");
      builder.append(cachePotential);
    }
    if (historyItemsPotential != null) {
      builder.append(", HistoryItemsPotential=");
      builder.append(historyItemsPotential);
    }
    if (pcHealthProblemsPotential != null) {
      builder.append(", PCHealthProblemsPotential=");
      builder.append(pcHealthProblemsPotential);
    }
    if (slowingDownAppsPotential != null) {
      builder.append(", SlowingDownAppsPotential=");
      builder.append(slowingDownAppsPotential);
    }
    if (systemJunkPotential != null) {
      builder.append(", SystemJunkPotential=");
      builder.append(systemJunkPotential);
    }
    if (trackingCookiesPotential != null) {
      builder.append(", TrackingCookiesPotential=");
      builder.append(trackingCookiesPotential);
    }
    if (cacheInLastYear != null) {
      builder.append(", CacheInLastYear=");
      builder.append(cacheInLastYear);
    }
    if (cacheInLastSixtyDays != null) {
      builder.append(", CacheInLastSixtyDays=");
      builder.append(cacheInLastSixtyDays);
    }
    if (historyItemsInLastYear != null) {
      builder.append(", HistoryItemsInLastYear=");
      builder.append(historyItemsInLastYear);
    }
    if (historyItemsInLastSixtyDays != null) {
      builder.append(", HistoryItemsInLastSixtyDays=");
      builder.append(historyItemsInLastSixtyDays);
    }
    if (isAdvancedUser != null) {
      builder.append(", IsAdvancedUser=");
      builder.append(isAdvancedUser);
    }
    if (performedCleansTotalNumber != null) {
      builder.append(", PerformedCleansTotalNumber=");
      builder.append(performedCleansTotalNumber);
    }
    if (secureBrowserCampaignId != null) {
      builder.append(", SecureBrowserCampaignId=");
      builder.append(secureBrowserCampaignId);
    }
    if (browserWithExtension != null) {
      builder.append(", BrowserWithExtension=");
      builder.append(browserWithExtension);
    }
    if (campaignMarker != null) {
      builder.append(", CampaignMarker=");
      builder.append(Internal.sanitize(campaignMarker));
    }
    if (quickCleanMode != null) {
      builder.append(", QuickCleanMode=");
      builder.append(quickCleanMode);
    }
    if (versionType != null) {
      builder.append(", VersionType=");
      builder.append(Internal.sanitize(versionType));
    }
    if (timeSinceLastTaskbarNotification != null) {
      builder.append(", TimeSinceLastTaskbarNotification=");
      builder.append(timeSinceLastTaskbarNotification);
    }
    if (timeSinceLastTaskbarNotificationUserClick != null) {
      builder.append(", TimeSinceLastTaskbarNotificationUserClick=");
      builder.append(timeSinceLastTaskbarNotificationUserClick);
    }
    if (installedProductName != null) {
      builder.append(", InstalledProductName=");
      builder.append(Internal.sanitize(installedProductName));
    }
    if (userBusinessScore != null) {
      builder.append(", UserBusinessScore=");
      builder.append(userBusinessScore);
    }
    if (antiTrackTrackersDetected != null) {
      builder.append(", AntiTrackTrackersDetected=");
      builder.append(antiTrackTrackersDetected);
    }
    if (applicationOffer != null) {
      builder.append(", ApplicationOffer=");
      builder.append(applicationOffer);
    }
    if (antivirusState != null) {
      builder.append(", AntivirusState=");
      builder.append(Internal.sanitize(antivirusState));
    }
    if (antiTrackAutomaticCookieClearing != null) {
      builder.append(", AntiTrackAutomaticCookieClearing=");
      builder.append(antiTrackAutomaticCookieClearing);
    }
    if (networkDeviceCount != null) {
      builder.append(", NetworkDeviceCount=");
      builder.append(networkDeviceCount);
    }
    if (networkIotDeviceCount != null) {
      builder.append(", NetworkIoTDeviceCount=");
      builder.append(networkIotDeviceCount);
    }
    if (isHomeNetwork != null) {
      builder.append(", IsHomeNetwork=");
      builder.append(isHomeNetwork);
    }
    if (isParentalControlSuitable != null) {
      builder.append(", IsParentalControlSuitable=");
      builder.append(isParentalControlSuitable);
    }
    if (isSmartHome != null) {
      builder.append(", IsSmartHome=");
      builder.append(isSmartHome);
    }
    if (isVulnerableHome != null) {
      builder.append(", IsVulnerableHome=");
      builder.append(isVulnerableHome);
    }
    if (protocolVersion != null) {
      builder.append(", ProtocolVersion=");
      builder.append(protocolVersion);
    }
    if (secureLineConnectionsCount != null) {
      builder.append(", SecureLineConnectionsCount=");
      builder.append(secureLineConnectionsCount);
    }
    if (secureLineDataTransferred != null) {
      builder.append(", SecureLineDataTransferred=");
      builder.append(secureLineDataTransferred);
    }
    if (secureLineSecuredConnectionTime != null) {
      builder.append(", SecureLineSecuredConnectionTime=");
      builder.append(secureLineSecuredConnectionTime);
    }
    if (secureLineConnectionsCountLastThirtyDays != null) {
      builder.append(", SecureLineConnectionsCountLastThirtyDays=");
      builder.append(secureLineConnectionsCountLastThirtyDays);
    }
    if (secureLineDataTransferredLastThirtyDays != null) {
      builder.append(", SecureLineDataTransferredLastThirtyDays=");
      builder.append(secureLineDataTransferredLastThirtyDays);
    }
    if (secureLineSecuredConnectionTimeLastThirtyDays != null) {
      builder.append(", SecureLineSecuredConnectionTimeLastThirtyDays=");
      builder.append(secureLineSecuredConnectionTimeLastThirtyDays);
    }
    if (secureLineConnectionError != null) {
      builder.append(", SecureLineConnectionError=");
      builder.append(Internal.sanitize(secureLineConnectionError));
    }
    if (secureLineSeatsNumber != null) {
      builder.append(", SecureLineSeatsNumber=");
      builder.append(secureLineSeatsNumber);
    }
    if (smartScanSteps != null) {
      builder.append(", SmartScanSteps=");
      builder.append(Internal.sanitize(smartScanSteps));
    }
    if (documentPath != null) {
      builder.append(", DocumentPath=");
      builder.append(Internal.sanitize(documentPath));
    }
    if (dataSource != null) {
      builder.append(", DataSource=");
      builder.append(Internal.sanitize(dataSource));
    }
    if (documentTitle != null) {
      builder.append(", DocumentTitle=");
      builder.append(Internal.sanitize(documentTitle));
    }
    if (eventAction != null) {
      builder.append(", EventAction=");
      builder.append(Internal.sanitize(eventAction));
    }
    if (eventCategory != null) {
      builder.append(", EventCategory=");
      builder.append(Internal.sanitize(eventCategory));
    }
    if (hitLabel != null) {
      builder.append(", HitLabel=");
      builder.append(Internal.sanitize(hitLabel));
    }
    if (driverUpdaterLicenseStatusStandalone != null) {
      builder.append(", DriverUpdaterLicenseStatusStandalone=");
      builder.append(driverUpdaterLicenseStatusStandalone);
    }
    if (driverUpdaterLicenseType != null) {
      builder.append(", DriverUpdaterLicenseType=");
      builder.append(driverUpdaterLicenseType);
    }
    if (driverUpdaterExpirationDaysRemaining != null) {
      builder.append(", DriverUpdaterExpirationDaysRemaining=");
      builder.append(driverUpdaterExpirationDaysRemaining);
    }
    if (driverUpdaterLicenseNumber != null) {
      builder.append(", DriverUpdaterLicenseNumber=");
      builder.append(Internal.sanitize(driverUpdaterLicenseNumber));
    }
    if (driverUpdaterSeatsNumber != null) {
      builder.append(", DriverUpdaterSeatsNumber=");
      builder.append(driverUpdaterSeatsNumber);
    }
    if (driversOutdatedInLastSixtyDays != null) {
      builder.append(", DriversOutdatedInLastSixtyDays=");
      builder.append(driversOutdatedInLastSixtyDays);
    }
    if (driversOutdatedInLastYear != null) {
      builder.append(", DriversOutdatedInLastYear=");
      builder.append(driversOutdatedInLastYear);
    }
    if (driversUpdatedInLastSixtyDays != null) {
      builder.append(", DriversUpdatedInLastSixtyDays=");
      builder.append(driversUpdatedInLastSixtyDays);
    }
    if (driversUpdatedInLastYear != null) {
      builder.append(", DriversUpdatedInLastYear=");
      builder.append(driversUpdatedInLastYear);
    }
    if (softwareUpdaterMode != null) {
      builder.append(", SoftwareUpdaterMode=");
      builder.append(softwareUpdaterMode);
    }
    if (component != null) {
      builder.append(", Component=");
      builder.append(Internal.sanitize(component));
    }
    if (trialSource != null) {
      builder.append(", TrialSource=");
      builder.append(trialSource);
    }
    if (promoboxHost != null) {
      builder.append(", PromoboxHost=");
      builder.append(promoboxHost);
    }
    if (daysSinceChromeLaunched != null) {
      builder.append(", DaysSinceChromeLaunched=");
      builder.append(daysSinceChromeLaunched);
    }
    if (antivirusProductId != null) {
      builder.append(", AntivirusProductId=");
      builder.append(antivirusProductId);
    }
    if (androidAvSdkApiKey != null) {
      builder.append(", AndroidAvSdkApiKey=");
      // API key values are printed in full apart from escaping. The same applies to the SDK key
      // blocks that follow.
      builder.append(Internal.sanitize(androidAvSdkApiKey));
    }
    if (androidAatSdkApiKey != null) {
      builder.append(", AndroidAatSdkApiKey=");
      builder.append(Internal.sanitize(androidAatSdkApiKey));
    }
    if (androidHnsSdkApiKey != null) {
      builder.append(", AndroidHnsSdkApiKey=");
      builder.append(Internal.sanitize(androidHnsSdkApiKey));
    }
    if (androidAwfSdkApiKey != null) {
      builder.append(", AndroidAwfSdkApiKey=");
      builder.append(Internal.sanitize(androidAwfSdkApiKey));
    }
    if (androidFeedSdkApiKey != null) {
      builder.append(", AndroidFeedSdkApiKey=");
      builder.append(Internal.sanitize(androidFeedSdkApiKey));
    }
    if (androidUrlInfoSdkApiKey != null) {
      builder.append(", AndroidUrlInfoSdkApiKey=");
      builder.append(Internal.sanitize(androidUrlInfoSdkApiKey));
    }
    if (windowsStoreOffer != null) {
      builder.append(", WindowsStoreOffer=");
      builder.append(windowsStoreOffer);
    }
    if (windowsStoreBuild != null) {
      builder.append(", WindowsStoreBuild=");
      builder.append(Internal.sanitize(windowsStoreBuild));
    }
    if (!previousEditions.isEmpty()) {
      builder.append(", PreviousEditions=");
      builder.append(Internal.sanitize(previousEditions));
    }
    if (daysSinceLastVpnOffer != null) {
      builder.append(", DaysSinceLastVpnOffer=");
      builder.append(daysSinceLastVpnOffer);
    }
    if (cleanupMemoryRamUsage != null) {
      builder.append(", CleanupMemoryRamUsage=");
      builder.append(cleanupMemoryRamUsage);
    }
    if (interstitialIdOpm != null) {
      builder.append(", InterstitialIdOpm=");
      builder.append(Internal.sanitize(interstitialIdOpm));
    }
    if (privacySoftwareCount != null) {
      builder.append(", PrivacySoftwareCount=");
      builder.append(privacySoftwareCount);
    }
    if (securelineBrowserExtensionStatus != null) {
      builder.append(", SecurelineBrowserExtensionStatus=");
      builder.append(securelineBrowserExtensionStatus);
    }
    if (networkType != null) {
      builder.append(", NetworkType=");
      builder.append(Internal.sanitize(networkType));
    }
    if (!networkVulnerabilities.isEmpty()) {
      builder.append(", NetworkVulnerabilities=");
      builder.append(Internal.sanitize(networkVulnerabilities));
    }
    if (omniBoxEnvironment != null) {
      builder.append(", OmniBoxEnvironment=");
      builder.append(Internal.sanitize(omniBoxEnvironment));
    }
    if (omniBoxLicenseType != null) {
      builder.append(", OmniBoxLicenseType=");
      builder.append(Internal.sanitize(omniBoxLicenseType));
    }
    // Printed unsanitized. An empty list omits the entry entirely.
    if (!omniBoxFirmwareVersion.isEmpty()) {
      builder.append(", OmniBoxFirmwareVersion=");
      builder.append(omniBoxFirmwareVersion);
    }
    if (vpsListId != null) {
      builder.append(", VpsListID=");
      builder.append(vpsListId);
    }
    if (paymentUpdateLink != null) {
      builder.append(", PaymentUpdateLink=");
      builder.append(Internal.sanitize(paymentUpdateLink));
    }
    if (ccleanerSubscriptionStatus != null) {
      builder.append(", CcleanerSubscriptionStatus=");
      builder.append(ccleanerSubscriptionStatus);
    }
    if (avAlphaLicensingType != null) {
      builder.append(", AvAlphaLicensingType=");
      builder.append(Internal.sanitize(avAlphaLicensingType));
    }
    if (familySpaceLicensingStatus != null) {
      builder.append(", FamilySpaceLicensingStatus=");
      builder.append(familySpaceLicensingStatus);
    }
    if (scheduledSmartScan != null) {
      builder.append(", ScheduledSmartScan=");
      builder.append(scheduledSmartScan);
    }
    if (computerAge != null) {
      builder.append(", ComputerAge=");
      builder.append(computerAge);
    }
    // Printed unsanitized. An empty list leaves no trace in the output.
    if (!avRunningVersion.isEmpty()) {
      builder.append(", AVRunningVersion=");
      builder.append(avRunningVersion);
    }
    if (cleanupAlphaLicensingType != null) {
      builder.append(", CleanupAlphaLicensingType=");
      builder.append(Internal.sanitize(cleanupAlphaLicensingType));
    }
    if (securelineAlphaLicensingType != null) {
      builder.append(", SecurelineAlphaLicensingType=");
      builder.append(Internal.sanitize(securelineAlphaLicensingType));
    }
    if (batterySaverAlphaLicensingType != null) {
      builder.append(", BatterySaverAlphaLicensingType=");
      builder.append(Internal.sanitize(batterySaverAlphaLicensingType));
    }
    if (batterySaverLicenseType != null) {
      builder.append(", BatterySaverLicenseType=");
      builder.append(batterySaverLicenseType);
    }
    if (batterySaverExpirationDaysRemaining != null) {
      builder.append(", BatterySaverExpirationDaysRemaining=");
      builder.append(batterySaverExpirationDaysRemaining);
    }
    if (batterySaverLicenseNumber != null) {
      builder.append(", BatterySaverLicenseNumber=");
      builder.append(Internal.sanitize(batterySaverLicenseNumber));
    }
    if (batterySaverSeatsNumber != null) {
      builder.append(", BatterySaverSeatsNumber=");
      builder.append(batterySaverSeatsNumber);
    }
    if (daysSinceLastCcbOffer != null) {
      builder.append(", DaysSinceLastCCBOffer=");
      builder.append(daysSinceLastCcbOffer);
    }
    if (healthCheckMode != null) {
      builder.append(", HealthCheckMode=");
      builder.append(healthCheckMode);
    }
    if (closeOfferPromotedProduct != null) {
      builder.append(", CloseOfferPromotedProduct=");
      builder.append(Internal.sanitize(closeOfferPromotedProduct));
    }
    if (macCleanupPhotosFound != null) {
      builder.append(", MacCleanupPhotosFound=");
      builder.append(macCleanupPhotosFound);
    }
    if (macCleanupLastPhotoScan != null) {
      builder.append(", MacCleanupLastPhotoScan=");
      builder.append(macCleanupLastPhotoScan);
    }
    if (remainingBatteryPercentage != null) {
      builder.append(", RemainingBatteryPercentage=");
      builder.append(remainingBatteryPercentage);
    }
    if (remainingBatteryTime != null) {
      builder.append(", RemainingBatteryTime=");
      builder.append(remainingBatteryTime);
    }
    if (batteryUnplugged != null) {
      builder.append(", BatteryUnplugged=");
      builder.append(batteryUnplugged);
    }
    if (eulaAccepted != null) {
      builder.append(", EulaAccepted=");
      builder.append(eulaAccepted);
    }
    if (closeOfferAdditionalInfo != null) {
      builder.append(", CloseOfferAdditionalInfo=");
      builder.append(Internal.sanitize(closeOfferAdditionalInfo));
    }
    if (browserExtensionStatusChrome != null) {
      builder.append(", BrowserExtensionStatusChrome=");
      builder.append(browserExtensionStatusChrome);
    }
    if (browserExtensionStatusFirefox != null) {
      builder.append(", BrowserExtensionStatusFirefox=");
      builder.append(browserExtensionStatusFirefox);
    }
    if (browserExtensionStatusEdge != null) {
      builder.append(", BrowserExtensionStatusEdge=");
      builder.append(browserExtensionStatusEdge);
    }
    if (browserExtensionStatusOpera != null) {
      builder.append(", BrowserExtensionStatusOpera=");
      builder.append(browserExtensionStatusOpera);
    }
    if (batterySaverLockedMode != null) {
      builder.append(", BatterySaverLockedMode=");
      builder.append(batterySaverLockedMode);
    }
    if (antivirusUninstallTimestamp != null) {
      builder.append(", AntivirusUninstallTimestamp=");
      builder.append(antivirusUninstallTimestamp);
    }
    if (batterySaverLicenseStatus != null) {
      builder.append(", BatterySaverLicenseStatus=");
      builder.append(batterySaverLicenseStatus);
    }
    if (openedBrowser != null) {
      builder.append(", OpenedBrowser=");
      builder.append(Internal.sanitize(openedBrowser));
    }
    if (scannedFilesInBytes != null) {
      builder.append(", ScannedFilesInBytes=");
      builder.append(scannedFilesInBytes);
    }
    if (scannedMailsInBytes != null) {
      builder.append(", ScannedMailsInBytes=");
      builder.append(scannedMailsInBytes);
    }
    if (scannedWebsitesInBytes != null) {
      builder.append(", ScannedWebsitesInBytes=");
      builder.append(scannedWebsitesInBytes);
    }
    if (subscriptionMode != null) {
      builder.append(", SubscriptionMode=");
      builder.append(subscriptionMode);
    }
    if (silentModeStatus != null) {
      builder.append(", SilentModeStatus=");
      builder.append(silentModeStatus);
    }
    if (campaignTracking != null) {
      builder.append(", CampaignTracking=");
      builder.append(Internal.sanitize(campaignTracking));
    }
    if (partnerId != null) {
      builder.append(", PartnerId=");
      builder.append(Internal.sanitize(partnerId));
    }
    if (daysSinceLastHnsScan != null) {
      builder.append(", DaysSinceLastHNSScan=");
      builder.append(daysSinceLastHnsScan);
    }
    if (isUiTest != null) {
      builder.append(", IsUITest=");
      builder.append(isUiTest);
    }
    if (antiTrackLicenseNumber != null) {
      builder.append(", AntiTrackLicenseNumber=");
      builder.append(Internal.sanitize(antiTrackLicenseNumber));
    }
    if (driverUpdaterAlphaLicensingType != null) {
      builder.append(", DriverUpdaterAlphaLicensingType=");
      builder.append(Internal.sanitize(driverUpdaterAlphaLicensingType));
    }
    if (breachGuardAlphaLicensingType != null) {
      builder.append(", BreachGuardAlphaLicensingType=");
      builder.append(Internal.sanitize(breachGuardAlphaLicensingType));
    }
    if (breachGuardLicenseType != null) {
      builder.append(", BreachGuardLicenseType=");
      builder.append(breachGuardLicenseType);
    }
    if (breachGuardExpirationDaysRemaining != null) {
      builder.append(", BreachGuardExpirationDaysRemaining=");
      builder.append(breachGuardExpirationDaysRemaining);
    }
    if (breachGuardDataRemovalRequestsPassed != null) {
      builder.append(", BreachGuardDataRemovalRequestsPassed=");
      builder.append(breachGuardDataRemovalRequestsPassed);
    }
    if (breachGuardDataRemovalRequestsFailed != null) {
      builder.append(", BreachGuardDataRemovalRequestsFailed=");
      builder.append(breachGuardDataRemovalRequestsFailed);
    }
    if (breachGuardBreachNewsNumber != null) {
      builder.append(", BreachGuardBreachNewsNumber=");
      builder.append(Internal.sanitize(breachGuardBreachNewsNumber));
    }
    if (breachGuardUnresolvedBreaches != null) {
      builder.append(", BreachGuardUnresolvedBreaches=");
      builder.append(breachGuardUnresolvedBreaches);
    }
    if (breachGuardScanBrowser != null) {
      builder.append(", BreachGuardScanBrowser=");
      builder.append(breachGuardScanBrowser);
    }
    if (breachGuardAccountNumber != null) {
      builder.append(", BreachGuardAccountNumber=");
      builder.append(breachGuardAccountNumber);
    }
    if (previousAlphaLicensingType != null) {
      builder.append(", PreviousAlphaLicensingType=");
      builder.append(Internal.sanitize(previousAlphaLicensingType));
    }
    if (breachGuardDaysSinceLastUiOpen != null) {
      builder.append(", BreachGuardDaysSinceLastUIOpen=");
      builder.append(breachGuardDaysSinceLastUiOpen);
    }
    if (breachGuardDaysSinceDataRemoval != null) {
      builder.append(", BreachGuardDaysSinceDataRemoval=");
      builder.append(breachGuardDaysSinceDataRemoval);
    }
    if (breachGuardDataRemovalRequestsNotRun != null) {
      builder.append(", BreachGuardDataRemovalRequestsNotRun=");
      builder.append(breachGuardDataRemovalRequestsNotRun);
    }
    if (breachGuardDaysSinceScan != null) {
      builder.append(", BreachGuardDaysSinceScan=");
      builder.append(breachGuardDaysSinceScan);
    }
    if (isThirdPartyTrackingEnabled != null) {
      builder.append(", IsThirdPartyTrackingEnabled=");
      builder.append(isThirdPartyTrackingEnabled);
    }
    if (osPrivacyRegistryCurrent != null) {
      builder.append(", OSPrivacyRegistryCurrent=");
      builder.append(Internal.sanitize(osPrivacyRegistryCurrent));
    }
    if (osPrivacyRegistryPrevious != null) {
      builder.append(", OSPrivacyRegistryPrevious=");
      builder.append(Internal.sanitize(osPrivacyRegistryPrevious));
    }
    if (osPrivacyRegistryTimestamp != null) {
      builder.append(", OSPrivacyRegistryTimestamp=");
      builder.append(osPrivacyRegistryTimestamp);
    }
    if (ccleanerLicenseNumber != null) {
      builder.append(", CCleanerLicenseNumber=");
      builder.append(Internal.sanitize(ccleanerLicenseNumber));
    }
    if (ccleanerAlphaLicensingType != null) {
      builder.append(", CCleanerAlphaLicensingType=");
      builder.append(Internal.sanitize(ccleanerAlphaLicensingType));
    }
    if (ccleanerLicensesCount != null) {
      builder.append(", CCleanerLicensesCount=");
      builder.append(ccleanerLicensesCount);
    }
    if (flowId != null) {
      builder.append(", FlowId=");
      builder.append(Internal.sanitize(flowId));
    }
    if (driverUpdaterLockedMode != null) {
      builder.append(", DriverUpdaterLockedMode=");
      builder.append(driverUpdaterLockedMode);
    }
    if (windowsInstallDate != null) {
      builder.append(", WindowsInstallDate=");
      builder.append(Internal.sanitize(windowsInstallDate));
    }
    if (shopperId != null) {
      builder.append(", ShopperId=");
      builder.append(Internal.sanitize(shopperId));
    }
    if (myAppContext != null) {
      builder.append(", MyAppContext=");
      builder.append(Internal.sanitize(myAppContext));
    }
    if (numberOfMisusedLicenses != null) {
      builder.append(", NumberOfMisusedLicenses=");
      builder.append(numberOfMisusedLicenses);
    }
    if (breachGuardStatus != null) {
      builder.append(", BreachGuardStatus=");
      builder.append(breachGuardStatus);
    }
    if (antiTrackAlphaLicensingType != null) {
      builder.append(", AntiTrackAlphaLicensingType=");
      builder.append(Internal.sanitize(antiTrackAlphaLicensingType));
    }
    if (isCompetitorVpnOn != null) {
      builder.append(", IsCompetitorVpnON=");
      builder.append(isCompetitorVpnOn);
    }
    if (macCleanupUnusedApps != null) {
      builder.append(", MacCleanupUnusedApps=");
      builder.append(macCleanupUnusedApps);
    }
    if (macCleanupUnusedAppsBytes != null) {
      builder.append(", MacCleanupUnusedAppsBytes=");
      builder.append(macCleanupUnusedAppsBytes);
    }
    if (macCleanupUnusedAppsDays != null) {
      builder.append(", MacCleanupUnusedAppsDays=");
      builder.append(macCleanupUnusedAppsDays);
    }
    if (macCleanupLargeApps != null) {
      builder.append(", MacCleanupLargeApps=");
      builder.append(macCleanupLargeApps);
    }
    if (macCleanupLargeAppsBytes != null) {
      builder.append(", MacCleanupLargeAppsBytes=");
      builder.append(macCleanupLargeAppsBytes);
    }
    if (macCleanupSlowApps != null) {
      builder.append(", MacCleanupSlowApps=");
      builder.append(macCleanupSlowApps);
    }
    if (macCleanupDuplicatePics != null) {
      builder.append(", MacCleanupDuplicatePics=");
      builder.append(macCleanupDuplicatePics);
    }
    if (macCleanupDuplicateDocs != null) {
      builder.append(", MacCleanupDuplicateDocs=");
      builder.append(macCleanupDuplicateDocs);
    }
    if (macCleanupDuplicateAudio != null) {
      builder.append(", MacCleanupDuplicateAudio=");
      builder.append(macCleanupDuplicateAudio);
    }
    if (macCleanupDuplicateVideo != null) {
      builder.append(", MacCleanupDuplicateVideo=");
      builder.append(macCleanupDuplicateVideo);
    }
    if (macCleanupDuplicateFolders != null) {
      builder.append(", MacCleanupDuplicateFolders=");
      builder.append(macCleanupDuplicateFolders);
    }
    if (daysSinceLastEngaged != null) {
      builder.append(", DaysSinceLastEngaged=");
      builder.append(daysSinceLastEngaged);
    }
    if (totalNumberOfEngagements != null) {
      builder.append(", TotalNumberofEngagements=");
      builder.append(totalNumberOfEngagements);
    }
    if (avSdkVersion != null) {
      builder.append(", AvSDKVersion=");
      builder.append(Internal.sanitize(avSdkVersion));
    }
    if (hnsSdkVersion != null) {
      builder.append(", HnsSDKVersion=");
      builder.append(Internal.sanitize(hnsSdkVersion));
    }
    if (aslblSdkVersion != null) {
      builder.append(", AslblSDKVersion=");
      builder.append(Internal.sanitize(aslblSdkVersion));
    }
    if (smartVpnEnabled != null) {
      builder.append(", SmartVpnEnabled=");
      builder.append(smartVpnEnabled);
    }
    if (activeSmartVpnUser != null) {
      builder.append(", ActiveSmartVpnUser=");
      builder.append(activeSmartVpnUser);
    }
    if (debugTargeting != null) {
      builder.append(", DebugTargeting=");
      builder.append(Internal.sanitize(debugTargeting));
    }
    if (screenReaderId != null) {
      builder.append(", ScreenReaderId=");
      builder.append(screenReaderId);
    }
    if (userName != null) {
      builder.append(", UserName=");
      builder.append(Internal.sanitize(userName));
    }
    if (scannedFilesCountTotal != null) {
      builder.append(", ScannedFilesCountTotal=");
      builder.append(scannedFilesCountTotal);
    }
    if (licensesLeft != null) {
      builder.append(", LicensesLeft=");
      builder.append(licensesLeft);
    }
    if (cpuArchitecture != null) {
      builder.append(", CPUArchitecture=");
      builder.append(Internal.sanitize(cpuArchitecture));
    }
    if (skyAgentEngine != null) {
      builder.append(", SkyAgentEngine=");
      builder.append(Internal.sanitize(skyAgentEngine));
    }
    if (daysSinceLastEditionChange != null) {
      builder.append(", DaysSinceLastEditionChange=");
      builder.append(daysSinceLastEditionChange);
    }
    if (isAdminApplication != null) {
      builder.append(", IsAdminApplication=");
      builder.append(isAdminApplication);
    }
    if (chromeCriteriaChecker != null) {
      builder.append(", ChromeCriteriaChecker=");
      builder.append(chromeCriteriaChecker);
    }
    if (daysSinceLastChromeOffer != null) {
      builder.append(", DaysSinceLastChromeOffer=");
      builder.append(daysSinceLastChromeOffer);
    }
    if (cohortId != null) {
      builder.append(", CohortId=");
      builder.append(cohortId);
    }
    if (darkMode != null) {
      builder.append(", DarkMode=");
      builder.append(darkMode);
    }
    if (sharedLicense != null) {
      builder.append(", SharedLicense=");
      builder.append(sharedLicense);
    }
    if (segment != null) {
      builder.append(", Segment=");
      builder.append(Internal.sanitize(segment));
    }
    if (daysSinceLastKamoOffer != null) {
      builder.append(", DaysSinceLastKamoOffer=");
      builder.append(daysSinceLastKamoOffer);
    }
    if (breachGuardLicenseNumber != null) {
      builder.append(", BreachGuardLicenseNumber=");
      builder.append(Internal.sanitize(breachGuardLicenseNumber));
    }
    if (placementName != null) {
      builder.append(", PlacementName=");
      builder.append(Internal.sanitize(placementName));
    }
    if (darkWebMonitoringEmailEntered != null) {
      builder.append(", DarkWebMonitoringEmailEntered=");
      builder.append(darkWebMonitoringEmailEntered);
    }
    if (!migrationTargetEditions.isEmpty()) {
      builder.append(", MigrationTargetEditions=");
      builder.append(Internal.sanitize(migrationTargetEditions));
    }
    if (!componentsInstalled.isEmpty()) {
      builder.append(", ComponentsInstalled=");
      builder.append(Internal.sanitize(componentsInstalled));
    }
    if (uiVisualStyle != null) {
      builder.append(", UIVisualStyle=");
      builder.append(Internal.sanitize(uiVisualStyle));
    }
    if (activationAge != null) {
      builder.append(", ActivationAge=");
      builder.append(activationAge);
    }
    if (daysSinceLastBatterySaverOffer != null) {
      builder.append(", DaysSinceLastBatterySaverOffer=");
      builder.append(daysSinceLastBatterySaverOffer);
    }
    if (brokenShortcutsInLastSixtyDays != null) {
      builder.append(", BrokenShortcutsInLastSixtyDays=");
      builder.append(brokenShortcutsInLastSixtyDays);
    }
    if (brokenShortcutsInLastYear != null) {
      builder.append(", BrokenShortcutsInLastYear=");
      builder.append(brokenShortcutsInLastYear);
    }
    if (brokenShortcutsPotential != null) {
      builder.append(", BrokenShortcutsPotential=");
      builder.append(brokenShortcutsPotential);
    }
    if (androidUrlInfoSdkVersion != null) {
      builder.append(", AndroidUrlInfoSdkVersion=");
      builder.append(Internal.sanitize(androidUrlInfoSdkVersion));
    }
    if (mobileAppAlphaLicenseType != null) {
      builder.append(", MobileAppAlphaLicenseType=");
      builder.append(Internal.sanitize(mobileAppAlphaLicenseType));
    }
    if (avastOneAge != null) {
      builder.append(", AvastOneAge=");
      builder.append(avastOneAge);
    }
    if (outdatedApps != null) {
      builder.append(", OutdatedApps=");
      builder.append(outdatedApps);
    }
    if (driversOutdatedInLastScan != null) {
      builder.append(", DriversOutdatedInLastScan=");
      builder.append(driversOutdatedInLastScan);
    }
    if (driversScannedInLastScan != null) {
      builder.append(", DriversScannedInLastScan=");
      builder.append(driversScannedInLastScan);
    }
    if (uiOpenedInLastThirtyDays != null) {
      builder.append(", UiOpenedInLastThirtyDays=");
      builder.append(uiOpenedInLastThirtyDays);
    }
    if (cleanupActivationAge != null) {
      builder.append(", CleanupActivationAge=");
      builder.append(cleanupActivationAge);
    }
    if (driverUpdaterActivationAge != null) {
      builder.append(", DriverUpdaterActivationAge=");
      builder.append(driverUpdaterActivationAge);
    }
    if (batterySaverActivationAge != null) {
      builder.append(", BatterySaverActivationAge=");
      builder.append(batterySaverActivationAge);
    }
    if (icarus != null) {
      builder.append(", Icarus=");
      builder.append(icarus);
    }
    if (antiTrackActivationAge != null) {
      builder.append(", AntiTrackActivationAge=");
      builder.append(antiTrackActivationAge);
    }
    if (secureLineActivationAge != null) {
      builder.append(", SecureLineActivationAge=");
      builder.append(secureLineActivationAge);
    }
    if (advancedCleansCount != null) {
      builder.append(", AdvancedCleansCount=");
      builder.append(advancedCleansCount);
    }
    if (appsFlyerId != null) {
      builder.append(", AppsFlyerId=");
      builder.append(Internal.sanitize(appsFlyerId));
    }
    if (daysSinceLastCcProOffer != null) {
      builder.append(", DaysSinceLastCCProOffer=");
      builder.append(daysSinceLastCcProOffer);
    }
    if (googleChromeCriteriaChecker != null) {
      builder.append(", GoogleChromeCriteriaChecker=");
      builder.append(googleChromeCriteriaChecker);
    }
    if (breachGuardBreachesNumber != null) {
      builder.append(", BreachGuardBreachesNumber=");
      builder.append(breachGuardBreachesNumber);
    }
    if (!nonActiveProducts.isEmpty()) {
      builder.append(", NonActiveProducts=");
      builder.append(Internal.sanitize(nonActiveProducts));
    }
    if (taskbarNotificationReason != null) {
      builder.append(", TaskbarNotificationReason=");
      builder.append(taskbarNotificationReason);
    }
    if (doNotDisturbModeOn != null) {
      builder.append(", DoNotDisturbModeOn=");
      builder.append(doNotDisturbModeOn);
    }
    if (!doNotDisturbReason.isEmpty()) {
      builder.append(", DoNotDisturbReason=");
      builder.append(Internal.sanitize(doNotDisturbReason));
    }
    if (disablePersonalization != null) {
      builder.append(", DisablePersonalization=");
      builder.append(disablePersonalization);
    }
    if (smartScanResolvedBrowserAddon != null) {
      builder.append(", SmartScanResolvedBrowserAddon=");
      builder.append(smartScanResolvedBrowserAddon);
    }
    if (smartScanUnresolvedBrowserAddon != null) {
      builder.append(", SmartScanUnresolvedBrowserAddon=");
      builder.append(smartScanUnresolvedBrowserAddon);
    }
    if (smartScanResolvedTrackers != null) {
      builder.append(", SmartScanResolvedTrackers=");
      builder.append(smartScanResolvedTrackers);
    }
    if (smartScanUnresolvedTrackers != null) {
      builder.append(", SmartScanUnresolvedTrackers=");
      builder.append(smartScanUnresolvedTrackers);
    }
    if (smartScanResolvedVirus != null) {
      builder.append(", SmartScanResolvedVirus=");
      builder.append(smartScanResolvedVirus);
    }
    if (smartScanUnresolvedVirus != null) {
      builder.append(", SmartScanUnresolvedVirus=");
      builder.append(smartScanUnresolvedVirus);
    }
    if (smartScanResolvedJunk != null) {
      builder.append(", SmartScanResolvedJunk=");
      builder.append(smartScanResolvedJunk);
    }
    if (smartScanUnresolvedJunk != null) {
      builder.append(", SmartScanUnresolvedJunk=");
      builder.append(smartScanUnresolvedJunk);
    }
    if (smartScanResolvedShortcuts != null) {
      builder.append(", SmartScanResolvedShortcuts=");
      builder.append(smartScanResolvedShortcuts);
    }
    if (smartScanUnresolvedShortcuts != null) {
      builder.append(", SmartScanUnresolvedShortcuts=");
      builder.append(smartScanUnresolvedShortcuts);
    }
    if (smartScanResolvedRegistry != null) {
      builder.append(", SmartScanResolvedRegistry=");
      builder.append(smartScanResolvedRegistry);
    }
    if (smartScanUnresolvedRegistry != null) {
      builder.append(", SmartScanUnresolvedRegistry=");
      builder.append(smartScanUnresolvedRegistry);
    }
    if (smartScanLastStep != null) {
      builder.append(", SmartScanLastStep=");
      builder.append(Internal.sanitize(smartScanLastStep));
    }
    if (timeOfMigration != null) {
      builder.append(", TimeOfMigration=");
      builder.append(timeOfMigration);
    }
    if (!unsupportedApps.isEmpty()) {
      builder.append(", UnsupportedApps=");
      builder.append(Internal.sanitize(unsupportedApps));
    }
    if (programUpdatesCount != null) {
      builder.append(", ProgramUpdatesCount=");
      builder.append(programUpdatesCount);
    }
    if (hnsSolution != null) {
      builder.append(", HNSSolution=");
      builder.append(Internal.sanitize(hnsSolution));
    }
    if (macCleanupPhotosSizeFound != null) {
      builder.append(", MacCleanupPhotosSizeFound=");
      builder.append(macCleanupPhotosSizeFound);
    }
    if (installationTime != null) {
      builder.append(", InstallationTime=");
      builder.append(installationTime);
    }
    if (newFirewall != null) {
      builder.append(", NewFirewall=");
      builder.append(newFirewall);
    }
    if (opmConfigVersion != null) {
      builder.append(", OPMConfigVersion=");
      builder.append(opmConfigVersion);
    }
    if (macCleanupBrowserDataCleanedTotal != null) {
      builder.append(", MacCleanupBrowserDataCleanedTotal=");
      builder.append(macCleanupBrowserDataCleanedTotal);
    }
    if (macCleanupBrowserCookiesCleanedTotal != null) {
      builder.append(", MacCleanupBrowserCookiesCleanedTotal=");
      builder.append(macCleanupBrowserCookiesCleanedTotal);
    }
    // Three parallel lists, each checked and printed on its own. Any one of them may appear
    // without the others.
    if (!externallyCountedInformationAboutUser1.isEmpty()) {
      builder.append(", ExternallyCountedInformationAboutUser1=");
      builder.append(Internal.sanitize(externallyCountedInformationAboutUser1));
    }
    if (!externallyCountedInformationAboutUser2.isEmpty()) {
      builder.append(", ExternallyCountedInformationAboutUser2=");
      builder.append(Internal.sanitize(externallyCountedInformationAboutUser2));
    }
    if (!externallyCountedInformationAboutUser3.isEmpty()) {
      builder.append(", ExternallyCountedInformationAboutUser3=");
      builder.append(Internal.sanitize(externallyCountedInformationAboutUser3));
    }
    if (!avastOneCompatibilityProducts.isEmpty()) {
      builder.append(", AvastOneCompatibilityProducts=");
      builder.append(Internal.sanitize(avastOneCompatibilityProducts));
    }
    if (!avastOneCompatibilityLicenses.isEmpty()) {
      builder.append(", AvastOneCompatibilityLicenses=");
      builder.append(Internal.sanitize(avastOneCompatibilityLicenses));
    }
    if (macCleanupOptimizedAppsTotal != null) {
      builder.append(", MacCleanupOptimizedAppsTotal=");
      builder.append(macCleanupOptimizedAppsTotal);
    }
    if (macCleanupOptimizedAppsRevertedTotal != null) {
      builder.append(", MacCleanupOptimizedAppsRevertedTotal=");
      builder.append(macCleanupOptimizedAppsRevertedTotal);
    }
    if (macCleanupOptimizedSystemImpactTotal != null) {
      builder.append(", MacCleanupOptimizedSystemImpactTotal=");
      builder.append(macCleanupOptimizedSystemImpactTotal);
    }
    if (appsUpdated != null) {
      builder.append(", AppsUpdated=");
      builder.append(appsUpdated);
    }
    if (mobileSku != null) {
      builder.append(", MobileSKU=");
      builder.append(Internal.sanitize(mobileSku));
    }
    if (vulnerableDriversInLastScan != null) {
      builder.append(", VulnerableDriversInLastScan=");
      builder.append(vulnerableDriversInLastScan);
    }
    if (daysSinceLastPayment != null) {
      builder.append(", DaysSinceLastPayment=");
      builder.append(daysSinceLastPayment);
    }
    // Appended without sanitize, so its elements are not escaped.
    if (!campaignLibrary.isEmpty()) {
      builder.append(", CampaignLibrary=");
      builder.append(campaignLibrary);
    }
    if (secureLineConnectionsCountLastSevenDays != null) {
      builder.append(", SecureLineConnectionsCountLastSevenDays=");
      builder.append(secureLineConnectionsCountLastSevenDays);
    }
    if (accountMenuRecommendedProducts != null) {
      builder.append(", AccountMenuRecommendedProducts=");
      builder.append(Internal.sanitize(accountMenuRecommendedProducts));
    }
    // Every entry above is appended as ", Name=value", so cutting the first two characters removes
    // the separator that only the first entry carries, and that same cut inserts the opening of
    // the output. With Product=5 and LicensesCount=3 set, the buffer holds ", Product=5,
    // LicensesCount=3" and becomes "ClientParameters{Product=5, LicensesCount=3}". If nothing is
    // set, the buffer is empty and StringBuilder.replace clamps the end index to the length 0. The
    // result is "ClientParameters{}" rather than an exception. Any new entry must also start with
    // exactly ", " or this cut will eat part of a real value.
    return builder.replace(0, 2, "ClientParameters{").append('}').toString();
  }

    /**
     * Builder of the message: one public field per proto field, set directly or through the
     * setter of the same name, which returns the builder.
     */
    public static final class Builder extends Message.Builder<PartnerMessage, Builder> {
        public Long product;
        public Long productVersionPrimary;
        public Long productVersionSecondary;
        public Long productBuildNumber;
        public List<String> buildNames = Internal.newMutableList();
        public Long licensesCount;
        public Long licenseSubscriptionLength;
        public Long licensingStage;
        public Long remainingDaysUntilExpiration;
        public String programLanguageIsoCode;
        public String osRegionalSettings;
        public List<Integer> osVersions = Internal.newMutableList();
        public Long screenResolutionWidth;
        public Long screenResolutionHeight;
        public Long element;
        public String isChromeInstalledByAvast;
        public Long installationAge;
        public Long virusesCount;
        public Long webshieldVirusesCount;
        public Long onDemandScansCount;
        public Long trialPeriodLength;
        public Long programLanguage;
        public String licenseNumber;
        public Long creditAlertId;
        public String creditMonitor;
        public String userEmail;
        public Long isConnectedToManagedConsole;
        public Long expiringLincensesCount;
        public String virusName;
        public String processName;
        public String blockedObject;
        public Long licenseType;
        public String wifiNetworkName;
        public Long actionType;
        public List<Integer> flashVersions = Internal.newMutableList();
        public Long creditAlertStatus;
        public String buildId;
        public Long scannedFilesCount;
        public Long infectedFilesCount;
        public Long scannedMailsCount;
        public Long infectedMailsCount;
        public Long scannedWebsitesCount;
        public Long infectedWebsitesCount;
        public Long isMonthlyReportActive;
        public Long onDemandScannedFilesCount;
        public Long onDemandInfectedFilesCount;
        public Long sizeOfScannedFiles;
        public String userGroupId;
        public String redirectUrl;
        public Long softTrialExpirationDate;
        public Long softTrialSwitchDate;
        public Long avastAccountStatus;
        public String avastAccountEmail;
        public String avastAccountMachineId;
        public String computerName;
        public Long resellerId;
        public String hardwareGuid;
        public String registrationGuid;
        public Long affinityBrandingId;
        public String otherAvastProducts;
        public String sessionId;
        public String ramSize;
        public String cpuRating;
        public String windowsExperienceIndex;
        public String activeDirectoryPcsCount;
        public String franceBussinessRegistrationType;
        public Long softTrialInstallationSource;
        public Long installationDiscId;
        public String secureLineLicenseId;
        public Long secureLineLicenseStatus;
        public Long secureLineExpirationDaysRemaining;
        public Long secureLineLicenseType;
        public Long secureLineConnectionStatus;
        public String interstitialId;
        public String activationCodeStatus;
        public String redirectRefreshCode;
        public String geoIp;
        public String timezone;
        public Long isChromeInstalled;
        public Long gfBloatwareCount;
        public Long gfServicesToDisableCount;
        public Long gfToolbarsToRemoveCount;
        public Long gfPerformanceTweaksCount;
        public Long gfSpaceToBeFreed;
        public Long gfPerformanceKarmaGained;
        public Long gfExpirationDate;
        public String grimeFighterId;
        public Long gfPurchasedScansCount;
        public String gfLicenseType;
        public Long isGfFreeScanAvailable;
        public String gfToken;
        public Long gfRemainingScans;
        public Long isGfCleanSuccessfull;
        public Long gfErrorCode;
        public Long gfAutoRenewalType;
        public Long gfTutorialPageId;
        public String bclSearchProviders;
        public Long softonicProductId;
        public Long secureLineSubscriptionLength;
        public String wscString;
        public String bclTemplateId;
        public String bclWhitelabelingPartnerId;
        public Long customerId;
        public Long myAvastElementId;
        public String purchasedProduct;
        public Long bclExitCode;
        public String bclToolbarsData;
        public Long pushPinStatus;
        public Long ieVersion;
        public String googleAccount;
        public Long purchaseProbability;
        public String asuProductIdsToUpdate;
        public String domain;
        public Long secureLineFupLimit;
        public Long secureLineFupLeft;
        public Long isSalesOnlineContentEnabled;
        public String vpsVersion;
        public Long productVersionInternal;
        public Long localeUserDefault;
        public Long isAvastInCompatibleMode;
        public Long windowsDevicesInNetworkCount;
        public Long macDevicesInNetworkCount;
        public String androidDevicesInNetwork;
        public Long blacklisted;
        public Long timeSinceLastUserAction;
        public String dropBoxStatus;
        public String traficSource;
        public String campaign;
        public String lineOfBusiness;
        public String downloadName;
        public String downloadServer;
        public String programSource;
        public String downloadSource;
        public String setGeoIpRegion;
        public String turnOffGeoFilter;
        public String midex;
        public Long windowsBootTime;
        public Long gfScoring;
        public String setClientIp;
        public Long secureLineResetFupDaysRemaining;
        public String omnitureSiteCatalystDlsource;
        public String omnitureSiteCatalystCampaignId;
        public String referer;
        public Long runInDebug;
        public String platform;
        public Long homeNetworkConnected;
        public String activeFrame;
        public Long firstApplicationRunTimestamp;
        public Long actualTimestamp;
        public String preferScreenName;
        public Long secureLineTriggerType;
        public Long secureLineUserAction;
        public Long showDebugBar;
        public Long businessConsoleAdministrator;
        public Long businessConsoleAdministratorLastLogin;
        public Long secureLineWindowsDefenderStatus;
        public Long unprotectedStateDetectionTime;
        public String googleAdvertisingId;
        public Long deviceType;
        public String mobileCarrier;
        public String deviceModel;
        public String deviceManufacturer;
        public Long screenDpi;
        public String amsGuid;
        public Long licenseSubscriptionDaysCount;
        public List<String> installedAndroidPackages = Internal.newMutableList();
        public Boolean googleAdvertisingLimitedTrackingEnabled;
        public String businessConsoleHelpId;
        public Long secureLineExpiringLincensesCount;
        public Boolean disableCookies;
        public String activeAv;
        public Long autoregistration;
        public String configurationName;
        public Long configurationVersion;
        public String updateRepoId;
        public String mobileHardwareId;
        public Long timeSinceLastSalesMesage;
        public Long secureLineRiskySitesTrigger;
        public Long daysSinceSmartScan;
        public String mobilePartnerId;
        public String offerwallVersion;
        public Long addonsRemoved;
        public Long addonsIgnored;
        public String marketingVersion;
        public Long internalVersion;
        public String safeZonePartnerId;
        public String applicationId;
        public Boolean thumbnailRequested;
        public Long gfVersion;
        public Long gfLastScanTime;
        public String retargetingUrl;
        public String marketingTestId;
        public Long businessConsoleTotalNumberOfDevices;
        public Long businessConsoleTotalUnapprovedDevices;
        public Long businessConsoleFreeApprovedDevices;
        public Long businessConsoleServerApprovedDevices;
        public Long businessConsoleTrialDevices;
        public Long businessConsolePremiumDevices;
        public Long businessConsoleTrialAvailable;
        public Long businessConsoleSlTrialAvailable;
        public Long businessConsoleSlTrialActive;
        public Long businessConsoleSlSubscriptionActive;
        public Long businessConsoleMacDevices;
        public List<String> businessConsoleSubscriptionTypes = Internal.newMutableList();
        public Long businessConsoleCreationDateTimestamp;
        public Long businessConsolePremiumSubscriptionTimestamp;
        public Long businessConsoleRemainingDaysUntilExpiration;
        public Long resultsCountJunk;
        public String safeZoneLanguage;
        public Long daysSinceSafezoneLaunched;
        public String gfLicenseId;
        public String bclPartnerDownload;
        public Long asuProductCount;
        public String secureLineInstallationSource;
        public String configName;
        public String secureLineVpnName;
        public Long shepherdConfigName;
        public Long passwordsExpirationDaysRemaining;
        public String passwordsLicenseId;
        public Long passwordsLicenseStatus;
        public Long passwordsExpiringLincensesCount;
        public Long passwordsSubscriptionLength;
        public Long passwordsLicenseType;
        public Long cleanupExpirationDaysRemaining;
        public Long passwordsActivationStatus;
        public Long passwordsBrowser;
        public String btDeviceName;
        public String usbDeviceName;
        public Long passwordsVaultStatus;
        public Long passwordsOnetouchLoginState;
        public List<String> tags = Internal.newMutableList();
        public List<String> usedSdks = Internal.newMutableList();
        public String profileId;
        public String rootClientId;
        public String mobileReferer;
        public String sdkApiKey;
        public String androidBuildNumber;
        public String androidBuildBrand;
        public Long androidBuildApiLevel;
        public Long questionProcess;
        public Long questionReinstall;
        public Long questionUninstall;
        public Long questionUsageLenght;
        public Long myAvastLoginStatus;
        public Long firefoxStatus;
        public Long passwordsPromt;
        public Long passwordsSafeZoneBrowserIsActive;
        public String passwordsKeyBackup;
        public String mobileOsVersion;
        public String serviceName;
        public String safezoneInstalled;
        public Long iexplorerExtensionAosStatus;
        public Long firefoxExtensionAosStatus;
        public Long chromeExtensionAosStatus;
        public Long operaExtensionAosStatus;
        public Long iexplorerExtensionPamStatus;
        public Long firefoxExtensionPamStatus;
        public Long chromeExtensionPamStatus;
        public Long operaExtensionPamStatus;
        public Long iexplorerExtensionSpStatus;
        public Long firefoxExtensionSpStatus;
        public Long chromeExtensionSpStatus;
        public Long operaExtensionSpStatus;
        public Long chromeStatus;
        public Long passwordsInBrowsers;
        public Long passwordsInVault;
        public Long passwordsVaultAge;
        public Long passwordsDaysSinceLastAutofill;
        public Long alphaLicensingStatus;
        public Long onlinePrivacyStatus;
        public Long cleanupUninstalledFilesLeft;
        public String cleanupUninstalledProgramName;
        public Long daysSinceOpenMainWindow;
        public Long cleanupLicensingStatus;
        public Long passwordsRiskySitesTrigger;
        public Long nitroUi;
        public List<String> availableTrials = Internal.newMutableList();
        public String defaultSearchProviders;
        public String rewakeningAvailable;
        public List<String> licensingSchema = Internal.newMutableList();
        public Long passiveAvMode;
        public Long businessConsoleVersionPrimary;
        public Long businessConsoleVersionSecondary;
        public Long expiringFeatureCount;
        public Long productVersionUpdate;
        public String visitedDomain;
        public List<String> activeProducts = Internal.newMutableList();
        public String vpsTriggeredUrl;
        public String cleanupRiskySitesTrigger;
        public String safeZoneVersionFrom;
        public String safeZoneVersionTo;
        public Long passwordsInBrowsersNumber;
        public Long avgUpgrade;
        public String zenNetworkConnectionStatus;
        public Long zenSourceId;
        public Long zenDeviceCountWin;
        public Long zenDeviceCountMac;
        public Long zenDeviceCountAnd;
        public Long zenProductsRegistredToZenCount;
        public String zenIdentifierZenId;
        public String zenIdentifierUserId;
        public String zenIdentifierMachineId;
        public String zenOperatingSystem;
        public String zenLanguage;
        public String zenVersion;
        public Long zenDaysAfterInstallation;
        public Long zenFrequencyLimit;
        public String zenId;
        public String zenDeviceId;
        public Boolean bavAppState;
        public String bavLicState;
        public String bavLicType;
        public Long bavDaysLicToExpire;
        public String bavProductType;
        public Long bavVersionPrimary;
        public Long bavVersionSecondary;
        public Long bavBuildNumber;
        public Long bavId;
        public Boolean aavAppState;
        public String aavLicState;
        public String aavLicType;
        public String aavProductType;
        public Long aavInstalldDate;
        public Long aavExpirationDate;
        public Long aavDaysAfterInstallation;
        public Long aavDaysLicToExpire;
        public Long aavDaysLicToDeath;
        public Long aavSourceId;
        public String aavVersion;
        public Boolean tuAppState;
        public String tuLicState;
        public String tuLicType;
        public String tuProductType;
        public Long tuInstallDate;
        public Long tuExpirationDate;
        public Long tuDaysAfterInstallation;
        public Long tuDaysLicToExpire;
        public Long tuSourceId;
        public String tuVersion;
        public Boolean wtuAppState;
        public Boolean wtuGlobal;
        public Boolean wtuSiteSafety;
        public Boolean wtuDoNotTrack;
        public Boolean wtuBrowserCleaner;
        public Boolean wtuSecureSearch;
        public Boolean vpnAppState;
        public Boolean slvpnAppState;
        public String avgAccountId;
        public Boolean isItunesInstalled;
        public String slvpnLicState;
        public Boolean slvpnIsConnected;
        public Long slvpnDaysLicToExpire;
        public Boolean slvpnLicRenewal;
        public Long secureLineInstalled;
        public String browserExtensionStatus;
        public String zenMarketingId;
        public String messagingId;
        public Long avRiskySitesTrigger;
        public Long webCameraInstalled;
        public Long webCameraStarted;
        public Long webCameraUsedMinutes;
        public Long hijackedDns;
        public String recommendationId;
        public Long numberOfLaunchedSmartScans;
        public Long numberOfDisplayedPerformanceScans;
        public Long numberOfDisplayedDataSensitiveScans;
        public Long businessConsoleType;
        public Long businessConsoleReseller;
        public List<String> businessConsoleTrialProducts = Internal.newMutableList();
        public String driverUpdaterStatus;
        public Long macCleanupLastDuplicateScan;
        public Long macCleanupDuplicateScanResults;
        public Long macCleanupApplicationCaches;
        public Long macCleanupLogFiles;
        public Long macCleanupDownloads;
        public Long macCleanupTrash;
        public Long macCleanupXcodeTemporaries;
        public Long macCleanupExternalDriveJunk;
        public Long driverUpdaterLicenseStatus;
        public Long cleanupStatus;
        public String monitorName;
        public Long ptsRiskySitesTrigger;
        public Long secureBrowserInstalled;
        public Long junkPrograms;
        public Long pcHealthProblems;
        public Long programsSlowingDown;
        public Long applicationType;
        public String windowsSecurityCenterStatus;
        public String windowsSecurityCenterActive;
        public Long numberOfSensitiveDataScanFiles;
        public Long freeDiskSpace;
        public Long triggeredByComponent;
        public Long secureBrowserInstallTime;
        public Long secureBrowserUninstallTime;
        public String uuid;
        public String activeCampaigns;
        public String avgHardwareId;
        public String activeTests;
        public Boolean allowCaching;
        public Long configurationId;
        public String applicationGuid;
        public String campaignCategory;
        public Long cleanupScanOnlyMode;
        public Long activePasswordsUser;
        public Long trackOffStatus;
        public Long leakedBrowserPasswords;
        public String gaCustomerId;
        public List<String> activeFeatures = Internal.newMutableList();
        public Long daysFromLastOffer;
        public String windowsSecurityCenterInformation;
        public String windowsSecurityCenterAvCategory;
        public String windowsSecurityCenterAvCategoryValues;
        public List<String> antivirusIdRecordsValues = Internal.newMutableList();
        public String antivirusIdRecords;
        public List<String> vpnIdRecordsValues = Internal.newMutableList();
        public Long operatingSystemType;
        public String lastTipName;
        public Long installedProductsId;
        public String activeSegments;
        public String extensionGuid;
        public Long installationTimestamp;
        public String cleanupBrowserName;
        public Long cleanupBrowserHistory;
        public Long cleanupTrackingCookies;
        public Long cleanupDownloadHistory;
        public Long cleanupOtherCookies;
        public Long cleanupBrowserCache;
        public Long cleanupSlowDownSeverity;
        public Long isThirdPartyOfferEnabled;
        public Long isProductDevelopmentResearchEnabled;
        public String activeFireWall;
        public Long browsingHistoryInLastSixtyDays;
        public Long trackingCookiesInLastSixtyDays;
        public Long downloadHistoryInLastSixtyDays;
        public Long slowingDownAppsInLastSixtyDays;
        public Long pcHealthProblemsInLastSixtyDays;
        public Long brokenRegistryInLastSixtyDays;
        public Long systemJunkInLastSixtyDays;
        public Long browsingHistoryInLastYear;
        public Long trackingCookiesInLastYear;
        public Long downloadHistoryInLastYear;
        public Long slowingDownAppsInLastYear;
        public Long pcHealthProblemsInLastYear;
        public Long brokenRegistryInLastYear;
        public Long systemJunkInLastYear;
        public Long highlySlowingDownAppsInLastSixtyDays;
        public Long highlySlowingDownAppsInLastYear;
        public String cleanupAppName;
        public Long timeSinceLastCrossOfferMesage;
        public Long numberOfGeekApps;
        public Long daysSinceSecureBrowserLaunched;
        public Long antiTrackLicenseStatus;
        public Long antiTrackLicenseType;
        public Long antiTrackExpirationDaysRemaining;
        public Long antiTrackCookiesDeleted;
        public Long antiTrackFingerPrintChanged;
        public Long antiTrackDaysSinceLastUiOpen;
        public Long antiTrackTotalCookiesOnDevice;
        public Long antiTrackPrivacyScore;
        public Long antiTrackTrackingAttempts;
        public List<Integer> uiVersion = Internal.newMutableList();
        public String renewalLink;
        public Long secureLineLicenseCount;
        public Boolean isCompetitorVpnInstalled;
        public Long vpnStatus;
        public List<String> otherAppsActiveFeatures = Internal.newMutableList();
        public Long macCleanupClutterCleanedTotal;
        public Long macCleanupDuplicatesCleanedTotal;
        public Long macCleanupTrashCleanedTotal;
        public Long macCleanupPhotosCleanedTotal;
        public Long isThirdPartyAnalyticsEnabled;
        public Long junkCleanedTotal;
        public Long privacyCleanedTotal;
        public String smartHomeIspContract;
        public String routerVendor;
        public String routerModel;
        public String hardwareId;
        public String smartHomeComponentName;
        public List<Integer> applicationVersion = Internal.newMutableList();
        public String smartHomeGroupId;
        public String smartHomeNetworkId;
        public Boolean isCompetitorAvInstalled;
        public Long lastMicroUpdateNumber;
        public Long secureLineEdition;
        public Long cleanupFreeHardDiskSpace;
        public Long cleanupHardDiskSize;
        public Long cleanupPercentageFreeHardDiskSpace;
        public Long brokenRegistryPotential;
        public Long cachePotential;
        public Long historyItemsPotential;
        public Long pcHealthProblemsPotential;
        public Long slowingDownAppsPotential;
        public Long systemJunkPotential;
        public Long trackingCookiesPotential;
        public Long cacheInLastYear;
        public Long cacheInLastSixtyDays;
        public Long historyItemsInLastYear;
        public Long historyItemsInLastSixtyDays;
        public Boolean isAdvancedUser;
        public Long performedCleansTotalNumber;
        public Long secureBrowserCampaignId;
        public Long browserWithExtension;
        public String campaignMarker;
        public Boolean quickCleanMode;
        public String versionType;
        public Long timeSinceLastTaskbarNotification;
        public Long timeSinceLastTaskbarNotificationUserClick;
        public String installedProductName;
        public Long userBusinessScore;
        public Long antiTrackTrackersDetected;
        public Long applicationOffer;
        public String antivirusState;
        public Long antiTrackAutomaticCookieClearing;
        public Long networkDeviceCount;
        public Long networkIotDeviceCount;
        public Long isHomeNetwork;
        public Long isParentalControlSuitable;
        public Long isSmartHome;
        public Long isVulnerableHome;
        public Long protocolVersion;
        public Long secureLineConnectionsCount;
        public Long secureLineDataTransferred;
        public Long secureLineSecuredConnectionTime;
        public Long secureLineConnectionsCountLastThirtyDays;
        public Long secureLineDataTransferredLastThirtyDays;
        public Long secureLineSecuredConnectionTimeLastThirtyDays;
        public String secureLineConnectionError;
        public Long secureLineSeatsNumber;
        public String smartScanSteps;
        public String documentPath;
        public String dataSource;
        public String documentTitle;
        public String eventAction;
        public String eventCategory;
        public String hitLabel;
        public Long driverUpdaterLicenseStatusStandalone;
        public Boolean driverUpdaterLicenseType;
        public Long driverUpdaterExpirationDaysRemaining;
        public String driverUpdaterLicenseNumber;
        public Long driverUpdaterSeatsNumber;
        public Long driversOutdatedInLastSixtyDays;
        public Long driversOutdatedInLastYear;
        public Long driversUpdatedInLastSixtyDays;
        public Long driversUpdatedInLastYear;
        public Boolean softwareUpdaterMode;
        public String component;
        public Long trialSource;
        public Long promoboxHost;
        public Long daysSinceChromeLaunched;
        public Long antivirusProductId;
        public String androidAvSdkApiKey;
        public String androidAatSdkApiKey;
        public String androidHnsSdkApiKey;
        public String androidAwfSdkApiKey;
        public String androidFeedSdkApiKey;
        public String androidUrlInfoSdkApiKey;
        public Long windowsStoreOffer;
        public String windowsStoreBuild;
        public List<String> previousEditions = Internal.newMutableList();
        public Long daysSinceLastVpnOffer;
        public Long cleanupMemoryRamUsage;
        public String interstitialIdOpm;
        public Long privacySoftwareCount;
        public Long securelineBrowserExtensionStatus;
        public String networkType;
        public List<String> networkVulnerabilities = Internal.newMutableList();
        public String omniBoxEnvironment;
        public String omniBoxLicenseType;
        public List<Integer> omniBoxFirmwareVersion = Internal.newMutableList();
        public Long vpsListId;
        public String paymentUpdateLink;
        public Long ccleanerSubscriptionStatus;
        public String avAlphaLicensingType;
        public Long familySpaceLicensingStatus;
        public Boolean scheduledSmartScan;
        public Long computerAge;
        public List<Integer> avRunningVersion = Internal.newMutableList();
        public String cleanupAlphaLicensingType;
        public String securelineAlphaLicensingType;
        public String batterySaverAlphaLicensingType;
        public Boolean batterySaverLicenseType;
        public Long batterySaverExpirationDaysRemaining;
        public String batterySaverLicenseNumber;
        public Long batterySaverSeatsNumber;
        public Long daysSinceLastCcbOffer;
        public Long healthCheckMode;
        public String closeOfferPromotedProduct;
        public Long macCleanupPhotosFound;
        public Long macCleanupLastPhotoScan;
        public Long remainingBatteryPercentage;
        public Long remainingBatteryTime;
        public Long batteryUnplugged;
        public Boolean eulaAccepted;
        public String closeOfferAdditionalInfo;
        public Boolean browserExtensionStatusChrome;
        public Boolean browserExtensionStatusFirefox;
        public Boolean browserExtensionStatusEdge;
        public Boolean browserExtensionStatusOpera;
        public Long batterySaverLockedMode;
        public Long antivirusUninstallTimestamp;
        public Long batterySaverLicenseStatus;
        public String openedBrowser;
        public Long scannedFilesInBytes;
        public Long scannedMailsInBytes;
        public Long scannedWebsitesInBytes;
        public Long subscriptionMode;
        public Boolean silentModeStatus;
        public String campaignTracking;
        public String partnerId;
        public Long daysSinceLastHnsScan;
        public Boolean isUiTest;
        public String antiTrackLicenseNumber;
        public String driverUpdaterAlphaLicensingType;
        public String breachGuardAlphaLicensingType;
        public Boolean breachGuardLicenseType;
        public Long breachGuardExpirationDaysRemaining;
        public Long breachGuardDataRemovalRequestsPassed;
        public Long breachGuardDataRemovalRequestsFailed;
        public String breachGuardBreachNewsNumber;
        public Long breachGuardUnresolvedBreaches;
        public Boolean breachGuardScanBrowser;
        public Long breachGuardAccountNumber;
        public String previousAlphaLicensingType;
        public Long breachGuardDaysSinceLastUiOpen;
        public Long breachGuardDaysSinceDataRemoval;
        public Long breachGuardDataRemovalRequestsNotRun;
        public Long breachGuardDaysSinceScan;
        public Long isThirdPartyTrackingEnabled;
        public String osPrivacyRegistryCurrent;
        public String osPrivacyRegistryPrevious;
        public Long osPrivacyRegistryTimestamp;
        public String ccleanerLicenseNumber;
        public String ccleanerAlphaLicensingType;
        public Long ccleanerLicensesCount;
        public String flowId;
        public Long driverUpdaterLockedMode;
        public String windowsInstallDate;
        public String shopperId;
        public String myAppContext;
        public Long numberOfMisusedLicenses;
        public Long breachGuardStatus;
        public String antiTrackAlphaLicensingType;
        public Boolean isCompetitorVpnOn;
        public Long macCleanupUnusedApps;
        public Long macCleanupUnusedAppsBytes;
        public Long macCleanupUnusedAppsDays;
        public Long macCleanupLargeApps;
        public Long macCleanupLargeAppsBytes;
        public Long macCleanupSlowApps;
        public Long macCleanupDuplicatePics;
        public Long macCleanupDuplicateDocs;
        public Long macCleanupDuplicateAudio;
        public Long macCleanupDuplicateVideo;
        public Long macCleanupDuplicateFolders;
        public Long daysSinceLastEngaged;
        public Long totalNumberOfEngagements;
        public String avSdkVersion;
        public String hnsSdkVersion;
        public String aslblSdkVersion;
        public Boolean smartVpnEnabled;
        public Boolean activeSmartVpnUser;
        public String debugTargeting;
        public Long screenReaderId;
        public String userName;
        public Long scannedFilesCountTotal;
        public Long licensesLeft;
        public String cpuArchitecture;
        public String skyAgentEngine;
        public Long daysSinceLastEditionChange;
        public Boolean isAdminApplication;
        public Long chromeCriteriaChecker;
        public Long daysSinceLastChromeOffer;
        public Long cohortId;
        public Boolean darkMode;
        public Boolean sharedLicense;
        public String segment;
        public Long daysSinceLastKamoOffer;
        public String breachGuardLicenseNumber;
        public String placementName;
        public Long darkWebMonitoringEmailEntered;
        public List<String> migrationTargetEditions = Internal.newMutableList();
        public List<String> componentsInstalled = Internal.newMutableList();
        public String uiVisualStyle;
        public Long activationAge;
        public Long daysSinceLastBatterySaverOffer;
        public Long brokenShortcutsInLastSixtyDays;
        public Long brokenShortcutsInLastYear;
        public Long brokenShortcutsPotential;
        public String androidUrlInfoSdkVersion;
        public String mobileAppAlphaLicenseType;
        public Long avastOneAge;
        public Long outdatedApps;
        public Long driversOutdatedInLastScan;
        public Long driversScannedInLastScan;
        public Long uiOpenedInLastThirtyDays;
        public Long cleanupActivationAge;
        public Long driverUpdaterActivationAge;
        public Long batterySaverActivationAge;
        public Long icarus;
        public Long antiTrackActivationAge;
        public Long secureLineActivationAge;
        public Long advancedCleansCount;
        public String appsFlyerId;
        public Long daysSinceLastCcProOffer;
        public Long googleChromeCriteriaChecker;
        public Long breachGuardBreachesNumber;
        public List<String> nonActiveProducts = Internal.newMutableList();
        public Long taskbarNotificationReason;
        public Boolean doNotDisturbModeOn;
        public List<String> doNotDisturbReason = Internal.newMutableList();
        public Boolean disablePersonalization;
        public Long smartScanResolvedBrowserAddon;
        public Long smartScanUnresolvedBrowserAddon;
        public Long smartScanResolvedTrackers;
        public Long smartScanUnresolvedTrackers;
        public Long smartScanResolvedVirus;
        public Long smartScanUnresolvedVirus;
        public Long smartScanResolvedJunk;
        public Long smartScanUnresolvedJunk;
        public Long smartScanResolvedShortcuts;
        public Long smartScanUnresolvedShortcuts;
        public Long smartScanResolvedRegistry;
        public Long smartScanUnresolvedRegistry;
        public String smartScanLastStep;
        public Long timeOfMigration;
        public List<String> unsupportedApps = Internal.newMutableList();
        public Long programUpdatesCount;
        public String hnsSolution;
        public Long macCleanupPhotosSizeFound;
        public Long installationTime;
        public Boolean newFirewall;
        public Long opmConfigVersion;
        public Long macCleanupBrowserDataCleanedTotal;
        public Long macCleanupBrowserCookiesCleanedTotal;
        public List<String> externallyCountedInformationAboutUser1 = Internal.newMutableList();
        public List<String> externallyCountedInformationAboutUser2 = Internal.newMutableList();
        public List<String> externallyCountedInformationAboutUser3 = Internal.newMutableList();
        public List<String> avastOneCompatibilityProducts = Internal.newMutableList();
        public List<String> avastOneCompatibilityLicenses = Internal.newMutableList();
        public Long macCleanupOptimizedAppsTotal;
        public Long macCleanupOptimizedAppsRevertedTotal;
        public Long macCleanupOptimizedSystemImpactTotal;
        public Long appsUpdated;
        public String mobileSku;
        public Long vulnerableDriversInLastScan;
        public Long daysSinceLastPayment;
        public List<Integer> campaignLibrary = Internal.newMutableList();
        public Long secureLineConnectionsCountLastSevenDays;
        public String accountMenuRecommendedProducts;

        public Builder product(Long product) {
            this.product = product;
            return this;
        }

        public Builder productVersionPrimary(Long productVersionPrimary) {
            this.productVersionPrimary = productVersionPrimary;
            return this;
        }

        public Builder productVersionSecondary(Long productVersionSecondary) {
            this.productVersionSecondary = productVersionSecondary;
            return this;
        }

        public Builder productBuildNumber(Long productBuildNumber) {
            this.productBuildNumber = productBuildNumber;
            return this;
        }

        public Builder buildNames(List<String> buildNames) {
            this.buildNames = buildNames;
            return this;
        }

        public Builder licensesCount(Long licensesCount) {
            this.licensesCount = licensesCount;
            return this;
        }

        public Builder licenseSubscriptionLength(Long licenseSubscriptionLength) {
            this.licenseSubscriptionLength = licenseSubscriptionLength;
            return this;
        }

        public Builder licensingStage(Long licensingStage) {
            this.licensingStage = licensingStage;
            return this;
        }

        public Builder remainingDaysUntilExpiration(Long remainingDaysUntilExpiration) {
            this.remainingDaysUntilExpiration = remainingDaysUntilExpiration;
            return this;
        }

        public Builder programLanguageIsoCode(String programLanguageIsoCode) {
            this.programLanguageIsoCode = programLanguageIsoCode;
            return this;
        }

        public Builder osRegionalSettings(String osRegionalSettings) {
            this.osRegionalSettings = osRegionalSettings;
            return this;
        }

        public Builder osVersions(List<Integer> osVersions) {
            this.osVersions = osVersions;
            return this;
        }

        public Builder screenResolutionWidth(Long screenResolutionWidth) {
            this.screenResolutionWidth = screenResolutionWidth;
            return this;
        }

        public Builder screenResolutionHeight(Long screenResolutionHeight) {
            this.screenResolutionHeight = screenResolutionHeight;
            return this;
        }

        public Builder element(Long element) {
            this.element = element;
            return this;
        }

        public Builder isChromeInstalledByAvast(String isChromeInstalledByAvast) {
            this.isChromeInstalledByAvast = isChromeInstalledByAvast;
            return this;
        }

        public Builder installationAge(Long installationAge) {
            this.installationAge = installationAge;
            return this;
        }

        public Builder virusesCount(Long virusesCount) {
            this.virusesCount = virusesCount;
            return this;
        }

        public Builder webshieldVirusesCount(Long webshieldVirusesCount) {
            this.webshieldVirusesCount = webshieldVirusesCount;
            return this;
        }

        public Builder onDemandScansCount(Long onDemandScansCount) {
            this.onDemandScansCount = onDemandScansCount;
            return this;
        }

        public Builder trialPeriodLength(Long trialPeriodLength) {
            this.trialPeriodLength = trialPeriodLength;
            return this;
        }

        public Builder programLanguage(Long programLanguage) {
            this.programLanguage = programLanguage;
            return this;
        }

        public Builder licenseNumber(String licenseNumber) {
            this.licenseNumber = licenseNumber;
            return this;
        }

        public Builder creditAlertId(Long creditAlertId) {
            this.creditAlertId = creditAlertId;
            return this;
        }

        public Builder creditMonitor(String creditMonitor) {
            this.creditMonitor = creditMonitor;
            return this;
        }

        public Builder userEmail(String userEmail) {
            this.userEmail = userEmail;
            return this;
        }

        public Builder isConnectedToManagedConsole(Long isConnectedToManagedConsole) {
            this.isConnectedToManagedConsole = isConnectedToManagedConsole;
            return this;
        }

        public Builder expiringLincensesCount(Long expiringLincensesCount) {
            this.expiringLincensesCount = expiringLincensesCount;
            return this;
        }

        public Builder virusName(String virusName) {
            this.virusName = virusName;
            return this;
        }

        public Builder processName(String processName) {
            this.processName = processName;
            return this;
        }

        public Builder blockedObject(String blockedObject) {
            this.blockedObject = blockedObject;
            return this;
        }

        public Builder licenseType(Long licenseType) {
            this.licenseType = licenseType;
            return this;
        }

        public Builder wifiNetworkName(String wifiNetworkName) {
            this.wifiNetworkName = wifiNetworkName;
            return this;
        }

        public Builder actionType(Long actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder flashVersions(List<Integer> flashVersions) {
            this.flashVersions = flashVersions;
            return this;
        }

        public Builder creditAlertStatus(Long creditAlertStatus) {
            this.creditAlertStatus = creditAlertStatus;
            return this;
        }

        public Builder buildId(String buildId) {
            this.buildId = buildId;
            return this;
        }

        public Builder scannedFilesCount(Long scannedFilesCount) {
            this.scannedFilesCount = scannedFilesCount;
            return this;
        }

        public Builder infectedFilesCount(Long infectedFilesCount) {
            this.infectedFilesCount = infectedFilesCount;
            return this;
        }

        public Builder scannedMailsCount(Long scannedMailsCount) {
            this.scannedMailsCount = scannedMailsCount;
            return this;
        }

        public Builder infectedMailsCount(Long infectedMailsCount) {
            this.infectedMailsCount = infectedMailsCount;
            return this;
        }

        public Builder scannedWebsitesCount(Long scannedWebsitesCount) {
            this.scannedWebsitesCount = scannedWebsitesCount;
            return this;
        }

        public Builder infectedWebsitesCount(Long infectedWebsitesCount) {
            this.infectedWebsitesCount = infectedWebsitesCount;
            return this;
        }

        public Builder isMonthlyReportActive(Long isMonthlyReportActive) {
            this.isMonthlyReportActive = isMonthlyReportActive;
            return this;
        }

        public Builder onDemandScannedFilesCount(Long onDemandScannedFilesCount) {
            this.onDemandScannedFilesCount = onDemandScannedFilesCount;
            return this;
        }

        public Builder onDemandInfectedFilesCount(Long onDemandInfectedFilesCount) {
            this.onDemandInfectedFilesCount = onDemandInfectedFilesCount;
            return this;
        }

        public Builder sizeOfScannedFiles(Long sizeOfScannedFiles) {
            this.sizeOfScannedFiles = sizeOfScannedFiles;
            return this;
        }

        public Builder userGroupId(String userGroupId) {
            this.userGroupId = userGroupId;
            return this;
        }

        public Builder redirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
            return this;
        }

        public Builder softTrialExpirationDate(Long softTrialExpirationDate) {
            this.softTrialExpirationDate = softTrialExpirationDate;
            return this;
        }

        public Builder softTrialSwitchDate(Long softTrialSwitchDate) {
            this.softTrialSwitchDate = softTrialSwitchDate;
            return this;
        }

        public Builder avastAccountStatus(Long avastAccountStatus) {
            this.avastAccountStatus = avastAccountStatus;
            return this;
        }

        public Builder avastAccountEmail(String avastAccountEmail) {
            this.avastAccountEmail = avastAccountEmail;
            return this;
        }

        public Builder avastAccountMachineId(String avastAccountMachineId) {
            this.avastAccountMachineId = avastAccountMachineId;
            return this;
        }

        public Builder computerName(String computerName) {
            this.computerName = computerName;
            return this;
        }

        public Builder resellerId(Long resellerId) {
            this.resellerId = resellerId;
            return this;
        }

        public Builder hardwareGuid(String hardwareGuid) {
            this.hardwareGuid = hardwareGuid;
            return this;
        }

        public Builder registrationGuid(String registrationGuid) {
            this.registrationGuid = registrationGuid;
            return this;
        }

        public Builder affinityBrandingId(Long affinityBrandingId) {
            this.affinityBrandingId = affinityBrandingId;
            return this;
        }

        public Builder otherAvastProducts(String otherAvastProducts) {
            this.otherAvastProducts = otherAvastProducts;
            return this;
        }

        public Builder sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder ramSize(String ramSize) {
            this.ramSize = ramSize;
            return this;
        }

        public Builder cpuRating(String cpuRating) {
            this.cpuRating = cpuRating;
            return this;
        }

        public Builder windowsExperienceIndex(String windowsExperienceIndex) {
            this.windowsExperienceIndex = windowsExperienceIndex;
            return this;
        }

        public Builder activeDirectoryPcsCount(String activeDirectoryPcsCount) {
            this.activeDirectoryPcsCount = activeDirectoryPcsCount;
            return this;
        }

        public Builder franceBussinessRegistrationType(String franceBussinessRegistrationType) {
            this.franceBussinessRegistrationType = franceBussinessRegistrationType;
            return this;
        }

        public Builder softTrialInstallationSource(Long softTrialInstallationSource) {
            this.softTrialInstallationSource = softTrialInstallationSource;
            return this;
        }

        public Builder installationDiscId(Long installationDiscId) {
            this.installationDiscId = installationDiscId;
            return this;
        }

        public Builder secureLineLicenseId(String secureLineLicenseId) {
            this.secureLineLicenseId = secureLineLicenseId;
            return this;
        }

        public Builder secureLineLicenseStatus(Long secureLineLicenseStatus) {
            this.secureLineLicenseStatus = secureLineLicenseStatus;
            return this;
        }

        public Builder secureLineExpirationDaysRemaining(Long secureLineExpirationDaysRemaining) {
            this.secureLineExpirationDaysRemaining = secureLineExpirationDaysRemaining;
            return this;
        }

        public Builder secureLineLicenseType(Long secureLineLicenseType) {
            this.secureLineLicenseType = secureLineLicenseType;
            return this;
        }

        public Builder secureLineConnectionStatus(Long secureLineConnectionStatus) {
            this.secureLineConnectionStatus = secureLineConnectionStatus;
            return this;
        }

        public Builder interstitialId(String interstitialId) {
            this.interstitialId = interstitialId;
            return this;
        }

        public Builder activationCodeStatus(String activationCodeStatus) {
            this.activationCodeStatus = activationCodeStatus;
            return this;
        }

        public Builder redirectRefreshCode(String redirectRefreshCode) {
            this.redirectRefreshCode = redirectRefreshCode;
            return this;
        }

        public Builder geoIp(String geoIp) {
            this.geoIp = geoIp;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        public Builder isChromeInstalled(Long isChromeInstalled) {
            this.isChromeInstalled = isChromeInstalled;
            return this;
        }

        public Builder gfBloatwareCount(Long gfBloatwareCount) {
            this.gfBloatwareCount = gfBloatwareCount;
            return this;
        }

        public Builder gfServicesToDisableCount(Long gfServicesToDisableCount) {
            this.gfServicesToDisableCount = gfServicesToDisableCount;
            return this;
        }

        public Builder gfToolbarsToRemoveCount(Long gfToolbarsToRemoveCount) {
            this.gfToolbarsToRemoveCount = gfToolbarsToRemoveCount;
            return this;
        }

        public Builder gfPerformanceTweaksCount(Long gfPerformanceTweaksCount) {
            this.gfPerformanceTweaksCount = gfPerformanceTweaksCount;
            return this;
        }

        public Builder gfSpaceToBeFreed(Long gfSpaceToBeFreed) {
            this.gfSpaceToBeFreed = gfSpaceToBeFreed;
            return this;
        }

        public Builder gfPerformanceKarmaGained(Long gfPerformanceKarmaGained) {
            this.gfPerformanceKarmaGained = gfPerformanceKarmaGained;
            return this;
        }

        public Builder gfExpirationDate(Long gfExpirationDate) {
            this.gfExpirationDate = gfExpirationDate;
            return this;
        }

        public Builder grimeFighterId(String grimeFighterId) {
            this.grimeFighterId = grimeFighterId;
            return this;
        }

        public Builder gfPurchasedScansCount(Long gfPurchasedScansCount) {
            this.gfPurchasedScansCount = gfPurchasedScansCount;
            return this;
        }

        public Builder gfLicenseType(String gfLicenseType) {
            this.gfLicenseType = gfLicenseType;
            return this;
        }

        public Builder isGfFreeScanAvailable(Long isGfFreeScanAvailable) {
            this.isGfFreeScanAvailable = isGfFreeScanAvailable;
            return this;
        }

        public Builder gfToken(String gfToken) {
            this.gfToken = gfToken;
            return this;
        }

        public Builder gfRemainingScans(Long gfRemainingScans) {
            this.gfRemainingScans = gfRemainingScans;
            return this;
        }

        public Builder isGfCleanSuccessfull(Long isGfCleanSuccessfull) {
            this.isGfCleanSuccessfull = isGfCleanSuccessfull;
            return this;
        }

        public Builder gfErrorCode(Long gfErrorCode) {
            this.gfErrorCode = gfErrorCode;
            return this;
        }

        public Builder gfAutoRenewalType(Long gfAutoRenewalType) {
            this.gfAutoRenewalType = gfAutoRenewalType;
            return this;
        }

        public Builder gfTutorialPageId(Long gfTutorialPageId) {
            this.gfTutorialPageId = gfTutorialPageId;
            return this;
        }

        public Builder bclSearchProviders(String bclSearchProviders) {
            this.bclSearchProviders = bclSearchProviders;
            return this;
        }

        public Builder softonicProductId(Long softonicProductId) {
            this.softonicProductId = softonicProductId;
            return this;
        }

        public Builder secureLineSubscriptionLength(Long secureLineSubscriptionLength) {
            this.secureLineSubscriptionLength = secureLineSubscriptionLength;
            return this;
        }

        public Builder wscString(String wscString) {
            this.wscString = wscString;
            return this;
        }

        public Builder bclTemplateId(String bclTemplateId) {
            this.bclTemplateId = bclTemplateId;
            return this;
        }

        public Builder bclWhitelabelingPartnerId(String bclWhitelabelingPartnerId) {
            this.bclWhitelabelingPartnerId = bclWhitelabelingPartnerId;
            return this;
        }

        public Builder customerId(Long customerId) {
            this.customerId = customerId;
            return this;
        }

        public Builder myAvastElementId(Long myAvastElementId) {
            this.myAvastElementId = myAvastElementId;
            return this;
        }

        public Builder purchasedProduct(String purchasedProduct) {
            this.purchasedProduct = purchasedProduct;
            return this;
        }

        public Builder bclExitCode(Long bclExitCode) {
            this.bclExitCode = bclExitCode;
            return this;
        }

        public Builder bclToolbarsData(String bclToolbarsData) {
            this.bclToolbarsData = bclToolbarsData;
            return this;
        }

        public Builder pushPinStatus(Long pushPinStatus) {
            this.pushPinStatus = pushPinStatus;
            return this;
        }

        public Builder ieVersion(Long ieVersion) {
            this.ieVersion = ieVersion;
            return this;
        }

        public Builder googleAccount(String googleAccount) {
            this.googleAccount = googleAccount;
            return this;
        }

        public Builder purchaseProbability(Long purchaseProbability) {
            this.purchaseProbability = purchaseProbability;
            return this;
        }

        public Builder asuProductIdsToUpdate(String asuProductIdsToUpdate) {
            this.asuProductIdsToUpdate = asuProductIdsToUpdate;
            return this;
        }

        public Builder domain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder secureLineFupLimit(Long secureLineFupLimit) {
            this.secureLineFupLimit = secureLineFupLimit;
            return this;
        }

        public Builder secureLineFupLeft(Long secureLineFupLeft) {
            this.secureLineFupLeft = secureLineFupLeft;
            return this;
        }

        public Builder isSalesOnlineContentEnabled(Long isSalesOnlineContentEnabled) {
            this.isSalesOnlineContentEnabled = isSalesOnlineContentEnabled;
            return this;
        }

        public Builder vpsVersion(String vpsVersion) {
            this.vpsVersion = vpsVersion;
            return this;
        }

        public Builder productVersionInternal(Long productVersionInternal) {
            this.productVersionInternal = productVersionInternal;
            return this;
        }

        public Builder localeUserDefault(Long localeUserDefault) {
            this.localeUserDefault = localeUserDefault;
            return this;
        }

        public Builder isAvastInCompatibleMode(Long isAvastInCompatibleMode) {
            this.isAvastInCompatibleMode = isAvastInCompatibleMode;
            return this;
        }

        public Builder windowsDevicesInNetworkCount(Long windowsDevicesInNetworkCount) {
            this.windowsDevicesInNetworkCount = windowsDevicesInNetworkCount;
            return this;
        }

        public Builder macDevicesInNetworkCount(Long macDevicesInNetworkCount) {
            this.macDevicesInNetworkCount = macDevicesInNetworkCount;
            return this;
        }

        public Builder androidDevicesInNetwork(String androidDevicesInNetwork) {
            this.androidDevicesInNetwork = androidDevicesInNetwork;
            return this;
        }

        public Builder blacklisted(Long blacklisted) {
            this.blacklisted = blacklisted;
            return this;
        }

        public Builder timeSinceLastUserAction(Long timeSinceLastUserAction) {
            this.timeSinceLastUserAction = timeSinceLastUserAction;
            return this;
        }

        public Builder dropBoxStatus(String dropBoxStatus) {
            this.dropBoxStatus = dropBoxStatus;
            return this;
        }

        public Builder traficSource(String traficSource) {
            this.traficSource = traficSource;
            return this;
        }

        public Builder campaign(String campaign) {
            this.campaign = campaign;
            return this;
        }

        public Builder lineOfBusiness(String lineOfBusiness) {
            this.lineOfBusiness = lineOfBusiness;
            return this;
        }

        public Builder downloadName(String downloadName) {
            this.downloadName = downloadName;
            return this;
        }

        public Builder downloadServer(String downloadServer) {
            this.downloadServer = downloadServer;
            return this;
        }

        public Builder programSource(String programSource) {
            this.programSource = programSource;
            return this;
        }

        public Builder downloadSource(String downloadSource) {
            this.downloadSource = downloadSource;
            return this;
        }

        public Builder setGeoIpRegion(String setGeoIpRegion) {
            this.setGeoIpRegion = setGeoIpRegion;
            return this;
        }

        public Builder turnOffGeoFilter(String turnOffGeoFilter) {
            this.turnOffGeoFilter = turnOffGeoFilter;
            return this;
        }

        public Builder midex(String midex) {
            this.midex = midex;
            return this;
        }

        public Builder windowsBootTime(Long windowsBootTime) {
            this.windowsBootTime = windowsBootTime;
            return this;
        }

        public Builder gfScoring(Long gfScoring) {
            this.gfScoring = gfScoring;
            return this;
        }

        public Builder setClientIp(String setClientIp) {
            this.setClientIp = setClientIp;
            return this;
        }

        public Builder secureLineResetFupDaysRemaining(Long secureLineResetFupDaysRemaining) {
            this.secureLineResetFupDaysRemaining = secureLineResetFupDaysRemaining;
            return this;
        }

        public Builder omnitureSiteCatalystDlsource(String omnitureSiteCatalystDlsource) {
            this.omnitureSiteCatalystDlsource = omnitureSiteCatalystDlsource;
            return this;
        }

        public Builder omnitureSiteCatalystCampaignId(String omnitureSiteCatalystCampaignId) {
            this.omnitureSiteCatalystCampaignId = omnitureSiteCatalystCampaignId;
            return this;
        }

        public Builder referer(String referer) {
            this.referer = referer;
            return this;
        }

        public Builder runInDebug(Long runInDebug) {
            this.runInDebug = runInDebug;
            return this;
        }

        public Builder platform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder homeNetworkConnected(Long homeNetworkConnected) {
            this.homeNetworkConnected = homeNetworkConnected;
            return this;
        }

        public Builder activeFrame(String activeFrame) {
            this.activeFrame = activeFrame;
            return this;
        }

        public Builder firstApplicationRunTimestamp(Long firstApplicationRunTimestamp) {
            this.firstApplicationRunTimestamp = firstApplicationRunTimestamp;
            return this;
        }

        public Builder actualTimestamp(Long actualTimestamp) {
            this.actualTimestamp = actualTimestamp;
            return this;
        }

        public Builder preferScreenName(String preferScreenName) {
            this.preferScreenName = preferScreenName;
            return this;
        }

        public Builder secureLineTriggerType(Long secureLineTriggerType) {
            this.secureLineTriggerType = secureLineTriggerType;
            return this;
        }

        public Builder secureLineUserAction(Long secureLineUserAction) {
            this.secureLineUserAction = secureLineUserAction;
            return this;
        }

        public Builder showDebugBar(Long showDebugBar) {
            this.showDebugBar = showDebugBar;
            return this;
        }

        public Builder businessConsoleAdministrator(Long businessConsoleAdministrator) {
            this.businessConsoleAdministrator = businessConsoleAdministrator;
            return this;
        }

        public Builder businessConsoleAdministratorLastLogin(Long businessConsoleAdministratorLastLogin) {
            this.businessConsoleAdministratorLastLogin = businessConsoleAdministratorLastLogin;
            return this;
        }

        public Builder secureLineWindowsDefenderStatus(Long secureLineWindowsDefenderStatus) {
            this.secureLineWindowsDefenderStatus = secureLineWindowsDefenderStatus;
            return this;
        }

        public Builder unprotectedStateDetectionTime(Long unprotectedStateDetectionTime) {
            this.unprotectedStateDetectionTime = unprotectedStateDetectionTime;
            return this;
        }

        public Builder googleAdvertisingId(String googleAdvertisingId) {
            this.googleAdvertisingId = googleAdvertisingId;
            return this;
        }

        public Builder deviceType(Long deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder mobileCarrier(String mobileCarrier) {
            this.mobileCarrier = mobileCarrier;
            return this;
        }

        public Builder deviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public Builder deviceManufacturer(String deviceManufacturer) {
            this.deviceManufacturer = deviceManufacturer;
            return this;
        }

        public Builder screenDpi(Long screenDpi) {
            this.screenDpi = screenDpi;
            return this;
        }

        public Builder amsGuid(String amsGuid) {
            this.amsGuid = amsGuid;
            return this;
        }

        public Builder licenseSubscriptionDaysCount(Long licenseSubscriptionDaysCount) {
            this.licenseSubscriptionDaysCount = licenseSubscriptionDaysCount;
            return this;
        }

        public Builder installedAndroidPackages(List<String> installedAndroidPackages) {
            this.installedAndroidPackages = installedAndroidPackages;
            return this;
        }

        public Builder googleAdvertisingLimitedTrackingEnabled(Boolean googleAdvertisingLimitedTrackingEnabled) {
            this.googleAdvertisingLimitedTrackingEnabled = googleAdvertisingLimitedTrackingEnabled;
            return this;
        }

        public Builder businessConsoleHelpId(String businessConsoleHelpId) {
            this.businessConsoleHelpId = businessConsoleHelpId;
            return this;
        }

        public Builder secureLineExpiringLincensesCount(Long secureLineExpiringLincensesCount) {
            this.secureLineExpiringLincensesCount = secureLineExpiringLincensesCount;
            return this;
        }

        public Builder disableCookies(Boolean disableCookies) {
            this.disableCookies = disableCookies;
            return this;
        }

        public Builder activeAv(String activeAv) {
            this.activeAv = activeAv;
            return this;
        }

        public Builder autoregistration(Long autoregistration) {
            this.autoregistration = autoregistration;
            return this;
        }

        public Builder configurationName(String configurationName) {
            this.configurationName = configurationName;
            return this;
        }

        public Builder configurationVersion(Long configurationVersion) {
            this.configurationVersion = configurationVersion;
            return this;
        }

        public Builder updateRepoId(String updateRepoId) {
            this.updateRepoId = updateRepoId;
            return this;
        }

        public Builder mobileHardwareId(String mobileHardwareId) {
            this.mobileHardwareId = mobileHardwareId;
            return this;
        }

        public Builder timeSinceLastSalesMesage(Long timeSinceLastSalesMesage) {
            this.timeSinceLastSalesMesage = timeSinceLastSalesMesage;
            return this;
        }

        public Builder secureLineRiskySitesTrigger(Long secureLineRiskySitesTrigger) {
            this.secureLineRiskySitesTrigger = secureLineRiskySitesTrigger;
            return this;
        }

        public Builder daysSinceSmartScan(Long daysSinceSmartScan) {
            this.daysSinceSmartScan = daysSinceSmartScan;
            return this;
        }

        public Builder mobilePartnerId(String mobilePartnerId) {
            this.mobilePartnerId = mobilePartnerId;
            return this;
        }

        public Builder offerwallVersion(String offerwallVersion) {
            this.offerwallVersion = offerwallVersion;
            return this;
        }

        public Builder addonsRemoved(Long addonsRemoved) {
            this.addonsRemoved = addonsRemoved;
            return this;
        }

        public Builder addonsIgnored(Long addonsIgnored) {
            this.addonsIgnored = addonsIgnored;
            return this;
        }

        public Builder marketingVersion(String marketingVersion) {
            this.marketingVersion = marketingVersion;
            return this;
        }

        public Builder internalVersion(Long internalVersion) {
            this.internalVersion = internalVersion;
            return this;
        }

        public Builder safeZonePartnerId(String safeZonePartnerId) {
            this.safeZonePartnerId = safeZonePartnerId;
            return this;
        }

        public Builder applicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder thumbnailRequested(Boolean thumbnailRequested) {
            this.thumbnailRequested = thumbnailRequested;
            return this;
        }

        public Builder gfVersion(Long gfVersion) {
            this.gfVersion = gfVersion;
            return this;
        }

        public Builder gfLastScanTime(Long gfLastScanTime) {
            this.gfLastScanTime = gfLastScanTime;
            return this;
        }

        public Builder retargetingUrl(String retargetingUrl) {
            this.retargetingUrl = retargetingUrl;
            return this;
        }

        public Builder marketingTestId(String marketingTestId) {
            this.marketingTestId = marketingTestId;
            return this;
        }

        public Builder businessConsoleTotalNumberOfDevices(Long businessConsoleTotalNumberOfDevices) {
            this.businessConsoleTotalNumberOfDevices = businessConsoleTotalNumberOfDevices;
            return this;
        }

        public Builder businessConsoleTotalUnapprovedDevices(Long businessConsoleTotalUnapprovedDevices) {
            this.businessConsoleTotalUnapprovedDevices = businessConsoleTotalUnapprovedDevices;
            return this;
        }

        public Builder businessConsoleFreeApprovedDevices(Long businessConsoleFreeApprovedDevices) {
            this.businessConsoleFreeApprovedDevices = businessConsoleFreeApprovedDevices;
            return this;
        }

        public Builder businessConsoleServerApprovedDevices(Long businessConsoleServerApprovedDevices) {
            this.businessConsoleServerApprovedDevices = businessConsoleServerApprovedDevices;
            return this;
        }

        public Builder businessConsoleTrialDevices(Long businessConsoleTrialDevices) {
            this.businessConsoleTrialDevices = businessConsoleTrialDevices;
            return this;
        }

        public Builder businessConsolePremiumDevices(Long businessConsolePremiumDevices) {
            this.businessConsolePremiumDevices = businessConsolePremiumDevices;
            return this;
        }

        public Builder businessConsoleTrialAvailable(Long businessConsoleTrialAvailable) {
            this.businessConsoleTrialAvailable = businessConsoleTrialAvailable;
            return this;
        }

        public Builder businessConsoleSlTrialAvailable(Long businessConsoleSlTrialAvailable) {
            this.businessConsoleSlTrialAvailable = businessConsoleSlTrialAvailable;
            return this;
        }

        public Builder businessConsoleSlTrialActive(Long businessConsoleSlTrialActive) {
            this.businessConsoleSlTrialActive = businessConsoleSlTrialActive;
            return this;
        }

        public Builder businessConsoleSlSubscriptionActive(Long businessConsoleSlSubscriptionActive) {
            this.businessConsoleSlSubscriptionActive = businessConsoleSlSubscriptionActive;
            return this;
        }

        public Builder businessConsoleMacDevices(Long businessConsoleMacDevices) {
            this.businessConsoleMacDevices = businessConsoleMacDevices;
            return this;
        }

        public Builder businessConsoleSubscriptionTypes(List<String> businessConsoleSubscriptionTypes) {
            this.businessConsoleSubscriptionTypes = businessConsoleSubscriptionTypes;
            return this;
        }

        public Builder businessConsoleCreationDateTimestamp(Long businessConsoleCreationDateTimestamp) {
            this.businessConsoleCreationDateTimestamp = businessConsoleCreationDateTimestamp;
            return this;
        }

        public Builder businessConsolePremiumSubscriptionTimestamp(Long businessConsolePremiumSubscriptionTimestamp) {
            this.businessConsolePremiumSubscriptionTimestamp = businessConsolePremiumSubscriptionTimestamp;
            return this;
        }

        public Builder businessConsoleRemainingDaysUntilExpiration(Long businessConsoleRemainingDaysUntilExpiration) {
            this.businessConsoleRemainingDaysUntilExpiration = businessConsoleRemainingDaysUntilExpiration;
            return this;
        }

        public Builder resultsCountJunk(Long resultsCountJunk) {
            this.resultsCountJunk = resultsCountJunk;
            return this;
        }

        public Builder safeZoneLanguage(String safeZoneLanguage) {
            this.safeZoneLanguage = safeZoneLanguage;
            return this;
        }

        public Builder daysSinceSafezoneLaunched(Long daysSinceSafezoneLaunched) {
            this.daysSinceSafezoneLaunched = daysSinceSafezoneLaunched;
            return this;
        }

        public Builder gfLicenseId(String gfLicenseId) {
            this.gfLicenseId = gfLicenseId;
            return this;
        }

        public Builder bclPartnerDownload(String bclPartnerDownload) {
            this.bclPartnerDownload = bclPartnerDownload;
            return this;
        }

        public Builder asuProductCount(Long asuProductCount) {
            this.asuProductCount = asuProductCount;
            return this;
        }

        public Builder secureLineInstallationSource(String secureLineInstallationSource) {
            this.secureLineInstallationSource = secureLineInstallationSource;
            return this;
        }

        public Builder configName(String configName) {
            this.configName = configName;
            return this;
        }

        public Builder secureLineVpnName(String secureLineVpnName) {
            this.secureLineVpnName = secureLineVpnName;
            return this;
        }

        public Builder shepherdConfigName(Long shepherdConfigName) {
            this.shepherdConfigName = shepherdConfigName;
            return this;
        }

        public Builder passwordsExpirationDaysRemaining(Long passwordsExpirationDaysRemaining) {
            this.passwordsExpirationDaysRemaining = passwordsExpirationDaysRemaining;
            return this;
        }

        public Builder passwordsLicenseId(String passwordsLicenseId) {
            this.passwordsLicenseId = passwordsLicenseId;
            return this;
        }

        public Builder passwordsLicenseStatus(Long passwordsLicenseStatus) {
            this.passwordsLicenseStatus = passwordsLicenseStatus;
            return this;
        }

        public Builder passwordsExpiringLincensesCount(Long passwordsExpiringLincensesCount) {
            this.passwordsExpiringLincensesCount = passwordsExpiringLincensesCount;
            return this;
        }

        public Builder passwordsSubscriptionLength(Long passwordsSubscriptionLength) {
            this.passwordsSubscriptionLength = passwordsSubscriptionLength;
            return this;
        }

        public Builder passwordsLicenseType(Long passwordsLicenseType) {
            this.passwordsLicenseType = passwordsLicenseType;
            return this;
        }

        public Builder cleanupExpirationDaysRemaining(Long cleanupExpirationDaysRemaining) {
            this.cleanupExpirationDaysRemaining = cleanupExpirationDaysRemaining;
            return this;
        }

        public Builder passwordsActivationStatus(Long passwordsActivationStatus) {
            this.passwordsActivationStatus = passwordsActivationStatus;
            return this;
        }

        public Builder passwordsBrowser(Long passwordsBrowser) {
            this.passwordsBrowser = passwordsBrowser;
            return this;
        }

        public Builder btDeviceName(String btDeviceName) {
            this.btDeviceName = btDeviceName;
            return this;
        }

        public Builder usbDeviceName(String usbDeviceName) {
            this.usbDeviceName = usbDeviceName;
            return this;
        }

        public Builder passwordsVaultStatus(Long passwordsVaultStatus) {
            this.passwordsVaultStatus = passwordsVaultStatus;
            return this;
        }

        public Builder passwordsOnetouchLoginState(Long passwordsOnetouchLoginState) {
            this.passwordsOnetouchLoginState = passwordsOnetouchLoginState;
            return this;
        }

        public Builder tags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        public Builder usedSdks(List<String> usedSdks) {
            this.usedSdks = usedSdks;
            return this;
        }

        public Builder profileId(String profileId) {
            this.profileId = profileId;
            return this;
        }

        public Builder rootClientId(String rootClientId) {
            this.rootClientId = rootClientId;
            return this;
        }

        public Builder mobileReferer(String mobileReferer) {
            this.mobileReferer = mobileReferer;
            return this;
        }

        public Builder sdkApiKey(String sdkApiKey) {
            this.sdkApiKey = sdkApiKey;
            return this;
        }

        public Builder androidBuildNumber(String androidBuildNumber) {
            this.androidBuildNumber = androidBuildNumber;
            return this;
        }

        public Builder androidBuildBrand(String androidBuildBrand) {
            this.androidBuildBrand = androidBuildBrand;
            return this;
        }

        public Builder androidBuildApiLevel(Long androidBuildApiLevel) {
            this.androidBuildApiLevel = androidBuildApiLevel;
            return this;
        }

        public Builder questionProcess(Long questionProcess) {
            this.questionProcess = questionProcess;
            return this;
        }

        public Builder questionReinstall(Long questionReinstall) {
            this.questionReinstall = questionReinstall;
            return this;
        }

        public Builder questionUninstall(Long questionUninstall) {
            this.questionUninstall = questionUninstall;
            return this;
        }

        public Builder questionUsageLenght(Long questionUsageLenght) {
            this.questionUsageLenght = questionUsageLenght;
            return this;
        }

        public Builder myAvastLoginStatus(Long myAvastLoginStatus) {
            this.myAvastLoginStatus = myAvastLoginStatus;
            return this;
        }

        public Builder firefoxStatus(Long firefoxStatus) {
            this.firefoxStatus = firefoxStatus;
            return this;
        }

        public Builder passwordsPromt(Long passwordsPromt) {
            this.passwordsPromt = passwordsPromt;
            return this;
        }

        public Builder passwordsSafeZoneBrowserIsActive(Long passwordsSafeZoneBrowserIsActive) {
            this.passwordsSafeZoneBrowserIsActive = passwordsSafeZoneBrowserIsActive;
            return this;
        }

        public Builder passwordsKeyBackup(String passwordsKeyBackup) {
            this.passwordsKeyBackup = passwordsKeyBackup;
            return this;
        }

        public Builder mobileOsVersion(String mobileOsVersion) {
            this.mobileOsVersion = mobileOsVersion;
            return this;
        }

        public Builder serviceName(String serviceName) {
            this.serviceName = serviceName;
            return this;
        }

        public Builder safezoneInstalled(String safezoneInstalled) {
            this.safezoneInstalled = safezoneInstalled;
            return this;
        }

        public Builder iexplorerExtensionAosStatus(Long iexplorerExtensionAosStatus) {
            this.iexplorerExtensionAosStatus = iexplorerExtensionAosStatus;
            return this;
        }

        public Builder firefoxExtensionAosStatus(Long firefoxExtensionAosStatus) {
            this.firefoxExtensionAosStatus = firefoxExtensionAosStatus;
            return this;
        }

        public Builder chromeExtensionAosStatus(Long chromeExtensionAosStatus) {
            this.chromeExtensionAosStatus = chromeExtensionAosStatus;
            return this;
        }

        public Builder operaExtensionAosStatus(Long operaExtensionAosStatus) {
            this.operaExtensionAosStatus = operaExtensionAosStatus;
            return this;
        }

        public Builder iexplorerExtensionPamStatus(Long iexplorerExtensionPamStatus) {
            this.iexplorerExtensionPamStatus = iexplorerExtensionPamStatus;
            return this;
        }

        public Builder firefoxExtensionPamStatus(Long firefoxExtensionPamStatus) {
            this.firefoxExtensionPamStatus = firefoxExtensionPamStatus;
            return this;
        }

        public Builder chromeExtensionPamStatus(Long chromeExtensionPamStatus) {
            this.chromeExtensionPamStatus = chromeExtensionPamStatus;
            return this;
        }

        public Builder operaExtensionPamStatus(Long operaExtensionPamStatus) {
            this.operaExtensionPamStatus = operaExtensionPamStatus;
            return this;
        }

        public Builder iexplorerExtensionSpStatus(Long iexplorerExtensionSpStatus) {
            this.iexplorerExtensionSpStatus = iexplorerExtensionSpStatus;
            return this;
        }

        public Builder firefoxExtensionSpStatus(Long firefoxExtensionSpStatus) {
            this.firefoxExtensionSpStatus = firefoxExtensionSpStatus;
            return this;
        }

        public Builder chromeExtensionSpStatus(Long chromeExtensionSpStatus) {
            this.chromeExtensionSpStatus = chromeExtensionSpStatus;
            return this;
        }

        public Builder operaExtensionSpStatus(Long operaExtensionSpStatus) {
            this.operaExtensionSpStatus = operaExtensionSpStatus;
            return this;
        }

        public Builder chromeStatus(Long chromeStatus) {
            this.chromeStatus = chromeStatus;
            return this;
        }

        public Builder passwordsInBrowsers(Long passwordsInBrowsers) {
            this.passwordsInBrowsers = passwordsInBrowsers;
            return this;
        }

        public Builder passwordsInVault(Long passwordsInVault) {
            this.passwordsInVault = passwordsInVault;
            return this;
        }

        public Builder passwordsVaultAge(Long passwordsVaultAge) {
            this.passwordsVaultAge = passwordsVaultAge;
            return this;
        }

        public Builder passwordsDaysSinceLastAutofill(Long passwordsDaysSinceLastAutofill) {
            this.passwordsDaysSinceLastAutofill = passwordsDaysSinceLastAutofill;
            return this;
        }

        public Builder alphaLicensingStatus(Long alphaLicensingStatus) {
            this.alphaLicensingStatus = alphaLicensingStatus;
            return this;
        }

        public Builder onlinePrivacyStatus(Long onlinePrivacyStatus) {
            this.onlinePrivacyStatus = onlinePrivacyStatus;
            return this;
        }

        public Builder cleanupUninstalledFilesLeft(Long cleanupUninstalledFilesLeft) {
            this.cleanupUninstalledFilesLeft = cleanupUninstalledFilesLeft;
            return this;
        }

        public Builder cleanupUninstalledProgramName(String cleanupUninstalledProgramName) {
            this.cleanupUninstalledProgramName = cleanupUninstalledProgramName;
            return this;
        }

        public Builder daysSinceOpenMainWindow(Long daysSinceOpenMainWindow) {
            this.daysSinceOpenMainWindow = daysSinceOpenMainWindow;
            return this;
        }

        public Builder cleanupLicensingStatus(Long cleanupLicensingStatus) {
            this.cleanupLicensingStatus = cleanupLicensingStatus;
            return this;
        }

        public Builder passwordsRiskySitesTrigger(Long passwordsRiskySitesTrigger) {
            this.passwordsRiskySitesTrigger = passwordsRiskySitesTrigger;
            return this;
        }

        public Builder nitroUi(Long nitroUi) {
            this.nitroUi = nitroUi;
            return this;
        }

        public Builder availableTrials(List<String> availableTrials) {
            this.availableTrials = availableTrials;
            return this;
        }

        public Builder defaultSearchProviders(String defaultSearchProviders) {
            this.defaultSearchProviders = defaultSearchProviders;
            return this;
        }

        public Builder rewakeningAvailable(String rewakeningAvailable) {
            this.rewakeningAvailable = rewakeningAvailable;
            return this;
        }

        public Builder licensingSchema(List<String> licensingSchema) {
            this.licensingSchema = licensingSchema;
            return this;
        }

        public Builder passiveAvMode(Long passiveAvMode) {
            this.passiveAvMode = passiveAvMode;
            return this;
        }

        public Builder businessConsoleVersionPrimary(Long businessConsoleVersionPrimary) {
            this.businessConsoleVersionPrimary = businessConsoleVersionPrimary;
            return this;
        }

        public Builder businessConsoleVersionSecondary(Long businessConsoleVersionSecondary) {
            this.businessConsoleVersionSecondary = businessConsoleVersionSecondary;
            return this;
        }

        public Builder expiringFeatureCount(Long expiringFeatureCount) {
            this.expiringFeatureCount = expiringFeatureCount;
            return this;
        }

        public Builder productVersionUpdate(Long productVersionUpdate) {
            this.productVersionUpdate = productVersionUpdate;
            return this;
        }

        public Builder visitedDomain(String visitedDomain) {
            this.visitedDomain = visitedDomain;
            return this;
        }

        public Builder activeProducts(List<String> activeProducts) {
            this.activeProducts = activeProducts;
            return this;
        }

        public Builder vpsTriggeredUrl(String vpsTriggeredUrl) {
            this.vpsTriggeredUrl = vpsTriggeredUrl;
            return this;
        }

        public Builder cleanupRiskySitesTrigger(String cleanupRiskySitesTrigger) {
            this.cleanupRiskySitesTrigger = cleanupRiskySitesTrigger;
            return this;
        }

        public Builder safeZoneVersionFrom(String safeZoneVersionFrom) {
            this.safeZoneVersionFrom = safeZoneVersionFrom;
            return this;
        }

        public Builder safeZoneVersionTo(String safeZoneVersionTo) {
            this.safeZoneVersionTo = safeZoneVersionTo;
            return this;
        }

        public Builder passwordsInBrowsersNumber(Long passwordsInBrowsersNumber) {
            this.passwordsInBrowsersNumber = passwordsInBrowsersNumber;
            return this;
        }

        public Builder avgUpgrade(Long avgUpgrade) {
            this.avgUpgrade = avgUpgrade;
            return this;
        }

        public Builder zenNetworkConnectionStatus(String zenNetworkConnectionStatus) {
            this.zenNetworkConnectionStatus = zenNetworkConnectionStatus;
            return this;
        }

        public Builder zenSourceId(Long zenSourceId) {
            this.zenSourceId = zenSourceId;
            return this;
        }

        public Builder zenDeviceCountWin(Long zenDeviceCountWin) {
            this.zenDeviceCountWin = zenDeviceCountWin;
            return this;
        }

        public Builder zenDeviceCountMac(Long zenDeviceCountMac) {
            this.zenDeviceCountMac = zenDeviceCountMac;
            return this;
        }

        public Builder zenDeviceCountAnd(Long zenDeviceCountAnd) {
            this.zenDeviceCountAnd = zenDeviceCountAnd;
            return this;
        }

        public Builder zenProductsRegistredToZenCount(Long zenProductsRegistredToZenCount) {
            this.zenProductsRegistredToZenCount = zenProductsRegistredToZenCount;
            return this;
        }

        public Builder zenIdentifierZenId(String zenIdentifierZenId) {
            this.zenIdentifierZenId = zenIdentifierZenId;
            return this;
        }

        public Builder zenIdentifierUserId(String zenIdentifierUserId) {
            this.zenIdentifierUserId = zenIdentifierUserId;
            return this;
        }

        public Builder zenIdentifierMachineId(String zenIdentifierMachineId) {
            this.zenIdentifierMachineId = zenIdentifierMachineId;
            return this;
        }

        public Builder zenOperatingSystem(String zenOperatingSystem) {
            this.zenOperatingSystem = zenOperatingSystem;
            return this;
        }

        public Builder zenLanguage(String zenLanguage) {
            this.zenLanguage = zenLanguage;
            return this;
        }

        public Builder zenVersion(String zenVersion) {
            this.zenVersion = zenVersion;
            return this;
        }

        public Builder zenDaysAfterInstallation(Long zenDaysAfterInstallation) {
            this.zenDaysAfterInstallation = zenDaysAfterInstallation;
            return this;
        }

        public Builder zenFrequencyLimit(Long zenFrequencyLimit) {
            this.zenFrequencyLimit = zenFrequencyLimit;
            return this;
        }

        public Builder zenId(String zenId) {
            this.zenId = zenId;
            return this;
        }

        public Builder zenDeviceId(String zenDeviceId) {
            this.zenDeviceId = zenDeviceId;
            return this;
        }

        public Builder bavAppState(Boolean bavAppState) {
            this.bavAppState = bavAppState;
            return this;
        }

        public Builder bavLicState(String bavLicState) {
            this.bavLicState = bavLicState;
            return this;
        }

        public Builder bavLicType(String bavLicType) {
            this.bavLicType = bavLicType;
            return this;
        }

        public Builder bavDaysLicToExpire(Long bavDaysLicToExpire) {
            this.bavDaysLicToExpire = bavDaysLicToExpire;
            return this;
        }

        public Builder bavProductType(String bavProductType) {
            this.bavProductType = bavProductType;
            return this;
        }

        public Builder bavVersionPrimary(Long bavVersionPrimary) {
            this.bavVersionPrimary = bavVersionPrimary;
            return this;
        }

        public Builder bavVersionSecondary(Long bavVersionSecondary) {
            this.bavVersionSecondary = bavVersionSecondary;
            return this;
        }

        public Builder bavBuildNumber(Long bavBuildNumber) {
            this.bavBuildNumber = bavBuildNumber;
            return this;
        }

        public Builder bavId(Long bavId) {
            this.bavId = bavId;
            return this;
        }

        public Builder aavAppState(Boolean aavAppState) {
            this.aavAppState = aavAppState;
            return this;
        }

        public Builder aavLicState(String aavLicState) {
            this.aavLicState = aavLicState;
            return this;
        }

        public Builder aavLicType(String aavLicType) {
            this.aavLicType = aavLicType;
            return this;
        }

        public Builder aavProductType(String aavProductType) {
            this.aavProductType = aavProductType;
            return this;
        }

        public Builder aavInstalldDate(Long aavInstalldDate) {
            this.aavInstalldDate = aavInstalldDate;
            return this;
        }

        public Builder aavExpirationDate(Long aavExpirationDate) {
            this.aavExpirationDate = aavExpirationDate;
            return this;
        }

        public Builder aavDaysAfterInstallation(Long aavDaysAfterInstallation) {
            this.aavDaysAfterInstallation = aavDaysAfterInstallation;
            return this;
        }

        public Builder aavDaysLicToExpire(Long aavDaysLicToExpire) {
            this.aavDaysLicToExpire = aavDaysLicToExpire;
            return this;
        }

        public Builder aavDaysLicToDeath(Long aavDaysLicToDeath) {
            this.aavDaysLicToDeath = aavDaysLicToDeath;
            return this;
        }

        public Builder aavSourceId(Long aavSourceId) {
            this.aavSourceId = aavSourceId;
            return this;
        }

        public Builder aavVersion(String aavVersion) {
            this.aavVersion = aavVersion;
            return this;
        }

        public Builder tuAppState(Boolean tuAppState) {
            this.tuAppState = tuAppState;
            return this;
        }

        public Builder tuLicState(String tuLicState) {
            this.tuLicState = tuLicState;
            return this;
        }

        public Builder tuLicType(String tuLicType) {
            this.tuLicType = tuLicType;
            return this;
        }

        public Builder tuProductType(String tuProductType) {
            this.tuProductType = tuProductType;
            return this;
        }

        public Builder tuInstallDate(Long tuInstallDate) {
            this.tuInstallDate = tuInstallDate;
            return this;
        }

        public Builder tuExpirationDate(Long tuExpirationDate) {
            this.tuExpirationDate = tuExpirationDate;
            return this;
        }

        public Builder tuDaysAfterInstallation(Long tuDaysAfterInstallation) {
            this.tuDaysAfterInstallation = tuDaysAfterInstallation;
            return this;
        }

        public Builder tuDaysLicToExpire(Long tuDaysLicToExpire) {
            this.tuDaysLicToExpire = tuDaysLicToExpire;
            return this;
        }

        public Builder tuSourceId(Long tuSourceId) {
            this.tuSourceId = tuSourceId;
            return this;
        }

        public Builder tuVersion(String tuVersion) {
            this.tuVersion = tuVersion;
            return this;
        }

        public Builder wtuAppState(Boolean wtuAppState) {
            this.wtuAppState = wtuAppState;
            return this;
        }

        public Builder wtuGlobal(Boolean wtuGlobal) {
            this.wtuGlobal = wtuGlobal;
            return this;
        }

        public Builder wtuSiteSafety(Boolean wtuSiteSafety) {
            this.wtuSiteSafety = wtuSiteSafety;
            return this;
        }

        public Builder wtuDoNotTrack(Boolean wtuDoNotTrack) {
            this.wtuDoNotTrack = wtuDoNotTrack;
            return this;
        }

        public Builder wtuBrowserCleaner(Boolean wtuBrowserCleaner) {
            this.wtuBrowserCleaner = wtuBrowserCleaner;
            return this;
        }

        public Builder wtuSecureSearch(Boolean wtuSecureSearch) {
            this.wtuSecureSearch = wtuSecureSearch;
            return this;
        }

        public Builder vpnAppState(Boolean vpnAppState) {
            this.vpnAppState = vpnAppState;
            return this;
        }

        public Builder slvpnAppState(Boolean slvpnAppState) {
            this.slvpnAppState = slvpnAppState;
            return this;
        }

        public Builder avgAccountId(String avgAccountId) {
            this.avgAccountId = avgAccountId;
            return this;
        }

        public Builder isItunesInstalled(Boolean isItunesInstalled) {
            this.isItunesInstalled = isItunesInstalled;
            return this;
        }

        public Builder slvpnLicState(String slvpnLicState) {
            this.slvpnLicState = slvpnLicState;
            return this;
        }

        public Builder slvpnIsConnected(Boolean slvpnIsConnected) {
            this.slvpnIsConnected = slvpnIsConnected;
            return this;
        }

        public Builder slvpnDaysLicToExpire(Long slvpnDaysLicToExpire) {
            this.slvpnDaysLicToExpire = slvpnDaysLicToExpire;
            return this;
        }

        public Builder slvpnLicRenewal(Boolean slvpnLicRenewal) {
            this.slvpnLicRenewal = slvpnLicRenewal;
            return this;
        }

        public Builder secureLineInstalled(Long secureLineInstalled) {
            this.secureLineInstalled = secureLineInstalled;
            return this;
        }

        public Builder browserExtensionStatus(String browserExtensionStatus) {
            this.browserExtensionStatus = browserExtensionStatus;
            return this;
        }

        public Builder zenMarketingId(String zenMarketingId) {
            this.zenMarketingId = zenMarketingId;
            return this;
        }

        public Builder messagingId(String messagingId) {
            this.messagingId = messagingId;
            return this;
        }

        public Builder avRiskySitesTrigger(Long avRiskySitesTrigger) {
            this.avRiskySitesTrigger = avRiskySitesTrigger;
            return this;
        }

        public Builder webCameraInstalled(Long webCameraInstalled) {
            this.webCameraInstalled = webCameraInstalled;
            return this;
        }

        public Builder webCameraStarted(Long webCameraStarted) {
            this.webCameraStarted = webCameraStarted;
            return this;
        }

        public Builder webCameraUsedMinutes(Long webCameraUsedMinutes) {
            this.webCameraUsedMinutes = webCameraUsedMinutes;
            return this;
        }

        public Builder hijackedDns(Long hijackedDns) {
            this.hijackedDns = hijackedDns;
            return this;
        }

        public Builder recommendationId(String recommendationId) {
            this.recommendationId = recommendationId;
            return this;
        }

        public Builder numberOfLaunchedSmartScans(Long numberOfLaunchedSmartScans) {
            this.numberOfLaunchedSmartScans = numberOfLaunchedSmartScans;
            return this;
        }

        public Builder numberOfDisplayedPerformanceScans(Long numberOfDisplayedPerformanceScans) {
            this.numberOfDisplayedPerformanceScans = numberOfDisplayedPerformanceScans;
            return this;
        }

        public Builder numberOfDisplayedDataSensitiveScans(Long numberOfDisplayedDataSensitiveScans) {
            this.numberOfDisplayedDataSensitiveScans = numberOfDisplayedDataSensitiveScans;
            return this;
        }

        public Builder businessConsoleType(Long businessConsoleType) {
            this.businessConsoleType = businessConsoleType;
            return this;
        }

        public Builder businessConsoleReseller(Long businessConsoleReseller) {
            this.businessConsoleReseller = businessConsoleReseller;
            return this;
        }

        public Builder businessConsoleTrialProducts(List<String> businessConsoleTrialProducts) {
            this.businessConsoleTrialProducts = businessConsoleTrialProducts;
            return this;
        }

        public Builder driverUpdaterStatus(String driverUpdaterStatus) {
            this.driverUpdaterStatus = driverUpdaterStatus;
            return this;
        }

        public Builder macCleanupLastDuplicateScan(Long macCleanupLastDuplicateScan) {
            this.macCleanupLastDuplicateScan = macCleanupLastDuplicateScan;
            return this;
        }

        public Builder macCleanupDuplicateScanResults(Long macCleanupDuplicateScanResults) {
            this.macCleanupDuplicateScanResults = macCleanupDuplicateScanResults;
            return this;
        }

        public Builder macCleanupApplicationCaches(Long macCleanupApplicationCaches) {
            this.macCleanupApplicationCaches = macCleanupApplicationCaches;
            return this;
        }

        public Builder macCleanupLogFiles(Long macCleanupLogFiles) {
            this.macCleanupLogFiles = macCleanupLogFiles;
            return this;
        }

        public Builder macCleanupDownloads(Long macCleanupDownloads) {
            this.macCleanupDownloads = macCleanupDownloads;
            return this;
        }

        public Builder macCleanupTrash(Long macCleanupTrash) {
            this.macCleanupTrash = macCleanupTrash;
            return this;
        }

        public Builder macCleanupXcodeTemporaries(Long macCleanupXcodeTemporaries) {
            this.macCleanupXcodeTemporaries = macCleanupXcodeTemporaries;
            return this;
        }

        public Builder macCleanupExternalDriveJunk(Long macCleanupExternalDriveJunk) {
            this.macCleanupExternalDriveJunk = macCleanupExternalDriveJunk;
            return this;
        }

        public Builder driverUpdaterLicenseStatus(Long driverUpdaterLicenseStatus) {
            this.driverUpdaterLicenseStatus = driverUpdaterLicenseStatus;
            return this;
        }

        public Builder cleanupStatus(Long cleanupStatus) {
            this.cleanupStatus = cleanupStatus;
            return this;
        }

        public Builder monitorName(String monitorName) {
            this.monitorName = monitorName;
            return this;
        }

        public Builder ptsRiskySitesTrigger(Long ptsRiskySitesTrigger) {
            this.ptsRiskySitesTrigger = ptsRiskySitesTrigger;
            return this;
        }

        public Builder secureBrowserInstalled(Long secureBrowserInstalled) {
            this.secureBrowserInstalled = secureBrowserInstalled;
            return this;
        }

        public Builder junkPrograms(Long junkPrograms) {
            this.junkPrograms = junkPrograms;
            return this;
        }

        public Builder pcHealthProblems(Long pcHealthProblems) {
            this.pcHealthProblems = pcHealthProblems;
            return this;
        }

        public Builder programsSlowingDown(Long programsSlowingDown) {
            this.programsSlowingDown = programsSlowingDown;
            return this;
        }

        public Builder applicationType(Long applicationType) {
            this.applicationType = applicationType;
            return this;
        }

        public Builder windowsSecurityCenterStatus(String windowsSecurityCenterStatus) {
            this.windowsSecurityCenterStatus = windowsSecurityCenterStatus;
            return this;
        }

        public Builder windowsSecurityCenterActive(String windowsSecurityCenterActive) {
            this.windowsSecurityCenterActive = windowsSecurityCenterActive;
            return this;
        }

        public Builder numberOfSensitiveDataScanFiles(Long numberOfSensitiveDataScanFiles) {
            this.numberOfSensitiveDataScanFiles = numberOfSensitiveDataScanFiles;
            return this;
        }

        public Builder freeDiskSpace(Long freeDiskSpace) {
            this.freeDiskSpace = freeDiskSpace;
            return this;
        }

        public Builder triggeredByComponent(Long triggeredByComponent) {
            this.triggeredByComponent = triggeredByComponent;
            return this;
        }

        public Builder secureBrowserInstallTime(Long secureBrowserInstallTime) {
            this.secureBrowserInstallTime = secureBrowserInstallTime;
            return this;
        }

        public Builder secureBrowserUninstallTime(Long secureBrowserUninstallTime) {
            this.secureBrowserUninstallTime = secureBrowserUninstallTime;
            return this;
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder activeCampaigns(String activeCampaigns) {
            this.activeCampaigns = activeCampaigns;
            return this;
        }

        public Builder avgHardwareId(String avgHardwareId) {
            this.avgHardwareId = avgHardwareId;
            return this;
        }

        public Builder activeTests(String activeTests) {
            this.activeTests = activeTests;
            return this;
        }

        public Builder allowCaching(Boolean allowCaching) {
            this.allowCaching = allowCaching;
            return this;
        }

        public Builder configurationId(Long configurationId) {
            this.configurationId = configurationId;
            return this;
        }

        public Builder applicationGuid(String applicationGuid) {
            this.applicationGuid = applicationGuid;
            return this;
        }

        public Builder campaignCategory(String campaignCategory) {
            this.campaignCategory = campaignCategory;
            return this;
        }

        public Builder cleanupScanOnlyMode(Long cleanupScanOnlyMode) {
            this.cleanupScanOnlyMode = cleanupScanOnlyMode;
            return this;
        }

        public Builder activePasswordsUser(Long activePasswordsUser) {
            this.activePasswordsUser = activePasswordsUser;
            return this;
        }

        public Builder trackOffStatus(Long trackOffStatus) {
            this.trackOffStatus = trackOffStatus;
            return this;
        }

        public Builder leakedBrowserPasswords(Long leakedBrowserPasswords) {
            this.leakedBrowserPasswords = leakedBrowserPasswords;
            return this;
        }

        public Builder gaCustomerId(String gaCustomerId) {
            this.gaCustomerId = gaCustomerId;
            return this;
        }

        public Builder activeFeatures(List<String> activeFeatures) {
            this.activeFeatures = activeFeatures;
            return this;
        }

        public Builder daysFromLastOffer(Long daysFromLastOffer) {
            this.daysFromLastOffer = daysFromLastOffer;
            return this;
        }

        public Builder windowsSecurityCenterInformation(String windowsSecurityCenterInformation) {
            this.windowsSecurityCenterInformation = windowsSecurityCenterInformation;
            return this;
        }

        public Builder windowsSecurityCenterAvCategory(String windowsSecurityCenterAvCategory) {
            this.windowsSecurityCenterAvCategory = windowsSecurityCenterAvCategory;
            return this;
        }

        public Builder windowsSecurityCenterAvCategoryValues(String windowsSecurityCenterAvCategoryValues) {
            this.windowsSecurityCenterAvCategoryValues = windowsSecurityCenterAvCategoryValues;
            return this;
        }

        public Builder antivirusIdRecordsValues(List<String> antivirusIdRecordsValues) {
            this.antivirusIdRecordsValues = antivirusIdRecordsValues;
            return this;
        }

        public Builder antivirusIdRecords(String antivirusIdRecords) {
            this.antivirusIdRecords = antivirusIdRecords;
            return this;
        }

        public Builder vpnIdRecordsValues(List<String> vpnIdRecordsValues) {
            this.vpnIdRecordsValues = vpnIdRecordsValues;
            return this;
        }

        public Builder operatingSystemType(Long operatingSystemType) {
            this.operatingSystemType = operatingSystemType;
            return this;
        }

        public Builder lastTipName(String lastTipName) {
            this.lastTipName = lastTipName;
            return this;
        }

        public Builder installedProductsId(Long installedProductsId) {
            this.installedProductsId = installedProductsId;
            return this;
        }

        public Builder activeSegments(String activeSegments) {
            this.activeSegments = activeSegments;
            return this;
        }

        public Builder extensionGuid(String extensionGuid) {
            this.extensionGuid = extensionGuid;
            return this;
        }

        public Builder installationTimestamp(Long installationTimestamp) {
            this.installationTimestamp = installationTimestamp;
            return this;
        }

        public Builder cleanupBrowserName(String cleanupBrowserName) {
            this.cleanupBrowserName = cleanupBrowserName;
            return this;
        }

        public Builder cleanupBrowserHistory(Long cleanupBrowserHistory) {
            this.cleanupBrowserHistory = cleanupBrowserHistory;
            return this;
        }

        public Builder cleanupTrackingCookies(Long cleanupTrackingCookies) {
            this.cleanupTrackingCookies = cleanupTrackingCookies;
            return this;
        }

        public Builder cleanupDownloadHistory(Long cleanupDownloadHistory) {
            this.cleanupDownloadHistory = cleanupDownloadHistory;
            return this;
        }

        public Builder cleanupOtherCookies(Long cleanupOtherCookies) {
            this.cleanupOtherCookies = cleanupOtherCookies;
            return this;
        }

        public Builder cleanupBrowserCache(Long cleanupBrowserCache) {
            this.cleanupBrowserCache = cleanupBrowserCache;
            return this;
        }

        public Builder cleanupSlowDownSeverity(Long cleanupSlowDownSeverity) {
            this.cleanupSlowDownSeverity = cleanupSlowDownSeverity;
            return this;
        }

        public Builder isThirdPartyOfferEnabled(Long isThirdPartyOfferEnabled) {
            this.isThirdPartyOfferEnabled = isThirdPartyOfferEnabled;
            return this;
        }

        public Builder isProductDevelopmentResearchEnabled(Long isProductDevelopmentResearchEnabled) {
            this.isProductDevelopmentResearchEnabled = isProductDevelopmentResearchEnabled;
            return this;
        }

        public Builder activeFireWall(String activeFireWall) {
            this.activeFireWall = activeFireWall;
            return this;
        }

        public Builder browsingHistoryInLastSixtyDays(Long browsingHistoryInLastSixtyDays) {
            this.browsingHistoryInLastSixtyDays = browsingHistoryInLastSixtyDays;
            return this;
        }

        public Builder trackingCookiesInLastSixtyDays(Long trackingCookiesInLastSixtyDays) {
            this.trackingCookiesInLastSixtyDays = trackingCookiesInLastSixtyDays;
            return this;
        }

        public Builder downloadHistoryInLastSixtyDays(Long downloadHistoryInLastSixtyDays) {
            this.downloadHistoryInLastSixtyDays = downloadHistoryInLastSixtyDays;
            return this;
        }

        public Builder slowingDownAppsInLastSixtyDays(Long slowingDownAppsInLastSixtyDays) {
            this.slowingDownAppsInLastSixtyDays = slowingDownAppsInLastSixtyDays;
            return this;
        }

        public Builder pcHealthProblemsInLastSixtyDays(Long pcHealthProblemsInLastSixtyDays) {
            this.pcHealthProblemsInLastSixtyDays = pcHealthProblemsInLastSixtyDays;
            return this;
        }

        public Builder brokenRegistryInLastSixtyDays(Long brokenRegistryInLastSixtyDays) {
            this.brokenRegistryInLastSixtyDays = brokenRegistryInLastSixtyDays;
            return this;
        }

        public Builder systemJunkInLastSixtyDays(Long systemJunkInLastSixtyDays) {
            this.systemJunkInLastSixtyDays = systemJunkInLastSixtyDays;
            return this;
        }

        public Builder browsingHistoryInLastYear(Long browsingHistoryInLastYear) {
            this.browsingHistoryInLastYear = browsingHistoryInLastYear;
            return this;
        }

        public Builder trackingCookiesInLastYear(Long trackingCookiesInLastYear) {
            this.trackingCookiesInLastYear = trackingCookiesInLastYear;
            return this;
        }

        public Builder downloadHistoryInLastYear(Long downloadHistoryInLastYear) {
            this.downloadHistoryInLastYear = downloadHistoryInLastYear;
            return this;
        }

        public Builder slowingDownAppsInLastYear(Long slowingDownAppsInLastYear) {
            this.slowingDownAppsInLastYear = slowingDownAppsInLastYear;
            return this;
        }

        public Builder pcHealthProblemsInLastYear(Long pcHealthProblemsInLastYear) {
            this.pcHealthProblemsInLastYear = pcHealthProblemsInLastYear;
            return this;
        }

        public Builder brokenRegistryInLastYear(Long brokenRegistryInLastYear) {
            this.brokenRegistryInLastYear = brokenRegistryInLastYear;
            return this;
        }

        public Builder systemJunkInLastYear(Long systemJunkInLastYear) {
            this.systemJunkInLastYear = systemJunkInLastYear;
            return this;
        }

        public Builder highlySlowingDownAppsInLastSixtyDays(Long highlySlowingDownAppsInLastSixtyDays) {
            this.highlySlowingDownAppsInLastSixtyDays = highlySlowingDownAppsInLastSixtyDays;
            return this;
        }

        public Builder highlySlowingDownAppsInLastYear(Long highlySlowingDownAppsInLastYear) {
            this.highlySlowingDownAppsInLastYear = highlySlowingDownAppsInLastYear;
            return this;
        }

        public Builder cleanupAppName(String cleanupAppName) {
            this.cleanupAppName = cleanupAppName;
            return this;
        }

        public Builder timeSinceLastCrossOfferMesage(Long timeSinceLastCrossOfferMesage) {
            this.timeSinceLastCrossOfferMesage = timeSinceLastCrossOfferMesage;
            return this;
        }

        public Builder numberOfGeekApps(Long numberOfGeekApps) {
            this.numberOfGeekApps = numberOfGeekApps;
            return this;
        }

        public Builder daysSinceSecureBrowserLaunched(Long daysSinceSecureBrowserLaunched) {
            this.daysSinceSecureBrowserLaunched = daysSinceSecureBrowserLaunched;
            return this;
        }

        public Builder antiTrackLicenseStatus(Long antiTrackLicenseStatus) {
            this.antiTrackLicenseStatus = antiTrackLicenseStatus;
            return this;
        }

        public Builder antiTrackLicenseType(Long antiTrackLicenseType) {
            this.antiTrackLicenseType = antiTrackLicenseType;
            return this;
        }

        public Builder antiTrackExpirationDaysRemaining(Long antiTrackExpirationDaysRemaining) {
            this.antiTrackExpirationDaysRemaining = antiTrackExpirationDaysRemaining;
            return this;
        }

        public Builder antiTrackCookiesDeleted(Long antiTrackCookiesDeleted) {
            this.antiTrackCookiesDeleted = antiTrackCookiesDeleted;
            return this;
        }

        public Builder antiTrackFingerPrintChanged(Long antiTrackFingerPrintChanged) {
            this.antiTrackFingerPrintChanged = antiTrackFingerPrintChanged;
            return this;
        }

        public Builder antiTrackDaysSinceLastUiOpen(Long antiTrackDaysSinceLastUiOpen) {
            this.antiTrackDaysSinceLastUiOpen = antiTrackDaysSinceLastUiOpen;
            return this;
        }

        public Builder antiTrackTotalCookiesOnDevice(Long antiTrackTotalCookiesOnDevice) {
            this.antiTrackTotalCookiesOnDevice = antiTrackTotalCookiesOnDevice;
            return this;
        }

        public Builder antiTrackPrivacyScore(Long antiTrackPrivacyScore) {
            this.antiTrackPrivacyScore = antiTrackPrivacyScore;
            return this;
        }

        public Builder antiTrackTrackingAttempts(Long antiTrackTrackingAttempts) {
            this.antiTrackTrackingAttempts = antiTrackTrackingAttempts;
            return this;
        }

        public Builder uiVersion(List<Integer> uiVersion) {
            this.uiVersion = uiVersion;
            return this;
        }

        public Builder renewalLink(String renewalLink) {
            this.renewalLink = renewalLink;
            return this;
        }

        public Builder secureLineLicenseCount(Long secureLineLicenseCount) {
            this.secureLineLicenseCount = secureLineLicenseCount;
            return this;
        }

        public Builder isCompetitorVpnInstalled(Boolean isCompetitorVpnInstalled) {
            this.isCompetitorVpnInstalled = isCompetitorVpnInstalled;
            return this;
        }

        public Builder vpnStatus(Long vpnStatus) {
            this.vpnStatus = vpnStatus;
            return this;
        }

        public Builder otherAppsActiveFeatures(List<String> otherAppsActiveFeatures) {
            this.otherAppsActiveFeatures = otherAppsActiveFeatures;
            return this;
        }

        public Builder macCleanupClutterCleanedTotal(Long macCleanupClutterCleanedTotal) {
            this.macCleanupClutterCleanedTotal = macCleanupClutterCleanedTotal;
            return this;
        }

        public Builder macCleanupDuplicatesCleanedTotal(Long macCleanupDuplicatesCleanedTotal) {
            this.macCleanupDuplicatesCleanedTotal = macCleanupDuplicatesCleanedTotal;
            return this;
        }

        public Builder macCleanupTrashCleanedTotal(Long macCleanupTrashCleanedTotal) {
            this.macCleanupTrashCleanedTotal = macCleanupTrashCleanedTotal;
            return this;
        }

        public Builder macCleanupPhotosCleanedTotal(Long macCleanupPhotosCleanedTotal) {
            this.macCleanupPhotosCleanedTotal = macCleanupPhotosCleanedTotal;
            return this;
        }

        public Builder isThirdPartyAnalyticsEnabled(Long isThirdPartyAnalyticsEnabled) {
            this.isThirdPartyAnalyticsEnabled = isThirdPartyAnalyticsEnabled;
            return this;
        }

        public Builder junkCleanedTotal(Long junkCleanedTotal) {
            this.junkCleanedTotal = junkCleanedTotal;
            return this;
        }

        public Builder privacyCleanedTotal(Long privacyCleanedTotal) {
            this.privacyCleanedTotal = privacyCleanedTotal;
            return this;
        }

        public Builder smartHomeIspContract(String smartHomeIspContract) {
            this.smartHomeIspContract = smartHomeIspContract;
            return this;
        }

        public Builder routerVendor(String routerVendor) {
            this.routerVendor = routerVendor;
            return this;
        }

        public Builder routerModel(String routerModel) {
            this.routerModel = routerModel;
            return this;
        }

        public Builder hardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
            return this;
        }

        public Builder smartHomeComponentName(String smartHomeComponentName) {
            this.smartHomeComponentName = smartHomeComponentName;
            return this;
        }

        public Builder applicationVersion(List<Integer> applicationVersion) {
            this.applicationVersion = applicationVersion;
            return this;
        }

        public Builder smartHomeGroupId(String smartHomeGroupId) {
            this.smartHomeGroupId = smartHomeGroupId;
            return this;
        }

        public Builder smartHomeNetworkId(String smartHomeNetworkId) {
            this.smartHomeNetworkId = smartHomeNetworkId;
            return this;
        }

        public Builder isCompetitorAvInstalled(Boolean isCompetitorAvInstalled) {
            this.isCompetitorAvInstalled = isCompetitorAvInstalled;
            return this;
        }

        public Builder lastMicroUpdateNumber(Long lastMicroUpdateNumber) {
            this.lastMicroUpdateNumber = lastMicroUpdateNumber;
            return this;
        }

        public Builder secureLineEdition(Long secureLineEdition) {
            this.secureLineEdition = secureLineEdition;
            return this;
        }

        public Builder cleanupFreeHardDiskSpace(Long cleanupFreeHardDiskSpace) {
            this.cleanupFreeHardDiskSpace = cleanupFreeHardDiskSpace;
            return this;
        }

        public Builder cleanupHardDiskSize(Long cleanupHardDiskSize) {
            this.cleanupHardDiskSize = cleanupHardDiskSize;
            return this;
        }

        public Builder cleanupPercentageFreeHardDiskSpace(Long cleanupPercentageFreeHardDiskSpace) {
            this.cleanupPercentageFreeHardDiskSpace = cleanupPercentageFreeHardDiskSpace;
            return this;
        }

        public Builder brokenRegistryPotential(Long brokenRegistryPotential) {
            this.brokenRegistryPotential = brokenRegistryPotential;
            return this;
        }

        public Builder cachePotential(Long cachePotential) {
            this.cachePotential = cachePotential;
            return this;
        }

        public Builder historyItemsPotential(Long historyItemsPotential) {
            this.historyItemsPotential = historyItemsPotential;
            return this;
        }

        public Builder pcHealthProblemsPotential(Long pcHealthProblemsPotential) {
            this.pcHealthProblemsPotential = pcHealthProblemsPotential;
            return this;
        }

        public Builder slowingDownAppsPotential(Long slowingDownAppsPotential) {
            this.slowingDownAppsPotential = slowingDownAppsPotential;
            return this;
        }

        public Builder systemJunkPotential(Long systemJunkPotential) {
            this.systemJunkPotential = systemJunkPotential;
            return this;
        }

        public Builder trackingCookiesPotential(Long trackingCookiesPotential) {
            this.trackingCookiesPotential = trackingCookiesPotential;
            return this;
        }

        public Builder cacheInLastYear(Long cacheInLastYear) {
            this.cacheInLastYear = cacheInLastYear;
            return this;
        }

        public Builder cacheInLastSixtyDays(Long cacheInLastSixtyDays) {
            this.cacheInLastSixtyDays = cacheInLastSixtyDays;
            return this;
        }

        public Builder historyItemsInLastYear(Long historyItemsInLastYear) {
            this.historyItemsInLastYear = historyItemsInLastYear;
            return this;
        }

        public Builder historyItemsInLastSixtyDays(Long historyItemsInLastSixtyDays) {
            this.historyItemsInLastSixtyDays = historyItemsInLastSixtyDays;
            return this;
        }

        public Builder isAdvancedUser(Boolean isAdvancedUser) {
            this.isAdvancedUser = isAdvancedUser;
            return this;
        }

        public Builder performedCleansTotalNumber(Long performedCleansTotalNumber) {
            this.performedCleansTotalNumber = performedCleansTotalNumber;
            return this;
        }

        public Builder secureBrowserCampaignId(Long secureBrowserCampaignId) {
            this.secureBrowserCampaignId = secureBrowserCampaignId;
            return this;
        }

        public Builder browserWithExtension(Long browserWithExtension) {
            this.browserWithExtension = browserWithExtension;
            return this;
        }

        public Builder campaignMarker(String campaignMarker) {
            this.campaignMarker = campaignMarker;
            return this;
        }

        public Builder quickCleanMode(Boolean quickCleanMode) {
            this.quickCleanMode = quickCleanMode;
            return this;
        }

        public Builder versionType(String versionType) {
            this.versionType = versionType;
            return this;
        }

        public Builder timeSinceLastTaskbarNotification(Long timeSinceLastTaskbarNotification) {
            this.timeSinceLastTaskbarNotification = timeSinceLastTaskbarNotification;
            return this;
        }

        public Builder timeSinceLastTaskbarNotificationUserClick(Long timeSinceLastTaskbarNotificationUserClick) {
            this.timeSinceLastTaskbarNotificationUserClick = timeSinceLastTaskbarNotificationUserClick;
            return this;
        }

        public Builder installedProductName(String installedProductName) {
            this.installedProductName = installedProductName;
            return this;
        }

        public Builder userBusinessScore(Long userBusinessScore) {
            this.userBusinessScore = userBusinessScore;
            return this;
        }

        public Builder antiTrackTrackersDetected(Long antiTrackTrackersDetected) {
            this.antiTrackTrackersDetected = antiTrackTrackersDetected;
            return this;
        }

        public Builder applicationOffer(Long applicationOffer) {
            this.applicationOffer = applicationOffer;
            return this;
        }

        public Builder antivirusState(String antivirusState) {
            this.antivirusState = antivirusState;
            return this;
        }

        public Builder antiTrackAutomaticCookieClearing(Long antiTrackAutomaticCookieClearing) {
            this.antiTrackAutomaticCookieClearing = antiTrackAutomaticCookieClearing;
            return this;
        }

        public Builder networkDeviceCount(Long networkDeviceCount) {
            this.networkDeviceCount = networkDeviceCount;
            return this;
        }

        public Builder networkIotDeviceCount(Long networkIotDeviceCount) {
            this.networkIotDeviceCount = networkIotDeviceCount;
            return this;
        }

        public Builder isHomeNetwork(Long isHomeNetwork) {
            this.isHomeNetwork = isHomeNetwork;
            return this;
        }

        public Builder isParentalControlSuitable(Long isParentalControlSuitable) {
            this.isParentalControlSuitable = isParentalControlSuitable;
            return this;
        }

        public Builder isSmartHome(Long isSmartHome) {
            this.isSmartHome = isSmartHome;
            return this;
        }

        public Builder isVulnerableHome(Long isVulnerableHome) {
            this.isVulnerableHome = isVulnerableHome;
            return this;
        }

        public Builder protocolVersion(Long protocolVersion) {
            this.protocolVersion = protocolVersion;
            return this;
        }

        public Builder secureLineConnectionsCount(Long secureLineConnectionsCount) {
            this.secureLineConnectionsCount = secureLineConnectionsCount;
            return this;
        }

        public Builder secureLineDataTransferred(Long secureLineDataTransferred) {
            this.secureLineDataTransferred = secureLineDataTransferred;
            return this;
        }

        public Builder secureLineSecuredConnectionTime(Long secureLineSecuredConnectionTime) {
            this.secureLineSecuredConnectionTime = secureLineSecuredConnectionTime;
            return this;
        }

        public Builder secureLineConnectionsCountLastThirtyDays(Long secureLineConnectionsCountLastThirtyDays) {
            this.secureLineConnectionsCountLastThirtyDays = secureLineConnectionsCountLastThirtyDays;
            return this;
        }

        public Builder secureLineDataTransferredLastThirtyDays(Long secureLineDataTransferredLastThirtyDays) {
            this.secureLineDataTransferredLastThirtyDays = secureLineDataTransferredLastThirtyDays;
            return this;
        }

        public Builder secureLineSecuredConnectionTimeLastThirtyDays(Long secureLineSecuredConnectionTimeLastThirtyDays) {
            this.secureLineSecuredConnectionTimeLastThirtyDays = secureLineSecuredConnectionTimeLastThirtyDays;
            return this;
        }

        public Builder secureLineConnectionError(String secureLineConnectionError) {
            this.secureLineConnectionError = secureLineConnectionError;
            return this;
        }

        public Builder secureLineSeatsNumber(Long secureLineSeatsNumber) {
            this.secureLineSeatsNumber = secureLineSeatsNumber;
            return this;
        }

        public Builder smartScanSteps(String smartScanSteps) {
            this.smartScanSteps = smartScanSteps;
            return this;
        }

        public Builder documentPath(String documentPath) {
            this.documentPath = documentPath;
            return this;
        }

        public Builder dataSource(String dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public Builder documentTitle(String documentTitle) {
            this.documentTitle = documentTitle;
            return this;
        }

        public Builder eventAction(String eventAction) {
            this.eventAction = eventAction;
            return this;
        }

        public Builder eventCategory(String eventCategory) {
            this.eventCategory = eventCategory;
            return this;
        }

        public Builder hitLabel(String hitLabel) {
            this.hitLabel = hitLabel;
            return this;
        }

        public Builder driverUpdaterLicenseStatusStandalone(Long driverUpdaterLicenseStatusStandalone) {
            this.driverUpdaterLicenseStatusStandalone = driverUpdaterLicenseStatusStandalone;
            return this;
        }

        public Builder driverUpdaterLicenseType(Boolean driverUpdaterLicenseType) {
            this.driverUpdaterLicenseType = driverUpdaterLicenseType;
            return this;
        }

        public Builder driverUpdaterExpirationDaysRemaining(Long driverUpdaterExpirationDaysRemaining) {
            this.driverUpdaterExpirationDaysRemaining = driverUpdaterExpirationDaysRemaining;
            return this;
        }

        public Builder driverUpdaterLicenseNumber(String driverUpdaterLicenseNumber) {
            this.driverUpdaterLicenseNumber = driverUpdaterLicenseNumber;
            return this;
        }

        public Builder driverUpdaterSeatsNumber(Long driverUpdaterSeatsNumber) {
            this.driverUpdaterSeatsNumber = driverUpdaterSeatsNumber;
            return this;
        }

        public Builder driversOutdatedInLastSixtyDays(Long driversOutdatedInLastSixtyDays) {
            this.driversOutdatedInLastSixtyDays = driversOutdatedInLastSixtyDays;
            return this;
        }

        public Builder driversOutdatedInLastYear(Long driversOutdatedInLastYear) {
            this.driversOutdatedInLastYear = driversOutdatedInLastYear;
            return this;
        }

        public Builder driversUpdatedInLastSixtyDays(Long driversUpdatedInLastSixtyDays) {
            this.driversUpdatedInLastSixtyDays = driversUpdatedInLastSixtyDays;
            return this;
        }

        public Builder driversUpdatedInLastYear(Long driversUpdatedInLastYear) {
            this.driversUpdatedInLastYear = driversUpdatedInLastYear;
            return this;
        }

        public Builder softwareUpdaterMode(Boolean softwareUpdaterMode) {
            this.softwareUpdaterMode = softwareUpdaterMode;
            return this;
        }

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder trialSource(Long trialSource) {
            this.trialSource = trialSource;
            return this;
        }

        public Builder promoboxHost(Long promoboxHost) {
            this.promoboxHost = promoboxHost;
            return this;
        }

        public Builder daysSinceChromeLaunched(Long daysSinceChromeLaunched) {
            this.daysSinceChromeLaunched = daysSinceChromeLaunched;
            return this;
        }

        public Builder antivirusProductId(Long antivirusProductId) {
            this.antivirusProductId = antivirusProductId;
            return this;
        }

        public Builder androidAvSdkApiKey(String androidAvSdkApiKey) {
            this.androidAvSdkApiKey = androidAvSdkApiKey;
            return this;
        }

        public Builder androidAatSdkApiKey(String androidAatSdkApiKey) {
            this.androidAatSdkApiKey = androidAatSdkApiKey;
            return this;
        }

        public Builder androidHnsSdkApiKey(String androidHnsSdkApiKey) {
            this.androidHnsSdkApiKey = androidHnsSdkApiKey;
            return this;
        }

        public Builder androidAwfSdkApiKey(String androidAwfSdkApiKey) {
            this.androidAwfSdkApiKey = androidAwfSdkApiKey;
            return this;
        }

        public Builder androidFeedSdkApiKey(String androidFeedSdkApiKey) {
            this.androidFeedSdkApiKey = androidFeedSdkApiKey;
            return this;
        }

        public Builder androidUrlInfoSdkApiKey(String androidUrlInfoSdkApiKey) {
            this.androidUrlInfoSdkApiKey = androidUrlInfoSdkApiKey;
            return this;
        }

        public Builder windowsStoreOffer(Long windowsStoreOffer) {
            this.windowsStoreOffer = windowsStoreOffer;
            return this;
        }

        public Builder windowsStoreBuild(String windowsStoreBuild) {
            this.windowsStoreBuild = windowsStoreBuild;
            return this;
        }

        public Builder previousEditions(List<String> previousEditions) {
            this.previousEditions = previousEditions;
            return this;
        }

        public Builder daysSinceLastVpnOffer(Long daysSinceLastVpnOffer) {
            this.daysSinceLastVpnOffer = daysSinceLastVpnOffer;
            return this;
        }

        public Builder cleanupMemoryRamUsage(Long cleanupMemoryRamUsage) {
            this.cleanupMemoryRamUsage = cleanupMemoryRamUsage;
            return this;
        }

        public Builder interstitialIdOpm(String interstitialIdOpm) {
            this.interstitialIdOpm = interstitialIdOpm;
            return this;
        }

        public Builder privacySoftwareCount(Long privacySoftwareCount) {
            this.privacySoftwareCount = privacySoftwareCount;
            return this;
        }

        public Builder securelineBrowserExtensionStatus(Long securelineBrowserExtensionStatus) {
            this.securelineBrowserExtensionStatus = securelineBrowserExtensionStatus;
            return this;
        }

        public Builder networkType(String networkType) {
            this.networkType = networkType;
            return this;
        }

        public Builder networkVulnerabilities(List<String> networkVulnerabilities) {
            this.networkVulnerabilities = networkVulnerabilities;
            return this;
        }

        public Builder omniBoxEnvironment(String omniBoxEnvironment) {
            this.omniBoxEnvironment = omniBoxEnvironment;
            return this;
        }

        public Builder omniBoxLicenseType(String omniBoxLicenseType) {
            this.omniBoxLicenseType = omniBoxLicenseType;
            return this;
        }

        public Builder omniBoxFirmwareVersion(List<Integer> omniBoxFirmwareVersion) {
            this.omniBoxFirmwareVersion = omniBoxFirmwareVersion;
            return this;
        }

        public Builder vpsListId(Long vpsListId) {
            this.vpsListId = vpsListId;
            return this;
        }

        public Builder paymentUpdateLink(String paymentUpdateLink) {
            this.paymentUpdateLink = paymentUpdateLink;
            return this;
        }

        public Builder ccleanerSubscriptionStatus(Long ccleanerSubscriptionStatus) {
            this.ccleanerSubscriptionStatus = ccleanerSubscriptionStatus;
            return this;
        }

        public Builder avAlphaLicensingType(String avAlphaLicensingType) {
            this.avAlphaLicensingType = avAlphaLicensingType;
            return this;
        }

        public Builder familySpaceLicensingStatus(Long familySpaceLicensingStatus) {
            this.familySpaceLicensingStatus = familySpaceLicensingStatus;
            return this;
        }

        public Builder scheduledSmartScan(Boolean scheduledSmartScan) {
            this.scheduledSmartScan = scheduledSmartScan;
            return this;
        }

        public Builder computerAge(Long computerAge) {
            this.computerAge = computerAge;
            return this;
        }

        public Builder avRunningVersion(List<Integer> avRunningVersion) {
            this.avRunningVersion = avRunningVersion;
            return this;
        }

        public Builder cleanupAlphaLicensingType(String cleanupAlphaLicensingType) {
            this.cleanupAlphaLicensingType = cleanupAlphaLicensingType;
            return this;
        }

        public Builder securelineAlphaLicensingType(String securelineAlphaLicensingType) {
            this.securelineAlphaLicensingType = securelineAlphaLicensingType;
            return this;
        }

        public Builder batterySaverAlphaLicensingType(String batterySaverAlphaLicensingType) {
            this.batterySaverAlphaLicensingType = batterySaverAlphaLicensingType;
            return this;
        }

        public Builder batterySaverLicenseType(Boolean batterySaverLicenseType) {
            this.batterySaverLicenseType = batterySaverLicenseType;
            return this;
        }

        public Builder batterySaverExpirationDaysRemaining(Long batterySaverExpirationDaysRemaining) {
            this.batterySaverExpirationDaysRemaining = batterySaverExpirationDaysRemaining;
            return this;
        }

        public Builder batterySaverLicenseNumber(String batterySaverLicenseNumber) {
            this.batterySaverLicenseNumber = batterySaverLicenseNumber;
            return this;
        }

        public Builder batterySaverSeatsNumber(Long batterySaverSeatsNumber) {
            this.batterySaverSeatsNumber = batterySaverSeatsNumber;
            return this;
        }

        public Builder daysSinceLastCcbOffer(Long daysSinceLastCcbOffer) {
            this.daysSinceLastCcbOffer = daysSinceLastCcbOffer;
            return this;
        }

        public Builder healthCheckMode(Long healthCheckMode) {
            this.healthCheckMode = healthCheckMode;
            return this;
        }

        public Builder closeOfferPromotedProduct(String closeOfferPromotedProduct) {
            this.closeOfferPromotedProduct = closeOfferPromotedProduct;
            return this;
        }

        public Builder macCleanupPhotosFound(Long macCleanupPhotosFound) {
            this.macCleanupPhotosFound = macCleanupPhotosFound;
            return this;
        }

        public Builder macCleanupLastPhotoScan(Long macCleanupLastPhotoScan) {
            this.macCleanupLastPhotoScan = macCleanupLastPhotoScan;
            return this;
        }

        public Builder remainingBatteryPercentage(Long remainingBatteryPercentage) {
            this.remainingBatteryPercentage = remainingBatteryPercentage;
            return this;
        }

        public Builder remainingBatteryTime(Long remainingBatteryTime) {
            this.remainingBatteryTime = remainingBatteryTime;
            return this;
        }

        public Builder batteryUnplugged(Long batteryUnplugged) {
            this.batteryUnplugged = batteryUnplugged;
            return this;
        }

        public Builder eulaAccepted(Boolean eulaAccepted) {
            this.eulaAccepted = eulaAccepted;
            return this;
        }

        public Builder closeOfferAdditionalInfo(String closeOfferAdditionalInfo) {
            this.closeOfferAdditionalInfo = closeOfferAdditionalInfo;
            return this;
        }

        public Builder browserExtensionStatusChrome(Boolean browserExtensionStatusChrome) {
            this.browserExtensionStatusChrome = browserExtensionStatusChrome;
            return this;
        }

        public Builder browserExtensionStatusFirefox(Boolean browserExtensionStatusFirefox) {
            this.browserExtensionStatusFirefox = browserExtensionStatusFirefox;
            return this;
        }

        public Builder browserExtensionStatusEdge(Boolean browserExtensionStatusEdge) {
            this.browserExtensionStatusEdge = browserExtensionStatusEdge;
            return this;
        }

        public Builder browserExtensionStatusOpera(Boolean browserExtensionStatusOpera) {
            this.browserExtensionStatusOpera = browserExtensionStatusOpera;
            return this;
        }

        public Builder batterySaverLockedMode(Long batterySaverLockedMode) {
            this.batterySaverLockedMode = batterySaverLockedMode;
            return this;
        }

        public Builder antivirusUninstallTimestamp(Long antivirusUninstallTimestamp) {
            this.antivirusUninstallTimestamp = antivirusUninstallTimestamp;
            return this;
        }

        public Builder batterySaverLicenseStatus(Long batterySaverLicenseStatus) {
            this.batterySaverLicenseStatus = batterySaverLicenseStatus;
            return this;
        }

        public Builder openedBrowser(String openedBrowser) {
            this.openedBrowser = openedBrowser;
            return this;
        }

        public Builder scannedFilesInBytes(Long scannedFilesInBytes) {
            this.scannedFilesInBytes = scannedFilesInBytes;
            return this;
        }

        public Builder scannedMailsInBytes(Long scannedMailsInBytes) {
            this.scannedMailsInBytes = scannedMailsInBytes;
            return this;
        }

        public Builder scannedWebsitesInBytes(Long scannedWebsitesInBytes) {
            this.scannedWebsitesInBytes = scannedWebsitesInBytes;
            return this;
        }

        public Builder subscriptionMode(Long subscriptionMode) {
            this.subscriptionMode = subscriptionMode;
            return this;
        }

        public Builder silentModeStatus(Boolean silentModeStatus) {
            this.silentModeStatus = silentModeStatus;
            return this;
        }

        public Builder campaignTracking(String campaignTracking) {
            this.campaignTracking = campaignTracking;
            return this;
        }

        public Builder partnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public Builder daysSinceLastHnsScan(Long daysSinceLastHnsScan) {
            this.daysSinceLastHnsScan = daysSinceLastHnsScan;
            return this;
        }

        public Builder isUiTest(Boolean isUiTest) {
            this.isUiTest = isUiTest;
            return this;
        }

        public Builder antiTrackLicenseNumber(String antiTrackLicenseNumber) {
            this.antiTrackLicenseNumber = antiTrackLicenseNumber;
            return this;
        }

        public Builder driverUpdaterAlphaLicensingType(String driverUpdaterAlphaLicensingType) {
            this.driverUpdaterAlphaLicensingType = driverUpdaterAlphaLicensingType;
            return this;
        }

        public Builder breachGuardAlphaLicensingType(String breachGuardAlphaLicensingType) {
            this.breachGuardAlphaLicensingType = breachGuardAlphaLicensingType;
            return this;
        }

        public Builder breachGuardLicenseType(Boolean breachGuardLicenseType) {
            this.breachGuardLicenseType = breachGuardLicenseType;
            return this;
        }

        public Builder breachGuardExpirationDaysRemaining(Long breachGuardExpirationDaysRemaining) {
            this.breachGuardExpirationDaysRemaining = breachGuardExpirationDaysRemaining;
            return this;
        }

        public Builder breachGuardDataRemovalRequestsPassed(Long breachGuardDataRemovalRequestsPassed) {
            this.breachGuardDataRemovalRequestsPassed = breachGuardDataRemovalRequestsPassed;
            return this;
        }

        public Builder breachGuardDataRemovalRequestsFailed(Long breachGuardDataRemovalRequestsFailed) {
            this.breachGuardDataRemovalRequestsFailed = breachGuardDataRemovalRequestsFailed;
            return this;
        }

        public Builder breachGuardBreachNewsNumber(String breachGuardBreachNewsNumber) {
            this.breachGuardBreachNewsNumber = breachGuardBreachNewsNumber;
            return this;
        }

        public Builder breachGuardUnresolvedBreaches(Long breachGuardUnresolvedBreaches) {
            this.breachGuardUnresolvedBreaches = breachGuardUnresolvedBreaches;
            return this;
        }

        public Builder breachGuardScanBrowser(Boolean breachGuardScanBrowser) {
            this.breachGuardScanBrowser = breachGuardScanBrowser;
            return this;
        }

        public Builder breachGuardAccountNumber(Long breachGuardAccountNumber) {
            this.breachGuardAccountNumber = breachGuardAccountNumber;
            return this;
        }

        public Builder previousAlphaLicensingType(String previousAlphaLicensingType) {
            this.previousAlphaLicensingType = previousAlphaLicensingType;
            return this;
        }

        public Builder breachGuardDaysSinceLastUiOpen(Long breachGuardDaysSinceLastUiOpen) {
            this.breachGuardDaysSinceLastUiOpen = breachGuardDaysSinceLastUiOpen;
            return this;
        }

        public Builder breachGuardDaysSinceDataRemoval(Long breachGuardDaysSinceDataRemoval) {
            this.breachGuardDaysSinceDataRemoval = breachGuardDaysSinceDataRemoval;
            return this;
        }

        public Builder breachGuardDataRemovalRequestsNotRun(Long breachGuardDataRemovalRequestsNotRun) {
            this.breachGuardDataRemovalRequestsNotRun = breachGuardDataRemovalRequestsNotRun;
            return this;
        }

        public Builder breachGuardDaysSinceScan(Long breachGuardDaysSinceScan) {
            this.breachGuardDaysSinceScan = breachGuardDaysSinceScan;
            return this;
        }

        public Builder isThirdPartyTrackingEnabled(Long isThirdPartyTrackingEnabled) {
            this.isThirdPartyTrackingEnabled = isThirdPartyTrackingEnabled;
            return this;
        }

        public Builder osPrivacyRegistryCurrent(String osPrivacyRegistryCurrent) {
            this.osPrivacyRegistryCurrent = osPrivacyRegistryCurrent;
            return this;
        }

        public Builder osPrivacyRegistryPrevious(String osPrivacyRegistryPrevious) {
            this.osPrivacyRegistryPrevious = osPrivacyRegistryPrevious;
            return this;
        }

        public Builder osPrivacyRegistryTimestamp(Long osPrivacyRegistryTimestamp) {
            this.osPrivacyRegistryTimestamp = osPrivacyRegistryTimestamp;
            return this;
        }

        public Builder ccleanerLicenseNumber(String ccleanerLicenseNumber) {
            this.ccleanerLicenseNumber = ccleanerLicenseNumber;
            return this;
        }

        public Builder ccleanerAlphaLicensingType(String ccleanerAlphaLicensingType) {
            this.ccleanerAlphaLicensingType = ccleanerAlphaLicensingType;
            return this;
        }

        public Builder ccleanerLicensesCount(Long ccleanerLicensesCount) {
            this.ccleanerLicensesCount = ccleanerLicensesCount;
            return this;
        }

        public Builder flowId(String flowId) {
            this.flowId = flowId;
            return this;
        }

        public Builder driverUpdaterLockedMode(Long driverUpdaterLockedMode) {
            this.driverUpdaterLockedMode = driverUpdaterLockedMode;
            return this;
        }

        public Builder windowsInstallDate(String windowsInstallDate) {
            this.windowsInstallDate = windowsInstallDate;
            return this;
        }

        public Builder shopperId(String shopperId) {
            this.shopperId = shopperId;
            return this;
        }

        public Builder myAppContext(String myAppContext) {
            this.myAppContext = myAppContext;
            return this;
        }

        public Builder numberOfMisusedLicenses(Long numberOfMisusedLicenses) {
            this.numberOfMisusedLicenses = numberOfMisusedLicenses;
            return this;
        }

        public Builder breachGuardStatus(Long breachGuardStatus) {
            this.breachGuardStatus = breachGuardStatus;
            return this;
        }

        public Builder antiTrackAlphaLicensingType(String antiTrackAlphaLicensingType) {
            this.antiTrackAlphaLicensingType = antiTrackAlphaLicensingType;
            return this;
        }

        public Builder isCompetitorVpnOn(Boolean isCompetitorVpnOn) {
            this.isCompetitorVpnOn = isCompetitorVpnOn;
            return this;
        }

        public Builder macCleanupUnusedApps(Long macCleanupUnusedApps) {
            this.macCleanupUnusedApps = macCleanupUnusedApps;
            return this;
        }

        public Builder macCleanupUnusedAppsBytes(Long macCleanupUnusedAppsBytes) {
            this.macCleanupUnusedAppsBytes = macCleanupUnusedAppsBytes;
            return this;
        }

        public Builder macCleanupUnusedAppsDays(Long macCleanupUnusedAppsDays) {
            this.macCleanupUnusedAppsDays = macCleanupUnusedAppsDays;
            return this;
        }

        public Builder macCleanupLargeApps(Long macCleanupLargeApps) {
            this.macCleanupLargeApps = macCleanupLargeApps;
            return this;
        }

        public Builder macCleanupLargeAppsBytes(Long macCleanupLargeAppsBytes) {
            this.macCleanupLargeAppsBytes = macCleanupLargeAppsBytes;
            return this;
        }

        public Builder macCleanupSlowApps(Long macCleanupSlowApps) {
            this.macCleanupSlowApps = macCleanupSlowApps;
            return this;
        }

        public Builder macCleanupDuplicatePics(Long macCleanupDuplicatePics) {
            this.macCleanupDuplicatePics = macCleanupDuplicatePics;
            return this;
        }

        public Builder macCleanupDuplicateDocs(Long macCleanupDuplicateDocs) {
            this.macCleanupDuplicateDocs = macCleanupDuplicateDocs;
            return this;
        }

        public Builder macCleanupDuplicateAudio(Long macCleanupDuplicateAudio) {
            this.macCleanupDuplicateAudio = macCleanupDuplicateAudio;
            return this;
        }

        public Builder macCleanupDuplicateVideo(Long macCleanupDuplicateVideo) {
            this.macCleanupDuplicateVideo = macCleanupDuplicateVideo;
            return this;
        }

        public Builder macCleanupDuplicateFolders(Long macCleanupDuplicateFolders) {
            this.macCleanupDuplicateFolders = macCleanupDuplicateFolders;
            return this;
        }

        public Builder daysSinceLastEngaged(Long daysSinceLastEngaged) {
            this.daysSinceLastEngaged = daysSinceLastEngaged;
            return this;
        }

        public Builder totalNumberOfEngagements(Long totalNumberOfEngagements) {
            this.totalNumberOfEngagements = totalNumberOfEngagements;
            return this;
        }

        public Builder avSdkVersion(String avSdkVersion) {
            this.avSdkVersion = avSdkVersion;
            return this;
        }

        public Builder hnsSdkVersion(String hnsSdkVersion) {
            this.hnsSdkVersion = hnsSdkVersion;
            return this;
        }

        public Builder aslblSdkVersion(String aslblSdkVersion) {
            this.aslblSdkVersion = aslblSdkVersion;
            return this;
        }

        public Builder smartVpnEnabled(Boolean smartVpnEnabled) {
            this.smartVpnEnabled = smartVpnEnabled;
            return this;
        }

        public Builder activeSmartVpnUser(Boolean activeSmartVpnUser) {
            this.activeSmartVpnUser = activeSmartVpnUser;
            return this;
        }

        public Builder debugTargeting(String debugTargeting) {
            this.debugTargeting = debugTargeting;
            return this;
        }

        public Builder screenReaderId(Long screenReaderId) {
            this.screenReaderId = screenReaderId;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder scannedFilesCountTotal(Long scannedFilesCountTotal) {
            this.scannedFilesCountTotal = scannedFilesCountTotal;
            return this;
        }

        public Builder licensesLeft(Long licensesLeft) {
            this.licensesLeft = licensesLeft;
            return this;
        }

        public Builder cpuArchitecture(String cpuArchitecture) {
            this.cpuArchitecture = cpuArchitecture;
            return this;
        }

        public Builder skyAgentEngine(String skyAgentEngine) {
            this.skyAgentEngine = skyAgentEngine;
            return this;
        }

        public Builder daysSinceLastEditionChange(Long daysSinceLastEditionChange) {
            this.daysSinceLastEditionChange = daysSinceLastEditionChange;
            return this;
        }

        public Builder isAdminApplication(Boolean isAdminApplication) {
            this.isAdminApplication = isAdminApplication;
            return this;
        }

        public Builder chromeCriteriaChecker(Long chromeCriteriaChecker) {
            this.chromeCriteriaChecker = chromeCriteriaChecker;
            return this;
        }

        public Builder daysSinceLastChromeOffer(Long daysSinceLastChromeOffer) {
            this.daysSinceLastChromeOffer = daysSinceLastChromeOffer;
            return this;
        }

        public Builder cohortId(Long cohortId) {
            this.cohortId = cohortId;
            return this;
        }

        public Builder darkMode(Boolean darkMode) {
            this.darkMode = darkMode;
            return this;
        }

        public Builder sharedLicense(Boolean sharedLicense) {
            this.sharedLicense = sharedLicense;
            return this;
        }

        public Builder segment(String segment) {
            this.segment = segment;
            return this;
        }

        public Builder daysSinceLastKamoOffer(Long daysSinceLastKamoOffer) {
            this.daysSinceLastKamoOffer = daysSinceLastKamoOffer;
            return this;
        }

        public Builder breachGuardLicenseNumber(String breachGuardLicenseNumber) {
            this.breachGuardLicenseNumber = breachGuardLicenseNumber;
            return this;
        }

        public Builder placementName(String placementName) {
            this.placementName = placementName;
            return this;
        }

        public Builder darkWebMonitoringEmailEntered(Long darkWebMonitoringEmailEntered) {
            this.darkWebMonitoringEmailEntered = darkWebMonitoringEmailEntered;
            return this;
        }

        public Builder migrationTargetEditions(List<String> migrationTargetEditions) {
            this.migrationTargetEditions = migrationTargetEditions;
            return this;
        }

        public Builder componentsInstalled(List<String> componentsInstalled) {
            this.componentsInstalled = componentsInstalled;
            return this;
        }

        public Builder uiVisualStyle(String uiVisualStyle) {
            this.uiVisualStyle = uiVisualStyle;
            return this;
        }

        public Builder activationAge(Long activationAge) {
            this.activationAge = activationAge;
            return this;
        }

        public Builder daysSinceLastBatterySaverOffer(Long daysSinceLastBatterySaverOffer) {
            this.daysSinceLastBatterySaverOffer = daysSinceLastBatterySaverOffer;
            return this;
        }

        public Builder brokenShortcutsInLastSixtyDays(Long brokenShortcutsInLastSixtyDays) {
            this.brokenShortcutsInLastSixtyDays = brokenShortcutsInLastSixtyDays;
            return this;
        }

        public Builder brokenShortcutsInLastYear(Long brokenShortcutsInLastYear) {
            this.brokenShortcutsInLastYear = brokenShortcutsInLastYear;
            return this;
        }

        public Builder brokenShortcutsPotential(Long brokenShortcutsPotential) {
            this.brokenShortcutsPotential = brokenShortcutsPotential;
            return this;
        }

        public Builder androidUrlInfoSdkVersion(String androidUrlInfoSdkVersion) {
            this.androidUrlInfoSdkVersion = androidUrlInfoSdkVersion;
            return this;
        }

        public Builder mobileAppAlphaLicenseType(String mobileAppAlphaLicenseType) {
            this.mobileAppAlphaLicenseType = mobileAppAlphaLicenseType;
            return this;
        }

        public Builder avastOneAge(Long avastOneAge) {
            this.avastOneAge = avastOneAge;
            return this;
        }

        public Builder outdatedApps(Long outdatedApps) {
            this.outdatedApps = outdatedApps;
            return this;
        }

        public Builder driversOutdatedInLastScan(Long driversOutdatedInLastScan) {
            this.driversOutdatedInLastScan = driversOutdatedInLastScan;
            return this;
        }

        public Builder driversScannedInLastScan(Long driversScannedInLastScan) {
            this.driversScannedInLastScan = driversScannedInLastScan;
            return this;
        }

        public Builder uiOpenedInLastThirtyDays(Long uiOpenedInLastThirtyDays) {
            this.uiOpenedInLastThirtyDays = uiOpenedInLastThirtyDays;
            return this;
        }

        public Builder cleanupActivationAge(Long cleanupActivationAge) {
            this.cleanupActivationAge = cleanupActivationAge;
            return this;
        }

        public Builder driverUpdaterActivationAge(Long driverUpdaterActivationAge) {
            this.driverUpdaterActivationAge = driverUpdaterActivationAge;
            return this;
        }

        public Builder batterySaverActivationAge(Long batterySaverActivationAge) {
            this.batterySaverActivationAge = batterySaverActivationAge;
            return this;
        }

        public Builder icarus(Long icarus) {
            this.icarus = icarus;
            return this;
        }

        public Builder antiTrackActivationAge(Long antiTrackActivationAge) {
            this.antiTrackActivationAge = antiTrackActivationAge;
            return this;
        }

        public Builder secureLineActivationAge(Long secureLineActivationAge) {
            this.secureLineActivationAge = secureLineActivationAge;
            return this;
        }

        public Builder advancedCleansCount(Long advancedCleansCount) {
            this.advancedCleansCount = advancedCleansCount;
            return this;
        }

        public Builder appsFlyerId(String appsFlyerId) {
            this.appsFlyerId = appsFlyerId;
            return this;
        }

        public Builder daysSinceLastCcProOffer(Long daysSinceLastCcProOffer) {
            this.daysSinceLastCcProOffer = daysSinceLastCcProOffer;
            return this;
        }

        public Builder googleChromeCriteriaChecker(Long googleChromeCriteriaChecker) {
            this.googleChromeCriteriaChecker = googleChromeCriteriaChecker;
            return this;
        }

        public Builder breachGuardBreachesNumber(Long breachGuardBreachesNumber) {
            this.breachGuardBreachesNumber = breachGuardBreachesNumber;
            return this;
        }

        public Builder nonActiveProducts(List<String> nonActiveProducts) {
            this.nonActiveProducts = nonActiveProducts;
            return this;
        }

        public Builder taskbarNotificationReason(Long taskbarNotificationReason) {
            this.taskbarNotificationReason = taskbarNotificationReason;
            return this;
        }

        public Builder doNotDisturbModeOn(Boolean doNotDisturbModeOn) {
            this.doNotDisturbModeOn = doNotDisturbModeOn;
            return this;
        }

        public Builder doNotDisturbReason(List<String> doNotDisturbReason) {
            this.doNotDisturbReason = doNotDisturbReason;
            return this;
        }

        public Builder disablePersonalization(Boolean disablePersonalization) {
            this.disablePersonalization = disablePersonalization;
            return this;
        }

        public Builder smartScanResolvedBrowserAddon(Long smartScanResolvedBrowserAddon) {
            this.smartScanResolvedBrowserAddon = smartScanResolvedBrowserAddon;
            return this;
        }

        public Builder smartScanUnresolvedBrowserAddon(Long smartScanUnresolvedBrowserAddon) {
            this.smartScanUnresolvedBrowserAddon = smartScanUnresolvedBrowserAddon;
            return this;
        }

        public Builder smartScanResolvedTrackers(Long smartScanResolvedTrackers) {
            this.smartScanResolvedTrackers = smartScanResolvedTrackers;
            return this;
        }

        public Builder smartScanUnresolvedTrackers(Long smartScanUnresolvedTrackers) {
            this.smartScanUnresolvedTrackers = smartScanUnresolvedTrackers;
            return this;
        }

        public Builder smartScanResolvedVirus(Long smartScanResolvedVirus) {
            this.smartScanResolvedVirus = smartScanResolvedVirus;
            return this;
        }

        public Builder smartScanUnresolvedVirus(Long smartScanUnresolvedVirus) {
            this.smartScanUnresolvedVirus = smartScanUnresolvedVirus;
            return this;
        }

        public Builder smartScanResolvedJunk(Long smartScanResolvedJunk) {
            this.smartScanResolvedJunk = smartScanResolvedJunk;
            return this;
        }

        public Builder smartScanUnresolvedJunk(Long smartScanUnresolvedJunk) {
            this.smartScanUnresolvedJunk = smartScanUnresolvedJunk;
            return this;
        }

        public Builder smartScanResolvedShortcuts(Long smartScanResolvedShortcuts) {
            this.smartScanResolvedShortcuts = smartScanResolvedShortcuts;
            return this;
        }

        public Builder smartScanUnresolvedShortcuts(Long smartScanUnresolvedShortcuts) {
            this.smartScanUnresolvedShortcuts = smartScanUnresolvedShortcuts;
            return this;
        }

        public Builder smartScanResolvedRegistry(Long smartScanResolvedRegistry) {
            this.smartScanResolvedRegistry = smartScanResolvedRegistry;
            return this;
        }

        public Builder smartScanUnresolvedRegistry(Long smartScanUnresolvedRegistry) {
            this.smartScanUnresolvedRegistry = smartScanUnresolvedRegistry;
            return this;
        }

        public Builder smartScanLastStep(String smartScanLastStep) {
            this.smartScanLastStep = smartScanLastStep;
            return this;
        }

        public Builder timeOfMigration(Long timeOfMigration) {
            this.timeOfMigration = timeOfMigration;
            return this;
        }

        public Builder unsupportedApps(List<String> unsupportedApps) {
            this.unsupportedApps = unsupportedApps;
            return this;
        }

        public Builder programUpdatesCount(Long programUpdatesCount) {
            this.programUpdatesCount = programUpdatesCount;
            return this;
        }

        public Builder hnsSolution(String hnsSolution) {
            this.hnsSolution = hnsSolution;
            return this;
        }

        public Builder macCleanupPhotosSizeFound(Long macCleanupPhotosSizeFound) {
            this.macCleanupPhotosSizeFound = macCleanupPhotosSizeFound;
            return this;
        }

        public Builder installationTime(Long installationTime) {
            this.installationTime = installationTime;
            return this;
        }

        public Builder newFirewall(Boolean newFirewall) {
            this.newFirewall = newFirewall;
            return this;
        }

        public Builder opmConfigVersion(Long opmConfigVersion) {
            this.opmConfigVersion = opmConfigVersion;
            return this;
        }

        public Builder macCleanupBrowserDataCleanedTotal(Long macCleanupBrowserDataCleanedTotal) {
            this.macCleanupBrowserDataCleanedTotal = macCleanupBrowserDataCleanedTotal;
            return this;
        }

        public Builder macCleanupBrowserCookiesCleanedTotal(Long macCleanupBrowserCookiesCleanedTotal) {
            this.macCleanupBrowserCookiesCleanedTotal = macCleanupBrowserCookiesCleanedTotal;
            return this;
        }

        public Builder externallyCountedInformationAboutUser1(List<String> externallyCountedInformationAboutUser1) {
            this.externallyCountedInformationAboutUser1 = externallyCountedInformationAboutUser1;
            return this;
        }

        public Builder externallyCountedInformationAboutUser2(List<String> externallyCountedInformationAboutUser2) {
            this.externallyCountedInformationAboutUser2 = externallyCountedInformationAboutUser2;
            return this;
        }

        public Builder externallyCountedInformationAboutUser3(List<String> externallyCountedInformationAboutUser3) {
            this.externallyCountedInformationAboutUser3 = externallyCountedInformationAboutUser3;
            return this;
        }

        public Builder avastOneCompatibilityProducts(List<String> avastOneCompatibilityProducts) {
            this.avastOneCompatibilityProducts = avastOneCompatibilityProducts;
            return this;
        }

        public Builder avastOneCompatibilityLicenses(List<String> avastOneCompatibilityLicenses) {
            this.avastOneCompatibilityLicenses = avastOneCompatibilityLicenses;
            return this;
        }

        public Builder macCleanupOptimizedAppsTotal(Long macCleanupOptimizedAppsTotal) {
            this.macCleanupOptimizedAppsTotal = macCleanupOptimizedAppsTotal;
            return this;
        }

        public Builder macCleanupOptimizedAppsRevertedTotal(Long macCleanupOptimizedAppsRevertedTotal) {
            this.macCleanupOptimizedAppsRevertedTotal = macCleanupOptimizedAppsRevertedTotal;
            return this;
        }

        public Builder macCleanupOptimizedSystemImpactTotal(Long macCleanupOptimizedSystemImpactTotal) {
            this.macCleanupOptimizedSystemImpactTotal = macCleanupOptimizedSystemImpactTotal;
            return this;
        }

        public Builder appsUpdated(Long appsUpdated) {
            this.appsUpdated = appsUpdated;
            return this;
        }

        public Builder mobileSku(String mobileSku) {
            this.mobileSku = mobileSku;
            return this;
        }

        public Builder vulnerableDriversInLastScan(Long vulnerableDriversInLastScan) {
            this.vulnerableDriversInLastScan = vulnerableDriversInLastScan;
            return this;
        }

        public Builder daysSinceLastPayment(Long daysSinceLastPayment) {
            this.daysSinceLastPayment = daysSinceLastPayment;
            return this;
        }

        public Builder campaignLibrary(List<Integer> campaignLibrary) {
            this.campaignLibrary = campaignLibrary;
            return this;
        }

        public Builder secureLineConnectionsCountLastSevenDays(Long secureLineConnectionsCountLastSevenDays) {
            this.secureLineConnectionsCountLastSevenDays = secureLineConnectionsCountLastSevenDays;
            return this;
        }

        public Builder accountMenuRecommendedProducts(String accountMenuRecommendedProducts) {
            this.accountMenuRecommendedProducts = accountMenuRecommendedProducts;
            return this;
        }

        /**
         * Each call creates a new message from the builder's current state. The builder is not
         * reset afterwards, so calling build() twice without changes gives two messages with the
         * same values. Setting more fields between the calls affects only the later message.
         */
        @Override
        public final PartnerMessage build() {
            // buildUnknownFields() packs the unknown fields that were recorded on this builder
            // into the bytes kept with the message. Fields with unrecognized tags then survive a
            // decode and re-encode round trip. It runs at build time, so unknown fields added to
            // the builder after this call are not part of this message.
            return new PartnerMessage(this, super.buildUnknownFields());
        }
    }

  /**
   * Adapter that names this message on the wire as ClientParameters. That name, not
   * PartnerMessage, is also the one toString prints.
   */
  public static final class ClientParametersAdapter extends ProtoAdapter {
    public ClientParametersAdapter() {
      // LENGTH_DELIMITED means that when this message is nested in another, it is written as a
      // length-prefixed blob. The type URL is the identifier used when the message is packed into
      // a google.protobuf.Any. PROTO_2 gives fields explicit presence, which is why the fields
      // here are boxed and nullable. The null identity means no value is treated as a default to
      // omit, so a field set to 0 is still encoded and still printed.
      super(FieldEncoding.LENGTH_DELIMITED, PartnerMessage.class, "type.googleapis.com/com.avast.ipm.ClientParameters",
          Syntax.PROTO_2, null);
    }
  

    @Override
    public int encodedSize(Object value) {
      return computeMessageSize((PartnerMessage) value);
    }

    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
      encode(writer, (PartnerMessage) value);
    }

    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return decodeMessage(reader);
    }

    @Override
    public Object redact(Object value) {
      throw new UnsupportedOperationException();
    }


    /**
     * Wire adapter for PartnerMessage; only the size computation is part of this class. The size
     * must equal the number of bytes the encoder writes. Wire uses it as the length prefix when
     * the message is nested or framed, and a mismatch shifts every field the reader sees after it.
     */

        // Sums the tagged encoded size of every field, plus the unknown fields.
        public static int computeMessageSize(PartnerMessage message) {
            // Each term is the key varint plus the value bytes for one field, and it is 0 when the
            // field is null or, for a list, empty. The key is (tag << 3) | wireType as a varint.
            // Tags 1 to 15 take one byte and 16 to 2047 take two, so every key in this method is
            // one or two bytes. Tag 1133, the highest here, gives 1133 * 8 + 2 = 9066, still under
            // the two-byte limit of 16384.
            ProtoAdapter<Long> longAdapter = ProtoAdapter.INT64;
            // INT64 encodes as a plain varint, so a negative value always takes ten bytes. With
            // product = 300 this term is 1 key byte + 2 value bytes = 3. With -1 it is 1 + 10
            // = 11.
            int encodedSizeWithTag = longAdapter.encodedSizeWithTag(1, message.product);
            // The running total is plain int addition, and the order of terms does not change the
            // sum. The chain follows ascending tags so that each tag appears once and a new field
            // can be placed by its number. Adding a field twice or leaving one out makes this size
            // disagree with the encoded bytes.
            int size1 = longAdapter.encodedSizeWithTag(2, message.productVersionPrimary) + encodedSizeWithTag;
            int size2 = longAdapter.encodedSizeWithTag(3, message.productVersionSecondary) + size1;
            int size3 = longAdapter.encodedSizeWithTag(4, message.productBuildNumber) + size2;
            // STRING sizes the UTF-8 byte count, not the char count. "héllo" is 6 bytes, so at tag
            // 10 the term would be 1 key + 1 length + 6 = 8.
            ProtoAdapter<String> stringAdapter = ProtoAdapter.STRING;
            // asRepeated writes a separate key and length for every element. For ["ab", "cde"] at
            // tag 5 the term is (1 + 1 + 2) + (1 + 1 + 3) = 9 bytes.
            int size4 = stringAdapter.asRepeated().encodedSizeWithTag(5, message.buildNames) + size3;
            int size5 = longAdapter.encodedSizeWithTag(6, message.licensesCount) + size4;
            int size6 = longAdapter.encodedSizeWithTag(7, message.licenseSubscriptionLength) + size5;
            int size7 = longAdapter.encodedSizeWithTag(8, message.licensingStage) + size6;
            int size8 = longAdapter.encodedSizeWithTag(9, message.remainingDaysUntilExpiration) + size7;
            int size9 = stringAdapter.encodedSizeWithTag(10, message.programLanguageIsoCode) + size8;
            int size10 = stringAdapter.encodedSizeWithTag(11, message.osRegionalSettings) + size9;
            // INT32 varints sign-extend, so a negative element takes ten bytes, the same as an
            // int64.
            ProtoAdapter<Integer> int32Adapter = ProtoAdapter.INT32;
            // asPacked shares one key and one length prefix across the whole list. For [1, 2, 300]
            // at tag 12, the key is 1 byte (12 * 8 + 2 = 98), the payload is 1 + 1 + 2 = 4 and the
            // length prefix is 1, for a total of 6. Wire's packed adapter returns 0 for an empty
            // list, so no empty length-delimited record is counted.
            int size11 = int32Adapter.asPacked().encodedSizeWithTag(12, message.osVersions) + size10;
            int size12 = longAdapter.encodedSizeWithTag(13, message.screenResolutionWidth) + size11;
            int size13 = longAdapter.encodedSizeWithTag(14, message.screenResolutionHeight) + size12;
            int size14 = longAdapter.encodedSizeWithTag(15, message.element) + size13;
            // This is the first tag past 15, so from here on every key costs two bytes. 16 * 8 + 2
            // = 130 does not fit in the seven bits of a one-byte varint.
            int size15 = stringAdapter.encodedSizeWithTag(16, message.isChromeInstalledByAvast) + size14;
            int size16 = longAdapter.encodedSizeWithTag(17, message.installationAge) + size15;
            int size17 = longAdapter.encodedSizeWithTag(18, message.virusesCount) + size16;
            int size18 = longAdapter.encodedSizeWithTag(19, message.webshieldVirusesCount) + size17;
            int size19 = longAdapter.encodedSizeWithTag(20, message.onDemandScansCount) + size18;
            int size20 = longAdapter.encodedSizeWithTag(21, message.trialPeriodLength) + size19;
            int size21 = longAdapter.encodedSizeWithTag(22, message.programLanguage) + size20;
            int size22 = stringAdapter.encodedSizeWithTag(23, message.licenseNumber) + size21;
            int size23 = longAdapter.encodedSizeWithTag(24, message.creditAlertId) + size22;
            int size24 = stringAdapter.encodedSizeWithTag(25, message.creditMonitor) + size23;
            int size25 = stringAdapter.encodedSizeWithTag(26, message.userEmail) + size24;
            int size26 = longAdapter.encodedSizeWithTag(27, message.isConnectedToManagedConsole) + size25;
            int size27 = longAdapter.encodedSizeWithTag(28, message.expiringLincensesCount) + size26;
            int size28 = stringAdapter.encodedSizeWithTag(29, message.virusName) + size27;
            int size29 = stringAdapter.encodedSizeWithTag(30, message.processName) + size28;
            int size30 = stringAdapter.encodedSizeWithTag(31, message.blockedObject) + size29;
            int size31 = longAdapter.encodedSizeWithTag(32, message.licenseType) + size30;
            int size32 = stringAdapter.encodedSizeWithTag(33, message.wifiNetworkName) + size31;
            int size33 = longAdapter.encodedSizeWithTag(34, message.actionType) + size32;
            // Packed like tag 12, but tag 35 needs a two-byte key (35 * 8 + 2 = 282). A single
            // element [5] therefore costs 2 + 1 length + 1 = 4 bytes.
            int size34 = int32Adapter.asPacked().encodedSizeWithTag(35, message.flashVersions) + size33;
            int size35 = longAdapter.encodedSizeWithTag(36, message.creditAlertStatus) + size34;
            int size36 = stringAdapter.encodedSizeWithTag(37, message.buildId) + size35;
            int size37 = longAdapter.encodedSizeWithTag(38, message.scannedFilesCount) + size36;
            int size38 = longAdapter.encodedSizeWithTag(39, message.infectedFilesCount) + size37;
            int size39 = longAdapter.encodedSizeWithTag(40, message.scannedMailsCount) + size38;
            int size40 = longAdapter.encodedSizeWithTag(41, message.infectedMailsCount) + size39;
            int size41 = longAdapter.encodedSizeWithTag(42, message.scannedWebsitesCount) + size40;
            int size42 = longAdapter.encodedSizeWithTag(43, message.infectedWebsitesCount) + size41;
            int size43 = longAdapter.encodedSizeWithTag(44, message.isMonthlyReportActive) + size42;
            int size44 = longAdapter.encodedSizeWithTag(45, message.onDemandScannedFilesCount) + size43;
            int size45 = longAdapter.encodedSizeWithTag(46, message.onDemandInfectedFilesCount) + size44;
            int size46 = longAdapter.encodedSizeWithTag(47, message.sizeOfScannedFiles) + size45;
            int size47 = stringAdapter.encodedSizeWithTag(48, message.userGroupId) + size46;
            int size48 = stringAdapter.encodedSizeWithTag(49, message.redirectUrl) + size47;
            int size49 = longAdapter.encodedSizeWithTag(50, message.softTrialExpirationDate) + size48;
            int size50 = longAdapter.encodedSizeWithTag(51, message.softTrialSwitchDate) + size49;
            int size51 = longAdapter.encodedSizeWithTag(52, message.avastAccountStatus) + size50;
            int size52 = stringAdapter.encodedSizeWithTag(53, message.avastAccountEmail) + size51;
            int size53 = stringAdapter.encodedSizeWithTag(54, message.avastAccountMachineId) + size52;
            int size54 = stringAdapter.encodedSizeWithTag(55, message.computerName) + size53;
            int size55 = longAdapter.encodedSizeWithTag(56, message.resellerId) + size54;
            int size56 = stringAdapter.encodedSizeWithTag(57, message.hardwareGuid) + size55;
            int size57 = stringAdapter.encodedSizeWithTag(58, message.registrationGuid) + size56;
            int size58 = longAdapter.encodedSizeWithTag(59, message.affinityBrandingId) + size57;
            int size59 = stringAdapter.encodedSizeWithTag(60, message.otherAvastProducts) + size58;
            int size60 = stringAdapter.encodedSizeWithTag(61, message.sessionId) + size59;
            int size61 = stringAdapter.encodedSizeWithTag(62, message.ramSize) + size60;
            int size62 = stringAdapter.encodedSizeWithTag(63, message.cpuRating) + size61;
            int size63 = stringAdapter.encodedSizeWithTag(64, message.windowsExperienceIndex) + size62;
            int size64 = stringAdapter.encodedSizeWithTag(65, message.activeDirectoryPcsCount) + size63;
            int size65 = stringAdapter.encodedSizeWithTag(66, message.franceBussinessRegistrationType) + size64;
            int size66 = longAdapter.encodedSizeWithTag(67, message.softTrialInstallationSource) + size65;
            int size67 = longAdapter.encodedSizeWithTag(68, message.installationDiscId) + size66;
            int size68 = stringAdapter.encodedSizeWithTag(69, message.secureLineLicenseId) + size67;
            int size69 = longAdapter.encodedSizeWithTag(70, message.secureLineLicenseStatus) + size68;
            int size70 = longAdapter.encodedSizeWithTag(71, message.secureLineExpirationDaysRemaining) + size69;
            int size71 = longAdapter.encodedSizeWithTag(72, message.secureLineLicenseType) + size70;
            int size72 = longAdapter.encodedSizeWithTag(73, message.secureLineConnectionStatus) + size71;
            // No field is sized under tag 74, so the chain jumps from 73 to 75. A field given that
            // number would need its term inserted here to keep the tags ascending.
            int size73 = stringAdapter.encodedSizeWithTag(75, message.interstitialId) + size72;
            int size74 = stringAdapter.encodedSizeWithTag(76, message.activationCodeStatus) + size73;
            int size75 = stringAdapter.encodedSizeWithTag(77, message.redirectRefreshCode) + size74;
            int size76 = stringAdapter.encodedSizeWithTag(78, message.geoIp) + size75;
            int size77 = stringAdapter.encodedSizeWithTag(79, message.timezone) + size76;
            int size78 = longAdapter.encodedSizeWithTag(80, message.isChromeInstalled) + size77;
            int size79 = longAdapter.encodedSizeWithTag(81, message.gfBloatwareCount) + size78;
            int size80 = longAdapter.encodedSizeWithTag(82, message.gfServicesToDisableCount) + size79;
            int size81 = longAdapter.encodedSizeWithTag(83, message.gfToolbarsToRemoveCount) + size80;
            int size82 = longAdapter.encodedSizeWithTag(84, message.gfPerformanceTweaksCount) + size81;
            int size83 = longAdapter.encodedSizeWithTag(85, message.gfSpaceToBeFreed) + size82;
            int size84 = longAdapter.encodedSizeWithTag(86, message.gfPerformanceKarmaGained) + size83;
            int size85 = longAdapter.encodedSizeWithTag(88, message.gfExpirationDate) + size84;
            int size86 = stringAdapter.encodedSizeWithTag(89, message.grimeFighterId) + size85;
            int size87 = longAdapter.encodedSizeWithTag(90, message.gfPurchasedScansCount) + size86;
            int size88 = stringAdapter.encodedSizeWithTag(91, message.gfLicenseType) + size87;
            int size89 = longAdapter.encodedSizeWithTag(92, message.isGfFreeScanAvailable) + size88;
            int size90 = stringAdapter.encodedSizeWithTag(93, message.gfToken) + size89;
            int size91 = longAdapter.encodedSizeWithTag(94, message.gfRemainingScans) + size90;
            int size92 = longAdapter.encodedSizeWithTag(95, message.isGfCleanSuccessfull) + size91;
            int size93 = longAdapter.encodedSizeWithTag(96, message.gfErrorCode) + size92;
            int size94 = longAdapter.encodedSizeWithTag(97, message.gfAutoRenewalType) + size93;
            int size95 = longAdapter.encodedSizeWithTag(98, message.gfTutorialPageId) + size94;
            int size96 = stringAdapter.encodedSizeWithTag(99, message.bclSearchProviders) + size95;
            int size97 = longAdapter.encodedSizeWithTag(100, message.softonicProductId) + size96;
            int size98 = longAdapter.encodedSizeWithTag(101, message.secureLineSubscriptionLength) + size97;
            int size99 = stringAdapter.encodedSizeWithTag(102, message.wscString) + size98;
            int size100 = stringAdapter.encodedSizeWithTag(103, message.bclTemplateId) + size99;
            int size101 = stringAdapter.encodedSizeWithTag(104, message.bclWhitelabelingPartnerId) + size100;
            // Tag 105 has no field here, so nothing is added between 104 and 106.
            int size102 = longAdapter.encodedSizeWithTag(106, message.customerId) + size101;
            int size103 = longAdapter.encodedSizeWithTag(107, message.myAvastElementId) + size102;
            int size104 = stringAdapter.encodedSizeWithTag(108, message.purchasedProduct) + size103;
            int size105 = longAdapter.encodedSizeWithTag(109, message.bclExitCode) + size104;
            int size106 = stringAdapter.encodedSizeWithTag(110, message.bclToolbarsData) + size105;
            int size107 = longAdapter.encodedSizeWithTag(111, message.pushPinStatus) + size106;
            int size108 = longAdapter.encodedSizeWithTag(112, message.ieVersion) + size107;
            int size109 = stringAdapter.encodedSizeWithTag(113, message.googleAccount) + size108;
            int size110 = longAdapter.encodedSizeWithTag(114, message.purchaseProbability) + size109;
            int size111 = stringAdapter.encodedSizeWithTag(115, message.asuProductIdsToUpdate) + size110;
            int size112 = stringAdapter.encodedSizeWithTag(116, message.domain) + size111;
            int size113 = longAdapter.encodedSizeWithTag(117, message.secureLineFupLimit) + size112;
            int size114 = longAdapter.encodedSizeWithTag(118, message.secureLineFupLeft) + size113;
            int size115 = longAdapter.encodedSizeWithTag(120, message.isSalesOnlineContentEnabled) + size114;
            // Tags 121 to 124 have no field here. Every key in this range is two bytes, so the gap
            // does not change the width of the keys that follow.
            int size116 = stringAdapter.encodedSizeWithTag(125, message.vpsVersion) + size115;
            int size117 = longAdapter.encodedSizeWithTag(126, message.productVersionInternal) + size116;
            int size118 = longAdapter.encodedSizeWithTag(127, message.localeUserDefault) + size117;
            int size119 = longAdapter.encodedSizeWithTag(128, message.isAvastInCompatibleMode) + size118;
            int size120 = longAdapter.encodedSizeWithTag(129, message.windowsDevicesInNetworkCount) + size119;
            int size121 = longAdapter.encodedSizeWithTag(130, message.macDevicesInNetworkCount) + size120;
            int size122 = stringAdapter.encodedSizeWithTag(131, message.androidDevicesInNetwork) + size121;
            int size123 = longAdapter.encodedSizeWithTag(132, message.blacklisted) + size122;
            int size124 = longAdapter.encodedSizeWithTag(133, message.timeSinceLastUserAction) + size123;
            int size125 = stringAdapter.encodedSizeWithTag(134, message.dropBoxStatus) + size124;
            int size126 = stringAdapter.encodedSizeWithTag(135, message.traficSource) + size125;
            int size127 = stringAdapter.encodedSizeWithTag(136, message.campaign) + size126;
            int size128 = stringAdapter.encodedSizeWithTag(137, message.lineOfBusiness) + size127;
            int size129 = stringAdapter.encodedSizeWithTag(138, message.downloadName) + size128;
            int size130 = stringAdapter.encodedSizeWithTag(139, message.downloadServer) + size129;
            int size131 = stringAdapter.encodedSizeWithTag(140, message.programSource) + size130;
            int size132 = stringAdapter.encodedSizeWithTag(141, message.downloadSource) + size131;
            int size133 = stringAdapter.encodedSizeWithTag(142, message.setGeoIpRegion) + size132;
            int size134 = stringAdapter.encodedSizeWithTag(143, message.turnOffGeoFilter) + size133;
            int size135 = stringAdapter.encodedSizeWithTag(144, message.midex) + size134;
            // Tags 145 to 158 are absent. The next term is still a two-byte key followed by the
            // INT64 varint.
            int size136 = longAdapter.encodedSizeWithTag(159, message.windowsBootTime) + size135;
            int size137 = longAdapter.encodedSizeWithTag(161, message.gfScoring) + size136;
            int size138 = stringAdapter.encodedSizeWithTag(163, message.setClientIp) + size137;
            int size139 = longAdapter.encodedSizeWithTag(169, message.secureLineResetFupDaysRemaining) + size138;
            int size140 = stringAdapter.encodedSizeWithTag(176, message.omnitureSiteCatalystDlsource) + size139;
            int size141 = stringAdapter.encodedSizeWithTag(177, message.omnitureSiteCatalystCampaignId) + size140;
            int size142 = stringAdapter.encodedSizeWithTag(187, message.referer) + size141;
            int size143 = longAdapter.encodedSizeWithTag(202, message.runInDebug) + size142;
            int size144 = stringAdapter.encodedSizeWithTag(211, message.platform) + size143;
            int size145 = longAdapter.encodedSizeWithTag(232, message.homeNetworkConnected) + size144;
            int size146 = stringAdapter.encodedSizeWithTag(233, message.activeFrame) + size145;
            int size147 = longAdapter.encodedSizeWithTag(237, message.firstApplicationRunTimestamp) + size146;
            int size148 = longAdapter.encodedSizeWithTag(238, message.actualTimestamp) + size147;
            int size149 = stringAdapter.encodedSizeWithTag(240, message.preferScreenName) + size148;
            int size150 = longAdapter.encodedSizeWithTag(281, message.secureLineTriggerType) + size149;
            int size151 = longAdapter.encodedSizeWithTag(282, message.secureLineUserAction) + size150;
            int size152 = longAdapter.encodedSizeWithTag(284, message.showDebugBar) + size151;
            int size153 = longAdapter.encodedSizeWithTag(286, message.businessConsoleAdministrator) + size152;
            int size154 = longAdapter.encodedSizeWithTag(287, message.businessConsoleAdministratorLastLogin) + size153;
            int size155 = longAdapter.encodedSizeWithTag(289, message.secureLineWindowsDefenderStatus) + size154;
            int size156 = longAdapter.encodedSizeWithTag(290, message.unprotectedStateDetectionTime) + size155;
            int size157 = stringAdapter.encodedSizeWithTag(293, message.googleAdvertisingId) + size156;
            int size158 = longAdapter.encodedSizeWithTag(294, message.deviceType) + size157;
            int size159 = stringAdapter.encodedSizeWithTag(295, message.mobileCarrier) + size158;
            int size160 = stringAdapter.encodedSizeWithTag(296, message.deviceModel) + size159;
            int size161 = stringAdapter.encodedSizeWithTag(297, message.deviceManufacturer) + size160;
            int size162 = longAdapter.encodedSizeWithTag(298, message.screenDpi) + size161;
            int size163 = stringAdapter.encodedSizeWithTag(299, message.amsGuid) + size162;
            int size164 = longAdapter.encodedSizeWithTag(300, message.licenseSubscriptionDaysCount) + size163;
            // Repeated strings at tag 301 cost a two-byte key per element (301 * 8 + 2 = 2410).
            // ["x"] costs 2 + 1 length + 1 = 4 bytes, and ["x", "y"] costs 8.
            int size165 = stringAdapter.asRepeated().encodedSizeWithTag(301, message.installedAndroidPackages) + size164;
            // BOOL is a one-byte varint after the key, whatever the value.
            ProtoAdapter<Boolean> boolAdapter = ProtoAdapter.BOOL;
            // The key for tag 302 is 302 * 8 = 2416, two bytes. A set boolean therefore costs
            // three bytes here whether it is true or false.
            int size166 = boolAdapter.encodedSizeWithTag(302, message.googleAdvertisingLimitedTrackingEnabled) + size165;
            int size167 = stringAdapter.encodedSizeWithTag(303, message.businessConsoleHelpId) + size166;
            int size168 = longAdapter.encodedSizeWithTag(306, message.secureLineExpiringLincensesCount) + size167;
            int size169 = boolAdapter.encodedSizeWithTag(307, message.disableCookies) + size168;
            int size170 = stringAdapter.encodedSizeWithTag(308, message.activeAv) + size169;
            int size171 = longAdapter.encodedSizeWithTag(312, message.autoregistration) + size170;
            int size172 = stringAdapter.encodedSizeWithTag(313, message.configurationName) + size171;
            int size173 = longAdapter.encodedSizeWithTag(314, message.configurationVersion) + size172;
            int size174 = stringAdapter.encodedSizeWithTag(315, message.updateRepoId) + size173;
            int size175 = stringAdapter.encodedSizeWithTag(316, message.mobileHardwareId) + size174;
            int size176 = longAdapter.encodedSizeWithTag(317, message.timeSinceLastSalesMesage) + size175;
            int size177 = longAdapter.encodedSizeWithTag(318, message.secureLineRiskySitesTrigger) + size176;
            int size178 = longAdapter.encodedSizeWithTag(320, message.daysSinceSmartScan) + size177;
            int size179 = stringAdapter.encodedSizeWithTag(322, message.mobilePartnerId) + size178;
            int size180 = stringAdapter.encodedSizeWithTag(323, message.offerwallVersion) + size179;
            int size181 = longAdapter.encodedSizeWithTag(324, message.addonsRemoved) + size180;
            int size182 = longAdapter.encodedSizeWithTag(325, message.addonsIgnored) + size181;
            int size183 = stringAdapter.encodedSizeWithTag(326, message.marketingVersion) + size182;
            int size184 = longAdapter.encodedSizeWithTag(327, message.internalVersion) + size183;
            int size185 = stringAdapter.encodedSizeWithTag(328, message.safeZonePartnerId) + size184;
            int size186 = stringAdapter.encodedSizeWithTag(329, message.applicationId) + size185;
            int size187 = boolAdapter.encodedSizeWithTag(330, message.thumbnailRequested) + size186;
            int size188 = longAdapter.encodedSizeWithTag(331, message.gfVersion) + size187;
            int size189 = longAdapter.encodedSizeWithTag(332, message.gfLastScanTime) + size188;
            int size190 = stringAdapter.encodedSizeWithTag(334, message.retargetingUrl) + size189;
            int size191 = stringAdapter.encodedSizeWithTag(335, message.marketingTestId) + size190;
            int size192 = longAdapter.encodedSizeWithTag(336, message.businessConsoleTotalNumberOfDevices) + size191;
            int size193 = longAdapter.encodedSizeWithTag(337, message.businessConsoleTotalUnapprovedDevices) + size192;
            int size194 = longAdapter.encodedSizeWithTag(338, message.businessConsoleFreeApprovedDevices) + size193;
            int size195 = longAdapter.encodedSizeWithTag(339, message.businessConsoleServerApprovedDevices) + size194;
            int size196 = longAdapter.encodedSizeWithTag(340, message.businessConsoleTrialDevices) + size195;
            int size197 = longAdapter.encodedSizeWithTag(341, message.businessConsolePremiumDevices) + size196;
            int size198 = longAdapter.encodedSizeWithTag(342, message.businessConsoleTrialAvailable) + size197;
            int size199 = longAdapter.encodedSizeWithTag(343, message.businessConsoleSlTrialAvailable) + size198;
            int size200 = longAdapter.encodedSizeWithTag(344, message.businessConsoleSlTrialActive) + size199;
            int size201 = longAdapter.encodedSizeWithTag(345, message.businessConsoleSlSubscriptionActive) + size200;
            int size202 = longAdapter.encodedSizeWithTag(346, message.businessConsoleMacDevices) + size201;
            // Another repeated string list: each element pays its own two-byte key and length
            // prefix. An empty list adds nothing.
            int size203 = stringAdapter.asRepeated().encodedSizeWithTag(347, message.businessConsoleSubscriptionTypes) + size202;
            int size204 = longAdapter.encodedSizeWithTag(348, message.businessConsoleCreationDateTimestamp) + size203;
            int size205 = longAdapter.encodedSizeWithTag(349, message.businessConsolePremiumSubscriptionTimestamp) + size204;
            int size206 = longAdapter.encodedSizeWithTag(350, message.businessConsoleRemainingDaysUntilExpiration) + size205;
            int size207 = longAdapter.encodedSizeWithTag(351, message.resultsCountJunk) + size206;
            int size208 = stringAdapter.encodedSizeWithTag(352, message.safeZoneLanguage) + size207;
            int size209 = longAdapter.encodedSizeWithTag(353, message.daysSinceSafezoneLaunched) + size208;
            int size210 = stringAdapter.encodedSizeWithTag(354, message.gfLicenseId) + size209;
            int size211 = stringAdapter.encodedSizeWithTag(355, message.bclPartnerDownload) + size210;
            int size212 = longAdapter.encodedSizeWithTag(356, message.asuProductCount) + size211;
            int size213 = stringAdapter.encodedSizeWithTag(357, message.secureLineInstallationSource) + size212;
            int size214 = stringAdapter.encodedSizeWithTag(363, message.configName) + size213;
            int size215 = stringAdapter.encodedSizeWithTag(380, message.secureLineVpnName) + size214;
            int size216 = longAdapter.encodedSizeWithTag(383, message.shepherdConfigName) + size215;
            int size217 = longAdapter.encodedSizeWithTag(384, message.passwordsExpirationDaysRemaining) + size216;
            int size218 = stringAdapter.encodedSizeWithTag(385, message.passwordsLicenseId) + size217;
            int size219 = longAdapter.encodedSizeWithTag(386, message.passwordsLicenseStatus) + size218;
            int size220 = longAdapter.encodedSizeWithTag(387, message.passwordsExpiringLincensesCount) + size219;
            int size221 = longAdapter.encodedSizeWithTag(388, message.passwordsSubscriptionLength) + size220;
            int size222 = longAdapter.encodedSizeWithTag(389, message.passwordsLicenseType) + size221;
            int size223 = longAdapter.encodedSizeWithTag(390, message.cleanupExpirationDaysRemaining) + size222;
            int size224 = longAdapter.encodedSizeWithTag(391, message.passwordsActivationStatus) + size223;
            int size225 = longAdapter.encodedSizeWithTag(392, message.passwordsBrowser) + size224;
            int size226 = stringAdapter.encodedSizeWithTag(393, message.btDeviceName) + size225;
            int size227 = stringAdapter.encodedSizeWithTag(394, message.usbDeviceName) + size226;
            int size228 = longAdapter.encodedSizeWithTag(395, message.passwordsVaultStatus) + size227;
            int size229 = longAdapter.encodedSizeWithTag(396, message.passwordsOnetouchLoginState) + size228;
            // Tags 398 and 399 are both repeated string lists sized element by element. There is
            // no term for tag 397 between the last INT64 field and these lists.
            int size230 = stringAdapter.asRepeated().encodedSizeWithTag(398, message.tags) + size229;
            int size231 = stringAdapter.asRepeated().encodedSizeWithTag(399, message.usedSdks) + size230;
            int size232 = stringAdapter.encodedSizeWithTag(400, message.profileId) + size231;
            int size233 = stringAdapter.encodedSizeWithTag(401, message.rootClientId) + size232;
            int size234 = stringAdapter.encodedSizeWithTag(402, message.mobileReferer) + size233;
            int size235 = stringAdapter.encodedSizeWithTag(403, message.sdkApiKey) + size234;
            int size236 = stringAdapter.encodedSizeWithTag(404, message.androidBuildNumber) + size235;
            int size237 = stringAdapter.encodedSizeWithTag(405, message.androidBuildBrand) + size236;
            int size238 = longAdapter.encodedSizeWithTag(406, message.androidBuildApiLevel) + size237;
            int size239 = longAdapter.encodedSizeWithTag(407, message.questionProcess) + size238;
            int size240 = longAdapter.encodedSizeWithTag(408, message.questionReinstall) + size239;
            int size241 = longAdapter.encodedSizeWithTag(409, message.questionUninstall) + size240;
            int size242 = longAdapter.encodedSizeWithTag(410, message.questionUsageLenght) + size241;
            int size243 = longAdapter.encodedSizeWithTag(411, message.myAvastLoginStatus) + size242;
            int size244 = longAdapter.encodedSizeWithTag(412, message.firefoxStatus) + size243;
            int size245 = longAdapter.encodedSizeWithTag(413, message.passwordsPromt) + size244;
            int size246 = longAdapter.encodedSizeWithTag(414, message.passwordsSafeZoneBrowserIsActive) + size245;
            int size247 = stringAdapter.encodedSizeWithTag(415, message.passwordsKeyBackup) + size246;
            int size248 = stringAdapter.encodedSizeWithTag(416, message.mobileOsVersion) + size247;
            int size249 = stringAdapter.encodedSizeWithTag(418, message.serviceName) + size248;
            int size250 = stringAdapter.encodedSizeWithTag(420, message.safezoneInstalled) + size249;
            int size251 = longAdapter.encodedSizeWithTag(421, message.iexplorerExtensionAosStatus) + size250;
            int size252 = longAdapter.encodedSizeWithTag(422, message.firefoxExtensionAosStatus) + size251;
            int size253 = longAdapter.encodedSizeWithTag(423, message.chromeExtensionAosStatus) + size252;
            int size254 = longAdapter.encodedSizeWithTag(424, message.operaExtensionAosStatus) + size253;
            int size255 = longAdapter.encodedSizeWithTag(425, message.iexplorerExtensionPamStatus) + size254;
            int size256 = longAdapter.encodedSizeWithTag(426, message.firefoxExtensionPamStatus) + size255;
            int size257 = longAdapter.encodedSizeWithTag(427, message.chromeExtensionPamStatus) + size256;
            int size258 = longAdapter.encodedSizeWithTag(428, message.operaExtensionPamStatus) + size257;
            int size259 = longAdapter.encodedSizeWithTag(429, message.iexplorerExtensionSpStatus) + size258;
            int size260 = longAdapter.encodedSizeWithTag(430, message.firefoxExtensionSpStatus) + size259;
            int size261 = longAdapter.encodedSizeWithTag(431, message.chromeExtensionSpStatus) + size260;
            int size262 = longAdapter.encodedSizeWithTag(432, message.operaExtensionSpStatus) + size261;
            int size263 = longAdapter.encodedSizeWithTag(433, message.chromeStatus) + size262;
            int size264 = longAdapter.encodedSizeWithTag(434, message.passwordsInBrowsers) + size263;
            int size265 = longAdapter.encodedSizeWithTag(435, message.passwordsInVault) + size264;
            int size266 = longAdapter.encodedSizeWithTag(436, message.passwordsVaultAge) + size265;
            int size267 = longAdapter.encodedSizeWithTag(437, message.passwordsDaysSinceLastAutofill) + size266;
            int size268 = longAdapter.encodedSizeWithTag(442, message.alphaLicensingStatus) + size267;
            int size269 = longAdapter.encodedSizeWithTag(444, message.onlinePrivacyStatus) + size268;
            int size270 = longAdapter.encodedSizeWithTag(446, message.cleanupUninstalledFilesLeft) + size269;
            int size271 = stringAdapter.encodedSizeWithTag(447, message.cleanupUninstalledProgramName) + size270;
            int size272 = longAdapter.encodedSizeWithTag(448, message.daysSinceOpenMainWindow) + size271;
            int size273 = longAdapter.encodedSizeWithTag(449, message.cleanupLicensingStatus) + size272;
            int size274 = longAdapter.encodedSizeWithTag(451, message.passwordsRiskySitesTrigger) + size273;
            int size275 = longAdapter.encodedSizeWithTag(452, message.nitroUi) + size274;
            // availableTrials is sized as a repeated string list, so it must hold strings. Each
            // element costs a two-byte key, a length varint and its UTF-8 bytes.
            int size276 = stringAdapter.asRepeated().encodedSizeWithTag(454, message.availableTrials) + size275;
            int size277 = stringAdapter.encodedSizeWithTag(455, message.defaultSearchProviders) + size276;
            int size278 = stringAdapter.encodedSizeWithTag(456, message.rewakeningAvailable) + size277;
            // licensingSchema is also repeated. Three one-character strings would cost 3 * (2 + 1
            // + 1) = 12 bytes.
            int size279 = stringAdapter.asRepeated().encodedSizeWithTag(457, message.licensingSchema) + size278;
            int size280 = longAdapter.encodedSizeWithTag(460, message.passiveAvMode) + size279;
            int size281 = longAdapter.encodedSizeWithTag(461, message.businessConsoleVersionPrimary) + size280;
            int size282 = longAdapter.encodedSizeWithTag(462, message.businessConsoleVersionSecondary) + size281;
            int size283 = longAdapter.encodedSizeWithTag(463, message.expiringFeatureCount) + size282;
            int size284 = longAdapter.encodedSizeWithTag(464, message.productVersionUpdate) + size283;
            int size285 = stringAdapter.encodedSizeWithTag(467, message.visitedDomain) + size284;
            // activeProducts is repeated strings, sized per element like availableTrials.
            int size286 = stringAdapter.asRepeated().encodedSizeWithTag(468, message.activeProducts) + size285;
            int size287 = stringAdapter.encodedSizeWithTag(469, message.vpsTriggeredUrl) + size286;
            int size288 = stringAdapter.encodedSizeWithTag(470, message.cleanupRiskySitesTrigger) + size287;
            int size289 = stringAdapter.encodedSizeWithTag(471, message.safeZoneVersionFrom) + size288;
            int size290 = stringAdapter.encodedSizeWithTag(472, message.safeZoneVersionTo) + size289;
            int size291 = longAdapter.encodedSizeWithTag(473, message.passwordsInBrowsersNumber) + size290;
            int size292 = longAdapter.encodedSizeWithTag(474, message.avgUpgrade) + size291;
            int size293 = stringAdapter.encodedSizeWithTag(480, message.zenNetworkConnectionStatus) + size292;
            int size294 = longAdapter.encodedSizeWithTag(481, message.zenSourceId) + size293;
            int size295 = longAdapter.encodedSizeWithTag(482, message.zenDeviceCountWin) + size294;
            int size296 = longAdapter.encodedSizeWithTag(483, message.zenDeviceCountMac) + size295;
            int size297 = longAdapter.encodedSizeWithTag(484, message.zenDeviceCountAnd) + size296;
            int size298 = longAdapter.encodedSizeWithTag(485, message.zenProductsRegistredToZenCount) + size297;
            int size299 = stringAdapter.encodedSizeWithTag(486, message.zenIdentifierZenId) + size298;
            int size300 = stringAdapter.encodedSizeWithTag(487, message.zenIdentifierUserId) + size299;
            int size301 = stringAdapter.encodedSizeWithTag(488, message.zenIdentifierMachineId) + size300;
            int size302 = stringAdapter.encodedSizeWithTag(489, message.zenOperatingSystem) + size301;
            int size303 = stringAdapter.encodedSizeWithTag(490, message.zenLanguage) + size302;
            int size304 = stringAdapter.encodedSizeWithTag(491, message.zenVersion) + size303;
            int size305 = longAdapter.encodedSizeWithTag(492, message.zenDaysAfterInstallation) + size304;
            int size306 = longAdapter.encodedSizeWithTag(493, message.zenFrequencyLimit) + size305;
            int size307 = stringAdapter.encodedSizeWithTag(494, message.zenId) + size306;
            int size308 = stringAdapter.encodedSizeWithTag(495, message.zenDeviceId) + size307;
            int size309 = boolAdapter.encodedSizeWithTag(496, message.bavAppState) + size308;
            int size310 = stringAdapter.encodedSizeWithTag(497, message.bavLicState) + size309;
            int size311 = stringAdapter.encodedSizeWithTag(498, message.bavLicType) + size310;
            int size312 = longAdapter.encodedSizeWithTag(499, message.bavDaysLicToExpire) + size311;
            int size313 = stringAdapter.encodedSizeWithTag(500, message.bavProductType) + size312;
            int size314 = longAdapter.encodedSizeWithTag(501, message.bavVersionPrimary) + size313;
            int size315 = longAdapter.encodedSizeWithTag(502, message.bavVersionSecondary) + size314;
            int size316 = longAdapter.encodedSizeWithTag(503, message.bavBuildNumber) + size315;
            int size317 = longAdapter.encodedSizeWithTag(504, message.bavId) + size316;
            int size318 = boolAdapter.encodedSizeWithTag(505, message.aavAppState) + size317;
            int size319 = stringAdapter.encodedSizeWithTag(506, message.aavLicState) + size318;
            int size320 = stringAdapter.encodedSizeWithTag(507, message.aavLicType) + size319;
            int size321 = stringAdapter.encodedSizeWithTag(508, message.aavProductType) + size320;
            int size322 = longAdapter.encodedSizeWithTag(509, message.aavInstalldDate) + size321;
            int size323 = longAdapter.encodedSizeWithTag(510, message.aavExpirationDate) + size322;
            int size324 = longAdapter.encodedSizeWithTag(511, message.aavDaysAfterInstallation) + size323;
            int size325 = longAdapter.encodedSizeWithTag(512, message.aavDaysLicToExpire) + size324;
            int size326 = longAdapter.encodedSizeWithTag(513, message.aavDaysLicToDeath) + size325;
            int size327 = longAdapter.encodedSizeWithTag(514, message.aavSourceId) + size326;
            int size328 = stringAdapter.encodedSizeWithTag(515, message.aavVersion) + size327;
            int size329 = boolAdapter.encodedSizeWithTag(516, message.tuAppState) + size328;
            int size330 = stringAdapter.encodedSizeWithTag(517, message.tuLicState) + size329;
            int size331 = stringAdapter.encodedSizeWithTag(518, message.tuLicType) + size330;
            int size332 = stringAdapter.encodedSizeWithTag(519, message.tuProductType) + size331;
            int size333 = longAdapter.encodedSizeWithTag(520, message.tuInstallDate) + size332;
            int size334 = longAdapter.encodedSizeWithTag(521, message.tuExpirationDate) + size333;
            int size335 = longAdapter.encodedSizeWithTag(522, message.tuDaysAfterInstallation) + size334;
            int size336 = longAdapter.encodedSizeWithTag(523, message.tuDaysLicToExpire) + size335;
            int size337 = longAdapter.encodedSizeWithTag(524, message.tuSourceId) + size336;
            int size338 = stringAdapter.encodedSizeWithTag(525, message.tuVersion) + size337;
            int size339 = boolAdapter.encodedSizeWithTag(526, message.wtuAppState) + size338;
            // Tags 527 to 533 are consecutive booleans. If all seven are set they add 7 * 3 = 21
            // bytes; if all are null they add 0.
            int size340 = boolAdapter.encodedSizeWithTag(527, message.wtuGlobal) + size339;
            int size341 = boolAdapter.encodedSizeWithTag(528, message.wtuSiteSafety) + size340;
            int size342 = boolAdapter.encodedSizeWithTag(529, message.wtuDoNotTrack) + size341;
            int size343 = boolAdapter.encodedSizeWithTag(530, message.wtuBrowserCleaner) + size342;
            int size344 = boolAdapter.encodedSizeWithTag(531, message.wtuSecureSearch) + size343;
            int size345 = boolAdapter.encodedSizeWithTag(532, message.vpnAppState) + size344;
            int size346 = boolAdapter.encodedSizeWithTag(533, message.slvpnAppState) + size345;
            int size347 = stringAdapter.encodedSizeWithTag(536, message.avgAccountId) + size346;
            int size348 = boolAdapter.encodedSizeWithTag(538, message.isItunesInstalled) + size347;
            int size349 = stringAdapter.encodedSizeWithTag(540, message.slvpnLicState) + size348;
            int size350 = boolAdapter.encodedSizeWithTag(541, message.slvpnIsConnected) + size349;
            int size351 = longAdapter.encodedSizeWithTag(542, message.slvpnDaysLicToExpire) + size350;
            int size352 = boolAdapter.encodedSizeWithTag(543, message.slvpnLicRenewal) + size351;
            int size353 = longAdapter.encodedSizeWithTag(544, message.secureLineInstalled) + size352;
            int size354 = stringAdapter.encodedSizeWithTag(545, message.browserExtensionStatus) + size353;
            int size355 = stringAdapter.encodedSizeWithTag(546, message.zenMarketingId) + size354;
            int size356 = stringAdapter.encodedSizeWithTag(547, message.messagingId) + size355;
            int size357 = longAdapter.encodedSizeWithTag(554, message.avRiskySitesTrigger) + size356;
            int size358 = longAdapter.encodedSizeWithTag(555, message.webCameraInstalled) + size357;
            int size359 = longAdapter.encodedSizeWithTag(556, message.webCameraStarted) + size358;
            int size360 = longAdapter.encodedSizeWithTag(557, message.webCameraUsedMinutes) + size359;
            int size361 = longAdapter.encodedSizeWithTag(558, message.hijackedDns) + size360;
            int size362 = stringAdapter.encodedSizeWithTag(559, message.recommendationId) + size361;
            int size363 = longAdapter.encodedSizeWithTag(560, message.numberOfLaunchedSmartScans) + size362;
            int size364 = longAdapter.encodedSizeWithTag(561, message.numberOfDisplayedPerformanceScans) + size363;
            int size365 = longAdapter.encodedSizeWithTag(562, message.numberOfDisplayedDataSensitiveScans) + size364;
            int size366 = longAdapter.encodedSizeWithTag(563, message.businessConsoleType) + size365;
            int size367 = longAdapter.encodedSizeWithTag(564, message.businessConsoleReseller) + size366;
            // businessConsoleTrialProducts is repeated strings; an empty list contributes nothing.
            int size368 = stringAdapter.asRepeated().encodedSizeWithTag(565, message.businessConsoleTrialProducts) + size367;
            int size369 = stringAdapter.encodedSizeWithTag(568, message.driverUpdaterStatus) + size368;
            int size370 = longAdapter.encodedSizeWithTag(569, message.macCleanupLastDuplicateScan) + size369;
            int size371 = longAdapter.encodedSizeWithTag(570, message.macCleanupDuplicateScanResults) + size370;
            int size372 = longAdapter.encodedSizeWithTag(571, message.macCleanupApplicationCaches) + size371;
            int size373 = longAdapter.encodedSizeWithTag(572, message.macCleanupLogFiles) + size372;
            int size374 = longAdapter.encodedSizeWithTag(573, message.macCleanupDownloads) + size373;
            int size375 = longAdapter.encodedSizeWithTag(574, message.macCleanupTrash) + size374;
            int size376 = longAdapter.encodedSizeWithTag(575, message.macCleanupXcodeTemporaries) + size375;
            int size377 = longAdapter.encodedSizeWithTag(576, message.macCleanupExternalDriveJunk) + size376;
            int size378 = longAdapter.encodedSizeWithTag(577, message.driverUpdaterLicenseStatus) + size377;
            int size379 = longAdapter.encodedSizeWithTag(578, message.cleanupStatus) + size378;
            int size380 = stringAdapter.encodedSizeWithTag(579, message.monitorName) + size379;
            int size381 = longAdapter.encodedSizeWithTag(580, message.ptsRiskySitesTrigger) + size380;
            int size382 = longAdapter.encodedSizeWithTag(581, message.secureBrowserInstalled) + size381;
            int size383 = longAdapter.encodedSizeWithTag(587, message.junkPrograms) + size382;
            int size384 = longAdapter.encodedSizeWithTag(588, message.pcHealthProblems) + size383;
            int size385 = longAdapter.encodedSizeWithTag(589, message.programsSlowingDown) + size384;
            int size386 = longAdapter.encodedSizeWithTag(591, message.applicationType) + size385;
            int size387 = stringAdapter.encodedSizeWithTag(592, message.windowsSecurityCenterStatus) + size386;
            int size388 = stringAdapter.encodedSizeWithTag(593, message.windowsSecurityCenterActive) + size387;
            int size389 = longAdapter.encodedSizeWithTag(595, message.numberOfSensitiveDataScanFiles) + size388;
            int size390 = longAdapter.encodedSizeWithTag(596, message.freeDiskSpace) + size389;
            int size391 = longAdapter.encodedSizeWithTag(597, message.triggeredByComponent) + size390;
            int size392 = longAdapter.encodedSizeWithTag(599, message.secureBrowserInstallTime) + size391;
            int size393 = longAdapter.encodedSizeWithTag(600, message.secureBrowserUninstallTime) + size392;
            int size394 = stringAdapter.encodedSizeWithTag(601, message.uuid) + size393;
            int size395 = stringAdapter.encodedSizeWithTag(602, message.activeCampaigns) + size394;
            int size396 = stringAdapter.encodedSizeWithTag(603, message.avgHardwareId) + size395;
            int size397 = stringAdapter.encodedSizeWithTag(604, message.activeTests) + size396;
            int size398 = boolAdapter.encodedSizeWithTag(606, message.allowCaching) + size397;
            int size399 = longAdapter.encodedSizeWithTag(607, message.configurationId) + size398;
            int size400 = stringAdapter.encodedSizeWithTag(608, message.applicationGuid) + size399;
            int size401 = stringAdapter.encodedSizeWithTag(609, message.campaignCategory) + size400;
            int size402 = longAdapter.encodedSizeWithTag(610, message.cleanupScanOnlyMode) + size401;
            int size403 = longAdapter.encodedSizeWithTag(621, message.activePasswordsUser) + size402;
            int size404 = longAdapter.encodedSizeWithTag(622, message.trackOffStatus) + size403;
            int size405 = longAdapter.encodedSizeWithTag(623, message.leakedBrowserPasswords) + size404;
            int size406 = stringAdapter.encodedSizeWithTag(625, message.gaCustomerId) + size405;
            // activeFeatures is repeated strings, one key and length per element.
            int size407 = stringAdapter.asRepeated().encodedSizeWithTag(626, message.activeFeatures) + size406;
            int size408 = longAdapter.encodedSizeWithTag(629, message.daysFromLastOffer) + size407;
            int size409 = stringAdapter.encodedSizeWithTag(630, message.windowsSecurityCenterInformation) + size408;
            int size410 = stringAdapter.encodedSizeWithTag(631, message.windowsSecurityCenterAvCategory) + size409;
            int size411 = stringAdapter.encodedSizeWithTag(632, message.windowsSecurityCenterAvCategoryValues) + size410;
            // antivirusIdRecordsValues at tag 633 and vpnIdRecordsValues at tag 635 are both
            // repeated strings. A single string field, tag 634, is sized between them.
            int size412 = stringAdapter.asRepeated().encodedSizeWithTag(633, message.antivirusIdRecordsValues) + size411;
            int size413 = stringAdapter.encodedSizeWithTag(634, message.antivirusIdRecords) + size412;
            int size414 = stringAdapter.asRepeated().encodedSizeWithTag(635, message.vpnIdRecordsValues) + size413;
            int size415 = longAdapter.encodedSizeWithTag(636, message.operatingSystemType) + size414;
            int size416 = stringAdapter.encodedSizeWithTag(637, message.lastTipName) + size415;
            int size417 = longAdapter.encodedSizeWithTag(638, message.installedProductsId) + size416;
            int size418 = stringAdapter.encodedSizeWithTag(639, message.activeSegments) + size417;
            int size419 = stringAdapter.encodedSizeWithTag(642, message.extensionGuid) + size418;
            int size420 = longAdapter.encodedSizeWithTag(643, message.installationTimestamp) + size419;
            int size421 = stringAdapter.encodedSizeWithTag(644, message.cleanupBrowserName) + size420;
            int size422 = longAdapter.encodedSizeWithTag(645, message.cleanupBrowserHistory) + size421;
            int size423 = longAdapter.encodedSizeWithTag(646, message.cleanupTrackingCookies) + size422;
            int size424 = longAdapter.encodedSizeWithTag(647, message.cleanupDownloadHistory) + size423;
            int size425 = longAdapter.encodedSizeWithTag(648, message.cleanupOtherCookies) + size424;
            int size426 = longAdapter.encodedSizeWithTag(649, message.cleanupBrowserCache) + size425;
            int size427 = longAdapter.encodedSizeWithTag(650, message.cleanupSlowDownSeverity) + size426;
            int size428 = longAdapter.encodedSizeWithTag(651, message.isThirdPartyOfferEnabled) + size427;
            int size429 = longAdapter.encodedSizeWithTag(652, message.isProductDevelopmentResearchEnabled) + size428;
            int size430 = stringAdapter.encodedSizeWithTag(653, message.activeFireWall) + size429;
            int size431 = longAdapter.encodedSizeWithTag(654, message.browsingHistoryInLastSixtyDays) + size430;
            int size432 = longAdapter.encodedSizeWithTag(655, message.trackingCookiesInLastSixtyDays) + size431;
            int size433 = longAdapter.encodedSizeWithTag(656, message.downloadHistoryInLastSixtyDays) + size432;
            int size434 = longAdapter.encodedSizeWithTag(658, message.slowingDownAppsInLastSixtyDays) + size433;
            int size435 = longAdapter.encodedSizeWithTag(659, message.pcHealthProblemsInLastSixtyDays) + size434;
            int size436 = longAdapter.encodedSizeWithTag(660, message.brokenRegistryInLastSixtyDays) + size435;
            int size437 = longAdapter.encodedSizeWithTag(661, message.systemJunkInLastSixtyDays) + size436;
            int size438 = longAdapter.encodedSizeWithTag(662, message.browsingHistoryInLastYear) + size437;
            int size439 = longAdapter.encodedSizeWithTag(663, message.trackingCookiesInLastYear) + size438;
            int size440 = longAdapter.encodedSizeWithTag(664, message.downloadHistoryInLastYear) + size439;
            int size441 = longAdapter.encodedSizeWithTag(666, message.slowingDownAppsInLastYear) + size440;
            int size442 = longAdapter.encodedSizeWithTag(667, message.pcHealthProblemsInLastYear) + size441;
            int size443 = longAdapter.encodedSizeWithTag(668, message.brokenRegistryInLastYear) + size442;
            int size444 = longAdapter.encodedSizeWithTag(669, message.systemJunkInLastYear) + size443;
            int size445 = longAdapter.encodedSizeWithTag(670, message.highlySlowingDownAppsInLastSixtyDays) + size444;
            int size446 = longAdapter.encodedSizeWithTag(671, message.highlySlowingDownAppsInLastYear) + size445;
            int size447 = stringAdapter.encodedSizeWithTag(672, message.cleanupAppName) + size446;
            int size448 = longAdapter.encodedSizeWithTag(675, message.timeSinceLastCrossOfferMesage) + size447;
            int size449 = longAdapter.encodedSizeWithTag(679, message.numberOfGeekApps) + size448;
            int size450 = longAdapter.encodedSizeWithTag(680, message.daysSinceSecureBrowserLaunched) + size449;
            int size451 = longAdapter.encodedSizeWithTag(681, message.antiTrackLicenseStatus) + size450;
            int size452 = longAdapter.encodedSizeWithTag(682, message.antiTrackLicenseType) + size451;
            int size453 = longAdapter.encodedSizeWithTag(683, message.antiTrackExpirationDaysRemaining) + size452;
            int size454 = longAdapter.encodedSizeWithTag(684, message.antiTrackCookiesDeleted) + size453;
            int size455 = longAdapter.encodedSizeWithTag(685, message.antiTrackFingerPrintChanged) + size454;
            int size456 = longAdapter.encodedSizeWithTag(686, message.antiTrackDaysSinceLastUiOpen) + size455;
            int size457 = longAdapter.encodedSizeWithTag(687, message.antiTrackTotalCookiesOnDevice) + size456;
            int size458 = longAdapter.encodedSizeWithTag(688, message.antiTrackPrivacyScore) + size457;
            int size459 = longAdapter.encodedSizeWithTag(689, message.antiTrackTrackingAttempts) + size458;
            // uiVersion is a packed int32 list at tag 694. [1, 2, 3] costs 2 key bytes + 1 length
            // byte + 3 payload bytes = 6. A negative element would add ten payload bytes instead
            // of one.
            int size460 = int32Adapter.asPacked().encodedSizeWithTag(694, message.uiVersion) + size459;
            int size461 = stringAdapter.encodedSizeWithTag(695, message.renewalLink) + size460;
            int size462 = longAdapter.encodedSizeWithTag(696, message.secureLineLicenseCount) + size461;
            int size463 = boolAdapter.encodedSizeWithTag(698, message.isCompetitorVpnInstalled) + size462;
            int size464 = longAdapter.encodedSizeWithTag(699, message.vpnStatus) + size463;
            // otherAppsActiveFeatures is repeated strings, sized per element.
            int size465 = stringAdapter.asRepeated().encodedSizeWithTag(700, message.otherAppsActiveFeatures) + size464;
            int size466 = longAdapter.encodedSizeWithTag(701, message.macCleanupClutterCleanedTotal) + size465;
            int size467 = longAdapter.encodedSizeWithTag(702, message.macCleanupDuplicatesCleanedTotal) + size466;
            int size468 = longAdapter.encodedSizeWithTag(703, message.macCleanupTrashCleanedTotal) + size467;
            int size469 = longAdapter.encodedSizeWithTag(704, message.macCleanupPhotosCleanedTotal) + size468;
            int size470 = longAdapter.encodedSizeWithTag(705, message.isThirdPartyAnalyticsEnabled) + size469;
            int size471 = longAdapter.encodedSizeWithTag(712, message.junkCleanedTotal) + size470;
            int size472 = longAdapter.encodedSizeWithTag(713, message.privacyCleanedTotal) + size471;
            int size473 = stringAdapter.encodedSizeWithTag(714, message.smartHomeIspContract) + size472;
            int size474 = stringAdapter.encodedSizeWithTag(715, message.routerVendor) + size473;
            int size475 = stringAdapter.encodedSizeWithTag(716, message.routerModel) + size474;
            int size476 = stringAdapter.encodedSizeWithTag(717, message.hardwareId) + size475;
            int size477 = stringAdapter.encodedSizeWithTag(718, message.smartHomeComponentName) + size476;
            // applicationVersion is packed int32 like uiVersion. A length prefix of one byte
            // covers payloads up to 127 bytes; larger payloads need a two-byte prefix.
            int size478 = int32Adapter.asPacked().encodedSizeWithTag(719, message.applicationVersion) + size477;
            int size479 = stringAdapter.encodedSizeWithTag(720, message.smartHomeGroupId) + size478;
            int size480 = stringAdapter.encodedSizeWithTag(721, message.smartHomeNetworkId) + size479;
            int size481 = boolAdapter.encodedSizeWithTag(722, message.isCompetitorAvInstalled) + size480;
            int size482 = longAdapter.encodedSizeWithTag(724, message.lastMicroUpdateNumber) + size481;
            int size483 = longAdapter.encodedSizeWithTag(727, message.secureLineEdition) + size482;
            int size484 = longAdapter.encodedSizeWithTag(728, message.cleanupFreeHardDiskSpace) + size483;
            int size485 = longAdapter.encodedSizeWithTag(729, message.cleanupHardDiskSize) + size484;
            int size486 = longAdapter.encodedSizeWithTag(730, message.cleanupPercentageFreeHardDiskSpace) + size485;
            int size487 = longAdapter.encodedSizeWithTag(731, message.brokenRegistryPotential) + size486;
            int size488 = longAdapter.encodedSizeWithTag(732, message.cachePotential) + size487;
            int size489 = longAdapter.encodedSizeWithTag(733, message.historyItemsPotential) + size488;
            int size490 = longAdapter.encodedSizeWithTag(734, message.pcHealthProblemsPotential) + size489;
            int size491 = longAdapter.encodedSizeWithTag(735, message.slowingDownAppsPotential) + size490;
            int size492 = longAdapter.encodedSizeWithTag(736, message.systemJunkPotential) + size491;
            int size493 = longAdapter.encodedSizeWithTag(737, message.trackingCookiesPotential) + size492;
            int size494 = longAdapter.encodedSizeWithTag(738, message.cacheInLastYear) + size493;
            int size495 = longAdapter.encodedSizeWithTag(739, message.cacheInLastSixtyDays) + size494;
            int size496 = longAdapter.encodedSizeWithTag(740, message.historyItemsInLastYear) + size495;
            int size497 = longAdapter.encodedSizeWithTag(741, message.historyItemsInLastSixtyDays) + size496;
            int size498 = boolAdapter.encodedSizeWithTag(742, message.isAdvancedUser) + size497;
            // Tags 743 to 774 have no field here, so the chain jumps from 742 to 775.
            int size499 = longAdapter.encodedSizeWithTag(775, message.performedCleansTotalNumber) + size498;
            int size500 = longAdapter.encodedSizeWithTag(776, message.secureBrowserCampaignId) + size499;
            int size501 = longAdapter.encodedSizeWithTag(777, message.browserWithExtension) + size500;
            int size502 = stringAdapter.encodedSizeWithTag(778, message.campaignMarker) + size501;
            int size503 = boolAdapter.encodedSizeWithTag(780, message.quickCleanMode) + size502;
            int size504 = stringAdapter.encodedSizeWithTag(781, message.versionType) + size503;
            int size505 = longAdapter.encodedSizeWithTag(782, message.timeSinceLastTaskbarNotification) + size504;
            int size506 = longAdapter.encodedSizeWithTag(783, message.timeSinceLastTaskbarNotificationUserClick) + size505;
            int size507 = stringAdapter.encodedSizeWithTag(784, message.installedProductName) + size506;
            int size508 = longAdapter.encodedSizeWithTag(786, message.userBusinessScore) + size507;
            int size509 = longAdapter.encodedSizeWithTag(787, message.antiTrackTrackersDetected) + size508;
            int size510 = longAdapter.encodedSizeWithTag(788, message.applicationOffer) + size509;
            int size511 = stringAdapter.encodedSizeWithTag(790, message.antivirusState) + size510;
            int size512 = longAdapter.encodedSizeWithTag(792, message.antiTrackAutomaticCookieClearing) + size511;
            int size513 = longAdapter.encodedSizeWithTag(793, message.networkDeviceCount) + size512;
            int size514 = longAdapter.encodedSizeWithTag(794, message.networkIotDeviceCount) + size513;
            int size515 = longAdapter.encodedSizeWithTag(795, message.isHomeNetwork) + size514;
            int size516 = longAdapter.encodedSizeWithTag(796, message.isParentalControlSuitable) + size515;
            int size517 = longAdapter.encodedSizeWithTag(797, message.isSmartHome) + size516;
            int size518 = longAdapter.encodedSizeWithTag(798, message.isVulnerableHome) + size517;
            int size519 = longAdapter.encodedSizeWithTag(799, message.protocolVersion) + size518;
            int size520 = longAdapter.encodedSizeWithTag(800, message.secureLineConnectionsCount) + size519;
            int size521 = longAdapter.encodedSizeWithTag(801, message.secureLineDataTransferred) + size520;
            int size522 = longAdapter.encodedSizeWithTag(802, message.secureLineSecuredConnectionTime) + size521;
            int size523 = longAdapter.encodedSizeWithTag(803, message.secureLineConnectionsCountLastThirtyDays) + size522;
            int size524 = longAdapter.encodedSizeWithTag(804, message.secureLineDataTransferredLastThirtyDays) + size523;
            int size525 = longAdapter.encodedSizeWithTag(805, message.secureLineSecuredConnectionTimeLastThirtyDays) + size524;
            int size526 = stringAdapter.encodedSizeWithTag(808, message.secureLineConnectionError) + size525;
            int size527 = longAdapter.encodedSizeWithTag(809, message.secureLineSeatsNumber) + size526;
            int size528 = stringAdapter.encodedSizeWithTag(810, message.smartScanSteps) + size527;
            int size529 = stringAdapter.encodedSizeWithTag(811, message.documentPath) + size528;
            int size530 = stringAdapter.encodedSizeWithTag(812, message.dataSource) + size529;
            int size531 = stringAdapter.encodedSizeWithTag(813, message.documentTitle) + size530;
            int size532 = stringAdapter.encodedSizeWithTag(814, message.eventAction) + size531;
            int size533 = stringAdapter.encodedSizeWithTag(815, message.eventCategory) + size532;
            int size534 = stringAdapter.encodedSizeWithTag(816, message.hitLabel) + size533;
            int size535 = longAdapter.encodedSizeWithTag(819, message.driverUpdaterLicenseStatusStandalone) + size534;
            int size536 = boolAdapter.encodedSizeWithTag(820, message.driverUpdaterLicenseType) + size535;
            int size537 = longAdapter.encodedSizeWithTag(821, message.driverUpdaterExpirationDaysRemaining) + size536;
            int size538 = stringAdapter.encodedSizeWithTag(822, message.driverUpdaterLicenseNumber) + size537;
            int size539 = longAdapter.encodedSizeWithTag(823, message.driverUpdaterSeatsNumber) + size538;
            int size540 = longAdapter.encodedSizeWithTag(824, message.driversOutdatedInLastSixtyDays) + size539;
            int size541 = longAdapter.encodedSizeWithTag(825, message.driversOutdatedInLastYear) + size540;
            int size542 = longAdapter.encodedSizeWithTag(826, message.driversUpdatedInLastSixtyDays) + size541;
            int size543 = longAdapter.encodedSizeWithTag(827, message.driversUpdatedInLastYear) + size542;
            int size544 = boolAdapter.encodedSizeWithTag(828, message.softwareUpdaterMode) + size543;
            int size545 = stringAdapter.encodedSizeWithTag(829, message.component) + size544;
            int size546 = longAdapter.encodedSizeWithTag(830, message.trialSource) + size545;
            int size547 = longAdapter.encodedSizeWithTag(833, message.promoboxHost) + size546;
            int size548 = longAdapter.encodedSizeWithTag(834, message.daysSinceChromeLaunched) + size547;
            int size549 = longAdapter.encodedSizeWithTag(835, message.antivirusProductId) + size548;
            int size550 = stringAdapter.encodedSizeWithTag(838, message.androidAvSdkApiKey) + size549;
            int size551 = stringAdapter.encodedSizeWithTag(839, message.androidAatSdkApiKey) + size550;
            int size552 = stringAdapter.encodedSizeWithTag(840, message.androidHnsSdkApiKey) + size551;
            int size553 = stringAdapter.encodedSizeWithTag(841, message.androidAwfSdkApiKey) + size552;
            int size554 = stringAdapter.encodedSizeWithTag(842, message.androidFeedSdkApiKey) + size553;
            int size555 = stringAdapter.encodedSizeWithTag(843, message.androidUrlInfoSdkApiKey) + size554;
            int size556 = longAdapter.encodedSizeWithTag(844, message.windowsStoreOffer) + size555;
            int size557 = stringAdapter.encodedSizeWithTag(845, message.windowsStoreBuild) + size556;
            // Despite its name, previousEditions is sized as a repeated string list, with one key
            // and length per element. It must hold a list of strings for this term to work.
            int size558 = stringAdapter.asRepeated().encodedSizeWithTag(846, message.previousEditions) + size557;
            int size559 = longAdapter.encodedSizeWithTag(847, message.daysSinceLastVpnOffer) + size558;
            int size560 = longAdapter.encodedSizeWithTag(848, message.cleanupMemoryRamUsage) + size559;
            int size561 = stringAdapter.encodedSizeWithTag(849, message.interstitialIdOpm) + size560;
            int size562 = longAdapter.encodedSizeWithTag(852, message.privacySoftwareCount) + size561;
            int size563 = longAdapter.encodedSizeWithTag(853, message.securelineBrowserExtensionStatus) + size562;
            int size564 = stringAdapter.encodedSizeWithTag(854, message.networkType) + size563;
            // networkVulnerabilities is repeated strings, sized per element.
            int size565 = stringAdapter.asRepeated().encodedSizeWithTag(855, message.networkVulnerabilities) + size564;
            int size566 = stringAdapter.encodedSizeWithTag(856, message.omniBoxEnvironment) + size565;
            int size567 = stringAdapter.encodedSizeWithTag(857, message.omniBoxLicenseType) + size566;
            // omniBoxFirmwareVersion is a packed int32 list. It follows the same rule as
            // uiVersion: one key, one length prefix, then the varints.
            int size568 = int32Adapter.asPacked().encodedSizeWithTag(859, message.omniBoxFirmwareVersion) + size567;
            int size569 = longAdapter.encodedSizeWithTag(860, message.vpsListId) + size568;
            int size570 = stringAdapter.encodedSizeWithTag(865, message.paymentUpdateLink) + size569;
            int size571 = longAdapter.encodedSizeWithTag(867, message.ccleanerSubscriptionStatus) + size570;
            int size572 = stringAdapter.encodedSizeWithTag(868, message.avAlphaLicensingType) + size571;
            int size573 = longAdapter.encodedSizeWithTag(869, message.familySpaceLicensingStatus) + size572;
            int size574 = boolAdapter.encodedSizeWithTag(870, message.scheduledSmartScan) + size573;
            int size575 = longAdapter.encodedSizeWithTag(871, message.computerAge) + size574;
            // avRunningVersion is also packed int32. [10, 200] costs 2 key + 1 length + (1 + 2)
            // payload = 6 bytes, because 200 needs two varint bytes.
            int size576 = int32Adapter.asPacked().encodedSizeWithTag(872, message.avRunningVersion) + size575;
            int size577 = stringAdapter.encodedSizeWithTag(873, message.cleanupAlphaLicensingType) + size576;
            int size578 = stringAdapter.encodedSizeWithTag(874, message.securelineAlphaLicensingType) + size577;
            int size579 = stringAdapter.encodedSizeWithTag(875, message.batterySaverAlphaLicensingType) + size578;
            int size580 = boolAdapter.encodedSizeWithTag(876, message.batterySaverLicenseType) + size579;
            int size581 = longAdapter.encodedSizeWithTag(877, message.batterySaverExpirationDaysRemaining) + size580;
            int size582 = stringAdapter.encodedSizeWithTag(878, message.batterySaverLicenseNumber) + size581;
            int size583 = longAdapter.encodedSizeWithTag(879, message.batterySaverSeatsNumber) + size582;
            int size584 = longAdapter.encodedSizeWithTag(881, message.daysSinceLastCcbOffer) + size583;
            int size585 = longAdapter.encodedSizeWithTag(882, message.healthCheckMode) + size584;
            int size586 = stringAdapter.encodedSizeWithTag(883, message.closeOfferPromotedProduct) + size585;
            int size587 = longAdapter.encodedSizeWithTag(884, message.macCleanupPhotosFound) + size586;
            int size588 = longAdapter.encodedSizeWithTag(885, message.macCleanupLastPhotoScan) + size587;
            int size589 = longAdapter.encodedSizeWithTag(886, message.remainingBatteryPercentage) + size588;
            int size590 = longAdapter.encodedSizeWithTag(887, message.remainingBatteryTime) + size589;
            int size591 = longAdapter.encodedSizeWithTag(888, message.batteryUnplugged) + size590;
            int size592 = boolAdapter.encodedSizeWithTag(889, message.eulaAccepted) + size591;
            int size593 = stringAdapter.encodedSizeWithTag(890, message.closeOfferAdditionalInfo) + size592;
            int size594 = boolAdapter.encodedSizeWithTag(893, message.browserExtensionStatusChrome) + size593;
            int size595 = boolAdapter.encodedSizeWithTag(894, message.browserExtensionStatusFirefox) + size594;
            int size596 = boolAdapter.encodedSizeWithTag(895, message.browserExtensionStatusEdge) + size595;
            int size597 = boolAdapter.encodedSizeWithTag(896, message.browserExtensionStatusOpera) + size596;
            int size598 = longAdapter.encodedSizeWithTag(897, message.batterySaverLockedMode) + size597;
            int size599 = longAdapter.encodedSizeWithTag(898, message.antivirusUninstallTimestamp) + size598;
            int size600 = longAdapter.encodedSizeWithTag(904, message.batterySaverLicenseStatus) + size599;
            int size601 = stringAdapter.encodedSizeWithTag(907, message.openedBrowser) + size600;
            int size602 = longAdapter.encodedSizeWithTag(909, message.scannedFilesInBytes) + size601;
            int size603 = longAdapter.encodedSizeWithTag(910, message.scannedMailsInBytes) + size602;
            int size604 = longAdapter.encodedSizeWithTag(911, message.scannedWebsitesInBytes) + size603;
            int size605 = longAdapter.encodedSizeWithTag(912, message.subscriptionMode) + size604;
            int size606 = boolAdapter.encodedSizeWithTag(913, message.silentModeStatus) + size605;
            int size607 = stringAdapter.encodedSizeWithTag(914, message.campaignTracking) + size606;
            int size608 = stringAdapter.encodedSizeWithTag(916, message.partnerId) + size607;
            int size609 = longAdapter.encodedSizeWithTag(917, message.daysSinceLastHnsScan) + size608;
            int size610 = boolAdapter.encodedSizeWithTag(918, message.isUiTest) + size609;
            int size611 = stringAdapter.encodedSizeWithTag(921, message.antiTrackLicenseNumber) + size610;
            int size612 = stringAdapter.encodedSizeWithTag(922, message.driverUpdaterAlphaLicensingType) + size611;
            int size613 = stringAdapter.encodedSizeWithTag(923, message.breachGuardAlphaLicensingType) + size612;
            int size614 = boolAdapter.encodedSizeWithTag(924, message.breachGuardLicenseType) + size613;
            int size615 = longAdapter.encodedSizeWithTag(925, message.breachGuardExpirationDaysRemaining) + size614;
            int size616 = longAdapter.encodedSizeWithTag(926, message.breachGuardDataRemovalRequestsPassed) + size615;
            int size617 = longAdapter.encodedSizeWithTag(927, message.breachGuardDataRemovalRequestsFailed) + size616;
            int size618 = stringAdapter.encodedSizeWithTag(928, message.breachGuardBreachNewsNumber) + size617;
            int size619 = longAdapter.encodedSizeWithTag(929, message.breachGuardUnresolvedBreaches) + size618;
            int size620 = boolAdapter.encodedSizeWithTag(930, message.breachGuardScanBrowser) + size619;
            int size621 = longAdapter.encodedSizeWithTag(931, message.breachGuardAccountNumber) + size620;
            int size622 = stringAdapter.encodedSizeWithTag(932, message.previousAlphaLicensingType) + size621;
            int size623 = longAdapter.encodedSizeWithTag(934, message.breachGuardDaysSinceLastUiOpen) + size622;
            int size624 = longAdapter.encodedSizeWithTag(935, message.breachGuardDaysSinceDataRemoval) + size623;
            int size625 = longAdapter.encodedSizeWithTag(936, message.breachGuardDataRemovalRequestsNotRun) + size624;
            int size626 = longAdapter.encodedSizeWithTag(937, message.breachGuardDaysSinceScan) + size625;
            int size627 = longAdapter.encodedSizeWithTag(938, message.isThirdPartyTrackingEnabled) + size626;
            int size628 = stringAdapter.encodedSizeWithTag(940, message.osPrivacyRegistryCurrent) + size627;
            int size629 = stringAdapter.encodedSizeWithTag(941, message.osPrivacyRegistryPrevious) + size628;
            int size630 = longAdapter.encodedSizeWithTag(942, message.osPrivacyRegistryTimestamp) + size629;
            int size631 = stringAdapter.encodedSizeWithTag(950, message.ccleanerLicenseNumber) + size630;
            int size632 = stringAdapter.encodedSizeWithTag(951, message.ccleanerAlphaLicensingType) + size631;
            int size633 = longAdapter.encodedSizeWithTag(952, message.ccleanerLicensesCount) + size632;
            int size634 = stringAdapter.encodedSizeWithTag(957, message.flowId) + size633;
            int size635 = longAdapter.encodedSizeWithTag(958, message.driverUpdaterLockedMode) + size634;
            int size636 = stringAdapter.encodedSizeWithTag(959, message.windowsInstallDate) + size635;
            int size637 = stringAdapter.encodedSizeWithTag(960, message.shopperId) + size636;
            int size638 = stringAdapter.encodedSizeWithTag(961, message.myAppContext) + size637;
            int size639 = longAdapter.encodedSizeWithTag(962, message.numberOfMisusedLicenses) + size638;
            int size640 = longAdapter.encodedSizeWithTag(963, message.breachGuardStatus) + size639;
            int size641 = stringAdapter.encodedSizeWithTag(964, message.antiTrackAlphaLicensingType) + size640;
            int size642 = boolAdapter.encodedSizeWithTag(969, message.isCompetitorVpnOn) + size641;
            int size643 = longAdapter.encodedSizeWithTag(971, message.macCleanupUnusedApps) + size642;
            int size644 = longAdapter.encodedSizeWithTag(972, message.macCleanupUnusedAppsBytes) + size643;
            int size645 = longAdapter.encodedSizeWithTag(973, message.macCleanupUnusedAppsDays) + size644;
            int size646 = longAdapter.encodedSizeWithTag(974, message.macCleanupLargeApps) + size645;
            int size647 = longAdapter.encodedSizeWithTag(975, message.macCleanupLargeAppsBytes) + size646;
            int size648 = longAdapter.encodedSizeWithTag(976, message.macCleanupSlowApps) + size647;
            int size649 = longAdapter.encodedSizeWithTag(977, message.macCleanupDuplicatePics) + size648;
            int size650 = longAdapter.encodedSizeWithTag(978, message.macCleanupDuplicateDocs) + size649;
            int size651 = longAdapter.encodedSizeWithTag(979, message.macCleanupDuplicateAudio) + size650;
            int size652 = longAdapter.encodedSizeWithTag(980, message.macCleanupDuplicateVideo) + size651;
            int size653 = longAdapter.encodedSizeWithTag(981, message.macCleanupDuplicateFolders) + size652;
            int size654 = longAdapter.encodedSizeWithTag(982, message.daysSinceLastEngaged) + size653;
            int size655 = longAdapter.encodedSizeWithTag(983, message.totalNumberOfEngagements) + size654;
            int size656 = stringAdapter.encodedSizeWithTag(984, message.avSdkVersion) + size655;
            int size657 = stringAdapter.encodedSizeWithTag(985, message.hnsSdkVersion) + size656;
            int size658 = stringAdapter.encodedSizeWithTag(986, message.aslblSdkVersion) + size657;
            int size659 = boolAdapter.encodedSizeWithTag(988, message.smartVpnEnabled) + size658;
            int size660 = boolAdapter.encodedSizeWithTag(989, message.activeSmartVpnUser) + size659;
            int size661 = stringAdapter.encodedSizeWithTag(993, message.debugTargeting) + size660;
            int size662 = longAdapter.encodedSizeWithTag(994, message.screenReaderId) + size661;
            int size663 = stringAdapter.encodedSizeWithTag(995, message.userName) + size662;
            int size664 = longAdapter.encodedSizeWithTag(999, message.scannedFilesCountTotal) + size663;
            // This is the first four-digit tag. 1000 * 8 = 8000 still fits a two-byte key, so the
            // key width is unchanged.
            int size665 = longAdapter.encodedSizeWithTag(1000, message.licensesLeft) + size664;
            int size666 = stringAdapter.encodedSizeWithTag(1002, message.cpuArchitecture) + size665;
            int size667 = stringAdapter.encodedSizeWithTag(1004, message.skyAgentEngine) + size666;
            int size668 = longAdapter.encodedSizeWithTag(1005, message.daysSinceLastEditionChange) + size667;
            int size669 = boolAdapter.encodedSizeWithTag(1006, message.isAdminApplication) + size668;
            int size670 = longAdapter.encodedSizeWithTag(1007, message.chromeCriteriaChecker) + size669;
            int size671 = longAdapter.encodedSizeWithTag(1010, message.daysSinceLastChromeOffer) + size670;
            int size672 = longAdapter.encodedSizeWithTag(1011, message.cohortId) + size671;
            int size673 = boolAdapter.encodedSizeWithTag(1013, message.darkMode) + size672;
            int size674 = boolAdapter.encodedSizeWithTag(1014, message.sharedLicense) + size673;
            int size675 = stringAdapter.encodedSizeWithTag(1015, message.segment) + size674;
            int size676 = longAdapter.encodedSizeWithTag(1016, message.daysSinceLastKamoOffer) + size675;
            int size677 = stringAdapter.encodedSizeWithTag(1017, message.breachGuardLicenseNumber) + size676;
            int size678 = stringAdapter.encodedSizeWithTag(1021, message.placementName) + size677;
            int size679 = longAdapter.encodedSizeWithTag(1023, message.darkWebMonitoringEmailEntered) + size678;
            // migrationTargetEditions at tag 1027 and componentsInstalled at tag 1030 are repeated
            // string lists, sized per element.
            int size680 = stringAdapter.asRepeated().encodedSizeWithTag(1027, message.migrationTargetEditions) + size679;
            int size681 = stringAdapter.asRepeated().encodedSizeWithTag(1030, message.componentsInstalled) + size680;
            int size682 = stringAdapter.encodedSizeWithTag(1033, message.uiVisualStyle) + size681;
            int size683 = longAdapter.encodedSizeWithTag(1037, message.activationAge) + size682;
            int size684 = longAdapter.encodedSizeWithTag(1038, message.daysSinceLastBatterySaverOffer) + size683;
            int size685 = longAdapter.encodedSizeWithTag(1039, message.brokenShortcutsInLastSixtyDays) + size684;
            int size686 = longAdapter.encodedSizeWithTag(1040, message.brokenShortcutsInLastYear) + size685;
            int size687 = longAdapter.encodedSizeWithTag(1041, message.brokenShortcutsPotential) + size686;
            int size688 = stringAdapter.encodedSizeWithTag(1043, message.androidUrlInfoSdkVersion) + size687;
            int size689 = stringAdapter.encodedSizeWithTag(1044, message.mobileAppAlphaLicenseType) + size688;
            int size690 = longAdapter.encodedSizeWithTag(1045, message.avastOneAge) + size689;
            int size691 = longAdapter.encodedSizeWithTag(1046, message.outdatedApps) + size690;
            int size692 = longAdapter.encodedSizeWithTag(1047, message.driversOutdatedInLastScan) + size691;
            int size693 = longAdapter.encodedSizeWithTag(1048, message.driversScannedInLastScan) + size692;
            int size694 = longAdapter.encodedSizeWithTag(1049, message.uiOpenedInLastThirtyDays) + size693;
            int size695 = longAdapter.encodedSizeWithTag(1054, message.cleanupActivationAge) + size694;
            int size696 = longAdapter.encodedSizeWithTag(1055, message.driverUpdaterActivationAge) + size695;
            int size697 = longAdapter.encodedSizeWithTag(1056, message.batterySaverActivationAge) + size696;
            int size698 = longAdapter.encodedSizeWithTag(1058, message.icarus) + size697;
            int size699 = longAdapter.encodedSizeWithTag(1059, message.antiTrackActivationAge) + size698;
            int size700 = longAdapter.encodedSizeWithTag(1060, message.secureLineActivationAge) + size699;
            int size701 = longAdapter.encodedSizeWithTag(1061, message.advancedCleansCount) + size700;
            int size702 = stringAdapter.encodedSizeWithTag(1062, message.appsFlyerId) + size701;
            int size703 = longAdapter.encodedSizeWithTag(1063, message.daysSinceLastCcProOffer) + size702;
            int size704 = longAdapter.encodedSizeWithTag(1064, message.googleChromeCriteriaChecker) + size703;
            int size705 = longAdapter.encodedSizeWithTag(1066, message.breachGuardBreachesNumber) + size704;
            // Despite its name, nonActiveProducts is sized as a repeated string list, not as a
            // single string.
            int size706 = stringAdapter.asRepeated().encodedSizeWithTag(1067, message.nonActiveProducts) + size705;
            int size707 = longAdapter.encodedSizeWithTag(1068, message.taskbarNotificationReason) + size706;
            int size708 = boolAdapter.encodedSizeWithTag(1069, message.doNotDisturbModeOn) + size707;
            // doNotDisturbReason is repeated strings; each element pays its own key and length.
            int size709 = stringAdapter.asRepeated().encodedSizeWithTag(1070, message.doNotDisturbReason) + size708;
            int size710 = boolAdapter.encodedSizeWithTag(1072, message.disablePersonalization) + size709;
            int size711 = longAdapter.encodedSizeWithTag(1073, message.smartScanResolvedBrowserAddon) + size710;
            int size712 = longAdapter.encodedSizeWithTag(1074, message.smartScanUnresolvedBrowserAddon) + size711;
            int size713 = longAdapter.encodedSizeWithTag(1075, message.smartScanResolvedTrackers) + size712;
            int size714 = longAdapter.encodedSizeWithTag(1076, message.smartScanUnresolvedTrackers) + size713;
            int size715 = longAdapter.encodedSizeWithTag(1077, message.smartScanResolvedVirus) + size714;
            int size716 = longAdapter.encodedSizeWithTag(1078, message.smartScanUnresolvedVirus) + size715;
            int size717 = longAdapter.encodedSizeWithTag(1079, message.smartScanResolvedJunk) + size716;
            int size718 = longAdapter.encodedSizeWithTag(1080, message.smartScanUnresolvedJunk) + size717;
            int size719 = longAdapter.encodedSizeWithTag(1081, message.smartScanResolvedShortcuts) + size718;
            int size720 = longAdapter.encodedSizeWithTag(1082, message.smartScanUnresolvedShortcuts) + size719;
            int size721 = longAdapter.encodedSizeWithTag(1083, message.smartScanResolvedRegistry) + size720;
            int size722 = longAdapter.encodedSizeWithTag(1084, message.smartScanUnresolvedRegistry) + size721;
            int size723 = stringAdapter.encodedSizeWithTag(1085, message.smartScanLastStep) + size722;
            int size724 = longAdapter.encodedSizeWithTag(1086, message.timeOfMigration) + size723;
            // unsupportedApps is repeated strings, sized per element.
            int size725 = stringAdapter.asRepeated().encodedSizeWithTag(1087, message.unsupportedApps) + size724;
            int size726 = longAdapter.encodedSizeWithTag(1088, message.programUpdatesCount) + size725;
            int size727 = stringAdapter.encodedSizeWithTag(1089, message.hnsSolution) + size726;
            int size728 = longAdapter.encodedSizeWithTag(1092, message.macCleanupPhotosSizeFound) + size727;
            int size729 = longAdapter.encodedSizeWithTag(1094, message.installationTime) + size728;
            int size730 = boolAdapter.encodedSizeWithTag(1095, message.newFirewall) + size729;
            int size731 = longAdapter.encodedSizeWithTag(1100, message.opmConfigVersion) + size730;
            int size732 = longAdapter.encodedSizeWithTag(1106, message.macCleanupBrowserDataCleanedTotal) + size731;
            int size733 = longAdapter.encodedSizeWithTag(1107, message.macCleanupBrowserCookiesCleanedTotal) + size732;
            // Tags 1108 to 1110 are three repeated string lists. Each empty list adds 0, and each
            // element adds a two-byte key, a length varint and its bytes.
            int size734 = stringAdapter.asRepeated().encodedSizeWithTag(1108, message.externallyCountedInformationAboutUser1) + size733;
            int size735 = stringAdapter.asRepeated().encodedSizeWithTag(1109, message.externallyCountedInformationAboutUser2) + size734;
            int size736 = stringAdapter.asRepeated().encodedSizeWithTag(1110, message.externallyCountedInformationAboutUser3) + size735;
            // avastOneCompatibilityProducts at tag 1112 and avastOneCompatibilityLicenses at tag 1113 are repeated
            // strings. Tag 1111 has no term.
            int size737 = stringAdapter.asRepeated().encodedSizeWithTag(1112, message.avastOneCompatibilityProducts) + size736;
            int size738 = stringAdapter.asRepeated().encodedSizeWithTag(1113, message.avastOneCompatibilityLicenses) + size737;
            int size739 = longAdapter.encodedSizeWithTag(1115, message.macCleanupOptimizedAppsTotal) + size738;
            int size740 = longAdapter.encodedSizeWithTag(1116, message.macCleanupOptimizedAppsRevertedTotal) + size739;
            int size741 = longAdapter.encodedSizeWithTag(1117, message.macCleanupOptimizedSystemImpactTotal) + size740;
            int size742 = longAdapter.encodedSizeWithTag(1118, message.appsUpdated) + size741;
            int size743 = stringAdapter.encodedSizeWithTag(1124, message.mobileSku) + size742;
            int size744 = longAdapter.encodedSizeWithTag(1127, message.vulnerableDriversInLastScan) + size743;
            int size745 = longAdapter.encodedSizeWithTag(1129, message.daysSinceLastPayment) + size744;
            // campaignLibrary is a packed int32 list. It is sized like the other packed lists and
            // adds 0 when empty.
            int size746 = int32Adapter.asPacked().encodedSizeWithTag(1131, message.campaignLibrary) + size745;
            int size747 = longAdapter.encodedSizeWithTag(1132, message.secureLineConnectionsCountLastSevenDays) + size746;
            int size748 = stringAdapter.encodedSizeWithTag(1133, message.accountMenuRecommendedProducts) + size747;
            // Unknown fields hold the raw bytes of tags this class has no field for, so that
            // re-encoding writes them back unchanged. Their size is added as is, because those
            // bytes already include their own keys. A message with no unknown fields adds 0 here.
            // The result is an int, so a total past Integer.MAX_VALUE would wrap to a negative
            // value rather than throw.
            return message.unknownFields().size() + size748;
        }

    /**
     * Decoding side of the protobuf wire format for PartnerMessage. Every case label below is a
     * field number that must match the sender's schema. Moving a label, or swapping the adapter a
     * case uses, sends the bytes to the wrong member or makes decoding fail.
     */

        /**
         * Reads a message tag by tag into a builder; unknown tags are kept as unknown fields.
         */
        public static PartnerMessage decodeMessage(ProtoReader reader) throws IOException {
            // A new builder is made on every call, so no decoded state carries over from one
            // message to the next.
            PartnerMessage.Builder builder = new PartnerMessage.Builder();
            // The token returned here must be handed back exactly once, to
            // endMessageAndGetUnknownFields, after the last tag. The reader uses it to restore its
            // limit, which matters when this message sits inside another one.
            long token = reader.beginMessage();
            // The loop ends only through the return at end of message or through an exception. An
            // IOException from any decode aborts the whole message, and no partial PartnerMessage
            // is produced.
            while (true) {
                // nextTag returns the field number, not the raw key. On the wire the key is
                // (fieldNumber << 3) | wireType. For example, tag 1 as a varint is the single byte
                // 0x08. Tag 402 as a string is key 3218, written as the two bytes 0x92 0x19. Field
                // numbers 1 to 15 fit in a one-byte key, and 16 to 2047 take two bytes.
                int tag = reader.nextTag();
                // -1 marks the end of this message's bytes. Any other value is a field number to
                // dispatch.
                if (tag != -1) {
                    // The adapter named in each case must match the field's declared type on the
                    // sending side. The wire type that came with the key is not compared against
                    // the case here.
                    switch (tag) {
                        case 1:
                            // INT64 reads a plain varint with no zigzag step. A value of 300 is
                            // the bytes 0xAC 0x02. Any negative number, such as -1, always takes
                            // ten bytes.
                            builder.product(ProtoAdapter.INT64.decode(reader));
                            // Every case ends in continue. Without it, control would fall into the
                            // next case and decode a second value from the following bytes, which
                            // misreads everything after that point.
                            continue;
                        case 2:
                            // A singular tag that appears twice reaches its setter twice, in wire
                            // order. Under protobuf rules, the last value of a singular field is
                            // the one that counts.
                            builder.productVersionPrimary(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 3:
                            builder.productVersionSecondary(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 4:
                            builder.productBuildNumber(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 5:
                            // Repeated field: each occurrence of tag 5 appends one element, so
                            // duplicates and empty strings are all kept. The cast fixes the
                            // element type that the raw list holds.
                            builder.buildNames.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 6:
                            builder.licensesCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 7:
                            builder.licenseSubscriptionLength(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 8:
                            builder.licensingStage(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 9:
                            builder.remainingDaysUntilExpiration(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 10:
                            // For example, two characters where one is two bytes wide in UTF-8
                            // carry a length prefix of 3.
                            builder.programLanguageIsoCode(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 11:
                            builder.osRegionalSettings(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 12:
                            // ProtoReader returns tag 12 once per element, whether the sender
                            // wrote the elements one by one or packed them into one
                            // length-delimited block. One add per call therefore covers both
                            // encodings. A negative int32 arrives sign-extended to ten bytes, and
                            // INT32 keeps only the low 32 bits of the varint it reads.
                            builder.osVersions.add((Integer) ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 13:
                            builder.screenResolutionWidth(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 14:
                            builder.screenResolutionHeight(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 15:
                            builder.element(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 16:
                            builder.isChromeInstalledByAvast(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 17:
                            builder.installationAge(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 18:
                            builder.virusesCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 19:
                            builder.webshieldVirusesCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 20:
                            builder.onDemandScansCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 21:
                            builder.trialPeriodLength(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 22:
                            builder.programLanguage(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 23:
                            builder.licenseNumber(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 24:
                            builder.creditAlertId(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 25:
                            builder.creditMonitor(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 26:
                            builder.userEmail(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 27:
                            builder.isConnectedToManagedConsole(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 28:
                            builder.expiringLincensesCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 29:
                            builder.virusName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 30:
                            builder.processName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 31:
                            builder.blockedObject(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 32:
                            builder.licenseType(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 33:
                            builder.wifiNetworkName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 34:
                            builder.actionType(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 35:
                            // Same handling as tag 12: one Integer per element, for both packed
                            // and unpacked input.
                            builder.flashVersions.add((Integer) ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 36:
                            builder.creditAlertStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 37:
                            builder.buildId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 38:
                            builder.scannedFilesCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 39:
                            builder.infectedFilesCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 40:
                            builder.scannedMailsCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 41:
                            builder.infectedMailsCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 42:
                            builder.scannedWebsitesCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 43:
                            builder.infectedWebsitesCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 44:
                            builder.isMonthlyReportActive(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 45:
                            builder.onDemandScannedFilesCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 46:
                            builder.onDemandInfectedFilesCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 47:
                            builder.sizeOfScannedFiles(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 48:
                            builder.userGroupId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 49:
                            builder.redirectUrl(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 50:
                            builder.softTrialExpirationDate(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 51:
                            builder.softTrialSwitchDate(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 52:
                            builder.avastAccountStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 53:
                            builder.avastAccountEmail(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 54:
                            builder.avastAccountMachineId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 55:
                            builder.computerName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 56:
                            builder.resellerId(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 57:
                            builder.hardwareGuid(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 58:
                            builder.registrationGuid(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 59:
                            builder.affinityBrandingId(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 60:
                            builder.otherAvastProducts(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 61:
                            builder.sessionId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 62:
                            builder.ramSize(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 63:
                            builder.cpuRating(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 64:
                            builder.windowsExperienceIndex(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 65:
                            builder.activeDirectoryPcsCount(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 66:
                            builder.franceBussinessRegistrationType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 67:
                            builder.softTrialInstallationSource(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 68:
                            builder.installationDiscId(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 69:
                            builder.secureLineLicenseId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 70:
                            builder.secureLineLicenseStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 71:
                            builder.secureLineExpirationDaysRemaining(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 72:
                            builder.secureLineLicenseType(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 73:
                            builder.secureLineConnectionStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 75:
                            builder.interstitialId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 76:
                            builder.activationCodeStatus(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 77:
                            builder.redirectRefreshCode(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 78:
                            builder.geoIp(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 79:
                            builder.timezone(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 80:
                            builder.isChromeInstalled(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 81:
                            builder.gfBloatwareCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 82:
                            builder.gfServicesToDisableCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 83:
                            builder.gfToolbarsToRemoveCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 84:
                            builder.gfPerformanceTweaksCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 85:
                            builder.gfSpaceToBeFreed(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 86:
                            builder.gfPerformanceKarmaGained(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 88:
                            builder.gfExpirationDate(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 89:
                            builder.grimeFighterId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 90:
                            builder.gfPurchasedScansCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 91:
                            builder.gfLicenseType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 92:
                            builder.isGfFreeScanAvailable(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 93:
                            builder.gfToken(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 94:
                            builder.gfRemainingScans(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 95:
                            builder.isGfCleanSuccessfull(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 96:
                            builder.gfErrorCode(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 97:
                            builder.gfAutoRenewalType(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 98:
                            builder.gfTutorialPageId(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 99:
                            builder.bclSearchProviders(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 100:
                            builder.softonicProductId(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 101:
                            builder.secureLineSubscriptionLength(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 102:
                            builder.wscString(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 103:
                            builder.bclTemplateId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 104:
                            builder.bclWhitelabelingPartnerId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 106:
                            builder.customerId(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 107:
                            builder.myAvastElementId(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 108:
                            builder.purchasedProduct(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 109:
                            builder.bclExitCode(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 110:
                            builder.bclToolbarsData(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 111:
                            builder.pushPinStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 112:
                            builder.ieVersion(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 113:
                            builder.googleAccount(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 114:
                            builder.purchaseProbability(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 115:
                            builder.asuProductIdsToUpdate(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 116:
                            builder.domain(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 117:
                            builder.secureLineFupLimit(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 118:
                            builder.secureLineFupLeft(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 120:
                            builder.isSalesOnlineContentEnabled(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 125:
                            builder.vpsVersion(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 126:
                            builder.productVersionInternal(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 127:
                            builder.localeUserDefault(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 128:
                            builder.isAvastInCompatibleMode(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 129:
                            builder.windowsDevicesInNetworkCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 130:
                            builder.macDevicesInNetworkCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 131:
                            builder.androidDevicesInNetwork(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 132:
                            builder.blacklisted(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 133:
                            builder.timeSinceLastUserAction(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 134:
                            builder.dropBoxStatus(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 135:
                            builder.traficSource(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 136:
                            builder.campaign(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 137:
                            builder.lineOfBusiness(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 138:
                            builder.downloadName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 139:
                            builder.downloadServer(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 140:
                            builder.programSource(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 141:
                            builder.downloadSource(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 142:
                            builder.setGeoIpRegion(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 143:
                            builder.turnOffGeoFilter(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 144:
                            builder.midex(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 159:
                            builder.windowsBootTime(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 161:
                            builder.gfScoring(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 163:
                            builder.setClientIp(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 169:
                            builder.secureLineResetFupDaysRemaining(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 176:
                            builder.omnitureSiteCatalystDlsource(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 177:
                            builder.omnitureSiteCatalystCampaignId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 187:
                            builder.referer(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 202:
                            builder.runInDebug(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 211:
                            builder.platform(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 232:
                            builder.homeNetworkConnected(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 233:
                            builder.activeFrame(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 237:
                            builder.firstApplicationRunTimestamp(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 238:
                            builder.actualTimestamp(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 240:
                            builder.preferScreenName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 281:
                            builder.secureLineTriggerType(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 282:
                            builder.secureLineUserAction(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 284:
                            builder.showDebugBar(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 286:
                            builder.businessConsoleAdministrator(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 287:
                            builder.businessConsoleAdministratorLastLogin(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 289:
                            builder.secureLineWindowsDefenderStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 290:
                            builder.unprotectedStateDetectionTime(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 293:
                            builder.googleAdvertisingId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 294:
                            builder.deviceType(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 295:
                            builder.mobileCarrier(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 296:
                            builder.deviceModel(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 297:
                            builder.deviceManufacturer(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 298:
                            builder.screenDpi(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 299:
                            builder.amsGuid(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 300:
                            builder.licenseSubscriptionDaysCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 301:
                            // Repeated string: one element per occurrence, in wire order,
                            // duplicates kept.
                            builder.installedAndroidPackages.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 302:
                            // BOOL reads a varint and accepts only 0 (false) and 1 (true). Any
                            // other value ends decoding with an IOException, so a sender that
                            // widens this flag to a small integer breaks this reader.
                            builder.googleAdvertisingLimitedTrackingEnabled(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 303:
                            builder.businessConsoleHelpId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 306:
                            builder.secureLineExpiringLincensesCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 307:
                            builder.disableCookies(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 308:
                            builder.activeAv(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 312:
                            builder.autoregistration(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 313:
                            builder.configurationName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 314:
                            builder.configurationVersion(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 315:
                            builder.updateRepoId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 316:
                            builder.mobileHardwareId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 317:
                            builder.timeSinceLastSalesMesage(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 318:
                            builder.secureLineRiskySitesTrigger(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 320:
                            builder.daysSinceSmartScan(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 322:
                            builder.mobilePartnerId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 323:
                            builder.offerwallVersion(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 324:
                            builder.addonsRemoved(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 325:
                            builder.addonsIgnored(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 326:
                            builder.marketingVersion(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 327:
                            builder.internalVersion(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 328:
                            builder.safeZonePartnerId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 329:
                            builder.applicationId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 330:
                            builder.thumbnailRequested(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 331:
                            builder.gfVersion(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 332:
                            builder.gfLastScanTime(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 334:
                            builder.retargetingUrl(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 335:
                            builder.marketingTestId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 336:
                            builder.businessConsoleTotalNumberOfDevices(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 337:
                            builder.businessConsoleTotalUnapprovedDevices(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 338:
                            builder.businessConsoleFreeApprovedDevices(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 339:
                            builder.businessConsoleServerApprovedDevices(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 340:
                            builder.businessConsoleTrialDevices(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 341:
                            builder.businessConsolePremiumDevices(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 342:
                            builder.businessConsoleTrialAvailable(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 343:
                            builder.businessConsoleSlTrialAvailable(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 344:
                            builder.businessConsoleSlTrialActive(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 345:
                            builder.businessConsoleSlSubscriptionActive(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 346:
                            builder.businessConsoleMacDevices(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 347:
                            // Repeated string: one element per occurrence, in wire order,
                            // duplicates kept.
                            builder.businessConsoleSubscriptionTypes.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 348:
                            builder.businessConsoleCreationDateTimestamp(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 349:
                            builder.businessConsolePremiumSubscriptionTimestamp(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 350:
                            builder.businessConsoleRemainingDaysUntilExpiration(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 351:
                            builder.resultsCountJunk(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 352:
                            builder.safeZoneLanguage(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 353:
                            builder.daysSinceSafezoneLaunched(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 354:
                            builder.gfLicenseId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 355:
                            builder.bclPartnerDownload(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 356:
                            builder.asuProductCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 357:
                            builder.secureLineInstallationSource(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 363:
                            builder.configName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 380:
                            builder.secureLineVpnName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 383:
                            builder.shepherdConfigName(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 384:
                            builder.passwordsExpirationDaysRemaining(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 385:
                            builder.passwordsLicenseId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 386:
                            builder.passwordsLicenseStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 387:
                            builder.passwordsExpiringLincensesCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 388:
                            builder.passwordsSubscriptionLength(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 389:
                            builder.passwordsLicenseType(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 390:
                            builder.cleanupExpirationDaysRemaining(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 391:
                            builder.passwordsActivationStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 392:
                            builder.passwordsBrowser(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 393:
                            builder.btDeviceName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 394:
                            builder.usbDeviceName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 395:
                            builder.passwordsVaultStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 396:
                            builder.passwordsOnetouchLoginState(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 398:
                            // Repeated string: one element per occurrence, in wire order,
                            // duplicates kept.
                            builder.tags.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 399:
                            // Repeated string: one element per occurrence, in wire order,
                            // duplicates kept.
                            builder.usedSdks.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 400:
                            builder.profileId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 401:
                            builder.rootClientId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 402:
                            builder.mobileReferer(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 403:
                            builder.sdkApiKey(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 404:
                            builder.androidBuildNumber(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 405:
                            builder.androidBuildBrand(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 406:
                            builder.androidBuildApiLevel(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 407:
                            builder.questionProcess(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 408:
                            builder.questionReinstall(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 409:
                            builder.questionUninstall(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 410:
                            builder.questionUsageLenght(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 411:
                            builder.myAvastLoginStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 412:
                            builder.firefoxStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 413:
                            builder.passwordsPromt(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 414:
                            builder.passwordsSafeZoneBrowserIsActive(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 415:
                            builder.passwordsKeyBackup(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 416:
                            builder.mobileOsVersion(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 418:
                            builder.serviceName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 420:
                            builder.safezoneInstalled(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 421:
                            builder.iexplorerExtensionAosStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 422:
                            builder.firefoxExtensionAosStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 423:
                            builder.chromeExtensionAosStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 424:
                            builder.operaExtensionAosStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 425:
                            builder.iexplorerExtensionPamStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 426:
                            builder.firefoxExtensionPamStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 427:
                            builder.chromeExtensionPamStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 428:
                            builder.operaExtensionPamStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 429:
                            builder.iexplorerExtensionSpStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 430:
                            builder.firefoxExtensionSpStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 431:
                            builder.chromeExtensionSpStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 432:
                            builder.operaExtensionSpStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 433:
                            builder.chromeStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 434:
                            builder.passwordsInBrowsers(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 435:
                            builder.passwordsInVault(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 436:
                            builder.passwordsVaultAge(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 437:
                            builder.passwordsDaysSinceLastAutofill(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 442:
                            builder.alphaLicensingStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 444:
                            builder.onlinePrivacyStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 446:
                            builder.cleanupUninstalledFilesLeft(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 447:
                            builder.cleanupUninstalledProgramName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 448:
                            builder.daysSinceOpenMainWindow(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 449:
                            builder.cleanupLicensingStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 451:
                            builder.passwordsRiskySitesTrigger(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 452:
                            builder.nitroUi(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 454:
                            builder.availableTrials.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 455:
                            builder.defaultSearchProviders(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 456:
                            builder.rewakeningAvailable(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 457:
                            builder.licensingSchema.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 460:
                            builder.passiveAvMode(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 461:
                            builder.businessConsoleVersionPrimary(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 462:
                            builder.businessConsoleVersionSecondary(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 463:
                            builder.expiringFeatureCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 464:
                            builder.productVersionUpdate(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 467:
                            builder.visitedDomain(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 468:
                            builder.activeProducts.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 469:
                            builder.vpsTriggeredUrl(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 470:
                            builder.cleanupRiskySitesTrigger(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 471:
                            builder.safeZoneVersionFrom(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 472:
                            builder.safeZoneVersionTo(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 473:
                            builder.passwordsInBrowsersNumber(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 474:
                            builder.avgUpgrade(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 480:
                            builder.zenNetworkConnectionStatus(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 481:
                            builder.zenSourceId(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 482:
                            builder.zenDeviceCountWin(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 483:
                            builder.zenDeviceCountMac(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 484:
                            builder.zenDeviceCountAnd(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 485:
                            builder.zenProductsRegistredToZenCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 486:
                            builder.zenIdentifierZenId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 487:
                            builder.zenIdentifierUserId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 488:
                            builder.zenIdentifierMachineId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 489:
                            builder.zenOperatingSystem(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 490:
                            builder.zenLanguage(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 491:
                            builder.zenVersion(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 492:
                            builder.zenDaysAfterInstallation(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 493:
                            builder.zenFrequencyLimit(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 494:
                            builder.zenId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 495:
                            builder.zenDeviceId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 496:
                            builder.bavAppState(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 497:
                            builder.bavLicState(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 498:
                            builder.bavLicType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 499:
                            builder.bavDaysLicToExpire(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 500:
                            builder.bavProductType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 501:
                            builder.bavVersionPrimary(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 502:
                            builder.bavVersionSecondary(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 503:
                            builder.bavBuildNumber(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 504:
                            builder.bavId(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 505:
                            builder.aavAppState(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 506:
                            builder.aavLicState(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 507:
                            builder.aavLicType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 508:
                            builder.aavProductType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 509:
                            builder.aavInstalldDate(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 510:
                            builder.aavExpirationDate(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 511:
                            builder.aavDaysAfterInstallation(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 512:
                            builder.aavDaysLicToExpire(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 513:
                            builder.aavDaysLicToDeath(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 514:
                            builder.aavSourceId(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 515:
                            builder.aavVersion(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 516:
                            builder.tuAppState(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 517:
                            builder.tuLicState(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 518:
                            builder.tuLicType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 519:
                            builder.tuProductType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 520:
                            builder.tuInstallDate(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 521:
                            builder.tuExpirationDate(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 522:
                            builder.tuDaysAfterInstallation(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 523:
                            builder.tuDaysLicToExpire(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 524:
                            builder.tuSourceId(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 525:
                            builder.tuVersion(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 526:
                            builder.wtuAppState(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 527:
                            builder.wtuGlobal(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 528:
                            builder.wtuSiteSafety(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 529:
                            builder.wtuDoNotTrack(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 530:
                            builder.wtuBrowserCleaner(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 531:
                            builder.wtuSecureSearch(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 532:
                            builder.vpnAppState(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 533:
                            builder.slvpnAppState(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 536:
                            builder.avgAccountId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 538:
                            builder.isItunesInstalled(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 540:
                            builder.slvpnLicState(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 541:
                            builder.slvpnIsConnected(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 542:
                            builder.slvpnDaysLicToExpire(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 543:
                            builder.slvpnLicRenewal(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 544:
                            builder.secureLineInstalled(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 545:
                            builder.browserExtensionStatus(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 546:
                            builder.zenMarketingId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 547:
                            builder.messagingId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 554:
                            builder.avRiskySitesTrigger(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 555:
                            builder.webCameraInstalled(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 556:
                            builder.webCameraStarted(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 557:
                            builder.webCameraUsedMinutes(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 558:
                            builder.hijackedDns(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 559:
                            builder.recommendationId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 560:
                            builder.numberOfLaunchedSmartScans(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 561:
                            builder.numberOfDisplayedPerformanceScans(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 562:
                            builder.numberOfDisplayedDataSensitiveScans(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 563:
                            builder.businessConsoleType(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 564:
                            builder.businessConsoleReseller(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 565:
                            builder.businessConsoleTrialProducts.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 568:
                            builder.driverUpdaterStatus(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 569:
                            builder.macCleanupLastDuplicateScan(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 570:
                            builder.macCleanupDuplicateScanResults(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 571:
                            builder.macCleanupApplicationCaches(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 572:
                            builder.macCleanupLogFiles(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 573:
                            builder.macCleanupDownloads(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 574:
                            builder.macCleanupTrash(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 575:
                            builder.macCleanupXcodeTemporaries(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 576:
                            builder.macCleanupExternalDriveJunk(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 577:
                            builder.driverUpdaterLicenseStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 578:
                            builder.cleanupStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 579:
                            builder.monitorName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 580:
                            builder.ptsRiskySitesTrigger(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 581:
                            builder.secureBrowserInstalled(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 587:
                            builder.junkPrograms(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 588:
                            builder.pcHealthProblems(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 589:
                            builder.programsSlowingDown(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 591:
                            builder.applicationType(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 592:
                            builder.windowsSecurityCenterStatus(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 593:
                            builder.windowsSecurityCenterActive(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 595:
                            builder.numberOfSensitiveDataScanFiles(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 596:
                            builder.freeDiskSpace(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 597:
                            builder.triggeredByComponent(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 599:
                            builder.secureBrowserInstallTime(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 600:
                            builder.secureBrowserUninstallTime(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 601:
                            builder.uuid(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 602:
                            builder.activeCampaigns(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 603:
                            builder.avgHardwareId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 604:
                            builder.activeTests(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 606:
                            builder.allowCaching(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 607:
                            builder.configurationId(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 608:
                            builder.applicationGuid(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 609:
                            builder.campaignCategory(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 610:
                            builder.cleanupScanOnlyMode(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 621:
                            builder.activePasswordsUser(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 622:
                            builder.trackOffStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 623:
                            builder.leakedBrowserPasswords(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 625:
                            builder.gaCustomerId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 626:
                            builder.activeFeatures.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 629:
                            builder.daysFromLastOffer(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 630:
                            builder.windowsSecurityCenterInformation(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 631:
                            builder.windowsSecurityCenterAvCategory(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 632:
                            builder.windowsSecurityCenterAvCategoryValues(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 633:
                            builder.antivirusIdRecordsValues.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 634:
                            builder.antivirusIdRecords(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 635:
                            builder.vpnIdRecordsValues.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 636:
                            builder.operatingSystemType(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 637:
                            builder.lastTipName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 638:
                            builder.installedProductsId(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 639:
                            builder.activeSegments(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 642:
                            builder.extensionGuid(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 643:
                            builder.installationTimestamp(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 644:
                            builder.cleanupBrowserName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 645:
                            builder.cleanupBrowserHistory(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 646:
                            builder.cleanupTrackingCookies(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 647:
                            builder.cleanupDownloadHistory(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 648:
                            builder.cleanupOtherCookies(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 649:
                            builder.cleanupBrowserCache(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 650:
                            builder.cleanupSlowDownSeverity(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 651:
                            builder.isThirdPartyOfferEnabled(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 652:
                            builder.isProductDevelopmentResearchEnabled(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 653:
                            builder.activeFireWall(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 654:
                            builder.browsingHistoryInLastSixtyDays(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 655:
                            builder.trackingCookiesInLastSixtyDays(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 656:
                            builder.downloadHistoryInLastSixtyDays(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 658:
                            builder.slowingDownAppsInLastSixtyDays(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 659:
                            builder.pcHealthProblemsInLastSixtyDays(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 660:
                            builder.brokenRegistryInLastSixtyDays(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 661:
                            builder.systemJunkInLastSixtyDays(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 662:
                            builder.browsingHistoryInLastYear(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 663:
                            builder.trackingCookiesInLastYear(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 664:
                            builder.downloadHistoryInLastYear(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 666:
                            builder.slowingDownAppsInLastYear(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 667:
                            builder.pcHealthProblemsInLastYear(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 668:
                            builder.brokenRegistryInLastYear(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 669:
                            builder.systemJunkInLastYear(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 670:
                            builder.highlySlowingDownAppsInLastSixtyDays(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 671:
                            builder.highlySlowingDownAppsInLastYear(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 672:
                            builder.cleanupAppName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 675:
                            builder.timeSinceLastCrossOfferMesage(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 679:
                            builder.numberOfGeekApps(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 680:
                            builder.daysSinceSecureBrowserLaunched(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 681:
                            builder.antiTrackLicenseStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 682:
                            builder.antiTrackLicenseType(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 683:
                            builder.antiTrackExpirationDaysRemaining(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 684:
                            builder.antiTrackCookiesDeleted(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 685:
                            builder.antiTrackFingerPrintChanged(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 686:
                            builder.antiTrackDaysSinceLastUiOpen(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 687:
                            builder.antiTrackTotalCookiesOnDevice(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 688:
                            builder.antiTrackPrivacyScore(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 689:
                            builder.antiTrackTrackingAttempts(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 694:
                            // Integer list handled like tag 12: one add per element, packed or
                            // not.
                            builder.uiVersion.add((Integer) ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 695:
                            builder.renewalLink(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 696:
                            builder.secureLineLicenseCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 698:
                            builder.isCompetitorVpnInstalled(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 699:
                            builder.vpnStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 700:
                            builder.otherAppsActiveFeatures.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 701:
                            builder.macCleanupClutterCleanedTotal(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 702:
                            builder.macCleanupDuplicatesCleanedTotal(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 703:
                            builder.macCleanupTrashCleanedTotal(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 704:
                            builder.macCleanupPhotosCleanedTotal(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 705:
                            builder.isThirdPartyAnalyticsEnabled(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 712:
                            builder.junkCleanedTotal(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 713:
                            builder.privacyCleanedTotal(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 714:
                            builder.smartHomeIspContract(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 715:
                            builder.routerVendor(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 716:
                            builder.routerModel(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 717:
                            builder.hardwareId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 718:
                            builder.smartHomeComponentName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 719:
                            // Integer list handled like tag 12: one add per element, packed or
                            // not.
                            builder.applicationVersion.add((Integer) ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 720:
                            builder.smartHomeGroupId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 721:
                            builder.smartHomeNetworkId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 722:
                            builder.isCompetitorAvInstalled(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 724:
                            builder.lastMicroUpdateNumber(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 727:
                            builder.secureLineEdition(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 728:
                            builder.cleanupFreeHardDiskSpace(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 729:
                            builder.cleanupHardDiskSize(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 730:
                            builder.cleanupPercentageFreeHardDiskSpace(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 731:
                            builder.brokenRegistryPotential(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 732:
                            builder.cachePotential(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 733:
                            builder.historyItemsPotential(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 734:
                            builder.pcHealthProblemsPotential(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 735:
                            builder.slowingDownAppsPotential(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 736:
                            builder.systemJunkPotential(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 737:
                            builder.trackingCookiesPotential(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 738:
                            builder.cacheInLastYear(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 739:
                            builder.cacheInLastSixtyDays(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 740:
                            builder.historyItemsInLastYear(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 741:
                            builder.historyItemsInLastSixtyDays(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 742:
                            builder.isAdvancedUser(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 775:
                            builder.performedCleansTotalNumber(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 776:
                            builder.secureBrowserCampaignId(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 777:
                            builder.browserWithExtension(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 778:
                            builder.campaignMarker(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 780:
                            builder.quickCleanMode(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 781:
                            builder.versionType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 782:
                            builder.timeSinceLastTaskbarNotification(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 783:
                            builder.timeSinceLastTaskbarNotificationUserClick(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 784:
                            builder.installedProductName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 786:
                            builder.userBusinessScore(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 787:
                            builder.antiTrackTrackersDetected(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 788:
                            builder.applicationOffer(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 790:
                            builder.antivirusState(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 792:
                            builder.antiTrackAutomaticCookieClearing(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 793:
                            builder.networkDeviceCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 794:
                            builder.networkIotDeviceCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 795:
                            builder.isHomeNetwork(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 796:
                            builder.isParentalControlSuitable(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 797:
                            builder.isSmartHome(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 798:
                            builder.isVulnerableHome(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 799:
                            builder.protocolVersion(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 800:
                            builder.secureLineConnectionsCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 801:
                            builder.secureLineDataTransferred(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 802:
                            builder.secureLineSecuredConnectionTime(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 803:
                            builder.secureLineConnectionsCountLastThirtyDays(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 804:
                            builder.secureLineDataTransferredLastThirtyDays(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 805:
                            builder.secureLineSecuredConnectionTimeLastThirtyDays(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 808:
                            builder.secureLineConnectionError(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 809:
                            builder.secureLineSeatsNumber(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 810:
                            builder.smartScanSteps(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 811:
                            builder.documentPath(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 812:
                            builder.dataSource(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 813:
                            builder.documentTitle(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 814:
                            builder.eventAction(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 815:
                            builder.eventCategory(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 816:
                            builder.hitLabel(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 819:
                            builder.driverUpdaterLicenseStatusStandalone(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 820:
                            builder.driverUpdaterLicenseType(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 821:
                            builder.driverUpdaterExpirationDaysRemaining(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 822:
                            builder.driverUpdaterLicenseNumber(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 823:
                            builder.driverUpdaterSeatsNumber(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 824:
                            builder.driversOutdatedInLastSixtyDays(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 825:
                            builder.driversOutdatedInLastYear(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 826:
                            builder.driversUpdatedInLastSixtyDays(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 827:
                            builder.driversUpdatedInLastYear(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 828:
                            builder.softwareUpdaterMode(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 829:
                            builder.component(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 830:
                            builder.trialSource(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 833:
                            builder.promoboxHost(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 834:
                            builder.daysSinceChromeLaunched(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 835:
                            builder.antivirusProductId(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 838:
                            builder.androidAvSdkApiKey(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 839:
                            builder.androidAatSdkApiKey(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 840:
                            builder.androidHnsSdkApiKey(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 841:
                            builder.androidAwfSdkApiKey(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 842:
                            builder.androidFeedSdkApiKey(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 843:
                            builder.androidUrlInfoSdkApiKey(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 844:
                            builder.windowsStoreOffer(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 845:
                            builder.windowsStoreBuild(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 846:
                            builder.previousEditions.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 847:
                            builder.daysSinceLastVpnOffer(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 848:
                            builder.cleanupMemoryRamUsage(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 849:
                            builder.interstitialIdOpm(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 852:
                            builder.privacySoftwareCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 853:
                            builder.securelineBrowserExtensionStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 854:
                            builder.networkType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 855:
                            builder.networkVulnerabilities.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 856:
                            builder.omniBoxEnvironment(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 857:
                            builder.omniBoxLicenseType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 859:
                            // Integer list handled like tag 12: one add per element, packed or
                            // not.
                            builder.omniBoxFirmwareVersion.add((Integer) ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 860:
                            builder.vpsListId(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 865:
                            builder.paymentUpdateLink(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 867:
                            builder.ccleanerSubscriptionStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 868:
                            builder.avAlphaLicensingType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 869:
                            builder.familySpaceLicensingStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 870:
                            builder.scheduledSmartScan(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 871:
                            builder.computerAge(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 872:
                            // Integer list handled like tag 12: one add per element, packed or
                            // not.
                            builder.avRunningVersion.add((Integer) ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 873:
                            builder.cleanupAlphaLicensingType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 874:
                            builder.securelineAlphaLicensingType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 875:
                            builder.batterySaverAlphaLicensingType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 876:
                            builder.batterySaverLicenseType(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 877:
                            builder.batterySaverExpirationDaysRemaining(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 878:
                            builder.batterySaverLicenseNumber(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 879:
                            builder.batterySaverSeatsNumber(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 881:
                            builder.daysSinceLastCcbOffer(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 882:
                            builder.healthCheckMode(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 883:
                            builder.closeOfferPromotedProduct(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 884:
                            builder.macCleanupPhotosFound(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 885:
                            builder.macCleanupLastPhotoScan(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 886:
                            builder.remainingBatteryPercentage(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 887:
                            builder.remainingBatteryTime(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 888:
                            builder.batteryUnplugged(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 889:
                            builder.eulaAccepted(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 890:
                            builder.closeOfferAdditionalInfo(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 893:
                            builder.browserExtensionStatusChrome(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 894:
                            builder.browserExtensionStatusFirefox(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 895:
                            builder.browserExtensionStatusEdge(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 896:
                            builder.browserExtensionStatusOpera(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 897:
                            builder.batterySaverLockedMode(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 898:
                            builder.antivirusUninstallTimestamp(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 904:
                            builder.batterySaverLicenseStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 907:
                            builder.openedBrowser(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 909:
                            builder.scannedFilesInBytes(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 910:
                            builder.scannedMailsInBytes(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 911:
                            builder.scannedWebsitesInBytes(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 912:
                            builder.subscriptionMode(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 913:
                            builder.silentModeStatus(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 914:
                            builder.campaignTracking(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 916:
                            builder.partnerId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 917:
                            builder.daysSinceLastHnsScan(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 918:
                            builder.isUiTest(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 921:
                            builder.antiTrackLicenseNumber(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 922:
                            builder.driverUpdaterAlphaLicensingType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 923:
                            builder.breachGuardAlphaLicensingType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 924:
                            builder.breachGuardLicenseType(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 925:
                            builder.breachGuardExpirationDaysRemaining(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 926:
                            builder.breachGuardDataRemovalRequestsPassed(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 927:
                            builder.breachGuardDataRemovalRequestsFailed(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 928:
                            builder.breachGuardBreachNewsNumber(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 929:
                            builder.breachGuardUnresolvedBreaches(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 930:
                            builder.breachGuardScanBrowser(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 931:
                            builder.breachGuardAccountNumber(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 932:
                            builder.previousAlphaLicensingType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 934:
                            builder.breachGuardDaysSinceLastUiOpen(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 935:
                            builder.breachGuardDaysSinceDataRemoval(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 936:
                            builder.breachGuardDataRemovalRequestsNotRun(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 937:
                            builder.breachGuardDaysSinceScan(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 938:
                            builder.isThirdPartyTrackingEnabled(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 940:
                            builder.osPrivacyRegistryCurrent(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 941:
                            builder.osPrivacyRegistryPrevious(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 942:
                            builder.osPrivacyRegistryTimestamp(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 950:
                            builder.ccleanerLicenseNumber(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 951:
                            builder.ccleanerAlphaLicensingType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 952:
                            builder.ccleanerLicensesCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 957:
                            builder.flowId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 958:
                            builder.driverUpdaterLockedMode(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 959:
                            builder.windowsInstallDate(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 960:
                            builder.shopperId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 961:
                            builder.myAppContext(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 962:
                            builder.numberOfMisusedLicenses(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 963:
                            builder.breachGuardStatus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 964:
                            builder.antiTrackAlphaLicensingType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 969:
                            builder.isCompetitorVpnOn(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 971:
                            builder.macCleanupUnusedApps(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 972:
                            builder.macCleanupUnusedAppsBytes(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 973:
                            builder.macCleanupUnusedAppsDays(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 974:
                            builder.macCleanupLargeApps(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 975:
                            builder.macCleanupLargeAppsBytes(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 976:
                            builder.macCleanupSlowApps(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 977:
                            builder.macCleanupDuplicatePics(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 978:
                            builder.macCleanupDuplicateDocs(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 979:
                            builder.macCleanupDuplicateAudio(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 980:
                            builder.macCleanupDuplicateVideo(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 981:
                            builder.macCleanupDuplicateFolders(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 982:
                            builder.daysSinceLastEngaged(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 983:
                            builder.totalNumberOfEngagements(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 984:
                            builder.avSdkVersion(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 985:
                            builder.hnsSdkVersion(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 986:
                            builder.aslblSdkVersion(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 988:
                            builder.smartVpnEnabled(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 989:
                            builder.activeSmartVpnUser(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 993:
                            builder.debugTargeting(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 994:
                            builder.screenReaderId(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 995:
                            builder.userName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 999:
                            builder.scannedFilesCountTotal(ProtoAdapter.INT64.decode(reader));
                            continue;
                        // Tag 1000 as a varint is key 8000, written as the two bytes 0xC0 0x3E.
                        case 1000:
                            builder.licensesLeft(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1002:
                            builder.cpuArchitecture(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1004:
                            builder.skyAgentEngine(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1005:
                            builder.daysSinceLastEditionChange(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1006:
                            builder.isAdminApplication(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 1007:
                            builder.chromeCriteriaChecker(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1010:
                            builder.daysSinceLastChromeOffer(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1011:
                            builder.cohortId(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1013:
                            builder.darkMode(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 1014:
                            builder.sharedLicense(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 1015:
                            builder.segment(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1016:
                            builder.daysSinceLastKamoOffer(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1017:
                            builder.breachGuardLicenseNumber(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1021:
                            builder.placementName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1023:
                            builder.darkWebMonitoringEmailEntered(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1027:
                            builder.migrationTargetEditions.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1030:
                            builder.componentsInstalled.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1033:
                            builder.uiVisualStyle(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1037:
                            builder.activationAge(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1038:
                            builder.daysSinceLastBatterySaverOffer(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1039:
                            builder.brokenShortcutsInLastSixtyDays(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1040:
                            builder.brokenShortcutsInLastYear(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1041:
                            builder.brokenShortcutsPotential(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1043:
                            builder.androidUrlInfoSdkVersion(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1044:
                            builder.mobileAppAlphaLicenseType(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1045:
                            builder.avastOneAge(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1046:
                            builder.outdatedApps(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1047:
                            builder.driversOutdatedInLastScan(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1048:
                            builder.driversScannedInLastScan(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1049:
                            builder.uiOpenedInLastThirtyDays(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1054:
                            builder.cleanupActivationAge(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1055:
                            builder.driverUpdaterActivationAge(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1056:
                            builder.batterySaverActivationAge(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1058:
                            builder.icarus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1059:
                            builder.antiTrackActivationAge(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1060:
                            builder.secureLineActivationAge(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1061:
                            builder.advancedCleansCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1062:
                            builder.appsFlyerId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1063:
                            builder.daysSinceLastCcProOffer(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1064:
                            builder.googleChromeCriteriaChecker(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1066:
                            builder.breachGuardBreachesNumber(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1067:
                            builder.nonActiveProducts.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1068:
                            builder.taskbarNotificationReason(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1069:
                            builder.doNotDisturbModeOn(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 1070:
                            builder.doNotDisturbReason.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1072:
                            builder.disablePersonalization(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 1073:
                            builder.smartScanResolvedBrowserAddon(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1074:
                            builder.smartScanUnresolvedBrowserAddon(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1075:
                            builder.smartScanResolvedTrackers(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1076:
                            builder.smartScanUnresolvedTrackers(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1077:
                            builder.smartScanResolvedVirus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1078:
                            builder.smartScanUnresolvedVirus(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1079:
                            builder.smartScanResolvedJunk(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1080:
                            builder.smartScanUnresolvedJunk(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1081:
                            builder.smartScanResolvedShortcuts(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1082:
                            builder.smartScanUnresolvedShortcuts(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1083:
                            builder.smartScanResolvedRegistry(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1084:
                            builder.smartScanUnresolvedRegistry(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1085:
                            builder.smartScanLastStep(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1086:
                            builder.timeOfMigration(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1087:
                            builder.unsupportedApps.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1088:
                            builder.programUpdatesCount(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1089:
                            builder.hnsSolution(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1092:
                            builder.macCleanupPhotosSizeFound(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1094:
                            builder.installationTime(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1095:
                            builder.newFirewall(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 1100:
                            builder.opmConfigVersion(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1106:
                            builder.macCleanupBrowserDataCleanedTotal(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1107:
                            builder.macCleanupBrowserCookiesCleanedTotal(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1108:
                            builder.externallyCountedInformationAboutUser1.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1109:
                            builder.externallyCountedInformationAboutUser2.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1110:
                            builder.externallyCountedInformationAboutUser3.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1112:
                            builder.avastOneCompatibilityProducts.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1113:
                            builder.avastOneCompatibilityLicenses.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1115:
                            builder.macCleanupOptimizedAppsTotal(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1116:
                            builder.macCleanupOptimizedAppsRevertedTotal(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1117:
                            builder.macCleanupOptimizedSystemImpactTotal(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1118:
                            builder.appsUpdated(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1124:
                            builder.mobileSku(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1127:
                            builder.vulnerableDriversInLastScan(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1129:
                            builder.daysSinceLastPayment(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1131:
                            // Integer list handled like tag 12: one add per element, packed or
                            // not.
                            builder.campaignLibrary.add((Integer) ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 1132:
                            builder.secureLineConnectionsCountLastSevenDays(ProtoAdapter.INT64.decode(reader));
                            continue;
                        // This is the highest field number with a case. Its varint key 9064 is
                        // written as 0xE8 0x46, still two bytes, so every key this switch handles
                        // is one or two bytes long.
                        case 1133:
                            builder.accountMenuRecommendedProducts(ProtoAdapter.STRING.decode(reader));
                            continue;
                        // Field numbers without a case land here. These include gaps such as 74,
                        // 87 and 105, and any number above 1133.
                        default:
                            // This call must consume the value. Without it, the value's bytes
                            // would be read as the next key. The value is buffered with its tag
                            // and wire type, so it is carried into the built message rather than
                            // dropped.
                            reader.readUnknownField(tag);
                            continue;
                    }
                } else {
                    // This runs once, after nextTag reports -1. It hands back the token from
                    // beginMessage and returns everything readUnknownField buffered. Adding that
                    // to the builder must come before buildUnknownFields, or the unknown fields
                    // would not reach the message.
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    // The message is built only here, at the end, so a stream that fails partway
                    // through yields no object at all.
                    return new PartnerMessage(builder, builder.buildUnknownFields());
                }
            }
        }

    /**
     * encode writes the fields in ascending tag order. Protobuf readers accept fields in any
     * order, so the order is not what makes the output parse. A fixed order does mean that two
     * equal messages always produce the same bytes.
     */

        // Writes every field under its proto tag, followed by the unknown fields.
        public static void encode(ProtoWriter writer, PartnerMessage message) throws IOException {
            // encodeWithTag writes nothing at all for a null value, so null is the "not set" state
            // on the wire. An explicit 0 is still written. The key for tag 1 is (1 << 3) | 0 = 8,
            // one byte. The value 300 becomes the varint 0xAC 0x02, so the field costs three
            // bytes. A negative INT64 always takes the full ten varint bytes.
            ProtoAdapter.INT64.encodeWithTag(writer, 1, message.product);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, message.productVersionPrimary);
            ProtoAdapter.INT64.encodeWithTag(writer, 3, message.productVersionSecondary);
            ProtoAdapter.INT64.encodeWithTag(writer, 4, message.productBuildNumber);
            // Repeated strings are never packed. Each element gets its own key and length, in list
            // order. With key (5 << 3) | 2 = 42, ["a", "b"] becomes 42, 1, 'a', 42, 1, 'b'. A null
            // list and an empty list both write nothing.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, message.buildNames);
            ProtoAdapter.INT64.encodeWithTag(writer, 6, message.licensesCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 7, message.licenseSubscriptionLength);
            ProtoAdapter.INT64.encodeWithTag(writer, 8, message.licensingStage);
            ProtoAdapter.INT64.encodeWithTag(writer, 9, message.remainingDaysUntilExpiration);
            // Strings are written as UTF-8 with a length prefix that counts bytes, not chars, so
            // "é" has length 2. An empty string is not null, so it is still written as the key
            // plus a zero length.
            ProtoAdapter.STRING.encodeWithTag(writer, 10, message.programLanguageIsoCode);
            ProtoAdapter.STRING.encodeWithTag(writer, 11, message.osRegionalSettings);
            // Packed encoding writes one key, (12 << 3) | 2 = 98, then one byte-length, then the
            // bare varints. For osVersions [21, 33, 34] that is 98, 3, 21, 33, 34, five bytes in
            // all, against six if each element carried its own key. Protobuf readers of a repeated
            // int32 accept both the packed and the unpacked form. A null list and an empty list
            // both write nothing, so a reader sees them the same way.
            ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 12, message.osVersions);
            ProtoAdapter.INT64.encodeWithTag(writer, 13, message.screenResolutionWidth);
            ProtoAdapter.INT64.encodeWithTag(writer, 14, message.screenResolutionHeight);
            ProtoAdapter.INT64.encodeWithTag(writer, 15, message.element);
            // From tag 16 on, the key needs two bytes, because (16 << 3) | 2 = 130 is above 127.
            // Tags 1 to 15 are the only ones with one-byte keys. The largest tag here is 1133,
            // with key (1133 << 3) | 0 = 9064, which is still below 16384. So every key this
            // method writes fits in one or two bytes.
            ProtoAdapter.STRING.encodeWithTag(writer, 16, message.isChromeInstalledByAvast);
            ProtoAdapter.INT64.encodeWithTag(writer, 17, message.installationAge);
            ProtoAdapter.INT64.encodeWithTag(writer, 18, message.virusesCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 19, message.webshieldVirusesCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 20, message.onDemandScansCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 21, message.trialPeriodLength);
            ProtoAdapter.INT64.encodeWithTag(writer, 22, message.programLanguage);
            ProtoAdapter.STRING.encodeWithTag(writer, 23, message.licenseNumber);
            ProtoAdapter.INT64.encodeWithTag(writer, 24, message.creditAlertId);
            ProtoAdapter.STRING.encodeWithTag(writer, 25, message.creditMonitor);
            ProtoAdapter.STRING.encodeWithTag(writer, 26, message.userEmail);
            ProtoAdapter.INT64.encodeWithTag(writer, 27, message.isConnectedToManagedConsole);
            ProtoAdapter.INT64.encodeWithTag(writer, 28, message.expiringLincensesCount);
            ProtoAdapter.STRING.encodeWithTag(writer, 29, message.virusName);
            ProtoAdapter.STRING.encodeWithTag(writer, 30, message.processName);
            ProtoAdapter.STRING.encodeWithTag(writer, 31, message.blockedObject);
            ProtoAdapter.INT64.encodeWithTag(writer, 32, message.licenseType);
            ProtoAdapter.STRING.encodeWithTag(writer, 33, message.wifiNetworkName);
            ProtoAdapter.INT64.encodeWithTag(writer, 34, message.actionType);
            // This uses the same packed form as osVersions. A negative INT32 is sign-extended to
            // 64 bits before varint encoding, so each negative element takes ten bytes inside the
            // packed run. For example, [-1] costs a key, a length of 10 and ten value bytes.
            ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 35, message.flashVersions);
            ProtoAdapter.INT64.encodeWithTag(writer, 36, message.creditAlertStatus);
            ProtoAdapter.STRING.encodeWithTag(writer, 37, message.buildId);
            ProtoAdapter.INT64.encodeWithTag(writer, 38, message.scannedFilesCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 39, message.infectedFilesCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 40, message.scannedMailsCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 41, message.infectedMailsCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 42, message.scannedWebsitesCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 43, message.infectedWebsitesCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 44, message.isMonthlyReportActive);
            ProtoAdapter.INT64.encodeWithTag(writer, 45, message.onDemandScannedFilesCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 46, message.onDemandInfectedFilesCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 47, message.sizeOfScannedFiles);
            ProtoAdapter.STRING.encodeWithTag(writer, 48, message.userGroupId);
            ProtoAdapter.STRING.encodeWithTag(writer, 49, message.redirectUrl);
            ProtoAdapter.INT64.encodeWithTag(writer, 50, message.softTrialExpirationDate);
            ProtoAdapter.INT64.encodeWithTag(writer, 51, message.softTrialSwitchDate);
            ProtoAdapter.INT64.encodeWithTag(writer, 52, message.avastAccountStatus);
            ProtoAdapter.STRING.encodeWithTag(writer, 53, message.avastAccountEmail);
            ProtoAdapter.STRING.encodeWithTag(writer, 54, message.avastAccountMachineId);
            ProtoAdapter.STRING.encodeWithTag(writer, 55, message.computerName);
            ProtoAdapter.INT64.encodeWithTag(writer, 56, message.resellerId);
            ProtoAdapter.STRING.encodeWithTag(writer, 57, message.hardwareGuid);
            ProtoAdapter.STRING.encodeWithTag(writer, 58, message.registrationGuid);
            ProtoAdapter.INT64.encodeWithTag(writer, 59, message.affinityBrandingId);
            ProtoAdapter.STRING.encodeWithTag(writer, 60, message.otherAvastProducts);
            ProtoAdapter.STRING.encodeWithTag(writer, 61, message.sessionId);
            ProtoAdapter.STRING.encodeWithTag(writer, 62, message.ramSize);
            ProtoAdapter.STRING.encodeWithTag(writer, 63, message.cpuRating);
            ProtoAdapter.STRING.encodeWithTag(writer, 64, message.windowsExperienceIndex);
            ProtoAdapter.STRING.encodeWithTag(writer, 65, message.activeDirectoryPcsCount);
            ProtoAdapter.STRING.encodeWithTag(writer, 66, message.franceBussinessRegistrationType);
            ProtoAdapter.INT64.encodeWithTag(writer, 67, message.softTrialInstallationSource);
            ProtoAdapter.INT64.encodeWithTag(writer, 68, message.installationDiscId);
            ProtoAdapter.STRING.encodeWithTag(writer, 69, message.secureLineLicenseId);
            ProtoAdapter.INT64.encodeWithTag(writer, 70, message.secureLineLicenseStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 71, message.secureLineExpirationDaysRemaining);
            ProtoAdapter.INT64.encodeWithTag(writer, 72, message.secureLineLicenseType);
            ProtoAdapter.INT64.encodeWithTag(writer, 73, message.secureLineConnectionStatus);
            ProtoAdapter.STRING.encodeWithTag(writer, 75, message.interstitialId);
            ProtoAdapter.STRING.encodeWithTag(writer, 76, message.activationCodeStatus);
            ProtoAdapter.STRING.encodeWithTag(writer, 77, message.redirectRefreshCode);
            ProtoAdapter.STRING.encodeWithTag(writer, 78, message.geoIp);
            ProtoAdapter.STRING.encodeWithTag(writer, 79, message.timezone);
            ProtoAdapter.INT64.encodeWithTag(writer, 80, message.isChromeInstalled);
            ProtoAdapter.INT64.encodeWithTag(writer, 81, message.gfBloatwareCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 82, message.gfServicesToDisableCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 83, message.gfToolbarsToRemoveCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 84, message.gfPerformanceTweaksCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 85, message.gfSpaceToBeFreed);
            ProtoAdapter.INT64.encodeWithTag(writer, 86, message.gfPerformanceKarmaGained);
            ProtoAdapter.INT64.encodeWithTag(writer, 88, message.gfExpirationDate);
            ProtoAdapter.STRING.encodeWithTag(writer, 89, message.grimeFighterId);
            ProtoAdapter.INT64.encodeWithTag(writer, 90, message.gfPurchasedScansCount);
            ProtoAdapter.STRING.encodeWithTag(writer, 91, message.gfLicenseType);
            ProtoAdapter.INT64.encodeWithTag(writer, 92, message.isGfFreeScanAvailable);
            ProtoAdapter.STRING.encodeWithTag(writer, 93, message.gfToken);
            ProtoAdapter.INT64.encodeWithTag(writer, 94, message.gfRemainingScans);
            ProtoAdapter.INT64.encodeWithTag(writer, 95, message.isGfCleanSuccessfull);
            ProtoAdapter.INT64.encodeWithTag(writer, 96, message.gfErrorCode);
            ProtoAdapter.INT64.encodeWithTag(writer, 97, message.gfAutoRenewalType);
            ProtoAdapter.INT64.encodeWithTag(writer, 98, message.gfTutorialPageId);
            ProtoAdapter.STRING.encodeWithTag(writer, 99, message.bclSearchProviders);
            ProtoAdapter.INT64.encodeWithTag(writer, 100, message.softonicProductId);
            ProtoAdapter.INT64.encodeWithTag(writer, 101, message.secureLineSubscriptionLength);
            ProtoAdapter.STRING.encodeWithTag(writer, 102, message.wscString);
            ProtoAdapter.STRING.encodeWithTag(writer, 103, message.bclTemplateId);
            ProtoAdapter.STRING.encodeWithTag(writer, 104, message.bclWhitelabelingPartnerId);
            ProtoAdapter.INT64.encodeWithTag(writer, 106, message.customerId);
            ProtoAdapter.INT64.encodeWithTag(writer, 107, message.myAvastElementId);
            ProtoAdapter.STRING.encodeWithTag(writer, 108, message.purchasedProduct);
            ProtoAdapter.INT64.encodeWithTag(writer, 109, message.bclExitCode);
            ProtoAdapter.STRING.encodeWithTag(writer, 110, message.bclToolbarsData);
            ProtoAdapter.INT64.encodeWithTag(writer, 111, message.pushPinStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 112, message.ieVersion);
            ProtoAdapter.STRING.encodeWithTag(writer, 113, message.googleAccount);
            ProtoAdapter.INT64.encodeWithTag(writer, 114, message.purchaseProbability);
            ProtoAdapter.STRING.encodeWithTag(writer, 115, message.asuProductIdsToUpdate);
            ProtoAdapter.STRING.encodeWithTag(writer, 116, message.domain);
            ProtoAdapter.INT64.encodeWithTag(writer, 117, message.secureLineFupLimit);
            ProtoAdapter.INT64.encodeWithTag(writer, 118, message.secureLineFupLeft);
            ProtoAdapter.INT64.encodeWithTag(writer, 120, message.isSalesOnlineContentEnabled);
            ProtoAdapter.STRING.encodeWithTag(writer, 125, message.vpsVersion);
            ProtoAdapter.INT64.encodeWithTag(writer, 126, message.productVersionInternal);
            ProtoAdapter.INT64.encodeWithTag(writer, 127, message.localeUserDefault);
            ProtoAdapter.INT64.encodeWithTag(writer, 128, message.isAvastInCompatibleMode);
            ProtoAdapter.INT64.encodeWithTag(writer, 129, message.windowsDevicesInNetworkCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 130, message.macDevicesInNetworkCount);
            ProtoAdapter.STRING.encodeWithTag(writer, 131, message.androidDevicesInNetwork);
            ProtoAdapter.INT64.encodeWithTag(writer, 132, message.blacklisted);
            ProtoAdapter.INT64.encodeWithTag(writer, 133, message.timeSinceLastUserAction);
            ProtoAdapter.STRING.encodeWithTag(writer, 134, message.dropBoxStatus);
            ProtoAdapter.STRING.encodeWithTag(writer, 135, message.traficSource);
            ProtoAdapter.STRING.encodeWithTag(writer, 136, message.campaign);
            ProtoAdapter.STRING.encodeWithTag(writer, 137, message.lineOfBusiness);
            ProtoAdapter.STRING.encodeWithTag(writer, 138, message.downloadName);
            ProtoAdapter.STRING.encodeWithTag(writer, 139, message.downloadServer);
            ProtoAdapter.STRING.encodeWithTag(writer, 140, message.programSource);
            ProtoAdapter.STRING.encodeWithTag(writer, 141, message.downloadSource);
            ProtoAdapter.STRING.encodeWithTag(writer, 142, message.setGeoIpRegion);
            ProtoAdapter.STRING.encodeWithTag(writer, 143, message.turnOffGeoFilter);
            ProtoAdapter.STRING.encodeWithTag(writer, 144, message.midex);
            // Gaps in the numbering, such as 144 to 159, cost nothing on the wire. Only fields
            // that are present are written, and each carries its own key.
            ProtoAdapter.INT64.encodeWithTag(writer, 159, message.windowsBootTime);
            ProtoAdapter.INT64.encodeWithTag(writer, 161, message.gfScoring);
            ProtoAdapter.STRING.encodeWithTag(writer, 163, message.setClientIp);
            ProtoAdapter.INT64.encodeWithTag(writer, 169, message.secureLineResetFupDaysRemaining);
            ProtoAdapter.STRING.encodeWithTag(writer, 176, message.omnitureSiteCatalystDlsource);
            ProtoAdapter.STRING.encodeWithTag(writer, 177, message.omnitureSiteCatalystCampaignId);
            ProtoAdapter.STRING.encodeWithTag(writer, 187, message.referer);
            ProtoAdapter.INT64.encodeWithTag(writer, 202, message.runInDebug);
            ProtoAdapter.STRING.encodeWithTag(writer, 211, message.platform);
            ProtoAdapter.INT64.encodeWithTag(writer, 232, message.homeNetworkConnected);
            ProtoAdapter.STRING.encodeWithTag(writer, 233, message.activeFrame);
            ProtoAdapter.INT64.encodeWithTag(writer, 237, message.firstApplicationRunTimestamp);
            ProtoAdapter.INT64.encodeWithTag(writer, 238, message.actualTimestamp);
            ProtoAdapter.STRING.encodeWithTag(writer, 240, message.preferScreenName);
            ProtoAdapter.INT64.encodeWithTag(writer, 281, message.secureLineTriggerType);
            ProtoAdapter.INT64.encodeWithTag(writer, 282, message.secureLineUserAction);
            ProtoAdapter.INT64.encodeWithTag(writer, 284, message.showDebugBar);
            ProtoAdapter.INT64.encodeWithTag(writer, 286, message.businessConsoleAdministrator);
            ProtoAdapter.INT64.encodeWithTag(writer, 287, message.businessConsoleAdministratorLastLogin);
            ProtoAdapter.INT64.encodeWithTag(writer, 289, message.secureLineWindowsDefenderStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 290, message.unprotectedStateDetectionTime);
            ProtoAdapter.STRING.encodeWithTag(writer, 293, message.googleAdvertisingId);
            ProtoAdapter.INT64.encodeWithTag(writer, 294, message.deviceType);
            ProtoAdapter.STRING.encodeWithTag(writer, 295, message.mobileCarrier);
            ProtoAdapter.STRING.encodeWithTag(writer, 296, message.deviceModel);
            ProtoAdapter.STRING.encodeWithTag(writer, 297, message.deviceManufacturer);
            ProtoAdapter.INT64.encodeWithTag(writer, 298, message.screenDpi);
            ProtoAdapter.STRING.encodeWithTag(writer, 299, message.amsGuid);
            ProtoAdapter.INT64.encodeWithTag(writer, 300, message.licenseSubscriptionDaysCount);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 301, message.installedAndroidPackages);
            // BOOL is a varint 0 or 1. Boolean.FALSE is not null, so it is written like TRUE: a
            // two-byte key for tag 302, since (302 << 3) | 0 = 2416, plus one value byte. Only a
            // null Boolean is left out.
            ProtoAdapter.BOOL.encodeWithTag(writer, 302, message.googleAdvertisingLimitedTrackingEnabled);
            ProtoAdapter.STRING.encodeWithTag(writer, 303, message.businessConsoleHelpId);
            ProtoAdapter.INT64.encodeWithTag(writer, 306, message.secureLineExpiringLincensesCount);
            ProtoAdapter.BOOL.encodeWithTag(writer, 307, message.disableCookies);
            ProtoAdapter.STRING.encodeWithTag(writer, 308, message.activeAv);
            ProtoAdapter.INT64.encodeWithTag(writer, 312, message.autoregistration);
            ProtoAdapter.STRING.encodeWithTag(writer, 313, message.configurationName);
            ProtoAdapter.INT64.encodeWithTag(writer, 314, message.configurationVersion);
            ProtoAdapter.STRING.encodeWithTag(writer, 315, message.updateRepoId);
            ProtoAdapter.STRING.encodeWithTag(writer, 316, message.mobileHardwareId);
            ProtoAdapter.INT64.encodeWithTag(writer, 317, message.timeSinceLastSalesMesage);
            ProtoAdapter.INT64.encodeWithTag(writer, 318, message.secureLineRiskySitesTrigger);
            ProtoAdapter.INT64.encodeWithTag(writer, 320, message.daysSinceSmartScan);
            ProtoAdapter.STRING.encodeWithTag(writer, 322, message.mobilePartnerId);
            ProtoAdapter.STRING.encodeWithTag(writer, 323, message.offerwallVersion);
            ProtoAdapter.INT64.encodeWithTag(writer, 324, message.addonsRemoved);
            ProtoAdapter.INT64.encodeWithTag(writer, 325, message.addonsIgnored);
            ProtoAdapter.STRING.encodeWithTag(writer, 326, message.marketingVersion);
            ProtoAdapter.INT64.encodeWithTag(writer, 327, message.internalVersion);
            ProtoAdapter.STRING.encodeWithTag(writer, 328, message.safeZonePartnerId);
            ProtoAdapter.STRING.encodeWithTag(writer, 329, message.applicationId);
            ProtoAdapter.BOOL.encodeWithTag(writer, 330, message.thumbnailRequested);
            ProtoAdapter.INT64.encodeWithTag(writer, 331, message.gfVersion);
            ProtoAdapter.INT64.encodeWithTag(writer, 332, message.gfLastScanTime);
            ProtoAdapter.STRING.encodeWithTag(writer, 334, message.retargetingUrl);
            ProtoAdapter.STRING.encodeWithTag(writer, 335, message.marketingTestId);
            ProtoAdapter.INT64.encodeWithTag(writer, 336, message.businessConsoleTotalNumberOfDevices);
            ProtoAdapter.INT64.encodeWithTag(writer, 337, message.businessConsoleTotalUnapprovedDevices);
            ProtoAdapter.INT64.encodeWithTag(writer, 338, message.businessConsoleFreeApprovedDevices);
            ProtoAdapter.INT64.encodeWithTag(writer, 339, message.businessConsoleServerApprovedDevices);
            ProtoAdapter.INT64.encodeWithTag(writer, 340, message.businessConsoleTrialDevices);
            ProtoAdapter.INT64.encodeWithTag(writer, 341, message.businessConsolePremiumDevices);
            ProtoAdapter.INT64.encodeWithTag(writer, 342, message.businessConsoleTrialAvailable);
            ProtoAdapter.INT64.encodeWithTag(writer, 343, message.businessConsoleSlTrialAvailable);
            ProtoAdapter.INT64.encodeWithTag(writer, 344, message.businessConsoleSlTrialActive);
            ProtoAdapter.INT64.encodeWithTag(writer, 345, message.businessConsoleSlSubscriptionActive);
            ProtoAdapter.INT64.encodeWithTag(writer, 346, message.businessConsoleMacDevices);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 347, message.businessConsoleSubscriptionTypes);
            ProtoAdapter.INT64.encodeWithTag(writer, 348, message.businessConsoleCreationDateTimestamp);
            ProtoAdapter.INT64.encodeWithTag(writer, 349, message.businessConsolePremiumSubscriptionTimestamp);
            ProtoAdapter.INT64.encodeWithTag(writer, 350, message.businessConsoleRemainingDaysUntilExpiration);
            ProtoAdapter.INT64.encodeWithTag(writer, 351, message.resultsCountJunk);
            ProtoAdapter.STRING.encodeWithTag(writer, 352, message.safeZoneLanguage);
            ProtoAdapter.INT64.encodeWithTag(writer, 353, message.daysSinceSafezoneLaunched);
            ProtoAdapter.STRING.encodeWithTag(writer, 354, message.gfLicenseId);
            ProtoAdapter.STRING.encodeWithTag(writer, 355, message.bclPartnerDownload);
            ProtoAdapter.INT64.encodeWithTag(writer, 356, message.asuProductCount);
            ProtoAdapter.STRING.encodeWithTag(writer, 357, message.secureLineInstallationSource);
            ProtoAdapter.STRING.encodeWithTag(writer, 363, message.configName);
            ProtoAdapter.STRING.encodeWithTag(writer, 380, message.secureLineVpnName);
            ProtoAdapter.INT64.encodeWithTag(writer, 383, message.shepherdConfigName);
            ProtoAdapter.INT64.encodeWithTag(writer, 384, message.passwordsExpirationDaysRemaining);
            ProtoAdapter.STRING.encodeWithTag(writer, 385, message.passwordsLicenseId);
            ProtoAdapter.INT64.encodeWithTag(writer, 386, message.passwordsLicenseStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 387, message.passwordsExpiringLincensesCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 388, message.passwordsSubscriptionLength);
            ProtoAdapter.INT64.encodeWithTag(writer, 389, message.passwordsLicenseType);
            ProtoAdapter.INT64.encodeWithTag(writer, 390, message.cleanupExpirationDaysRemaining);
            ProtoAdapter.INT64.encodeWithTag(writer, 391, message.passwordsActivationStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 392, message.passwordsBrowser);
            ProtoAdapter.STRING.encodeWithTag(writer, 393, message.btDeviceName);
            ProtoAdapter.STRING.encodeWithTag(writer, 394, message.usbDeviceName);
            ProtoAdapter.INT64.encodeWithTag(writer, 395, message.passwordsVaultStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 396, message.passwordsOnetouchLoginState);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 398, message.tags);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 399, message.usedSdks);
            // The key for tag 400 is (400 << 3) | 2 = 3202, written as the varint bytes 0x82 0x19,
            // followed by the UTF-8 length and bytes.
            ProtoAdapter.STRING.encodeWithTag(writer, 400, message.profileId);
            ProtoAdapter.STRING.encodeWithTag(writer, 401, message.rootClientId);
            ProtoAdapter.STRING.encodeWithTag(writer, 402, message.mobileReferer);
            ProtoAdapter.STRING.encodeWithTag(writer, 403, message.sdkApiKey);
            ProtoAdapter.STRING.encodeWithTag(writer, 404, message.androidBuildNumber);
            ProtoAdapter.STRING.encodeWithTag(writer, 405, message.androidBuildBrand);
            ProtoAdapter.INT64.encodeWithTag(writer, 406, message.androidBuildApiLevel);
            ProtoAdapter.INT64.encodeWithTag(writer, 407, message.questionProcess);
            ProtoAdapter.INT64.encodeWithTag(writer, 408, message.questionReinstall);
            ProtoAdapter.INT64.encodeWithTag(writer, 409, message.questionUninstall);
            ProtoAdapter.INT64.encodeWithTag(writer, 410, message.questionUsageLenght);
            ProtoAdapter.INT64.encodeWithTag(writer, 411, message.myAvastLoginStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 412, message.firefoxStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 413, message.passwordsPromt);
            ProtoAdapter.INT64.encodeWithTag(writer, 414, message.passwordsSafeZoneBrowserIsActive);
            ProtoAdapter.STRING.encodeWithTag(writer, 415, message.passwordsKeyBackup);
            ProtoAdapter.STRING.encodeWithTag(writer, 416, message.mobileOsVersion);
            ProtoAdapter.STRING.encodeWithTag(writer, 418, message.serviceName);
            ProtoAdapter.STRING.encodeWithTag(writer, 420, message.safezoneInstalled);
            ProtoAdapter.INT64.encodeWithTag(writer, 421, message.iexplorerExtensionAosStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 422, message.firefoxExtensionAosStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 423, message.chromeExtensionAosStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 424, message.operaExtensionAosStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 425, message.iexplorerExtensionPamStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 426, message.firefoxExtensionPamStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 427, message.chromeExtensionPamStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 428, message.operaExtensionPamStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 429, message.iexplorerExtensionSpStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 430, message.firefoxExtensionSpStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 431, message.chromeExtensionSpStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 432, message.operaExtensionSpStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 433, message.chromeStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 434, message.passwordsInBrowsers);
            ProtoAdapter.INT64.encodeWithTag(writer, 435, message.passwordsInVault);
            ProtoAdapter.INT64.encodeWithTag(writer, 436, message.passwordsVaultAge);
            ProtoAdapter.INT64.encodeWithTag(writer, 437, message.passwordsDaysSinceLastAutofill);
            ProtoAdapter.INT64.encodeWithTag(writer, 442, message.alphaLicensingStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 444, message.onlinePrivacyStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 446, message.cleanupUninstalledFilesLeft);
            ProtoAdapter.STRING.encodeWithTag(writer, 447, message.cleanupUninstalledProgramName);
            ProtoAdapter.INT64.encodeWithTag(writer, 448, message.daysSinceOpenMainWindow);
            ProtoAdapter.INT64.encodeWithTag(writer, 449, message.cleanupLicensingStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 451, message.passwordsRiskySitesTrigger);
            ProtoAdapter.INT64.encodeWithTag(writer, 452, message.nitroUi);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 454, message.availableTrials);
            ProtoAdapter.STRING.encodeWithTag(writer, 455, message.defaultSearchProviders);
            ProtoAdapter.STRING.encodeWithTag(writer, 456, message.rewakeningAvailable);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 457, message.licensingSchema);
            ProtoAdapter.INT64.encodeWithTag(writer, 460, message.passiveAvMode);
            ProtoAdapter.INT64.encodeWithTag(writer, 461, message.businessConsoleVersionPrimary);
            ProtoAdapter.INT64.encodeWithTag(writer, 462, message.businessConsoleVersionSecondary);
            ProtoAdapter.INT64.encodeWithTag(writer, 463, message.expiringFeatureCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 464, message.productVersionUpdate);
            ProtoAdapter.STRING.encodeWithTag(writer, 467, message.visitedDomain);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 468, message.activeProducts);
            ProtoAdapter.STRING.encodeWithTag(writer, 469, message.vpsTriggeredUrl);
            ProtoAdapter.STRING.encodeWithTag(writer, 470, message.cleanupRiskySitesTrigger);
            ProtoAdapter.STRING.encodeWithTag(writer, 471, message.safeZoneVersionFrom);
            ProtoAdapter.STRING.encodeWithTag(writer, 472, message.safeZoneVersionTo);
            ProtoAdapter.INT64.encodeWithTag(writer, 473, message.passwordsInBrowsersNumber);
            ProtoAdapter.INT64.encodeWithTag(writer, 474, message.avgUpgrade);
            ProtoAdapter.STRING.encodeWithTag(writer, 480, message.zenNetworkConnectionStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 481, message.zenSourceId);
            ProtoAdapter.INT64.encodeWithTag(writer, 482, message.zenDeviceCountWin);
            ProtoAdapter.INT64.encodeWithTag(writer, 483, message.zenDeviceCountMac);
            ProtoAdapter.INT64.encodeWithTag(writer, 484, message.zenDeviceCountAnd);
            ProtoAdapter.INT64.encodeWithTag(writer, 485, message.zenProductsRegistredToZenCount);
            ProtoAdapter.STRING.encodeWithTag(writer, 486, message.zenIdentifierZenId);
            ProtoAdapter.STRING.encodeWithTag(writer, 487, message.zenIdentifierUserId);
            ProtoAdapter.STRING.encodeWithTag(writer, 488, message.zenIdentifierMachineId);
            ProtoAdapter.STRING.encodeWithTag(writer, 489, message.zenOperatingSystem);
            ProtoAdapter.STRING.encodeWithTag(writer, 490, message.zenLanguage);
            ProtoAdapter.STRING.encodeWithTag(writer, 491, message.zenVersion);
            ProtoAdapter.INT64.encodeWithTag(writer, 492, message.zenDaysAfterInstallation);
            ProtoAdapter.INT64.encodeWithTag(writer, 493, message.zenFrequencyLimit);
            ProtoAdapter.STRING.encodeWithTag(writer, 494, message.zenId);
            ProtoAdapter.STRING.encodeWithTag(writer, 495, message.zenDeviceId);
            ProtoAdapter.BOOL.encodeWithTag(writer, 496, message.bavAppState);
            ProtoAdapter.STRING.encodeWithTag(writer, 497, message.bavLicState);
            ProtoAdapter.STRING.encodeWithTag(writer, 498, message.bavLicType);
            ProtoAdapter.INT64.encodeWithTag(writer, 499, message.bavDaysLicToExpire);
            ProtoAdapter.STRING.encodeWithTag(writer, 500, message.bavProductType);
            ProtoAdapter.INT64.encodeWithTag(writer, 501, message.bavVersionPrimary);
            ProtoAdapter.INT64.encodeWithTag(writer, 502, message.bavVersionSecondary);
            ProtoAdapter.INT64.encodeWithTag(writer, 503, message.bavBuildNumber);
            ProtoAdapter.INT64.encodeWithTag(writer, 504, message.bavId);
            ProtoAdapter.BOOL.encodeWithTag(writer, 505, message.aavAppState);
            ProtoAdapter.STRING.encodeWithTag(writer, 506, message.aavLicState);
            ProtoAdapter.STRING.encodeWithTag(writer, 507, message.aavLicType);
            ProtoAdapter.STRING.encodeWithTag(writer, 508, message.aavProductType);
            ProtoAdapter.INT64.encodeWithTag(writer, 509, message.aavInstalldDate);
            ProtoAdapter.INT64.encodeWithTag(writer, 510, message.aavExpirationDate);
            ProtoAdapter.INT64.encodeWithTag(writer, 511, message.aavDaysAfterInstallation);
            ProtoAdapter.INT64.encodeWithTag(writer, 512, message.aavDaysLicToExpire);
            ProtoAdapter.INT64.encodeWithTag(writer, 513, message.aavDaysLicToDeath);
            ProtoAdapter.INT64.encodeWithTag(writer, 514, message.aavSourceId);
            ProtoAdapter.STRING.encodeWithTag(writer, 515, message.aavVersion);
            ProtoAdapter.BOOL.encodeWithTag(writer, 516, message.tuAppState);
            ProtoAdapter.STRING.encodeWithTag(writer, 517, message.tuLicState);
            ProtoAdapter.STRING.encodeWithTag(writer, 518, message.tuLicType);
            ProtoAdapter.STRING.encodeWithTag(writer, 519, message.tuProductType);
            ProtoAdapter.INT64.encodeWithTag(writer, 520, message.tuInstallDate);
            ProtoAdapter.INT64.encodeWithTag(writer, 521, message.tuExpirationDate);
            ProtoAdapter.INT64.encodeWithTag(writer, 522, message.tuDaysAfterInstallation);
            ProtoAdapter.INT64.encodeWithTag(writer, 523, message.tuDaysLicToExpire);
            ProtoAdapter.INT64.encodeWithTag(writer, 524, message.tuSourceId);
            ProtoAdapter.STRING.encodeWithTag(writer, 525, message.tuVersion);
            ProtoAdapter.BOOL.encodeWithTag(writer, 526, message.wtuAppState);
            ProtoAdapter.BOOL.encodeWithTag(writer, 527, message.wtuGlobal);
            ProtoAdapter.BOOL.encodeWithTag(writer, 528, message.wtuSiteSafety);
            ProtoAdapter.BOOL.encodeWithTag(writer, 529, message.wtuDoNotTrack);
            ProtoAdapter.BOOL.encodeWithTag(writer, 530, message.wtuBrowserCleaner);
            ProtoAdapter.BOOL.encodeWithTag(writer, 531, message.wtuSecureSearch);
            ProtoAdapter.BOOL.encodeWithTag(writer, 532, message.vpnAppState);
            ProtoAdapter.BOOL.encodeWithTag(writer, 533, message.slvpnAppState);
            ProtoAdapter.STRING.encodeWithTag(writer, 536, message.avgAccountId);
            ProtoAdapter.BOOL.encodeWithTag(writer, 538, message.isItunesInstalled);
            ProtoAdapter.STRING.encodeWithTag(writer, 540, message.slvpnLicState);
            ProtoAdapter.BOOL.encodeWithTag(writer, 541, message.slvpnIsConnected);
            ProtoAdapter.INT64.encodeWithTag(writer, 542, message.slvpnDaysLicToExpire);
            ProtoAdapter.BOOL.encodeWithTag(writer, 543, message.slvpnLicRenewal);
            ProtoAdapter.INT64.encodeWithTag(writer, 544, message.secureLineInstalled);
            ProtoAdapter.STRING.encodeWithTag(writer, 545, message.browserExtensionStatus);
            ProtoAdapter.STRING.encodeWithTag(writer, 546, message.zenMarketingId);
            ProtoAdapter.STRING.encodeWithTag(writer, 547, message.messagingId);
            ProtoAdapter.INT64.encodeWithTag(writer, 554, message.avRiskySitesTrigger);
            ProtoAdapter.INT64.encodeWithTag(writer, 555, message.webCameraInstalled);
            ProtoAdapter.INT64.encodeWithTag(writer, 556, message.webCameraStarted);
            ProtoAdapter.INT64.encodeWithTag(writer, 557, message.webCameraUsedMinutes);
            ProtoAdapter.INT64.encodeWithTag(writer, 558, message.hijackedDns);
            ProtoAdapter.STRING.encodeWithTag(writer, 559, message.recommendationId);
            ProtoAdapter.INT64.encodeWithTag(writer, 560, message.numberOfLaunchedSmartScans);
            ProtoAdapter.INT64.encodeWithTag(writer, 561, message.numberOfDisplayedPerformanceScans);
            ProtoAdapter.INT64.encodeWithTag(writer, 562, message.numberOfDisplayedDataSensitiveScans);
            ProtoAdapter.INT64.encodeWithTag(writer, 563, message.businessConsoleType);
            ProtoAdapter.INT64.encodeWithTag(writer, 564, message.businessConsoleReseller);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 565, message.businessConsoleTrialProducts);
            ProtoAdapter.STRING.encodeWithTag(writer, 568, message.driverUpdaterStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 569, message.macCleanupLastDuplicateScan);
            ProtoAdapter.INT64.encodeWithTag(writer, 570, message.macCleanupDuplicateScanResults);
            ProtoAdapter.INT64.encodeWithTag(writer, 571, message.macCleanupApplicationCaches);
            ProtoAdapter.INT64.encodeWithTag(writer, 572, message.macCleanupLogFiles);
            ProtoAdapter.INT64.encodeWithTag(writer, 573, message.macCleanupDownloads);
            ProtoAdapter.INT64.encodeWithTag(writer, 574, message.macCleanupTrash);
            ProtoAdapter.INT64.encodeWithTag(writer, 575, message.macCleanupXcodeTemporaries);
            ProtoAdapter.INT64.encodeWithTag(writer, 576, message.macCleanupExternalDriveJunk);
            ProtoAdapter.INT64.encodeWithTag(writer, 577, message.driverUpdaterLicenseStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 578, message.cleanupStatus);
            ProtoAdapter.STRING.encodeWithTag(writer, 579, message.monitorName);
            ProtoAdapter.INT64.encodeWithTag(writer, 580, message.ptsRiskySitesTrigger);
            ProtoAdapter.INT64.encodeWithTag(writer, 581, message.secureBrowserInstalled);
            ProtoAdapter.INT64.encodeWithTag(writer, 587, message.junkPrograms);
            ProtoAdapter.INT64.encodeWithTag(writer, 588, message.pcHealthProblems);
            ProtoAdapter.INT64.encodeWithTag(writer, 589, message.programsSlowingDown);
            ProtoAdapter.INT64.encodeWithTag(writer, 591, message.applicationType);
            ProtoAdapter.STRING.encodeWithTag(writer, 592, message.windowsSecurityCenterStatus);
            ProtoAdapter.STRING.encodeWithTag(writer, 593, message.windowsSecurityCenterActive);
            ProtoAdapter.INT64.encodeWithTag(writer, 595, message.numberOfSensitiveDataScanFiles);
            ProtoAdapter.INT64.encodeWithTag(writer, 596, message.freeDiskSpace);
            ProtoAdapter.INT64.encodeWithTag(writer, 597, message.triggeredByComponent);
            ProtoAdapter.INT64.encodeWithTag(writer, 599, message.secureBrowserInstallTime);
            ProtoAdapter.INT64.encodeWithTag(writer, 600, message.secureBrowserUninstallTime);
            ProtoAdapter.STRING.encodeWithTag(writer, 601, message.uuid);
            ProtoAdapter.STRING.encodeWithTag(writer, 602, message.activeCampaigns);
            ProtoAdapter.STRING.encodeWithTag(writer, 603, message.avgHardwareId);
            ProtoAdapter.STRING.encodeWithTag(writer, 604, message.activeTests);
            ProtoAdapter.BOOL.encodeWithTag(writer, 606, message.allowCaching);
            ProtoAdapter.INT64.encodeWithTag(writer, 607, message.configurationId);
            ProtoAdapter.STRING.encodeWithTag(writer, 608, message.applicationGuid);
            ProtoAdapter.STRING.encodeWithTag(writer, 609, message.campaignCategory);
            ProtoAdapter.INT64.encodeWithTag(writer, 610, message.cleanupScanOnlyMode);
            ProtoAdapter.INT64.encodeWithTag(writer, 621, message.activePasswordsUser);
            ProtoAdapter.INT64.encodeWithTag(writer, 622, message.trackOffStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 623, message.leakedBrowserPasswords);
            ProtoAdapter.STRING.encodeWithTag(writer, 625, message.gaCustomerId);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 626, message.activeFeatures);
            ProtoAdapter.INT64.encodeWithTag(writer, 629, message.daysFromLastOffer);
            ProtoAdapter.STRING.encodeWithTag(writer, 630, message.windowsSecurityCenterInformation);
            ProtoAdapter.STRING.encodeWithTag(writer, 631, message.windowsSecurityCenterAvCategory);
            ProtoAdapter.STRING.encodeWithTag(writer, 632, message.windowsSecurityCenterAvCategoryValues);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 633, message.antivirusIdRecordsValues);
            ProtoAdapter.STRING.encodeWithTag(writer, 634, message.antivirusIdRecords);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 635, message.vpnIdRecordsValues);
            ProtoAdapter.INT64.encodeWithTag(writer, 636, message.operatingSystemType);
            ProtoAdapter.STRING.encodeWithTag(writer, 637, message.lastTipName);
            ProtoAdapter.INT64.encodeWithTag(writer, 638, message.installedProductsId);
            ProtoAdapter.STRING.encodeWithTag(writer, 639, message.activeSegments);
            ProtoAdapter.STRING.encodeWithTag(writer, 642, message.extensionGuid);
            ProtoAdapter.INT64.encodeWithTag(writer, 643, message.installationTimestamp);
            ProtoAdapter.STRING.encodeWithTag(writer, 644, message.cleanupBrowserName);
            ProtoAdapter.INT64.encodeWithTag(writer, 645, message.cleanupBrowserHistory);
            ProtoAdapter.INT64.encodeWithTag(writer, 646, message.cleanupTrackingCookies);
            ProtoAdapter.INT64.encodeWithTag(writer, 647, message.cleanupDownloadHistory);
            ProtoAdapter.INT64.encodeWithTag(writer, 648, message.cleanupOtherCookies);
            ProtoAdapter.INT64.encodeWithTag(writer, 649, message.cleanupBrowserCache);
            ProtoAdapter.INT64.encodeWithTag(writer, 650, message.cleanupSlowDownSeverity);
            ProtoAdapter.INT64.encodeWithTag(writer, 651, message.isThirdPartyOfferEnabled);
            ProtoAdapter.INT64.encodeWithTag(writer, 652, message.isProductDevelopmentResearchEnabled);
            ProtoAdapter.STRING.encodeWithTag(writer, 653, message.activeFireWall);
            ProtoAdapter.INT64.encodeWithTag(writer, 654, message.browsingHistoryInLastSixtyDays);
            ProtoAdapter.INT64.encodeWithTag(writer, 655, message.trackingCookiesInLastSixtyDays);
            ProtoAdapter.INT64.encodeWithTag(writer, 656, message.downloadHistoryInLastSixtyDays);
            ProtoAdapter.INT64.encodeWithTag(writer, 658, message.slowingDownAppsInLastSixtyDays);
            ProtoAdapter.INT64.encodeWithTag(writer, 659, message.pcHealthProblemsInLastSixtyDays);
            ProtoAdapter.INT64.encodeWithTag(writer, 660, message.brokenRegistryInLastSixtyDays);
            ProtoAdapter.INT64.encodeWithTag(writer, 661, message.systemJunkInLastSixtyDays);
            ProtoAdapter.INT64.encodeWithTag(writer, 662, message.browsingHistoryInLastYear);
            ProtoAdapter.INT64.encodeWithTag(writer, 663, message.trackingCookiesInLastYear);
            ProtoAdapter.INT64.encodeWithTag(writer, 664, message.downloadHistoryInLastYear);
            ProtoAdapter.INT64.encodeWithTag(writer, 666, message.slowingDownAppsInLastYear);
            ProtoAdapter.INT64.encodeWithTag(writer, 667, message.pcHealthProblemsInLastYear);
            ProtoAdapter.INT64.encodeWithTag(writer, 668, message.brokenRegistryInLastYear);
            ProtoAdapter.INT64.encodeWithTag(writer, 669, message.systemJunkInLastYear);
            ProtoAdapter.INT64.encodeWithTag(writer, 670, message.highlySlowingDownAppsInLastSixtyDays);
            ProtoAdapter.INT64.encodeWithTag(writer, 671, message.highlySlowingDownAppsInLastYear);
            ProtoAdapter.STRING.encodeWithTag(writer, 672, message.cleanupAppName);
            ProtoAdapter.INT64.encodeWithTag(writer, 675, message.timeSinceLastCrossOfferMesage);
            ProtoAdapter.INT64.encodeWithTag(writer, 679, message.numberOfGeekApps);
            ProtoAdapter.INT64.encodeWithTag(writer, 680, message.daysSinceSecureBrowserLaunched);
            ProtoAdapter.INT64.encodeWithTag(writer, 681, message.antiTrackLicenseStatus);
            ProtoAdapter.INT64.encodeWithTag(writer, 682, message.antiTrackLicenseType);
            ProtoAdapter.INT64.encodeWithTag(writer, 683, message.antiTrackExpirationDaysRemaining);
            ProtoAdapter.INT64.encodeWithTag(writer, 684, message.antiTrackCookiesDeleted);
            ProtoAdapter.INT64.encodeWithTag(writer, 685, message.antiTrackFingerPrintChanged);
            ProtoAdapter.INT64.encodeWithTag(writer, 686, message.antiTrackDaysSinceLastUiOpen);
            ProtoAdapter.INT64.encodeWithTag(writer, 687, message.antiTrackTotalCookiesOnDevice);
            ProtoAdapter.INT64.encodeWithTag(writer, 688, message.antiTrackPrivacyScore);
            ProtoAdapter.INT64.encodeWithTag(writer, 689, message.antiTrackTrackingAttempts);
            // This is packed like osVersions. The key is (694 << 3) | 2 = 5554, two bytes,
            // followed by one length for all the elements.
            ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 694, message.uiVersion);
            ProtoAdapter.STRING.encodeWithTag(writer, 695, message.renewalLink);
            ProtoAdapter.INT64.encodeWithTag(writer, 696, message.secureLineLicenseCount);
            ProtoAdapter.BOOL.encodeWithTag(writer, 698, message.isCompetitorVpnInstalled);
            ProtoAdapter.INT64.encodeWithTag(writer, 699, message.vpnStatus);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 700, message.otherAppsActiveFeatures);
            ProtoAdapter.INT64.encodeWithTag(writer, 701, message.macCleanupClutterCleanedTotal);
            ProtoAdapter.INT64.encodeWithTag(writer, 702, message.macCleanupDuplicatesCleanedTotal);
            ProtoAdapter.INT64.encodeWithTag(writer, 703, message.macCleanupTrashCleanedTotal);
            ProtoAdapter.INT64.encodeWithTag(writer, 704, message.macCleanupPhotosCleanedTotal);
            ProtoAdapter.INT64.encodeWithTag(writer, 705, message.isThirdPartyAnalyticsEnabled);
            ProtoAdapter.INT64.encodeWithTag(writer, 712, message.junkCleanedTotal);
            ProtoAdapter.INT64.encodeWithTag(writer, 713, message.privacyCleanedTotal);
            ProtoAdapter.STRING.encodeWithTag(writer, 714, message.smartHomeIspContract);
            ProtoAdapter.STRING.encodeWithTag(writer, 715, message.routerVendor);
            ProtoAdapter.STRING.encodeWithTag(writer, 716, message.routerModel);
            ProtoAdapter.STRING.encodeWithTag(writer, 717, message.hardwareId);
            ProtoAdapter.STRING.encodeWithTag(writer, 718, message.smartHomeComponentName);
            ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 719, message.applicationVersion);
            ProtoAdapter.STRING.encodeWithTag(writer, 720, message.smartHomeGroupId);
            ProtoAdapter.STRING.encodeWithTag(writer, 721, message.smartHomeNetworkId);
            ProtoAdapter.BOOL.encodeWithTag(writer, 722, message.isCompetitorAvInstalled);
            ProtoAdapter.INT64.encodeWithTag(writer, 724, message.lastMicroUpdateNumber);
            ProtoAdapter.INT64.encodeWithTag(writer, 727, message.secureLineEdition);
            ProtoAdapter.INT64.encodeWithTag(writer, 728, message.cleanupFreeHardDiskSpace);
            ProtoAdapter.INT64.encodeWithTag(writer, 729, message.cleanupHardDiskSize);
            ProtoAdapter.INT64.encodeWithTag(writer, 730, message.cleanupPercentageFreeHardDiskSpace);
            ProtoAdapter.INT64.encodeWithTag(writer, 731, message.brokenRegistryPotential);
            ProtoAdapter.INT64.encodeWithTag(writer, 732, message.cachePotential);
            ProtoAdapter.INT64.encodeWithTag(writer, 733, message.historyItemsPotential);
            ProtoAdapter.INT64.encodeWithTag(writer, 734, message.pcHealthProblemsPotential);
            ProtoAdapter.INT64.encodeWithTag(writer, 735, message.slowingDownAppsPotential);
            ProtoAdapter.INT64.encodeWithTag(writer, 736, message.systemJunkPotential);
            ProtoAdapter.INT64.encodeWithTag(writer, 737, message.trackingCookiesPotential);
            ProtoAdapter.INT64.encodeWithTag(writer, 738, message.cacheInLastYear);
            ProtoAdapter.INT64.encodeWithTag(writer, 739, message.cacheInLastSixtyDays);
            ProtoAdapter.INT64.encodeWithTag(writer, 740, message.historyItemsInLastYear);
            ProtoAdapter.INT64.encodeWithTag(writer, 741, message.historyItemsInLastSixtyDays);
            ProtoAdapter.BOOL.encodeWithTag(writer, 742, message.isAdvancedUser);
            ProtoAdapter.INT64.encodeWithTag(writer, 775, message.performedCleansTotalNumber);
            ProtoAdapter.INT64.encodeWithTag(writer, 776, message.secureBrowserCampaignId);
            ProtoAdapter.INT64.encodeWithTag(writer, 777, message.browserWithExtension);
            ProtoAdapter.STRING.encodeWithTag(writer, 778, message.campaignMarker);
            ProtoAdapter.BOOL.encodeWithTag(writer, 780, message.quickCleanMode);
            ProtoAdapter.STRING.encodeWithTag(writer, 781, message.versionType);
            ProtoAdapter.INT64.encodeWithTag(writer, 782, message.timeSinceLastTaskbarNotification);
            ProtoAdapter.INT64.encodeWithTag(writer, 783, message.timeSinceLastTaskbarNotificationUserClick);
            ProtoAdapter.STRING.encodeWithTag(writer, 784, message.installedProductName);
            ProtoAdapter.INT64.encodeWithTag(writer, 786, message.userBusinessScore);
            ProtoAdapter.INT64.encodeWithTag(writer, 787, message.antiTrackTrackersDetected);
            ProtoAdapter.INT64.encodeWithTag(writer, 788, message.applicationOffer);
            ProtoAdapter.STRING.encodeWithTag(writer, 790, message.antivirusState);
            ProtoAdapter.INT64.encodeWithTag(writer, 792, message.antiTrackAutomaticCookieClearing);
            ProtoAdapter.INT64.encodeWithTag(writer, 793, message.networkDeviceCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 794, message.networkIotDeviceCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 795, message.isHomeNetwork);
            ProtoAdapter.INT64.encodeWithTag(writer, 796, message.isParentalControlSuitable);
            ProtoAdapter.INT64.encodeWithTag(writer, 797, message.isSmartHome);
            ProtoAdapter.INT64.encodeWithTag(writer, 798, message.isVulnerableHome);
            ProtoAdapter.INT64.encodeWithTag(writer, 799, message.protocolVersion);
            ProtoAdapter.INT64.encodeWithTag(writer, 800, message.secureLineConnectionsCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 801, message.secureLineDataTransferred);
            ProtoAdapter.INT64.encodeWithTag(writer, 802, message.secureLineSecuredConnectionTime);
            ProtoAdapter.INT64.encodeWithTag(writer, 803, message.secureLineConnectionsCountLastThirtyDays);
            ProtoAdapter.INT64.encodeWithTag(writer, 804, message.secureLineDataTransferredLastThirtyDays);
            ProtoAdapter.INT64.encodeWithTag(writer, 805, message.secureLineSecuredConnectionTimeLastThirtyDays);
            ProtoAdapter.STRING.encodeWithTag(writer, 808, message.secureLineConnectionError);
            ProtoAdapter.INT64.encodeWithTag(writer, 809, message.secureLineSeatsNumber);
            ProtoAdapter.STRING.encodeWithTag(writer, 810, message.smartScanSteps);
            ProtoAdapter.STRING.encodeWithTag(writer, 811, message.documentPath);
            ProtoAdapter.STRING.encodeWithTag(writer, 812, message.dataSource);
            ProtoAdapter.STRING.encodeWithTag(writer, 813, message.documentTitle);
            ProtoAdapter.STRING.encodeWithTag(writer, 814, message.eventAction);
            ProtoAdapter.STRING.encodeWithTag(writer, 815, message.eventCategory);
            ProtoAdapter.STRING.encodeWithTag(writer, 816, message.hitLabel);
            ProtoAdapter.INT64.encodeWithTag(writer, 819, message.driverUpdaterLicenseStatusStandalone);
            ProtoAdapter.BOOL.encodeWithTag(writer, 820, message.driverUpdaterLicenseType);
            ProtoAdapter.INT64.encodeWithTag(writer, 821, message.driverUpdaterExpirationDaysRemaining);
            ProtoAdapter.STRING.encodeWithTag(writer, 822, message.driverUpdaterLicenseNumber);
            ProtoAdapter.INT64.encodeWithTag(writer, 823, message.driverUpdaterSeatsNumber);
            ProtoAdapter.INT64.encodeWithTag(writer, 824, message.driversOutdatedInLastSixtyDays);
            ProtoAdapter.INT64.encodeWithTag(writer, 825, message.driversOutdatedInLastYear);
            ProtoAdapter.INT64.encodeWithTag(writer, 826, message.driversUpdatedInLastSixtyDays);
            ProtoAdapter.INT64.encodeWithTag(writer, 827, message.driversUpdatedInLastYear);
            ProtoAdapter.BOOL.encodeWithTag(writer, 828, message.softwareUpdaterMode);
            ProtoAdapter.STRING.encodeWithTag(writer, 829, message.component);
            ProtoAdapter.INT64.encodeWithTag(writer, 830, message.trialSource);
            ProtoAdapter.INT64.encodeWithTag(writer, 833, message.promoboxHost);
            ProtoAdapter.INT64.encodeWithTag(writer, 834, message.daysSinceChromeLaunched);
            ProtoAdapter.INT64.encodeWithTag(writer, 835, message.antivirusProductId);
            ProtoAdapter.STRING.encodeWithTag(writer, 838, message.androidAvSdkApiKey);
            ProtoAdapter.STRING.encodeWithTag(writer, 839, message.androidAatSdkApiKey);
            ProtoAdapter.STRING.encodeWithTag(writer, 840, message.androidHnsSdkApiKey);
            ProtoAdapter.STRING.encodeWithTag(writer, 841, message.androidAwfSdkApiKey);
            ProtoAdapter.STRING.encodeWithTag(writer, 842, message.androidFeedSdkApiKey);
            ProtoAdapter.STRING.encodeWithTag(writer, 843, message.androidUrlInfoSdkApiKey);
            ProtoAdapter.INT64.encodeWithTag(writer, 844, message.windowsStoreOffer);
            ProtoAdapter.STRING.encodeWithTag(writer, 845, message.windowsStoreBuild);
            // Each edition string is written as its own key, length and bytes, in list order. An
            // empty list adds nothing.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 846, message.previousEditions);
            ProtoAdapter.INT64.encodeWithTag(writer, 847, message.daysSinceLastVpnOffer);
            ProtoAdapter.INT64.encodeWithTag(writer, 848, message.cleanupMemoryRamUsage);
            ProtoAdapter.STRING.encodeWithTag(writer, 849, message.interstitialIdOpm);
            ProtoAdapter.INT64.encodeWithTag(writer, 852, message.privacySoftwareCount);
            ProtoAdapter.INT64.encodeWithTag(writer, 853, message.securelineBrowserExtensionStatus);
            ProtoAdapter.STRING.encodeWithTag(writer, 854, message.networkType);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 855, message.networkVulnerabilities);
            ProtoAdapter.STRING.encodeWithTag(writer, 856, message.omniBoxEnvironment);
            ProtoAdapter.STRING.encodeWithTag(writer, 857, message.omniBoxLicenseType);
            ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 859, message.omniBoxFirmwareVersion);
            ProtoAdapter.INT64.encodeWithTag(writer, 860, message.vpsListId);
            ProtoAdapter.STRING.encodeWithTag(writer, 865, message.paymentUpdateLink);
            ProtoAdapter.INT64.encodeWithTag(writer, 867, message.ccleanerSubscriptionStatus);
            ProtoAdapter.STRING.encodeWithTag(writer, 868, message.avAlphaLicensingType);
            ProtoAdapter.INT64.encodeWithTag(writer, 869, message.familySpaceLicensingStatus);
            ProtoAdapter.BOOL.encodeWithTag(writer, 870, message.scheduledSmartScan);
            ProtoAdapter.INT64.encodeWithTag(writer, 871, message.computerAge);
            ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 872, message.avRunningVersion);
            ProtoAdapter.STRING.encodeWithTag(writer, 873, message.cleanupAlphaLicensingType);
            ProtoAdapter.STRING.encodeWithTag(writer, 874, message.securelineAlphaLicensingType);
            ProtoAdapter.STRING.encodeWithTag(writer, 875, message.batterySaverAlphaLicensingType);
            ProtoAdapter.BOOL.encodeWithTag(writer, 876, message.batterySaverLicenseType);
            ProtoAdapter.INT64.encodeWithTag(writer, 877, message.batterySaverExpirationDaysRemaining);
            ProtoAdapter.STRING.encodeWithTag(writer, 878, message.batterySaverLicenseNumber);
            ProtoAdapter.INT64.encodeWithTag(writer, 879, message.batterySaverSeatsNumber);
            ProtoAdapter.INT64.encodeWithTag(writer, 881, message.daysSinceLastCcbOffer);
            ProtoAdapter.INT64.encodeWithTag(writer, 882, message.healthCheckMode);
            ProtoAdapter.STRING.encodeWithTag(writer, 883, message.closeOfferPromotedProduct);
            ProtoAdapter.INT64.encodeWithTag(writer, 884, message.macCleanupPhotosFound);
            ProtoAdapter.INT64.encodeWithTag(writer, 885, message.macCleanupLastPhotoScan);
            ProtoAdapter.INT64.encodeWithTag(writer, 886, message.remainingBatteryPercentage);
            ProtoAdapter.INT64.encodeWithTag(writer, 887, message.remainingBatteryTime);
            ProtoAdapter.INT64.encodeWithTag(writer, 888, message.batteryUnplugged);
            ProtoAdapter.BOOL.encodeWithTag(writer, 889, message.eulaAccepted);
            ProtoAdapter.STRING.encodeWithTag(writer, 890, message.closeOfferAdditionalInfo);
            ProtoAdapter.BOOL.encodeWithTag(writer, 893, message.browserExtensionStatusChrome);
            ProtoAdapter.BOOL.encodeWithTag(writer, 894, message.browserExtensionStatusFirefox);
            ProtoAdapter.BOOL.encodeWithTag(writer, 895, message.browserExtensionStatusEdge);
            ProtoAdapter.BOOL.encodeWithTag(writer, 896, message.browserExtensionStatusOpera);
            ProtoAdapter.INT64.encodeWithTag(writer, 897, message.batterySaverLockedMode);
            ProtoAdapter.INT64.encodeWithTag(writer, 898, message.antivirusUninstallTimestamp);
            ProtoAdapter.INT64.encodeWithTag(writer, 904, message.batterySaverLicenseStatus);
            ProtoAdapter.STRING.encodeWithTag(writer, 907, message.openedBrowser);
            ProtoAdapter.INT64.encodeWithTag(writer, 909, message.scannedFilesInBytes);
            ProtoAdapter.INT64.encodeWithTag(writer, 910, message.scannedMailsInBytes);
            ProtoAdapter.INT64.encodeWithTag(writer, 911, message.scannedWebsitesInBytes);
            ProtoAdapter.INT64.encodeWithTag(writer, 912, message.subscriptionMode);
            ProtoAdapter.BOOL.encodeWithTag(writer, 913, message.silentModeStatus);
            ProtoAdapter.STRING.encodeWithTag(writer, 914, message.campaignTracking);
            ProtoAdapter.STRING.encodeWithTag(writer, 916, message.partnerId);
            ProtoAdapter.INT64.encodeWithTag(writer, 917, message.daysSinceLastHnsScan);
            ProtoAdapter.BOOL.encodeWithTag(writer, 918, message.isUiTest);
            ProtoAdapter.STRING.encodeWithTag(writer, 921, message.antiTrackLicenseNumber);
            ProtoAdapter.STRING.encodeWithTag(writer, 922, message.driverUpdaterAlphaLicensingType);
            ProtoAdapter.STRING.encodeWithTag(writer, 923, message.breachGuardAlphaLicensingType);
            ProtoAdapter.BOOL.encodeWithTag(writer, 924, message.breachGuardLicenseType);
            ProtoAdapter.INT64.encodeWithTag(writer, 925, message.breachGuardExpirationDaysRemaining);
            ProtoAdapter.INT64.encodeWithTag(writer, 926, message.breachGuardDataRemovalRequestsPassed);
            ProtoAdapter.INT64.encodeWithTag(writer, 927, message.breachGuardDataRemovalRequestsFailed);
            ProtoAdapter.STRING.encodeWithTag(writer, 928, message.breachGuardBreachNewsNumber);
            ProtoAdapter.INT64.encodeWithTag(writer, 929, message.breachGuardUnresolvedBreaches);
            ProtoAdapter.BOOL.encodeWithTag(writer, 930, message.breachGuardScanBrowser);
            ProtoAdapter.INT64.encodeWithTag(writer, 931, message.breachGuardAccountNumber);
            ProtoAdapter.STRING.encodeWithTag(writer, 932, message.previousAlphaLicensingType);
            ProtoAdapter.INT64.encodeWithTag(writer, 934, message.breachGuardDaysSinceLastUiOpen);
            ProtoAdapter.INT64.encodeWithTag(writer, 935, message.breachGuardDaysSinceDataRemoval);
            ProtoAdapter.INT64.encodeWithTag(writer, 936, message.breachGuardDataRemovalRequestsNotRun);
            ProtoAdapter.INT64.encodeWithTag(writer, 937, message.breachGuardDaysSinceScan);
            ProtoAdapter.INT64.encodeWithTag(writer, 938, message.isThirdPartyTrackingEnabled);
            ProtoAdapter.STRING.encodeWithTag(writer, 940, message.osPrivacyRegistryCurrent);
            ProtoAdapter.STRING.encodeWithTag(writer, 941, message.osPrivacyRegistryPrevious);
            ProtoAdapter.INT64.encodeWithTag(writer, 942, message.osPrivacyRegistryTimestamp);
            ProtoAdapter.STRING.encodeWithTag(writer, 950, message.ccleanerLicenseNumber);
            ProtoAdapter.STRING.encodeWithTag(writer, 951, message.ccleanerAlphaLicensingType);
            ProtoAdapter.INT64.encodeWithTag(writer, 952, message.ccleanerLicensesCount);
            ProtoAdapter.STRING.encodeWithTag(writer, 957, message.flowId);
            ProtoAdapter.INT64.encodeWithTag(writer, 958, message.driverUpdaterLockedMode);
            ProtoAdapter.STRING.encodeWithTag(writer, 959, message.windowsInstallDate);
            ProtoAdapter.STRING.encodeWithTag(writer, 960, message.shopperId);
            ProtoAdapter.STRING.encodeWithTag(writer, 961, message.myAppContext);
            ProtoAdapter.INT64.encodeWithTag(writer, 962, message.numberOfMisusedLicenses);
            ProtoAdapter.INT64.encodeWithTag(writer, 963, message.breachGuardStatus);
            ProtoAdapter.STRING.encodeWithTag(writer, 964, message.antiTrackAlphaLicensingType);
            ProtoAdapter.BOOL.encodeWithTag(writer, 969, message.isCompetitorVpnOn);
            ProtoAdapter.INT64.encodeWithTag(writer, 971, message.macCleanupUnusedApps);
            ProtoAdapter.INT64.encodeWithTag(writer, 972, message.macCleanupUnusedAppsBytes);
            ProtoAdapter.INT64.encodeWithTag(writer, 973, message.macCleanupUnusedAppsDays);
            ProtoAdapter.INT64.encodeWithTag(writer, 974, message.macCleanupLargeApps);
            ProtoAdapter.INT64.encodeWithTag(writer, 975, message.macCleanupLargeAppsBytes);
            ProtoAdapter.INT64.encodeWithTag(writer, 976, message.macCleanupSlowApps);
            ProtoAdapter.INT64.encodeWithTag(writer, 977, message.macCleanupDuplicatePics);
            ProtoAdapter.INT64.encodeWithTag(writer, 978, message.macCleanupDuplicateDocs);
            ProtoAdapter.INT64.encodeWithTag(writer, 979, message.macCleanupDuplicateAudio);
            ProtoAdapter.INT64.encodeWithTag(writer, 980, message.macCleanupDuplicateVideo);
            ProtoAdapter.INT64.encodeWithTag(writer, 981, message.macCleanupDuplicateFolders);
            ProtoAdapter.INT64.encodeWithTag(writer, 982, message.daysSinceLastEngaged);
            ProtoAdapter.INT64.encodeWithTag(writer, 983, message.totalNumberOfEngagements);
            ProtoAdapter.STRING.encodeWithTag(writer, 984, message.avSdkVersion);
            ProtoAdapter.STRING.encodeWithTag(writer, 985, message.hnsSdkVersion);
            ProtoAdapter.STRING.encodeWithTag(writer, 986, message.aslblSdkVersion);
            ProtoAdapter.BOOL.encodeWithTag(writer, 988, message.smartVpnEnabled);
            ProtoAdapter.BOOL.encodeWithTag(writer, 989, message.activeSmartVpnUser);
            ProtoAdapter.STRING.encodeWithTag(writer, 993, message.debugTargeting);
            ProtoAdapter.INT64.encodeWithTag(writer, 994, message.screenReaderId);
            ProtoAdapter.STRING.encodeWithTag(writer, 995, message.userName);
            ProtoAdapter.INT64.encodeWithTag(writer, 999, message.scannedFilesCountTotal);
            ProtoAdapter.INT64.encodeWithTag(writer, 1000, message.licensesLeft);
            ProtoAdapter.STRING.encodeWithTag(writer, 1002, message.cpuArchitecture);
            ProtoAdapter.STRING.encodeWithTag(writer, 1004, message.skyAgentEngine);
            ProtoAdapter.INT64.encodeWithTag(writer, 1005, message.daysSinceLastEditionChange);
            ProtoAdapter.BOOL.encodeWithTag(writer, 1006, message.isAdminApplication);
            ProtoAdapter.INT64.encodeWithTag(writer, 1007, message.chromeCriteriaChecker);
            ProtoAdapter.INT64.encodeWithTag(writer, 1010, message.daysSinceLastChromeOffer);
            ProtoAdapter.INT64.encodeWithTag(writer, 1011, message.cohortId);
            ProtoAdapter.BOOL.encodeWithTag(writer, 1013, message.darkMode);
            ProtoAdapter.BOOL.encodeWithTag(writer, 1014, message.sharedLicense);
            ProtoAdapter.STRING.encodeWithTag(writer, 1015, message.segment);
            ProtoAdapter.INT64.encodeWithTag(writer, 1016, message.daysSinceLastKamoOffer);
            ProtoAdapter.STRING.encodeWithTag(writer, 1017, message.breachGuardLicenseNumber);
            ProtoAdapter.STRING.encodeWithTag(writer, 1021, message.placementName);
            ProtoAdapter.INT64.encodeWithTag(writer, 1023, message.darkWebMonitoringEmailEntered);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1027, message.migrationTargetEditions);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1030, message.componentsInstalled);
            ProtoAdapter.STRING.encodeWithTag(writer, 1033, message.uiVisualStyle);
            ProtoAdapter.INT64.encodeWithTag(writer, 1037, message.activationAge);
            ProtoAdapter.INT64.encodeWithTag(writer, 1038, message.daysSinceLastBatterySaverOffer);
            ProtoAdapter.INT64.encodeWithTag(writer, 1039, message.brokenShortcutsInLastSixtyDays);
            ProtoAdapter.INT64.encodeWithTag(writer, 1040, message.brokenShortcutsInLastYear);
            ProtoAdapter.INT64.encodeWithTag(writer, 1041, message.brokenShortcutsPotential);
            ProtoAdapter.STRING.encodeWithTag(writer, 1043, message.androidUrlInfoSdkVersion);
            ProtoAdapter.STRING.encodeWithTag(writer, 1044, message.mobileAppAlphaLicenseType);
            ProtoAdapter.INT64.encodeWithTag(writer, 1045, message.avastOneAge);
            ProtoAdapter.INT64.encodeWithTag(writer, 1046, message.outdatedApps);
            ProtoAdapter.INT64.encodeWithTag(writer, 1047, message.driversOutdatedInLastScan);
            ProtoAdapter.INT64.encodeWithTag(writer, 1048, message.driversScannedInLastScan);
            ProtoAdapter.INT64.encodeWithTag(writer, 1049, message.uiOpenedInLastThirtyDays);
            ProtoAdapter.INT64.encodeWithTag(writer, 1054, message.cleanupActivationAge);
            ProtoAdapter.INT64.encodeWithTag(writer, 1055, message.driverUpdaterActivationAge);
            ProtoAdapter.INT64.encodeWithTag(writer, 1056, message.batterySaverActivationAge);
            ProtoAdapter.INT64.encodeWithTag(writer, 1058, message.icarus);
            ProtoAdapter.INT64.encodeWithTag(writer, 1059, message.antiTrackActivationAge);
            ProtoAdapter.INT64.encodeWithTag(writer, 1060, message.secureLineActivationAge);
            ProtoAdapter.INT64.encodeWithTag(writer, 1061, message.advancedCleansCount);
            ProtoAdapter.STRING.encodeWithTag(writer, 1062, message.appsFlyerId);
            ProtoAdapter.INT64.encodeWithTag(writer, 1063, message.daysSinceLastCcProOffer);
            ProtoAdapter.INT64.encodeWithTag(writer, 1064, message.googleChromeCriteriaChecker);
            ProtoAdapter.INT64.encodeWithTag(writer, 1066, message.breachGuardBreachesNumber);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1067, message.nonActiveProducts);
            ProtoAdapter.INT64.encodeWithTag(writer, 1068, message.taskbarNotificationReason);
            ProtoAdapter.BOOL.encodeWithTag(writer, 1069, message.doNotDisturbModeOn);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1070, message.doNotDisturbReason);
            ProtoAdapter.BOOL.encodeWithTag(writer, 1072, message.disablePersonalization);
            ProtoAdapter.INT64.encodeWithTag(writer, 1073, message.smartScanResolvedBrowserAddon);
            ProtoAdapter.INT64.encodeWithTag(writer, 1074, message.smartScanUnresolvedBrowserAddon);
            ProtoAdapter.INT64.encodeWithTag(writer, 1075, message.smartScanResolvedTrackers);
            ProtoAdapter.INT64.encodeWithTag(writer, 1076, message.smartScanUnresolvedTrackers);
            ProtoAdapter.INT64.encodeWithTag(writer, 1077, message.smartScanResolvedVirus);
            ProtoAdapter.INT64.encodeWithTag(writer, 1078, message.smartScanUnresolvedVirus);
            ProtoAdapter.INT64.encodeWithTag(writer, 1079, message.smartScanResolvedJunk);
            ProtoAdapter.INT64.encodeWithTag(writer, 1080, message.smartScanUnresolvedJunk);
            ProtoAdapter.INT64.encodeWithTag(writer, 1081, message.smartScanResolvedShortcuts);
            ProtoAdapter.INT64.encodeWithTag(writer, 1082, message.smartScanUnresolvedShortcuts);
            ProtoAdapter.INT64.encodeWithTag(writer, 1083, message.smartScanResolvedRegistry);
            ProtoAdapter.INT64.encodeWithTag(writer, 1084, message.smartScanUnresolvedRegistry);
            ProtoAdapter.STRING.encodeWithTag(writer, 1085, message.smartScanLastStep);
            ProtoAdapter.INT64.encodeWithTag(writer, 1086, message.timeOfMigration);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1087, message.unsupportedApps);
            ProtoAdapter.INT64.encodeWithTag(writer, 1088, message.programUpdatesCount);
            ProtoAdapter.STRING.encodeWithTag(writer, 1089, message.hnsSolution);
            ProtoAdapter.INT64.encodeWithTag(writer, 1092, message.macCleanupPhotosSizeFound);
            ProtoAdapter.INT64.encodeWithTag(writer, 1094, message.installationTime);
            ProtoAdapter.BOOL.encodeWithTag(writer, 1095, message.newFirewall);
            ProtoAdapter.INT64.encodeWithTag(writer, 1100, message.opmConfigVersion);
            ProtoAdapter.INT64.encodeWithTag(writer, 1106, message.macCleanupBrowserDataCleanedTotal);
            ProtoAdapter.INT64.encodeWithTag(writer, 1107, message.macCleanupBrowserCookiesCleanedTotal);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1108, message.externallyCountedInformationAboutUser1);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1109, message.externallyCountedInformationAboutUser2);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1110, message.externallyCountedInformationAboutUser3);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1112, message.avastOneCompatibilityProducts);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1113, message.avastOneCompatibilityLicenses);
            ProtoAdapter.INT64.encodeWithTag(writer, 1115, message.macCleanupOptimizedAppsTotal);
            ProtoAdapter.INT64.encodeWithTag(writer, 1116, message.macCleanupOptimizedAppsRevertedTotal);
            ProtoAdapter.INT64.encodeWithTag(writer, 1117, message.macCleanupOptimizedSystemImpactTotal);
            ProtoAdapter.INT64.encodeWithTag(writer, 1118, message.appsUpdated);
            ProtoAdapter.STRING.encodeWithTag(writer, 1124, message.mobileSku);
            ProtoAdapter.INT64.encodeWithTag(writer, 1127, message.vulnerableDriversInLastScan);
            ProtoAdapter.INT64.encodeWithTag(writer, 1129, message.daysSinceLastPayment);
            // This is packed like osVersions. Its key, (1131 << 3) | 2 = 9050, is one of the
            // largest in the method and still takes two bytes.
            ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 1131, message.campaignLibrary);
            ProtoAdapter.INT64.encodeWithTag(writer, 1132, message.secureLineConnectionsCountLastSevenDays);
            ProtoAdapter.STRING.encodeWithTag(writer, 1133, message.accountMenuRecommendedProducts);
            // Unknown fields are tags that this class has no field for. They are copied out as raw
            // bytes that already carry their own keys and lengths, so nothing here re-tags them.
            // Writing them keeps a decoded message from losing data it does not model when it is
            // encoded again. They go after every known field, so they are the last bytes this
            // method emits.
            writer.writeBytes(message.unknownFields());
        }
  }
}
