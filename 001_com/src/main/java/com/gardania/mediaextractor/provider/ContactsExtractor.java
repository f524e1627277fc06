package com.gardania.mediaextractor.provider;

import android.annotation.SuppressLint;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.Relation;
import android.provider.ContactsContract.CommonDataKinds.SipAddress;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;
import com.gardania.mediaextractor.backup.BackupHandler;
import com.gardania.mediaextractor.model.Address2;
import com.gardania.mediaextractor.model.Attachment;
import com.gardania.mediaextractor.model.Backup;
import com.gardania.mediaextractor.model.Contact;
import com.gardania.mediaextractor.model.Header;
import com.gardania.mediaextractor.model.OrganizationEntry;
import com.gardania.mediaextractor.model.Parameter;
import com.gardania.mediaextractor.model.PostalAddressEntry;
import com.gardania.mediaextractor.model.Property;
import com.gardania.mediaextractor.model.SmsEntry;
import com.gardania.mediaextractor.utils.DateUtils2;
import com.gardania.mediaextractor.utils.DebugLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

/**
 * 
 * Class for doing current contacts extraction and its backup.
 * 
 */

public class ContactsExtractor extends BaseProvider {

	/**
	 * The single column holds the group row id of a membership row.
	 */
	private String[] groupIdProjection = {
			ContactsContract.Data.DATA1
	};
	/**
	 * The order matters: scanInto reads _ID at 0 and STARRED at 1.
	 */
	private String[] contactProjection = {
			ContactsContract.Contacts._ID,
			ContactsContract.Contacts.STARRED
	};
	/**
	 * Matches on the aggregate contact id, not on a raw contact id.
	 */
	private String contactIdSelection = Data.CONTACT_ID + " = ?";
	private Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
	/**
	 * Every branch in scanInto and readContact reads columns by position in this array, for
	 * example 10 for Phone.NUMBER and 37 for Photo.PHOTO. Inserting, removing or reordering an
	 * entry shifts every later index, so those reads must change with it.
	 */
	private String[] dataProjection = {
		Data.MIMETYPE,
		StructuredName.DISPLAY_NAME,
		StructuredName.MIDDLE_NAME,
		StructuredName.GIVEN_NAME,
		StructuredName.FAMILY_NAME,
		StructuredName.SUFFIX,
		StructuredName.PREFIX,
		StructuredName.PHONETIC_GIVEN_NAME,
		StructuredName.PHONETIC_MIDDLE_NAME,
		StructuredName.PHONETIC_FAMILY_NAME,
		Phone.NUMBER,
		Phone.TYPE,
		Phone.LABEL,
		Event.START_DATE,
		Event.TYPE,
		Event.LABEL,
		Email.DATA,
		Email.TYPE,
		Email.LABEL,
		StructuredPostal.POBOX,
		StructuredPostal.STREET,
		StructuredPostal.CITY,
		StructuredPostal.REGION,
		StructuredPostal.POSTCODE,
		StructuredPostal.COUNTRY,
		StructuredPostal.NEIGHBORHOOD,
		StructuredPostal.TYPE,
		StructuredPostal.LABEL,
		Organization.COMPANY,
		Organization.TITLE,
		Organization.TYPE,
		Organization.LABEL,
		Im.DATA,
		Im.PROTOCOL,
		Im.CUSTOM_PROTOCOL,
		Website.URL,
		SipAddress.SIP_ADDRESS,
		Photo.PHOTO,
		Note.NOTE,
		Relation.NAME,
		Relation.TYPE,
		Relation.LABEL,
		Nickname.NAME
	};

	public ContactsExtractor(Context context, FileInfo.FileType fileType,
			MediaExtractorListener listener, ArrayList<String> types) {
		super(context, fileType, listener, types);
		// While active is false, saveItems skips the existing-contact lookup and the duplicate
		// check, and inserts every restored contact. That is the case when the device holds ten or
		// fewer contacts, including when the count query fails and returns 0.
		if(countContacts()<=10){
			active = false;
		}
	}

