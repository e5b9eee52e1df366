/*
 * Shows one round's flash-sale goods in a recycler and keeps a floating position bar in sync while
 * the list scrolls. initData wires the adapter, the scroll listener and retry once, and loadData
 * fetches the goods for the view's round. The answer ends the loading part and any pull refresh,
 * then fills the list or shows the empty or error part.
 */
package com.tordatix.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app714156.R;
import com.google.gson.reflect.TypeToken;
import com.tordatix.shoppingguide.core.network.ApiClient;
import com.tordatix.shoppingguide.model.NormGoodsBean;
import com.tordatix.shoppingguide.page.index.ddq.IndexDdqListView;
import com.tordatix.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.List;

public class DdqListFragmentPresenter implements DdqListPresenter {
    private final IndexDdqListView view;
    /**
     * Holds the current round's goods, and its count feeds the position bar.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public DdqListFragmentPresenter(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        view.getRecyclerView().setAdapter(adapter);
        // Each scroll reports the first visible item, so the bar keeps up with the list.
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updatePosition(view.getLayoutManager().findFirstVisibleItemPosition());
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying uses the first-load type, so the loading part shows again.
                loadData(70004);
            }
        });
    }

    /** 70004: the first load, with the loading part; 70001: a pull, whose refresh ends with the answer. */
    @Override
    public void loadData(int type) {
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // The round's id goes straight into the query string.
        ApiClient.get("ddq/goods?round=" + view.getRushBuyRound().getId(), new TypeToken<List<NormGoodsBean>>() {
        }.getType(), new ApiClient.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(List<NormGoodsBean> goods) {
                view.getLoadingLayout().setVisibility(View.GONE);
                // Stops any pull refresh whichever load type started the request.
                view.getSwipeLayout().setRefreshing(false);
                adapter.setGoods(goods);
                // An empty answer shows the empty part over the cleared list.
                view.getEmptyLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String message) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeLayout().setRefreshing(false);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    /** The flash-sale screen's one float button shows this round's position once past the first screen. */
    @Override
    public void updatePosition(int position) {
        final RecyclerView recycler = view.getRecyclerView();
        // The bar shows once the scroll offset reaches the recycler's height. With a height of
        // 1200, an offset of 1300 shows it and 800 hides it, and a height of 0 before layout keeps
        // it hidden.
        boolean pastFirstScreen = recycler.getHeight() > 0 && recycler.computeVerticalScrollOffset() >= recycler.getHeight();
        view.getTopLayout().setVisibility(pastFirstScreen ? View.VISIBLE : View.GONE);
        ((TextView) view.getLinearTopTab().findViewById(R.id.a2p)).setText(String.valueOf(position + 1));
        ((TextView) view.getLinearTopTab().findViewById(R.id.a2q)).setText(String.valueOf(adapter.getItemCount()));
        // Set again on every scroll, replacing the previous listener.
        view.getLinearTabContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to the top, expands the app bar and hides the bar, returning the screen
                // to its first-screen state.
                recycler.scrollToPosition(0);
                view.getAppBarLayout().setExpanded(true);
                view.getTopLayout().setVisibility(View.GONE);
            }
        });
    }
}
