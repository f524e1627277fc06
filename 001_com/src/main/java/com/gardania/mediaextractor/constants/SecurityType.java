/*
 * Holds levels 1 to 3, which DefaultSmsManager uses as activity request codes, and the names of
 * encryption types.
 */
package com.gardania.mediaextractor.constants;

public class SecurityType {
	public static int LEVEL_1 = 1;
	public static int LEVEL_2 = 2;
	public static int LEVEL_3 = 3;

	public static String ENCRYPTION_TKIP = "TKIP";
	public static String ENCRYPTION_AES = "AES";
	public static String ENCRYPTION_WEP = "WEP";
	public static String ENCRYPTION_NONE = "NONE";
}
