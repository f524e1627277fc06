package com.gardania.mediaextractor.model;

import java.io.Serializable;

/**
 * A media part of an MMS message (image, audio, video, vCard or vCalendar) with its bytes and the
 * columns of its content://mms/part row. Every field starts null.
 */
public class MmsPart implements Serializable {

	public byte[] data;
	public String seq;
	public String contentType;
	public String name;
	public String charset;
	public String contentDisposition;
	public String fileName;
	public String contentId;
	public String contentLocation;
	public String ctStart;
	public String ctType;
	public String text;

}
