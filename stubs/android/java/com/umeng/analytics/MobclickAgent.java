// Stand-in for the analytics service SDK: the session calls the app makes; nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;

/**
 * Accepts the app's analytics calls and does nothing with them.
 */
public class MobclickAgent {

    public static void setSessionContinueMillis(long millis) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
