/*
 * Converts dp to pixels and reads the screen width, both from the display metrics.
 */
package com.draritia.ai.util;

import android.content.Context;

/**
 * Screen sizes.
 */
public class UIUtils {
    public static int dp2px(Context context, int dp) {
        // The result is rounded to the nearest pixel: 5 dp at density 1.5 is 7.5, which gives 8
        // px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
