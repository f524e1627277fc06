/*
 * Builds the user settings screen from an XML preference resource, then removes entries, and whole
 * categories, according to client feature flags, and wires click listeners to the entries that
 * remain. onCreate gets the metadata, feature DAO and controllers before initPreferences runs,
 * because each setup step reads them. The nickname and line-number dialogs are built once during
 * setup and reused. The line-number path validates the input, sends it to the server, stores the
 * override in a callback and clears cached policy data. While resumed, the fragment watches
 * default shared preferences and reacts to the diagnostics, Wi-Fi upload and OS notification
 * switches with analytics, local broadcasts and service or notification updates.
 */
package com.garnenex.base.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.garnenex.base.controller.ServerSettingsUpdater;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.VersionInfo;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.base.voip.TelephonyInfo;
import com.garnenex.base.voip.TelephonyInfoImpl;
import com.garnenex.base.helper.OSTrayNotificationsHelper;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.helper.PrivacyUrlBuilder;
import com.garnenex.base.helper.PlatformTerms;
import com.garnenex.base.ui.activity.ActivityHelperFactory;
import com.garnenex.base.ui.activity.NotificationSettingsActivity;
import com.garnenex.base.ui.activity.PersistentNotificationSettingsActivity;
import com.garnenex.base.update.service.DataUpdateService;
import com.garnenex.backup.state.BackupStatusPreferences;
import com.garnenex.backup.state.BackupStatusStore;
import com.garnenex.appinventory.malware.AppInventoryScanner;
import com.garnenex.common.util.StringUtils;
import com.garnenex.common.util.UICallback;
import com.garnenex.diagnostic.alerts.StringListManager;
import com.garnenex.diagnostic.data.DiagnosticDatabase;
import com.garnenex.diagnostic.data.provider.AppInfoProvider;
import com.garnenex.diagnostic.data.source.ScanDataSource;
import com.garnenex.diagnostic.module.AlertFeatureSync;
import com.garnenex.escalation.action.PtsNotificationScheduler;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.lean.intercom.IntercomGateway;
import com.garnenex.protection.controller.DeductibleController;
import com.garnenex.protection.controller.PolicyDocumentController;
import com.garnenex.setting.OpenSourceAttributionActivity;
import com.garnenex.tmobile.policy.provider.PolicyInfoProvider2;
import com.garvimex.GarviMexApi;
import com.garvimex.android.R;

import io.intercom.android.sdk.UserAttributes;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The fragment is its own shared-preference listener, so onSharedPreferenceChanged can update the
 * same preference objects that the setup methods found; it is registered only while the fragment
 * is resumed.
 */
