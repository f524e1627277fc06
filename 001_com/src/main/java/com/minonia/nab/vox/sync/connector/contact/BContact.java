/*
 * Keeps one raw contact of the Android contacts provider in plain fields and moves it both ways
 * between the provider and a sync model keyed by numeric field ids. The setters setField,
 * setFromStrings and setDate fill the fields from sync values. saveContact then resolves the
 * writable account from serverId and either queues a new raw contact with all its data rows or
 * compares the provider's existing data rows with the fields and queues only the updates, deletes
 * and inserts needed. loadFromProvider reads the data rows back into the same fields, filtered by
 * the enabled field flags, and rejects contacts with no content. Writes are not run directly: they
 * are queued on the list's BatchModeCollector inside a startSet/endSet pair, and static helpers
 * translate between provider type codes and the sync model's bit flags.
 */
package com.minonia.nab.vox.sync.connector.contact;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.account.AccountController;
import com.minonia.nab.vox.sync.devices.android.AndroidDevice;
import com.minonia.nab.vox.sync.pim.BFields;
import com.minonia.nab.vox.sync.pim.TDataType;
import com.minonia.nab.vox.sync.pim.api.Contact;
import com.minonia.nab.vox.sync.pim.api.PIMException;
import com.minonia.nab.vox.sync.tools.HashTools;
import com.minonia.nab.vox.sync.tools.IoUtils;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.minonia.nab.vox.sync.tools.database.BatchModeCollector;

import java.io.IOException;
import java.util.ArrayList;

/**
 * One instance wraps a single raw contact identified by rawContactId; the value -1 marks a contact
 * that is not yet in the provider, and saveContact inserts it instead of updating.
 */
public class BContact implements Contact {

	public static final String[] RAW_CONTACT_COLUMNS = {"_id", "starred", "version", "account_name", "account_type",
			"sync1", "dirty", "deleted"};

	/**
	 * Provider phone type codes this class accepts. The constructor copies them into phoneTypes,
	 * and a phone row whose type is not listed is neither loaded nor deleted during an update.
	 * Only membership matters, so the order of the entries has no effect.
	 */
	public static final Integer[] PHONE_TYPE_IDS = {2, 1, 3, 4, 5, 6, 7, 9, 11, 13, 17, 18, 8, 10, 12, 14, 15, 16, 19, 20, 0};

	/**
	 * Accepted email type codes, copied into emailTypes; email rows of other types are skipped on
	 * load and never deleted on update.
	 */
	public static final Integer[] EMAIL_TYPE_IDS = {3, 1, 2, 4, 0};

	/**
	 * Accepted postal type codes, copied into postalTypes; they gate both loading and the deletion
	 * of leftover postal rows.
	 */
	public static final Integer[] POSTAL_TYPE_IDS = {3, 1, 2, 0};

	/**
	 * Accepted IM type codes, copied into imTypes. On load, a row of type 3 with protocol "-1" is
	 * first turned into type 0 before this check.
	 */
	public static final Integer[] IM_TYPE_IDS = {3, 1, 2, 0};

	/**
	 * Accepted website type codes. There is no 0 here, so websites of the custom type are never
	 * loaded or deleted, and getTypeCode has no flag for them.
	 */
	public static final Integer[] WEBSITE_TYPE_IDS = {1, 2, 3, 4, 5, 6, 7};

