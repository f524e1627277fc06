package com.garnenex.backup.manager;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.garnenex.backup.data.BackupCategory;
import com.garnenex.backup.provider.progress.BackupProgressListener;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.base.util.Result;
import com.garnenex.common.util.Maybe;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backs up and restores contact data.
 */
public class ContactsBackup extends ProviderDataManager
{
	private static final LogTag log = new LogTag("ContactManager");


	/**
	 * This helper class holds constants that we can use in queries against the Contacts databases.
	 */
	private static final class ContactFields
	{
		/** The ID column */
		public static final String ID = "_id";

		/** The MIME type within a contact */
		public static final String MIME_TYPE = "mimetype";

		/** The name field */
		public static final String NAME = "data1";

		/** The organization name */
		public static final String ORG_NAME = "data1";

		/** The phone number */
		public static final String PHONE_NUMBER = "data1";
		/**
		 * Many constants above are the same column, data1; which meaning applies depends on the
		 * row's mimetype.
		 */
		public static final String PHONE_TYPE = "data2";
		public static final String PHONE_LABEL = "data3";

		/** The email address */
		public static final String EMAIL_ADDRESS = "data1";

		/** The postal address field */
		public static final String POSTAL_ADDRESS = "data1";

		/** IM constants */
		public static final String IM_NAME = "data1";
		/**
		 * This is the protocol code. For a custom protocol the name itself is read from
		 * Im.CUSTOM_PROTOCOL.
		 */
		public static final String IM_PROTOCOL = "data5";

		/** The note field */
		public static final String NOTE = "data1";

		/** Nickname */
		public static final String NICKNAME = "data1";

		/** Organization data */
		public static final String ORGANIZATION_DEPARTMENT = "data5";
		public static final String ORGANIZATION_JOB_DESCRIPTION = "data6";
		public static final String ORGANIZATION_TITLE = "data4";
		public static final String ORGANIZATION_OFFICE_LOCATION = "data9";
	}

	private static final Uri rawContactsUri = RawContacts.CONTENT_URI;

	/** Columns queried from the raw contacts table */
	private HashSet<String> idColumns = new HashSet<String>();

	/** Columns queried from the data table */
	private HashSet<String> dataColumns = new HashSet<String>();


	public ContactsBackup(Context context)
	{
		super(context);

		// Only the raw contact id is read from this table; all field values come from the
		// per-contact data query.
		idColumns.add(ContactFields.ID);

		// mimetype plus data1 to data14 covers every ContactFields column and Im.CUSTOM_PROTOCOL.
		dataColumns.add(ContactFields.MIME_TYPE);
		dataColumns.add("data1");
		dataColumns.add("data2");
		dataColumns.add("data3");
		dataColumns.add("data4");
		dataColumns.add("data5");
		dataColumns.add("data6");
		dataColumns.add("data7");
		dataColumns.add("data8");
		dataColumns.add("data9");
		dataColumns.add("data10");
		dataColumns.add("data11");
		dataColumns.add("data12");
		dataColumns.add("data13");
		dataColumns.add("data14");
	}


	@Override
	protected BackupCategory getDataType()
	{
		return BackupCategory.CONTACTS;
	}


	/**
	 * Builds one object per raw contact not flagged deleted: id, then name, nickname and note as
	 * strings, and numbers, email_addresses, organizations, ims and addresses as arrays. Each key
	 * is present only when a matching row exists.
	 */
	public JSONArray backup(Maybe<BackupProgressListener> progressListener, Maybe<BackupManager.CancelSignal> cancelSignal)
	{
		JSONArray result = new JSONArray();

		// This exists to query all of the contacts
		JSONArray rawContacts = queryWithColumns(
			rawContactsUri,
			RawContacts.DELETED + " = 0",
			null,
			idColumns,
			Maybe.<BackupProgressListener> nothing(),
			cancelSignal
		);

		JSONArray contactDataRows;
		// This loop does not check cancellation itself; cancelSignal is only handed to the
		// queries.
		for (int i = 0; i < rawContacts.length(); i++) {
			try {
				JSONObject contactJson = rawContacts.optJSONObject(i);

				// This is the object we're going to add data to
				JSONObject contact = new JSONObject();
				if (contactJson != null) {
					// The contact is added before its data is queried. If a later step throws, a
					// partly filled object stays in the result.
					result.put(contact);

					String id = contactJson.optString(ContactFields.ID);
					contact.put("id", id);

					contactDataRows = queryWithColumns(
						Data.CONTENT_URI,
						Data.RAW_CONTACT_ID + " = ?",
						new String[] {
							id
						},
						dataColumns,
						Maybe.<BackupProgressListener> nothing(),
						cancelSignal
					);

					// Put the data into the contact object
					for (int r = 0; r < contactDataRows.length(); r++) {
						addDataRow(contact, contactDataRows.optJSONObject(r));
					}
				}

				// Report progress after each contact
				if (progressListener.hasValue()) {
					// Inner queries get no listener, so progress is reported here once per raw
					// contact. This also happens for elements that were not objects, but not when
					// the step threw.
					BackupProgressListener.ProgressInfo progress = new BackupProgressListener.ProgressInfo(
						BackupCategory.CONTACTS,
						BackupProgressListener.ProgressInfo.Phase.BACKUP,
						i + 1,
						rawContacts.length(),
						true
					);

					progressListener.getValue().onProgress(progress);
				}
			} catch (Exception e) {
				// A failing contact is logged and the loop continues with the next one.
				ErrorReporter2.getInstance().logError("The JSON library failed in ContactManager", e);
			}
		}

		return result;
	}


