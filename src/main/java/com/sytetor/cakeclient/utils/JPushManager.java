/*
 * Registers this device's push alias and tags by posting messages to one shared JPushHandler,
 * whose SDK calls report back to AliasCallback or TagCallback. The handler comes from Handler's
 * no-argument constructor during static initialisation. It is therefore bound to the Looper of
 * whichever thread first loads this class.
 */
package com.sytetor.cakeclient.utils;

import android.os.Handler;

import cn.jpush.android.api.TagAliasCallback;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushManager {

    static String TAG = "JPushSetting";
    static final Handler handler = new JPushHandler();
    static final TagAliasCallback aliasCallback = new AliasCallback();
    static final TagAliasCallback tagCallback = new TagCallback();

    /**
     * JPushHandler's message codes, also sent by the retries in AliasCallback and TagCallback.
     */
    static final int MSG_SET_ALIAS = 1001;
    static final int MSG_SET_TAGS = 1002;

    public static void setTag() {
        System.out.println(TAG + " -----------> setTag");
        String tag = "用户";
        // Splitting on commas lets one string list several tags; the LinkedHashSet keeps their
        // order and drops repeats.
        String[] sArray = tag.split(",");
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            tagSet.add(sTagItme);
        }

        handler.sendMessage(handler.obtainMessage(MSG_SET_TAGS, tagSet));
    }

    public static void setAlias(String alias) {
    	System.out.println("setAlias ---------------> " + alias);
        handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS, alias));
    }

}
