/*
 * Collects contact statistics for every account the account manager returns and sends one
 * analytics update per account type. reportAccountAnalytics groups the accounts by type and calls
 * getContactCounts for each account. That method queries the account's raw contacts, counts them,
 * and calls hasContactPhoto once per row, which runs a second query for a photo data row. A device
 * with N matching raw contacts therefore costs N + 1 queries per account. No mutable state is kept
 * between calls, and the per-type totals live only in a local map.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.accounts.Account;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants;
import com.minonia.android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContactAnalyticHandler {

    static final String TAG = "ContactAnalyticHandler";

    public final Context context;

    public final AndroidAccountHelper accountHelper;

    public final Log log;

    public final AnalyticsService analyticsService;

    @Inject
    public ContactAnalyticHandler(Context context, AnalyticsService analyticsService,
                                  AndroidAccountHelper accountHelper, Log log) {
        this.context = context;
        this.analyticsService = analyticsService;
        this.accountHelper = accountHelper;
        this.log = log;
    }

    /**
     * @param account retrieve contacts on this account
     * @return int[2], first is the number
     *         of contacts in account, second is the number of them with
     *         pictures.
     */
    public final int[] getContactCounts(Account account) {
        // Declared outside the try so the finally block can close it.
        Cursor cursor = null;
        // Stays {0, 0} when the query returns null or throws before counting. If a photo lookup
        // throws partway through, result[0] keeps the full row count while result[1] holds only
        // the photos found so far.
        int[] result = new int[] { 0, 0 };
        String[] projection = new String[] { ContactsContract.RawContacts._ID };
        StringBuilder selection = new StringBuilder();
        selection.append(ContactsContract.RawContacts.ACCOUNT_TYPE + "=?");
        selection.append(" and " + ContactsContract.RawContacts.ACCOUNT_NAME + "=?");
        // Raw contacts with no aggregate CONTACT_ID are left out of both counts.
        selection.append(" and " + ContactsContract.RawContacts.CONTACT_ID + " is not null");
        // Bound in order to the two ? placeholders, type first and then name. These reads happen
        // outside the try, so a null account throws to the caller.
        String[] selectionArgs = new String[] { account.type, account.name };
        try {
            cursor = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI,
                    projection, selection.toString(), selectionArgs, null);
            if (cursor != null) {
                // The row total comes from getCount before the loop moves the cursor.
                result[0] = cursor.getCount();
                while (cursor.moveToNext()) {
                    // The raw contact's _ID is what the Data table's RAW_CONTACT_ID holds, which
                    // is why it is passed on as the contactId.
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts._ID));
                    if (hasContactPhoto(contactId)) {
                        result[1]++;
                    }
                }
            }
        } catch (Exception e) {
            ((LogImpl) log).b(TAG, "Failed to getContactsInformation", e, new Object[0]);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * @return true/false to specify if contact with the specified contactID has
     *         photo in external database
     */
    public final boolean hasContactPhoto(String contactId) {
        boolean hasPhone = false;
        Cursor phones = null;
        try {
            // Null projection, with selection on the raw contact id and the photo MIME type. This
            // method has no catch, so a query failure propagates; inside getContactCounts that
            // failure is caught and logged.
            phones = context.getContentResolver().query(
                    ContactsContract.Data.CONTENT_URI, null,
                    ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                    new String[] { contactId, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE }, null);
            // Any single matching row counts as a photo. A null cursor or an empty result leaves
            // the value false.
            if (phones != null && phones.moveToFirst()) {
                hasPhone = true;
            }
        } finally {
            if (phones != null) {
                phones.close();
            }
        }
        return hasPhone;
    }

    /**
     * Running totals for one account type, built up by reportAccountAnalytics.
     */
    public static class ContactAnalyticsInfo {

        public String accountType;

        public int accountCount;

        public int contactCount;

        public int contactsWithPicturesCount;

    }

    /**
     * Reports the number of accounts, contacts and contacts with pictures per account type.
     */
    public final void reportAccountAnalytics() {
        Account[] accounts = accountHelper.accountManager.getAccounts();
        HashMap<String, ContactAnalyticsInfo> accountTypeContactCountMap = new HashMap<>();
        for (Account account : accounts) {
            // Accounts of the same type fold into one entry. For example, two accounts of one type
            // with 10 and 5 contacts give accountCount 2 and contactCount 15.
            if (accountTypeContactCountMap.containsKey(account.type)) {
                ContactAnalyticsInfo info = accountTypeContactCountMap.get(account.type);
                int[] numOfContacts = getContactCounts(account);
                int contactCount = info.contactCount + numOfContacts[0];
                int contactsWithPicturesCount = info.contactsWithPicturesCount + numOfContacts[1];
                int accountCount = info.accountCount + 1;

                // A new object replaces the map entry instead of updating the old one in place;
                // the stored totals are the same either way.
                ContactAnalyticsInfo oldInfo = new ContactAnalyticsInfo();
                oldInfo.accountType = account.type;
                oldInfo.accountCount = accountCount;
                oldInfo.contactCount = contactCount;
                oldInfo.contactsWithPicturesCount = contactsWithPicturesCount;
                accountTypeContactCountMap.put(account.type, oldInfo);
            } else {
                int[] numOfContacts = getContactCounts(account);
                ContactAnalyticsInfo info = new ContactAnalyticsInfo();
                info.accountCount = 1;
                info.accountType = account.type;
                info.contactCount = numOfContacts[0];
                info.contactsWithPicturesCount = numOfContacts[1];
                accountTypeContactCountMap.put(account.type, info);
            }
        }
        if (!accountTypeContactCountMap.isEmpty()) {
            Set<Map.Entry<String, ContactAnalyticsInfo>> entrySet = accountTypeContactCountMap.entrySet();
            for (Map.Entry<String, ContactAnalyticsInfo> entry : entrySet) {
                // A new map is built for each type, so each updateDimensions call carries only
                // that type's four values.
                Map<String, String> contactAccountsInfo = new HashMap<>();
                ContactAnalyticsInfo info = entry.getValue();
                contactAccountsInfo.put("Account Type", info.accountType);
                contactAccountsInfo.put("Account Count", String.valueOf(info.accountCount));
                contactAccountsInfo.put("Contact Count", String.valueOf(info.contactCount));
                contactAccountsInfo.put("Contacts With Pictures", String.valueOf(info.contactsWithPicturesCount));
                // One update is sent per account type, in HashMap iteration order, which Java does
                // not specify.
                analyticsService.updateDimensions(AnalyticsEventConstants.eventContactCount, contactAccountsInfo);
            }
        }
    }

}
