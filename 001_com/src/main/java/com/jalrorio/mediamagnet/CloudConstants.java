/*
 * CloudConstants collects the display names of the supported cloud providers and the key names
 * used for stored settings. wrapperKey prefixes a key with a provider's name so that each
 * provider's settings are kept apart.
 */
package com.jalrorio.mediamagnet;

public class CloudConstants {
	public static final String MAGNETTYPE_ONEDRIVE = "OneDrive";
	public static final String MAGNETTYPE_GOOGLEDRIVE = "GoogleDrive";
	public static final String MAGNETTYPE_ADRIVE = "ADrive";
	public static final String MAGNETTYPE_AMAZONCLOUD = "AmazonCloud";
	public static final String MAGNETTYPE_DROPBOX = "DropBox";
	public static final String MAGNETTYPE_AMAZONS3 = "AmazonS3";
	
	public static final String OAUTH_CLIENT_ID_KEY = "OAUTH-CLIENT-ID";
	public static final String OAUTH_CLIENT_SECRET_KEY = "OAUTH-CLIENT-SECRET";
	public static final String OAUTH_REDIRECT_URI_KEY = "OAUTH-REDIRECT-URI";
	public static final String OAUTH_SCOPE_KEY = "OAUTH-SCOPE";
	
	public static final String ACTIVE_VENDOR_KEY = "ActiveVendor";
	public static final String USERNAME = "USERNAME";
	public static final String PASSWORD = "PASSWORD";
	
	public static final String PRODUCT_ROOT = "PRODUCT-ROOT";
	
	/**
	 * Each known MagnetType maps to its display name. Any type without a case returns an empty
	 * string.
	 */
	public static String getCloudName(MagnetType magnetType)
	{
		String cloudName = "";
		
		switch (magnetType) {
		case ADrive:
			cloudName = MAGNETTYPE_ADRIVE;
			break;
			
		case AMAZON_CLOUD:
			cloudName = MAGNETTYPE_AMAZONCLOUD;
			break;
			
		case AMAZON_S3:
			cloudName = MAGNETTYPE_AMAZONS3;
			break;
			
		case DROP_BOX:
			cloudName = MAGNETTYPE_DROPBOX;
			break;
			
		case GOOGLE_DRIVE:
			cloudName = MAGNETTYPE_GOOGLEDRIVE;
			break;
			
		case ONE_DRIVE:
			cloudName = MAGNETTYPE_ONEDRIVE;
			break;
			
		default:
				String errorString2 = "getDriveName called with invalid type - " + magnetType;
			break;
		}
		
	return cloudName;
	}
	
	/**
	 * Joins the cloud name and the key with a colon. For example, GOOGLE_DRIVE with OAUTH-SCOPE
	 * gives GoogleDrive:OAUTH-SCOPE, while a type with no name gives :OAUTH-SCOPE.
	 */
	public static String wrapperKey(MagnetType aMagnetType, String aKey)
	{
		String cloudName = getCloudName(aMagnetType);
		String wrapperKeyString = cloudName + ":" + aKey;
		
		return wrapperKeyString;
	}
	
}
