/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 hexadecimal digits in upper case.
 */
package com.sytetor.cakeclient.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class Md5Util {
	public static String md5(String content) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		byte[] uniqueKey = content.getBytes("ascii");
		byte[] hash = null;

		MessageDigest algorithm;

		algorithm = MessageDigest.getInstance("MD5");
		algorithm.update(uniqueKey);
		hash = algorithm.digest();

		StringBuffer hashString = new StringBuffer();

		for (int i = 0; i < hash.length; ++i) {
			// Masking with 0xFF maps a negative byte into 0 to 255, so %02x always gives two
			// digits; -1 becomes ff.
			String hex = String.format("%02x", hash[i] & 0xFF);
			hashString.append(hex);
		}
		return hashString.toString().toUpperCase(Locale.getDefault());
	}
}
