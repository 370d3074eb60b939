package me.garrorio.rainymood.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

/**
 * Reads the values of the app and the device that the requests carry, empty where Android refuses them
 * 
 */
public class GetUserInfo {

	/**
	 * Get the package name of the app
	 * @param context context
	 * @return package name
	 */
	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * Get the Wi-Fi MAC address
	 * @param context context
	 * @return MAC address, or ""
	 */
	public static String getIDByMAC(Context context) {
		// Each getter catches any exception, such as a missing permission or a null service, and
		// gives "" instead.
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// valueOf turns a null address into "", so callers never get null.
			return valueOf(wifi.getConnectionInfo().getMacAddress());
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Get the external storage path
	 * @return the path when external storage is mounted, else ""
	 */
	public static String getSDcardPath() {
		// Read-only or removed storage also gives "".
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getPath();
		}
		return "";
	}

	/**
	 * Get the device id (IMEI)
	 * @param context context
	 * @return device id, or ""
	 */
	public static String getIMEI(Context context) {
		try {
			return valueOf(telephony(context).getDeviceId());
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Get the subscriber id (IMSI)
	 * @param context context
	 * @return subscriber id, or ""
	 */
	public static String getIMSI(Context context) {
		try {
			return valueOf(telephony(context).getSubscriberId());
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Get the phone number
	 * @param context context
	 * @return phone number, or ""
	 */
	public static String getPhoneNumber(Context context) {
		try {
			return valueOf(telephony(context).getLine1Number());
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Get the mobile network operator (MCC and MNC)
	 * @param context context
	 * @return operator, or ""
	 */
	public static String getOperator(Context context) {
		try {
			return valueOf(telephony(context).getNetworkOperator());
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Get the cell id and location area code
	 * @param context context
	 * @return cell id and location area code, or two empty values
	 */
	public static String[] getCell(Context context) {
		try {
			// A location that is not a GsmCellLocation fails the cast, and a null one fails on
			// getCid; both give two empty values.
			GsmCellLocation location = (GsmCellLocation) telephony(context).getCellLocation();
			return new String[] { String.valueOf(location.getCid()), String.valueOf(location.getLac()) };
		} catch (Exception e) {
			return new String[] { "", "" };
		}
	}

	/**
	 * Get the type of the active network
	 * @param context context
	 * @return network type name, or ""
	 */
	public static String getNetworkType(Context context) {
		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			// Without an active network the answer is "", not an exception.
			return info == null ? "" : valueOf(info.getTypeName());
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Get the Android id
	 * @param context context
	 * @return Android id, or ""
	 */
	public static String getAndroidId(Context context) {
		// This getter has no try, so an exception from the resolver reaches the caller.
		return valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	/**
	 * Get the telephony manager
	 */
	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * Turn null into ""
	 */
	private static String valueOf(String value) {
		// Every getter returns a non-null value, so request strings can be built without null
		// checks.
		return value == null ? "" : value;
	}
}
