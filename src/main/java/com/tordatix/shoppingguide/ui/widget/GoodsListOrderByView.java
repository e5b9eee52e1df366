/*
 * A LinearLayout with only the constructor used when it is inflated from layout XML.
 */
package com.tordatix.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GoodsListOrderByView extends LinearLayout {
    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