public class UserPreferenceFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final static LogTag logger = new LogTag(UserPreferenceFragment.class.getSimpleName());

    private Preference privacyPreference;
    private Preference termsPreference;
    private Preference openSourcePreference;
    /**
     * Kept as a field because onSharedPreferenceChanged enables or disables it when the
     * diagnostics opt-in flips; it may still reference a preference that setupDiagnostics already
     * removed from the screen.
     */
    private CheckBoxPreference wifiOnlyPreference;
    /**
     * The OS notification switch; its checked value decides whether notificationsPreference is
     * enabled, both at setup and whenever the stored value changes.
     */
    private CheckBoxPreference osNotificationPreference;
    private Preference notificationsPreference;
    private Preference resetIgnoredAlertsPreference;
    private AnalyticsTracker analyticsTracker;
    private CoreMetadata coreMetadata;
    private ClientFeatureDao clientFeatureDao;
    private AppInfoProvider diagnosticData;
    private VersionInfo versionInfo;
    /**
     * Sends the line number to the server; the outcome comes back through the callback built by
     * createPhoneNumberCallback.
     */
    private ServerSettingsUpdater phoneNumberController;
    private BackupStatusStore backupManager;
    /**
     * Its isInSync state alone hides the reset-ignored-alerts entry, and it is one of the
     * conditions for hiding the notification entries.
     */
    private AlertFeatureSync diagnosticModule;
    private PolicyInfoProvider2 policyManager;
    private DeductibleController deductibleController;
    private PolicyDocumentController protectionController;
    private SharedPreferences sharedPreferences;
    /**
     * Assigned in setupGeneralSection before any child setup runs, since every general setup
     * method removes preferences from this category.
     */
    private PreferenceCategory generalCategory;
    private Preference nicknamePreference;
    /**
     * These inputs and dialogs exist only when their feature flag is on: setupNickname and
     * setupPhoneNumber build them in their enabled branches, in the same place that attaches the
     * listeners that show them.
     */
    private EditText nicknameInput;
    private AlertDialog nicknameDialog;
    /**
     * The line-number dialogs form a loop: invalid input or a failed server update shows an error
     * dialog whose OK button reopens this dialog, which still holds the same EditText.
     */
    private AlertDialog lineNumberDialog;
    private AlertDialog incorrectLineNumberDialog;
    private AlertDialog lineNumberFailureDialog;
    private EditText lineNumberInput;
    private Preference phoneNumberPreference;

    private PreferenceCategory appInfoCategory;
    private Preference accountPreference;
    private Preference versionPreference;
    private Preference deviceIdPreference;
    private PreferenceCategory privacyCategory;


    /**
     * Positive button of the nickname dialog. It saves the text as typed, including an empty
     * string, and marks the backup friendly name as updated. It then refreshes the summary and
     * starts DataUpdateService wakefully so that a data update runs after the change.
     */
    private DialogInterface.OnClickListener nicknameUpdateListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String nickname = nicknameInput.getText().toString();
            coreMetadata.setNickname(nickname);
            backupManager.setFriendlyNameUpdated(true);
            analyticsTracker.track(new Analytic.Builder()
                    .withEvent(Analytic.Event.DEVICE_NICKNAME_UPDATED)
                    .build());
            if (nicknamePreference != null) {
                nicknamePreference.setSummary(nickname);
            }

            DataUpdateService.startWakeful(getActivity(), DataUpdateService.class);
            dialog.dismiss();
        }
    };

    /**
     * Opens the privacy URL built for the current activity in whatever app handles ACTION_VIEW;
     * returning false reports the click as not consumed.
     */
    private Preference.OnPreferenceClickListener privacyLinkListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            analyticsTracker.track(new Analytic.Builder()
                    .withEvent(Analytic.Event.PRIVACY_LINK_TAPPED)
                    .build());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(PrivacyUrlBuilder.create(getActivity()).getUrl()));
            startActivity(intent);
            return false;
        }
    };

    /**
     * Follows the same flow as the privacy link, but the URL comes from PlatformTerms and a
     * different analytics event is tracked.
     */
    private Preference.OnPreferenceClickListener termsLinkListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            analyticsTracker.track(new Analytic.Builder()
                    .withEvent(Analytic.Event.TERMS_LINK_TAPPED)
                    .build());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(PlatformTerms.create(getActivity()).getUrl()));
            startActivity(intent);
            return false;
        }
    };

    /**
     * Starts the in-app attribution screen with an explicit intent; unlike the two link listeners,
     * it tracks no analytics event.
     */
    private Preference.OnPreferenceClickListener openSourceListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            Intent intent = new Intent(getActivity(), OpenSourceAttributionActivity.class);
            startActivity(intent);
            return false;
        }
    };

    /**
     * This listener is attached only when the phone-number feature is enabled, so lineNumberDialog
     * already exists by the time a click arrives.
     */
    private final Preference.OnPreferenceClickListener lineNumberClickListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            lineNumberDialog.show();
            return false;
        }
    };

    /**
     * Clears ignored alerts in three places: the alerts API, the string list kept through the
     * key-value DAO, and the app inventory scanner. The list clear runs asynchronously, so the
     * toast can appear before it finishes.
     */
    private Preference.OnPreferenceClickListener resetIgnoredAlertsListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            analyticsTracker.track(new Analytic.Builder()
                    .withEvent(Analytic.Event.IGNORED_ALERTS_RESET)
                    .build());

            GarviMexApi.getInstance(getActivity()).getAlertsApi().resetIgnoredAlerts();

            CoreDatabaseHelper databaseHelper = CoreDatabaseHelper.getInstance(getActivity());
            // The data source gets only the key-value DAO, with null as its second argument, and
            // serves as the backing store for the StringListManager that clears the list.
            ScanDataSource scanDataSource = new ScanDataSource(databaseHelper.getKeyValueDao(), null);
            StringListManager stringListManager = new StringListManager(scanDataSource);
            stringListManager.clearAsync();

            new AppInventoryScanner(getActivity()).resetIgnoredAlerts();

            Toast.makeText(getActivity(), getResources().getString(R.string.ignored_alerts_reset), Toast.LENGTH_LONG).show();
            return false;
        }
    };

    /**
     * Dismisses the input dialog first and then validates. A valid number goes to
     * updatePhoneNumber; anything else shows incorrectLineNumberDialog, whose OK button brings the
     * user back to the input dialog.
     */
    private DialogInterface.OnClickListener lineNumberUpdateListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String lineNumber = lineNumberInput.getText().toString();
            dialog.dismiss();
            if (isValidPhoneNumber(lineNumber)) {
                updatePhoneNumber(lineNumber);
            } else {
                incorrectLineNumberDialog.show();
            }
        }
    };

    /**
     * Shared by the incorrect-input and failure dialogs. It closes them and reopens the input
     * dialog with the same EditText, so the digits typed before are still there.
     */
    private DialogInterface.OnClickListener lineNumberRetryListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            lineNumberDialog.show();
        }
    };

    /**
     * Shared negative button for the nickname and line-number dialogs; it only dismisses, so no
     * stored value changes.
     */
    private DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    /**
     * Every collaborator is assigned before initPreferences, because the setup methods immediately
     * read clientFeatureDao, coreMetadata, versionInfo and diagnosticModule; calling
     * initPreferences earlier would hit null fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These are the default shared preferences, where the XML-backed switches store their
        // values, so this is the store that the change listener observes.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        coreMetadata = CoreMetadata.getInstance(getActivity().getApplicationContext());
        clientFeatureDao = CoreDatabaseHelper.getInstance(getActivity()).getClientFeatureDao();

        diagnosticData = new AppInfoProvider(getActivity());
        versionInfo = diagnosticData.getVersionInfo();
        phoneNumberController = new ServerSettingsUpdater(getActivity());
        backupManager = BackupStatusPreferences.create(getActivity());
        diagnosticModule = new AlertFeatureSync(getActivity());

        analyticsTracker = LeanServices.getAnalytics(getActivity());
        policyManager =
                PolicyInfoProvider2.create(getActivity());
        deductibleController = DeductibleController.create(getActivity());
        protectionController = PolicyDocumentController.create(getActivity());
        initPreferences();
    }

    /**
     * Inflates the XML first, because each setup step finds its preferences by key in that
     * hierarchy and removes the ones that do not apply.
     */
    public void initPreferences() {
        addPreferencesFromResource(R.xml.preferences_user);

        setupGeneralSection();
        setupPrivacySection();
        setupAppInfo();
    }

    /**
     * The six results are stored before they are tested, so every child setup runs and each entry
     * is either removed or wired. The category is removed only when all six report false, for
     * example when every flag is off and the diagnostics module is in sync.
     */
    private void setupGeneralSection() {
        generalCategory = (PreferenceCategory) findPreference("user_pref_general_key");

        boolean setNickname = setupNickname();
        boolean setNumber = setupPhoneNumber();
        boolean setDiagnostics = setupDiagnostics();
        boolean setBackup = setupBackup();
        boolean setNotifications = setupNotifications();
        boolean setIgnoredAlerts = setupResetIgnoredAlerts();

        if (!setNickname && !setNumber && !setDiagnostics && !setBackup &&
                !setNotifications && !setIgnoredAlerts) {
            getPreferenceScreen().removePreference(generalCategory);
        }
    }

    /**
     * Returns the "settings.nickname" flag. When the flag is on, it builds a single-line text
     * field and its dialog once. The summary shows the stored nickname only when it is non-empty;
     * otherwise the summary from the resource stays.
     */
    private boolean setupNickname() {
        nicknamePreference = findPreference("pref_key_nickname");
        boolean setNickname = clientFeatureDao.isEnabled("settings.nickname");
        if (!setNickname) {
            generalCategory.removePreference(nicknamePreference);
        } else {
            nicknameInput = new EditText(getActivity());
            nicknameInput.setInputType(InputType.TYPE_CLASS_TEXT);
            nicknameInput.setMaxLines(1);

            if (StringUtils.notEmpty(coreMetadata.getNickname())) {
                nicknamePreference.setSummary(coreMetadata.getNickname());
            }
            nicknameDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.user_pref_nickname_title))
                    .setPositiveButton(getString(R.string.update), nicknameUpdateListener)
                    .setNegativeButton(getString(R.string.cancel), cancelListener)
                    .setView(nicknameInput)
                    .create();

            nicknamePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    nicknameDialog.show();
                    return false;
                }
            });
        }
        return setNickname;
    }

    /**
     * Returns the "settings.phone_number" flag. The summary uses the stored line-number override
     * first. Only when the override is empty does it fall back to the telephony line-1 number, and
     * if that has no value the summary from the resource stays.
     */
    private boolean setupPhoneNumber() {
        phoneNumberPreference = findPreference("pref_key_phone_number");
        boolean phoneNumber = clientFeatureDao.isEnabled("settings.phone_number");
        if (!phoneNumber) {
            generalCategory.removePreference(phoneNumberPreference);
        } else {
            // Summary
            if (StringUtils.isEmpty(coreMetadata.getLineNumberOverride())) {
                TelephonyInfo telephonyInfo = TelephonyInfoImpl.create(getActivity());
                if (telephonyInfo.getLine1Number().hasValue()) {
                    phoneNumberPreference.setSummary((CharSequence) telephonyInfo.getLine1Number().getValue());
                }
            } else {
                phoneNumberPreference.setSummary(coreMetadata.getLineNumberOverride());
            }

            // Listener
            phoneNumberPreference.setOnPreferenceClickListener(lineNumberClickListener);

            // Dialog
            lineNumberInput = new EditText(getActivity());
            lineNumberInput.setMaxLines(1);
            // The input type gives a digit keyboard; the length and content are still checked by
            // isValidPhoneNumber after the user taps update.
            lineNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);

            lineNumberDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.change_line_number_title))
                    .setPositiveButton(getString(R.string.update), lineNumberUpdateListener)
                    .setNegativeButton(getString(R.string.cancel), cancelListener)
                    .setView(lineNumberInput)
                    .create();
            // Shown for input that fails isValidPhoneNumber; the failure dialog below is shown
            // from the server callback's onFailure, and both reopen the input dialog.
            incorrectLineNumberDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.incorrect_line_number_title))
                    .setMessage(getString(R.string.incorrect_line_number_text))
                    .setPositiveButton(getString(R.string.ok), lineNumberRetryListener)
                    .create();
            lineNumberFailureDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.failure_line_number_update_title))
                    .setMessage(getString(R.string.failure_line_number_update_text))
                    .setPositiveButton(getString(R.string.ok), lineNumberRetryListener)
                    .create();
        }
        return phoneNumber;
    }

    /**
     * All three flags start true and each is cleared when its entry is hidden; the method returns
     * true if any of the OS switch, the notification settings or the persistent notification entry
     * remains. When "tray_notifications" is off, all three are removed at once and the method
     * returns early.
     */
    private boolean setupNotifications() {
        boolean setOsNotifications = true;
        boolean setNotifications = true;
        boolean setPersistentNotifications = true;

        osNotificationPreference = (CheckBoxPreference) findPreference("os_notification_settings");
        notificationsPreference = findPreference("pref_key_notifications");
        Preference persistentNotificationsPreference= findPreference("pref_key_persistent_notifications");

        if (!clientFeatureDao.isEnabled("tray_notifications")) {
            generalCategory.removePreference(osNotificationPreference);
            generalCategory.removePreference(notificationsPreference);
            generalCategory.removePreference(persistentNotificationsPreference);
            return false;
        }

        if (shouldHideOsNotifications()) {
            if (osNotificationPreference != null) {
                generalCategory.removePreference(osNotificationPreference);
            }
            setOsNotifications = false;
        }

        // Reaching the else branch means notifications are not hidden, so
        // shouldHideOsNotifications was false and the OS switch read there is still on the screen.
        if (shouldHideNotificationsPreference()) {
            if (notificationsPreference != null) {
                generalCategory.removePreference(notificationsPreference);
            }
            setNotifications = false;
        } else {
            // Follows the checked value of the OS switch preference, as onSharedPreferenceChanged
            // does later.
            notificationsPreference.setEnabled(osNotificationPreference.isChecked());
            // Uses the application context for the explicit intent and reports the click as
            // handled.
            notificationsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent = new Intent(getActivity().getApplicationContext(), NotificationSettingsActivity.class);
                    startActivity(intent);
                    return true;
                }
            });
        }

        // The persistent notification entry depends only on the
        // "premium_tech_support.persistent_notification" flag, not on the state of the other two
        // entries.
        if (isPersistentNotificationDisabled()) {
            generalCategory.removePreference(persistentNotificationsPreference);
            setPersistentNotifications = false;
        } else {
            persistentNotificationsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent = new Intent(getActivity().getApplicationContext(), PersistentNotificationSettingsActivity.class);
                    startActivity(intent);
                    return true;
                }
            });
        }

        return setOsNotifications || setNotifications || setPersistentNotifications;
    }

    /**
     * Returns true only when both flags are on; a click then delegates to the activity helper to
     * open the backup settings.
     */
    private boolean setupBackup() {
        Preference backupSettingsPreference = findPreference("pref_key_backup_settings");

        // Backup settings need both the backup feature and its jalrorio sub-feature.
        if (!clientFeatureDao.isEnabled("backup") ||
                !clientFeatureDao.isEnabled("backup.jalrorio")) {
            generalCategory.removePreference(backupSettingsPreference);
            return false;
        } else {
            backupSettingsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    ActivityHelperFactory.create(getActivity()).openBackupSettings();
                    return true;
                }
            });
        }
        return true;
    }

    /**
     * Hides the OS switch only when both other notification entries are hidden as well. Example:
     * diagnostics module in sync, backup and tips off, and the persistent flag off gives true.
     */
    private boolean shouldHideOsNotifications() {
        return shouldHideNotificationsPreference() && isPersistentNotificationDisabled();
    }

    private boolean shouldHideNotificationsPreference() {
        // General notification preferences stay visible while backup or tips is enabled.
        return diagnosticModule.isInSync() &&
                !clientFeatureDao.isEnabled("backup") &&
                !clientFeatureDao.isEnabled("tips");
    }

    private boolean isPersistentNotificationDisabled() {
        return !clientFeatureDao.isEnabled("premium_tech_support.persistent_notification");
    }

    /**
     * No feature flag is involved here: the reset entry is shown only while the diagnostics module
     * is not in sync, and then receives resetIgnoredAlertsListener.
     */
    private boolean setupResetIgnoredAlerts() {
        resetIgnoredAlertsPreference = findPreference("pref_key_reset_ignored_alerts");
        if (diagnosticModule.isInSync()) {
            if (resetIgnoredAlertsPreference != null) {
                generalCategory.removePreference(resetIgnoredAlertsPreference);
            }
            return false;
        } else {
            resetIgnoredAlertsPreference.setOnPreferenceClickListener(resetIgnoredAlertsListener);
            return true;
        }
    }

    /**
     * Checks "diagnostic.support" with isMDEnabled rather than isEnabled. When support is off,
     * both the opt-in and Wi-Fi-only entries are removed. When it is on, the Wi-Fi-only box is
     * enabled according to the stored opt-in, which counts as true when never set, the same
     * default that onSharedPreferenceChanged uses.
     */
    private boolean setupDiagnostics() {
        wifiOnlyPreference = (CheckBoxPreference) findPreference("metric_upload_wifi_only");

        boolean diagnosticSupport = clientFeatureDao.isMDEnabled("diagnostic.support");
        if (!diagnosticSupport) {
            Preference pref = findPreference("diag_opt_in");
            if  (pref != null) {
                generalCategory.removePreference(pref);
            }
            if (wifiOnlyPreference != null) {
                generalCategory.removePreference(wifiOnlyPreference);
            }
        } else {
            if (wifiOnlyPreference != null) {
                wifiOnlyPreference.setEnabled(sharedPreferences.getBoolean("diag_opt_in", true));
            }
        }
        return diagnosticSupport;
    }

    /**
     * Follows the same pattern as the general section: three flag-driven entries, and the whole
     * privacy category is removed when none of them is shown.
     */
    private void setupPrivacySection() {
        privacyCategory = (PreferenceCategory) findPreference("user_pref_privacy_key");
        boolean setPrivacyPolicy = setupPrivacyPolicy();
        boolean setTerms = setupTerms();
        boolean setOpenSourceAttributions = setupOpenSourceAttributions();

        if (!setPrivacyPolicy && !setTerms && !setOpenSourceAttributions) {
            getPreferenceScreen().removePreference(privacyCategory);
        }
    }

    /**
     * Returns the "settings.privacy_notice" flag; when it is off the entry is removed, otherwise
     * the privacy link listener is attached.
     */
    private boolean setupPrivacyPolicy() {
        privacyPreference = findPreference("user_pref_privacy_pref_key");
        boolean showPrivacyPolicy = clientFeatureDao.isEnabled("settings.privacy_notice");
        if (!showPrivacyPolicy) {
            privacyCategory.removePreference(privacyPreference);
        } else {
            privacyPreference.setOnPreferenceClickListener(privacyLinkListener);
        }
        return showPrivacyPolicy;
    }

    /**
     * Mirrors setupPrivacyPolicy with the terms-of-service flag and link listener.
     */
    private boolean setupTerms() {
        termsPreference = findPreference("user_pref_terms_key");
        boolean showTerms = clientFeatureDao.isEnabled("settings.terms_of_service");
        if (!showTerms) {
            privacyCategory.removePreference(termsPreference);
        } else {
            termsPreference.setOnPreferenceClickListener(termsLinkListener);
        }
        return showTerms;
    }

    /**
     * Mirrors setupPrivacyPolicy with the attributions flag and the listener that opens the in-app
     * attribution screen.
     */
    private boolean setupOpenSourceAttributions() {
        openSourcePreference = findPreference("user_pref_open_source_attributions_key");
        boolean showOpenSources = clientFeatureDao.isEnabled("settings.open_source_attributions");
        if (!showOpenSources) {
            privacyCategory.removePreference(openSourcePreference);
        } else {
            openSourcePreference.setOnPreferenceClickListener(openSourceListener);
        }
        return showOpenSources;
    }

    /**
     * Only the account entry can be removed here, when no login email is stored under
     * "user_login_info_email". With version name 2.4.1 and code 241, the version summary reads the
     * app name followed by "2.4.1 (241)"; the device summary joins the device and tenant IDs with
     * " - ".
     */
    private void setupAppInfo() {
        appInfoCategory = (PreferenceCategory) findPreference("user_pref_app_info_key");

        // Account
        accountPreference = findPreference("user_pref_app_info_account_key");
        CoreDatabaseHelper databaseHelper = CoreDatabaseHelper.getInstance(getActivity());
        String email = databaseHelper.getKeyValueDao().getString("user_login_info_email");
        if (StringUtils.notEmpty(email)) {
            accountPreference.setSummary(email);
        } else {
            appInfoCategory.removePreference(accountPreference);
        }

        // Version
        versionPreference = findPreference("user_pref_app_info_version_key");
        versionPreference.setSummary(getString(R.string.app_name) + " " + versionInfo.getName() + " (" + versionInfo.getCode() + ")");

        // Device Id and Tenant Id
        deviceIdPreference = findPreference("user_pref_app_info_device_id_key");
        deviceIdPreference.setSummary(coreMetadata.getDeviceId() + " - " + coreMetadata.getTenantId());
    }

    /**
     * The listener is registered here and removed in onPause, so changes made while the fragment
     * is paused are not handled, and the listener does not outlive the visible screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Keys are compared without regard to case, values are read from the sharedPreferences field,
     * and any other key is ignored. Each branch tracks an analytics event for the new value before
     * it acts.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        // Opt-in branch: the Wi-Fi-only box follows the opt-in, both the generic preference
        // broadcast and a feature-changed broadcast go out, and then DataUpdateService starts
        // wakefully.
        if (key.equalsIgnoreCase("diag_opt_in")) {
            boolean value = sharedPreferences.getBoolean(key, true);
            analyticsTracker.track(new Analytic.Builder()
                    .withEvent((value) ? Analytic.Event.DIAGNOSTICS_ENABLED : Analytic.Event.DIAGNOSTICS_DISABLED)
                    .build());
            wifiOnlyPreference.setEnabled(value);
            broadcastPreferenceChange(key, value);

            // Send an event when Diagnostic settings were changed.
            Intent diagnosticFeatureChangeEvent = new Intent();
            diagnosticFeatureChangeEvent.setAction("com.garnenex.FEATURE_CHANGED_EVENT");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(diagnosticFeatureChangeEvent);

            DataUpdateService.startWakeful(getActivity(), DataUpdateService.class);
        } else if (key.equalsIgnoreCase("metric_upload_wifi_only")) {
            boolean value = sharedPreferences.getBoolean(key, true);
            analyticsTracker.track(new Analytic.Builder()
                    .withEvent((value) ? Analytic.Event.UPLOAD_ON_WIFI_ONLY_ENABLED : Analytic.Event.UPLOAD_ON_WIFI_ONLY_DISABLED)
                    .build());
            broadcastPreferenceChange(key, value);

            GarviMexApi.getInstance(getActivity()).metricUploadOnWifiOnly(value);
        } else if (key.equalsIgnoreCase("os_notification_settings")) {
            // A missing value here falls back to the os_tray_notifications_default boolean
            // resource, rather than to true as in the other two branches.
            boolean enabled = sharedPreferences.getBoolean("os_notification_settings",
                    getResources().getBoolean(R.bool.os_tray_notifications_default));

            // Enable or disable the Notifications setting based
            // on the primary switch.
            notificationsPreference.setEnabled(enabled);

            // Set analytics event.
            trackAllNotificationsChange(enabled);

            // Set database value for OS notifications setting.
            DiagnosticDatabase diagnosticDatabase = DiagnosticDatabase.forContext(getActivity().getApplicationContext());
            // Stores the new switch value with the current time, so that the diagnostic database
            // keeps its own record alongside shared preferences.
            diagnosticDatabase.getDiagnosticDao().saveSetting(
                    getActivity().getApplicationContext(),
                    "os_notification_settings",
                    enabled,
                    "",
                    new Date(System.currentTimeMillis()));

            // The scheduler is used in both branches: turning the switch off cancels its
            // notification, and turning it on lets showIfEligible decide whether to post it again.
            PtsNotificationScheduler ptsNotificationScheduler = new PtsNotificationScheduler(getActivity());

            // Clear the OS notifications immediately if the setting is off.
            if (!enabled) {
                OSTrayNotificationsHelper notificationsHelper = OSTrayNotificationsHelper.getInstance(getActivity());
                notificationsHelper.cancelAllNotifications();
                notificationsHelper.cancelNotificationById(13000);
                ptsNotificationScheduler.cancelNotification();
            } else {
                ptsNotificationScheduler.showIfEligible();
            }
        }
    }

    /**
     * Maps the switch state to one of two analytics events.
     */
    private void trackAllNotificationsChange(boolean enabled) {
        analyticsTracker.track(new Analytic.Builder()
                .withEvent(enabled ? Analytic.Event.ALL_NOTIFICATIONS_ENABLED : Analytic.Event.ALL_NOTIFICATIONS_DISABLED)
                .build());
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this process see it; the
     * "key" and "value" extras carry the preference key and its boolean value.
     */
    private void broadcastPreferenceChange(String key, boolean newValue) {
        Intent preferenceEvent = new Intent();
        preferenceEvent.setAction("com.garnenex.PREFERENCE_CHANGED_EVENT");
        preferenceEvent.putExtra("key", key);
        preferenceEvent.putExtra("value", newValue);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(preferenceEvent);
    }

    /**
     * Starts the server update, then clears the policy, deductible and protection document caches
     * right away, without waiting for the callback, so they are dropped whether the update
     * succeeds or fails.
     */
    private void updatePhoneNumber(final String lineNumber) {
        analyticsTracker.track(new Analytic.Builder()
                .withEvent(Analytic.Event.PHONE_NUMBER_UPDATED)
                .build());
        phoneNumberController.updateServerSetting(lineNumber, createPhoneNumberCallback());
        // Clear cached policy data after the phone number update.
        policyManager.clearCache();
        deductibleController.clearCache();
        protectionController.deleteDocument();
    }

    /**
     * Returns a raw UICallback, so onComplete receives an Object and casts it to Boolean before
     * passing it to handleSuccess.
     */
    private UICallback<Boolean> createPhoneNumberCallback() {
            return new UICallback() {
            // Read when the callback is created, right after the same text was validated and sent.
            private final String sentLineNumber = lineNumberInput.getText().toString();

            @Override
            protected void onComplete(Object result) {
                handleSuccess(((Boolean) result));
            }

            // Does not branch on the Boolean: any completion stores the override, updates the
            // summary, shows the success toast and sends the number on to Intercom.
            protected void handleSuccess(Boolean result) {
                // The stored number is the value captured when the update was sent, so later edits
                // to the input field do not affect it.
                String newLineNumber = sentLineNumber;
                coreMetadata.setLineNumberOverride(newLineNumber);
                phoneNumberPreference.setSummary(newLineNumber);
                Toast.makeText(getActivity(), getString(R.string.success_line_number_update_text), Toast.LENGTH_LONG).show();
                updateIntercomPhoneNumber();
            }

            // A failure leaves the stored override and the summary unchanged; it logs the
            // exception and shows the failure dialog, whose OK button reopens the input dialog.
            @Override
            public void onFailure(final Exception exception) {
                ErrorReporter2.getInstance().logError("Update phone number result failed", exception);
                lineNumberFailureDialog.show();
            }
        };
    }

    /**
     * Reads the override back from CoreMetadata, which handleSuccess has just set, and updates
     * Intercom only when the gateway is both initialized and registered. The two gateway
     * exceptions are caught and ignored, so if either state no longer holds the update is skipped
     * without notice.
     */
    private void updateIntercomPhoneNumber() {
        if (IntercomGateway.getInstance().isInitialized() && IntercomGateway.getInstance().isRegistered()) {
            UserAttributes userAttributes = new UserAttributes.Builder()
                    .withPhone(CoreMetadata.getInstance(getActivity()).getLineNumberOverride())
                    .build();
            try {
                IntercomGateway.getInstance().updateUser(userAttributes);
            } catch (IntercomGateway.UninitializedException | IntercomGateway.UnregisteredException ignored) {
            }
        }
    }

    /**
     * Empty text fails at once, before the pattern is compiled; otherwise the whole string must
     * match the digit pattern.
     */
    private boolean isValidPhoneNumber(String line) {
        return StringUtils.notEmpty(line) && matchesPhoneNumberPattern(line);
    }

    /**
     * matches() anchors both ends, so the entire string must be 10 to 20 ASCII digits:
     * "5551234567" passes, while "555123456" (nine digits) and "555-123-4567" fail. The pattern is
     * compiled again on every call.
     */
    private boolean matchesPhoneNumberPattern(String phoneNumber) {
        String pattern = "[0-9]{10,20}";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(phoneNumber);
        return m.matches();
    }
}
