/*
 * Shows one rush-buy round as a vertical goods list inside a SwipeToLoadLayout, with loading,
 * error and empty layouts. newInstance packs the round bean and page index into arguments, and
 * initView unpacks them. DdqListFragmentPresenter reads the views and round through
 * IndexDdqListView. lazyLoad starts the first load once the fragment is visible and initData has
 * run, and pull-to-refresh reloads with a different code. The fragment shares state with
 * IndexDdqNewFragment through that class's statics. Its touch listener reads scrollOffset and
 * appBarLayout, and the tab getters forward to the static getters.
 */
package com.tordatix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.model.RushBuyRoundBean;
import com.tordatix.shoppingguide.page.index.ddq.presenter.DdqListFragmentPresenter;
import com.tordatix.shoppingguide.page.index.ddq.presenter.DdqListPresenter;
import com.tordatix.shoppingguide.ui.fragment.base.BaseFragment;
import com.tordatix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.tordatix.shoppingguide.util.common.AppLog;
import com.tordatix.shoppingguide.util.statistics.PageStatistics;
import com.tordatix.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IndexDdqListView {
    /**
     * Static, shared by every page: 1 after any page's onResume, 0 after any onPause, so the
     * latest call wins.
     */
    public static int visibleFlag = 0;
    @Bind(R.id.a03)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.a00)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.q9)
    LinearLayout linearLoading;
    @Bind(R.id.qe)
    LinearLayout linearErrorReload;
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.b0)
    Button btnErrorReload;
    @Bind(R.id.x0)
    RelativeLayout relativeEmptyBase;

    private LinearLayoutManager layoutManager;
    private DdqListPresenter presenter;

    private String roundShow;
    private int pageIndex;

    /**
     * Raw screen coordinates from the previous DOWN or MOVE event, used to compute each move's
     * delta.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    /**
     * Replaced from the arguments in initView.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();


    @Override
    public void onResume() {
        super.onResume();
        visibleFlag = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 0;
    }

    private int itemCount = 0;


    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRoundBean, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", rushBuyRoundBean);
        // putSerializable boxes the int as an Integer, which getInt in initView still reads back.
        bundle.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View baseView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(IndexDdqNewListFragment.this, baseView);
        return baseView;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bs, container, false);

        // Relies on arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    public void initPresenter() {
        presenter = new DdqListFragmentPresenter(IndexDdqNewListFragment.this);
    }


    @Override
    public String getRoundId() {
        return null;
    }

    @Override
    public String getRoundTitle() {
        return null;
    }


    @Override
    protected void initData() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // Spacing decoration built from the application context.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        // Flags readiness and tries the first load before the refresh and touch listeners are
        // attached.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int offsetX;
                int offsetY;
                // Raw coordinates keep deltas relative to the screen, unaffected by the view
                // moving under the finger.
                int event_x = (int) event.getRawX();
                int event_y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = event_x;
                        lastTouchY = event_y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        offsetX = event_x - lastTouchX;
                        offsetY = event_y - lastTouchY;
                        lastTouchX = event_x;
                        lastTouchY = event_y;
                        // when pulling down, expand a collapsed app bar first and only then allow refreshing
                        if (offsetY > 0) {
                            // Example: an app bar collapsed by 120px gives scrollOffset -120. A
                            // downward move of 30px then animates it open and disables refresh.
                            // Once the offset is back to 0, the next downward move enables
                            // refresh. Upward moves leave the setting as it was.
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }

                        AppLog.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                }

                // Returning false lets SwipeToLoadLayout handle the event as usual.
                return false;
            }
        });
    }


    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            // Position 1 is reported first on every call. On a later visit it is replaced by the
            // first visible item.
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // The first load needs the attached activity and runs with code 70004; a refresh
                // passes 70001 instead.
                if (activity != null) {
                    presenter.initData();
                    presenter.loadData(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (isActive) {
            if (roundBean.getRound_show() != null) {
            }

        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        if (isActive) {
            // Restores round data from the arguments if the field is null.
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }

            PageStatistics.recordPage(getActivity(), "" + roundShow);
            // Event label is the 1-based page: pageIndex 0 gives "1".
            PageStatistics.recordEvent(getActivity(), pageIndex + 1 + "", "", roundShow, roundShow + "");
        }


    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getTopLayout() {
        // Forwards to IndexDdqNewFragment's static field, so this is null whenever that fragment
        // has no live view.
        return IndexDdqNewFragment.getRelativeTabLayout();
    }

    @Override
    public LinearLayout getLinearTopTab() {
        return IndexDdqNewFragment.getLinearTopTab();
    }

    @Override
    public LinearLayout getLinearTabContainer() {
        return IndexDdqNewFragment.getLinearTabContainer();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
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
    public RushBuyRoundBean getRushBuyRound() {
        return roundBean;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reload, with code 70001 rather than the first load's 70004.
        presenter.loadData(70001);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; layoutManager and presenter stay referenced.
        ButterKnife.unbind(this);
    }
}
