/*
 * Resizes the tab labels as the selection moves and shifts horizontal scrolling by a set amount.
 * Three things run sizeTabs: each tab selection, each tab added through addTab(Tab, int, boolean),
 * and each setTabTextSize call. sizeTabs gives every tab's text selectedSp or normalSp, depending
 * on whether that tab view is selected. scrollTo adds scrollOffset to every horizontal position it
 * is asked for.
 */
package com.tordatix.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The design library's TabLayout whose tabs' text is sized as the selection moves, and whose
 * selected tab can be scrolled to a shifted place.
 */
public class CustomTabLayout extends TabLayout {
    /**
     * Both sizes start at 14sp, so selected and unselected tabs look alike until setTabTextSize is
     * called.
     */
    private float normalSp = 14f, selectedSp = 14f;
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                sizeTabs();
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    public void setTabTextSize(float normalSp, float selectedSp) {
        this.normalSp = normalSp;
        this.selectedSp = selectedSp;
        sizeTabs();
    }

    public void setScrollOffset(int scrollOffset) {
        // This takes effect only on the next scrollTo; the current position stays as it is.
        this.scrollOffset = scrollOffset;
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        sizeTabs();
    }

    @Override
    public void scrollTo(int x, int y) {
        // HorizontalScrollView clamps the shifted x to the content, so with an offset of -100 a
        // request for 400 lands at 300 and one for 50 lands at 0.
        super.scrollTo(x + scrollOffset, y);
    }

    private void sizeTabs() {
        // Child 0 is the tab strip, and each of its children must be a ViewGroup tab view; only
        // TextViews directly inside a tab view are sized.
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            ViewGroup tabView = (ViewGroup) strip.getChildAt(i);
            for (int j = 0; j < tabView.getChildCount(); j++) {
                View child = tabView.getChildAt(j);
                if (child instanceof TextView) {
                    ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, tabView.isSelected() ? selectedSp : normalSp);
                }
            }
        }
    }
}
