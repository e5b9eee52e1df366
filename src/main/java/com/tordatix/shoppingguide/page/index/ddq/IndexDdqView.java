/*
 * Contract IndexDdqNewFragment fulfils for DdqFragmentPresenter: the views for the round tabs, the
 * pager, loading and error states, plus a fragment manager. IndexDdqNewFragment answers
 * getSupportFragmentManager with its child fragment manager.
 */
package com.tordatix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tordatix.shoppingguide.ui.widget.HackyViewPager;
import com.tordatix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {
    Activity getActivity();


    RelativeLayout getTabBackground();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();


    LinearLayout getErrorReloadLayout();


    android.support.v4.app.FragmentManager getSupportFragmentManager();
}