	/**
	 * Rows with any other mimetype are dropped. Name, nickname and note are single fields, so when
	 * there are several such rows the last one read wins; the other kinds append to arrays.
	 */
	private void addDataRow(JSONObject contact, JSONObject dataRow)
	{
		String mimetype = dataRow.optString(ContactFields.MIME_TYPE);
		if (mimetype.equals(StructuredName.CONTENT_ITEM_TYPE)) {
			// Add a name
			addName(contact, dataRow);
		} else if (mimetype.equals(Organization.CONTENT_ITEM_TYPE)) {
			// Add an organization
			addOrganization(contact, dataRow);
		} else if (mimetype.equals(Email.CONTENT_ITEM_TYPE)) {
			// Add an email
			addEmail(contact, dataRow);
		} else if (mimetype.equals(Phone.CONTENT_ITEM_TYPE)) {
			// Add a phone number
			addPhone(contact, dataRow);
		} else if (mimetype.equals(Note.CONTENT_ITEM_TYPE)) {
			// Add a note
			addNote(contact, dataRow);
		} else if (mimetype.equals(Im.CONTENT_ITEM_TYPE)) {
			// Add an IM title
			addIm(contact, dataRow);
		} else if (mimetype.equals(StructuredPostal.CONTENT_ITEM_TYPE)) {
			// Add a postal address
			addAddress(contact, dataRow);
		} else if (mimetype.equals(Nickname.CONTENT_ITEM_TYPE)) {
			// Add a nickname
			addNickname(contact, dataRow);
		}
	}


	private void addNickname(JSONObject contact, JSONObject dataRow)
	{
		String nickname = dataRow.optString(ContactFields.NICKNAME);
		putField(contact, "nickname", nickname);
	}


	private void addAddress(JSONObject contact, JSONObject dataRow)
	{
		// Create the postal address object
		JSONObject address = new JSONObject();
		// A missing column puts null, which removes the key, so the address object can end up
		// empty and restores as an empty address.
		putField(address, "address", dataRow.opt(ContactFields.POSTAL_ADDRESS));

		// Add the address to the addresses list
		appendField(contact, "addresses", address);
	}


	private void addIm(JSONObject contact, JSONObject dataRow)
	{
		JSONObject im = new JSONObject();
		putField(im, "name", dataRow.opt(ContactFields.IM_NAME));
		// A custom protocol is saved as its own name rather than "custom". Example: custom
		// protocol "xyz" is saved as "xyz" and restored as PROTOCOL_CUSTOM with CUSTOM_PROTOCOL
		// "xyz". A custom name equal to a built-in one, such as "skype", comes back as that
		// built-in protocol.
		putField(im, "protocol", dataRow.optInt(ContactFields.IM_PROTOCOL) == Im.PROTOCOL_CUSTOM ? dataRow.optString(Im.CUSTOM_PROTOCOL) : protocolName(dataRow.optInt(ContactFields.IM_PROTOCOL)));

		// Append this IM
		appendField(contact, "ims", im);
	}


	/**
	 * Gets the protocol's name when given the protocol's enumeration.
	 * @param enumeration The protocol enumeration
	 * @return The name of the protocol or "custom" if the enumeration is not recognized or is protocol.custom.
	 */
	private String protocolName(int enumeration)
	{
		// These names must stay in step with protocolCode. A name protocolCode does not know
		// restores as a custom protocol with that name as its text.
		switch (enumeration) {
			case Im.PROTOCOL_AIM:
				return "aol";
			case Im.PROTOCOL_CUSTOM:
				return "custom";
			case Im.PROTOCOL_GOOGLE_TALK:
				return "google_talk";
			case Im.PROTOCOL_ICQ:
				return "icq";
			case Im.PROTOCOL_JABBER:
				return "jabber";
			case Im.PROTOCOL_MSN:
				return "msn";
			case Im.PROTOCOL_NETMEETING:
				return "netmeeting";
			case Im.PROTOCOL_QQ:
				return "qq";
			case Im.PROTOCOL_SKYPE:
				return "skype";
			case Im.PROTOCOL_YAHOO:
				return "yahoo";
			default:
				return "custom";
		}
	}


