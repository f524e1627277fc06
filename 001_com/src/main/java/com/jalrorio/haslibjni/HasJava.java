/*
 * Wraps the native haslibjni library: most methods are native declarations, and the Java side only
 * converts results. Some native calls return arrays of Base64 strings, each holding fields joined
 * by MagnetConstants.SEPARATOR. These are decoded into PriceInfo, MagnetPhoneInfo or AccessKeyInfo
 * objects, with the String2* helpers turning malformed numbers into 0 or false. The constructor
 * must run Create before other calls use the native side. The list and key methods report status
 * by returning GetLastError after the native call rather than by throwing.
 */
package com.jalrorio.haslibjni;

import android.util.Base64;

import com.jalrorio.magnetbasics.AccessKeyInfo;
import com.jalrorio.magnetbasics.DatabaseCallback;
import com.jalrorio.magnetbasics.MagnetConstants;
import com.jalrorio.magnetbasics.MagnetPhoneInfo;
import com.jalrorio.magnetbasics.PhoneType;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class HasJava {

	static {
		// Runs once when the class is first initialized; the native methods below cannot link
		// unless this load succeeds.
		System.loadLibrary("haslibjni");
	}

	public static final byte QUOTA_INDEX = 0;
	public static final byte USED_INDEX = 1;
	private static String TAG = HasJava.class.getSimpleName(); 
	
	/**
	 * Parses a decimal int and returns 0 for null, empty or unparsable text: "42" gives 42, and
	 * "4x" gives 0 because the exception is swallowed.
	 */
	protected static int String2Int(String str) {
		int ret = 0;
		if (str != null) {
			try {
				if (str.length() > 0) {
					ret = Integer.parseInt(str);
				}
			} catch (NumberFormatException nfe) {
				String error = ("Number exception on " + str);
			}
		}
		return ret;
	}
	
	/**
	 * Maps the numeric codes 1, 2 and 3 to ANDROID, IPHONE and WIN8. Every other value, including
	 * text that String2Int turns into 0, gives UNKNOWN.
	 */
	protected static PhoneType String2DeviceType(String deviceTypeStr) {
		PhoneType phoneType = PhoneType.UNKNOWN;
		int deviceType = String2Int(deviceTypeStr);
		switch (deviceType) {
		case 0:
			phoneType = PhoneType.UNKNOWN;
			break;
		case 1:
			phoneType = PhoneType.ANDROID;
			break;
		case 2:
			phoneType = PhoneType.IPHONE;
			break;	
		case 3:
			phoneType = PhoneType.WIN8;
			break;
		default:
			phoneType = PhoneType.UNKNOWN;
			break;
		}

		return phoneType;
	}
	
	/**
	 * Uses the same fallback as String2Int for long values: null, empty or unparsable text yields
	 * 0.
	 */
	protected static long String2Long(String str) {
		long ret = 0;
		if (str != null) {
			try {
				if (str.length() > 0) {
					ret = Long.parseLong(str);
				}
			} catch (NumberFormatException nfe) {
				String error = ("Number exception on " + str);
			}
		}
		return ret;
	}

	/**
	 * Boolean.parseBoolean is true only for "true" in any letter case, so "yes" or "1" give false.
	 */
	protected static boolean String2Bool(String str) {
		boolean ret = false;
		if (str != null) {
			try {
				if (str.length() > 0) {
					ret = Boolean.parseBoolean(str);
				}
			} catch (NumberFormatException nfe) {
				String error = ("Number exception on " + str);
			}
		}
		return ret;
	}

	/**
	 * Returns 0 for null, empty or unparsable text; "2.5" gives 2.5.
	 */
	protected static double String2Double(String str) {
		double ret = 0;
		if (str != null) {
			try {
				if (str.length() > 0) {
					ret = Double.parseDouble(str);
				}
			} catch (NumberFormatException nfe) {
				String error = ("Number exception on " + str);
			}
		}
		return ret;
	}

	static public class PriceInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		public String description;
		public double quota_in_gb;
		public boolean isdefault;
		public String price;
		/**
		 * Replaces a null description or price with an empty string on this object itself. It then
		 * appends the four fields, each followed by the separator, so the text ends with one. The
		 * result is encoded with the platform default charset and then Base64 without line breaks.
		 */
		public String serialize() {
			if(description==null) description="";
			if(price==null) price="";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String res="";
			String sep = MagnetConstants.SEPARATOR;
			res+=description + sep;
			res+=quota_in_gb + sep;
			res+=price + sep;
			res+=isdefault + sep;
			byte[] bytearr = res.getBytes();
			String enc = Base64.encodeToString(bytearr, Base64.NO_WRAP);
			return enc;
		}
	}
	
	/**
	 * Decodes the Base64 as UTF-8 text and splits it on the separator, which String.split reads as
	 * a regular expression. With no limit, trailing empty fields are dropped, so fewer than four
	 * remaining fields throws ArrayIndexOutOfBoundsException.
	 */
	protected PriceInfo String2PriceInfo(String str) {
		try {
			str = new String(Base64.decode(str, Base64.DEFAULT), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		String[] substr = str.split(MagnetConstants.SEPARATOR);
		PriceInfo res = new PriceInfo();
		res.description = substr[0];
		res.isdefault = String2Bool(substr[1]);
		res.price = substr[2];
		res.quota_in_gb = String2Double(substr[3]);
		return res;
	}
	
	protected MagnetPhoneInfo String2MagnetPhoneInfo(String str) {
		try {
			str = new String(Base64.decode(str, Base64.DEFAULT), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		// The -1 limit keeps trailing empty strings, so blank fields keep their positions. Six
		// fields are required; a seventh, when present, is the udid, which otherwise becomes
		// empty.
		String[] substr = str.split(MagnetConstants.SEPARATOR, -1);
		MagnetPhoneInfo res = new MagnetPhoneInfo();
		res.folderuuid = substr[0];
		res.phoneType = String2DeviceType(substr[1]);
		res.lastBackup = substr[2];
		res.phoneName = substr[3];
		res.usage_in_gb = String2Double(substr[4]);
		res.deviceid = substr[5];
		if(substr.length>6)
			res.udid = substr[6];
		else
			res.udid="";
		return res;
	}
	
	/**
	 * Fills the caller's AccessKeyInfo in place and returns true once decoding succeeds. Fields 0
	 * to 4 and 6 are read, so at least seven fields must remain after the split drops trailing
	 * empties.
	 */
	protected boolean String2AccessKeyInfo(String str, AccessKeyInfo res) {
		try {
			str = new String(Base64.decode(str, Base64.DEFAULT), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return false;
		}
		String[] substr = str.split(MagnetConstants.SEPARATOR);
		res.access_key = substr[0];
		res.secret_key = substr[1];
		res.session_token = substr[2];
		res.expiration_date = substr[3];
		res.bucket = substr[4];
		res.region = substr[6];
		return true;
	}

	/**
	 * Each native method is bound to the library loaded in the static block; their values and
	 * status codes come from native code.
	 */
	public native int RegisterUser(String name, String email, String password,
			String phone, String deviceName);

	public native String GetUserFullName();

	public native String GetUserEmail();

	public native double GetUserQuota();

	public native double GetDeviceUsage();

	public native double GetTotalUsed();

	public native int DeleteUser();

	public native int RegisterDevice(String phoneName, String folderId,
			int deviceType);

	public native int Login(String login, String password);

	public native int InvalidateUser();

	public native String GetLastBackupDate();

	public native String GetDeviceFolder();

	public native int FinalizeBackup(double backupSize);

	public native String GetUserFolder();

	public native String GetDeviceName();

	public native int DeleteDevice(String folderId);

	public native int SetQuota(double quota);

	public native double[] GetQuotaAndUsed();

	public native double[] GetUserDeviceInfo();

	public native int SetFriendlyName(String nameForTrial);

	public native int Create(Object objectCallback, String hasurl, String path);

	public native int Test();

	public native int InitBackup(double backupSize);

	public native int RenameDevice(String name);

	public native int GetLastError();

	public native int ForgotPassword(String email);

	public native int SetHASUrl(String url);

	public native String GetAssurantAWSAccessKeys(String devicekey);

	public void UpdateHASUrl(String newhasurl) {
		String fmt = "updating has url with " + newhasurl;
		// The int returned by SetHASUrl is discarded.
		SetHASUrl(newhasurl);
	}

	public HasJava(DatabaseCallback objectCallback, String hasurl, String path) {
		String fmt = "creating has object with url " + hasurl;
		// Create hands the callback, URL and path to the native side; its return value is
		// discarded, so construction completes whatever Create returns.
		Create(objectCallback, hasurl, path);
	}

	private native String[] GetAllPricesInternal();

	private native String[] GetAllDevicesInternal();

	/**
	 * Appends one decoded PriceInfo per native string to arr without clearing it, then returns
	 * GetLastError.
	 */
	public int GetAllPrices(ArrayList<PriceInfo> arr) {
		String[] prices = GetAllPricesInternal();
		for (String s : prices) {
			PriceInfo pricePlan = String2PriceInfo(s);
			arr.add(pricePlan);
		}
		int err = GetLastError();
		return err;
	}

	/**
	 * A null array from native code adds nothing; otherwise one MagnetPhoneInfo per string is
	 * appended to arr. Either way the result is GetLastError.
	 */
	public int GetAllDevices(ArrayList<MagnetPhoneInfo> arr) {
		String[] devices = GetAllDevicesInternal();
		if (devices != null)
			for (String s : devices) {
				MagnetPhoneInfo pricePlan = String2MagnetPhoneInfo(s);
				arr.add(pricePlan);
			}
		int err = GetLastError();
		return err;
	}

	/**
	 * When the native lookup returns null, accessKeys is left untouched. The boolean from
	 * String2AccessKeyInfo is ignored, and the caller gets GetLastError.
	 */
	public int GetAccessKeys(String devicekey, AccessKeyInfo accessKeys) {
		String fmt = "before getexamplecoawsaccesskeys with url " + devicekey;
		String keystr = GetAssurantAWSAccessKeys(devicekey);
		if (keystr != null)
			String2AccessKeyInfo(keystr, accessKeys);

		int err = GetLastError();
		return err;
	}

}
