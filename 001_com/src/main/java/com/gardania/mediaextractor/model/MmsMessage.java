package com.gardania.mediaextractor.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * One MMS message as MmsProvider reads it from content://mms and writes it back. The columns start
 * null, as a cursor gives a missing value; the three lists start empty.
 */
public class MmsMessage implements Serializable {

	public String contentClass;
	public String contentLocation;
	public String contentType;
	public String date;
	public String dateSent;
	public String deliveryReport;
	public String deliveryTime;
	public String expiry;
	public String locked;
	public String messageClass;
	public String messageSize;
	public String messageType;
	public String msgBox;
	public String priority;
	public String read;
	public String readReport;
	public String readReportAllowed;
	public String readStatus;
	public String responseStatus;
	public String responseText;
	public String retrieveStatus;
	public String retrieveText;
	public String retrieveTextCharset;
	public String seen;
	public String status;
	public String subject;
	public String subjectCharset;
	public String transactionId;
	public String version;
	public Vector<String> addresses = new Vector<String>();
	public Vector<MmsPart> parts = new Vector<MmsPart>();
	public Vector<MmsTextPart> textParts = new Vector<MmsTextPart>();

}