	/**
	 * opt gives null for a missing column, and putting null removes the key, so an earlier note is
	 * dropped too.
	 */
	private void addNote(JSONObject contact, JSONObject dataRow)
	{
		// Put the note text
		putField(contact, "note", dataRow.opt(ContactFields.NOTE));
	}


	private void addPhone(JSONObject contact, JSONObject dataRow)
	{
		// Create the JSONObject
		JSONObject phone = new JSONObject();
		putField(phone, "number", dataRow.optString(ContactFields.PHONE_NUMBER));
		// For TYPE_CUSTOM the user's label is stored in place of a type name. phoneTypeCode turns
		// any unknown text into TYPE_CUSTOM, so restore puts the label back. Example: label "Gym"
		// is saved as type "Gym" and restored as TYPE_CUSTOM with LABEL "Gym".
		putField(phone, "type", dataRow.optInt(ContactFields.PHONE_TYPE) == ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM ? dataRow.optString(ContactFields.PHONE_LABEL) : phoneTypeName(dataRow.optInt(ContactFields.PHONE_TYPE)));

		// Add the JSONObject to the numbers array
		appendField(contact, "numbers", phone);
	}


	/**
	 * Returns the String representation of the phone.type enumeration.<p>
	 * The enumeration can be found in {@link CommonDataKinds.Phone}
	 * @param enumeration The enumeration integer
	 * @return A string representation of the enumeration constant.
	 */
	private String phoneTypeName(int enumeration)
	{
		// These names must match phoneTypeCode. Types not listed become "custom", which restores
		// as TYPE_CUSTOM labelled "custom".
		switch (enumeration) {
			case CommonDataKinds.Phone.TYPE_ASSISTANT:
				return "assistant";
			case CommonDataKinds.Phone.TYPE_CALLBACK:
				return "callback";
			case CommonDataKinds.Phone.TYPE_CAR:
				return "car";
			case CommonDataKinds.Phone.TYPE_COMPANY_MAIN:
				return "company_main";
			case CommonDataKinds.Phone.TYPE_CUSTOM:
				return "custom";
			case CommonDataKinds.Phone.TYPE_FAX_HOME:
				return "fax_home";
			case CommonDataKinds.Phone.TYPE_FAX_WORK:
				return "fax_work";
			case CommonDataKinds.Phone.TYPE_HOME:
				return "home";
			case CommonDataKinds.Phone.TYPE_ISDN:
				return "isdn";
			case CommonDataKinds.Phone.TYPE_MAIN:
				return "main";
			case CommonDataKinds.Phone.TYPE_MMS:
				return "mms";
			case CommonDataKinds.Phone.TYPE_MOBILE:
				return "mobile";
			case CommonDataKinds.Phone.TYPE_OTHER:
				return "other";
			case CommonDataKinds.Phone.TYPE_OTHER_FAX:
				return "fax_other";
			case CommonDataKinds.Phone.TYPE_PAGER:
				return "pager";
			case CommonDataKinds.Phone.TYPE_RADIO:
				return "radio";
			case CommonDataKinds.Phone.TYPE_TELEX:
				return "telex";
			case CommonDataKinds.Phone.TYPE_TTY_TDD:
				return "tty_tdd";
			case CommonDataKinds.Phone.TYPE_WORK:
				return "work";
			case CommonDataKinds.Phone.TYPE_WORK_MOBILE:
				return "work_mobile";
			case CommonDataKinds.Phone.TYPE_WORK_PAGER:
				return "work_pager";
			default:
				return "custom";
		}
	}


	private void addEmail(JSONObject contact, JSONObject dataRow)
	{
		// Create the dictionary object
		JSONObject email = new JSONObject();
		putField(email, "address", dataRow.optString(ContactFields.EMAIL_ADDRESS));
		// Email type and label use the same data2 and data3 columns as phone type and label. A
		// custom label is saved as the type text; emailTypeCode returns -1 for it, so restore
		// writes TYPE_CUSTOM with that label.
		putField(email, "type", dataRow.optInt(ContactFields.PHONE_TYPE) == Email.TYPE_CUSTOM ? dataRow.optString(ContactFields.PHONE_LABEL) : emailTypeName(dataRow.optInt(ContactFields.PHONE_TYPE)));

		// Append that object to the email_addresses array
		appendField(contact, "email_addresses", email);
	}


