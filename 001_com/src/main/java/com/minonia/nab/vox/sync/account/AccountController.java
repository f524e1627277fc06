/*
 * Keeps the list of contact accounts used for sync. It merges accounts saved under indexed
 * MULTI_ACCOUNT_ keys in a shared-preferences file with the contact accounts found on the device,
 * and writes the merged result back to that file. The constructor loads account type definitions
 * from an XML resource, decides whether a "none" default account applies, and then calls
 * loadContactAccounts. preloadAccountServerIds reloads the accounts and joins them with Sync.Ids
 * rows to build two lookup maps. getAccountServerId reads those maps and builds them on its first
 * call.
 */
package com.minonia.nab.vox.sync.account;

import app.media.text.TextBuilders;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.provider.Sync;
import com.minonia.nab.vox.sync.provider.Sync.Ids;
import com.minonia.nab.vox.sync.tools.SharedPreferencesManager;
import com.minonia.nab.vox.sync.tools.account.AccountTools;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.minonia.nab.vox.sync.tools.account.ContactAccountParserConfig;
import com.minonia.nab.vox.sync.tools.device.DeviceTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AccountController {
    /**
     * Holds ContactAccount elements; it is replaced as a whole, never edited in place, each time
     * loadContactAccounts runs.
     */
    public ArrayList mAccounts;
    /**
     * Both maps stay null until preloadAccountServerIds runs. The first maps a server id to a
     * ContactAccount; the second maps an account type to a slave account that has no server id.
     */
    public HashMap mHashMapServerIdAccounts, mHashMapSlaveAccounts;
    /**
     * True only when a default account is found, its minSdkVersion is positive and reached by the
     * running SDK, and isNone() returns true.
     */
    public final boolean mUseNoneAccount;
    /**
     * ContactAccount type definitions parsed from the XML resource; loadContactAccounts and
     * findDefaultAccount filter device accounts against them.
     */
    public final ArrayList mAccountTypes;
    public final Log mLog;
    public final Context mContext;
    /**
     * Name of the preferences file that holds the MULTI_ACCOUNT_<index>_* keys read and written by
     * loadContactAccounts.
     */
    public final String mSharedPrefsFilename;
    public final DeviceTools mSdkInfo;

    /**
     * All fields are assigned before the final loadContactAccounts call, because that method reads
     * mContext, mLog, mSdkInfo, mAccountTypes and mSharedPrefsFilename.
     */
    public AccountController(Context context, Log log, int resIdAccountTypesXml, DeviceTools sdkInfo) {
        ContactAccountParserConfig contactAccountParserConfig = new ContactAccountParserConfig(log);
        mContext = context;
        mLog = log;
        mSharedPrefsFilename = "accountstoolsprefsfile";
        mSdkInfo = sdkInfo;
        contactAccountParserConfig.loadFromResource(resIdAccountTypesXml, context);
        mAccountTypes = contactAccountParserConfig.accounts;
        String manufacturer = Build.MANUFACTURER;
        // The manufacturer is lower-cased with Locale.ROOT and sanitized, and a null
        // Build.MANUFACTURER becomes "". The system accounts passed in are limited to the types
        // listed in the XML.
        ContactAccount findDefaultAccount = AccountTools.findDefaultAccount(mSdkInfo, mAccountTypes, AccountTools.getSystemContactAccounts(context, log, AccountTools.getAccountTypesFromXml(context, mLog, mSdkInfo, mAccountTypes)), DeviceTools.sanitizeName((manufacturer == null ? "" : manufacturer).toLowerCase(Locale.ROOT)), DeviceTools.sanitizeName(DeviceTools.getModel()));
        // The Log passed to the constructor must be a LogImpl, otherwise this cast throws
        // ClassCastException; every other method repeats the same cast.
        LogImpl logImpl = (LogImpl) mLog;
        logImpl.debug("NabCoreServices", "AccountController - useNoneAccount, os version = %d", Build.VERSION.SDK_INT);
        boolean useNoneAccount = false;
        if (findDefaultAccount != null) {
            int minSdkVersion = findDefaultAccount.minSdkVersion;
            // A minSdkVersion of zero or less turns the none account off. For example, with
            // minSdkVersion 26 on SDK 29 the result of isNone() is used, while on SDK 24 it stays
            // false.
            if (minSdkVersion > 0 && Build.VERSION.SDK_INT >= minSdkVersion) {
                useNoneAccount = findDefaultAccount.isNone();
            }
        }
        this.mUseNoneAccount = useNoneAccount;
        logImpl.debug("NabCoreServices", "AccountController - AccountController, addEmptyAccount: %b", useNoneAccount);
        loadContactAccounts();
    }

    /**
     * Returns the server id of the account with exactly this name and type. If no account matches,
     * it returns "0" when a slave account of that type has no id, and null otherwise.
     */
    public final String getAccountServerId(String accountName, String accountType) {
        if (this.mHashMapServerIdAccounts == null) {
            ((LogImpl) this.mLog).debug("NabCoreServices", "AccountController - getAccountServerId: regenerate the list.", new Object[0]);
            // The maps are built only once; later calls reuse them until preloadAccountServerIds
            // is called again.
            preloadAccountServerIds();
        }
        HashMap serverIdAccounts = this.mHashMapServerIdAccounts;
        if (serverIdAccounts != null) {
            // HashMap iteration order is unspecified, so if two server ids map to matching
            // accounts, either one may be returned.
            for (Map.Entry entry : (Set<Map.Entry>) serverIdAccounts.entrySet()) {
                if (entry != null) {
                    String serverId = (String) entry.getKey();
                    ContactAccount account = (ContactAccount) entry.getValue();
                    // Passing null for both name and type asks for the "none" account's server id.
                    if (accountName == null && accountType == null && account.isNone()) {
                        return serverId;
                    }
                    String name = account.accountName;
                    // Both the stored name and the stored type must be non-null, and both must
                    // match case-sensitively.
                    if (name != null && account.accountType != null && name.equals(accountName) && account.accountType.equals(accountType)) {
                        return serverId;
                    }
                }
            }
        }
        HashMap slaveAccounts = this.mHashMapSlaveAccounts;
        // A slave-type match returns "0" whatever the name. For example, a call with a name that
        // is not in the server map, whose type is the type of a slave account with no server id,
        // gets "0".
        if (slaveAccounts != null && (ContactAccount) slaveAccounts.get(accountType) != null) {
            return "0";
        }
        return null;
    }

    /**
     * Reads the saved accounts, compares them with the device's accounts, and rewrites the
     * preferences so that indices stay contiguous. It then drops excluded accounts and accounts
     * with empty types, fills in labels and icons, clears isDefault, and stores the result in
     * mAccounts.
     */
    public final void loadContactAccounts() {
        ArrayList accounts;
        ((LogImpl) this.mLog).debug("NabCoreServices", "AccountController - loadContactAccounts", new Object[0]);
        Log log = this.mLog;
        Context context = this.mContext;
        String prefsFilename = this.mSharedPrefsFilename;
        ArrayList storedAccounts = new ArrayList();
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context, prefsFilename);
        int index = 0;
        // Saved accounts are read from index 0 upward and stop at the first index whose _type is
        // missing or empty, so any entries after a gap are ignored.
        while (true) {
            String typeKey = TextBuilders.concatIntAndTail(index, "MULTI_ACCOUNT_", "_type");
            String type = sharedPreferencesManager.preferences.getString(typeKey, null);
            if (TextUtils.isEmpty(type)) {
                break;
            }
            String nameKey = TextBuilders.concatIntAndTail(index, "MULTI_ACCOUNT_", "_name");
            String name = sharedPreferencesManager.preferences.getString(nameKey, null);
            ContactAccount contactAccount = new ContactAccount(context, log, name, type, false);
            String isDefaultKey = TextBuilders.concatIntAndTail(index, "MULTI_ACCOUNT_", "_isDefault");
            contactAccount.isDefault = sharedPreferencesManager.preferences.getBoolean(isDefaultKey, false);
            String forceToTargetKey = TextBuilders.concatIntAndTail(index, "MULTI_ACCOUNT_", "_forceToTarget");
            // The _forceToTarget key holds minSdkVersion; -1 is used when the key is absent.
            contactAccount.minSdkVersion = sharedPreferencesManager.preferences.getInt(forceToTargetKey, -1);
            String readOnlyKey = TextBuilders.concatIntAndTail(index, "MULTI_ACCOUNT_", "_readOnly");
            contactAccount.readOnly = sharedPreferencesManager.preferences.getBoolean(readOnlyKey, false);
            String slaveKey = TextBuilders.concatIntAndTail(index, "MULTI_ACCOUNT_", "_slave");
            contactAccount.slave = sharedPreferencesManager.preferences.getBoolean(slaveKey, false);
            String selectedKey = TextBuilders.concatIntAndTail(index, "MULTI_ACCOUNT_", "_selected");
            // The in-memory selected flag marks an account to exclude, the inverse of the stored
            // flag. A stored _selected of true gives false, meaning the account is kept. Slave
            // accounts always get false.
            contactAccount.selected = !sharedPreferencesManager.preferences.getBoolean(selectedKey, false) && !contactAccount.slave;
            storedAccounts.add(contactAccount);
            index++;
        }
        ArrayList accountTypes = this.mAccountTypes;
        Context appContext = this.mContext;
        ArrayList contactAccounts = AccountTools.getContactAccounts(appContext, this.mLog, this.mSdkInfo, accountTypes);
        // On the first run nothing is saved yet, so the device list is saved as it is and used
        // without the selected filter.
        if (storedAccounts.size() == 0) {
            AccountTools.saveContactAccounts(appContext, this.mSharedPrefsFilename, contactAccounts);
            accounts = contactAccounts;
        } else {
            SharedPreferencesManager editor = new SharedPreferencesManager(appContext, this.mSharedPrefsFilename);
            int storedIndex = 0;
            int keptIndex = 0;
            Iterator storedIterator = storedAccounts.iterator();
            while (storedIterator.hasNext()) {
                ContactAccount storedAccount = (ContactAccount) storedIterator.next();
                // Accounts no longer present on the device are dropped from the preferences
                if (!contactAccounts.contains(storedAccount)) {
                    // Setting selected to true keeps this account out of the final list built
                    // below.
                    storedAccount.selected = true;
                    removeStoredAccount(editor, storedIndex);
                    editor.apply();
                } else {
                    // Kept accounts are moved down so that the stored indices stay contiguous
                    if (keptIndex != storedIndex) {
                        // The stored flag is read back from the preferences, because the in-memory
                        // flag was inverted at load.
                        boolean storedSelected = editor.preferences.getBoolean("MULTI_ACCOUNT_" + storedIndex + "_selected", false);
                        editor.putString("MULTI_ACCOUNT_" + keptIndex + "_name", storedAccount.accountName);
                        editor.putString("MULTI_ACCOUNT_" + keptIndex + "_type", storedAccount.accountType);
                        editor.putBoolean("MULTI_ACCOUNT_" + keptIndex + "_selected", storedSelected);
                        editor.putBoolean("MULTI_ACCOUNT_" + keptIndex + "_isDefault", storedAccount.isDefault);
                        editor.putBoolean("MULTI_ACCOUNT_" + keptIndex + "_readOnly", storedAccount.readOnly);
                        editor.putBoolean("MULTI_ACCOUNT_" + keptIndex + "_slave", storedAccount.slave);
                        editor.putInt("MULTI_ACCOUNT_" + keptIndex + "_forceToTarget", storedAccount.minSdkVersion);
                        // The old index is cleared only after its values are copied down. For
                        // example, with saved indices 0, 1 and 2 where 1 is gone, index 1 is
                        // removed and index 2 is copied to 1, then removed.
                        removeStoredAccount(editor, storedIndex);
                        editor.apply();
                    }
                    keptIndex++;
                }
                storedIndex++;
            }
            Iterator deviceIterator = contactAccounts.iterator();
            // New device accounts take indices after the kept stored ones. For example, with three
            // kept stored accounts (0 to 2), the first new account is written at 3.
            int lastIndex = keptIndex - 1;
            while (deviceIterator.hasNext()) {
                ContactAccount deviceAccount = (ContactAccount) deviceIterator.next();
                // A device account that matches no saved account is added to the merged list and
                // written at the next free index.
                if (!storedAccounts.contains(deviceAccount)) {
                    if (storedAccounts.add(deviceAccount)) {
                        lastIndex++;
                        editor.putString(TextBuilders.concatIntAndTail(lastIndex, "MULTI_ACCOUNT_", "_name"), deviceAccount.accountName);
                        editor.putString("MULTI_ACCOUNT_" + lastIndex + "_type", deviceAccount.accountType);
                        editor.putBoolean("MULTI_ACCOUNT_" + lastIndex + "_isDefault", deviceAccount.isDefault);
                        editor.putBoolean("MULTI_ACCOUNT_" + lastIndex + "_readOnly", deviceAccount.readOnly);
                        editor.putBoolean("MULTI_ACCOUNT_" + lastIndex + "_slave", deviceAccount.slave);
                        editor.putInt("MULTI_ACCOUNT_" + lastIndex + "_forceToTarget", deviceAccount.minSdkVersion);
                        // New accounts are saved with _selected true, so the next load reads them
                        // as kept.
                        editor.putBoolean("MULTI_ACCOUNT_" + lastIndex + "_selected", true);
                        editor.apply();
                    } else {
                        ((LogImpl) this.mLog).error("NabCoreServices", "AccountTools - getSyncContactsAccounts, failed to add contactAccount.name " + deviceAccount.accountName + " contactAccount.type " + deviceAccount.accountType, new Object[0]);
                    }
                }
            }
            // The final list holds copies of the merged accounts whose in-memory selected flag is
            // false; the rest are logged and left out.
            ArrayList keptAccounts = new ArrayList();
            Iterator mergedIterator = storedAccounts.iterator();
            while (mergedIterator.hasNext()) {
                ContactAccount mergedAccount = (ContactAccount) mergedIterator.next();
                if (!mergedAccount.selected) {
                    keptAccounts.add(new ContactAccount(appContext, log, mergedAccount));
                } else {
                    ((LogImpl) log).debug("NabCoreServices", "AccountTools - getSyncContactsAccounts, add to remove contactAccount.name " + mergedAccount.describe(), new Object[0]);
                }
            }
            accounts = keptAccounts;
        }
        // Entries with an empty type are removed in place. position is advanced only when nothing
        // is removed, so the element that moves into the gap is checked next.
        int position = 0;
        while (position < accounts.size()) {
            if (TextUtils.isEmpty(((ContactAccount) accounts.get(position)).accountType)) {
                accounts.remove(position);
            } else {
                ContactAccount account = (ContactAccount) accounts.get(position);
                Log accountLog = account.log;
                Context accountContext = account.context;
                // Without a context the label and icon are left as they are and only a warning is
                // logged.
                if (accountContext == null) {
                    ((LogImpl) accountLog).warn("NabCoreServices", "ContactAccount - setFullDataDescriptor: no context.", new Object[0]);
                } else {
                    // Resolve the label and icon of the account's authenticator
                    if (TextUtils.isEmpty(account.label) && account.icon == null) {
                        // Lookup runs only when the label is empty and the icon is null. The first
                        // authenticator whose type equals the account type is used. Any exception
                        // is logged, and the fields keep whatever was set before it.
                        try {
                            AuthenticatorDescription[] authenticatorTypes = AccountManager.get(accountContext).getAuthenticatorTypes();
                            int length = authenticatorTypes.length;
                            int typeIndex = 0;
                            while (true) {
                                if (typeIndex >= length) {
                                    break;
                                }
                                AuthenticatorDescription authenticatorDescription = authenticatorTypes[typeIndex];
                                if (authenticatorDescription.type.equals(account.accountType)) {
                                    String packageName = authenticatorDescription.packageName;
                                    PackageManager packageManager = accountContext.getPackageManager();
                                    int labelId = authenticatorDescription.labelId;
                                    // A labelId of 0 or an unresolved label gives "", so after a
                                    // match the label is never null. If no authenticator matches,
                                    // the label stays empty and the icon stays null.
                                    if (labelId != 0) {
                                        account.label = packageManager.getText(packageName, labelId, null);
                                        if (account.label == null) {
                                            ((LogImpl) accountLog).debug("NabCoreServices", "ContactAccount - setFullDataDescriptor: LabelID provided, but label not found", new Object[0]);
                                            account.label = "";
                                        }
                                    } else {
                                        account.label = "";
                                    }
                                    int iconId = authenticatorDescription.iconId;
                                    if (iconId != 0) {
                                        // When iconId is 0 or the drawable cannot be loaded, the
                                        // platform's default app icon is used instead.
                                        account.icon = packageManager.getDrawable(packageName, iconId, null);
                                        if (account.icon == null) {
                                            ((LogImpl) accountLog).debug("NabCoreServices", "ContactAccount - setFullDataDescriptor: IconID provided, but drawable not found", new Object[0]);
                                            account.icon = accountContext.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
                                        }
                                    } else {
                                        account.icon = accountContext.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
                                    }
                                    break;
                                } else {
                                    typeIndex++;
                                }
                            }
                        } catch (Exception e) {
                            ((LogImpl) accountLog).debug("NabCoreServices", "ContactAccount - setFullDataDescriptor: exception ", e);
                        }
                    }
                }
                position++;
            }
        }
        this.mAccounts = accounts;
        // isDefault is cleared on every loaded account, so the values read from _isDefault or
        // taken from the device do not last past this load.
        if (accounts.size() > 0) {
            Iterator accountIterator = this.mAccounts.iterator();
            while (accountIterator.hasNext()) {
                ((ContactAccount) accountIterator.next()).isDefault = false;
            }
        }
        LogImpl logImpl = (LogImpl) this.mLog;
        logImpl.debug("NabCoreServices", "AccountController - loadContactAccounts: found accounts #%d", Integer.valueOf(this.mAccounts == null ? -1 : this.mAccounts.size()));
        ArrayList loadedAccounts = this.mAccounts;
        if (loadedAccounts != null) {
            Iterator loadedIterator = loadedAccounts.iterator();
            while (loadedIterator.hasNext()) {
                logImpl.info("NabCoreServices", "AccountController - loadContactAccounts: account = %s", ((ContactAccount) loadedIterator.next()).describe());
            }
        }
    }

    /**
     * Removes the seven MULTI_ACCOUNT_<index>_* keys of one stored account. The caller applies.
     */
    private static void removeStoredAccount(SharedPreferencesManager editor, int index) {
        editor.remove("MULTI_ACCOUNT_" + index + "_name");
        editor.remove("MULTI_ACCOUNT_" + index + "_type");
        editor.remove("MULTI_ACCOUNT_" + index + "_selected");
        editor.remove("MULTI_ACCOUNT_" + index + "_isDefault");
        editor.remove("MULTI_ACCOUNT_" + index + "_readOnly");
        editor.remove("MULTI_ACCOUNT_" + index + "_slave");
        editor.remove("MULTI_ACCOUNT_" + index + "_forceToTarget");
    }

    /**
     * Rebuilds both lookup maps from a fresh account load and from the Sync.Ids rows with dbId 1,
     * which map itemId to syncId.
     */
    public final void preloadAccountServerIds() {
        ((LogImpl) this.mLog).debug("NabCoreServices", "AccountController - preloadAccountServerIds", new Object[0]);
        // The accounts are reloaded first so that both maps match the current list; both maps are
        // sized to the account count.
        loadContactAccounts();
        this.mHashMapServerIdAccounts = new HashMap(this.mAccounts.size());
        this.mHashMapSlaveAccounts = new HashMap(this.mAccounts.size());
        LogImpl logImpl = (LogImpl) mLog;
        logImpl.debug("NabCoreServices", "SYNC - getServerIds()");
        // Only rows with dbId 1 are read. Column 0 is itemId, the map key, and column 1 is syncId,
        // the value.
        Cursor cursor = this.mContext.getContentResolver()
                .query(Sync.Ids.CONTENT_URI, new String[]{"itemId", "syncId"}, "dbId=?", new String[]{String.valueOf(1)}, null);
        HashMap serverIds = null;
        if (cursor != null) {
            try {
                // A null cursor or a cursor with no rows leaves serverIds null, and it becomes an
                // empty map below.
                if (cursor.moveToFirst()) {
                    serverIds = new HashMap(cursor.getCount());
                    do {
                        // If two rows share an itemId, the later row's syncId overwrites the
                        // earlier one.
                        serverIds.put(cursor.getString(0), cursor.getString(1));
                    } while (cursor.moveToNext());
                }
            } finally {
                // The cursor is closed in finally, so it is released even if reading a row throws.
                cursor.close();
            }
        }
        if (serverIds == null) {
            serverIds = new HashMap(0);
        }
        logImpl.debug("NabCoreServices", "SYNC - getServerIds(): found " + serverIds.size() + " account(s) in mapping.");
        Iterator it = this.mAccounts.iterator();
        while (it.hasNext()) {
            ContactAccount contactAccount = (ContactAccount) it.next();
            // Server ids are keyed by the account's hash code
            String serverId = (String) serverIds.get(String.valueOf((long) contactAccount.hashCode()));
            ((LogImpl) this.mLog).debug("NabCoreServices", new StringBuilder("AccountController - preloadAccountServerIds: name=").append(contactAccount.accountName).append(", type=")
                    .append(contactAccount.accountType).append(", serverId=").append(serverId).toString());
            // An account with a server id goes only into the server map. A slave account without
            // one goes into the slave map by type, and a later slave account of the same type
            // replaces an earlier one. A non-slave account without an id goes into neither map.
            if (serverId != null) {
                this.mHashMapServerIdAccounts.put(serverId, contactAccount);
            } else if (contactAccount.slave) {
                this.mHashMapSlaveAccounts.put(contactAccount.accountType, contactAccount);
            }
        }
    }
}
