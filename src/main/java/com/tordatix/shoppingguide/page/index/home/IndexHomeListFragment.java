/*
 * Lists goods in a two-column grid for the server path passed as its tag, with the presenter doing
 * the loading and view setup. Loading is lazy: initData prepares the presenter, and lazyLoad
 * fetches only when the page is visible and its list is still empty. reload and a new intent force
 * a fresh load, and every view getter looks its view up in rootView.
 */
package com.tordatix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.page.index.home.presenter.IndexHomeListPresenter;
import com.tordatix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.tordatix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.tordatix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * A page of goods: its tag is the server path that lists them.
 */
public class IndexHomeListFragment extends BaseChildFragment implements IndexHomeListView {
    /**
     * Created in initPresenter, which must run before initData uses it.
     */
    private IndexHomeListPresenter presenter;
    /**
     * Two columns; the presenter reads this through getGridLayoutManager.
     */
    private GridLayoutManager gridLayoutManager;

    /**
     * Tag and name travel in the arguments, so they survive the fragment being recreated.
     */
    public static IndexHomeListFragment newInstance(String pageTag, String pageName) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", pageTag);
        bundle.putString("name", pageName);
        IndexHomeListFragment fragment = new IndexHomeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexHomeListPresenter(this);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set here, because every view getter searches it.
        rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
    }

    @Override
    protected void initData() {
        presenter.init();
        // Marked prepared only after init, so lazyLoad cannot fetch before the presenter has set
        // up the list.
        isPrepared = true;
        // Covers the case where the page was already visible before it was prepared.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // The recycler must have an adapter by now. A page that already shows goods does not fetch
        // again when it becomes visible.
        if (isVisible && isPrepared && getRecyclerView().getAdapter().getItemCount() == 0) {
            // A lazy load needs nothing run afterwards.
            presenter.loadData(null);
        }
    }

    /** Loads the list again; done, if given, runs once the answer is in. */
    public void reload(Runnable done) {
        presenter.loadData(done);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new intent reloads the page with no follow-up.
        reload(null);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        // Looked up on each call rather than cached, so it works only after initView has run.
        return rootView.findViewById(R.id.goods_recycler);
    }

    @Override
    public String getPageTag() {
        // Reads the path given to newInstance.
        return getArguments().getString("tag");
    }

    @Override
    public String getPageName() {
        return getArguments().getString("name");
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return rootView.findViewById(R.id.goods_swipe);
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public LinearLayout getLinearHeader() {
        return rootView.findViewById(R.id.goods_header);
    }

    @Override
    public RelativeLayout getRelativeEmpty() {
        return rootView.findViewById(R.id.goods_empty);
    }

    /**
     * Gives the goods_error view; the empty view comes from getRelativeEmpty.
     */
    @Override
    public LinearLayout getLinearEmpty() {
        return rootView.findViewById(R.id.goods_error);
    }

    @Override
    public TextView getTextTitle() {
        return rootView.findViewById(R.id.goods_header_title);
    }

    @Override
    public TextView getTextSubtitle() {
        return rootView.findViewById(R.id.goods_header_subtitle);
    }

    @Override
    public LinearLayout getLinearBottom() {
        return rootView.findViewById(R.id.goods_bottom);
    }

    @Override
    public LinearLayout getLinearTabBar() {
        return rootView.findViewById(R.id.goods_tab_bar);
    }

    @Override
    public LinearLayout getLinearSearch() {
        return rootView.findViewById(R.id.goods_search);
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return rootView.findViewById(R.id.goods_order_by);
    }

    @Override
    public Button getButtonRetry() {
        return rootView.findViewById(R.id.goods_retry);
    }

    @Override
    public View getViewDivider() {
        return rootView.findViewById(R.id.goods_divider);
    }
}