	/**
	 * Returns a string chosen from the email.type enumeration<p>
	 * The enumeration can be found in {@link Email}
	 * @param enumeration The integer value of the type
	 * @return The string representation of that type
	 */
	private Object emailTypeName(int enumeration)
	{
		// Declared as Object, but every branch returns a String. These names must match
		// emailTypeCode.
		switch (enumeration) {
			case Email.TYPE_CUSTOM:
				return "custom";
			case Email.TYPE_HOME:
				return "home";
			case Email.TYPE_MOBILE:
				return "mobile";
			case Email.TYPE_OTHER:
				return "other";
			case Email.TYPE_WORK:
				return "work";
			default:
				return "custom";
		}
	}


	/**
	 * optString turns missing columns into empty strings, so every organization object has all
	 * five keys.
	 */
	private void addOrganization(JSONObject contact, JSONObject dataRow)
	{
		// This is the object to store into the organizations array
		JSONObject organization = new JSONObject();

		// Name
		putField(organization, "company", dataRow.optString(ContactFields.ORG_NAME));

		// Title
		putField(organization, "title", dataRow.optString(ContactFields.ORGANIZATION_TITLE));

		// Add the organization data
		putField(organization, "department", dataRow.optString(ContactFields.ORGANIZATION_DEPARTMENT));
		putField(organization, "job_description", dataRow.optString(ContactFields.ORGANIZATION_JOB_DESCRIPTION));
		putField(organization, "office_location", dataRow.optString(ContactFields.ORGANIZATION_OFFICE_LOCATION));

		// Append the organization to the organizations array
		appendField(contact, "organizations", organization);
	}


	private void addName(JSONObject contact, JSONObject dataRow)
	{
		// Add just the name string.
		putField(contact, "name", dataRow.optString(ContactFields.NAME));
	}


	/**
	 * Puts the field into the object, logging any JSON error.
	 * @param object
	 * @param field
	 * @param value
	 */
	private void putField(JSONObject object, String field, Object value)
	{
		// A JSONException is logged and swallowed, so the caller carries on without that field.
		try {
			object.put(field, value);
		} catch (JSONException e) {
			ErrorReporter2.getInstance().logError("Error collecting nickname", e);
		}
	}


	/**
	 * Adds an object to an array of objects, unless the array doesn't exist yet. If the array doesn't exist, create it.
	 * @param object The object to add objects to
	 * @param key The key for the array in the object
	 * @param value The value to append to the array
	 */
	private void appendField(JSONObject object, String key, JSONObject value)
	{
		try {
			// The array is created on first use. A key therefore exists only when at least one row
			// of its kind was seen, which the operations methods test with has(). A key holding a
			// non-array makes getJSONArray throw, and the error is logged.
			if (!object.has(key)) {
				object.put(key, new JSONArray());
			}

			object.getJSONArray(key).put(value);
		} catch (JSONException e) {
			ErrorReporter2.getInstance().logError("Error collecting nickname", e);
		}
	}


	/**
	 * deleteAll only logs its errors, so null or empty data clears the contacts and still returns
	 * success. insertContacts catches errors per contact, so success is also returned when some
	 * contacts failed.
	 */
	public Result restore(JSONArray data, Maybe<BackupProgressListener> progressListener, Maybe<BackupManager.CancelSignal> cancelSignal)
	{
		// Delete all of the current entries before restoring
		deleteAll(context);

		try {
			// Restore the contacts
			if (data != null && data.length() > 0) {
				insertContacts(data, progressListener, cancelSignal);
			}

			return Result.success();
		} catch (Exception e) {
			// Something went wrong, report the error
			ErrorReporter2.getInstance().logError("Failed to restore contacts", e);
			return Result.failure(e);
		}
	}


	/**
	 * Erases all of the contacts on the device
	 * @param context
	 */
	public static void deleteAll(Context context)
	{
		try {
			// Raw contact rows can be left flagged DELETED rather than removed, which is why count
			// and backup filter on DELETED = 0.
			context.getContentResolver().delete(RawContacts.CONTENT_URI, null, null);
		} catch (Exception e) {
			ErrorReporter2.getInstance().logError("Unable to delete contacts", e);
		}
	}


	/**
	 * Gets the number of contacts on the device
	 * @param context
	 * @return The number of contacts on the device.
	 */
	public static int count(Context context)
	{
		// Counts raw contacts, not aggregated contacts, and skips those flagged deleted. A null
		// cursor counts as 0.
		Cursor c = context.getContentResolver().query(rawContactsUri, new String[] {
			RawContacts._ID
		}, RawContacts.DELETED + " = 0", null, null);

		int result = 0;
		if (c != null) {
			result = c.getCount();
			c.close();
		}

		return result;
	}


