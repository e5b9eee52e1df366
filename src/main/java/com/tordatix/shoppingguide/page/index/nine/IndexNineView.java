/*
 * Lets the nine-section presenter reach the screen's widgets without knowing which fragment or
 * activity provides them. IndexNinePresenter uses the loading and error layouts, the pager, the
 * tab layout, the navigation recycler and the swipe layout, and getFragmentHost supplies the
 * manager that owns the pager's page fragments.
 */
package com.tordatix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tordatix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexNineView {
    AppBarLayout getAppBarLayout();

    Activity getCurrentActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /**
     * IndexNinePresenter casts this to RecyclerIndicatorView, so an implementation must return
     * one.
     */
    RecyclerView getNavigationRecycler();

    FrameLayout getIndicatorBase();

    ViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    FragmentManager getFragmentHost();
}
