/*
 * Decodes a bitmap from a file path, checking readability first so that a null or unreadable path
 * returns null without a decode attempt.
 */
package com.sytetor.cakeclient.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapUtils {

	/** Null when the path is missing or the file cannot be read or decoded. */
	public static Bitmap loadBitmap(String path) {
		if (path == null || !new File(path).canRead()) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}
}
