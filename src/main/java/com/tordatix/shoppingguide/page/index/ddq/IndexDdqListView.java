/*
 * Contract that a single round's goods list fragment fulfils, so that DdqListFragmentPresenter can
 * reach its list, swipe layout, empty, loading and error views, and the round data. In
 * IndexDdqNewListFragment the tab, coordinator and app bar getters are forwarded to static fields
 * of IndexDdqNewFragment. They are therefore null before that fragment's initView runs and again
 * after its onDestroyView.
 */
package com.tordatix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tordatix.shoppingguide.model.RushBuyRoundBean;
import com.tordatix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {

    Activity getActivity();

    SwipeToLoadLayout getSwipeLayout();

    BetterRecyclerView getRecyclerView();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    RushBuyRoundBean getRushBuyRound();


    RelativeLayout getTopLayout();

    LinearLayout getLinearTopTab();

    LinearLayout getLinearTabContainer();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();


    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();


    /**
     * IndexDdqNewListFragment returns null for both, so a caller needing the round has to read it
     * from getRushBuyRound.
     */
    String getRoundId();

    String getRoundTitle();
}
