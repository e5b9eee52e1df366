/*
 * Converts dp to whole pixels with the system density, rounding to the nearest: 10dp at density
 * 2.75 gives 28.
 */
package com.tordatix.shoppingguide.util.common;

import android.content.res.Resources;

public class DimenUtil {
    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
