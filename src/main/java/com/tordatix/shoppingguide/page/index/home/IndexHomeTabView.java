/*
 * Declares the views and objects that IndexHomePresenter can use on the home tab screen: the
 * pager, tab strip, category grid, float panel and image, error and close views, and the host
 * activity and fragment. IndexHomeFragment implements it by returning its bound or static views
 * and itself as the fragment.
 */
package com.tordatix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordatix.shoppingguide.ui.widget.HackyViewPager;
import com.tordatix.shoppingguide.ui.widget.MyGridView;
import com.tordatix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeTabView {
    LinearLayout getLinearErrorReload();
    LinearLayout getLinearFloatClose();
    View getViewCutLineIndicator();
    TextView getTextSearchDesc();
    Activity getHostActivity();
    Fragment getFragment();
    HackyViewPager getViewPager();
    CustomTabLayout getTabLayout();
    MyGridView getGridCategory();
    LinearLayout getFloatPanel();
    ImageView getImageFloatContent();
}
