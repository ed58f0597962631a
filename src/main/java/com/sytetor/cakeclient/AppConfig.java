/*
 * Compile-time build settings (package name, build type, distribution channel, debug flag, version
 * code and name); because each is a static final constant, Java inlines its value into every class
 * that uses it.
 */
package com.sytetor.cakeclient;

public final class AppConfig {

	/**
	 * 应用包名
	 */
	public static final String PACKAGE_NAME = "com.sytetor.cakeclient";

	/**
	 * 应用编译类型
	 */
	public static final String BUILD_TYPE = "release";

	/**
	 * 应用编译渠道
	 */
	public static final String CHANNEL = "tengxunshoujizhushou";

	/**
	 * 是否为调试版本
	 */
	public static final boolean DEBUG = false;

	/**
	 * 当前版本号
	 */
	public static final int VERSION_CODE = 23;

	/**
	 * 当前版本名称
	 */
	public static final String VERSION_NAME = "1.2.0";
}
