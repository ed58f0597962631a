/*
 * Shared constants: string keys for extras and preferences, server and push codes held as strings,
 * on/off and level integers, option numbers, and the Role enum with its string codes. SOUND_KEY
 * and VIBRATION_KEY name preference entries that CakeApplication stores with MODE_ON or MODE_OFF
 * values.
 */
package com.sytetor.cakeclient;

public class Constants {

	/**
	 * Codes are Strings, so callers must compare them with equals; == would compare references,
	 * not text.
	 */
	public static final String CODE_21 = "21";
	public static final String CODE_25 = "25";
	public static final String CODE_26 = "26";
	public static final String CODE_27 = "27";
	public static final String ACTION_MAIN = "action_main";
	/**
	 * Values stored under SOUND_KEY and VIBRATION_KEY; CakeApplication writes MODE_ON when the
	 * stored value is -1.
	 */
	public static final int MODE_ON = 1;
	public static final int MODE_OFF = 0;
	public static final int LEVEL_ONE = 1;
	public static final int LEVEL_ZERO = 0;
	/**
	 * Server root with scheme and port and no trailing slash, so any path joined to it needs its
	 * own leading "/".
	 */
	public static final String BASE_URL = "http://server.example:8875";
	public static final String SHOP_ID_KEY = "shop_id";
	public static final String PRODUCT_ID_KEY = "product_id";
	public static final String SHOP_NAME_KEY = "shop_name";
	public static final String BIRTHDAY_KEY = "birthday";
	public static final String CAKE_ID_KEY = "cake_id";
	public static final String ORDER_ID_KEY = "order_id";
	public static final String ORDER_KEY = "order";
	public static final String PICKER_NAME_KEY = "picker_name";
	public static final String COMMENT_IMAGES_KEY = "comment_images";
	public static final String CONDITION_KEY = "condition";
	public static final String COMMENT_IMAGES_INDEX_KEY = "comment_images_index";
	public static final String FOUND_ID_KEY = "found_id";
	public static final String ACTIVITY_AD_KEY = "activity_ad";
	public static final String NICE_HOME_KEY = "nice_home";

	/**
	 * Name of the local database.
	 */
	public static final String DATABASE_NAME = "cake_db";
	public static final String REPLACE_MONEY_KEY = "replace_money";
	public static final String STORE_KEY = "store";
	public static final String ANNOUNCEMENT_KEY = "anouncement";

	public static final String AREA_KEY = "area";
	/**
	 * Readers and writers of this key must use the constant; a retyped literal that differs by one
	 * letter would not find the entry.
	 */
	public static final String TOTAL_PRICE_KEY = "toal_price";

	public static final String UNIT_KEY = "unit";
	public static final String INDEX_KEY = "index";
	public static final String PUSH_TYPE_KEY = "push_type";
	/**
	 * Push type codes "1" to "5", held as strings like the other codes.
	 */
	public static final String PUSH_TYPE_1 = "1";
	public static final String PUSH_TYPE_2 = "2";
	public static final String PUSH_TYPE_3 = "3";
	public static final String PUSH_TYPE_4 = "4";
	public static final String PUSH_TYPE_5 = "5";
	/**
	 * Plain integer option numbers from 1 to 4.
	 */
	public static final int OPTION_1 = 1;
	public static final int OPTION_2 = 2;
	public static final int OPTION_3 = 3;
	public static final int OPTION_4 = 4;
	/**
	 * SOURCE_ONE, TARGET_ONE, CODE_1 and PUSH_TYPE_1 share the text "1" but are separate
	 * constants, so one can be changed without touching the others.
	 */
	public static final String SOURCE_TWO = "2";
	public static final String SOURCE_ONE = "1";
	public static final String TARGET_ONE = "1";
	public static final String TARGET_TWO = "2";
	public static final String FLAG_TWO = "2";

	/**
	 * Each role carries its code: STUDENT "1", PICKER "2", ADMIN "3". getCode returns it; the enum
	 * has no lookup from a code back to a Role.
	 */
	public enum Role {
		ADMIN("3"), PICKER("2"), STUDENT("1");
		private String code;

		public String getCode() {
			return code;
		}

		private Role(String code) {
			this.code = code;
		}
	}

	public static final String SERVICE_KEY = "service";
	public static final String QUESTION_KEY = "question";
	public static final String AGREEMENT_KEY = "agreement";
	public static final String ACTION_NICE_ALL = "action_nice_all";
	public static String SOUND_KEY = "SOUND";
	public static String VIBRATION_KEY = "VIBRATION";
	/**
	 * Name of the private preferences file that CakeApplication opens.
	 */
	public static final String PREF_NAME = "cake_client";
	public static final String SCHOOL_VERSION_KEY = "school_version";
	public static final String CODE_10 = "10";

	/**
	 * Keys under which CakeApplication stores whole User and School objects with putObject.
	 */
	public static final String USER_KEY = "user";
	public static final String SCHOOL_KEY = "school";
	public static final String SECRET_KEY = "YOUR_SECRET_KEY";

	/**
	 * String values for a new-versus-edit mode, compared with equals.
	 */
	public static final String MODE_NEW = "new";
	public static final String MODE_EDIT = "edit";
	public static final String CODE_0 = "0";
	public static final String CODE_1 = "1";
	public static final String CODE_2 = "2";
	public static final String CODE_3 = "3";
	public static final String CODE_7 = "7";
	public static final String CODE_4 = "4";
	public static final String CODE_5 = "5";
	public static final String CODE_6 = "6";
	public static final String CODE_13 = "13";
	public static final String CODE_12 = "12";
	public static final String CODE_15 = "15";
	public static final String CODE_14 = "14";
	public static final String CODE_17 = "17";
	public static final String CODE_16 = "16";
	public static final String CODE_18 = "18";
	public static final String CODE_19 = "19";
	public static final String CODE_20 = "20";
}
