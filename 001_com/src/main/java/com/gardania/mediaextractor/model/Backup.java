package com.gardania.mediaextractor.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * Serializable. The String fields start empty, except fileName, which starts null along with
 * hashBytes. Every Vector starts empty and is synchronized. Field names do not always match the
 * declared element types, so go by the types.
 */
public class Backup implements Serializable {

	public String deviceName = "";
	public String deviceModel = "";
	public String createdAt = "";
	public String modifiedAt = "";
	public String checksum = "";
	public String password = "";
	public String ownerId = "";
	public String serialNumber = "";
	public String imei = "";
	public String phoneNumber = "";
	public String email = "";
	public String note = "";
	public String comment = "";
	public Vector<Contact> contacts = new Vector<Contact>();
	public Vector<Property> bookmarks = new Vector<Property>();
	public Vector<PostalAddressEntry> errors = new Vector<PostalAddressEntry>();
	public Vector<OrganizationEntry> messages = new Vector<OrganizationEntry>();
	public Vector<Parameter> calendarEntries = new Vector<Parameter>();
	public Vector<Address2> mediaFiles = new Vector<Address2>();
	public Vector<Header> notes = new Vector<Header>();
	public Vector<SmsEntry> smsMessages = new Vector<SmsEntry>();
	public Vector<Attachment> photos = new Vector<Attachment>();
	public String backupName = "";
	public String backupPath = "";
	public String backupDate = "";
	public int fileSize;
	public String fileName;
	public byte[] hashBytes;

}
