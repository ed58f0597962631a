/*
 * Wraps one SharedPreferences file with typed setters that each commit synchronously, and stores
 * Java-serialised objects as upper-case hex strings. putObject goes through ObjectOutputStream and
 * bytesToHex; getObject comes back through hexToBytes and ObjectInputStream. An object therefore
 * reads back only while its class can still be loaded.
 */
package com.sytetor.cakeclient.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.HashMap;

public class PreferenceHelper {

	private SharedPreferences prefs;

	public PreferenceHelper(Context context, String prefName, int mode) {
		prefs = context.getSharedPreferences(prefName, mode);
	}

	public void putObject(String key, Object object) {
		SharedPreferences.Editor editor = prefs.edit();
		// Any exception, for example from an object that isn't Serializable, is swallowed before
		// commit, so the key keeps its old value.
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(object);
			String hex = bytesToHex(baos.toByteArray());
			editor.putString(key, hex);
			editor.commit();
		} catch (Exception e) {
		}
	}

	public static String bytesToHex(byte[] bytes) {
		if (bytes == null)
			return null;
		if (bytes.length == 0)
			return "";
		// Each byte gives two digits, padded with a leading 0 below 0x10; bytes 0x0A and 0xFF give
		// 0AFF.
		StringBuffer hex = new StringBuffer(bytes.length);
		for (int i = 0; i < bytes.length; i++) {
			String halfByte = Integer.toHexString(0xFF & bytes[i]);
			if (halfByte.length() < 2)
				hex.append(0);
			hex.append(halfByte.toUpperCase());
		}
		return hex.toString();
	}

	public Object getObject(String key) {
		Object object = null;
		try {
			if (prefs.contains(key)) {
				String hex = prefs.getString(key, "");
				if (!TextUtils.isEmpty(hex)) {
					byte[] bytes = hexToBytes(hex);
					ByteArrayInputStream bais = new ByteArrayInputStream(
							bytes);
					ObjectInputStream ois = new ObjectInputStream(bais);
					object = ois.readObject();
				}
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Upper-cases and trims first, then decodes digit pairs, returning null on odd length or on
	 * any non-hex character. For example, 0aff becomes 0AFF, then 0*16+10 = 10 and 15*16+15 = 255,
	 * stored as bytes 10 and -1.
	 */
	public static byte[] hexToBytes(String str) {
		str = str.toUpperCase().trim();
		if (str.length() % 2 != 0) {
			return null;
		} else {
			int len = str.length() / 2;
			byte[] buffer = new byte[len];
			for (int i = 0; i < str.length();) {
				int high = str.charAt(i);
				if (high >= 48 && high <= 57) {
					high -= 48;
					high *= 16;
				} else if (high >= 65 && high <= 70) {
					high -= 55;
					high *= 16;
				} else {
					return null;
				}
				i++;
				int temp = str.charAt(i);
				if (temp >= 48 && temp <= 57) {
					temp -= 48;
				} else if (temp >= 65 && temp <= 70) {
					temp -= 55;
				} else {
					return null;
				}
				// i already points at the low digit, so i / 2 is still the pair's index; i = 3
				// writes buffer[1].
				buffer[i / 2] = (byte) (high + temp);
				i++;
			}
			return buffer;
		}
	}

	public void putString(String key, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public void putInt(String key, int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public void putBoolean(String key, Boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * Values must be Boolean or String. Other types fail the String cast and a null value fails at
	 * getClass, in both cases before commit, so nothing is saved.
	 */
	public void putAll(HashMap<String, Object> map) {
		SharedPreferences.Editor editor = prefs.edit();
		for (String key : map.keySet()) {
			if (map.get(key).getClass() == Boolean.class) {
				editor.putBoolean(key, (Boolean) map.get(key));
			} else {
				editor.putString(key, (String) map.get(key));
			}
		}
		editor.commit();
	}

	/**
	 * Absent keys read as -1 here, as null and false below, so a stored -1 or false looks the same
	 * as no entry.
	 */
	public int getInt(String key) {
		return prefs.getInt(key, -1);
	}

	public String getString(String key) {
		return prefs.getString(key, null);
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}
}
