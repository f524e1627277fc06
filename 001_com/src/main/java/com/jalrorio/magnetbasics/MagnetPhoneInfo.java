/*
 * MagnetPhoneInfo holds one device's identity, type and usage details. Static helpers convert
 * between PhoneType and its short text codes. The constructors either leave the text fields null
 * (the default constructor) or set them to empty strings, and usage to -1.
 */
package com.jalrorio.magnetbasics;

public class MagnetPhoneInfo {
	public String phoneName;
	public String deviceid;
	public PhoneType phoneType;
	public String udid;
	public double usage_in_gb;
	public String folderuuid;
    public String lastBackup;


	/**
	 * Maps each type to a short code, for example IPHONE to "IOS". UNKNOWN and any other value
	 * give "UNK".
	 */
	public static String GetPhoneTypeString(PhoneType pType)
	{
		String typeString;
		switch (pType) {
			case ANDROID:
				typeString = "AND";
				break;
			case IPHONE:
				typeString = "IOS";
				break;
			case BB10:
				typeString = "BB10";
				break;
			case WIN8:
				typeString = "WIN8";
				break;
			case UNKNOWN:
				typeString = "UNK";
				break;
			default:
				typeString = "UNK";
				break;
		}
		return typeString;
	}


	/**
	 * The match ignores case, so "ios" gives IPHONE, and any unrecognised text, including "UNK",
	 * gives UNKNOWN. pTypeString must not be null, since equalsIgnoreCase is called on it.
	 */
	public static PhoneType GetPhoneType(String pTypeString)
	{
		PhoneType pType = PhoneType.UNKNOWN;

		if (pTypeString.equalsIgnoreCase("AND")) {
			pType =  PhoneType.ANDROID;
		} else if (pTypeString.equalsIgnoreCase("IOS")) {
			pType = PhoneType.IPHONE;
		} else if (pTypeString.equalsIgnoreCase("BB10")) {
			pType = PhoneType.BB10;
		} else if (pTypeString.equalsIgnoreCase("WIN8")) {
			pType = PhoneType.WIN8;
		}

		return pType;
	}

	/**
	 * Only phoneType is set. The strings stay null and usage_in_gb stays 0, unlike the other
	 * constructors, which set empty strings and -1.
	 */
	public MagnetPhoneInfo()
	{
		phoneType = PhoneType.UNKNOWN;
	}

	public MagnetPhoneInfo(String aPhoneName, PhoneType aPhoneType)
	{
		phoneName = aPhoneName;
		phoneType = aPhoneType;
		udid = "";
		usage_in_gb = -1;
		folderuuid = "";
		lastBackup = "";
	}

	/**
	 * Same as the two-argument constructor with the type fixed to ANDROID.
	 */
	public MagnetPhoneInfo(String aPhoneName)
	{
		phoneName = aPhoneName;
		phoneType = PhoneType.ANDROID;
		udid = "";
		usage_in_gb = -1;
		folderuuid = "";
		lastBackup = "";
	}

	/**
	 * Copies every field except deviceid, which stays null in the copy. The strings are shared,
	 * not duplicated.
	 */
	public MagnetPhoneInfo(MagnetPhoneInfo other)
	{
		phoneName = other.phoneName;
		phoneType = other.phoneType;
		udid = other.udid;
		usage_in_gb = other.usage_in_gb;
		folderuuid = other.folderuuid;
		lastBackup = other.lastBackup;
	}

}
