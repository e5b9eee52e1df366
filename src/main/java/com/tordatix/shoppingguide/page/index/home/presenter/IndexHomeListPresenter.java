/*
 * Wires one goods list page to its view and fills it from the server. init must run first: it
 * attaches the presenter's own GoodsListAdapter to the recycler and routes both the
 * pull-to-refresh gesture and the retry button to loadData. loadData requests the list at the
 * view's page tag and hands the result to the adapter. It then switches between the error layout
 * and the empty-result layout, and on either outcome ends through finish, so the refresh spinner
 * stops and the caller's callback runs.
 */
package com.tordatix.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.tordatix.shoppingguide.core.network.ApiClient;
import com.tordatix.shoppingguide.model.NormGoodsBean;
import com.tordatix.shoppingguide.page.index.home.IndexHomeListView;
import com.tordatix.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.List;

public class IndexHomeListPresenter {
    private final IndexHomeListView view;
    /**
     * The presenter owns this adapter; init gives it to the recycler, and loadData swaps its
     * contents rather than creating a new one.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public IndexHomeListPresenter(IndexHomeListView view) {
        this.view = view;
    }

    public void init() {
        view.getRecyclerView().setLayoutManager(view.getGridLayoutManager());
        view.getRecyclerView().setAdapter(adapter);
        view.getSwipeLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(null);
            }
        });
        view.getButtonRetry().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(null);
            }
        });
    }

    /**
     * done is optional; the refresh and retry listeners pass null, which only stops the spinner.
     */
    public void loadData(final Runnable done) {
        ApiClient.get(view.getPageTag(), new TypeToken<List<NormGoodsBean>>() {
        }.getType(), new ApiClient.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(List<NormGoodsBean> goods) {
                adapter.setGoods(goods);
                view.getLinearEmpty().setVisibility(View.GONE);
                // A successful but empty answer shows the empty-result layout and hides the error
                // layout, so the two states never show together.
                view.getRelativeEmpty().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                finish(done);
            }

            @Override
            public void onError(String message) {
                // On failure the adapter keeps whatever goods it had; only the error layout with
                // its retry button is shown.
                view.getLinearEmpty().setVisibility(View.VISIBLE);
                finish(done);
            }
        });
    }

    /**
     * Shared by both callbacks, so the spinner is stopped whichever way the request ends.
     */
    private void finish(Runnable done) {
        view.getSwipeLayout().setRefreshing(false);
        if (done != null) {
            done.run();
        }
    }
}