	/**
	 * Returns the number of contacts read, or 0 when backupHandler is null or the scan is
	 * cancelled.
	 */
	@Override
	public long scanInto(BackupHandler backupHandler) {
		long TempCount = 0;
		if (backupHandler == null) {
			return TempCount;
		}
		String path = backupHandler.preparePath(fileType);
		//get the contact id
		ContentResolver rawContactResolver = context.getContentResolver();
		Cursor contactId_cur = rawContactResolver.query(contactsUri, contactProjection, null, null, null);
		Vector<Backup> contacts = new Vector<Backup>();
		try {
			DebugLog.logDebug("ContactsProvider", "Contact Files extracting...");
			while (contactId_cur.moveToNext() && !cancelled) {
				// The buffer is empty on the first contact and again right after each chunk of ten
				// is written, so ExtractStarted runs at both points.
				if (contacts.size() == 0) {
					int contactsTotal = contactId_cur.getCount();
					listener.ExtractStarted(fileType, contactsTotal);
				}

				Backup mbak = new Backup();
				// Column 0 is _ID and column 1 is STARRED, in the order of contactProjection.
				String id = contactId_cur.getString(0);
				mbak.starred = contactId_cur.getInt(1);

				// query by attaching a query filter to get only a specific
				// contact's data records:
				String[] selectionArgs = {
					id
				};
				// The selection is on the aggregate CONTACT_ID. Data from every raw contact joined
				// into this contact therefore ends up in one Backup. readContact selects the same
				// way, through the contact of the raw contact it is given.
				String groupIds = "";
				Cursor cur = rawContactResolver.query(ContactsContract.Data.CONTENT_URI, dataProjection, contactIdSelection, selectionArgs, null);
				if (cur != null) {
					if (cur.moveToFirst()) {
						do {
							String mimeType = cur.getString(0);
							if (mimeType.equalsIgnoreCase(StructuredName.CONTENT_ITEM_TYPE)) {
								// Null columns become empty strings. The duplicate check calls
								// equalsIgnoreCase on these fields, and empty values are skipped
								// on restore.
								mbak.displayName = cur.getString(1) == null ? "" : cur.getString(1);
								mbak.middleName = cur.getString(2) == null ? "" : cur.getString(2);
								mbak.givenName = cur.getString(3) == null ? "" : cur.getString(3);
								mbak.familyName = cur.getString(4) == null ? "" : cur.getString(4);
								mbak.suffix = cur.getString(5) == null ? "" : cur.getString(5);
								mbak.prefix = cur.getString(6) == null ? "" : cur.getString(6);
								mbak.phoneticGivenName = cur.getString(7) == null ? "" : cur.getString(7);
								mbak.phoneticMiddleName = cur.getString(8) == null ? "" : cur.getString(8);
								mbak.phoneticFamilyName = cur.getString(9) == null ? "" : cur.getString(9);

							} else if (mimeType.equalsIgnoreCase(Phone.CONTENT_ITEM_TYPE)) {
								Contact mContact = new Contact();
								mContact.number = cur.getString(10) == null ? "" : cur.getString(10);
								int type = cur.getInt(11);
								// These labels are the strings addPhoneOp maps back to phone
								// types, so both lists must keep the same spelling. Any other type
								// keeps its custom label text, and that label is restored as
								// TYPE_CUSTOM.
								switch (type) {
								case Phone.TYPE_MOBILE:
									mContact.type = "Mobile";
									break;
								case Phone.TYPE_HOME:
									mContact.type = "Home";
									break;
								case Phone.TYPE_WORK:
									mContact.type = "Work";
									break;
								case Phone.TYPE_FAX_WORK:
									mContact.type = "Work fax";
									break;
								case Phone.TYPE_FAX_HOME:
									mContact.type = "Home fax";
									break;
								case Phone.TYPE_PAGER:
									mContact.type = "Pager";
									break;
								case Phone.TYPE_OTHER:
									mContact.type = "Other";
									break;
								case Phone.TYPE_CALLBACK:
									mContact.type = "Callback";
									break;
								case Phone.TYPE_CAR:
									mContact.type = "Car";
									break;
								case Phone.TYPE_COMPANY_MAIN:
									mContact.type = "Company Main";
									break;
								case Phone.TYPE_ISDN:
									mContact.type = "ISDN";
									break;
								case Phone.TYPE_MAIN:
									mContact.type = "Main";
									break;
								case Phone.TYPE_OTHER_FAX:
									mContact.type = "Other Fax";
									break;
								case Phone.TYPE_RADIO:
									mContact.type = "Radio";
									break;
								case Phone.TYPE_TELEX:
									mContact.type = "Telex";
									break;
								case Phone.TYPE_TTY_TDD:
									mContact.type = "TTY TDD";
									break;
								case Phone.TYPE_WORK_MOBILE:
									mContact.type = "Work Mobile";
									break;
								case Phone.TYPE_WORK_PAGER:
									mContact.type = "Work Pager";
									break;
								case Phone.TYPE_ASSISTANT:
									mContact.type = "Assistant";
									break;
								case Phone.TYPE_MMS:
									mContact.type = "MMS";
									break;
								default:
									mContact.type = cur.getString(12) == null ? "" : cur.getString(12);
									break;
								}
								// Phone rows without a number are not kept.
								if(!mContact.number.equalsIgnoreCase("")){
									mbak.phones.add(mContact);
								}
							} else if (mimeType.equalsIgnoreCase(Event.CONTENT_ITEM_TYPE)) {
								Attachment event = new Attachment();
								// The start date is stored as a millisecond string. addEventOp
								// turns it back into a date string with DateUtils2.formatDate.
								event.startDate = Long.toString(DateUtils2.parseTimestamp(cur.getString(13)));
								event.type = cur.getInt(14);
								// Type 0 is Event.TYPE_CUSTOM, the only type whose label is kept.
								if(event.type==0){
									event.label = cur.getString(15);
								}
								mbak.events.add(event);
							} else if (mimeType.equalsIgnoreCase(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)) {
								Property email = new Property();
								email.address = cur.getString(16)==null?"":cur.getString(16);
								int emailType = cur.getInt(17);
								if (emailType == ContactsContract.CommonDataKinds.Email.TYPE_WORK) {
									email.type = "Work";
								} else if (emailType == ContactsContract.CommonDataKinds.Email.TYPE_HOME) {
									email.type = "Home";
								} else if (emailType == ContactsContract.CommonDataKinds.Email.TYPE_MOBILE) {
									email.type = "Mobile";
								} else if (emailType == ContactsContract.CommonDataKinds.Email.TYPE_OTHER) {
									email.type = "Other";
								} else {
									// An unlisted email type keeps its label, or "Other" when the
									// label is null, which addEmailOp restores as TYPE_OTHER.
									email.type = cur.getString(18)==null?"Other":cur.getString(18);
								}
								if(!email.address.equalsIgnoreCase("")){
									mbak.emails.add(email);
								}
							} else if (mimeType.equalsIgnoreCase(StructuredPostal.CONTENT_ITEM_TYPE)) {
								PostalAddressEntry mPostalEntry = new PostalAddressEntry();
								mPostalEntry.poBox = cur.getString(19)==null?"":cur.getString(19);
								mPostalEntry.street = cur.getString(20)==null?"":cur.getString(20);
								mPostalEntry.city = cur.getString(21)==null?"":cur.getString(21);
								mPostalEntry.region = cur.getString(22)==null?"":cur.getString(22);
								mPostalEntry.postcode = cur.getString(23)==null?"":cur.getString(23);
								mPostalEntry.country = cur.getString(24)==null?"":cur.getString(24);
								mPostalEntry.neighborhood = cur.getString(25)==null?"":cur.getString(25);
								int type = cur.getInt(26);
								if (type == StructuredPostal.TYPE_HOME) {
									mPostalEntry.type = "Home";
								} else if (type == StructuredPostal.TYPE_WORK) {
									mPostalEntry.type = "Work";
								} else if (type == StructuredPostal.TYPE_OTHER) {
									mPostalEntry.type = "Other";
								} else {
									mPostalEntry.type = cur.getString(27)==null?"":cur.getString(27);
								}
								// Postal entries are kept even when every field is empty.
								// saveItems drops such entries on restore.
								mbak.addresses.add(mPostalEntry);
							} else if (mimeType.equalsIgnoreCase(Organization.CONTENT_ITEM_TYPE)) {
								OrganizationEntry mOrganizationEntry = new OrganizationEntry();
								mOrganizationEntry.company = cur.getString(28)==null?"":cur.getString(28);
								mOrganizationEntry.title = cur.getString(29)==null?"":cur.getString(29);
								int type = cur.getInt(30);
								if (type == Organization.TYPE_WORK) {
									mOrganizationEntry.type = "Work";
								} else if (type == Organization.TYPE_OTHER) {
									mOrganizationEntry.type = "Other";
								} else {
									mOrganizationEntry.type = cur.getString(31)==null?"":cur.getString(31);
								}
								// An entry is kept if any one of company, title or type is set.
								// Work and Other types always set type, so those entries are
								// always kept.
								if(!mOrganizationEntry.company.equalsIgnoreCase("") || !mOrganizationEntry.title.equalsIgnoreCase("") || !mOrganizationEntry.type.equalsIgnoreCase("")){
									mbak.organizations.add(mOrganizationEntry);
								}
							} else if (mimeType.equalsIgnoreCase(Im.CONTENT_ITEM_TYPE)) {
								Parameter im = new Parameter();
								im.handle = cur.getString(32)==null?"":cur.getString(32);
								int imProtocol = cur.getInt(33);
								switch (imProtocol) {
								case Im.PROTOCOL_AIM:
									im.protocol = "AIM";
									break;
								case Im.PROTOCOL_MSN:
									// PROTOCOL_MSN is stored as "Windows Live", and addImOp maps
									// that label back.
									im.protocol = "Windows Live";
									break;
								case Im.PROTOCOL_YAHOO:
									im.protocol = "Yahoo";
									break;
								case Im.PROTOCOL_SKYPE:
									im.protocol = "Skype";
									break;
								case Im.PROTOCOL_QQ:
									im.protocol = "QQ";
									break;
								case Im.PROTOCOL_GOOGLE_TALK:
									im.protocol = "Google Talk";
									break;
								case Im.PROTOCOL_ICQ:
									im.protocol = "ICQ";
									break;
								case Im.PROTOCOL_JABBER:
									im.protocol = "Jabber";
									break;
								default:
									im.protocol = cur.getString(34)==null?"":cur.getString(34);
									break;
								}
								if(!im.handle.equalsIgnoreCase("")){
									mbak.ims.add(im);
								}
							} else if (mimeType.equalsIgnoreCase(Website.CONTENT_ITEM_TYPE)) {
								Header website = new Header();
								// Website type is not read, so every website is stored as "Other".
								website.type = "Other";
								website.url = cur.getString(35)==null?"":cur.getString(35);
								if(!website.url.equalsIgnoreCase("")){
									mbak.websites.add(website);
								}
							} else if (mimeType.equalsIgnoreCase(SipAddress.CONTENT_ITEM_TYPE)) {
								mbak.sipAddress = cur.getString(36)==null?"":cur.getString(36);
							} else if (mimeType.equalsIgnoreCase(Photo.CONTENT_ITEM_TYPE)) {
								mbak.photo = cur.getBlob(37);
							} else if (mimeType.equalsIgnoreCase(Note.CONTENT_ITEM_TYPE)) {
								mbak.note = cur.getString(38)==null?"":cur.getString(38);
							} else if (mimeType.equalsIgnoreCase(Relation.CONTENT_ITEM_TYPE)) {
								SmsEntry entry = new SmsEntry();
								entry.name = cur.getString(39)==null?"":cur.getString(39);
								int type = cur.getInt(40);
								// Relation types not listed here leave entry.type as the SmsEntry
								// constructor set it.
								switch (type) {
								case Relation.TYPE_CUSTOM:
									entry.type = cur.getString(41)==null?"":cur.getString(41);
									break;
								case Relation.TYPE_ASSISTANT:
									entry.type = "Assistant";
									break;
								case Relation.TYPE_BROTHER:
									entry.type = "Brother";
									break;
								case Relation.TYPE_CHILD:
									entry.type = "Child";
									break;
								case Relation.TYPE_DOMESTIC_PARTNER:
									entry.type = "Domestic Partner";
									break;
								case Relation.TYPE_FATHER:
									entry.type = "Father";
									break;
								case Relation.TYPE_FRIEND:
									entry.type = "Friend";
									break;
								case Relation.TYPE_MANAGER:
									entry.type = "Manager";
									break;
								case Relation.TYPE_MOTHER:
									entry.type = "Mother";
									break;
								case Relation.TYPE_PARENT:
									entry.type = "Parent";
									break;
								case Relation.TYPE_PARTNER:
									entry.type = "Partner";
									break;
								case Relation.TYPE_REFERRED_BY:
									entry.type = "Referred By";
									break;
								case Relation.TYPE_RELATIVE:
									entry.type = "Relative";
									break;
								case Relation.TYPE_SISTER:
									entry.type = "Sister";
									break;
								case Relation.TYPE_SPOUSE:
									entry.type = "Spouse";
									break;
								}
								if(!entry.name.equalsIgnoreCase("")){
									mbak.relations.add(entry);
								}
							} else if (mimeType.equalsIgnoreCase(Nickname.CONTENT_ITEM_TYPE)) {
								mbak.nickname = cur.getString(42);
								if(mbak.nickname==null)
									mbak.nickname = "";
							} else if (mimeType.equalsIgnoreCase(GroupMembership.CONTENT_ITEM_TYPE)) {
								// Column 1 is DATA1, which holds the group row id for membership rows.
								groupIds = groupIds + cur.getString(1) + ",";
							}
						}while(cur.moveToNext());
					}
					cur.close();
					if(groupIds.endsWith(",")){
						mbak.groups = getGroupsByIds(groupIds.substring(0, groupIds.length()-1));
					}

				}
				contacts.add(mbak);
				TempCount = TempCount + 1;
				// Contacts are written and reported in chunks of ten. With 25 contacts, chunks go
				// out after the 10th and 20th, and the remaining 5 are written after the loop.
				if (listener != null && contacts.size() % 10 ==0) {
					backupHandler.writeToFile(contacts, path);
					listener.ExtractProgress(fileType, 10);
					contacts = new Vector<Backup>();
				}
			}
			DebugLog.logDebug("ContactsProvider", "Contact Files extracted");
			contactId_cur.close();
			// tmp holds what is left after the last full chunk: 25 contacts leave 5, and 30 leave
			// 0, which adds no final write. When no contact was read at all, the empty vector is
			// still written once.
			int tmp = contacts.size()%10;
			if (listener != null && (tmp != 0 || TempCount ==0l)) {
				backupHandler.writeToFile(contacts, path);
				listener.ExtractProgress(fileType, tmp);

			}


		} catch (Exception e) {
			listener.reportError("Error fetching contacts",e);
			DebugLog.logDebug("ContactsProvider", "Error while Contact Files fetching");
			e.printStackTrace();
		}finally{
			if(contactId_cur!=null && !contactId_cur.isClosed()){
				contactId_cur.close();
			}
		}
		// A cancelled scan reports 0 even though chunks written before cancelling stay in the
		// file.
		if(cancelled){
			TempCount = 0;
		}
		return TempCount;
	}
	/**
	 * Get the groups a raw contact belongs to, by querying its group memberships
	 * @param contactId
	 * @return the groups the contact belongs to
	 */
	public Vector<Address2> getGroupsOfContact(String contactId)
	{
		String[] groupWhere = new String[]{
			contactId,
			GroupMembership.CONTENT_ITEM_TYPE
		};
		Cursor groupCursor= context.getContentResolver().query(
				ContactsContract.Data.CONTENT_URI,
				groupIdProjection, 
				ContactsContract.Data.RAW_CONTACT_ID + " = ?" + " AND " + ContactsContract.Data.MIMETYPE + " = ?",
				groupWhere, 
				null);
		String group = "";
		while (groupCursor.moveToNext()) 
		{    
			// DATA1 of a group membership row holds the group's row id. With memberships in groups
			// 3 and 7, this builds "3,7," and the trim below leaves "3,7".
			group = group + groupCursor.getString(0)+",";
		}    
		groupCursor.close();
		if (group != null){
			if(group.contains(",")){
				group = group.substring(0, (group.lastIndexOf(",")));
			}
		}
		return getGroupsByIds(group);
	}
	/**
	 * ids is placed unquoted inside an IN list, so it must be a comma-separated list of numeric
	 * group ids. Only groups whose DELETED column is "0" are returned.
	 */
	public Vector<Address2> getGroupsByIds(String ids){
		Vector<Address2> groups = new Vector<Address2>();
		if(ids!=null){
			Cursor groupCursor= context.getContentResolver().query(
					ContactsContract.Groups.CONTENT_URI,
					null,
					ContactsContract.Groups._ID + " in (" + ids + ")",
					null, 
					null);
			try {
				while (groupCursor!=null && groupCursor.moveToNext()) 
				{    
					String deleted = groupCursor.getString(groupCursor.getColumnIndex(ContactsContract.Groups.DELETED));
					if(deleted.equalsIgnoreCase("0")){
						Address2 group = new Address2();
						group.id = groupCursor.getString(groupCursor.getColumnIndex(ContactsContract.Groups._ID));
						group.title = groupCursor.getString(groupCursor.getColumnIndex(ContactsContract.Groups.TITLE));
						// Groups with no account name or type are labelled "Device".
						if(groupCursor.getString(groupCursor.getColumnIndex(ContactsContract.Groups.ACCOUNT_NAME))!=null){
							group.accountName = groupCursor.getString(groupCursor.getColumnIndex(ContactsContract.Groups.ACCOUNT_NAME));
						}else{
							group.accountName ="Device";
						}
						if(groupCursor.getString(groupCursor.getColumnIndex(ContactsContract.Groups.ACCOUNT_TYPE))!=null){
							group.accountType = groupCursor.getString(groupCursor.getColumnIndex(ContactsContract.Groups.ACCOUNT_TYPE));
						}else{
							group.accountType ="Device";
						}
						groups.add(group);
					}
				}
			} catch (Exception e) {
				listener.reportError("Failed to get group for ids:"+ids, e);
				e.printStackTrace();
			}finally{
				if(groupCursor!=null){
					groupCursor.close();
				}
			}
			groupCursor.close();
		}
		return groups;
	}

