/*
 * Android sync adapter that hands every sync request straight to the shared SyncAdapterHelper; it
 * ignores the account, authority and content provider client.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SyncAdapter extends AbstractThreadedSyncAdapter implements SystemAttributeKeys {

    public final SyncAdapterHelper helper;

    @Inject
    public SyncAdapter(Context context, SyncAdapterHelper syncAdapterHelper) {
        // With autoInitialize set to true, the base class handles initialization requests for an
        // account whose syncable state is unset by marking it syncable.
        super(context, true);
        this.helper = syncAdapterHelper;
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {
        helper.startSync(extras, syncResult);
    }

}
