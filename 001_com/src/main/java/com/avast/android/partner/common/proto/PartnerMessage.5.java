package com.avast.android.partner.common.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.internal.Internal;
import java.util.List;

/**
 * Immutable proto2 message whose fields are all public and final. For scalar and string fields,
 * null means "not set by the sender", and that is distinct from 0, false or a set string. Repeated
 * fields are Lists that toString dereferences unconditionally, so they must never be null; absence
 * is an empty list.
 */
public final class PartnerMessage extends Message<PartnerMessage, PartnerMessage.Builder> {
  /**
   * Boxed Long so that "not set" (null) can be told apart from 0. toString prints 0 but skips
   * null.
   */
  public final Long product;

  public final Long productVersionPrimary;

  public final Long productVersionSecondary;

  public final Long productBuildNumber;

  /**
   * Raw List of repeated values. It is never null while toString can run, and an empty list means
   * nothing was sent.
   */
  public final List buildNames;

  public final Long licensesCount;

  public final Long licenseSubscriptionLength;

  public final Long licensingStage;

  public final Long remainingDaysUntilExpiration;

  /**
   * Kept separately from programLanguage, which is a Long. Each is printed on its own, and neither
   * is derived from the other here.
   */
  public final String programLanguageIsoCode;

  public final String osRegionalSettings;

  /**
   * Printed unsanitized by toString, unlike the string lists.
   */
  public final List osVersions;

  public final Long screenResolutionWidth;

  public final Long screenResolutionHeight;

  public final Long element;

  /**
   * A String, whereas isChromeInstalled further down is a Long. The two are printed in different
   * forms: this one is sanitized text, that one a plain number.
   */
  public final String isChromeInstalledByAvast;

  public final Long installationAge;

  public final Long virusesCount;

  public final Long webshieldVirusesCount;

  public final Long onDemandScansCount;

  public final Long trialPeriodLength;

  /**
   * Numeric form, independent of programLanguageIsoCode. Setting one does not set the other.
   */
  public final Long programLanguage;

  /**
   * toString prints this value in full. Sanitize only escapes separator characters and does not
   * mask anything, so any log of toString output contains it.
   */
  public final String licenseNumber;

  public final Long creditAlertId;

  public final String creditMonitor;

  /**
   * Printed in full by toString, with escaping only.
   */
  public final String userEmail;

  public final Long isConnectedToManagedConsole;

  public final Long expiringLincensesCount;

  public final String virusName;

  public final String processName;

  public final String blockedObject;

  public final Long licenseType;

  public final String wifiNetworkName;

  public final Long actionType;

  /**
   * Like osVersions, this list is printed without sanitize.
   */
  public final List flashVersions;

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

  /**
   * Held as a String even though it reads like a quantity. It is printed as sanitized text, and no
   * numeric check is applied here.
   */
  public final String ramSize;

  public final String cpuRating;

  public final String windowsExperienceIndex;

  /**
   * A String despite the "Count" in its name. It is printed through sanitize like other text.
   */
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

  /**
   * A Long, so it prints as a number such as 1. Compare isChromeInstalledByAvast, which is text.
   */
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

  /**
   * Printed in full by toString, with escaping only.
   */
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

  /**
   * A list of strings that toString sanitizes element by element.
   */
  public final List installedAndroidPackages;

  /**
   * Boxed Boolean with three states. null is omitted from toString, while true and false are both
   * printed.
   */
  public final Boolean googleAdvertisingLimitedTrackingEnabled;

  public final String businessConsoleHelpId;

  public final Long secureLineExpiringLincensesCount;

  /**
   * Three-state Boolean. false is printed, not skipped.
   */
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

  /**
   * Three-state Boolean. Only null is left out of toString.
   */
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

  /**
   * toString prints this under a label that is spelled differently from the field. Anything
   * reading the output sees the label, not this name.
   */
  public final List businessConsoleSubscriptionTypes;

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

  /**
   * A Long despite the name. It is printed as a number without sanitize.
   */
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

  /**
   * A repeated field that toString sanitizes element by element. Empty means not sent.
   */
  public final List tags;

  /**
   * A repeated field. It must stay non-null because toString calls isEmpty on it.
   */
  public final List usedSdks;

  public final String profileId;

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
  }
}
