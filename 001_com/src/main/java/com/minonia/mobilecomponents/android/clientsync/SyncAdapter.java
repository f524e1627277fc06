/*
 * The platform sync framework runs this adapter. It hands each request's extras bundle and
 * SyncResult to the SyncAdapterHelper and ignores the account, authority and provider client.
 */
package com.minonia.mobilecomponents.android.clientsync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    public final SyncAdapterHelper helper;

    @Inject
    public SyncAdapter(Context context, SyncAdapterHelper helper) {
        // With autoInitialize set to true, the base class handles initialization sync requests
        // itself by marking the account syncable when its state is unset.
        super(context, true);
        this.helper = helper;
    }

    @Override
    public final void onPerformSync(Account account, Bundle bundle, String s,
                                    ContentProviderClient contentProviderClient, SyncResult result) {
        helper.startSync(bundle, result);
    }

}