	/**
	 * Accepted relation type codes, copied into relationTypes and checked before a relation row is
	 * loaded or deleted.
	 */
	public static final Integer[] RELATION_TYPE_IDS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 0};

	/**
	 * Accepted generic date type codes. Types 3 and 1 are absent because event rows of those types
	 * are handled as birthday and anniversary, not as generic dates.
	 */
	public static final Integer[] DATE_TYPE_IDS = {2, 0};

	/**
	 * Field ids in the numbering that the fieldId switches below use.
	 */
	public static final int[] PROPERTY_IDS = {105, 106, 107, 109, 116, 108, 114, 103, 100, 101, 118, 117, 110, 1315, 1100,
			1400, 1410, 122, 123, 124, 125, 126};

	public final Context context;
	/**
	 * Cast to LogImpl at every debug, warn and error call, so it must be a LogImpl at runtime or
	 * those calls throw ClassCastException.
	 */
	public final Log log;

	/**
	 * Supplies the raw contact content URI, the BatchModeCollector, the AccountController and the
	 * flags supportsGrouping, supportsSyncAccount and usePhotoFull, plus the timestamp passed to
	 * loadDisplayPhoto as the photo size limit.
	 */
	public BContactList contactList;
	/**
	 * Set only when the constructor gets an id of 0 or more; hashCode returns -1 while it is null,
	 * and insertContact does not set it.
	 */
	public Uri uri; // null when readonly
	/**
	 * Combined with starred in hashCode; a value of 0 makes hashCode query the provider for the
	 * stored version instead.
	 */
	public int version; // Raw contact version
	/**
	 * Written to the raw contact's "starred" column on insert, and on update only when field 1315
	 * is enabled.
	 */
	public int starred; // Raw favorite value
	/**
	 * -1 selects insertContact in saveContact. After insertContact it holds whatever
	 * addInsertOperation returned for the raw contact insert, and updateContact uses it as the
	 * raw_contact_id value of every row it queries or inserts.
	 */
	public long rawContactId;
	/**
	 * Stays -1 unless insertContact runs with an account while the list supports sync accounts; it
	 * then holds the hashCode of a ContactAccount built from the account's name and type.
	 */
	public long accountHash = -1L;
	/**
	 * Filled by saveContact from the controller's server id map before any insert or update runs.
	 */
	public ContactAccount account;
	/**
	 * Key saveContact uses to look up the writable account; it is set by setField with field 1410
	 * and must be non-null before saving.
	 */
	public String serverId;
	/**
	 * Raw image bytes. They are written to data15; on load they come from the display photo file
	 * when usePhotoFull allows it, or else from the data15 blob.
	 */
	public byte[] photo;
	public String note;
	public String displayName;
	public String nickname;
	public String birthday;
	public String anniversary;
	public String title;
	/**
	 * Five name parts: value maps to data3, secondValue to data2, thirdValue to data5, fourthValue
	 * to data4 and fifthValue to data6. The same mapping is used by insert, update and load.
	 */
	public TDataType name;
	public String phoneticGivenName;
	public String phoneticFamilyName;
	public String phoneticMiddleName;
	/**
	 * value holds the company (data1) and fifthValue the department (data5); the title is kept
	 * separately in title and written to data4 of the same row.
	 */
	public TDataType organization;
	/**
	 * Each typed array grows by one entry per setField or setFromStrings call through
	 * setTypeValue. On update, entries are paired with provider rows by type and position among
	 * entries of that type.
	 */
	public TDataType[] relations;
	public TDataType[] phones;
	public TDataType[] emails;
	public TDataType[] imAddresses;
	public TDataType[] postalAddresses;
	public TDataType[] websites;
	public TDataType[] dates;

	/**
	 * Used as sets built from the *_TYPE_IDS arrays; get returns false for any key that was never
	 * put, which is how unknown provider types are filtered out.
	 */
	public final SparseBooleanArray phoneTypes;
	public final SparseBooleanArray emailTypes;
	public final SparseBooleanArray imTypes;
	public final SparseBooleanArray postalTypes;
	public final SparseBooleanArray websiteTypes;
	public final SparseBooleanArray relationTypes;
	public final SparseBooleanArray dateTypes;

	/**
	 * Builds the row URI and fills the seven type sets; no provider access happens here.
	 */
	public BContact(Context context, Log log, long rawContactId, BContactList contactList) throws PIMException
	{
		this.context = context;
		this.log = log;
		this.rawContactId = rawContactId;
		this.contactList = contactList;
		// A new contact is created with -1, which leaves uri null until the caller sets it.
		if (rawContactId >= 0L) {
			uri = ContentUris.withAppendedId(contactList.contentUri, rawContactId);
		}
		// Prepare type maps
		int i;
		// The capacity of 21 matches the length of PHONE_TYPE_IDS; it is only an initial size, and
		// the other sets follow the same pattern with their own array lengths.
		phoneTypes = new SparseBooleanArray(21);
		for (i = 0; i < PHONE_TYPE_IDS.length; i++) {
			phoneTypes.put(PHONE_TYPE_IDS[i].intValue(), true);
		}
		emailTypes = new SparseBooleanArray(5);
		for (i = 0; i < EMAIL_TYPE_IDS.length; i++) {
			emailTypes.put(EMAIL_TYPE_IDS[i].intValue(), true);
		}
		imTypes = new SparseBooleanArray(4);
		for (i = 0; i < IM_TYPE_IDS.length; i++) {
			imTypes.put(IM_TYPE_IDS[i].intValue(), true);
		}
		postalTypes = new SparseBooleanArray(4);
		for (i = 0; i < POSTAL_TYPE_IDS.length; i++) {
			postalTypes.put(POSTAL_TYPE_IDS[i].intValue(), true);
		}
		websiteTypes = new SparseBooleanArray(7);
		for (i = 0; i < WEBSITE_TYPE_IDS.length; i++) {
			websiteTypes.put(WEBSITE_TYPE_IDS[i].intValue(), true);
		}
		relationTypes = new SparseBooleanArray(15);
		for (i = 0; i < RELATION_TYPE_IDS.length; i++) {
			relationTypes.put(RELATION_TYPE_IDS[i].intValue(), true);
		}
		dateTypes = new SparseBooleanArray(2);
		for (i = 0; i < DATE_TYPE_IDS.length; i++) {
			dateTypes.put(DATE_TYPE_IDS[i].intValue(), true);
		}
	}

	//--- Methods for saving a contact to the ContactsContact -------------------------------------------------------------

	public final void saveContact(BFields fields, boolean hasPhonebookPermission) throws PIMException {
		// Find the writable account matching the server id (it is mandatory)
		AccountController controller = contactList.accountController;
		// Resolves the account from serverId before any write. PIMException with code 12 is thrown
		// when serverId is null, when the id is unknown, or when the account is read only, and in
		// each of those cases account keeps its previous value.
		String accountServerId = serverId;
		LogImpl controllerLog = (LogImpl) controller.mLog;
		controllerLog.debug("NabCoreServices", "AccountController - getWritableAccount");
		// Checked before the map lookup, since concat would throw on a null server id.
		if (accountServerId == null) {
			throw new PIMException("Contact has no sync account server ID", 12);
		}
		controllerLog.debug("NabCoreServices", "AccountController - getServerIdAccount - Server Id = ".concat(accountServerId));
		// The server id map is loaded lazily on first use. If preloading still leaves it null, the
		// lookup below yields null and the unknown-account exception follows.
		if (controller.mHashMapServerIdAccounts == null) {
			controllerLog.debug("NabCoreServices", "AccountController - getServerIdAccount - Preloading Map of AccountServerId...");
			controller.preloadAccountServerIds();
		}
		ContactAccount acc;
		if (controller.mHashMapServerIdAccounts != null) {
			controllerLog.debug("NabCoreServices", "AccountController - getServerIdAccount - Mapof AccountServerId loaded.");
			acc = (ContactAccount) controller.mHashMapServerIdAccounts.get(accountServerId);
		}
		else {
			controllerLog.debug("NabCoreServices", "AccountController - getServerIdAccount - Map of AccountServerId is null.");
			acc = null;
		}
		if (acc == null) {
			throw new PIMException("Contact has unknown sync account server ID", 12);
		}
		// A matching but read-only account is rejected, so data is never queued against an account
		// that cannot be written.
		if (acc.readOnly) {
			throw new PIMException("Contact Account is read only, so Contact has incorrect sync account server ID", 12);
		}
		account = acc;

		((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - save - Account = " + (account == null ? "NULL" : account.toString()));

		// Only exactly -1 means a new contact; any other id, including other negative values, goes
		// to updateContact.
		if (rawContactId == -1L) {insertContact(fields);}
		else {updateContact(fields, hasPhonebookPermission);}
	}

	/**
	 * Queues one collector set: a raw contact insert followed by one data row insert per non-null
	 * part. Each data row links to the raw contact through a back reference to mainOpIdx, so it
	 * relies on startSet returning the index that the raw contact insert will take.
	 */
	public final void insertContact(BFields fields) {
		// Start new set of transactions
		BContactList list = contactList;
		BatchModeCollector col = list.batchModeCollector;
		int mainOpIdx = col.startSet();

		Uri dataUri = ContactsContract.Data.CONTENT_URI;

		// Create raw contact
		if (account != null) {
			((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - create: account = " + account.toString());
		}
		// Sized for starred plus the two account columns.
		ContentValues values = new ContentValues(4);
		values.put("starred", Integer.valueOf(starred));
		ContentProviderOperation opAdd;
		// Only a complete account (non-null, with both type and name) inserts into
		// RawContacts.CONTENT_URI; otherwise the list's own contentUri is used. An account for
		// which isNone is true still goes to RawContacts, but without account columns.
		if (account != null && account.accountType != null && account.accountName != null) {
			if (!account.isNone()) {
				values.put("account_type", account.accountType);
				values.put("account_name", account.accountName);
			}
			opAdd = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValues(values).build();
			// The hash is computed only when the list supports sync accounts, from a new
			// ContactAccount with the same name and type; otherwise accountHash keeps its prior
			// value.
			if (list.supportsSyncAccount) {
				accountHash = new ContactAccount(context, log, account.accountName, account.accountType).hashCode();
			}
		}
		else {
			opAdd = ContentProviderOperation.newInsert(list.contentUri).withValues(values).build();
		}
		// rawContactId is replaced by the collector's result for the raw contact insert, so the -1
		// marker is gone after this call.
		rawContactId = col.addInsertOperation(opAdd);

		ContentProviderOperation.Builder builder;
		// Save the name part
		if (name != null) {
			// The phonetic parts are written only as part of this name row, so with name null they
			// are not inserted even when they are set.
			col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
					.withValueBackReference("raw_contact_id", mainOpIdx)
					.withValue("mimetype", "vnd.android.cursor.item/name")
					.withValue("data3", name.value)
					.withValue("data2", name.secondValue)
					.withValue("data5", name.thirdValue)
					.withValue("data4", name.fourthValue)
					.withValue("data6", name.fifthValue)
					.withValue("data7", phoneticGivenName)
					.withValue("data9", phoneticFamilyName)
					.withValue("data8", phoneticMiddleName)
					.build());
		}

		// Save the nickname part
		if (nickname != null) {
			col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
					.withValueBackReference("raw_contact_id", mainOpIdx)
					.withValue("mimetype", "vnd.android.cursor.item/nickname")
					.withValue("data1", nickname)
					.build());
		}

		// Save the organization part
		if (organization != null || title != null) {
			// One organization row is written when either the company part or the title exists,
			// and data2 is always set to 1.
			col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
					.withValueBackReference("raw_contact_id", mainOpIdx)
					.withValue("mimetype", "vnd.android.cursor.item/organization")
					.withValue("data1", organization != null ? organization.value : null)
					.withValue("data4", title)
					.withValue("data5", organization != null ? organization.fifthValue : null)
					.withValue("data2", 1)
					.build());
		}

		// Save remaining parts
		if (note != null) {
			col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
					.withValueBackReference("raw_contact_id", mainOpIdx)
					.withValue("mimetype", "vnd.android.cursor.item/note")
					.withValue("data1", note)
					.build());
		}
		if (phones != null) {
			for (TDataType phone : phones) {
				// Phones pass through isFieldEnabled using the flag getTypeCode gives for their
				// type. A custom-type phone (type 0, flag 131072) is written only when the list
				// also has a grouping field for phones.
				if (isFieldEnabled(fields, 114, getTypeCode(114, phone.type))) {
					builder = ContentProviderOperation.newInsert(dataUri)
							.withValueBackReference("raw_contact_id", mainOpIdx)
							.withValue("mimetype", "vnd.android.cursor.item/phone_v2")
							.withValue("data1", phone.value)
							.withValue("data2", phone.type)
							.withValue("is_primary", phone.primary ? 1 : 0)
							.withValue("is_super_primary", phone.primary ? 1 : 0);
					// An empty label is not written, so data3 stays unset rather than holding an
					// empty string.
					if (phone.label != null && phone.label.length() > 0) {
						builder.withValue("data3", phone.label);
					}
					col.addInsertOperation(builder.build());
				}
			}
		}
		if (emails != null) {
			for (TDataType email : emails) {
				if (isFieldEnabled(fields, 103, getTypeCode(103, email.type))) {
					builder = ContentProviderOperation.newInsert(dataUri)
							.withValueBackReference("raw_contact_id", mainOpIdx)
							.withValue("mimetype", "vnd.android.cursor.item/email_v2")
							.withValue("data1", email.value)
							.withValue("data2", email.type)
							.withValue("is_primary", email.primary ? 1 : 0)
							.withValue("is_super_primary", email.primary ? 1 : 0);
					if (email.label != null && email.label.length() > 0) {
						builder.withValue("data3", email.label);
					}
					col.addInsertOperation(builder.build());
				}
			}
		}
		if (imAddresses != null) {
			for (TDataType im : imAddresses) {
				// The IM filter uses getImFlags, which combines the type with the protocol parsed
				// from secondValue. A non-numeric protocol string makes Integer.parseInt throw
				// NumberFormatException here.
				if (isFieldEnabled(fields, 1100, getImFlags(im.type, im.secondValue))) {
					builder = ContentProviderOperation.newInsert(dataUri)
							.withValueBackReference("raw_contact_id", mainOpIdx)
							.withValue("mimetype", "vnd.android.cursor.item/im")
							.withValue("data2", im.type)
							.withValue("data1", im.value)
							.withValue("data5", im.secondValue)
							.withValue("is_primary", im.primary ? 1 : 0)
							.withValue("is_super_primary", im.primary ? 1 : 0)
							.withValue("data3", im.thirdValue);
					if (im.label != null && im.label.length() > 0) {
						builder.withValue("data6", im.label);
					}
					col.addInsertOperation(builder.build());
				}
			}
		}
		if (postalAddresses != null) {
			for (TDataType postal : postalAddresses) {
				// Postal addresses, relations, dates and websites are written without checking the
				// enabled field flags, unlike phones, emails and IM addresses.
				col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
						.withValueBackReference("raw_contact_id", mainOpIdx)
						.withValue("mimetype", "vnd.android.cursor.item/postal-address_v2")
						.withValue("data2", postal.type)
						.withValue("data5", postal.value)
						.withValue("data6", postal.secondValue)
						.withValue("data4", postal.thirdValue)
						.withValue("data7", postal.fourthValue)
						.withValue("data8", postal.fifthValue)
						.withValue("data9", postal.sixthValue)
						.withValue("data10", postal.seventhValue)
						.withValue("is_primary", postal.primary ? 1 : 0)
						.withValue("is_super_primary", postal.primary ? 1 : 0)
						.build());
			}
		}
		if (photo != null) {
			col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
					.withValueBackReference("raw_contact_id", mainOpIdx)
					.withValue("mimetype", "vnd.android.cursor.item/photo")
					.withValue("data15", photo)
					.build());
		}
		// Birthday rows use event type 3 and anniversary rows event type 1, the same codes that
		// loadFromProvider and updateContact use to recognise them.
		if (birthday != null) {
			col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
					.withValueBackReference("raw_contact_id", mainOpIdx)
					.withValue("mimetype", "vnd.android.cursor.item/contact_event")
					.withValue("data1", birthday)
					.withValue("data2", 3)
					.build());
		}
		if (anniversary != null) {
			col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
					.withValueBackReference("raw_contact_id", mainOpIdx)
					.withValue("mimetype", "vnd.android.cursor.item/contact_event")
					.withValue("data1", anniversary)
					.withValue("data2", 1)
					.build());
		}
		if (relations != null) {
			for (TDataType relation : relations) {
				builder = ContentProviderOperation.newInsert(dataUri)
						.withValueBackReference("raw_contact_id", mainOpIdx)
						.withValue("mimetype", "vnd.android.cursor.item/relation")
						.withValue("data1", relation.value)
						.withValue("data2", relation.type);
				if (relation.label != null && relation.label.length() > 0) {
					builder.withValue("data3", relation.label);
				}
				col.addInsertOperation(builder.build());
			}
		}
		if (dates != null) {
			for (TDataType date : dates) {
				// The stored date goes through toDisplayBirthday, and loadFromProvider reverses it
				// with normalizeBirthday, so the field value and the provider value are in
				// different formats.
				builder = ContentProviderOperation.newInsert(dataUri)
						.withValueBackReference("raw_contact_id", mainOpIdx)
						.withValue("mimetype", "vnd.android.cursor.item/contact_event")
						.withValue("data1", AndroidDevice.toDisplayBirthday(date.value))
						.withValue("data2", date.type);
				if (date.label != null && date.label.length() > 0) {
					builder.withValue("data3", date.label);
				}
				col.addInsertOperation(builder.build());
			}
		}
		if (websites != null) {
			for (TDataType website : websites) {
				col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
						.withValueBackReference("raw_contact_id", mainOpIdx)
						.withValue("mimetype", "vnd.android.cursor.item/website")
						.withValue("data1", website.value)
						.withValue("data2", website.type)
						.withValue("is_primary", website.primary ? 1 : 0)
						.withValue("is_super_primary", website.primary ? 1 : 0)
						.build());
			}
		}
		// Closes the set opened by startSet; every operation queued above belongs to it.
		col.endSet();
	}

	/**
	 * Brings the provider's data rows for rawContactId in line with the fields within one
	 * collector set. A single pass over the existing rows queues updates for rows whose values
	 * differ and deletes for parts that are now empty, and records which fields were paired with a
	 * row. A second phase then inserts every field that found no row. Rows whose type is not
	 * accepted or whose field flag is disabled are left untouched.
	 */
	public final void updateContact(BFields fields, boolean hasPhonebookPermission) {
		TDataType array;
		Cursor cursor;
		ArrayList<TDataType> dataIds;
		int dataIdx;
		long dataId;
		int type;
		boolean primary;
		String mimeType, key, value1, value2, value3, value4, value5, value6, value7;
		ContentProviderOperation.Builder builder;
		// Each flag turns true once a row of that single-valued part has been handled. Later rows
		// with the same mimetype then match no branch and are ignored, and the insert phase knows
		// a row already exists.
		boolean organization = false;
		boolean nickname = false;
		boolean note = false;
		boolean photo = false;
		boolean name = false;
		boolean birthday = false;
		boolean anniversary = false;
		boolean phoneticGivenName = false;
		boolean phoneticFamilyName = false;
		boolean phoneticMiddleName = false;
		// Per-type counters pair the nth row of a type with the nth entry of that type through
		// findType. Example: with two type-2 phone rows and phones holding type-2 entries at
		// positions 1 and 3, the first row pairs with phones[1] and the second with phones[3].
		SparseIntArray phoneIndexes = new SparseIntArray(21);
		SparseIntArray emailIndexes = new SparseIntArray(5);
		SparseIntArray imIndexes = new SparseIntArray(4);
		SparseIntArray websiteIndexes = new SparseIntArray(7);
		SparseIntArray relationIndexes = new SparseIntArray(15);
		SparseIntArray dateIndexes = new SparseIntArray(2);
		// Per-part enabled flags for postal and name, indexed 0 to 6 and 0 to 4 below, so
		// getEnabledFlags must return arrays at least that long.
		boolean postalFields[] = fields.getEnabledFlags(100);
		boolean nameFields[] = fields.getEnabledFlags(106);
		Uri dataUri = ContactsContract.Data.CONTENT_URI;

		// For each data row of the raw contact
		cursor = context.getContentResolver().query(dataUri, null, "raw_contact_id=?",
				new String[]{String.valueOf(rawContactId)}, null);
		// When the query returns null or no rows, the raw contact is treated as gone and a full
		// insert is queued instead, which also replaces rawContactId.
		if (cursor == null) {
			// Serious problem (gone raw contact). Create a new raw contact
			insertContact(fields);
			return;
		}
		if (!cursor.moveToFirst()) {
			cursor.close();
			// Serious problem (gone raw contact). Create a new raw contact
			insertContact(fields);
			return;
		}
		// Collect the matched entries and the data ids of postal addresses (remove the unused ones)
		dataIds = new ArrayList<>(cursor.getCount());
		// One TDataId per existing postal row, with used true when the row already equals one of
		// the postal fields.
		ArrayList<TDataId> postalDataIds = new ArrayList<>(4);
		BatchModeCollector col = contactList.getBatchModeCollector();

		// Start transaction with data rows background reference
		col.startSetWithId(String.valueOf(rawContactId));

		try {
			do {
				// Get row type
				mimeType = cursor.getString(cursor.getColumnIndex("mimetype"));
				// Only the first organization row is considered. If field 109 is not enabled at
				// all the row is always synced; otherwise only rows whose type flag is enabled are
				// synced.
				if (!organization && "vnd.android.cursor.item/organization".equalsIgnoreCase(mimeType)) {
					// First organization data
					dataId = cursor.getLong(cursor.getColumnIndex("_id"));
					type = cursor.getInt(cursor.getColumnIndex("data2"));
					if (!fields.isEnabled(109) || fields.isAttributeEnabled(109, getTypeCode(109, type))) {
						if (this.organization == null && title == null) {
							// Remove organization
							((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove ORG");

							// Both the company part and the title are null, so the organization
							// row is deleted.
							col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)).build());
						}
						else {
							value1 = cursor.getString(cursor.getColumnIndex("data1")); // company
							value4 = cursor.getString(cursor.getColumnIndex("data4")); // title
							value5 = cursor.getString(cursor.getColumnIndex("data5")); // department
							// TextUtils.equals treats two nulls as equal, so an update is queued
							// only when company, title or department actually differs.
							if (!TextUtils.equals(this.organization != null ? this.organization.value : null, value1)
									|| !TextUtils.equals(title, value4)
									|| !TextUtils.equals(this.organization != null ? this.organization.fifthValue : null, value5)) {
								((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: ORG=" + (this.organization != null ? this.organization.value : null)
										+ ", TITLE=" + title + ", DEPARTMENT=" + (this.organization != null ? this.organization.fifthValue : null));

								builder = ContentProviderOperation.newUpdate(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId));
								col.addUpdateOperation(
										builder
												.withValue("data1", this.organization != null ? this.organization.value : null)
												.withValue("data4", title)
												.withValue("data5", this.organization != null ? this.organization.fifthValue : null)
												.withValue("data2", 1)
												.build()
										);
							}
						}
						// Set only when the row passed the enabled check, so a row of a disabled
						// type leaves the flag false, and the insert phase may then add a second
						// organization row.
						organization = true;
					}
				}
				else if (!nickname && "vnd.android.cursor.item/nickname".equalsIgnoreCase(mimeType)
						&& fields.isAttributeEnabled(107, 0)) {
					// A nickname part
					dataId = cursor.getLong(cursor.getColumnIndex("_id"));
					type = cursor.getInt(cursor.getColumnIndex("data2"));
					if (!fields.isEnabled(107) || fields.isAttributeEnabled(107, getTypeCode(107, type))) {
						// The nickname flag is set only on update. After a delete it stays false,
						// so a later nickname row is also deleted.
						if (this.nickname != null) {
							((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: update NICKNAME " + this.nickname);
							// Update nickname part
							value1 = cursor.getString(cursor.getColumnIndex("data1")); // name
							// A null stored value always queues an update, even when the field is
							// null too.
							if (value1 == null || !value1.equals(this.nickname)) {
								col.addUpdateOperation(ContentProviderOperation.newUpdate(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))
										.withValue("data1", this.nickname).build());
							}
							nickname = true;
						}
						else {
							// Remove nickname part
							((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove NICKNAME");

							col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)).build());
						}
					}
				}
				else if (!note && "vnd.android.cursor.item/note".equalsIgnoreCase(mimeType)
						&& fields.isAttributeEnabled(108, 0)) {
					// A note part
					dataId = cursor.getLong(cursor.getColumnIndex("_id"));
					// Same pattern as nickname: after a delete the note flag stays false, so every
					// further note row is deleted as well.
					if (this.note != null) {
						// Update note part
						value1 = cursor.getString(cursor.getColumnIndex("data1")); // note
						if (value1 == null || !value1.equals(this.note)) {
							((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: update NOTE " + this.note);
							col.addUpdateOperation(ContentProviderOperation.newUpdate(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))
									.withValue("data1", this.note).build());
						}
						note = true;
					}
					else {
						// Remove note part
						((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove NOTE");

						col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)).build());
					}
				}
				else if (!name && "vnd.android.cursor.item/name".equalsIgnoreCase(mimeType)) {
					// Name part
					dataId = cursor.getLong(cursor.getColumnIndex("_id"));
					// A null name deletes the row. The phonetic checks below still run against the
					// same dataId.
					if (this.name == null) {
						// Remove name part
						((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove NAME");

						col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)).build());
					}
					else {
						// Check the enabled name parts
						value3 = cursor.getString(cursor.getColumnIndex("data3"));
						value2 = cursor.getString(cursor.getColumnIndex("data2"));
						value5 = cursor.getString(cursor.getColumnIndex("data5"));
						value4 = cursor.getString(cursor.getColumnIndex("data4"));
						value6 = cursor.getString(cursor.getColumnIndex("data6"));
						// Each enabled part is compared on its own; it differs when either side is
						// non-null and they are unequal. Example: with nameFields[0] true, a row
						// holding "Smith" in data3 and name.value null, the first clause is true
						// and an update writing null is queued.
						if ((nameFields[0] && ((this.name.value != null || value3 != null) && (value3 == null || !value3.equals(this.name.value))))
								|| (nameFields[1] && ((this.name.secondValue != null || value2 != null) && (value2 == null || !value2.equals(this.name.secondValue))))
								|| (nameFields[2] && ((this.name.thirdValue != null || value5 != null) && (value5 == null || !value5.equals(this.name.thirdValue))))
								|| (nameFields[3] && ((this.name.fourthValue != null || value4 != null) && (value4 == null || !value4.equals(this.name.fourthValue))))
								|| (nameFields[4] && ((this.name.fifthValue != null || value6 != null) && (value6 == null || !value6.equals(this.name.fifthValue))))
								) {
							((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: update NAME " + this.name);

							builder = ContentProviderOperation.newUpdate(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId));
							// Only enabled parts are written, so disabled parts keep whatever the
							// provider already holds.
							if (nameFields[0]) {
								builder.withValue("data3", this.name.value);
							}
							if (nameFields[1]) {
								builder.withValue("data2", this.name.secondValue);
							}
							if (nameFields[2]) {
								builder.withValue("data5", this.name.thirdValue);
							}
							if (nameFields[3]) {
								builder.withValue("data4", this.name.fourthValue);
							}
							if (nameFields[4]) {
								builder.withValue("data6", this.name.fifthValue);
							}
							col.addUpdateOperation(builder.build());
						}
						name = true;
					}
					// A phonetic part is compared only on the first name row and only when its
					// attribute is enabled; a null stored value always queues an update.
					if (!phoneticGivenName && fields.isAttributeEnabled(122, 0)) {
						// Check phonetic given name
						value1 = cursor.getString(cursor.getColumnIndex("data7"));
						if (value1 == null || !value1.equals(this.phoneticGivenName)) {
							((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: update PHONETIC_GIVEN_NAME " + this.name);

							col.addUpdateOperation(ContentProviderOperation.newUpdate(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))
									.withValue("data7", this.phoneticGivenName).build());
						}
						phoneticGivenName = true;
					}
					if (!phoneticFamilyName && fields.isAttributeEnabled(123, 0)) {
						// Check phonetic family name
						value1 = cursor.getString(cursor.getColumnIndex("data9"));
						if (value1 == null || !value1.equals(this.phoneticFamilyName)) {
							((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: update PHONETIC_FAMILY_NAME " + this.name);

							col.addUpdateOperation(ContentProviderOperation.newUpdate(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))
									.withValue("data9", this.phoneticFamilyName).build());
						}
						phoneticFamilyName = true;
					}
					if (!phoneticMiddleName && fields.isAttributeEnabled(124, 0)) {
						// Check phonetic middle name
						value1 = cursor.getString(cursor.getColumnIndex("data8"));
						if (value1 == null || !value1.equals(this.phoneticMiddleName)) {
							((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: update PHONETIC_MIDDLE_NAME " + this.name);

							col.addUpdateOperation(ContentProviderOperation.newUpdate(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))
									.withValue("data8", this.phoneticMiddleName).build());
						}
						phoneticMiddleName = true;
					}
				}
				else if (!photo && "vnd.android.cursor.item/photo".equalsIgnoreCase(mimeType)
						&& fields.isAttributeEnabled(110, 0)) {
					// A photo part
					dataId = cursor.getLong(cursor.getColumnIndex("_id"));
					// A non-null photo is always rewritten, with no byte comparison. When the
					// field is null the row is deleted only without phonebook permission; with
					// permission the existing photo is kept.
					if (this.photo != null) {
						// Update photo part
						((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: update PHOTO ");

						col.addUpdateOperation(ContentProviderOperation.newUpdate(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))
								.withValue("data15", this.photo).build());
						photo = true;
					}
					else if (!hasPhonebookPermission) {
						// Remove photo part
						((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove PHOTO");
						col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)).build());
					}
				}
				else if ("vnd.android.cursor.item/contact_event".equalsIgnoreCase(mimeType)) {
					// A date
					dataId = cursor.getLong(cursor.getColumnIndex("_id"));
					// The event type is read from data2 on each test: 3 is the birthday and 1 the
					// anniversary. Any other type, or a second birthday or anniversary row, falls
					// to the generic date branch.
					if (!birthday && cursor.getInt(cursor.getColumnIndex("data2")) == 3
							&& fields.isAttributeEnabled(101, 0)) {
						// A birthday date
						if (this.birthday != null) {
							value1 = cursor.getString(cursor.getColumnIndex("data1")); // date
							if (value1 == null || !value1.equalsIgnoreCase(this.birthday)) {
								((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: update BIRTHDAY " + this.birthday);

								col.addUpdateOperation(ContentProviderOperation.newUpdate(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))
										.withValue("data1", this.birthday).build());
							}
						}
						else {
							((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove BIRTHDAY");
							col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)).build());
						}
						// Unlike nickname, the flag is set after a delete too, so only the first
						// birthday row is ever deleted or updated.
						birthday = true;
					}
					else if (!anniversary && cursor.getInt(cursor.getColumnIndex("data2")) == 1
							&& fields.isAttributeEnabled(118, 0)) {
						// An anniversary date
						if (this.anniversary != null) {
							value1 = cursor.getString(cursor.getColumnIndex("data1")); // date
							if (value1 == null || !value1.equalsIgnoreCase(this.anniversary)) {
								((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: update ANNIVERSARY " + this.anniversary);

								col.addUpdateOperation(ContentProviderOperation.newUpdate(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))
										.withValue("data1", this.anniversary).build());
							}
						}
						else {
							((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove ANNIVERSARY");
							col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)).build());
						}
						anniversary = true;
					}
					else {
						// Generic date entry
						key = cursor.getString(cursor.getColumnIndex("data2"));
						// A missing or empty data2 is treated as date type 2.
						type = key != null && key.length() != 0 ? cursor.getInt(cursor.getColumnIndex("data2")) : 2;
						if (dates != null && dates.length > 0) {
							// The counter advances even when no entry matches, keeping the
							// row-to-entry pairing positional for each type.
							dataIdx = dateIndexes.get(type);
							dateIndexes.put(type, dataIdx + 1);
							array = getDate(type, dataIdx);
							if (array != null) {
								dataIds.add(array);
								value1 = cursor.getString(cursor.getColumnIndex("data1")); // date
								value3 = cursor.getString(cursor.getColumnIndex("data3")); // label
								value2 = AndroidDevice.normalizeBirthday(value1);
								// The stored date is normalized before comparing it, ignoring
								// case, with the entry value; labels must both be null or equal
								// ignoring case, and any difference rewrites the date in display
								// form.
								if (value2 == null || !value2.equalsIgnoreCase(array.value)
										|| !((value3 == null && array.label == null) || (value3 != null && value3.equalsIgnoreCase(array.label)))) {
									((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: update DATE " + array.value);
									builder = ContentProviderOperation.newUpdate(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))
											.withValue("data1", AndroidDevice.toDisplayBirthday(array.value));
									if (array.label != null && array.label.length() > 0) {
										builder.withValue("data3", array.label);
									}
									col.addUpdateOperation(builder.build());
								}
							}
							else if (dateTypes.get(type) && fields.isAttributeEnabled(126, getTypeCode(126, type))) {
								((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove DATE (1)");
								col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)).build());
							}
						}
						else if (dateTypes.get(type) && fields.isAttributeEnabled(126, getTypeCode(126, type))) {
							((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove RELATION (2)");
							col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)).build());
						}
					}
				}
				else if ("vnd.android.cursor.item/relation".equalsIgnoreCase(mimeType)) {
					// A relation
					dataId = cursor.getLong(cursor.getColumnIndex("_id"));
					key = cursor.getString(cursor.getColumnIndex("data2"));
					// A missing or empty relation type is treated as type 1 before pairing.
					type = key != null && key.length() != 0 ? cursor.getInt(cursor.getColumnIndex("data2")) : 1;
					if (relations != null && relations.length > 0) {
						dataIdx = relationIndexes.get(type);
						relationIndexes.put(type, dataIdx + 1);
						array = getRelation(type, dataIdx);
						if (array != null) {
							dataIds.add(array);
							value1 = cursor.getString(cursor.getColumnIndex("data1")); // name
							value2 = cursor.getString(cursor.getColumnIndex("data3")); // label
							// The name is compared ignoring case, and the label under the same
							// null-or-equal rule as dates.
							if (value1 == null || !value1.equalsIgnoreCase(array.value)
									|| !((value2 == null && array.label == null) || (value2 != null && value2.equalsIgnoreCase(array.label)))) {
								((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: update RELATION " + array.value);

								builder = ContentProviderOperation.newUpdate(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))
										.withValue("data1", array.value);
								if (array.label != null && array.label.length() > 0) {
									builder.withValue("data3", array.label);
								}
								col.addUpdateOperation(builder.build());
							}
						}
						else if (relationTypes.get(type) && fields.isAttributeEnabled(125, getTypeCode(125, type))) {
							((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove RELATION (1)");
							col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)).build());
						}
					}
					else if (relationTypes.get(type) && fields.isAttributeEnabled(125, getTypeCode(125, type))) {
						((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove RELATION (2)");
						col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)).build());
					}
				}
				else if ("vnd.android.cursor.item/website".equalsIgnoreCase(mimeType)) {
					// A website
					dataId = cursor.getLong(cursor.getColumnIndex("_id"));
					key = cursor.getString(cursor.getColumnIndex("data2"));
					// A missing or empty website type is treated as type 7.
					type = key != null && key.length() != 0 ? cursor.getInt(cursor.getColumnIndex("data2")) : 7;
					if (websites != null && websites.length > 0) {
						dataIdx = websiteIndexes.get(type);
						websiteIndexes.put(type, dataIdx + 1);
						array = getWebsite(type, dataIdx);
						if (array != null) {
							dataIds.add(array);
							value1 = cursor.getString(cursor.getColumnIndex("data1")); // url
							primary = cursor.getInt(cursor.getColumnIndex("is_primary")) == 1;
							// Websites compare the URL, ignoring case, and the primary flag; there
							// is no label to check.
							if (value1 == null || !value1.equalsIgnoreCase(array.value) || primary != array.primary) {
								((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: update WEBSITE " + array.value);

								col.addUpdateOperation(ContentProviderOperation.newUpdate(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))
										.withValue("data1", array.value)
										.withValue("is_primary", array.primary ? 1 : 0)
										.withValue("is_super_primary", array.primary ? 1 : 0)
										.build());
							}
						}
						else if (websiteTypes.get(type) && fields.isAttributeEnabled(117, getTypeCode(117, type))) {
							((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove WEBSITE (1)");
							col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)).build());
						}
					}
					else if (websiteTypes.get(type) && fields.isAttributeEnabled(117, getTypeCode(117, type))) {
						((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove WEBSITE (2)");
						col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)).build());
					}
				}
				else if ("vnd.android.cursor.item/phone_v2".equalsIgnoreCase(mimeType)) {
					// A phone number
					dataId = cursor.getLong(cursor.getColumnIndex("_id"));
					key = cursor.getString(cursor.getColumnIndex("data2"));
					// An empty phone type is read as 2 only when the list supports grouping;
					// otherwise the cursor's integer value for data2 is used as is.
					type = (key == null || key.length() == 0) && contactList.supportsGrouping ? 2
							: cursor.getInt(cursor.getColumnIndex("data2"));
					// The whole phone branch is gated by isFieldEnabled, so rows of disabled types
					// are neither updated nor deleted.
					if (isFieldEnabled(fields, 114, getTypeCode(114, type))) {
						if (phones != null && phones.length > 0) {
							dataIdx = phoneIndexes.get(type);
							phoneIndexes.put(type, dataIdx + 1);
							array = getPhone(type, dataIdx);
							if (array != null) {
								dataIds.add(array);
								value1 = cursor.getString(cursor.getColumnIndex("data1")); // number
								primary = cursor.getInt(cursor.getColumnIndex("is_primary")) == 1;
								value3 = cursor.getString(cursor.getColumnIndex("data3")); // label
								// An update is queued when the number differs ignoring case, when
								// the primary flag differs, or when the label differs.
								if (value1 == null || !value1.equalsIgnoreCase(array.value) || primary != array.primary
										|| !((value3 == null && array.label == null) || (value3 != null && value3.equalsIgnoreCase(array.label)))) {
									((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: update PHONE " + array.value);

									builder = ContentProviderOperation.newUpdate(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))
											.withValue("data1", array.value)
											.withValue("is_primary", array.primary ? 1 : 0)
											.withValue("is_super_primary", array.primary ? 1 : 0);
									if (array.label != null && array.label.length() > 0) {
										builder.withValue("data3", array.label);
									}
									col.addUpdateOperation(builder.build());
								}
							}
							else if (phoneTypes.get(type)) {
								((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove PHONE (1)");
								col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)).build());
							}
						}
						else if (phoneTypes.get(type)) {
							((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove PHONE (2)");
							col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)).build());
						}
					}
				}
				else if ("vnd.android.cursor.item/email_v2".equalsIgnoreCase(mimeType)) {
					// An email address
					dataId = cursor.getLong(cursor.getColumnIndex("_id"));
					key = cursor.getString(cursor.getColumnIndex("data2"));
					// A missing or empty email type is treated as type 3, matching the default in
					// loadFromProvider.
					type = key != null && key.length() != 0 ? cursor.getInt(cursor.getColumnIndex("data2")) : 3;
					if (isFieldEnabled(fields, 103, getTypeCode(103, type))) {
						if (emails != null && emails.length > 0) {
							dataIdx = emailIndexes.get(type);
							emailIndexes.put(type, dataIdx + 1);
							array = getEmail(type, dataIdx);
							if (array != null) {
								dataIds.add(array);
								value1 = cursor.getString(cursor.getColumnIndex("data1")); // address
								value3 = cursor.getString(cursor.getColumnIndex("data3")); // label
								primary = cursor.getInt(cursor.getColumnIndex("is_primary")) == 1;
								if (value1 == null || !value1.equalsIgnoreCase(array.value) || primary != array.primary
										|| !((value3 == null && array.label == null) || (value3 != null && value3.equalsIgnoreCase(array.label)))) {
									((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: update EMAIL " + array.value);

									builder = ContentProviderOperation.newUpdate(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))
											.withValue("data1", array.value)
											.withValue("is_primary", array.primary ? 1 : 0)
											.withValue("is_super_primary", array.primary ? 1 : 0);
									if (array.label != null && array.label.length() > 0) {
										builder.withValue("data3", array.label);
									}
									col.addUpdateOperation(builder.build());
								}
							}
							else if (emailTypes.get(type)) {
								((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove EMAIL (1)");
								col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)).build());
							}
						}
						else if (emailTypes.get(type)) {
							((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove EMAIL (2)");
							col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)).build());
						}
					}
				}
				else if ("vnd.android.cursor.item/im".equalsIgnoreCase(mimeType)) {
					// An IM address
					dataId = cursor.getLong(cursor.getColumnIndex("_id"));
					type = cursor.getInt(cursor.getColumnIndex("data2"));
					value4 = cursor.getString(cursor.getColumnIndex("data5")); // protocol
					if (imAddresses != null && imAddresses.length > 0) {
						// The counter key is the getImFlags value, which combines type and
						// protocol, so rows are paired per type-and-protocol combination, and
						// getIm matches the protocol string exactly.
						int imFlags = getImFlags(type, value4);
						dataIdx = imIndexes.get(imFlags);
						imIndexes.put(imFlags, dataIdx + 1);
						array = getIm(type, dataIdx, value4);
						if (array != null) {
							dataIds.add(array);
							value1 = cursor.getString(cursor.getColumnIndex("data1")); // address
							value5 = cursor.getString(cursor.getColumnIndex("data6")); // custom protocol
							primary = cursor.getInt(cursor.getColumnIndex("is_primary")) == 1;
							// A row with a null protocol always queues an update; the custom
							// protocol in data6 is compared with thirdValue.
							if (value1 == null || !value1.equalsIgnoreCase(array.value)
									|| value4 == null || !value4.equals(array.secondValue)
									|| !((value5 == null && array.thirdValue == null) || (value5 != null && value5.equals(array.thirdValue)))
									|| primary != array.primary) {

								((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: update IM " + array.value);

								builder = ContentProviderOperation.newUpdate(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId))
										.withValue("data1", array.value)
										.withValue("data5", array.secondValue)
										.withValue("is_primary", array.primary ? 1 : 0)
										.withValue("is_super_primary", array.primary ? 1 : 0)
										.withValue("data3", array.thirdValue);
								if (array.label != null && array.label.length() > 0) {
									builder.withValue("data6", array.label);
								}
								col.addUpdateOperation(builder.build());
							}
						}
						else if (imTypes.get(type) && fields.isAttributeEnabled(1100, getImFlags(type, value4))) {
							((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove IM (1)");
							col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)).build());
						}
					}
					else if (imTypes.get(type) && fields.isAttributeEnabled(1100, getImFlags(type, value4))) {
						((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove IM (2)");
						col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)).build());
					}
				}
				else if ("vnd.android.cursor.item/postal-address_v2".equalsIgnoreCase(mimeType)) {
					// A postal address
					dataId = cursor.getLong(cursor.getColumnIndex("_id"));
					type = cursor.getInt(cursor.getColumnIndex("data2"));
					// Postal rows are not paired by position. Each row searches for the first
					// address of the same type that is not yet matched and whose enabled parts all
					// equal the row's, and marks that address matched.
					if (postalAddresses != null && postalAddresses.length > 0) {
						boolean equal = false;
						value1 = cursor.getString(cursor.getColumnIndex("data5"));
						value2 = cursor.getString(cursor.getColumnIndex("data6"));
						value3 = cursor.getString(cursor.getColumnIndex("data4"));
						value4 = cursor.getString(cursor.getColumnIndex("data7"));
						value5 = cursor.getString(cursor.getColumnIndex("data8"));
						value6 = cursor.getString(cursor.getColumnIndex("data9"));
						value7 = cursor.getString(cursor.getColumnIndex("data10"));
						for (TDataType address : postalAddresses) {
							if (!address.matched && address.type == type
									&& (!postalFields[0] || (address.value == null && value1 == null) || (value1 != null && value1.equals(address.value)))
									&& (!postalFields[1] || (address.secondValue == null && value2 == null) || (value2 != null && value2.equals(address.secondValue)))
									&& (!postalFields[2] || (address.thirdValue == null && value3 == null) || (value3 != null && value3.equals(address.thirdValue)))
									&& (!postalFields[3] || (address.fourthValue == null && value4 == null) || (value4 != null && value4.equals(address.fourthValue)))
									&& (!postalFields[4] || (address.fifthValue == null && value5 == null) || (value5 != null && value5.equals(address.fifthValue)))
									&& (!postalFields[5] || (address.sixthValue == null && value6 == null) || (value6 != null && value6.equals(address.sixthValue)))
									&& (!postalFields[6] || (address.seventhValue == null && value7 == null) || (value7 != null && value7.equals(address.seventhValue)))) {
								// Found an equal address
								address.matched = true;
								equal = true;
								break;
							}
						}
						// The row is recorded as used only if an equal address was found; unused
						// rows may be reused or deleted after the loop.
						postalDataIds.add(new TDataId(type, dataId, equal));
					}
					else if (postalTypes.get(type) && fields.isAttributeEnabled(100, getTypeCode(100, type))) {
						// Remove postal address
						((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove POSTAL");
						// Recording the row as used keeps the cleanup loop after the scan from
						// queueing a second delete for it.
						postalDataIds.add(new TDataId(type, dataId, true));
						col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId)).build());
					}
				}
			} while (cursor.moveToNext());
		}
		finally {
			// The cursor is closed even if a column lookup throws partway through the scan.
			cursor.close();
		}

		// If no name part, create it
		if (!name && this.name != null) {
			col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
					.withValue("raw_contact_id", rawContactId)
					.withValue("mimetype", "vnd.android.cursor.item/name")
					.withValue("data3", this.name.value)
					.withValue("data2", this.name.secondValue)
					.withValue("data5", this.name.thirdValue)
					.withValue("data4", this.name.fourthValue)
					.withValue("data6", this.name.fifthValue)
					.build());
		}
		// Each missing phonetic part gets its own row with the name mimetype, separate from the
		// structured name row inserted above.
		if (!phoneticGivenName && this.phoneticGivenName != null) {
			col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
					.withValue("raw_contact_id", rawContactId)
					.withValue("mimetype", "vnd.android.cursor.item/name")
					.withValue("data7", this.phoneticGivenName)
					.build());
		}
		if (!phoneticFamilyName && this.phoneticFamilyName != null) {
			col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
					.withValue("raw_contact_id", rawContactId)
					.withValue("mimetype", "vnd.android.cursor.item/name")
					.withValue("data9", this.phoneticFamilyName)
					.build());
		}
		if (!phoneticMiddleName && this.phoneticMiddleName != null) {
			col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
					.withValue("raw_contact_id", rawContactId)
					.withValue("mimetype", "vnd.android.cursor.item/name")
					.withValue("data8", this.phoneticMiddleName)
					.build());
		}

		// If no nickname part, create it
		if (!nickname && this.nickname != null) {
			((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: new NICKNAME " + this.nickname);

			col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
					.withValue("raw_contact_id", rawContactId)
					.withValue("mimetype", "vnd.android.cursor.item/nickname")
					.withValue("data1", this.nickname)
					.build());
		}
		// If no organization part, create it
		if (!organization && (this.organization != null || title != null)) {
			((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: new ORG=" + (this.organization != null ? this.organization.value : null)
					+ ", TITLE=" + title + ", DEPARTMENT=" + (this.organization != null ? this.organization.fifthValue : null));

			col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
					.withValue("raw_contact_id", rawContactId)
					.withValue("mimetype", "vnd.android.cursor.item/organization")
					.withValue("data1", this.organization != null ? this.organization.value : null)
					.withValue("data4", title)
					.withValue("data5", this.organization != null ? this.organization.fifthValue : null)
					.withValue("data2", 1)
					.build());
		}
		// If no note part, create it
		if (!note && this.note != null) {
			((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: new NOTE " + this.note);

			col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
					.withValue("raw_contact_id", rawContactId)
					.withValue("mimetype", "vnd.android.cursor.item/note")
					.withValue("data1", this.note)
					.build());
		}

		// If no photo part, create it
		if (!photo && this.photo != null) {
			((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: new PHOTO ");

			col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
					.withValue("raw_contact_id", rawContactId)
					.withValue("mimetype", "vnd.android.cursor.item/photo")
					.withValue("data15", this.photo)
					.build());
		}

		// If no birthday date part, create it
		if (!birthday && this.birthday != null) {
			((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: new BIRTHDAY " + this.birthday);

			col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
					.withValue("raw_contact_id", rawContactId)
					.withValue("mimetype", "vnd.android.cursor.item/contact_event")
					.withValue("data1", this.birthday)
					.withValue("data2", 3)
					.build());
		}

		// If no anniversary date part, create it
		if (!anniversary && this.anniversary != null) {
			((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: new ANNIVERSARY " + this.anniversary);

			col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
					.withValue("raw_contact_id", rawContactId)
					.withValue("mimetype", "vnd.android.cursor.item/contact_event")
					.withValue("data1", this.anniversary)
					.withValue("data2", 1)
					.build());
		}

		// Find the not included phones and create them
		if (phones != null) {
			for (int j = 0; j < phones.length; j++) {
				// Entries paired with an existing row are skipped. The rest are inserted only when
				// their value is non-null and their type passes isFieldEnabled.
				if (!dataIds.contains(phones[j])) {
					if (phones[j].value != null && isFieldEnabled(fields, 114, getTypeCode(114, phones[j].type))) {
						((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: new PHONE " + phones[j].value);

						builder = ContentProviderOperation.newInsert(dataUri)
								.withValue("raw_contact_id", rawContactId)
								.withValue("mimetype", "vnd.android.cursor.item/phone_v2")
								.withValue("data1", phones[j].value)
								.withValue("data2", phones[j].type)
								.withValue("is_primary", phones[j].primary ? 1 : 0)
								.withValue("is_super_primary", phones[j].primary ? 1 : 0);
						if (phones[j].label != null && phones[j].label.length() > 0) {
							builder.withValue("data3", phones[j].label);
						}
						col.addInsertOperation(builder.build());
					}
				}
			}
		}

		// Find the not included emails addresses and create them
		if (emails != null) {
			for (int j = 0; j < emails.length; j++) {
				if (!dataIds.contains(emails[j])) {
					if (emails[j].value != null && isFieldEnabled(fields, 103, getTypeCode(103, emails[j].type))) {
						((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: new EMAIL " + emails[j].value);

						builder = ContentProviderOperation.newInsert(dataUri)
								.withValue("raw_contact_id", rawContactId)
								.withValue("mimetype", "vnd.android.cursor.item/email_v2")
								.withValue("data1", emails[j].value)
								.withValue("data2", emails[j].type)
								.withValue("is_primary", emails[j].primary ? 1 : 0)
								.withValue("is_super_primary", emails[j].primary ? 1 : 0);
						if (emails[j].label != null && emails[j].label.length() > 0) {
							builder.withValue("data3", emails[j].label);
						}
						col.addInsertOperation(builder.build());
					}
				}
			}
		}

		// Find the not included IM addresses and create them
		if (imAddresses != null) {
			for (int j = 0; j < imAddresses.length; j++) {
				if (!dataIds.contains(imAddresses[j])) {
					// New IM rows need both an address and a protocol string and are not checked
					// against the enabled flags. thirdValue goes to data6 here, while the insert
					// path writes it to data3.
					if (imAddresses[j].value != null && imAddresses[j].secondValue != null) {
						((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: new IM " + imAddresses[j].value);

						col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
								.withValue("raw_contact_id", rawContactId)
								.withValue("mimetype", "vnd.android.cursor.item/im")
								.withValue("data2", imAddresses[j].type)
								.withValue("data1", imAddresses[j].value)
								.withValue("data5", imAddresses[j].secondValue)
								.withValue("is_primary", imAddresses[j].primary ? 1 : 0)
								.withValue("is_super_primary", imAddresses[j].primary ? 1 : 0)
								.withValue("data6", imAddresses[j].thirdValue)
								.build());
					}
				}
			}
		}

		// Find the not included postal addresses
		if (postalAddresses != null) {
			for (int j = 0; j < postalAddresses.length; j++) {
				TDataType address = postalAddresses[j];
				// An unmatched address first reuses an existing unused row of the same type.
				// Example: a type-1 row that equals no field and a new type-1 address become one
				// update instead of a delete plus an insert.
				if (!address.matched) {
					// Reuse an unmatched postal row of the same type, if any
					TDataId unusedId = findUnusedId(postalDataIds, address.type);
					if (unusedId != null) {
						((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: new POSTAL " + postalAddresses[j].value);

						// Only enabled parts are written into the reused row, while the primary
						// flags are always set.
						builder = ContentProviderOperation.newUpdate(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, unusedId.dataId));
						if (postalFields[0]) {
							builder.withValue("data5", postalAddresses[j].value);
						}
						if (postalFields[1]) {
							builder.withValue("data6", postalAddresses[j].secondValue);
						}
						if (postalFields[2]) {
							builder.withValue("data4", postalAddresses[j].thirdValue);
						}
						if (postalFields[3]) {
							builder.withValue("data7", postalAddresses[j].fourthValue);
						}
						if (postalFields[4]) {
							builder.withValue("data8", postalAddresses[j].fifthValue);
						}
						if (postalFields[5]) {
							builder.withValue("data9", postalAddresses[j].sixthValue);
						}
						if (postalFields[6]) {
							builder.withValue("data10", postalAddresses[j].seventhValue);
						}
						builder.withValue("is_primary", postalAddresses[j].primary ? 1 : 0);
						builder.withValue("is_super_primary", postalAddresses[j].primary ? 1 : 0);
						col.addUpdateOperation(builder.build());
						// Marking the row used stops another address from reusing it and keeps the
						// cleanup loop from deleting it.
						unusedId.used = true;
					}
					else if (postalFields[0] && postalAddresses[j].value != null || postalFields[1] && postalAddresses[j].secondValue != null
							|| postalFields[2] && postalAddresses[j].thirdValue != null || postalFields[3] && postalAddresses[j].fourthValue != null
							|| postalFields[4] && postalAddresses[j].fifthValue != null || postalFields[5] && postalAddresses[j].sixthValue != null
							|| postalFields[6] && postalAddresses[j].seventhValue != null) {
						// A new postal address
						((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: new POSTAL " + postalAddresses[j].value);

						col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
								.withValue("raw_contact_id", rawContactId)
								.withValue("mimetype", "vnd.android.cursor.item/postal-address_v2")
								.withValue("data2", postalAddresses[j].type)
								.withValue("data5", postalAddresses[j].value)
								.withValue("data6", postalAddresses[j].secondValue)
								.withValue("data4", postalAddresses[j].thirdValue)
								.withValue("data7", postalAddresses[j].fourthValue)
								.withValue("data8", postalAddresses[j].fifthValue)
								.withValue("data9", postalAddresses[j].sixthValue)
								.withValue("data10", postalAddresses[j].seventhValue)
								.withValue("is_primary", postalAddresses[j].primary ? 1 : 0)
								.withValue("is_super_primary", postalAddresses[j].primary ? 1 : 0)
								.build());
					}
				}
			}
		}

		// Remove unused postal addresses
		for (TDataId id : postalDataIds) {
			if (!id.used && postalTypes.get(id.typeCode) && fields.isAttributeEnabled(100, getTypeCode(100, id.typeCode))) {
				((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: remove postal part");

				col.deleteOperation(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, id.dataId)).build());
			}
		}

		// Find the not included websites and create them
		if (websites != null) {
			for (int j = 0; j < websites.length; j++) {
				if (!dataIds.contains(websites[j]) && websites[j].value != null) {
					((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: new WEBSITE " + websites[j].value);

					col.addInsertOperation(ContentProviderOperation.newInsert(dataUri)
							.withValue("raw_contact_id", rawContactId)
							.withValue("mimetype", "vnd.android.cursor.item/website")
							.withValue("data1", websites[j].value)
							.withValue("data2", websites[j].type)
							.withValue("is_primary", websites[j].primary ? 1 : 0)
							.withValue("is_super_primary", websites[j].primary ? 1 : 0)
							.build());
				}
			}
		}

		// Find the not included relations and create them
		if (relations != null) {
			for (int j = 0; j < relations.length; j++) {
				if (!dataIds.contains(relations[j]) && relations[j].value != null) {
					((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: new RELATION " + relations[j].value);

					builder = ContentProviderOperation.newInsert(dataUri)
							.withValue("raw_contact_id", rawContactId)
							.withValue("mimetype", "vnd.android.cursor.item/relation")
							.withValue("data1", relations[j].value)
							.withValue("data2", relations[j].type);
					if (relations[j].label != null && relations[j].label.length() > 0) {
						builder.withValue("data3", relations[j].label);
					}
					col.addInsertOperation(builder.build());
				}
			}
		}

		// Find the not included dates and create them
		if (dates != null) {
			for (int j = 0; j < dates.length; j++) {
				if (!dataIds.contains(dates[j]) && dates[j].value != null) {
					((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update: new DATE " + dates[j].value);

					builder = ContentProviderOperation.newInsert(dataUri)
							.withValue("raw_contact_id", rawContactId)
							.withValue("mimetype", "vnd.android.cursor.item/contact_event")
							.withValue("data1", AndroidDevice.toDisplayBirthday(dates[j].value))
							.withValue("data2", dates[j].type);
					if (dates[j].label != null && dates[j].label.length() > 0) {
						builder.withValue("data3", dates[j].label);
					}
					col.addInsertOperation(builder.build());
				}
			}
		}

		// Set the favorite status
		ContentValues actsUpdate = new ContentValues(2);
		// Favourite status is written only when field 1315 is enabled, and it goes to the raw
		// contact row rather than a data row.
		if (fields.isAttributeEnabled(1315, 0)) {
			((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - update - set RawContact " + rawContactId + " favorite status to : " + starred);

			actsUpdate.put("starred", Integer.valueOf(starred));
		}
		if (actsUpdate.size() > 0) {
			col.addUpdateOperation(ContentProviderOperation.newUpdate(ContentUris.withAppendedId(contactList.contentUri, rawContactId)).withValues(actsUpdate).build());
		}

		// End transaction
		col.endSet();
	}

	//--- Methods for loading a contact from ContactsContract ------------------------------------------------------------------

	public final void loadFromProvider(BFields fields) throws PIMException
	{
		// Fills the fields from all data rows of rawContactId. Single-valued parts keep the first
		// non-null value seen, and multi-valued parts collect every accepted row in order. Fields
		// are only assigned here, never cleared, and validateNotEmpty runs at the end even when
		// the query returned null.
		Cursor cur = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
				new String[]{"starred", "mimetype", "is_primary", "data1", "data2", "data3", "data4", "data5",
						"data6", "data7", "data8", "data9", "data10", "data14", "data15", "data_version"},
				"raw_contact_id=?",
				new String[]{String.valueOf(rawContactId)}, // Current contact's data
				null);
		if (cur != null)
		{
			String type;
			String key;
			ArrayList<TDataType> listNumbers = null;
			ArrayList<TDataType> listEmails = null;
			ArrayList<TDataType> listImAddresses = null;
			ArrayList<TDataType> listAddresses = null;
			ArrayList<TDataType> listUrls = null;
			ArrayList<TDataType> listRelations = null;
			ArrayList<TDataType> listDates = null;
			try
			{
				if (cur.moveToFirst())
				{
					// starred is taken from the first row, since every data row of the raw contact
					// carries the same value.
					starred = cur.getInt(cur.getColumnIndex("starred"));
					do
					{
						type = cur.getString(cur.getColumnIndex("mimetype"));
						if ("vnd.android.cursor.item/name".equalsIgnoreCase(type))
						{
							// Structured name part
							if (name == null)
							{
								name = new TDataType();
								name.value = cur.getString(cur.getColumnIndex("data3"));
								name.secondValue = cur.getString(cur.getColumnIndex("data2"));
								name.thirdValue = cur.getString(cur.getColumnIndex("data5"));
								name.fourthValue = cur.getString(cur.getColumnIndex("data4"));
								name.fifthValue = cur.getString(cur.getColumnIndex("data6"));
								displayName = cur.getString(cur.getColumnIndex("data1")); // display name
							}
							if (fields.isAttributeEnabled(122, 0) && phoneticGivenName == null)
							{
								phoneticGivenName = cur.getString(cur.getColumnIndex("data7"));
							}
							if (fields.isAttributeEnabled(123, 0) && phoneticFamilyName == null)
							{
								phoneticFamilyName = cur.getString(cur.getColumnIndex("data9"));
							}
							if (fields.isAttributeEnabled(124, 0) && phoneticMiddleName == null)
							{
								phoneticMiddleName = cur.getString(cur.getColumnIndex("data8"));
							}
						}
						else if ("vnd.android.cursor.item/nickname".equalsIgnoreCase(type) && fields.isAttributeEnabled(107, 0))
						{
							// Nickname part
							if (nickname == null)
							{
								if (fields.isEnabled(107))
								{
									key = cur.getString(cur.getColumnIndex("data2"));
									// When field 107 is enabled, the row's type must also be
									// enabled; an empty type counts as type 1.
									if (fields.isAttributeEnabled(107, getTypeCode(107,
											key != null && key.length() != 0 ? cur.getInt(cur.getColumnIndex("data2")) : 1)))
									{
										nickname = cur.getString(cur.getColumnIndex("data1"));
									}
								}
								else
								{
									nickname = cur.getString(cur.getColumnIndex("data1"));
								}
							}
						}
						else if ("vnd.android.cursor.item/organization".equalsIgnoreCase(type))
						{
							// The organization object is created before the type check, so a row
							// of a disabled type leaves an organization with null parts. It then
							// counts as present for validateNotEmpty and getValueCount.
							if (organization == null && title == null)
							{
								organization = new TDataType();
								if (fields.isEnabled(109))
								{
									key = cur.getString(cur.getColumnIndex("data2"));
									if (fields.isAttributeEnabled(109, getTypeCode(109,
											key != null && key.length() != 0 ? cur.getInt(cur.getColumnIndex("data2")) : 1)))
									{
										organization.value = cur.getString(cur.getColumnIndex("data1")); // company
										title = cur.getString(cur.getColumnIndex("data4")); // title
										organization.fifthValue = cur.getString(cur.getColumnIndex("data5")); // department
									}
								}
								else
								{
									organization.value = cur.getString(cur.getColumnIndex("data1")); // company
									title = cur.getString(cur.getColumnIndex("data4")); // title
									organization.fifthValue = cur.getString(cur.getColumnIndex("data5")); // department
								}
							}
						}
						else if ("vnd.android.cursor.item/note".equalsIgnoreCase(type) && fields.isAttributeEnabled(108, 0))
						{
							if (note == null)
							{
								note = cur.getString(cur.getColumnIndex("data1"));
							}
						}
						else if ("vnd.android.cursor.item/phone_v2".equalsIgnoreCase(type))
						{
							if (listNumbers == null)
							{
								// The list is sized to the total row count, which bounds the
								// number of rows of any one mimetype.
								listNumbers = new ArrayList<>(cur.getCount());
							}
							TDataType phone = new TDataType();
							key = cur.getString(cur.getColumnIndex("data2"));
							// An empty phone type becomes 2 only when the list supports grouping;
							// otherwise the integer value is read as is, the same rule
							// updateContact uses.
							if (key != null && key.length() != 0 || !contactList.supportsGrouping)
							{
								phone.type = cur.getInt(cur.getColumnIndex("data2"));
							}
							else
							{
								phone.type = 2;
							}
							if (phoneTypes.get(phone.type) && isFieldEnabled(fields, 114, getTypeCode(114, phone.type)))
							{
								phone.primary = cur.getInt(cur.getColumnIndex("is_primary")) == 1;
								phone.value = cur.getString(cur.getColumnIndex("data1"));
								// A label is kept only for the custom type 0; for other types it
								// is left null.
								if (phone.type == 0) // Custom type label
								{
									phone.label = cur.getString(cur.getColumnIndex("data3"));
								}
								listNumbers.add(phone);
							}
						}
						else if ("vnd.android.cursor.item/email_v2".equalsIgnoreCase(type))
						{
							if (listEmails == null)
							{
								listEmails = new ArrayList<>(cur.getCount());
							}
							TDataType email = new TDataType();
							key = cur.getString(cur.getColumnIndex("data2"));
							if (key != null && key.length() != 0)
							{
								email.type = cur.getInt(cur.getColumnIndex("data2"));
							}
							else
							{
								email.type = 3;
							}
							if (emailTypes.get(email.type) && isFieldEnabled(fields, 103, getTypeCode(103, email.type)))
							{
								email.primary = cur.getInt(cur.getColumnIndex("is_primary")) == 1;
								email.value = cur.getString(cur.getColumnIndex("data1"));
								if (email.type == 0)
								{
									email.label = cur.getString(cur.getColumnIndex("data3"));
								}
								listEmails.add(email);
							}
						}
						else if ("vnd.android.cursor.item/im".equalsIgnoreCase(type))
						{
							if (listImAddresses == null)
							{
								listImAddresses = new ArrayList<>(cur.getCount());
							}
							TDataType im = new TDataType();
							im.type = cur.getInt(cur.getColumnIndex("data2"));
							im.secondValue = cur.getString(cur.getColumnIndex("data5")); // protocol
							// An IM of type 3 whose protocol string is "-1" is treated as custom
							// type 0 before filtering.
							if (im.type == 3 && String.valueOf(-1).equals(im.secondValue))
							{
								im.type = 0;
							}
							im.thirdValue = cur.getString(cur.getColumnIndex("data6")); // custom protocol
							if (imTypes.get(im.type) && fields.isAttributeEnabled(1100, getImFlags(im.type, im.secondValue)))
							{
								im.primary = cur.getInt(cur.getColumnIndex("is_primary")) == 1;
								im.value = cur.getString(cur.getColumnIndex("data1"));
								// Custom-type IMs take their label from data6.
								if (im.type == 0)
								{
									im.value = cur.getString(cur.getColumnIndex("data1"));
									im.label = cur.getString(cur.getColumnIndex("data6"));
								}
								listImAddresses.add(im);
							}
						}
						else if ("vnd.android.cursor.item/postal-address_v2".equalsIgnoreCase(type))
						{
							if (listAddresses == null)
							{
								listAddresses = new ArrayList<>(cur.getCount());
							}
							TDataType address = new TDataType();
							address.type = cur.getInt(cur.getColumnIndex("data2"));
							if (postalTypes.get(address.type) && fields.isAttributeEnabled(100, getTypeCode(100, address.type)))
							{
								address.primary = cur.getInt(cur.getColumnIndex("is_primary")) == 1;
								address.value = cur.getString(cur.getColumnIndex("data5"));
								address.secondValue = cur.getString(cur.getColumnIndex("data6"));
								address.thirdValue = cur.getString(cur.getColumnIndex("data4"));
								address.fourthValue = cur.getString(cur.getColumnIndex("data7"));
								address.fifthValue = cur.getString(cur.getColumnIndex("data8"));
								address.sixthValue = cur.getString(cur.getColumnIndex("data9"));
								address.seventhValue = cur.getString(cur.getColumnIndex("data10"));
								listAddresses.add(address);
							}
						}
						else if ("vnd.android.cursor.item/photo".equalsIgnoreCase(type) && fields.isAttributeEnabled(110, 0))
						{
							// With usePhotoFull the full-size photo is read through the data14
							// file id, limited by the list's timestamp value as maximum size; if
							// that yields nothing, the data15 blob is used.
							if (contactList.usePhotoFull && photo == null)
							{
								photo = loadDisplayPhoto(cur.getLong(cur.getColumnIndex("data14")), contactList.timestamp);
							}
							if (photo == null) // Use blob
							{
								photo = cur.getBlob(cur.getColumnIndex("data15"));
							}
						}
						else if ("vnd.android.cursor.item/website".equalsIgnoreCase(type) && fields.isAttributeEnabled(117, 0))
						{
							if (listUrls == null)
							{
								listUrls = new ArrayList<>(cur.getCount());
							}
							TDataType url = new TDataType();
							key = cur.getString(cur.getColumnIndex("data2"));
							if (key != null && key.length() != 0)
							{
								url.type = cur.getInt(cur.getColumnIndex("data2"));
							}
							else
							{
								url.type = 7;
							}
							if (websiteTypes.get(url.type) && fields.isAttributeEnabled(117, getTypeCode(117, url.type)))
							{
								url.primary = cur.getInt(cur.getColumnIndex("is_primary")) == 1;
								url.value = cur.getString(cur.getColumnIndex("data1"));
								listUrls.add(url);
							}
						}
						else if ("vnd.android.cursor.item/relation".equalsIgnoreCase(type) && fields.isAttributeEnabled(125, 0))
						{
							if (listRelations == null)
							{
								listRelations = new ArrayList<>(cur.getCount());
							}
							TDataType relation = new TDataType();
							key = cur.getString(cur.getColumnIndex("data2"));
							if (key != null && key.length() != 0)
							{
								relation.type = cur.getInt(cur.getColumnIndex("data2"));
							}
							else
							{
								relation.type = 1;
							}
							if (relationTypes.get(relation.type) && fields.isAttributeEnabled(125, getTypeCode(125, relation.type)))
							{
								relation.value = cur.getString(cur.getColumnIndex("data1"));
								if (relation.type == 0)
								{
									relation.label = cur.getString(cur.getColumnIndex("data3"));
								}
								listRelations.add(relation);
							}
						}
						else if ("vnd.android.cursor.item/contact_event".equalsIgnoreCase(type))
						{
							// Event type 3 with field 101 enabled is the birthday and type 1 with
							// field 118 the anniversary; every other event row becomes a generic
							// date when field 126 is enabled.
							if (cur.getInt(cur.getColumnIndex("data2")) == 3 && fields.isAttributeEnabled(101, 0))
							{
								// Birthday
								if (birthday == null)
								{
									birthday = cur.getString(cur.getColumnIndex("data1"));
								}
							}
							else if (cur.getInt(cur.getColumnIndex("data2")) == 1 && fields.isAttributeEnabled(118, 0))
							{
								// Anniversary
								if (anniversary == null)
								{
									anniversary = cur.getString(cur.getColumnIndex("data1"));
								}
							}
							else if (fields.isAttributeEnabled(126, 0))
							{
								// Other dates
								if (listDates == null)
								{
									listDates = new ArrayList<>(cur.getCount());
								}
								TDataType date = new TDataType();
								key = cur.getString(cur.getColumnIndex("data2"));
								if (key != null && key.length() != 0)
								{
									date.type = cur.getInt(cur.getColumnIndex("data2"));
								}
								else
								{
									date.type = 2;
								}
								if (dateTypes.get(date.type) && fields.isAttributeEnabled(126, getTypeCode(126, date.type)))
								{
									// Stored in normalized form, which updateContact compares
									// against after normalizing the row value the same way.
									date.value = AndroidDevice.normalizeBirthday(cur.getString(cur.getColumnIndex("data1")));
									if (date.type == 0)
									{
										date.label = cur.getString(cur.getColumnIndex("data3"));
									}
									listDates.add(date);
								}
							}
						}
					}
					while (cur.moveToNext());

					// Convert collected arrays to definitive ones
					if (listNumbers != null && listNumbers.size() > 0)
					{
						// An array is replaced only when at least one row was kept, so earlier
						// contents survive when no row of that kind is accepted.
						phones = new TDataType[listNumbers.size()];
						listNumbers.toArray(phones);
					}
					if (listEmails != null && listEmails.size() > 0)
					{
						emails = new TDataType[listEmails.size()];
						listEmails.toArray(emails);
					}
					if (listImAddresses != null && listImAddresses.size() > 0)
					{
						imAddresses = new TDataType[listImAddresses.size()];
						listImAddresses.toArray(imAddresses);
					}
					if (listAddresses != null && listAddresses.size() > 0)
					{
						postalAddresses = new TDataType[listAddresses.size()];
						listAddresses.toArray(postalAddresses);
					}
					if (listUrls != null && listUrls.size() > 0)
					{
						websites = new TDataType[listUrls.size()];
						listUrls.toArray(websites);
					}
					if (listRelations != null && listRelations.size() > 0)
					{
						relations = new TDataType[listRelations.size()];
						listRelations.toArray(relations);
					}
					if (listDates != null && listDates.size() > 0)
					{
						dates = new TDataType[listDates.size()];
						listDates.toArray(dates);
					}
				}
			}
			finally
			{
				// Clean up
				cur.close();
			}
		}
		validateNotEmpty();
	}

	/**
	 * Throws PIMException with errorCode 12 and itemId set to the raw contact id when the contact
	 * carries no content. The name counts as empty when all five parts are empty, and the phonetic
	 * parts by TextUtils.isEmpty; the other single parts count only when null, so an empty
	 * nickname or note counts as content.
	 */
	public final void validateNotEmpty() throws PIMException {
		if ((name == null || (TextUtils.isEmpty(name.value)
				&& TextUtils.isEmpty(name.secondValue)
				&& TextUtils.isEmpty(name.thirdValue)
				&& TextUtils.isEmpty(name.fourthValue)
				&& TextUtils.isEmpty(name.fifthValue)))
				&& (postalAddresses == null || postalAddresses.length == 0)
				&& (phones == null || phones.length == 0)
				&& (emails == null || emails.length == 0)
				&& (imAddresses == null || imAddresses.length == 0)
				&& (websites == null || websites.length == 0)
				&& (relations == null || relations.length == 0)
				&& (dates == null || dates.length == 0)
				&& anniversary == null
				&& birthday == null
				&& photo == null
				&& organization == null
				&& title == null
				&& note == null
				&& nickname == null
				&& TextUtils.isEmpty(phoneticGivenName)
				&& TextUtils.isEmpty(phoneticFamilyName)
				&& TextUtils.isEmpty(phoneticMiddleName)
				) {
			((LogImpl) log).warn("NabCoreServices", "loadOthers - empty item");

			String itemId = Long.toString(rawContactId);
			PIMException e = new PIMException("This Item is invalid");
			e.errorCode = 12;
			e.itemId = itemId;
			throw e;
		}
	}

	//--- Methods for ContactsContract arrays utilities ------------------------------------------------------------------------

	// Converts field type flags (0x80 marks the preferred entry) to the ContactsContract type of the field
	public static int toAndroidType(int fieldId, int flags) {
		// The 0x80 preferred bit is removed before matching. Example: phone flags 144 (16 with
		// 0x80) become 16, which gives type 2. Any flag value not listed returns 0, the custom
		// type.
		int typeFlags = flags & ~0x80;
		switch (fieldId) {
			// Postal flags: 8, 32 and 512 map to types 1, 3 and 2, the inverse of getTypeCode for
			// field 100.
			case 100: {
				switch (typeFlags) {
					case 8: return 1;
					case 32: return 3;
					case 512: return 2;
				}
				break;
			}
			case 103: {
				switch (typeFlags) {
					case 8: return 1;
					case 16: return 4;
					case 32: return 3;
					case 512: return 2;
				}
				break;
			}
			// Phone flags are the exact inverse of getTypeCode for field 114. Example:
			// getTypeCode(114, 4) is 516, and 516 maps back to 4.
			case 114: {
				switch (typeFlags) {
					case 1: return 19;
					case 2: return 9;
					case 8: return 1;
					case 12: return 5;
					case 16: return 2;
					case 32: return 7;
					case 36: return 13;
					case 64: return 6;
					case 512: return 3;
					case 516: return 4;
					case 528: return 17;
					case 576: return 18;
					case 1024: return 11;
					case 2048: return 8;
					case 4096: return 12;
					case 4608: return 10;
					case 8192: return 14;
					case 16384: return 15;
					case 32768: return 16;
					case 65536: return 20;
				}
				break;
			}
			// Website flags map back to types 1 to 7, matching getTypeCode for field 117.
			case 117: {
				switch (typeFlags) {
					case 1: return 1;
					case 2: return 2;
					case 4: return 3;
					case 8: return 4;
					case 16: return 6;
					case 32: return 7;
					case 512: return 5;
				}
				break;
			}
			case 1100: {
				// IM flags also carry protocol bits above the low 16 bits
				switch (0xff7f & flags) {
					case 8: return 1;
					case 32: return 3;
					case 512: return 2;
				}
				break;
			}
			// Relation flags map back to types 1 to 14, the inverse of getTypeCode for field 125.
			case 125: {
				switch (typeFlags) {
					case 1: return 1;
					case 2: return 2;
					case 4: return 3;
					case 8: return 4;
					case 16: return 5;
					case 64: return 7;
					case 512: return 9;
					case 1024: return 10;
					case 2048: return 11;
					case 4096: return 12;
					case 8192: return 13;
					case 16384: return 14;
					case 32768: return 6;
					case 65536: return 8;
				}
				break;
			}
			// Date flags 1, 2 and 32 map back to types 1, 3 and 2.
			case 126: {
				switch (typeFlags) {
					case 1: return 1;
					case 2: return 3;
					case 32: return 2;
				}
				break;
			}
		}
		// Reached for unknown field ids and unlisted flags; 0 is the custom type code.
		return 0;
	}

	// Converts a ContactsContract type of the field to its field type flags
	public static int getTypeCode(int fieldId, int type) {
		switch (fieldId) {
			case 100: {
				switch (type) {
					// Most fields map custom type 0 to 131072, the flag that isFieldEnabled treats
					// as custom; websites have no such entry.
					case 0: return 131072;
					case 1: return 8;
					case 2: return 512;
					case 3: return 32;
				}
				break;
			}
			case 103: {
				switch (type) {
					case 0: return 131072;
					case 1: return 8;
					case 2: return 512;
					case 3: return 32;
					case 4: return 16;
				}
				break;
			}
			case 107: {
				switch (type) {
					case 0: return 131072;
					case 1: return 1;
					case 2: return 2;
					case 3: return 4;
					case 4: return 8;
					case 5: return 16;
				}
				break;
			}
			case 109: {
				switch (type) {
					case 0: return 131072;
					case 1: return 512;
					case 2: return 32;
				}
				break;
			}
			case 114: {
				switch (type) {
					case 0: return 131072;
					case 1: return 8;
					case 2: return 16;
					case 3: return 512;
					case 4: return 516;
					case 5: return 12;
					case 6: return 64;
					case 7: return 32;
					case 8: return 2048;
					case 9: return 2;
					case 10: return 4608;
					case 11: return 1024;
					case 12: return 4096;
					case 13: return 36;
					case 14: return 8192;
					case 15: return 16384;
					case 16: return 32768;
					case 17: return 528;
					case 18: return 576;
					case 19: return 1;
					case 20: return 65536;
				}
				break;
			}
			case 117: {
				switch (type) {
					case 1: return 1;
					case 2: return 2;
					case 3: return 4;
					case 4: return 8;
					case 5: return 512;
					case 6: return 16;
					case 7: return 32;
				}
				break;
			}
			case 125: {
				switch (type) {
					case 0: return 131072;
					case 1: return 1;
					case 2: return 2;
					case 3: return 4;
					case 4: return 8;
					case 5: return 16;
					case 6: return 32768;
					case 7: return 64;
					case 8: return 65536;
					case 9: return 512;
					case 10: return 1024;
					case 11: return 2048;
					case 12: return 4096;
					case 13: return 8192;
					case 14: return 16384;
				}
				break;
			}
			case 126: {
				switch (type) {
					case 0: return 131072;
					case 1: return 1;
					case 2: return 32;
					case 3: return 2;
				}
				break;
			}
		}
		return 0;
	}

	// Builds the IM field flags from the IM type and the protocol stored as a number string
	public static int getImFlags(int type, String protocol) {
		int flags;
		switch (type) {
			// An unknown type gives flags 0, so the result holds only the protocol bit.
			case 0: flags = 131072; break;
			case 1: flags = 8; break;
			case 2: flags = 512; break;
			case 3: flags = 32; break;
			default: flags = 0; break;
		}
		if (protocol != null) {
			// The protocol must be a decimal string, or parseInt throws NumberFormatException.
			// "-1" returns 131072 alone and drops the type bits.
			switch (Integer.parseInt(protocol)) {
				case -1: return 131072;
				case 0: return flags | 1048576;
				case 1: return flags | 8388608;
				case 2: return flags | 67108864;
				case 3: return flags | 1073741824;
				case 4: return flags | 536870912;
				case 5: return flags | 268435456;
				case 6: return flags | 2097152;
				case 7: return flags | 4194304;
				case 8: return flags | Integer.MIN_VALUE;
				// Unknown protocol numbers add no bit, so only the type flag is returned.
				default: break;
			}
		}
		return flags;
	}

	/**
	 * Returns the index-th entry (counting from 0) whose type equals type, skipping null slots, or
	 * null if there are too few. Example: types [2, 1, 2] with index 1 and type 2 return the third
	 * entry.
	 */
	public static TDataType findType(TDataType[] array, int index, int type) {
		if (array != null && array.length != 0) {
			int indexToFind = 0;
			for (int i = 0; i < array.length; i++)
			{
				TDataType entry = array[i];
				if (entry != null && entry.type == type)
				{
					if (indexToFind == index)
					{
						return entry;
					}
					indexToFind++;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first postal row record of the given type that is not yet used, or null; the
	 * caller marks it used after reusing it.
	 */
	public static TDataId findUnusedId(ArrayList array, int typeCode)
	{
		if (array.isEmpty()) {return null;}
		for (int i = 0; i < array.size(); i++) {
			TDataId dataId = (TDataId) array.get(i);
			if (dataId != null && !dataId.used && dataId.typeCode == typeCode) {
				return dataId;
			}
		}
		return null;
	}

	/**
	 * Reverses the protocol part of getImFlags. Bits below 0x100000 are masked away, so flags
	 * holding only 131072 give protocol -1; customLabel is left null for the caller to fill.
	 */
	public static TImData createImData(int flags, String service)
	{
		int protocolFlags = flags & ~0xfffff;
		TImData imData = new TImData();
		imData.service = service;
		switch (protocolFlags) {
			case Integer.MIN_VALUE: imData.protocol = 8; break;
			case 1048576: imData.protocol = 0; break;
			case 2097152: imData.protocol = 6; break;
			case 4194304: imData.protocol = 7; break;
			case 8388608: imData.protocol = 1; break;
			case 67108864: imData.protocol = 2; break;
			case 268435456: imData.protocol = 5; break;
			case 536870912: imData.protocol = 4; break;
			case 1073741824: imData.protocol = 3; break;
			default: imData.protocol = -1; break;
		}
		return imData;
	}

	/**
	 * Returns a new array one longer than the input, with a fresh entry at the end carrying the
	 * given type, value, primary flag and label. The existing entries are shared with the new
	 * array, and the caller must store the result through setTypes.
	 */
	public static TDataType[] setTypeValue(TDataType[] array, int type, String value, boolean primaryFlag, String label) {
		int i;
		if (array == null || array.length == 0) {
			array = new TDataType[] {new TDataType()};
			i = 0;
		}
		else {
			// Create a bigger array and copy current values
			TDataType[] newArray = new TDataType[array.length + 1];
			for (i = 0; i < array.length; i++) {
				newArray[i] = array[i];
			}
			newArray[i] = new TDataType();
			array = newArray;
		}
		TDataType entry = array[i];
		entry.type = type;
		entry.value = value;
		entry.primary = primaryFlag;
		entry.label = label;
		return array;
	}

	/**
	 * One IM value split into its protocol number, custom label and address.
	 */
	public static class TImData
	{
		public int protocol; /* service type */
		public String customLabel; /* custom service type when protocol == custom */
		public String service; /* data: the im address */
	}

	/**
	 * One existing postal data row: its provider id, its provider type and whether a field already
	 * claims it.
	 */
	public class TDataId
	{
		public final long dataId;
		public final int typeCode;
		public boolean used;

		public TDataId(int typeCode, long dataId, boolean used)
		{
			this.dataId = dataId;
			this.typeCode = typeCode;
			this.used = used;
		}
	}

	/**
	 * Stores an array under its field id; any other id is ignored.
	 */
	public final void setTypes(int fieldId, TDataType[] types) {
		switch (fieldId) {
			case 100: postalAddresses = types; break;
			case 103: emails = types; break;
			case 114: phones = types; break;
			case 117: websites = types; break;
			case 1100: imAddresses = types; break;
			case 125: relations = types; break;
			case 126: dates = types; break;
			default: break;
		}
	}

	/**
	 * Returns the array stored for a field id, or null for ids without an array.
	 */
	public final TDataType[] getTypes(int fieldId) {
		switch (fieldId) {
			case 100: return postalAddresses;
			case 103: return emails;
			case 114: return phones;
			case 117: return websites;
			case 1100: return imAddresses;
			case 125: return relations;
			case 126: return dates;
			default: return null;
		}
	}

	public final TDataType getDate(int type, int index) {
		return findType(dates, index, type);
	}

	public final TDataType getEmail(int type, int index) {
		return findType(emails, index, type);
	}

	/**
	 * Like findType, but an entry must also have the same protocol string; entries with a null
	 * protocol never match.
	 */
	public final TDataType getIm(int type, int index, String protocol) {
		if (imAddresses != null && imAddresses.length != 0) {
			int count = 0;
			for (int i = 0; i < imAddresses.length; i++) {
				TDataType im = imAddresses[i];
				if (im != null && im.type == type && im.secondValue != null && im.secondValue.equals(protocol)) {
					if (count == index) {
						return imAddresses[i];
					}
					count++;
				}
			}
		}
		return null;
	}

	public final TDataType getPhone(int type, int index) {
		return findType(phones, index, type);
	}

	public final TDataType getRelation(int type, int index) {
		return findType(relations, index, type);
	}

	public final TDataType getWebsite(int type, int index) {
		return findType(websites, index, type);
	}

	/**
	 * Returns the field's enabled flag, except that an enabled custom type (flag 131072) of email,
	 * phone, relation or date is accepted only when the list finds a grouping field id for it.
	 * Example: an enabled custom phone with getGroupingFieldId returning -1 gives false.
	 */
	public final boolean isFieldEnabled(BFields fields, int fieldId, int flags) {
		boolean enabled = fields.isAttributeEnabled(fieldId, flags);
		// A custom type of these fields also needs a known custom label
		return enabled && flags == 131072 && (fieldId == 103 || fieldId == 114 || fieldId == 125 || fieldId == 126)
				? contactList.getGroupingFieldId(fieldId, fields) != -1 : enabled;
	}

	//--- Values access -----------------------------------------------------------------------------------------

	public final int getValueCount(int fieldId) {
		// Counts values per field id. Single parts give 0 or 1, typed arrays their length, and
		// field 1315 always 1; name and organization count whenever the object exists, even with
		// every part empty.
		switch (fieldId) {
			case 100: return (postalAddresses != null && postalAddresses.length != 0) ? postalAddresses.length : 0;
			case 101: return (birthday != null && birthday.length() != 0) ? 1 : 0;
			case 103: return (emails != null && emails.length != 0) ? emails.length : 0;
			case 105: return (displayName != null && displayName.length() != 0) ? 1 : 0;
			case 106: return name != null ? 1 : 0;
			case 107: return (nickname != null && nickname.length() != 0) ? 1 : 0;
			case 108: return (note != null && note.length() != 0) ? 1 : 0;
			case 109: return organization != null ? 1 : 0;
			case 110: return (photo != null && photo.length != 0) ? 1 : 0;
			case 114: return (phones != null && phones.length != 0) ? phones.length : 0;
			case 116: return (title != null && title.length() != 0) ? 1 : 0;
			case 117: return (websites != null) ? websites.length : 0;
			case 118: return (anniversary != null && anniversary.length() != 0) ? 1 : 0;
			case 122: return (phoneticGivenName != null && phoneticGivenName.length() != 0) ? 1 : 0;
			case 123: return (phoneticFamilyName != null && phoneticFamilyName.length() != 0) ? 1 : 0;
			case 124: return (phoneticMiddleName != null && phoneticMiddleName.length() != 0) ? 1 : 0;
			case 125: return (relations != null) ? relations.length : 0;
			case 126: return (dates != null) ? dates.length : 0;
			case 1100: return (imAddresses == null) ? 0 : imAddresses.length;
			case 1315: return 1;
			case 1410: return !TextUtils.isEmpty(serverId) ? 1 : 0;
			default: return 0;
		}
	}

	/**
	 * Returns the plain string held for a field id, or null for ids without a single string.
	 */
	public final String getStringField(int fieldId) {
		switch (fieldId) {
			case 105: return displayName;
			case 107: return nickname;
			case 108: return note;
			case 116: return title;
			case 122: return phoneticGivenName;
			case 123: return phoneticFamilyName;
			case 124: return phoneticMiddleName;
			case 1410: return serverId;
			default: return null;
		}
	}

	/**
	 * Typed fields return the value of the index-th entry, or null when the index is past the end;
	 * the string fields ignore index.
	 */
	public final String getValue(int fieldId, int index) {
		switch (fieldId) {
			case 100:
			case 103:
			case 114:
			case 117:
			case 125:
			case 126:
			case 1100: {
				TDataType[] types = getTypes(fieldId);
				if (types != null && types.length > index) {
					return types[index].value;
				}
				return null;
			}
			case 105:
			case 107:
			case 108:
			case 116:
			case 122:
			case 123:
			case 124:
			case 1410:
				return getStringField(fieldId);
			default:
				return null;
		}
	}

	/**
	 * Typed fields give a two-slot array of value and label, left null when the index is out of
	 * range. Postal gives seven parts or null out of range, organization gives company and
	 * department, and name gives five parts; any other id gives null.
	 */
	public final String[] getValues(int fieldId, int index) {
		if (fieldId == 114 || fieldId == 103 || fieldId == 125 || fieldId == 126 || fieldId == 1100) {
			String[] values = new String[2];
			TDataType[] types = getTypes(fieldId);
			if (types != null && types.length > index) {
				values[0] = types[index].value;
				values[1] = types[index].label;
			}
			return values;
		}
		if (fieldId == 109) {
			String[] values = new String[2];
			if (organization != null) {
				values[0] = organization.value;
				values[1] = organization.fifthValue;
			}
			return values;
		}
		if (fieldId == 100) {
			TDataType[] types = getTypes(fieldId);
			if (types != null && types.length > index) {
				String[] values = new String[7];
				TDataType address = types[index];
				values[0] = address.value;
				values[1] = address.secondValue;
				values[2] = address.thirdValue;
				values[3] = address.fourthValue;
				values[4] = address.fifthValue;
				values[5] = address.sixthValue;
				values[6] = address.seventhValue;
				return values;
			}
			return null;
		}
		if (fieldId == 106) {
			String[] values = new String[5];
			if (name != null) {
				values[0] = name.value;
				values[1] = name.secondValue;
				values[2] = name.thirdValue;
				values[3] = name.fourthValue;
				values[4] = name.fifthValue;
			}
			return values;
		}
		return null;
	}

	@Override
	public final boolean equals(Object anotherContact) {
		return false;
	}

	@Override
	public final int hashCode() {
		// -1 is returned for a contact without a row URI, before any provider access.
		if (uri == null) {return -1;}
		int code = version;
		((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - hashCode - Version = " + version);
		// With version 0 the stored version and starred are read from the provider and combined;
		// if the query yields nothing, the result stays 0.
		if (version == 0) {
			Cursor cur = context.getContentResolver().query(ContentUris.withAppendedId(contactList.contentUri, rawContactId),
					new String[]{"version", "starred"}, null, null, null);
			if (cur != null) {
				if (cur.moveToFirst()) {
					code = HashTools.combineHash(cur.getInt(0), cur.getInt(1));
					((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - hashCode - Version = " + cur.getInt(0) + " Starred = " + cur.getInt(1) + " HashCode = " + code);
				}
				cur.close();
			}
		}
		else {
			// Otherwise the version in the field is combined with the starred value in the field,
			// with no provider query.
			code = HashTools.combineHash(code, starred);
			((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - hashCode - Starred = " + starred + " HashCode = " + code);
		}
		return code;
	}

	//--- Set values -----------------------------------------------------------------------------------------

	public final void setDate(int fieldId, long date) {
		// Only fields 101 and 118 take a date; the long value is formatted through
		// AndroidDevice.formatBirthday, and other ids are ignored.
		if (fieldId == 101) {
			birthday = AndroidDevice.formatBirthday(log, date);
		}
		else if (fieldId == 118) {
			anniversary = AndroidDevice.formatBirthday(log, date);
		}
	}

	public final void setField(int fieldId, int typeId, String value) {
		// The 0x80 bit of typeId marks the entry as primary; the remaining bits choose the
		// provider type through toAndroidType.
		boolean primaryFlag = (typeId & 0x80) > 0;
		switch (fieldId) {
			case 103:
			case 114:
			case 117:
			case 125:
			case 126: {
				// Appends one typed entry with no label. Field 100 is not handled here and needs
				// setFromStrings with seven parts.
				setTypes(fieldId, setTypeValue(getTypes(fieldId), toAndroidType(fieldId, typeId), value, primaryFlag, null));
				return;
			}
			case 1100: {
				TDataType[] types = getTypes(fieldId);
				TImData data = createImData(typeId, value);
				int type = toAndroidType(fieldId, typeId);
				TDataType[] imTypesArray = setTypeValue(types, type, data.service, primaryFlag, null);
				// The protocol is stored as a decimal string so that getImFlags can parse it back;
				// it is "-1" when typeId carries no protocol bit.
				imTypesArray[imTypesArray.length - 1].secondValue = String.valueOf(data.protocol);
				imTypesArray[imTypesArray.length - 1].thirdValue = data.customLabel;
				setTypes(fieldId, imTypesArray);
				return;
			}
			case 105: {
				// The string cases call trim on value, so value must be non-null for them.
				displayName = value.trim();
				return;
			}
			case 116: {
				title = value.trim();
				return;
			}
			case 1410: {
				serverId = value.trim();
				return;
			}
			case 107: {
				nickname = value.trim();
				return;
			}
			case 108: {
				// Line breaks are normalized from CRLF to LF before storing the note.
				note = value.trim().replace("\r\n", "\n");
				return;
			}
			case 122: {
				phoneticGivenName = value.trim();
				return;
			}
			case 123: {
				phoneticFamilyName = value.trim();
				return;
			}
			case 124: {
				phoneticMiddleName = value.trim();
				return;
			}
			default:
				return;
		}
	}

	public final void setFromStrings(String[] strings, int fieldId, int typeId) {
		// Keeps only the 0x80 bit; it becomes the primary flag of the new entry.
		int preferred = typeId & 0x80;
		boolean primaryFlag = preferred > 0;
		// Organization needs at least one string, with the department taken from the second when
		// present; the title is not set here.
		if (fieldId == 109 && strings.length > 0) {
			TDataType org = new TDataType();
			organization = org;
			org.value = strings[0];
			if (strings.length > 1) {
				org.fifthValue = strings[1];
			}
		}
		else if (fieldId == 100 && strings.length == 7) {
			TDataType[] types = getTypes(fieldId);
			int type = toAndroidType(fieldId, typeId);
			int i;
			// This duplicates setTypeValue's growth step, because setTypeValue fills only value
			// and label, not the seven address parts.
			if (types == null || types.length == 0) {
				types = new TDataType[] {new TDataType()};
				i = 0;
			}
			else {
				// Create a bigger array and copy current values
				TDataType[] newArray = new TDataType[types.length + 1];
				for (i = 0; i < types.length; i++) {
					newArray[i] = types[i];
				}
				newArray[i] = new TDataType();
				types = newArray;
			}
			TDataType address = types[i];
			address.type = type;
			address.value = strings[0];
			address.secondValue = strings[1];
			address.thirdValue = strings[2];
			address.fourthValue = strings[3];
			address.fifthValue = strings[4];
			address.sixthValue = strings[5];
			address.seventhValue = strings[6];
			address.primary = primaryFlag;
			setTypes(fieldId, types);
		}
		else if (fieldId == 106 && strings.length == 5) {
			TDataType fullName = new TDataType();
			name = fullName;
			fullName.value = strings[0];
			fullName.secondValue = strings[1];
			fullName.thirdValue = strings[2];
			fullName.fourthValue = strings[3];
			fullName.fifthValue = strings[4];
		}
		else if ((fieldId == 114 || fieldId == 103 || fieldId == 125 || fieldId == 126) && strings.length >= 1) {
			// The optional second string becomes the entry's label.
			setTypes(fieldId, setTypeValue(getTypes(fieldId), toAndroidType(fieldId, typeId), strings[0], primaryFlag,
					strings.length > 1 ? strings[1] : null));
		}
		else if (fieldId == 1100 && strings.length > 0) {
			TDataType[] types = getTypes(fieldId);
			TImData data = createImData(typeId, strings[0]);
			TDataType[] imTypesArray;
			// A non-null second string is kept both as the entry label and as thirdValue, the
			// custom protocol; without one both stay null.
			if (strings.length > 1 && strings[1] != null) {
				data.customLabel = strings[1];
				imTypesArray = setTypeValue(types, toAndroidType(fieldId, typeId), data.service, preferred > 0, strings[1]);
			}
			else {
				imTypesArray = setTypeValue(types, toAndroidType(fieldId, typeId), data.service, preferred > 0, null);
			}
			imTypesArray[imTypesArray.length - 1].secondValue = String.valueOf(data.protocol);
			imTypesArray[imTypesArray.length - 1].thirdValue = data.customLabel;
			setTypes(fieldId, imTypesArray);
		}
	}

	/**
	 * Returns the bytes of the display photo file, or null when fileId is not positive, when the
	 * descriptor cannot be opened, when the file is larger than a positive maxSize, or on
	 * IOException. A maxSize of 0 or less means no size limit.
	 */
	public final byte[] loadDisplayPhoto(long fileId, long maxSize) {
		if (fileId > 0L) {
			((LogImpl) log).debug("NabCoreServices", "SYNC - BContact - getDataDisplayPhoto - a_PhotoFileId = " + fileId);
			Uri photoUri = ContentUris.withAppendedId(ContactsContract.DisplayPhoto.CONTENT_URI, fileId);
			AssetFileDescriptor descriptor = null;
			try {
				descriptor = context.getContentResolver().openAssetFileDescriptor(photoUri, "r");
				if (descriptor == null) {
					return null;
				}
				// Skip photos bigger than the given size
				if (maxSize > 0L && descriptor.getLength() > maxSize) {
					return null;
				}
				return IoUtils.readStreamToBytes(log, descriptor.createInputStream());
			}
			catch (IOException e) {
				((LogImpl) log).error("NabCoreServices", "SYNC - BContact - getDataDisplayPhoto -", e);
				return null;
			}
			finally {
				// The descriptor is closed on every path, and a failure while closing is only
				// logged.
				if (descriptor != null) {
					try {
						descriptor.close();
					}
					catch (IOException e) {
						((LogImpl) log).error("NabCoreServices", "SYNC - BContact - getDataDisplayPhoto IOException -", e);
					}
				}
			}
		}
		return null;
	}
}
