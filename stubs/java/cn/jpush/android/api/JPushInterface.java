// Stand-in for the JPush Android SDK's entry point: no push service here; alias, tags and the on/off
// state are kept in the app's "jpush" preferences, and alias/tags calls succeed unless a test has set
// timeouts (code 6002, nothing stored), as when the push server can't be reached.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static int timeouts;

    /** For tests: the next n alias/tags calls time out. */
    public static void setTimeouts(int n) {
        timeouts = n;
    }

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Empty here, whereas the JPush SDK's init starts its push service.
     */
    public static void init(Context context) {
    }

    /**
     * The callback runs at once on the caller's thread here, whereas the JPush SDK answers later,
     * after reaching its server.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (timeouts > 0) {
            timeouts--;
            callback.gotResult(6002, alias, tags);
            return;
        }
        SharedPreferences.Editor state = state(context).edit();
        if (alias != null) {
            state.putString("alias", alias);
        }
        if (tags != null) {
            state.putStringSet("tags", tags);
        }
        state.apply();
        callback.gotResult(0, alias, tags);
    }

    public static void stopPush(Context context) {
        state(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        state(context).edit().putBoolean("stopped", false).apply();
    }

    private static SharedPreferences state(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
