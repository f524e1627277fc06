package com.bridato.syncdrive.android.model.nab.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.preferences.SharedPreferenceDocumentStore;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.text.TextUtils;

import java.util.concurrent.ThreadFactory;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * The network address book's view of the user: the phone number (MDN) of the line, the NAB
 * preferences ("ch_prefs"), the provisioning state, and the first-sync randomization time.
 */
@Singleton
public class NabUtil {
    public static final String TAG = "NabUtil";
    static final String PREFERENCES = "ch_prefs";
    static final String PHONE_NUMBER = "phoneNumber";

    public final Context context;
    public final ApiConfigManager apiConfigManager;
    public final TextUtils textUtils;
    public final AndroidAccountHelper accountHelper;
    public final IntentFactory intentFactory;
    public final Log log;
    /** Resolved only when a request is made, so that it may sit in a dependency cycle. */
    public final Provider requestFactoryProvider;
    public final PackageNameHelper packageNameHelper;
    public final AndroidSystemInfo androidSystemInfo;
    public final AuthenticationStorage authenticationStorage;
    public final ThreadFactory threadFactory;
    public final SettingsDatabaseWrapper settingsDatabaseWrapper;
    /** Set by the backup sync callback when the last contacts sync found changes. */
    public volatile boolean syncNeeded;

    @Inject
    public NabUtil(Context context, ApiConfigManager apiConfigManager, TextUtils textUtils,
            AndroidAccountHelper accountHelper, IntentFactory intentFactory, Log log, Provider requestFactoryProvider,
            PackageNameHelper packageNameHelper, AndroidSystemInfo androidSystemInfo,
            AuthenticationStorage authenticationStorage, ThreadFactory threadFactory,
            SettingsDatabaseWrapper settingsDatabaseWrapper) {
        this.context = context;
        this.apiConfigManager = apiConfigManager;
        this.textUtils = textUtils;
        this.accountHelper = accountHelper;
        this.intentFactory = intentFactory;
        this.log = log;
        this.requestFactoryProvider = requestFactoryProvider;
        this.packageNameHelper = packageNameHelper;
        this.androidSystemInfo = androidSystemInfo;
        this.authenticationStorage = authenticationStorage;
        this.threadFactory = threadFactory;
        this.settingsDatabaseWrapper = settingsDatabaseWrapper;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public SharedPreferences getNabPreferences() {
        return getPreferences();
    }

    public SharedPreferences getSharedPreferences() {
        return getPreferences();
    }

    /** The time before which the first contacts sync after an upgrade waits; 0 when none is set. */
    public long getFirstSyncRandomizeTime() {
        return SharedPreferenceDocumentStore.create(context, "Session_Info").preferences
                .getLong("upgradeFirstSyncRandomizeTime", 0L);
    }

    /** True while a backup of contacts or media is still owed. */
    public boolean getPendingForAnyBackup() {
        return syncNeeded || getPreferences().getBoolean("BACKUP_CANCELLED_NEEDED", false);
    }

    /** The line's number as read from the SIM, or null when it can't be read. */
    public String readPhoneNumber() {
        String number = androidSystemInfo.getInfo("device_mdn");
        return number == null || number.isEmpty() ? null : number;
    }

    /** The stored number of the signed-in line, else the one the SIM reports. */
    public String getPhoneNumber() {
        String stored = getPreferences().getString(PHONE_NUMBER, null);
        return stored == null || stored.isEmpty() ? readPhoneNumber() : stored;
    }

    public String getMdn() {
        return getPhoneNumber();
    }

    /** True when the SIM now reports another number than the one the user signed in with. */
    public boolean isMdnChanged() {
        String stored = getPreferences().getString(PHONE_NUMBER, null);
        String current = readPhoneNumber();
        if (stored == null || stored.isEmpty() || current == null) {
            return false;
        }
        boolean changed = !lastDigits(stored).equals(lastDigits(current));
        log.d(TAG, "isMdnChanged: %b", changed);
        return changed;
    }

    static String lastDigits(String number) {
        String digits = number.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    public boolean isUserLoggedIn() {
        return authenticationStorage.preferenceManager.isLoggedIn();
    }

    /** Provisioned: signed in, and the address book's authentication has finished. */
    public boolean isStateProvisioned() {
        return isUserLoggedIn() && authenticationStorage.preferenceManager.isNabAuthenticated();
    }

    /** Records the line's number for the address book when none is stored yet. */
    public void registerCarriers() {
        String number = readPhoneNumber();
        SharedPreferences preferences = getPreferences();
        if (number != null && preferences.getString(PHONE_NUMBER, null) == null) {
            preferences.edit().putString(PHONE_NUMBER, number).apply();
        }
        log.d(TAG, "registerCarriers, number known: %b", preferences.contains(PHONE_NUMBER));
    }

    public void initialize() {
        log.d(TAG, "initialize()");
        registerCarriers();
    }

    /** The SIM was loaded: its number may have become readable. */
    public void onSimLoaded() {
        log.d(TAG, "onSimLoaded()");
        registerCarriers();
    }
}
