/*
 * Runs the home tab screen: a pager of pages under a custom tab strip, a title bar with search and
 * footprint entries, and a category grid that drops down in an overlay above the pages. initView
 * inflates the layout and keeps many views in static fields, initPresenter creates the
 * IndexHomePresenter, and onCreateView fills the @Bind fields; initData needs all three done,
 * since it uses those views and the presenter to load data and attach listeners. Whether the panel
 * is open is kept in the static fields state and floatShowing, and only toggleFloatPanel changes
 * them. The presenter reaches the views through the IndexHomeTabView getters. onDestroyView clears
 * the static views, and onDestroy clears the presenter.
 */
package com.tordatix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.aapush.bean.IntentDataBean;
import com.tordatix.shoppingguide.core.statistics.StatisticsReporter;
import com.tordatix.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.tordatix.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.tordatix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.tordatix.shoppingguide.ui.widget.HackyViewPager;
import com.tordatix.shoppingguide.ui.widget.MyGridView;
import com.tordatix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.tordatix.shoppingguide.util.common.AppLog;
import com.tordatix.shoppingguide.util.common.DimenUtil;
import com.tordatix.shoppingguide.util.intent.IntentNavigator;
import com.tordatix.shoppingguide.util.statistics.PageStatistics;

/**
 * Acts as its own click listener for the title-bar entries, and as the IndexHomeTabView that the
 * presenter is built with.
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeTabView {
    @Bind(R.id.a06)
    FrameLayout tab;
    @Bind(R.id.tt)
    LinearLayout linearTab;
    @Bind(R.id.tv)
    LinearLayout linear_tab_pick;
    @Bind(R.id.a8e)
    TextView tv_tab_pick;
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.b0)
    Button btnErrorReload;
    @Bind(R.id.ob)
    LinearLayout linearFloatClose;
    @Bind(R.id.fv)
    ImageView imageFloatContent;
    private CustomTabLayout tabLayout;
    private OnHomeStateListener listener;
    @Bind(R.id.a9t)
    View viewCutLineIndicator;

    /**
     * Static so that reloadData and onBackKeyPressed can reach it without an instance; it is null
     * before initPresenter and after onDestroy, so reloadData may be called only in between.
     */
    private static IndexHomePresenter presenter;

    /**
     * Public and static so code outside the fragment can switch pages; it is null from
     * onDestroyView until initView runs again.
     */
    public static HackyViewPager viewPager;
    private static TextView textTitleHint, textTop, textFloatHint;

    private static LinearLayout linearOverlay, linearCategory, linearPickTab, linearFloatPanel, linearSearch;
    private static RelativeLayout relativeTabPanel;
    private static ImageView imageArrow;
    private static View viewMask, viewOverlayClose;
    private static MyGridView gridCategory;
    private static Animation animArrow, animGrid, animPanelHide;
    /**
     * dataLoaded is reset to false in onDestroyView; floatShowing records the last value passed to
     * toggleFloatPanel, even when a close finds nothing to close.
     */
    public static boolean dataLoaded = false, floatShowing = false;
    // 0 while the category panel is collapsed, 1 while it is expanded
    private static int state;

    /**
     * Called with true when the fragment becomes visible and false when it is hidden, and only if
     * a listener has been set.
     */
    public interface OnHomeStateListener {
        void onFloatToggled(boolean visible);
    }

    /**
     * Closes the category panel before the animated page change, so choosing a category or the
     * pick tab never leaves the overlay over the new page.
     */
    private void selectPage(int page) {
        toggleFloatPanel(false);
        viewPager.setCurrentItem(page, true);
    }

    /**
     * Back closes the overlay and returns true if it is on screen, and returns false otherwise so
     * the caller can handle the key; any other key code also returns true, because handled starts
     * as true.
     */
    public static boolean onBackKeyPressed(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (linearOverlay.isShown()) {
                toggleFloatPanel(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * Each title-bar action first closes the panel, so the next screen opens with the overlay
     * shut.
     */
    private void onSearchClick() {
        toggleFloatPanel(false);
        presenter.openSearch();
    }

    private void onFootClick() {
        toggleFloatPanel(false);
        Intent intent = new Intent(getActivity(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    public static View getViewMask() {
        return viewMask;
    }

    public static LinearLayout getLinearFloatPanel() {
        return linearFloatPanel;
    }

    public static RelativeLayout getRelativeTabPanel() {
        return relativeTabPanel;
    }

    public static LinearLayout getLinearPickTab() {
        return linearPickTab;
    }

    public static TextView getTextTop() {
        return textTop;
    }

    public static TextView getTextTitleHint() {
        return textTitleHint;
    }

    public static LinearLayout getLinearCategory() {
        return linearCategory;
    }

    public static void reloadData() {
        presenter.loadData();
    }

    /**
     * The presenter fills the grid, then a tap on grid item n selects pager page n, so grid order
     * must match page order. This runs on every expand and replaces the listener each time.
     */
    private void bindGridItemClick() {
        presenter.bindCategoryGrid();
        gridCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                relativeTabPanel.setVisibility(View.GONE);

            }
        });
    }

    public static IndexHomeFragment newInstance(String tab) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tab);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opening requires animArrow to be non-null, because it is reset before being replaced; the
     * deploy click in initData assigns it before its first call here. Opening shows the overlay
     * and hint, animates the arrow and grid in, sets state to 1, and hides the tab panel and float
     * panel. Closing does work only while the overlay is on screen: it shows the float panel
     * again, animates the arrow and grid out, and sets state to 0. For example, from state 1 a
     * second deploy tap lands here with false and leaves state at 0.
     */
    private static void toggleFloatPanel(boolean show) {
        floatShowing = show;
        if (floatShowing) {
            animArrow.reset();
            animArrow = AnimationUtils.loadAnimation(activity, R.anim.a6);
            imageArrow.startAnimation(animArrow);

            linearOverlay.setVisibility(View.VISIBLE);

            animGrid = AnimationUtils.loadAnimation(activity, R.anim.a3);
            gridCategory.startAnimation(animGrid);
            textFloatHint.setVisibility(View.VISIBLE);

            state = 1;
            relativeTabPanel.setVisibility(View.GONE);

            linearFloatPanel.setVisibility(View.GONE);
        } else {
            // isShown is true only when the overlay and all of its ancestors are visible, so
            // closing an already closed panel changes nothing but floatShowing.
            if (linearOverlay.isShown()) {
                linearFloatPanel.setVisibility(View.VISIBLE);
                animArrow.reset();
                animArrow = AnimationUtils.loadAnimation(activity, R.anim.a8);
                imageArrow.startAnimation(animArrow);

                animGrid = AnimationUtils.loadAnimation(activity, R.anim.a2);
                gridCategory.startAnimation(animGrid);

                animPanelHide = AnimationUtils.loadAnimation(activity, R.anim.a0);
                // The overlay is set GONE only when the grid's out animation ends, so the
                // slide-out stays visible and the overlay keeps catching taps until then; the
                // close view is made clickable again at that point.
                animGrid.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        textFloatHint.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewOverlayClose.setClickable(true);
                        linearOverlay.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                state = 0;
            }

        }
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearFloatClose() {
        return linearFloatClose;
    }

    @Override
    public View getViewCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        AppLog.debug("IndexHomeFragment_onCreateView---->");
        return view;
    }

    @Bind(R.id.a7a)
    TextView tvTitleSearchDesc;

    @Override
    public TextView getTextSearchDesc() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
        AppLog.debug("IndexHomeFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent
                .getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent
                .getSerializableExtra("intentBean");
        AppLog.debug("IndexHomeFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type == null) return;
        if (intentBean == null) return;

        int goods_type = intentBean.getType();

        switch (goods_type) {
            case 6:
                String url = intentBean.getUrl();
                toggleFloatPanel(false);
                presenter.openPushUrl(url);
                break;
            case 13:
                viewPager.setCurrentItem(0,false);
                presenter.getPage(0).onNewIntent(intent);
                break;
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatistics.recordPage(getActivity(), "");
        if (listener != null) listener.onFloatToggled(true);


    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (listener != null) listener.onFloatToggled(false);

        if (isActive)
            AppLog.debug("IndexHomeFragment_onInvisible--END-->tab_today");
    }

    /**
     * The network-error view's tap opens the system network settings through IntentNavigator.
     */
    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initData() {

        View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.h6, tab, false);
        tab.addView(tabView);
        tabLayout = tab.findViewById(R.id.cm);

        tabLayout.setTabTextSize(14.0F, 14.0F);


        // The tab strip scroll offset is the negative of 28 dp, converted to pixels by DimenUtil.
        int scrollOffset = -DimenUtil.dp2px(28.0);
        tabLayout.setScrollOffset(scrollOffset);

        presenter.loadData();
        presenter.initPages();
        presenter.loadFloatEntry();

        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);

        // Starting from state 0 means the first tap on the deploy view expands the panel.
        state = 0;
        viewOverlayClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toggleFloatPanel(false);

            }
        });
        linearOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toggleFloatPanel(false);

            }
        });

        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow animation is loaded before the toggle, which keeps animArrow non-null
                // for the reset in toggleFloatPanel. State 0 fills the grid and opens the panel;
                // state 1 closes it and makes the pager non-focusable.
                animArrow = AnimationUtils.loadAnimation(activity,R.anim.a6);
                imageArrow.setAnimation(animArrow);
                if (state == 0) {
                    bindGridItemClick();
                    toggleFloatPanel(true);
                } else if (state == 1) {
                    toggleFloatPanel(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {

                // The pick tab text gets one color on page 0 and the other color on every other
                // page, so it looks selected only while the first page is shown.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.bo));

                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.al));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab strip scrolls back to its start before page 0 is selected, so the first
                // tab is in view when its page appears.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });

        setNetErrorListener();
    }

    @Bind(R.id.u3)
    LinearLayout linearTitleSearchBac;

    @Bind(R.id.u0)
    LinearLayout linearTitleFoot;

    @Bind(R.id.ub)
    LinearLayout linearTodayDeploy;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.u0:
                onFootClick();
                break;
            case R.id.u3:
                onSearchClick();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bu, container, false);
        viewPager = rootView.findViewById(R.id.a_e);
        linearOverlay = rootView.findViewById(R.id.n0);
        imageArrow = rootView.findViewById(R.id.i8);
        gridCategory = rootView.findViewById(R.id.f7);
        textFloatHint = rootView.findViewById(R.id.a8l);
        viewOverlayClose = rootView.findViewById(R.id.a_1);
        textTop = rootView.findViewById(R.id.a2p);
        textTitleHint = rootView.findViewById(R.id.a2q);
        linearPickTab = rootView.findViewById(R.id.o_);
        linearCategory = rootView.findViewById(R.id.oa);
        relativeTabPanel = rootView.findViewById(R.id.x1);
        linearSearch = rootView.findViewById(R.id.u4);
        linearFloatPanel = rootView.findViewById(R.id.d5);
        viewMask = rootView.findViewById(R.id.a9s);
    }

    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(this);

    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        viewPager = null;
        textTitleHint = textTop = textFloatHint = null;
        linearOverlay = linearCategory = linearPickTab = linearFloatPanel = linearSearch = null;
        relativeTabPanel = null;
        imageArrow = null;
        viewMask = viewOverlayClose = null;
        gridCategory = null;

        StatisticsReporter.report("-1");
        dataLoaded = false;
        AppLog.debug("IndexHomeFragment_onDestroyView---->");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    @Override
    public MyGridView getGridCategory() {
        return gridCategory;
    }

    @Override
    public LinearLayout getFloatPanel() {
        return linearFloatPanel;
    }

    @Override
    public ImageView getImageFloatContent() {
        return imageFloatContent;
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.debug("IndexHomeFragment_onPause---->");
    }
}