	/**
	 * Inserts the contacts into the contacts provider, one batch of operations per contact.
	 * @param contacts The array of contacts to insert into the contacts provider.
	 * @param progressListener Optional progress listener
	 * @param cancelSignal Allows for the listeners of this operation to signal to stop.
	 */
	private void insertContacts(JSONArray contacts, Maybe<BackupProgressListener> progressListener, Maybe<BackupManager.CancelSignal> cancelSignal)
	{
		ArrayList<ContentProviderOperation> contentProviderOperations;
		// There is one applyBatch per contact. Any exception is logged and the loop moves on to
		// the next contact. Cancellation is checked only before each contact, so contacts already
		// applied stay on the device.
		for (int i = 0; i < contacts.length(); i++) {
			if (cancelSignal.hasValue() && cancelSignal.getValue().isCancelled()) {
				break;
			}

			try {
				// This is an array of ContentProviderOperations
				contentProviderOperations = new ArrayList<ContentProviderOperation>();

				// Keep the column index handy
				int rawContactIndex = contentProviderOperations.size();

				// This is the raw contact row
				ContentProviderOperation pendingOperation = ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue(RawContacts.AGGREGATION_MODE, RawContacts.AGGREGATION_MODE_DEFAULT).build();
				// The list is empty when its size is read, so rawContactIndex is always 0. This
				// insert must stay the first operation so that every back reference resolves to
				// the new raw contact id.
				contentProviderOperations.add(pendingOperation);

				// Create the rest of the operations
				buildOperations(contentProviderOperations, contacts.optJSONObject(i), rawContactIndex);

				// Apply the transaction
				context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, contentProviderOperations);

				// Reported only for contacts whose batch applied, so failed contacts leave a gap
				// in the count sequence.
				if (progressListener.hasValue()) {
					BackupProgressListener.ProgressInfo progress = new BackupProgressListener.ProgressInfo(
						getDataType(),
						BackupProgressListener.ProgressInfo.Phase.RESTORE,
						i + 1,
						contacts.length(),
						true
					);

					progressListener.getValue().onProgress(progress);
				}
			} catch (Exception e) {
				ErrorReporter2.getInstance().logError("CONTACTS GO BOOM!", e);
			}
		}
	}


	/**
	 * Creates the insert operations for all of the fields inside the JSONObject.
	 * @param result The array to store those values inside
	 * @param contact The contact information
	 * @param rawContactIndex The index of the raw contact insert operation
	 * @return The array containing all of the insert operations
	 */
	private ArrayList<ContentProviderOperation> buildOperations(ArrayList<ContentProviderOperation> result, JSONObject contact, int rawContactIndex)
	{
		// Add the name
		result.add(nameOperation(contact, rawContactIndex));

		// Add the emails
		result.addAll(emailOperations(contact, rawContactIndex));

		// Add the organizations
		result.addAll(organizationOperations(contact, rawContactIndex));

		// Add the phone numbers
		result.addAll(phoneOperations(contact, rawContactIndex));

		// Get the notes
		result.add(noteOperation(contact, rawContactIndex));

		// Get the IMs
		result.addAll(imOperations(contact, rawContactIndex));

		// Get the address operations
		result.addAll(addressOperations(contact, rawContactIndex));

		// Get the nickname
		result.add(nicknameOperation(contact, rawContactIndex));

		// Return the result
		return result;
	}


	/**
	 * Returns the nickname operation for the contact.
	 * @param contact
	 * @param rawContactIndex
	 * @return The nickname operation
	 */
	private ContentProviderOperation nicknameOperation(JSONObject contact, int rawContactIndex)
	{
		// Always built, even when the backup has no nickname; an empty nickname row is then
		// inserted. The name and note rows behave the same way.
		ContentProviderOperation result = newDataBuilder(rawContactIndex, Nickname.CONTENT_ITEM_TYPE)
			.withValue(Nickname.NAME, contact.optString("nickname"))
			.build();

		return result;
	}


	/**
	 * Returns the address insert operations for a contact.
	 * @param contact The contact to get operations for
	 * @param rawContactIndex The raw contact index in the backreference array
	 * @return The addresses insert operations for a contact or <code>new ArrayList{@literal <ContentProviderOperations>}()</code> if the contact doesn't have any address values.
	 */
	private ArrayList<ContentProviderOperation> addressOperations(JSONObject contact, int rawContactIndex)
	{
		// If there are no addresses
		ArrayList<ContentProviderOperation> result;
		// Only has() guards the loop. A value that is not an array, or an element that is not an
		// object, throws NullPointerException, and insertContacts skips the whole contact.
		if (!contact.has("addresses")) {
			result = new ArrayList<ContentProviderOperation>();
		} else {
			// Parse the JSONArray
			result = new ArrayList<ContentProviderOperation>();
			for (int i = 0; i < contact.optJSONArray("addresses").length(); i++) {
				JSONObject address = contact.optJSONArray("addresses").optJSONObject(i);
				ContentProviderOperation operation = newDataBuilder(rawContactIndex, StructuredPostal.CONTENT_ITEM_TYPE)
					.withValue(StructuredPostal.FORMATTED_ADDRESS, address.optString("address"))
					.build();

				result.add(operation);
			}
		}

		return result;
	}


	/**
	 * Returns the emails as ContentProviderOperations inserted into the ContactsContract.Data.CONTENT_URI table type 'Email.CONTENT_ITEM_TYPE'.
	 * @param contact A JSON representation of the contact.
	 * @param rawContactIndex The position of the RawContact.CONTENT_URI entry in the operation queue.
	 * @return An ArrayList with the insert operation for all of the emails for the contact and a back reference to
	 * the RawContact._ID value, or an empty list if the email address field doesn't exist in the object.
	 */
	private ArrayList<ContentProviderOperation> emailOperations(JSONObject contact, int rawContactIndex)
	{
		// Handle no emails
		ArrayList<ContentProviderOperation> result;
		if (!contact.has("email_addresses")) {
			result = new ArrayList<ContentProviderOperation>();
		} else {
			// Parse the emails
			result = new ArrayList<ContentProviderOperation>();
			for (int i = 0; i < contact.optJSONArray("email_addresses").length(); i++) {
				// The email object
				JSONObject emailJson = contact.optJSONArray("email_addresses").optJSONObject(i);

				// Create the operation
				ContentProviderOperation.Builder builder = newDataBuilder(rawContactIndex, Email.CONTENT_ITEM_TYPE)
					.withValue(Email.ADDRESS, emailJson.optString("address"));

				// Every built-in email type is above 0 and TYPE_CUSTOM is 0. The -1 that
				// emailTypeCode gives for unknown text, including "custom", lands here and the
				// text becomes the label.
				if (emailTypeCode(emailJson.optString("type")) > 0) {
					builder.withValue(Email.TYPE, emailTypeCode(emailJson.optString("type")));
				} else {
					builder.withValue(Email.TYPE, Email.TYPE_CUSTOM);
					builder.withValue(Email.LABEL, emailJson.optString("type"));
				}

				// Add the operation to the transaction
				result.add(builder.build());
			}
		}

		// Return the result
		return result;
	}


	/**
	 * Gets the Email.type code from the textual representation.<p>
	 * This is from {@link Email}
	 * @param textual The textual representation of the email type
	 * @return The value of the enumeration, or -1 if it is not recognized.
	 */
	private int emailTypeCode(String textual)
	{
		// This is the inverse of emailTypeName; "custom" and any other text give -1.
		return
			textual.equals("home") ?
				Email.TYPE_HOME : textual.equals("work") ?
					Email.TYPE_WORK :
					textual.equals("other") ?
						Email.TYPE_OTHER : textual.equals("mobile") ?
							Email.TYPE_MOBILE : -1;
	}


	/**
	 * Generates the Im insert operations for the object representation of a contact.
	 * @param contact The JSON object representing a contact.
	 * @param rawContactIndex The current raw contact index.
	 * @return Returns an array list with the insert operations, empty if the IM field doesn't exist in the object.
	 */
	private ArrayList<ContentProviderOperation> imOperations(JSONObject contact, int rawContactIndex)
	{
		// If there are no ims
		ArrayList<ContentProviderOperation> result;
		if (!contact.has("ims")) {
			result = new ArrayList<ContentProviderOperation>();
		} else {
			result = new ArrayList<ContentProviderOperation>();
			for (int i = 0; i < contact.optJSONArray("ims").length(); i++) {
				// This is an IM JSONObject
				JSONObject im = contact.optJSONArray("ims").optJSONObject(i);

				ContentProviderOperation.Builder operation = newDataBuilder(rawContactIndex, Im.CONTENT_ITEM_TYPE)
					.withValue(Im.DATA, im.optString("name"))
					.withValue(Im.PROTOCOL, protocolCode(im.optString("protocol")));

				// Unknown text, including "custom", maps to PROTOCOL_CUSTOM, and the text itself
				// becomes the custom protocol name.
				if (protocolCode(im.optString("protocol")) == Im.PROTOCOL_CUSTOM) {
					operation.withValue(Im.CUSTOM_PROTOCOL, im.optString("protocol"));
				}

				// Add the operation to the result
				result.add(operation.build());
			}
		}

		return result;
	}


	/**
	 * Converts the textual representation of the provider into the enumeration value from {@link Im}<p>
	 * Unrecognized names, including "custom", evaluate to {@link Im#PROTOCOL_CUSTOM}
	 * @param textual The textual representation of the protocol
	 * @return The enumeration value for that protocol
	 */
	private int protocolCode(String textual)
	{
		// This is the inverse of protocolName. Matching is exact and case-sensitive, so "AOL"
		// restores as a custom protocol named "AOL".
		return
			textual.equals("aol") ?
				Im.PROTOCOL_AIM : textual.equals("msn") ?
					Im.PROTOCOL_MSN : textual.equals("yahoo") ?
						Im.PROTOCOL_YAHOO : textual.equals("skype") ?
							Im.PROTOCOL_SKYPE : textual.equals("qq") ?
								Im.PROTOCOL_QQ : textual.equals("google_talk") ?
									Im.PROTOCOL_GOOGLE_TALK : textual.equals("icq") ?
										Im.PROTOCOL_ICQ : textual.equals("jabber") ?
											Im.PROTOCOL_JABBER : textual.equals("netmeeting") ?
												Im.PROTOCOL_NETMEETING : Im.PROTOCOL_CUSTOM;
	}


	/**
	 * Generates the note operation for the contact.
	 * @param contact The contact
	 * @param rawContactIndex The index where the contact is in the operation array
	 * @return The insert operation for the contact's note.
	 */
	private ContentProviderOperation noteOperation(JSONObject contact, int rawContactIndex)
	{
		// Always inserted; an absent note gives an empty note row.
		ContentProviderOperation result = newDataBuilder(rawContactIndex, Note.CONTENT_ITEM_TYPE)
			.withValue(Note.NOTE, contact.optString("note"))
			.build();

		return result;
	}


	/**
	 * Generates the phone insert operations for a contact.
	 * @param contact The JSONObject representing a contact.
	 * @param rawContactIndex The index in the operation list where the contact is
	 * @return The list of phone insert operations, empty if the phone number field doesn't exist in the JSONObject.
	 */
	private ArrayList<ContentProviderOperation> phoneOperations(JSONObject contact, int rawContactIndex)
	{
		// If there are no phone numbers
		ArrayList<ContentProviderOperation> result;
		if (!contact.has("numbers")) {
			result = new ArrayList<ContentProviderOperation>();
		} else {
			// Parse the phone numbers and create the operations
			result = new ArrayList<ContentProviderOperation>();
			for (int i = 0; i < contact.optJSONArray("numbers").length(); i++) {
				// The phone JSONObject
				JSONObject number = contact.optJSONArray("numbers").optJSONObject(i);

				// Create the builder
				ContentProviderOperation.Builder operation = newDataBuilder(rawContactIndex, Phone.CONTENT_ITEM_TYPE)
					.withValue(Phone.NUMBER, number.optString("number"))
					.withValue(Phone.TYPE, phoneTypeCode(number.optString("type")));

				// Check to see if this is a custom phone type
				if (phoneTypeCode(number.optString("type")) == Phone.TYPE_CUSTOM) {
					// Reached for any text phoneTypeCode does not know, including "custom",
					// because its fallback 0 equals TYPE_CUSTOM.
					operation.withValue(Phone.LABEL, number.optString("type"));
				}

				// Add the operation to the result
				result.add(operation.build());
			}
		}

		return result;
	}


	/**
	 * Parses a textual representation of the ContactsContract.CommonDataKinds.Phone.type enumeration.
	 * @param textual The textual representation of the enumeration constant.
	 * @return The integer which represents the enumeration constant.
	 */
	private int phoneTypeCode(String textual)
	{
		// Falls back to 0, the value of Phone.TYPE_CUSTOM, where emailTypeCode uses -1.
		// phoneOperations compares the result against TYPE_CUSTOM, so the two must stay equal.
		return
			textual.equals("home") ?
				Phone.TYPE_HOME : textual.equals("mobile") ?
					Phone.TYPE_MOBILE : textual.equals("work") ?
						Phone.TYPE_WORK : textual.equals("fax_work") ?
							Phone.TYPE_FAX_WORK : textual.equals("fax_home") ?
								Phone.TYPE_FAX_HOME : textual.equals("pager") ?
									Phone.TYPE_PAGER : textual.equals("other") ?
										Phone.TYPE_OTHER : textual.equals("callback") ?
											Phone.TYPE_CALLBACK : textual.equals("car") ?
												Phone.TYPE_CAR : textual.equals("company_main") ?
													Phone.TYPE_COMPANY_MAIN : textual.equals("isdn") ?
														Phone.TYPE_ISDN : textual.equals("main") ?
															Phone.TYPE_MAIN : textual.equals("fax_other") ?
																Phone.TYPE_OTHER_FAX : textual.equals("radio") ?
																	Phone.TYPE_RADIO : textual.equals("telex") ?
																		Phone.TYPE_TELEX : textual.equals("tty_tdd") ?
																			Phone.TYPE_TTY_TDD : textual.equals("work_mobile") ?
																				Phone.TYPE_WORK_MOBILE : textual.equals("work_pager") ?
																					Phone.TYPE_WORK_PAGER : textual.equals("assistant") ?
																						Phone.TYPE_ASSISTANT : textual.equals("mms") ?
																							Phone.TYPE_MMS : 0;
	}


	/**
	 * Creates an insert operation array for the contact's organization information. If the 'organizations' field doesn't exist, then it is
	 * skipped.
	 * @param contact The JSON object representing the contact
	 * @param rawContactIndex The index of the RawContacts.CONTENT_URI operation in the operation array.
	 * @return The ContentProviderOperation array for all of the organizations.
	 */
	private ArrayList<ContentProviderOperation> organizationOperations(JSONObject contact, int rawContactIndex)
	{
		// If there are no organizations
		ArrayList<ContentProviderOperation> result;
		if (!contact.has("organizations")) {
			result = new ArrayList<ContentProviderOperation>();
		} else {
			// Parse the organizations into insert operations
			result = new ArrayList<ContentProviderOperation>();
			// Missing keys become empty strings, so all five organization columns are always
			// written.
			for (int i = 0; i < contact.optJSONArray("organizations").length(); i++) {
				// This is an organization JSONObject
				JSONObject organization = contact.optJSONArray("organizations").optJSONObject(i);

				// Create the operation and add it to the list
				result.add(
					newDataBuilder(rawContactIndex, Organization.CONTENT_ITEM_TYPE)
						.withValue(Organization.COMPANY, organization.optString("company"))
						.withValue(Organization.TITLE, organization.optString("title"))
						.withValue(Organization.DEPARTMENT, organization.optString("department"))
						.withValue(Organization.JOB_DESCRIPTION, organization.optString("job_description"))
						.withValue(Organization.OFFICE_LOCATION, organization.optString("office_location"))
						.build()
				);
			}
		}

		// Return the result
		return result;
	}


	/**
	 * Creates an insert operation for the contact's name. This operation should be used in the batch transaction after a RawContacts entry has been
	 * created.<br/>
	 * The link to that raw contact row is made with {@link ContentProviderOperation.Builder#withValueBackReference(String, int)}.
	 * @param contact The contact the JSONObject has just the name in it.
	 * @param rawContactIndex The index of the RawContacts.CONTENT_URI insert operation in the ContentsProviderOperation array. This is used to
	 * create the back reference to the contact.
	 * @return The insert operation for the contact's name
	 */
	private ContentProviderOperation nameOperation(JSONObject contact, int rawContactIndex)
	{
		// Only DISPLAY_NAME is written, since the backup kept only data1 of the name row.
		ContentProviderOperation result = newDataBuilder(rawContactIndex, StructuredName.CONTENT_ITEM_TYPE)
			.withValue(StructuredName.DISPLAY_NAME, contact.optString("name"))
			.build();

		return result;
	}


	/**
	 * Creates a new insert builder to insert a row into {@link ContactsContract.Data#CONTENT_URI} and set the raw contact index for the contact's
	 * primary key field {@link ContactsContract.Data#RAW_CONTACT_ID}.
	 * @param rawContactIndex The index of the RawContact insert operation in the operation array.
	 * @param type One of the {@link ContactsContract.CommonDataKinds} constants, such as {@link ContactsContract.CommonDataKinds.Organization#CONTENT_ITEM_TYPE}.
	 * @return An insert operation builder with the back reference in the {@link ContactsContract.Data#RAW_CONTACT_ID} field and the mime type
	 * of the row set.
	 */
	private ContentProviderOperation.Builder newDataBuilder(int rawContactIndex, String type)
	{
		ContentProviderOperation.Builder result = ContentProviderOperation.newInsert(Data.CONTENT_URI);
		// At apply time the raw contact id is read from the result at rawContactIndex. The raw
		// contact insert must therefore come earlier in the same batch.
		result.withValueBackReference(Data.RAW_CONTACT_ID, rawContactIndex);
		result.withValue(ContactFields.MIME_TYPE, type);

		return result;
	}
}
