// Stand-in for the title bar widget library: its screen helper, with the one method the app calls.
package com.wuhenzhizao.titlebar.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class ScreenUtils {

    public static int dp2PxInt(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
