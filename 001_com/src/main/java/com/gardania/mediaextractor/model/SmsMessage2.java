package com.gardania.mediaextractor.model;

import java.io.Serializable;

/**
 * One text message as it is received, backed up and restored. Every field starts empty, so they
 * are never null after construction.
 */
public class SmsMessage2 implements Serializable {

	public String address = "";
	public String person = "";
	public String date = "";
	public String folder = "";
	public String type = "";
	public String subject = "";
	public String read = "";
	public String body = "";

}
