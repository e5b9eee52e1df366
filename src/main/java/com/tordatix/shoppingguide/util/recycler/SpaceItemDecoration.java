/*
 * Adds a gap of spaceDp above every list item except the first; the gap is converted to pixels
 * once, in the constructor.
 */
package com.tordatix.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tordatix.shoppingguide.util.common.DimenUtil;

/**
 * Space between a list's items.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.space = DimenUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 and views that are no longer in the adapter (position -1) get no gap; with
        // 8dp at density 2, items from 1 onward get 16px above them.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        }
    }
}
