/*
 * Declares what a home list page exposes so other code can drive it: its host activity, its tag
 * and name, the recycler with its grid layout manager, the pull-to-refresh layout, and the header,
 * empty, bottom, tab bar, search, sort-order, retry and divider views. It has only getters and no
 * behavior, so each implementer decides which views it returns.
 */
package com.tordatix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tordatix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.tordatix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexHomeListView {
    Activity getHostActivity();
    BetterRecyclerView getRecyclerView();
    String getPageTag();
    String getPageName();
    SwipeToLoadLayout getSwipeLayout();
    GridLayoutManager getGridLayoutManager();
    LinearLayout getLinearHeader();
    RelativeLayout getRelativeEmpty();
    LinearLayout getLinearEmpty();
    TextView getTextTitle();
    TextView getTextSubtitle();
    LinearLayout getLinearBottom();
    LinearLayout getLinearTabBar();
    LinearLayout getLinearSearch();
    GoodsListOrderByView getOrderByView();
    Button getButtonRetry();
    View getViewDivider();
}
