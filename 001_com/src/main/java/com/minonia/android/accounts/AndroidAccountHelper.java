/*
 * Builds the device account for the cloud service from two string resources. Uses that account to
 * check through AccountManager whether it is registered, and to read or set automatic sync for the
 * vault content authority. Each method rebuilds the Account from resources, so nothing is cached
 * between calls.
 */
package com.minonia.android.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.res.Resources;

import com.bridato.syncdrive.android.model.R;
import com.bridato.syncdrive.android.model.R_2;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AndroidAccountHelper {

    public final Log log;

    public final Resources resources;

    public final AccountManager accountManager;

    @Inject
    public AndroidAccountHelper(Log log,
                                Resources resources,
                                AccountManager accountManager) {
        this.log = log;
        this.resources = resources;
        this.accountManager = accountManager;
    }

    /**
     * Account equality compares name and type, so every call returns an account equal to the
     * previous ones as long as the resources resolve the same.
     */
    public final Account getAccount() {
        String accountName = resources.getString(R_2.string.nab_account_name);
        String accountType = resources.getString(R_2.string.nab_account_type);
        return new Account(accountName, accountType);
    }

    /** Whether the cloud account is registered on the device. */
    public final boolean hasCloudAccount() {
        Account account = getAccount();
        // Only accounts of the same type are listed, and equals then also requires the name to
        // match; an empty list returns false.
        for (Account registered : accountManager.getAccountsByType(account.type)) {
            if (account.equals(registered)) {
                return true;
            }
        }
        return false;
    }

    /** Turns the automatic client sync of the vault's content for the cloud account on or off. */
    public final void setSyncEnabled(boolean enabled) {
        // This reads the same authority string as isSyncEnabled, so the flag set here is the one
        // that method reads back.
        ContentResolver.setSyncAutomatically(getAccount(), resources.getString(R.string.client_sync_vault_content_authority), enabled);
    }

    public final boolean isSyncEnabled() {
        return ContentResolver.getSyncAutomatically(getAccount(), resources.getString(R.string.client_sync_vault_content_authority));
    }
}
