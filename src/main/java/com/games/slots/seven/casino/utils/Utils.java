package com.games.slots.seven.casino.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

/**
 * Keeps the session's values in the app's SharedPreferences and reads the device id.
 */
public class Utils {
	private static final String PREFERENCES = "slots";
	private Context mContext;
	private SharedPreferences mPreferences;
	
	public Utils(Context context) {
		mContext = context;
		mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
	
	public void setPreference(String key, int value) {
		mPreferences.edit().putInt(key, value).apply();
	}
	
	public int getPreference(String key, int defaultValue) {
		return mPreferences.getInt(key, defaultValue);
	}
	
	public void setPreference(String key, boolean value) {
		mPreferences.edit().putBoolean(key, value).apply();
	}
	
	public boolean getPreference(String key, boolean defaultValue) {
		return mPreferences.getBoolean(key, defaultValue);
	}
	
	public void setPreference(String key, String value) {
		mPreferences.edit().putString(key, value).apply();
	}
	
	public String getPreference(String key, String defaultValue) {
		return mPreferences.getString(key, defaultValue);
	}
	
	@SuppressLint({"MissingPermission", "HardwareIds"})
	public String getIMEINo() {
		TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}
}
