package com.gardania.mediaextractor.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * One contact as ContactsExtractor reads and restores it. Serializable. The String fields start
 * empty, except fileName, which starts null along with photo. Every Vector starts empty and is
 * synchronized.
 */
public class Backup implements Serializable {

	public String displayName = "";
	public String middleName = "";
	public String givenName = "";
	public String familyName = "";
	public String suffix = "";
	public String prefix = "";
	public String phoneticGivenName = "";
	public String phoneticMiddleName = "";
	public String phoneticFamilyName = "";
	public String phone = "";
	public String email = "";
	public String note = "";
	public String nickname = "";
	public Vector<Contact> phones = new Vector<Contact>();
	public Vector<Property> emails = new Vector<Property>();
	public Vector<PostalAddressEntry> addresses = new Vector<PostalAddressEntry>();
	public Vector<OrganizationEntry> organizations = new Vector<OrganizationEntry>();
	public Vector<Parameter> ims = new Vector<Parameter>();
	public Vector<Address2> groups = new Vector<Address2>();
	public Vector<Header> websites = new Vector<Header>();
	public Vector<SmsEntry> relations = new Vector<SmsEntry>();
	public Vector<Attachment> events = new Vector<Attachment>();
	public String sipAddress = "";
	public String backupPath = "";
	public String backupDate = "";
	public int starred;
	public String fileName;
	public byte[] photo;

}
