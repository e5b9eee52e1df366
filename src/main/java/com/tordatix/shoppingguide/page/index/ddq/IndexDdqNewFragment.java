/*
 * Hosts the rush-buy round pages: a tab indicator, a view pager whose page fragments live in the
 * child fragment manager, and loading and error layouts driven by DdqFragmentPresenter through
 * IndexDdqView. The view binds its annotated fields on the view returned by the base onCreateView.
 * initView inflates the layout and stores the tab and app bar views in static fields. initData
 * then tracks the app bar offset and triggers lazyLoad. The statics let IndexDdqNewListFragment
 * pages read the shared app bar and tabs without a reference to this instance. They hold one
 * instance's views at a time and are nulled in onDestroyView.
 */
package com.tordatix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.page.index.ddq.presenter.DdqFragmentPresenter;
import com.tordatix.shoppingguide.page.index.ddq.presenter.DdqPresenter;
import com.tordatix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.tordatix.shoppingguide.ui.widget.HackyViewPager;
import com.tordatix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.tordatix.shoppingguide.util.common.AppLog;
import com.tordatix.shoppingguide.util.statistics.PageStatistics;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {


    /**
     * Static, so the instance that last ran initView owns it; other fragments reach it through
     * getLinearTabContainer.
     */
    private static LinearLayout linearTabContainer;
    @Bind(R.id.xr)
    RelativeLayout relativeTabBac;
    /**
     * Public static; list pages read it through getCoordinatorLayout.
     */
    public static CoordinatorLayout coordinatorLayout;

    @Bind(R.id.wq)
    RecyclerIndicatorView recIndicator;

    @Bind(R.id.a_e)
    HackyViewPager viewpager;

    @Bind(R.id.q9)
    LinearLayout linearLoading;
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.b0)
    Button btnErrorReload;


    private DdqPresenter presenter;

    /**
     * Read directly by IndexDdqNewListFragment, which expands it when a pull-down starts while it
     * is collapsed.
     */
    public static AppBarLayout appBarLayout;
    /**
     * Last AppBarLayout vertical offset: 0 when fully expanded, negative as it collapses.
     * onDestroyView does not reset it.
     */
    public static int scrollOffset = 0;

    private static LinearLayout linearTopTab;

    private static RelativeLayout relativeTabLayout;

    private static TextView tvTabLeft, tvTabRight;

    @Override
    public void initPresenter() {
        presenter = new DdqFragmentPresenter(IndexDdqNewFragment.this);
    }


    @Override
    public android.support.v4.app.FragmentManager getSupportFragmentManager() {
        // Child fragment manager, so the pager's page fragments are nested in and destroyed with
        // this fragment.
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }


    /**
     * Returns false only for KEYCODE_BACK and true for every other key code; event is not read.
     */
    public static boolean shouldHandleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }

        return true;
    }

    public static LinearLayout getLinearTopTab() {
        return linearTopTab;
    }

    public static RelativeLayout getRelativeTabLayout() {
        return relativeTabLayout;
    }

    public static LinearLayout getLinearTabContainer() {
        return linearTabContainer;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }


    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        // The tag argument is stored under the key "tag".
        bundle.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, because only then does the view with the bound
        // ids exist.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the parent is supplied only for layout parameters.
        rootView = inflater.inflate(R.layout.br, container, false);

        relativeTabLayout = rootView.findViewById(R.id.x1);
        linearTopTab = rootView.findViewById(R.id.o_);
        linearTabContainer = rootView.findViewById(R.id.oa);
        tvTabLeft = rootView.findViewById(R.id.a2p);
        tvTabRight = rootView.findViewById(R.id.a2q);


        coordinatorLayout = rootView.findViewById(R.id.bv);

        appBarLayout = rootView.findViewById(R.id.a9);
    }


    @Override
    protected void initData() {
        // Keeps scrollOffset current on every app bar move, for the list pages' pull-to-refresh
        // check.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });

        // isPrepared must be set before lazyLoad, or its guard skips loading; it also waits for
        // isVisible.
        isPrepared = true;
        lazyLoad();
    }


    @Override
    public void onDestroyView() {
        // Clears the statics so they stop referencing destroyed views; list page getters
        // forwarding to them then return null.
        super.onDestroyView();
        ButterKnife.unbind(this);
        linearTabContainer = linearTopTab = null;
        relativeTabLayout = null;
        tvTabLeft = tvTabRight = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isActive) {
        }

    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view with an empty name each time the fragment becomes visible.
        PageStatistics.recordPage(getActivity(), "");

    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            try {
                // Loads only while the pager has no adapter, so becoming visible again after data
                // arrived does not reload. Any exception is logged and swallowed.
                if (viewpager.getAdapter() == null && viewpager != null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                AppLog.error("IndexFragments-error-->" + e.toString());
            }
        }
    }


}
