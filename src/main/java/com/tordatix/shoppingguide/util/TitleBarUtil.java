package com.tordatix.shoppingguide.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.util.common.DimenUtil;

public class TitleBarUtil {
    /**
     * The title bar's background goes from clear at the top to solid as the page scrolls down.
     */
    public static void updateOnScroll(Context context, int y, int oldy, View titleView) {
        int solidAt = DimenUtil.dp2px(120);
        int alpha = Math.min(255, Math.max(0, y) * 255 / solidAt);
        int color = context.getResources().getColor(R.color.title_bar);
        titleView.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }
}
