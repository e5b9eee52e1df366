/*
 * Declares the views and settings that a recycler-based home page exposes: its host activity, the
 * recycler and its grid layout manager, the refresh layout, whether loading more is enabled, and
 * its header, footer, empty, retry and divider views.
 */
package com.tordatix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface IndexHomeRecyclerView {
    Activity getHostActivity();
    RecyclerView getRecyclerView();
    SwipeToLoadLayout getRefreshLayout();
    boolean isLoadMoreEnabled();
    LinearLayout getLinearEmpty();
    RelativeLayout getRelativeHeader();
    LinearLayout getLinearFooter();
    TextView getTextEmpty();
    TextView getTextRetry();
    LinearLayout getLinearRetry();
    View getViewLine();
    GridLayoutManager getGridLayoutManager();
}
