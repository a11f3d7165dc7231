// Stand-in for the ad-attribution SDK: the activation and page calls the app makes; nothing is sent anywhere.
package com.kwai.monitor.log;

import android.app.Activity;

/**
 * Accepts the app's ad-attribution calls and does nothing with them.
 */
public class TurboAgent {

    public static void onAppActive() {
    }

    public static void onPageResume(Activity activity) {
    }

    public static void onPagePause(Activity activity) {
    }
}
