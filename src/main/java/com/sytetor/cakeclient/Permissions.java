/*
 * The custom permission name for JPush messages is prefixed with the app's package name, the same
 * value as AppConfig.PACKAGE_NAME.
 */
package com.sytetor.cakeclient;

public final class Permissions {

    public static final class JPushPermission {

        public static final String JPUSH_MESSAGE_PERMISSION = "com.sytetor.cakeclient.permission.JPUSH_MESSAGE";

    }

}
