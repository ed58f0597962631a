package com.sytetor.cakeclient.utils;

public class ValidateUtil {

	/** Mainland mobile number: 11 digits starting with 13-19. */
	public static boolean isMobile(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	/** 8-20 characters, letters and digits only. */
	public static boolean isPassword(String password) {
		return password != null && password.matches("[A-Za-z0-9]{8,20}");
	}
}
