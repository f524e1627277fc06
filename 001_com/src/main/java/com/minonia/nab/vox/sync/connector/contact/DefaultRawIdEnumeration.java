/*
 * Enumerates the non-deleted raw contacts of the synced accounts through one Contacts provider
 * cursor, returning either ids alone or fully loaded contacts. setEnumerationParams sets the mode
 * and fields, initEnumeration opens the cursor with a selection built from the accounts of
 * contactList's account controller, and hasMoreElements and nextElement then walk it one row per
 * call. The cursor and moreAvailable are the shared state: moreAvailable follows each cursor move,
 * and the cursor is closed and cleared once the last row is read or when the query has no rows.
 * The public log, context and contactList fields must be set before initEnumeration runs.
 */
package com.minonia.nab.vox.sync.connector.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.engine.engineclient.TSyncId;
import com.minonia.nab.vox.sync.pim.BFields;
import com.minonia.nab.vox.sync.pim.ISyncIdEnumeration;
import com.minonia.nab.vox.sync.pim.InvalidNextElementException;
import com.minonia.nab.vox.sync.pim.ListIAdditionalPIM;
import com.minonia.nab.vox.sync.pim.api.IFields;
import com.minonia.nab.vox.sync.pim.api.PIMException;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.minonia.nab.vox.sync.tools.database.SqlQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * {@link ISyncIdEnumeration} implementation that enumerates the ids with a raw contacts cursor.
 */
public abstract class DefaultRawIdEnumeration implements ISyncIdEnumeration {
	
	/**
	 * Open raw contacts cursor, positioned on the row the next nextElement call reads; null before
	 * initEnumeration and after close.
	 */
	public Cursor cursor;
	/**
	 * True while the cursor stands on an unread row; set by moveToFirst and then by every
	 * moveToNext.
	 */
	public boolean moreAvailable;
	public int mode;
	public Log log;
	public Context context;
	public BFields fields;
	public BContactList contactList;
	
	
	/**
	 * The mode (0: ids only, else whole contacts) and the fields to load; this enumeration has no
	 * additional PIM lists and starts over on resume.
	 */
	public final void setEnumerationParams(int syncMode, IFields syncFields, ListIAdditionalPIM additionalPIM, List<Long> resumeContactId) {
		mode = syncMode;
		// The cast needs a BFields instance; any other IFields implementation throws
		// ClassCastException here.
		fields = (BFields) syncFields;
	}

	/**
	 * Rows of the open enumeration; none while no cursor is open.
	 */
	public final int getCount() {
		return cursor == null ? 0 : cursor.getCount();
	}

	/**
	 * Clearing the cursor makes a second close do nothing; moreAvailable is not touched, but
	 * nextElement also checks for a null cursor.
	 */
	public final void close() {
		log.d("NabCoreServices", "SYNC - DefaultRawIdEnumeration - close()");
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
	}
	
