/*
 * Assembles the list of contact accounts used for sync from three sources: a caller-supplied list
 * of account definitions, the accounts registered in AccountManager, and the rows of the Contacts
 * settings table. It then stores the chosen list in shared preferences. getContactAccounts drives
 * the flow: it normalizes manufacturer and model, asks getAccountTypesFromXml for the allowed
 * lowercase types, passes them to getSystemContactAccounts to filter device accounts, picks a
 * default definition with findDefaultAccount, and merges Contacts settings rows in through
 * addUniqueAccount. The merged accounts are matched back to definitions, flagged read-only unless
 * default, and sorted with ContactAccount.SORT_ORDER, and saveContactAccounts stores such a list
 * under numbered MULTI_ACCOUNT_ preference keys.
 */
package com.minonia.nab.vox.sync.tools.account;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncAdapterType;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.minonia.android.util.Log;
import com.garvimex.android.R;
import com.minonia.nab.vox.sync.tools.SharedPreferencesManager;
import com.minonia.nab.vox.sync.tools.device.DeviceTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public class AccountTools {

    /**
     * Appends a copy of contactAccount unless the list already holds an entry with the same name
     * and type, compared ignoring case. List entries with a null name or type never count as a
     * match, and a candidate with a null name or type matches nothing, so such a candidate is
     * always appended.
     */
    public static void addUniqueAccount(Context context, Log log,
            ArrayList<ContactAccount> accountList, ContactAccount contactAccount) {
        Iterator<ContactAccount> it = accountList.iterator();
        while (it.hasNext()) {
            ContactAccount tempAccount = it.next();
            if (tempAccount.accountName != null &&
                    tempAccount.accountType != null &&
                    tempAccount.accountName.equalsIgnoreCase(contactAccount.accountName) &&
                    tempAccount.accountType.equalsIgnoreCase(contactAccount.accountType)) {
                return;
            }
        }
        // The copy constructor keeps the caller's object out of the list, so later edits to list
        // entries do not reach the argument.
        accountList.add(new ContactAccount(context, log, contactAccount));
    }

    /**
     * Returns null when accountsFromXml is null or empty, and otherwise a list, possibly empty, of
     * distinct lowercase account types in first-seen order; for example types "Com.Google" and
     * "com.google" both yield the single entry "com.google". getSystemContactAccounts treats null
     * and empty alike, as no filter.
     */
    public static ArrayList<String> getAccountTypesFromXml(Context context, Log log,
            DeviceTools deviceTools, ArrayList<ContactAccount> accountsFromXml) {

        ArrayList<String> accountTypesWithOptimizedContacthAvailable = null;

        if (accountsFromXml != null && accountsFromXml.size() > 0) {
            accountTypesWithOptimizedContacthAvailable = new ArrayList<>(accountsFromXml.size());

            for (ContactAccount account : accountsFromXml) {
                String type = account.accountType;
                if (!TextUtils.isEmpty(type)
                        && !TextUtils.isEmpty(type = type.toLowerCase(Locale.getDefault()))) {
                    // Only the type named by the nab_sync_def_account_type resource gets this
                    // extra check, and it is kept only if a sync adapter for the
                    // com.android.contacts authority declares the same account type ignoring case;
                    // every other non-empty type is kept directly.
                    if (type.compareToIgnoreCase(
                            context.getResources().getString(R.string.nab_sync_def_account_type)) == 0) {
                        log.debug("NabCoreServices", "AccountTools - isAccountValid: accountType " + type
                                + " equals to nab_sync_def_account_type, so check authority", new Object[0]);

                        // the default account type is only kept if a contacts sync adapter supports it
                        boolean authorityMatched = false;
                        try {
                            SyncAdapterType[] types = ContentResolver.getSyncAdapterTypes();

                            ArrayList<SyncAdapterType> matches = new ArrayList<>();

                            for (SyncAdapterType syncAdapterType : types) {
                                if ("com.android.contacts".equalsIgnoreCase(syncAdapterType.authority)) {
                                    matches.add(syncAdapterType);
                                }
                                else {
                                    log.debug("NabCoreServices",
                                            "AccountTools - matchAuthorityAccount, doesn't match:  %s <-> %s / %s",
                                            "com.android.contacts", syncAdapterType.authority,
                                            syncAdapterType.accountType);
                                }
                            }

                            for (SyncAdapterType syncAdapterType : matches) {
                                if (syncAdapterType.accountType.compareToIgnoreCase(type) == 0) {
                                    log.info("NabCoreServices",
                                            "AccountTools - matchAuthorityAccount: return true accountType with " +
                                                    "com.android.contacts", new Object[0]);
                                    authorityMatched = true;
                                    break;
                                }
                            }
                        }
                        catch (Exception e) {
                            log.info("NabCoreServices", "AccountTools - matchAuthorityAccount: Exception ", e);
                        }

                        // Reached with authorityMatched false both when no adapter matched and
                        // when the scan threw, and in both cases the default type is left out of
                        // the result.
                        if (!authorityMatched) {
                            log.info("NabCoreServices", "AccountTools - matchAuthorityAccount: return false ");
                            continue;
                        }
                    }
                    // Several definitions can share one account type, so skipping types already
                    // present keeps the result distinct.
                    if (!accountTypesWithOptimizedContacthAvailable.contains(type)) {
                        accountTypesWithOptimizedContacthAvailable.add(type);
                    }
                }
                else {
                    log.verbose("NabCoreServices", "AccountTools - getAccountTypeListFromXml: type empty", new Object[0]);
                }
            }
        }
        else {
            log.verbose("NabCoreServices", "AccountTools - getAccountTypeListFromXml: empty accountsFromXml.", new Object[0]);
        }

        if (accountTypesWithOptimizedContacthAvailable != null) {
            for (String accountType : accountTypesWithOptimizedContacthAvailable) {
                log.debug("NabCoreServices", "AccountTools - getAccountTypeListFromXml: account type list = " + accountType, new Object[0]);
            }
        }
        else {
            log.debug("NabCoreServices", "AccountTools - getAccountTypeListFromXml: no account type list", new Object[0]);
        }

        return accountTypesWithOptimizedContacthAvailable;
    }

    /**
     * Returns an empty list when GET_ACCOUNTS is not granted; if reading accounts throws, the
     * accounts added before the failure are still returned. With a null or empty type list every
     * device account is included, otherwise only those whose type, lowercased with the default
     * locale, is in the list. Entries use the five-argument constructor, so readOnly is false and
     * no sync adapter lookup happens here.
     */
    public static ArrayList<ContactAccount> getSystemContactAccounts(Context context, Log log, ArrayList<String> accountTypesFromXml) {

        ArrayList<ContactAccount> contactSystemAccounts = new ArrayList<>();
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                log.warn("NabCoreServices", "AccountTools - getContactAccountsFromSystem: GET_ACCOUNTS not PERMISSION_GRANTED ", new Object[0]);
                return contactSystemAccounts;
            }
            Account[] accounts = ((AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE)).getAccounts();

            for (Account account : accounts) {
                if (accountTypesFromXml != null && accountTypesFromXml.size() > 0) {
                    if (accountTypesFromXml.contains(account.type.toLowerCase(Locale.getDefault()))) {
                        log.debug("NabCoreServices", "AccountTools - getContactAccountsFromSystem: add account.name " + account.name
                                + " account.type " + account.type, new Object[0]);
                        ContactAccount ca = new ContactAccount(context, log, account.name, account.type, false);
                        contactSystemAccounts.add(ca);
                    }
                    else {
                        log.debug("NabCoreServices", "AccountTools - getContactAccountsFromSystem: type not found " + account.type, new Object[0]);
                    }
                }
                else {
                    log.debug("NabCoreServices", "AccountTools - getContactAccountsFromSystem: NO accountTypeList, add account.name "
                            + account.name + " account.type " + account.type, new Object[0]);
                    ContactAccount ca = new ContactAccount(context, log, account.name, account.type, false);
                    contactSystemAccounts.add(ca);
                }
            }
        }
        catch (Throwable t) {
            log.info("NabCoreServices", "AccountTools - getContactAccountsFromSystem: Exception ", t);
        }

        for (ContactAccount contactSystemAccount : contactSystemAccounts) {
            log.debug("NabCoreServices", "AccountTools - getContactAccountsFromSystem: system account = " + contactSystemAccount.toString(), new Object[0]);
        }

        return contactSystemAccounts;
    }

    /*
        return the contact accounts, choosing the default account by priority:
        1. MANUFACTURER and MODEL
        2. Manufacturer and don't care about MODEL
        3. other
     */
    public static ArrayList<ContactAccount> getContactAccounts(Context context, Log log,
            DeviceTools deviceTools, ArrayList<ContactAccount> accountsFromXml) {
        // Returns the sorted accounts to sync, where each entry is either the default definition
        // or a non-default definition whose type matches a device account, renamed to that device
        // account's name.
        String mfctr = null;
        String model;

        String mfgr = Build.MANUFACTURER;
        if (mfgr == null) {
            mfgr = "";
        }
        mfgr = mfgr.toLowerCase(Locale.ROOT);
        mfctr = mfgr;

        model = DeviceTools.getModel();

        // The checks run in this order and stop at the first hit, so a Samsung device is keyed
        // "samsung" even if its model contains "nexus one"; for example "Samsung Electronics"
        // becomes "samsung electronics" and then "samsung", while a manufacturer matching no check
        // keeps its lowercased value.
        if (mfctr.equalsIgnoreCase("samsung") || mfctr.contains("samsung")) {
            mfctr = "samsung";
        }
        else if (model.equalsIgnoreCase("nexus one") || model.contains("nexus one")) {
            mfctr = "nexus one";
        }
        else if (mfctr.contains("sony")) {
            mfctr = "sony";
        }
        else if (mfctr.contains("semc")) {
            mfctr = "semc";
        }
        else if (mfctr.contains("motorola")) {
            mfctr = "motorola";
        }

        // Both keys are compared against definitions, in findDefaultAccount, only in this
        // sanitized form.
        mfctr = DeviceTools.sanitizeName(mfctr);
        model = DeviceTools.sanitizeName(DeviceTools.getModel());
        ArrayList<String> accountTypesFromXml = getAccountTypesFromXml(context, log, deviceTools, accountsFromXml);

        // The device accounts are filtered by the types named in the definitions, so an account
        // whose type no definition names cannot be matched below.
        ArrayList<ContactAccount> contactSystemAccounts = getSystemContactAccounts(context, log, accountTypesFromXml);
        ArrayList<ContactAccount> contactAccounts = new ArrayList<>();
        ContactAccount defaultAccount = findDefaultAccount(deviceTools, accountsFromXml, contactSystemAccounts, mfctr, model);

        // By this point, we can safety state that only Generic definition of account exists
        if (defaultAccount == null) {
            for (final ContactAccount account : accountsFromXml) {
                if (account.isDefault && account.manufacturer != null &&
                        account.manufacturer.isEmpty()) {
                    defaultAccount = account;
                    break;
                }
            }
        }

        if (defaultAccount != null) {
            log.debug("NabCoreServices", "AccountTools - getContactAccounts, defaultAccount: %s", defaultAccount);

            boolean defaultFound = false;

            // add the accounts found in the Contacts settings database
            Cursor cursor = null;
            try {
                // Each Contacts settings row is merged into the system list through
                // addUniqueAccount using the four-argument constructor, so its authority and
                // read-only flag come from the contacts sync adapter; rows whose name and type
                // already appear, ignoring case, are skipped. A failed query is only logged and
                // the method carries on with the accounts it has, and the finally block closes the
                // cursor in every case.
                cursor = context.getContentResolver().query(ContactsContract.Settings.CONTENT_URI,
                        new String[] {
                                "account_name", "account_type"
                        }
                        , null, null, null);
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        String accountName = cursor.getString(0 /* "account_name " position*/);
                        String accountType = cursor.getString(1 /*" account_type " position*/);
                        addUniqueAccount(context, log, contactSystemAccounts,
                                new ContactAccount(context, log, accountName, accountType));

                    } while (cursor.moveToNext());
                }

            }
            catch (Exception ex) {
                log.info("NabCoreServices", "AccountTools - checkAccountIsValid: Exception while querying Contacts settings", ex);
            }
            finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // The first system account equal to the default definition, by exact name and type,
            // yields a copy of that definition under the system account's name, and defaultFound
            // keeps a second default from being added.
            for (final ContactAccount accountFromSystem : contactSystemAccounts) {
                if (!defaultFound && accountFromSystem.equals(defaultAccount)) {
                    ContactAccount defaultAccountWithLocalName = new ContactAccount(context, log, defaultAccount);
                    // ContactAccount.equals is based on name - and if we change it, we'll get duplicates...
                    defaultAccountWithLocalName.accountName = accountFromSystem.accountName;
                    contactAccounts.add(defaultAccountWithLocalName);
                    log.debug("NabCoreServices", "AccountTools - getContactAccounts, defaultFound");
                    defaultFound = true;
                    continue;
                }

                // Any other system account is copied from the first non-default definition whose
                // type matches ignoring case; a system account with no such definition is left out
                // of the result.
                for (final ContactAccount systemAccount : accountsFromXml) {

                    if (accountFromSystem.accountType != null && !systemAccount.isDefault &&
                                    systemAccount.accountType != null &&
                                    systemAccount.accountType.equalsIgnoreCase(accountFromSystem.accountType)) {

                        ContactAccount filteredAccount = new ContactAccount(context, log, systemAccount);
                        // ContactAccount.equals is based on name - and if we change it, we'll get duplicates...
                        filteredAccount.accountName = accountFromSystem.accountName;

                        contactAccounts.add(new ContactAccount(context, log, filteredAccount));
                        break;
                    }
                }
            }

            final int androidSdkVersion = Build.VERSION.SDK_INT;
            // A default that never appeared among the accounts is still added when its
            // minSdkVersion is positive and the device SDK reaches it: minSdkVersion 23 on SDK 30
            // forces it in, while the constructor default of -1 never does.
            if (!defaultFound && defaultAccount.minSdkVersion > 0 &&
                    androidSdkVersion >= defaultAccount.minSdkVersion) {
                // if found default account doesn't exist - add it if SDK API is equal or more
                // than required
                log.debug("NabCoreServices", "AccountTools - getContactAccounts, force defaultAccount");
                contactAccounts.add(new ContactAccount(context, log, defaultAccount));
            }
        }
        else {
            log.debug("NabCoreServices", "AccountTools - getContactAccounts: no default account.", new Object[0]);
        }

        if (contactAccounts.size() > 0) {
            for (ContactAccount contactAccount : contactAccounts) {
                // only the default account is writable
                if (contactAccount != null) {
                    // This overwrites any read-only value derived from sync adapters; isDefault is
                    // copied from the matched definition, so only the default entry ends up
                    // writable.
                    contactAccount.readOnly = !contactAccount.isDefault;
                }
            }
        }

        // SORT_ORDER puts a "none" entry first, then the default, then com.google, then the rest
        // by account type.
        contactAccounts.sort(ContactAccount.SORT_ORDER);

        log.debug("NabCoreServices", "AccountTools - getContactAccounts: result = " + Arrays.toString(contactAccounts.toArray()), new Object[0]);

        return contactAccounts;
    }

    /**
     * Candidates are gathered in two passes over the list: first the default definitions that
     * match the manufacturer and a non-empty model, then those that match the manufacturer and
     * have an empty model, all compared ignoring case. The first candidate equal to a system
     * account, by exact name and type, wins; failing that, the first whose minSdkVersion is
     * positive and reached by the device SDK; otherwise null. With mfctr "samsung" and model "x",
     * definitions A(samsung, x) and B(samsung, empty) give candidates A then B.
     */
    public static ContactAccount findDefaultAccount(DeviceTools deviceTools, ArrayList<ContactAccount> accountsFromXml,
            ArrayList<ContactAccount> contactSystemAccounts, String mfctr, String model) {
        ContactAccount defaultAccount = null;

        ArrayList<ContactAccount> possibleDefaultAccounts = new ArrayList<>();

        for (final ContactAccount account : accountsFromXml) {
            if (account.isDefault && account.manufacturer != null &&
                    account.manufacturer.equalsIgnoreCase(mfctr) &&
                    !TextUtils.isEmpty(account.model) && account.model.equalsIgnoreCase(model)) {
                possibleDefaultAccounts.add(account);
            }
        }

        // Manufacturer, but no model
        for (final ContactAccount account : accountsFromXml) {
            if (account.isDefault && account.manufacturer != null &&
                    account.manufacturer.equalsIgnoreCase(mfctr) &&
                    TextUtils.isEmpty(account.model)) {
                possibleDefaultAccounts.add(account);
            }
        }

        for (final ContactAccount account : possibleDefaultAccounts) {
            if (account == null) {
                continue;
            }
            for (final ContactAccount contactSystemAccount : contactSystemAccounts) {
                if (account.equals(contactSystemAccount)) {
                    defaultAccount = account;
                    break;
                }
            }

            if (defaultAccount != null) {
                break;
            }
        }

        if (defaultAccount == null) {
            final int androidSdkVersion = Build.VERSION.SDK_INT;
            for (final ContactAccount account : possibleDefaultAccounts) {
                if (account.minSdkVersion > 0 && androidSdkVersion >= account.minSdkVersion) {
                    defaultAccount = account;
                    break;
                }
            }
        }
        return defaultAccount;
    }

    /**
     * Saved accounts occupy numbered slots, keyed MULTI_ACCOUNT_ plus the slot index plus a field
     * suffix, counted from 0 up to the first slot whose type is empty or missing. The first pass
     * clears the flags of every counted slot but keeps its name and type, so accounts absent from
     * the new list stay stored but unselected.
     */
    public static void saveContactAccounts(final Context context, String email, ArrayList<ContactAccount> contactAccounts) {
        SharedPreferencesManager pm = new SharedPreferencesManager(context, email);

        // reset the flags of the old saved contact accounts and count them

        int oldSave = 0;
        while (true) {
            String prefKey = "MULTI_ACCOUNT_" + oldSave + "_type";
            String tmpType = pm.preferences.getString(prefKey, null);
            if (!TextUtils.isEmpty(tmpType)) {
                // there is an old account
                pm.putBoolean("MULTI_ACCOUNT_" + oldSave + "_selected", false);
                pm.putBoolean("MULTI_ACCOUNT_" + oldSave + "_isDefault", false);
                pm.putInt("MULTI_ACCOUNT_" + oldSave + "_forceToTarget", -1);
                pm.putBoolean("MULTI_ACCOUNT_" + oldSave + "_readOnly", false);
                pm.putBoolean("MULTI_ACCOUNT_" + oldSave + "_slave", false);
                oldSave++;
            }
            else {
                break;
            }
        }
        pm.apply(); // apply before inserting next ones

        // update or add contact accounts

        for (ContactAccount contactAccount : contactAccounts) {
            if (contactAccount == null) {
                continue;
            }
            String accountName = contactAccount.accountName;
            String accountType = contactAccount.accountType;

            // look the account up among the saved ones; the first entry is always checked
            int index = 0;
            while (true) {
                String tmpName = pm.preferences.getString("MULTI_ACCOUNT_" + index + "_name", "");
                String tmpType = pm.preferences.getString("MULTI_ACCOUNT_" + index + "_type", "");
                // Matching is exact on name and type. Slot 0 is compared even when no slots exist,
                // where missing keys read as "", so only an account with empty name and type could
                // match there. With two saved slots and an account stored in slot 1 the loop stops
                // at 1; with no match the index reaches 2, which is not below oldSave, so it
                // becomes -1.
                if (TextUtils.equals(accountName, tmpName) && TextUtils.equals(accountType, tmpType)) {
                    // find account inside old saved ones, set as selected
                    break;
                }
                if (++index >= oldSave) {
                    index = -1;
                    break;
                }
            }

            if (index == -1) {
                // this is a new account, add it
                index = oldSave;
                oldSave++;
            }

            // Save selected contact accounts
            pm.putString("MULTI_ACCOUNT_" + index + "_name", contactAccount.accountName);
            pm.putString("MULTI_ACCOUNT_" + index + "_type", contactAccount.accountType);
            pm.putBoolean("MULTI_ACCOUNT_" + index + "_isDefault", contactAccount.isDefault);
            pm.putInt("MULTI_ACCOUNT_" + index + "_forceToTarget", contactAccount.minSdkVersion);
            pm.putBoolean("MULTI_ACCOUNT_" + index + "_readOnly", contactAccount.readOnly);
            pm.putBoolean("MULTI_ACCOUNT_" + index + "_slave", contactAccount.slave);

            // at last, set selected status
            pm.putBoolean("MULTI_ACCOUNT_" + index + "_selected", true);
        }

        // The second apply commits the slot writes; no slot is deleted, so the slot count never
        // shrinks.
        pm.apply();
    }
}
