/*
 * Shows a tabbed, pager-based page of goods inside a parent fragment and hands data loading,
 * refreshing and push-driven jumps to an IndexNinePresenter. The layout is inflated in initView,
 * views are bound in onCreateView, and initData wires the tabs, the refresh control and the app
 * bar listener before marking the fragment prepared and calling lazyLoad. Many views and the
 * presenter sit in static fields, shared by every instance and reachable through static getters,
 * so a newer instance overwrites them, and onDestroyView and onDestroy clear them. The presenter
 * reads views back through the IndexNineView getters.
 */
package com.tordatix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.aapush.bean.IntentDataBean;
import com.tordatix.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.tordatix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.tordatix.shoppingguide.ui.widget.HackyViewPager;
import com.tordatix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.tordatix.shoppingguide.util.common.AppLog;
import com.tordatix.shoppingguide.util.statistics.PageStatistics;
import com.tordatix.shoppingguide.util.intent.IntentNavigator;

/**
 * 说    明：首页九块9包邮Fragment
 */

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener,
        IndexNineView {

    /**
     * Last push URL seen by onNewIntent; starts empty and is only replaced when a push intent
     * carries both extras.
     */
    private String jumpUrl = "";
    private boolean hasPendingJump = false;
    @Bind(R.id.a_e)
    HackyViewPager viewpager;//page
    @Bind(R.id.a06)
    FrameLayout indicatorBase;//indicator - base

    @Bind(R.id.wt)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.q9)
    LinearLayout linearLoading;
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.b0)
    Button btnErrorReload;
    /**
     * Static, so every instance shares one presenter; assigned in initPresenter and cleared in
     * onDestroy, and loadData, refresh and jumpPage all go through it.
     */
    private static IndexNinePresenter presenter;
    public static SwipeToLoadLayout swipeToLoadLayout;
    private CustomTabLayout tabLayout;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Latest app bar offset: 0 when fully expanded and negative as it collapses, e.g. -150 after
     * scrolling up 150 pixels.
     */
    public static int scrollOffset = 0;
    private static TextView tvHeaderTitle;
    private static TextView tvHeaderSubtitle;
    private static LinearLayout linearFooter;
    private static RelativeLayout headerLayout;
    private static LinearLayout linearHeader;

    /**
     * These static getters return null before initData has run and again after onDestroyView.
     */
    public static LinearLayout getLinearHeader() {
        return linearHeader;
    }

    public static RelativeLayout getHeaderLayout() {
        return headerLayout;
    }

    public static LinearLayout getLinearFooter() {
        return linearFooter;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatistics.recordPage(getActivity(), "");

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isActive) {
        }
    }

    /**
     * Sets rootView, which initData later searches for the header, footer and title views, so this
     * must run before initData.
     */
    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bv, container, false);
        swipeToLoadLayout = rootView.findViewById(R.id.a00);
        coordinatorLayout = rootView.findViewById(R.id.bv);
        appBarLayout = rootView.findViewById(R.id.a9);
    }

    /**
     * Loads only when visible and prepared and only while the pager has no adapter, so repeat
     * calls after the first page set is shown do nothing; any exception, including one from a null
     * presenter, is caught and dropped and leaves the page unloaded.
     */
    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the returned view; initData and lazyLoad dereference
        // indicatorBase and viewpager, which would throw if binding had not happened.
        ButterKnife.bind(this, view);
        return view;
    }

    public static IndexNineNewFragment newInstance(String strArg) {
        Bundle b = new Bundle();
        b.putString("tag", strArg);
        IndexNineNewFragment ins = new IndexNineNewFragment();
        ins.setArguments(b);
        return ins;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected void initData() {
        // The tab bar is inflated into indicatorBase first, since the CustomTabLayout is found
        // inside it on the next line.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.h9, indicatorBase, false));
        tabLayout = indicatorBase.findViewById(R.id.cm);
        tabLayout.setTabTextSize(14f, 14f);
        tabLayout.setScrollOffset(5);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled; the offset listener below turns it on once the app bar reports
        // an offset.
        swipeToLoadLayout.setRefreshEnabled(false);
        headerLayout = rootView.findViewById(R.id.x1);
        linearHeader = rootView.findViewById(R.id.o_);
        linearFooter = rootView.findViewById(R.id.oa);
        tvHeaderTitle = rootView.findViewById(R.id.a2p);
        tvHeaderSubtitle = rootView.findViewById(R.id.a2q);
        // pull-to-refresh only while the app bar is fully expanded
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
                // E.g. an offset of 0 enables refresh, while -1 or lower disables it, so a pull
                // cannot start mid-collapse.
                if (scrollOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // isPrepared must be true before lazyLoad runs, otherwise lazyLoad returns without
        // loading; if the fragment is not yet visible, loading waits until lazyLoad is called
        // again while visible.
        isPrepared = true;
        this.lazyLoad();
        initNetErrorClick();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the static views are cleared too so they do not outlive
        // this view hierarchy, while the presenter is kept until onDestroy.
        ButterKnife.unbind(this);
        swipeToLoadLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        tvHeaderTitle = tvHeaderSubtitle = null;
        linearFooter = linearHeader = null;
        headerLayout = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    @Override
    public void onRefresh() {
        // Called by SwipeToLoadLayout on a pull; the presenter does the reloading.
        presenter.refresh();
    }

    @Override
    public Activity getCurrentActivity() {
        return activity;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onNewIntent(Intent intent) {
        AppLog.debug("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        AppLog.debug("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        // Both the INTENT_FROM_TYPE string and the intentBean extra must be present; otherwise the
        // intent is ignored.
        if (intent_from_type != null && intentDataBean != null) {
            jumpUrl = intentDataBean.getUrl();
            hasPendingJump = true;
            AppLog.debug("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            // hasPendingJump was just set, so this branch always runs: the jump happens at once
            // and the flag is false again on return.
            if (hasPendingJump) {
                presenter.jumpPage(jumpUrl);
                hasPendingJump = false;
            }
        }
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    public void initNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system network settings from the error view's link text.
                IntentNavigator.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public android.support.v4.app.FragmentManager getFragmentHost() {
        // Child fragment manager, so fragments the presenter adds through it are owned by this
        // fragment and follow its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public void onClick(View v) {

    }


}