	/**
	 * A query is made only when no cursor is open, so calling this on an open enumeration keeps
	 * its current position.
	 */
	public final void initEnumeration() throws PIMException {
		log.d("NabCoreServices", "SYNC - DefaultRawIdEnumeration - initEnumeration, " + (cursor == null ? "not yet initialized" : "already initialized"));
		if (cursor == null) {
			// Select all non deleted raw contacts of the synced accounts
			log.d("NabCoreServices", "SYNC - RawContactsIdEnumeration - getContactsSelection");
			SqlQuery sqlQuery = new SqlQuery();
			sqlQuery.log = log;
			sqlQuery.selection = new StringBuilder();
			sqlQuery.selectionArgs = new ArrayList<>();
			// baseLength marks the end of the deleted test so the loop can tell the first account
			// group from later ones; two accounts A/t1 and B/t2 give "deleted<>1  AND ( (
			// account_name=? AND account_type=? ) OR ( account_name=? AND account_type=? ) ) "
			// with args [A, t1, B, t2].
			int baseLength = sqlQuery.selection.append("deleted").append("<>1 ").length();
			for (ContactAccount account : (ArrayList<ContactAccount>) contactList.accountController.mAccounts) {
				if (sqlQuery.selection.length() == baseLength) {
					sqlQuery.selection.append(" AND ( ( ");
				} else {
					sqlQuery.selection.append(" OR ( ");
				}
				// An account with an empty name adds no name test and matches on type alone; a
				// none account matches rows whose name is NULL.
				if (!TextUtils.isEmpty(account.accountName)) {
					sqlQuery.selection.append("account_name");
					if (account.isNone()) {
						sqlQuery.selection.append(" IS NULL AND ");
					} else {
						sqlQuery.selection.append("=? AND ");
						sqlQuery.selectionArgs.add(account.accountName);
					}
				}
				sqlQuery.selection.append("account_type");
				// A none account, or the literal type "(null)", matches a NULL type; otherwise the
				// type is bound, keeping selectionArgs in the order of the ? marks.
				if (!TextUtils.equals(account.accountType, "(null)") && !account.isNone()) {
					sqlQuery.selection.append("=? )");
					sqlQuery.selectionArgs.add(account.accountType);
				} else {
					sqlQuery.selection.append(" IS NULL )");
				}
			}
			// With no accounts no group was opened, so the selection is just the deleted test and
			// every non-deleted raw contact is returned.
			if (sqlQuery.selection.length() > baseLength) {
				sqlQuery.selection.append(" ) ");
			}
			String query = sqlQuery.selection.toString();
			ArrayList selectionArgs = sqlQuery.selectionArgs;
			String[] args = new String[selectionArgs.size()];
			selectionArgs.toArray(args);
			
			log.d("NabCoreServices", "SYNC - DefaultRawIdEnumeration - initEnumeration: query: " + query);
			log.d("NabCoreServices", "SYNC - DefaultRawIdEnumeration - initEnumeration: query: " + Arrays.toString(args));
			cursor = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, BContact.RAW_CONTACT_COLUMNS, query, args, null);
			if (cursor == null) {
				log.e("NabCoreServices", "SYNC - DefaultRawIdEnumeration - initEnumeration: cursor is null.");
				throw new PIMException("RawContacts query returns a null cursor", 7);
			}
			log.d("NabCoreServices", "SYNC - DefaultRawIdEnumeration - initEnumeration: # of contacts: " + cursor.getCount());

			// An empty result closes the cursor at once, so getCount returns 0 and hasMoreElements
			// false.
			moreAvailable = cursor.moveToFirst();
			if (!moreAvailable) {
				close();
			}
		}
	}
	
	////////////////////////////////////////////////
	// ISyncIdEnumeration Interface Implementation
	////////////////////////////////////////////////
	
	@Override
	public final boolean hasMoreElements() {
		return moreAvailable;
	}
	
	@Override
	public final TSyncId nextElement() {
		if (!moreAvailable || cursor == null) {
			return null;
		}
		try {
			if (mode == 0) {
				TSyncId id = this.contactList.getVersionAndId(cursor);
				// A client id of zero or less is refused; a non-numeric id throws
				// NumberFormatException from Long.valueOf.
				if (Long.valueOf(id.clientId) <= 0L) {
					throw new NoSuchElementException("No editable RawContact associated to the contact");
				}
				return id;
			}
			return this.contactList.loadContactFromCursor(context, cursor, fields);
		} catch (PIMException e) {
			// PIMException is rethrown as InvalidNextElementException, keeping the message and
			// detail.
			InvalidNextElementException exception = new InvalidNextElementException(e.getMessage());
			exception.detail = e.detail;
			throw exception;
		} finally {
			// The cursor moves on even when the row failed, so a bad row is skipped on the next
			// call, and moving past the last row closes the cursor.
			moreAvailable = cursor.moveToNext();
			if (!moreAvailable) {
				close();
			}
		}
	}
}
