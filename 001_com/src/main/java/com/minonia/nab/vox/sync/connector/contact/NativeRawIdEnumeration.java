/*
 * Binds the base enumeration to the Android raw contacts of the account controller's adapter sync
 * account. It builds the query URI for that account, maps the logical columns to fixed positions,
 * and turns each row into an object through BContact.fromCursor with the current sync fields.
 */
package com.minonia.nab.vox.sync.connector.contact;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.nab.vox.sync.account.AccountController;
import com.minonia.nab.vox.sync.pim.api.PIMException;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;

public class NativeRawIdEnumeration extends BAbstractNativeEnumeration
{
    public final TextUtils textUtils;
    public BContactList contactList;

    /**
     * Constructor
     * 
     * @param context - app's context
     * @param log - logger
     */
    public NativeRawIdEnumeration( Context context, Log log, TextUtils textUtils, BContactList contactList ) throws PIMException
    {
        super( context, log );
        log.debug( "NabCoreServices", "SYNC - NativeRawIdEnumeration - NativeRawIdEnumeration" );
        this.contactList = contactList;
        this.textUtils = textUtils;
    }

    @Override
    public Object readObject( Cursor cursor ) throws PIMException
    {
        // Uses the syncFields stored by the latest setEnumerationParams call.
        return BContact.fromCursor( context, log, textUtils, contactList, cursor, syncFields );
    }

    @Override
    public int getColumnIndex( EnumColumn column )
    {
        // Positions index into BContact.SYNC_PROJECTION, the projection the base class reads rows
        // with; VERSION, SYNC2 and SYNC3 have no mapping and yield -1 after an error log.
        switch( column )
        {
            case ID:
                return 0;
            case DELETED:
                return 7;
            case SYNC1:
                return 5;
            default:
                log.error( "NabCoreServices", "SYNC - NativeRawIdEnumeration - getColumnIndex: unknown column " + column );
                return -1;
        }
    }

    @Override
    public Uri buildEnumUri() throws PIMException
    {
        AccountController accountController = contactList.accountController;
        accountController.mLog.debug( "NabCoreServices", "AccountController - getAdapterSyncAccount" );
        ContactAccount account;
        // only the first account state provides an adapter sync account
        if( accountController.accountState.ordinal() != 0 )
        {
            account = null;
        }
        else
        {
            account = accountController.adapterSyncAccount;
        }
        // Without an account no URI can be built: the PIMException with code 15 propagates out of
        // setEnumerationParams, while getCount catches it and reports 0.
        if( account == null )
        {
            log.error( "NabCoreServices", "SYNC - NativeRawIdEnumeration - NativeRawIdEnumeration: no accounts." );
            throw new PIMException( "No accounts to seach items in.", 15 );
        }

        // The query parameters restrict results to this account's name and type, and
        // caller_is_syncadapter=true marks requests through this URI as coming from a sync
        // adapter, so the contacts provider does not treat them as user edits.
        return RawContacts.CONTENT_URI.buildUpon()
                .appendQueryParameter( RawContacts.ACCOUNT_NAME, account.name )
                .appendQueryParameter( RawContacts.ACCOUNT_TYPE, account.type )
                .appendQueryParameter( ContactsContract.CALLER_IS_SYNCADAPTER, "true" ).build();
    }
}