	@Override
	public Object scan(Date d) {
		return null;
	}

	public static String getReadPermission(){
		return "android.permission.READ_CONTACTS";
	}

	/**
	 * contacts must be the Vector<Backup> used by saveItems. null counts as 0.
	 */
	@Override
	public long countItems(Object contacts) {
		return contacts!=null?((Vector<Backup>) contacts).size():0l;
	}

	/**
	 * Returns how many contacts were handled, counting those skipped as duplicates. An exception
	 * stops the loop and returns the count reached so far. Cancelling stops before the next
	 * contact.
	 */
	@Override
	public int saveItems(Object items) {
		int count = 0;
		try {
			Vector<Backup> contacts = (Vector<Backup>) items;
			while (count < contacts.size() && !cancelled) {
				Backup contact = contacts.get(count);
				boolean contactExist = false;
				String s1 = "checking contact fn= "+contact.givenName
						+",ln= "+contact.familyName
						+",phone= "+contact.phone
						+", email= "+contact.email
						;
				if(active){
					Cursor existingContacts = findExistingContact(contact);
					// moveToFirst leaves the cursor on its first row, where isDuplicateContact
					// starts reading.
					contactExist = existingContacts!=null&&existingContacts.moveToFirst()?true:false;
					String s11 = "first cursor returns contact exist? "+contactExist;
					if(contactExist){
						contactExist = isDuplicateContact(existingContacts, contact);
						String s2 = "after in depth check contact exist? "+contactExist;
					}
					if(existingContacts!=null){
						existingContacts.close();
					}
				}
				if (!contactExist) {
					ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
					// This raw contact insert must stay first in ops. Every data row built by the
					// add*Op helpers takes its RAW_CONTACT_ID from result 0 through
					// withValueBackReference. Null account type and name put the new raw contact
					// in no account.
					ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue(RawContacts.ACCOUNT_TYPE, null).withValue(RawContacts.ACCOUNT_NAME, null).build());
					addNameOp(ops, contact.displayName, contact.middleName, contact.prefix, contact.suffix, contact.phoneticFamilyName, contact.phoneticGivenName, contact.phoneticMiddleName,contact.givenName,contact.familyName);
					if(contact.phones!=null){
						for (Contact phone : contact.phones) {
							if(phone.number!=null && !phone.number.equalsIgnoreCase("")){
								addPhoneOp(ops, phone.type, phone.number);
							}
						}
					}
					if(contact.emails!=null){
						for (Property p : contact.emails) {
							if(p.address!=null && !p.address.equalsIgnoreCase("")){
								addEmailOp(ops, p.type, p.address);
							}
						}
					}
					if(contact.addresses!=null){
						for (PostalAddressEntry entry : contact.addresses) {
							// Address fields are read without null checks, so every restored entry
							// must hold all seven as strings.
							if(entry.street.equalsIgnoreCase("")&&
									entry.city.equalsIgnoreCase("")&&
									entry.country.equalsIgnoreCase("")&&
									entry.neighborhood.equalsIgnoreCase("")&&
									entry.poBox.equalsIgnoreCase("")&&
									entry.region.equalsIgnoreCase("")&&
									entry.postcode.equalsIgnoreCase("")){
								// skip all empty entries
							}else{
								addPostalOp(ops, entry);
							}
							
						}
					}
					if(contact.organizations!=null){
						for (OrganizationEntry entry : contact.organizations) {
							if((entry.company!=null && !entry.company.equalsIgnoreCase(""))||
									(entry.title!=null && !entry.title.equalsIgnoreCase(""))||
									(entry.type!=null && !entry.type.equalsIgnoreCase(""))){
								addOrganizationOp(ops, entry);
							}
						}
					}
					if(contact.ims!=null){
						for (Parameter im : contact.ims) {
							if(im.handle!=null && !im.handle.equalsIgnoreCase("")){
								addImOp(ops, im);
							}
						}
					}
					if(contact.websites!=null){
						for (Header h : contact.websites) {
							if(h.url!=null && !h.url.equalsIgnoreCase("")){
								addWebsiteOp(ops, h);
							}
						}
					}
					if(contact.relations!=null){
						for (SmsEntry entry : contact.relations) {
							if(entry.name!=null && !entry.name.equalsIgnoreCase("")){
								addRelationOp(ops, entry);
							}
						}
					}
					if(contact.note!=null && !contact.note.equalsIgnoreCase("")){
						addNoteOp(ops, contact.note);
					}
					if(contact.nickname!=null && !contact.nickname.equalsIgnoreCase("")){
						addNicknameOp(ops, contact.nickname);
					}
					if(contact.sipAddress!=null && !contact.sipAddress.equalsIgnoreCase("")){
						addSipOp(ops, contact.sipAddress);
					}
					if(contact.photo!=null && contact.photo.length>0){
						addPhotoOp(ops, contact.photo);
					}
					Vector<String> groupIds = new Vector<String>();
					if(contact.groups!=null && contact.groups.size()>0){
						// Groups are found or created outside the batch, before it runs. A group
						// can be created even when the later batch fails. Membership rows are
						// added after the batch because they need the new raw contact id.
						groupIds = ensureGroups(contact.groups,0);
					}
					if(contact.events!=null && contact.events.size()>0){
						for (Attachment event : contact.events) {
							addEventOp(ops, event);
						}
					}
					ContentProviderResult[] res = applyOperations(context, ops);
					if(res!=null&&res.length>0){
						// res[0] is the result of the raw contact insert at index 0, and the last
						// segment of its URI is the new raw contact id.
						String rawId = res[0].uri.getLastPathSegment();
						if(rawId!=null&&groupIds!=null&&groupIds.size()>0){
							addToGroups(groupIds, rawId);
						}
						// STARRED belongs to the aggregate contact, so the new raw contact id is
						// first turned into its contact id.
						if(contact.starred==1){
							String contactId = getContactIdForRawContact(rawId);
							markStarred(context, contactId);
						}
					}
				}
				count = count + 1;
			}
		} catch (Exception e) {
			listener.reportError("Failed saving contacts",e);
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Returns true when the device already holds a copy of deviceContact. The cursor must already
	 * be on its first row and hold raw contact ids in column 0. Candidates must pass every stage
	 * in turn: equal name fields, sip address and note; equal sizes of every list; then each
	 * phone, email, IM, address and organization of deviceContact must be found among the
	 * candidate's entries. Websites, relations, events and groups are compared only by count, and
	 * nickname and photo are not compared. If any stage leaves no candidate, the result is false.
	 */
	public boolean isDuplicateContact(Cursor exisitngs, final Backup deviceContact){
		boolean flag = false;
		try {
			Collection<Backup> extictingContacts = new ArrayList<Backup>();
			do{
				Backup c = readContact(exisitngs);
				if(c!=null){
					extictingContacts.add(c);
				}
			}while(exisitngs.moveToNext());
			if(extictingContacts!=null && extictingContacts.size()>0){
				Collection<Backup> duplicates = filter(extictingContacts, new Filter<Backup>() {

					@Override
					public boolean matches(Backup tmp) {
						return (
								tmp.displayName.equalsIgnoreCase(deviceContact.displayName) &&
								tmp.middleName.equalsIgnoreCase(deviceContact.middleName) &&
								tmp.suffix.equalsIgnoreCase(deviceContact.suffix) &&
								tmp.prefix.equalsIgnoreCase(deviceContact.prefix) &&
								tmp.phoneticGivenName.equalsIgnoreCase(deviceContact.phoneticGivenName) &&
								tmp.phoneticMiddleName.equalsIgnoreCase(deviceContact.phoneticMiddleName) && 
								tmp.phoneticFamilyName.equalsIgnoreCase(deviceContact.phoneticFamilyName) &&
								tmp.sipAddress.equalsIgnoreCase(deviceContact.sipAddress) &&
								tmp.note.equalsIgnoreCase(deviceContact.note));
					}
				});
				if(duplicates!=null&&duplicates.size()>0){
					duplicates = filter(duplicates,new Filter<Backup>() {

						@Override
						public boolean matches(Backup tmp) {
							return tmp.phones.size()==deviceContact.phones.size() &&
									tmp.emails.size()==deviceContact.emails.size() &&
									tmp.ims.size()==deviceContact.ims.size() &&
									tmp.addresses.size()==deviceContact.addresses.size() &&
									tmp.events.size()==deviceContact.events.size() &&
									tmp.websites.size()==deviceContact.websites.size() &&
									tmp.relations.size()==deviceContact.relations.size() &&
									tmp.organizations.size()==deviceContact.organizations.size() &&
									tmp.groups.size()==deviceContact.groups.size();
						}
					});
					if(duplicates!=null&&duplicates.size()>0){
						// keep only the candidates that contain every phone of the contact
						Collection<Backup> extratmp = new ArrayList<Backup>();
						for (Backup b : duplicates) {
							int checkicount = 0;
							for (final Contact c : deviceContact.phones) {
								Filter<Contact> f = new Filter<Contact>() {

									@Override
									public boolean matches(Contact tmp) {
										return tmp.type.equalsIgnoreCase(c.type) && tmp.number.equalsIgnoreCase(c.number);
									}
								} ;
								Collection<Contact> temp = filter(b.phones, f);
								if(temp!=null&&temp.size()==0){
									break;
								}else{
									checkicount = checkicount +1;
								}
							}
							// Reaching the full count means no phone missed. The break above stops
							// counting at the first missing one. With no phones, 0 equals 0, so
							// every candidate passes this stage.
							if(checkicount==deviceContact.phones.size()){
								extratmp.add(b);
							}
						}
						if(extratmp!=null&&extratmp.size()>0){
							duplicates.clear();
							duplicates.addAll(extratmp);
							extratmp.clear();
							for (Backup b : duplicates) {
								int checkicount = 0;
								for (final Property c : deviceContact.emails) {
									Filter<Property> f = new Filter<Property>() {

										@Override
										public boolean matches(Property tmp) {
											return tmp.type.equalsIgnoreCase(c.type) && tmp.address.equalsIgnoreCase(c.address);
										}
									} ;
									Collection<Property> temp = filter(b.emails, f);
									if(temp!=null&&temp.size()==0){
										break;
									}else{
										checkicount = checkicount +1;
									}
								}
								if(checkicount==deviceContact.emails.size()){
									extratmp.add(b);
								}
							}
							if(extratmp!=null&&extratmp.size()>0){
								duplicates.clear();
								duplicates.addAll(extratmp);
								extratmp.clear();
								for (Backup b : duplicates) {
									int checkicount = 0;
									for (final Parameter c : deviceContact.ims) {
										Filter<Parameter> f = new Filter<Parameter>() {

											@Override
											public boolean matches(Parameter tmp) {
												return tmp.protocol.equalsIgnoreCase(c.protocol) && tmp.handle.equalsIgnoreCase(c.handle);
											}
										} ;
										Collection<Parameter> temp = filter(b.ims, f);
										if(temp!=null&&temp.size()==0){
											break;
										}else{
											checkicount = checkicount +1;
										}
									}
									if(checkicount==deviceContact.ims.size()){
										extratmp.add(b);
									}
								}
								if(extratmp!=null&&extratmp.size()>0){
									duplicates.clear();
									duplicates.addAll(extratmp);
									extratmp.clear();
									for (Backup b : duplicates) {
										int checkicount = 0;
										for (final PostalAddressEntry c : deviceContact.addresses) {
											Filter<PostalAddressEntry> f = new Filter<PostalAddressEntry>() {

												@Override
												public boolean matches(PostalAddressEntry tmp) {
													return tmp.type.equalsIgnoreCase(c.type) && 
															tmp.street.equalsIgnoreCase(c.street) &&
															tmp.poBox.equalsIgnoreCase(c.poBox) &&
															tmp.city.equalsIgnoreCase(c.city) &&
															tmp.country.equalsIgnoreCase(c.country) &&
															tmp.region.equalsIgnoreCase(c.region) &&
															tmp.postcode.equalsIgnoreCase(c.postcode) &&
															tmp.neighborhood.equalsIgnoreCase(c.neighborhood);
												}
											} ;
											Collection<PostalAddressEntry> temp = filter(b.addresses, f);
											if(temp!=null&&temp.size()==0){
												break;
											}else{
												checkicount = checkicount +1;
											}
										}
										if(checkicount==deviceContact.addresses.size()){
											extratmp.add(b);
										}
									}
									if(extratmp!=null&&extratmp.size()>0){
										duplicates.clear();
										duplicates.addAll(extratmp);
										extratmp.clear();
										for (Backup b : duplicates) {
											int checkicount = 0;
											for (final OrganizationEntry c : deviceContact.organizations) {
												Filter<OrganizationEntry> f = new Filter<OrganizationEntry>() {

													@Override
													public boolean matches(OrganizationEntry tmp) {
														return tmp.company.equalsIgnoreCase(c.company) && 
																tmp.title.equalsIgnoreCase(c.title) &&
																tmp.type.equalsIgnoreCase(c.type);
													}
												} ;
												Collection<OrganizationEntry> temp = filter(b.organizations, f);
												if(temp!=null&&temp.size()==0){
													break;
												}else{
													checkicount = checkicount +1;
												}
											}
											if(checkicount==deviceContact.organizations.size()){
												extratmp.add(b);
											}
										}
										if(extratmp!=null&&extratmp.size()>0){
											flag = true;
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			listener.reportError("Error checking for duplicate contact:"+deviceContact.displayName, e);
			e.printStackTrace();
			// A check that throws counts as a duplicate, so saveItems inserts nothing for this
			// contact.
			flag = true;
		}
		String s = "" + flag;
		return flag;
	}
	/**
	 * Always returns a new list holding the matching elements in iteration order, never null.
	 * target must be non-null.
	 */
	public static <T> Collection<T> filter(Collection<T> target, Filter<T> predicate) {
		Collection<T> result = new ArrayList<T>();
		for (T element: target) {
			if (predicate.matches(element)) {
				result.add(element);
			}
		}
		return result;
	}
	/**
	 * 
	 * A predicate interface to define a criteria.
	 *
	 * @param <T>
	 */
	public interface Filter<T> {
		/**
		 * Whether the item meets the criteria.
		 * 
		 * @param item
		 *            the item
		 * @return true if item meets the criteria else false
		 */
		boolean matches(T item);
	}
	/**
	 * Builds a Backup for the contact that one existing raw contact belongs to. The raw contact id
	 * is taken from column 0 of the caller's
	 * cursor. The parameter is then reused for the data query, so the close below closes only the
	 * data query, never the caller's cursor. Nickname is not read here.
	 */
	public Backup readContact(Cursor cur){
		ContentResolver rawContactResolver = context.getContentResolver();
		Backup mbak = new Backup();
		String id =  cur.getString(0);
		String groupIds = "";
		String selection = Data.CONTACT_ID + " = ?";
		String[] selectionArgs = {
			getContactIdForRawContact(id)
		};
		cur = rawContactResolver.query(ContactsContract.Data.CONTENT_URI, dataProjection, selection, selectionArgs, null);
		if (cur != null) {
			if (cur.moveToFirst()) {
				do {
					String mimeType = cur.getString(0);
					if (mimeType.equalsIgnoreCase(StructuredName.CONTENT_ITEM_TYPE)) {
						mbak.displayName = cur.getString(1) == null ? "" : cur.getString(1);
						mbak.middleName = cur.getString(2) == null ? "" : cur.getString(2);
						mbak.givenName = cur.getString(3) == null ? "" : cur.getString(3);
						mbak.familyName = cur.getString(4) == null ? "" : cur.getString(4);
						mbak.suffix = cur.getString(5) == null ? "" : cur.getString(5);
						mbak.prefix = cur.getString(6) == null ? "" : cur.getString(6);
						mbak.phoneticGivenName = cur.getString(7) == null ? "" : cur.getString(7);
						mbak.phoneticMiddleName = cur.getString(8) == null ? "" : cur.getString(8);
						mbak.phoneticFamilyName = cur.getString(9) == null ? "" : cur.getString(9);
						
					} else if (mimeType.equalsIgnoreCase(Phone.CONTENT_ITEM_TYPE)) {

						Contact mContact = new Contact();
						mContact.number = cur.getString(10) == null ? "" : cur.getString(10);
						int type = cur.getInt(11);
						switch (type) {
						case Phone.TYPE_MOBILE:
							mContact.type = "Mobile";
							break;
						case Phone.TYPE_HOME:
							mContact.type = "Home";
							break;
						case Phone.TYPE_WORK:
							mContact.type = "Work";
							break;
						case Phone.TYPE_FAX_WORK:
							mContact.type = "Work fax";
							break;
						case Phone.TYPE_FAX_HOME:
							mContact.type = "Home fax";
							break;
						case Phone.TYPE_PAGER:
							mContact.type = "Pager";
							break;
						case Phone.TYPE_OTHER:
							mContact.type = "Other";
							break;
						case Phone.TYPE_CALLBACK:
							mContact.type = "Callback";
							break;
						case Phone.TYPE_CAR:
							mContact.type = "Car";
							break;
						case Phone.TYPE_COMPANY_MAIN:
							mContact.type = "Company Main";
							break;
						case Phone.TYPE_ISDN:
							mContact.type = "ISDN";
							break;
						case Phone.TYPE_MAIN:
							mContact.type = "Main";
							break;
						case Phone.TYPE_OTHER_FAX:
							mContact.type = "Other Fax";
							break;
						case Phone.TYPE_RADIO:
							mContact.type = "Radio";
							break;
						case Phone.TYPE_TELEX:
							mContact.type = "Telex";
							break;
						case Phone.TYPE_TTY_TDD:
							mContact.type = "TTY TDD";
							break;
						case Phone.TYPE_WORK_MOBILE:
							mContact.type = "Work Mobile";
							break;
						case Phone.TYPE_WORK_PAGER:
							mContact.type = "Work Pager";
							break;
						case Phone.TYPE_ASSISTANT:
							mContact.type = "Assistant";
							break;
						case Phone.TYPE_MMS:
							mContact.type = "MMS";
							break;
						default:
							mContact.type = cur.getString(12) == null ? "" : cur.getString(12);
							break;
						}
						if(!mContact.number.equalsIgnoreCase("")){
							mbak.phones.add(mContact);
						}

					} else if (mimeType.equalsIgnoreCase(Event.CONTENT_ITEM_TYPE)) {
						Attachment event = new Attachment();
						event.startDate = Long.toString(DateUtils2.parseTimestamp(cur.getString(13)));
						event.type = cur.getInt(14);
						if(event.type==0){
							event.label = cur.getString(15);
						}
						mbak.events.add(event);

					} else if (mimeType.equalsIgnoreCase(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)) {
						Property email = new Property();
						email.address = cur.getString(16)==null?"":cur.getString(16);
						int emailType = cur.getInt(17);
						if (emailType == ContactsContract.CommonDataKinds.Email.TYPE_WORK) {
							email.type = "Work";
						} else if (emailType == ContactsContract.CommonDataKinds.Email.TYPE_HOME) {
							email.type = "Home";
						} else if (emailType == ContactsContract.CommonDataKinds.Email.TYPE_MOBILE) {
							email.type = "Mobile";
						} else if (emailType == ContactsContract.CommonDataKinds.Email.TYPE_OTHER) {
							email.type = "Other";
						} else {
							email.type = cur.getString(18)==null?"Other":cur.getString(18);
						}
						if(!email.address.equalsIgnoreCase("")){
							mbak.emails.add(email);
						}

					} else if (mimeType.equalsIgnoreCase(StructuredPostal.CONTENT_ITEM_TYPE)) {
						PostalAddressEntry mPostalEntry = new PostalAddressEntry();
						mPostalEntry.poBox = cur.getString(19)==null?"":cur.getString(19);
						mPostalEntry.street = cur.getString(20)==null?"":cur.getString(20);
						mPostalEntry.city = cur.getString(21)==null?"":cur.getString(21);
						mPostalEntry.region = cur.getString(22)==null?"":cur.getString(22);
						mPostalEntry.postcode = cur.getString(23)==null?"":cur.getString(23);
						mPostalEntry.country = cur.getString(24)==null?"":cur.getString(24);
						mPostalEntry.neighborhood = cur.getString(25)==null?"":cur.getString(25);
						int type = cur.getInt(26);
						if (type == StructuredPostal.TYPE_HOME) {
							mPostalEntry.type = "Home";
						} else if (type == StructuredPostal.TYPE_WORK) {
							mPostalEntry.type = "Work";
						} else if (type == StructuredPostal.TYPE_OTHER) {
							mPostalEntry.type = "Other";
						} else {
							mPostalEntry.type = cur.getString(27)==null?"":cur.getString(27);
						}
						
						mbak.addresses.add(mPostalEntry);

					} else if (mimeType.equalsIgnoreCase(Organization.CONTENT_ITEM_TYPE)) {
						OrganizationEntry mOrganizationEntry = new OrganizationEntry();
						mOrganizationEntry.company = cur.getString(28)==null?"":cur.getString(28);
						mOrganizationEntry.title = cur.getString(29)==null?"":cur.getString(29);
						int type = cur.getInt(30);
						if (type == Organization.TYPE_WORK) {
							mOrganizationEntry.type = "Work";
						} else if (type == Organization.TYPE_OTHER) {
							mOrganizationEntry.type = "Other";
						} else {
							mOrganizationEntry.type = cur.getString(31)==null?"":cur.getString(31);
						}
						if(!mOrganizationEntry.company.equalsIgnoreCase("") || !mOrganizationEntry.title.equalsIgnoreCase("") || !mOrganizationEntry.type.equalsIgnoreCase("")){
							mbak.organizations.add(mOrganizationEntry);
						}

					} else if (mimeType.equalsIgnoreCase(Im.CONTENT_ITEM_TYPE)) {
						Parameter im = new Parameter();
						im.handle = cur.getString(32)==null?"":cur.getString(32);
						int imProtocol = cur.getInt(33);
						switch (imProtocol) {
						case Im.PROTOCOL_AIM:
							im.protocol = "AIM";
							break;
						case Im.PROTOCOL_MSN:
							im.protocol = "Windows Live";
							break;
						case Im.PROTOCOL_YAHOO:
							im.protocol = "Yahoo";
							break;
						case Im.PROTOCOL_SKYPE:
							im.protocol = "Skype";
							break;
						case Im.PROTOCOL_QQ:
							im.protocol = "QQ";
							break;
						case Im.PROTOCOL_GOOGLE_TALK:
							im.protocol = "Google Talk";
							break;
						case Im.PROTOCOL_ICQ:
							im.protocol = "ICQ";
							break;
						case Im.PROTOCOL_JABBER:
							im.protocol = "Jabber";
							break;
						default:
							im.protocol = cur.getString(34)==null?"":cur.getString(34);
							break;
						}
						if(!im.handle.equalsIgnoreCase("")){
							mbak.ims.add(im);
						}

					} else if (mimeType.equalsIgnoreCase(Website.CONTENT_ITEM_TYPE)) {
						Header website = new Header();
						website.type = "Other";
						website.url = cur.getString(35)==null?"":cur.getString(35);
						if(!website.url.equalsIgnoreCase("")){
							mbak.websites.add(website);
						}

					} else if (mimeType.equalsIgnoreCase(SipAddress.CONTENT_ITEM_TYPE)) {
						mbak.sipAddress = cur.getString(36)==null?"":cur.getString(36);

					} else if (mimeType.equalsIgnoreCase(Photo.CONTENT_ITEM_TYPE)) {
						mbak.photo = cur.getBlob(37);

					} else if (mimeType.equalsIgnoreCase(Note.CONTENT_ITEM_TYPE)) {
						mbak.note = cur.getString(38)==null?"":cur.getString(38);

					} else if (mimeType.equalsIgnoreCase(Relation.CONTENT_ITEM_TYPE)) {
						SmsEntry entry = new SmsEntry();
						entry.name = cur.getString(39)==null?"":cur.getString(39);
						int type = cur.getInt(40);
						switch (type) {
						case Relation.TYPE_CUSTOM:
							entry.type = cur.getString(41)==null?"":cur.getString(41);
							break;
						case Relation.TYPE_ASSISTANT:
							entry.type = "Assistant";
							break;
						case Relation.TYPE_BROTHER:
							entry.type = "Brother";
							break;
						case Relation.TYPE_CHILD:
							entry.type = "Child";
							break;
						case Relation.TYPE_DOMESTIC_PARTNER:
							entry.type = "Domestic Partner";
							break;
						case Relation.TYPE_FATHER:
							entry.type = "Father";
							break;
						case Relation.TYPE_FRIEND:
							entry.type = "Friend";
							break;
						case Relation.TYPE_MANAGER:
							entry.type = "Manager";
							break;
						case Relation.TYPE_MOTHER:
							entry.type = "Mother";
							break;
						case Relation.TYPE_PARENT:
							entry.type = "Parent";
							break;
						case Relation.TYPE_PARTNER:
							entry.type = "Partner";
							break;
						case Relation.TYPE_REFERRED_BY:
							entry.type = "Referred By";
							break;
						case Relation.TYPE_RELATIVE:
							entry.type = "Relative";
							break;
						case Relation.TYPE_SISTER:
							entry.type = "Sister";
							break;
						case Relation.TYPE_SPOUSE:
							entry.type = "Spouse";
							break;
						}
						if(!entry.name.equalsIgnoreCase("")){
							mbak.relations.add(entry);
						}
					} else if (mimeType.equalsIgnoreCase(GroupMembership.CONTENT_ITEM_TYPE)) {
						groupIds = groupIds + cur.getString(1) + ",";
					}

				}while(cur.moveToNext());
			}
		}
		cur.close();
		try {
			// If the group lookup throws, the error is reported and groups keeps the value Backup
			// was built with.
			if(groupIds.endsWith(",")){
				groupIds = groupIds.substring(0, groupIds.length()-1);
			}
			mbak.groups = getGroupsByIds(groupIds);
		} catch (Exception e) {
			listener.reportError("Error getting groups of contact",e);
			e.printStackTrace();
		}
		return mbak;
	}
	/**
	 * Returns a cursor of raw contact ids for every contact that PhoneLookup matches to number, or
	 * null when nothing matches. The caller closes the cursor.
	 */
	@SuppressLint("NewApi")
	private Cursor queryByPhone(String number){
		Uri uri = Uri.withAppendedPath(android.provider.ContactsContract.PhoneLookup.CONTENT_FILTER_URI,Uri.encode(number));  
		String[] projection = new String[] {   android.provider.ContactsContract.PhoneLookup._ID }; 
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		// PhoneLookup yields aggregate contact ids. Matches 4 and 9 build "(4,9)", which then
		// selects the raw contacts of those contacts.
		String contactsID = "(";//only get the id of contacts
		if (cursor == null){
			return cursor;
		}  
		if(!cursor.moveToFirst()){
			cursor.close();  
			return null;
		}else {  
			do{
			contactsID = contactsID+cursor.getString(0);
			contactsID = contactsID+",";
			}while(cursor.moveToNext());
		} 

		if(contactsID.endsWith(",")){
			contactsID = contactsID.substring(0, contactsID.length()-1);	
		}
		contactsID = contactsID+")";
		cursor.close();	
		// look up the raw contacts of the matching contacts
		String[] RawProjection = new String[] {   android.provider.ContactsContract.RawContacts._ID }; 
		String RawWhere = new String(android.provider.ContactsContract.RawContacts.CONTACT_ID+" in "+contactsID);
		Cursor RawCursor = context.getContentResolver().query(android.provider.ContactsContract.RawContacts.CONTENT_URI, RawProjection, RawWhere,null, null);
		return RawCursor;
	}
	@SuppressLint("NewApi")
	private Cursor queryByGivenName(String name){
		Uri contactData = android.provider.ContactsContract.Data.CONTENT_URI;
		String[] projection = new String[] {   android.provider.ContactsContract.Data.RAW_CONTACT_ID }; 
		String where = new String(android.provider.ContactsContract.Data.MIMETYPE+"=?"+" AND "+ android.provider.ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME +" = ?");
		String[] whereArgs = new String[] { android.provider.ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name };
		Cursor mCur = context.getContentResolver().query(contactData, projection, where, whereArgs, null);
		return mCur;
	}

	@SuppressLint("NewApi")
	private Cursor queryByFamilyName(String name){
		Uri contactData = android.provider.ContactsContract.Data.CONTENT_URI;
		String[] projection = new String[] {   android.provider.ContactsContract.Data.RAW_CONTACT_ID }; 
		String where = new String(android.provider.ContactsContract.Data.MIMETYPE+"=?"+" AND "+ android.provider.ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME +" = ?");
		String[] whereArgs = new String[] { android.provider.ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name };
		Cursor mCur = context.getContentResolver().query(contactData, projection, where, whereArgs, null);
		return mCur;
	}
	@SuppressLint("NewApi")
	private Cursor queryByEmail(String mail){
		// The address is placed inside a quoted SQL literal, so single quotes are doubled: o'neil
		// becomes o''neil.
		mail = mail.replace("'", "''");
		Uri contactData = android.provider.ContactsContract.CommonDataKinds.Email.CONTENT_URI;
		String[] projection = new String[] {   android.provider.ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID }; 
		String where = new String(android.provider.ContactsContract.CommonDataKinds.Email.DATA+"='"+mail+"'");
		Cursor mCur = context.getContentResolver().query(contactData, projection, where, null, null);
		return mCur;
	}
	/**
	 * Picks one lookup key in this order: the first phone typed "Mobile", then email, phone,
	 * family name and given name. Returns null when all are empty. email, phone, familyName and
	 * givenName must be non-null, because isEmpty is called on them. Each lookup returns raw
	 * contact ids in column 0, which readContact depends on.
	 */
	@SuppressLint("NewApi")
	private Cursor findExistingContact(Backup storedContact){
		String phone = "";
		Cursor existingContacts;
		for (Contact temp : storedContact.phones) {
			if(temp.type.equalsIgnoreCase("Mobile")){
				phone = temp.number;
				break;
			}
		}
		if(!phone.isEmpty()){
			existingContacts = queryByPhone(phone);
		}else if(!storedContact.email.isEmpty()){
			existingContacts = queryByEmail(storedContact.email);
		}else if(!storedContact.phone.isEmpty()){
			existingContacts = queryByPhone(storedContact.phone);
		}else if(!storedContact.familyName.isEmpty()){
			existingContacts = queryByFamilyName(storedContact.familyName);
		}else if(!storedContact.givenName.isEmpty()){
			existingContacts = queryByGivenName(storedContact.givenName);
		}else{
			existingContacts = null;
		}
		return existingContacts;
	}

	/**
	 * Only non-empty name parts are written. If building the row throws, the error is reported and
	 * the contact is still inserted without a name row.
	 */
	private void addNameOp(ArrayList<ContentProviderOperation> ops,String ffl , String m, String prefix,String suffix,String fPronunciation,String gPronunciation, String mPronuun,String gName,String fName){
		// Add the names
		try {
			ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
					.withValue(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
					;	
			if(ffl != null && !ffl.equalsIgnoreCase("")){
				builder.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME ,ffl);
			}
			if(m!=null&&!m.equalsIgnoreCase("")){
				builder.withValue(StructuredName.MIDDLE_NAME, m);
			}
			if(gName != null && !gName.equalsIgnoreCase("")){
				builder.withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, gName);
			}
			if(fName != null && !fName.equalsIgnoreCase("")){
				builder.withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, fName);
			}
			if(prefix!=null&&!prefix.equalsIgnoreCase("")){
				builder.withValue(ContactsContract.CommonDataKinds.StructuredName.PREFIX, prefix);
			}
			if(suffix!=null&&!suffix.equalsIgnoreCase("")){
				builder.withValue(ContactsContract.CommonDataKinds.StructuredName.SUFFIX, suffix);
			}
			if(fPronunciation!=null&&!fPronunciation.equalsIgnoreCase("")){
				builder.withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME, fPronunciation);
			}
			if(gPronunciation!=null&&!gPronunciation.equalsIgnoreCase("")){
				builder.withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME, gPronunciation);
			}
			if(mPronuun!=null&&!mPronuun.equalsIgnoreCase("")){
				builder.withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME, mPronuun);
			}
			ops.add(builder.build());
		} catch (Exception e) {
			listener.reportError("Failed saving names for contact",e);
			e.printStackTrace();
		}
	}

	private void addPhoneOp(ArrayList<ContentProviderOperation> ops,String type, String number){
		ContentProviderOperation.Builder builder2 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
				.withValue(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
				.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,number);
		// type must be non-null. Labels match the ones scanInto produces, without regard to case.
		// Any other label becomes TYPE_CUSTOM with the text as LABEL, so a custom label spelled
		// "Home" comes back as TYPE_HOME.
		if(type.equalsIgnoreCase("Mobile")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
		}else if(type.equalsIgnoreCase("Home")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_HOME);
		}else if(type.equalsIgnoreCase("Work")){
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
		}else if(type.equalsIgnoreCase("Work fax")){
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK);
		}else if(type.equalsIgnoreCase("Home fax")){
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME);
		}else if(type.equalsIgnoreCase("Pager")){
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_PAGER);
		}else if(type.equalsIgnoreCase("Other")){
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);
		}else if(type.equalsIgnoreCase("Callback")){
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK);
		}else if(type.equalsIgnoreCase("Car")){
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_CAR);
		}else if(type.equalsIgnoreCase("Company Main")){
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN);
		}else if(type.equalsIgnoreCase("ISDN")){
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_ISDN);
		}else if(type.equalsIgnoreCase("Main")){
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_MAIN);
		}else if(type.equalsIgnoreCase("Other Fax")){
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX);
		}else if(type.equalsIgnoreCase("Radio")){
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_RADIO);
		}else if(type.equalsIgnoreCase("Telex")){
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_TELEX);
		}else if(type.equalsIgnoreCase("TTY TDD")){
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD);
		}else if(type.equalsIgnoreCase("Work Mobile")){
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE);
		}else if(type.equalsIgnoreCase("Work Pager")){
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER);
		}else if(type.equalsIgnoreCase("Assistant")){
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT);
		}else if(type.equalsIgnoreCase("MMS")){
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_MMS);
		}else {
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM);
			builder2.withValue(ContactsContract.CommonDataKinds.Phone.LABEL , type);
		}
		ops.add(builder2.build());	
	}

	private void addEmailOp(ArrayList<ContentProviderOperation> ops,String type,String email){
		ContentProviderOperation.Builder builder2 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, 0)
				.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
				.withValue(ContactsContract.CommonDataKinds.Email.DATA, email);
		// Same mapping rule as phones: the four known labels map to their types, and anything else
		// becomes a custom label. type must be non-null.
		if(type.equalsIgnoreCase("Work")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
		}else if(type.equalsIgnoreCase("Home")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_HOME);
		}else if(type.equalsIgnoreCase("Other")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_OTHER);
		}else if(type.equalsIgnoreCase("Mobile")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_MOBILE);
		}else {
			builder2.withValue(ContactsContract.CommonDataKinds.Email.TYPE,ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM);
			builder2.withValue(ContactsContract.CommonDataKinds.Email.LABEL , type);
		}
		ops.add(builder2.build());	
	}

	@SuppressWarnings("static-access")
	private void addPostalOp(ArrayList<ContentProviderOperation> ops,PostalAddressEntry entry){
		// All address fields are written as given, including empty ones.
		ContentProviderOperation.Builder builder2 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID, 0)
				.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
				.withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET, entry.street)
				.withValue(ContactsContract.CommonDataKinds.StructuredPostal.POBOX, entry.poBox)
				.withValue(ContactsContract.CommonDataKinds.StructuredPostal.CITY, entry.city)
				.withValue(ContactsContract.CommonDataKinds.StructuredPostal.REGION, entry.region)
				.withValue(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, entry.country)
				.withValue(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD, entry.neighborhood)
				.withValue(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, entry.postcode)
				;
		if(entry.type.equalsIgnoreCase("Home")) {
			builder2.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME);
		}else if(entry.type.equalsIgnoreCase("Work")) {
			builder2.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK);
		}else if(entry.type.equalsIgnoreCase("Other")) {
			builder2.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE,ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER);
		}else {
			builder2.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE,ContactsContract.CommonDataKinds.StructuredPostal.TYPE_CUSTOM);
			builder2.withValue(ContactsContract.CommonDataKinds.StructuredPostal.LABEL , entry.type);
		}
		ops.add(builder2.build());	
	}
	private void addOrganizationOp(ArrayList<ContentProviderOperation> ops,OrganizationEntry entry){
		// Add the company
		ContentProviderOperation.Builder builder2 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID, 0)
				.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
				.withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, entry.company)
				.withValue(ContactsContract.CommonDataKinds.Organization.TITLE, entry.title);
		if(entry.type.equalsIgnoreCase("Work")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK);
		}else if(entry.type.equalsIgnoreCase("Other")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_OTHER);
		}else {
			builder2.withValue(ContactsContract.CommonDataKinds.Organization.TYPE,ContactsContract.CommonDataKinds.Organization.TYPE_CUSTOM);
			builder2.withValue(ContactsContract.CommonDataKinds.Organization.LABEL , entry.type);
		}
		ops.add(builder2.build());	
	}

	private void addImOp(ArrayList<ContentProviderOperation> ops,Parameter im){
		ContentProviderOperation.Builder builder2 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.CommonDataKinds.Im.RAW_CONTACT_ID, 0)
				.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE)
				.withValue(ContactsContract.CommonDataKinds.Im.DATA, im.handle)
				;
		if(im.protocol.equalsIgnoreCase("QQ")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL, Im.PROTOCOL_QQ);
		}else if(im.protocol.equalsIgnoreCase("Google Talk")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL, Im.PROTOCOL_GOOGLE_TALK);
		}else if(im.protocol.equalsIgnoreCase("AIM")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL, Im.PROTOCOL_AIM);
		}else if(im.protocol.equalsIgnoreCase("Windows Live")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL, Im.PROTOCOL_MSN);
		}else if(im.protocol.equalsIgnoreCase("Yahoo")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL, Im.PROTOCOL_YAHOO);
		}else if(im.protocol.equalsIgnoreCase("ICQ")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL, Im.PROTOCOL_ICQ);
		}else if(im.protocol.equalsIgnoreCase("Skype")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL, Im.PROTOCOL_SKYPE);
		}else if(im.protocol.equalsIgnoreCase("Other")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL,-1);
			builder2.withValue(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL, im.protocol);
		}else if(im.protocol.equalsIgnoreCase("Jabber")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL, Im.PROTOCOL_JABBER);
		}else {
			// -1 is Im.PROTOCOL_CUSTOM. The protocol name is kept in CUSTOM_PROTOCOL.
			builder2.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL,-1);
			builder2.withValue(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL, im.protocol);
		}
		ops.add(builder2.build());	
	}

	private void addWebsiteOp(ArrayList<ContentProviderOperation> ops,Header entry){
		// Add the websites
		ContentProviderOperation.Builder builder2 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.CommonDataKinds.Website.RAW_CONTACT_ID, 0)
				.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
				.withValue(ContactsContract.CommonDataKinds.Website.URL, entry.url);
		ops.add(builder2.build());	
	}

	private void addRelationOp(ArrayList<ContentProviderOperation> ops,SmsEntry entry){
		// Add the relation
		ContentProviderOperation.Builder builder2 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.CommonDataKinds.Relation.RAW_CONTACT_ID, 0)
				.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE)
				.withValue(ContactsContract.CommonDataKinds.Relation.NAME, entry.name);
		// Labels mirror the relation switch in scanInto. Unknown labels are restored as
		// TYPE_CUSTOM with the text as LABEL. entry.type must be non-null.
		if(entry.type.equalsIgnoreCase("Assistant")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Relation.TYPE, ContactsContract.CommonDataKinds.Relation.TYPE_ASSISTANT);
		}else if(entry.type.equalsIgnoreCase("Brother")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Relation.TYPE, ContactsContract.CommonDataKinds.Relation.TYPE_BROTHER);
		}else if(entry.type.equalsIgnoreCase("Child")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Relation.TYPE, ContactsContract.CommonDataKinds.Relation.TYPE_CHILD);
		}else if(entry.type.equalsIgnoreCase("Domestic Partner")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Relation.TYPE, ContactsContract.CommonDataKinds.Relation.TYPE_DOMESTIC_PARTNER);
		}else if(entry.type.equalsIgnoreCase("Father")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Relation.TYPE, ContactsContract.CommonDataKinds.Relation.TYPE_FATHER);
		}else if(entry.type.equalsIgnoreCase("Friend")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Relation.TYPE, ContactsContract.CommonDataKinds.Relation.TYPE_FRIEND);
		}else if(entry.type.equalsIgnoreCase("Manager")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Relation.TYPE, ContactsContract.CommonDataKinds.Relation.TYPE_MANAGER);
		}else if(entry.type.equalsIgnoreCase("Mother")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Relation.TYPE, ContactsContract.CommonDataKinds.Relation.TYPE_MOTHER);
		}else if(entry.type.equalsIgnoreCase("Parent")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Relation.TYPE, ContactsContract.CommonDataKinds.Relation.TYPE_PARENT);
		}else if(entry.type.equalsIgnoreCase("Partner")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Relation.TYPE, ContactsContract.CommonDataKinds.Relation.TYPE_PARTNER);
		}else if(entry.type.equalsIgnoreCase("Referred By")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Relation.TYPE, ContactsContract.CommonDataKinds.Relation.TYPE_REFERRED_BY);
		}else if(entry.type.equalsIgnoreCase("Relative")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Relation.TYPE, ContactsContract.CommonDataKinds.Relation.TYPE_RELATIVE);
		}else if(entry.type.equalsIgnoreCase("Sister")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Relation.TYPE, ContactsContract.CommonDataKinds.Relation.TYPE_SISTER);
		}else if(entry.type.equalsIgnoreCase("Spouse")) {
			builder2.withValue(ContactsContract.CommonDataKinds.Relation.TYPE, ContactsContract.CommonDataKinds.Relation.TYPE_SPOUSE);
		}else {
			builder2.withValue(ContactsContract.CommonDataKinds.Relation.TYPE,ContactsContract.CommonDataKinds.Relation.TYPE_CUSTOM);
			builder2.withValue(ContactsContract.CommonDataKinds.Relation.LABEL , entry.type);
		}
		ops.add(builder2.build());	
	}

	private void addNoteOp(ArrayList<ContentProviderOperation> ops,String note){
		// Add the note
		ContentProviderOperation.Builder builder2 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.CommonDataKinds.Note.RAW_CONTACT_ID, 0)
				.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
				.withValue(ContactsContract.CommonDataKinds.Note.NOTE, note);
		ops.add(builder2.build());	
	}

	private void addNicknameOp(ArrayList<ContentProviderOperation> ops,String nickname){

		ContentProviderOperation.Builder builder2 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(android.provider.ContactsContract.CommonDataKinds.Nickname.RAW_CONTACT_ID, 0)
				.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE)
				.withValue(ContactsContract.CommonDataKinds.Nickname.NAME, nickname)
				.withValue(ContactsContract.CommonDataKinds.Nickname.TYPE, ContactsContract.CommonDataKinds.Nickname.TYPE_DEFAULT)
				;
		ops.add(builder2.build());	
	}

	private void addSipOp(ArrayList<ContentProviderOperation> ops,String sip){
		ContentProviderOperation.Builder builder2 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.CommonDataKinds.SipAddress.RAW_CONTACT_ID, 0)
				.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE)
				.withValue(ContactsContract.CommonDataKinds.SipAddress.SIP_ADDRESS, sip)
				.withValue(ContactsContract.CommonDataKinds.SipAddress.TYPE, ContactsContract.CommonDataKinds.SipAddress.TYPE_HOME)
				;
		ops.add(builder2.build());	
	}

	private void addPhotoOp(ArrayList<ContentProviderOperation> ops,byte[] photo){
		// Add the photo
		ContentProviderOperation.Builder builder2 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(Photo.RAW_CONTACT_ID, 0)
				.withValue(ContactsContract.Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE)
				.withValue(ContactsContract.CommonDataKinds.Photo.PHOTO,photo);
		ops.add(builder2.build());
	}
	/**
	 * Groups are matched only by title among groups not marked deleted. A missing group is created
	 * with just a title and no account. Ids are not repeated. If anything throws, the ids gathered
	 * so far are returned.
	 */
	public Vector<String> ensureGroups(Vector<Address2> groups, int number) {
		Vector<String> groupIds = new Vector<String>();
		ContentValues contentValues;
		try {
			ContentResolver cr = context.getContentResolver();
			for (Address2 group : groups) {
				String groupId = findGroupId(group.title);
				if(groupId == null){
					contentValues = new ContentValues();
					contentValues.put(ContactsContract.Groups.TITLE , group.title);
					Uri groupUri = cr.insert(ContactsContract.Groups.CONTENT_URI, contentValues);
					groupId = groupUri.getLastPathSegment();
					if(!groupIds.contains(groupId)){
						groupIds.add(groupId);
					}
				}else{
					if(!groupIds.contains(groupId)){
						groupIds.add(groupId);
					}
				}
			}
		} catch (Exception e) {
			listener.reportError("Creating group for contact failed", e);
		}
		return groupIds;
	}
	public String findGroupId(String groupName) {
		String groupId = null;
		try {
			// If several live groups share the title, the first row returned wins.
			Cursor groupCursor = context.getContentResolver().query(ContactsContract.Groups.CONTENT_URI, null, ContactsContract.Groups.DELETED + " = ? and " +ContactsContract.Groups.TITLE+"=?", new String[] {"0",groupName}, null);
			if(groupCursor!=null && groupCursor.moveToFirst()){
				groupId = groupCursor.getString(groupCursor.getColumnIndex(ContactsContract.Groups._ID));
			}
			groupCursor.close();
		} catch (Exception e) {
			listener.reportError("Failed checking group name exists:"+groupName, e);
			e.printStackTrace();
		}
		return groupId;
	}
	private void addEventOp(ArrayList<ContentProviderOperation> ops,Attachment event){
		try {
			String eventTime = DateUtils2.formatDate(event.startDate);
			ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.CommonDataKinds.Event.RAW_CONTACT_ID, 0)
					.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Event.TYPE, event.type)
					.withValue(ContactsContract.CommonDataKinds.Event.START_DATE, eventTime);
			// Type 0 is Event.TYPE_CUSTOM. Only a custom event carries a label, as in scanInto.
			if(event.type==0){
				builder.withValue(ContactsContract.CommonDataKinds.Event.LABEL, event.label);
			}
			ops.add(builder.build());
		} catch (Exception e) {
			listener.reportError("Failed saving event for contact", e);
		}
	}
	/**
	 * Returns null when the batch throws. saveItems then skips group membership and starring for
	 * that contact.
	 */
	private ContentProviderResult[] applyOperations(Context ctx, ArrayList<ContentProviderOperation> ops){
		ContentProviderResult[] c = null;
		try {
			c = ctx.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
		} catch (Exception e1) {
			listener.reportError("saving contact failed", e1);
			e1.printStackTrace();
		}
		return c;
	}
	// Adds the raw contact to each of the given groups
	public void addToGroups(Vector<String> groupIds,String rawContactId){
		ContentValues values = null;
		try {
			// Each membership is a separate insert outside the batch. The first failure stops the
			// remaining groups.
			for (String groupId : groupIds) {
				values = new ContentValues();
				values.put(ContactsContract.Data.RAW_CONTACT_ID ,rawContactId);
				// GroupMembership.DATA1 is the group row id, the same value getGroupsOfContact
				// reads back.
				values.put(GroupMembership.DATA1, groupId);
				values.put(GroupMembership.MIMETYPE, GroupMembership.CONTENT_ITEM_TYPE);
				context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI,values);
			}
			
		} catch (Exception e) {
			listener.reportError("Error inserting contact into group",e);
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null when no raw contact has this id.
	 */
	public String getContactIdForRawContact(String rawContactId) {
		String[] findContactId = new String[]{rawContactId};
		Cursor contactIdCursor = context.getContentResolver().query(
				ContactsContract.RawContacts.CONTENT_URI,
				new String[] {ContactsContract.RawContacts.CONTACT_ID}, 
				ContactsContract.RawContacts._ID + " = ?",
				findContactId,
				null);
		String contactId = null;
		if (contactIdCursor.moveToFirst()) {
			contactId =  contactIdCursor.getString(0);
		}
		contactIdCursor.close();
		return contactId;
	}
	public void markStarred(Context ctx,String contactId) {
		try {
			ContentValues values = new ContentValues();
			// The flag is set on the aggregate contact that contactId addresses.
			values.put(ContactsContract.Contacts.STARRED, true);
			ctx.getContentResolver().update(
					Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId), 
					values, null, null);
		} catch (Exception e) {
			listener.reportError("Failed insertFav", e);
			e.printStackTrace();
		}
	}
	/**
	 * Returns 0 when there are no contacts or the query fails. The constructor uses the result to
	 * set active.
	 */
	public int countContacts(){
		int count = 0;
		try {
			Cursor phones = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID}, null, null, null);
			if(phones.moveToNext()){
				count = phones.getCount();
			}
			phones.close();
		} catch (Exception e) {
			listener.reportError("Failed getting count for Contacts", e);
		}
		return count;
	}
}
